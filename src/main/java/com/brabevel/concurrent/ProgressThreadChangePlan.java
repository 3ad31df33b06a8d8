/*
 * Saves a pending study-plan date to the server and reports the outcome to a Handler as an integer
 * code. run() stores Book.changePlanDate locally and builds a request holding the date without
 * dashes, plus the session identifiers when they are set. It then calls UserApi.saveUserConfig.
 * The callback turns the reply into a code: 199 for a session-lost reply or a parse failure, 101
 * for an empty reply or a call error, and 100 once the schedule is saved and the pending date is
 * cleared.
 */
package com.brabevel.concurrent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.book.Book;
import com.brabevel.perference.LocalSetting;
import com.brabevel.schedule.Schedule;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.util.Constants;
import com.brabevel.util.log.TopLog;

import java.util.HashMap;
import java.util.Map;

import rx.SingleSubscriber;

public class ProgressThreadChangePlan extends Thread
{
	Handler mHandler;
	/**
	 * Outcome code. run() resets it to 0, and the success callback sets it before passing it to
	 * sendMsg.
	 */
	int total;

	public ProgressThreadChangePlan(Handler h)
	{
		mHandler = h;
	}

	public void run()
	{
        total = 0;
        // Stored before the request. It is cleared only on the parsed-success path, so the local
        // pending date remains after an empty reply, a session-lost reply, a parse failure or an
        // error.
        LocalSetting.setConfig(LocalSetting.ConfigName.LOCAL_CHANGE_PLAN_DATE, Book.changePlanDate);
        Map<String, String> map = new HashMap<>();
        // Removing the dashes turns a yyyy-MM-dd value into yyyyMMdd.
        map.put("planDate", Book.changePlanDate.replace("-", ""));
        // Both session fields are added only when Jsessionid is non-null and non-empty and
        // towordsSId is non-null. Otherwise the request carries only planDate.
        if (Constants.Jsessionid != null && !Constants.Jsessionid.equals("") && Constants.towordsSId != null) {
            map.put("mySessionId", Constants.Jsessionid);
            map.put("toWords_sId", Constants.towordsSId);
        }

        TopLog.e("修改计划时间为--- ", map.get("planDate"));
        UserApi.saveUserConfig(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                TopLog.e("Charles", "修改计划成功 --- 返回为 " + s);
                if (s != null && s.contains("会话信息丢失")) {
                    total = 199;
                } else if ("".equals(s)) {
                    total = 101;
                    Book.setPlanDate(Book.changePlanDate);
                } else {
                    try {
                        Map map = JSON.parseObject(s);
                        // When the reply has no scheduleInfo, an object holding the current time
                        // and the requested date is inserted, so saveOnlineSchedule always
                        // receives a value.
                        if (!map.containsKey("scheduleInfo")) {
                            JSONObject jo = new JSONObject();
                            jo.put("createTime", System.currentTimeMillis());
                            jo.put("planDate", Book.changePlanDate);
                            map.put("scheduleInfo", jo);
                        }
                        Schedule.saveOnlineSchedule(map.get("scheduleInfo").toString());
                        Book.changePlanDate = "";
                        LocalSetting.setConfig(LocalSetting.ConfigName.LOCAL_CHANGE_PLAN_DATE, "");
                        total = 100;
                    } catch (Exception e) {
                        total = 199;
                        Log.e("error", "json parse error:" + s, e);
                    }
                }

                sendMsg(total);
            }

            @Override
            public void onError(Throwable error) {
                sendMsg(101);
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
