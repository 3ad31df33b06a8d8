/*
 * Sends one configuration pair, Constants.setKey and Constants.setValue, through UserApi.setConfig
 * and reports an integer code to a Handler. When a parsed reply has a non-null "message" and the
 * key is SOUND_TYPE, it switches the accent, sound URL and cache paths, sets bookDownUrl from the
 * reply and saves the sound URL as a cookie. A "-1" or null reply and call errors give 10. Value
 * "1" gives 201 and "2" gives 202. A reply without "message" gives 301, 302 or 303 depending on
 * the key.
 */
package com.brabevel.concurrent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brabevel.TowordsApp;
import com.brabevel.http.IRequestProxy;
import com.brabevel.http.RequestProxy;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.util.Constants;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.log.TopLog;

import java.util.HashMap;
import java.util.Map;

import rx.SingleSubscriber;

/**
 * 更改发音
 */
public class ProgressThreadSet extends Thread {
    Handler mHandler;
    /**
     * Stays 0 when a reply with "message" causes no accent change. For example, key SOUND_SETTING
     * with such a reply sends 0, as does SOUND_TYPE with a value other than "1" or "2".
     */
    int total;
    IRequestProxy requestProxy = new RequestProxy();

    public ProgressThreadSet(Handler h) {
        mHandler = h;
    }

    public void run() {
        total = 0;

        Map<String, String> para = new HashMap<String, String>();
        para.put("paramName", Constants.setKey);
        para.put("value", Constants.setValue);

        UserApi.setConfig(para, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                TopLog.w("Charles", "更改配置服务器返回值---" + value);
                Map<String, Object> map = null;
                // Checking "-1".equals first is safe for null. Both cases report 10 and skip
                // parsing.
                if ("-1".equals(value) || value == null) {
                    total = 10;
                    sendMsg(total);
                    return;
                } else {
                    try {
                        map = JSON.parseObject(value);
                    } catch (Exception e) {
                        Log.e("error", "some thing error", e);
                    }
                }
                // A non-null "message" counts as the server accepting the change. An unparseable
                // reply leaves map null and falls through to the key-based codes below.
                if (map != null && map.get("message") != null) {
                    if ("SOUND_TYPE".equals(Constants.setKey)) {
                        // Overwritten whenever SOUND_TYPE succeeds, so it becomes null if the
                        // reply has no "bookFileUrl".
                        Constants.bookDownUrl = (String) map.get("bookFileUrl");
                        // Value "1" sets accent 1 with the US paths and code 201. "2" sets accent
                        // 2 with the UK paths and code 202. Any other value changes no paths and
                        // leaves total at 0.
                        if ("1".equals(Constants.setValue)) {
                            Constants.accent = 1;
                            Constants.soundUrl = "http://static.wordapp.example/sound/sounds_US/";
                            Constants.innerCachePath = "/data/data/minimud.towords/sound/sounds_US/";
                            Constants.outterCachePath = "/sdcard/towords/sound/sounds_US/";
                            total = 201;
                        } else if ("2".equals(Constants.setValue)) {
                            Constants.accent = 2;
                            Constants.soundUrl = "http://static.wordapp.example/sound/";
                            Constants.innerCachePath = "/data/data/minimud.towords/sound/sounds_UK/";
                            Constants.outterCachePath = "/sdcard/towords/sound/sounds_UK/";
                            total = 202;
                        }
                        // Saved on every SOUND_TYPE success, even when soundUrl kept its previous
                        // value.
                        OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "soundUrl", Constants.soundUrl);
                    }
                } else if ("SOUND_TYPE".equals(Constants.setKey)) {
                    total = 301;
                } else if ("SOUND_SETTING".equals(Constants.setKey)) {
                    total = 302;
                } else {
                    total = 303;
                }
                sendMsg(total);
            }

            @Override
            public void onError(Throwable error) {
                sendMsg(10);
            }
        });

    }

    private void sendMsg(int total) {
        Message msg = mHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", total);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

}
