/*
 * Receives pass-through messages from the push SDK, sends a feedback call for each one, and logs
 * the message ids. It parses the payload as JSON into a PushMessageBean and opens TabMainActivity
 * with the bean's content as an extra. A null or unparseable payload is only logged. The other SDK
 * callbacks are overridden with empty bodies, so client id, online state, command results and
 * notification events are ignored here.
 */
package com.brabevel.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.bean.push.PushMessageBean;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.log.TopLog;

/**
 * 继承 GTIntentService 接收来自个推的消息
 * onReceiveMessageData 处理透传消息
 */
public class GTPushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        TopLog.i("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);
        // Feedback is keyed by the message's task and message ids with the fixed code 90001; its
        // result is only logged and does not stop payload handling.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

        TopLog.i("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        if (payload == null) {
            TopLog.i("GTIntentService", "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset, both for the log and for
            // parsing.
            TopLog.i("GTIntentService", "receiver payload = " + new String(payload));
            PushMessageBean messageBean;
            try {
                // Gson yields null for an empty payload, and a parse error is turned into null as
                // well, so both cases end at the check below.
                messageBean = new Gson().fromJson(new String(payload), PushMessageBean.class);
            } catch (JsonParseException e) {
                messageBean = null;
            }
            if (messageBean == null) {
                TopLog.i("GTIntentService", "receiver payload could not be parsed");
                return;
            }
            String content = messageBean.getContent();

            // The activity is started even when the bean's content is null; the extra is then
            // stored as null.
            Intent i = new Intent(getBaseContext(), TabMainActivity.class);
            Bundle b = new Bundle();
            b.putString(ConstUtil.PAYLOAD_CONTENT, content);
            // NEW_TASK is needed because the start comes from a service context, not from an
            // activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtras(b);
            getApplication().startActivity(i);
        }

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
