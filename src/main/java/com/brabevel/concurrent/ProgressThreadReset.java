/*
 * Resets the password using the phone captcha and reports the result to a Handler. The request
 * carries the captcha, the phone number in "<code>-<number>" form and the new password as
 * lowercase MD5. On a true "success" flag, the in-memory credentials switch to the phone number
 * and new password and 100 is sent. A false flag sends 101 with the server's "msg". Unparseable
 * replies and call errors send 101 with a retry text.
 */
package com.brabevel.concurrent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.user.User;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.log.TopLog;

import java.util.Map;

import rx.SingleSubscriber;

public class ProgressThreadReset extends Thread {
    Handler mHandler;

    int total;

    public ProgressThreadReset(Handler h) {
        mHandler = h;
    }

    public void run() {

        total = 0;

        Pairs paras = Pairs.create();

        paras.add(Pair.create("captcha", Constants.captcha));
        // Uses the same phoneCodes[mccNum] + "-" + phoneNum form as the code request, so the
        // number matches the one the captcha was sent to.
        paras.add(Pair.create("phoneNum", Constants.phoneCodes[Constants.mccNum] + "-" + Constants.phoneNum));
        String newPwd = BaseUtil.MD5(Constants.rePwText);
        // Only a null hash is skipped. In that case the request goes out without newPwd.
        if (newPwd != null) {
            paras.add(Pair.create("newPwd", newPwd.toLowerCase()));
        }
        UserApi.resetPwd(paras.toMap(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                Map<String, Object> map = null;
                try {
                    TopLog.e("打印信息", s);
                    map = JSON.parseObject(s);
                } catch (Exception e) {
                    Log.e("error", "json parse error:" + s, e);
                }
                if (map == null) {
                    sendMsg(101, "操作失败请重试");
                } else {

                    String mess = "";
                    Boolean isSuccess = (Boolean) map.get("success");
                    if (Boolean.TRUE.equals(isSuccess)) {
                        // The order matters: User.password copies rePwText before it is cleared.
                        // After a success, the login name is the full prefixed phone string and
                        // the stored password is the plain text, not the hash.
                        User.loginName = Constants.phoneCodes[Constants.mccNum] + "-" + Constants.phoneNum;
                        User.password = Constants.rePwText;
                        Constants.rePwText = "";
                        total = 100;
                    } else {
                        // A missing "success" flag also lands here, and mess may then be null if
                        // "msg" is absent too.
                        mess = (String) map.get("msg");
                        total = 101;
                    }
                    sendMsg(total, mess);
                }
            }

            @Override
            public void onError(Throwable error) {
                sendMsg(101, "操作失败请重试");
            }
        });
    }

    private void sendMsg(int total, String mess) {
        Message msg = mHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("mess", mess);
        b.putInt("total", total);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }
}
