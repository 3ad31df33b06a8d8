/*
 * Sends the logged-in user's email, display name and hashed password to UserApi.updateUserInfo and
 * reports the result to a Handler. run() sends no message at all when User.loginName,
 * User.password or Constants.unText is empty. A "-1" or empty reply gives 101 with a
 * connection-failure text. A "message" containing the success phrase gives 100, after the login
 * name and password are saved as cookies. Any other message gives 102.
 */
package com.brabevel.concurrent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.brabevel.TowordsApp;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.user.User;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.OfflineUtil;

import java.util.Map;

import rx.SingleSubscriber;

public class ProgressThreadModify extends Thread
{
	Handler mHandler;

	int total;

	/**
	 * Starts as "" and takes the server's "message" text once a reply parses, so it can end up
	 * null when that field is absent.
	 */
	String mess = "";

	public ProgressThreadModify(Handler h)
	{
		mHandler = h;
	}

	public void run()
	{
		total = 0;
		// This early return posts nothing, so a Handler waiting on this thread gets no message in
		// that case.
		if (!(User.loginName.length() > 0 && User.password.length() > 0 && Constants.unText.length() > 0)) {
            return;
        }

        Pairs paras = Pairs.create();
        paras.add(Pair.create("email", User.loginName));
        paras.add(Pair.create("username", Constants.unText));
        // The password is sent as lowercase MD5 hex. It is left out entirely when MD5 returns null
        // or empty, because TextUtils.isEmpty accepts null.
        String md5Pas = BaseUtil.MD5(User.password);
        if (!TextUtils.isEmpty(md5Pas)) {
            paras.add(Pair.create("password", md5Pas.toLowerCase()));
        }

        UserApi.updateUserInfo(paras.toMap(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if ("-1".equals(s) || s.equals("")) {
                    total = 101;
                    mess = "连接服务器失败";
                    sendMsg(total, mess);
                } else {
                    Map<String, Object> map = null;
                    try {
                        map = JSON.parseObject(s);
                    } catch (Exception e) {
                        Log.e("error", "json parse error:" + s, e);
                    }
                    if (map == null) {
                        // An unparseable reply sends the untouched field values: total 0 and mess
                        // "".
                        sendMsg(total, mess);
                    } else {
                        try {
                            // A non-String "message" throws a ClassCastException here, which is
                            // caught, and mess keeps its earlier value.
                            mess = (String) map.get("message");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (mess != null && mess.contains("更新成功")) {
                            total = 100;
                            //存储cookie
                            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "user", User.loginName);
                            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "pw", User.password);

                            sendMsg(total, mess);
                        } else {
                            // A parsed reply without the success phrase reports 102 with the
                            // server's message, which may be null.
                            sendMsg(102, mess);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                sendMsg(101, "连接服务器失败");
            }
        });
	}

    private void sendMsg(int total, String mess) {
        Message msg = mHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", total);
        b.putString("mess", mess);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }
}
