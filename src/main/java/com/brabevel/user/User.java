/*
 * Keeps the signed-in user's state in static fields shared across the app, restoring it from
 * cookie-style offline storage and a JSON config saved under U_INFO. initUserData copies stored
 * values into User, Constants, Book and TState, loads cached endurance and book data, then
 * schedules a reminder alarm from the saved "orderTime". getInfo and setInfo read and write a
 * lazily parsed JSON object that is saved again on every change. downPortaint fetches the portrait
 * into the cache directory on a background thread, and reload resets the id and the download flag.
 */
package com.brabevel.user;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.TowordsApp;
import com.brabevel.book.Book;
import com.brabevel.endurance.EnduranceData;
import com.brabevel.notification.AlarmBroadcastReceiver;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.TEnviroment;
import com.brabevel.state.TState;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.service.DownloadCallback;
import com.brabevel.util.Constants;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.log.TopLog;

import java.io.File;
import java.util.Date;

public class User {
    public static long id;
    public static String loginName;
    public static String password;
    public static String portrait;
    public static String name;
    public static int USERTYPE_LOCAL_NORMAL = 0;
    public static int USERTYPE_LOCAL_SNS = 1;
    public static int userType;
    /**
     * Parsed U_INFO config, loaded on first getInfo; setInfo(key, value) depends on it having been
     * loaded or replaced first.
     */
    private static JSONObject _info;

    public static void setLoginName(String loginName) {
        User.loginName = loginName;
        OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "user", User.loginName);
    }

    /**
     * Any failure, such as an empty stored config, a missing key (null value, so trim throws) or
     * bad JSON, is caught and returns "". If parsing fails, _info stays null and the next call
     * tries again.
     */
    public static String getInfo(String key) {
        String result = "";
        try {
            if (_info == null) {
                String data = LocalSetting.getDefConf(
                        LocalSetting.ConfigName.U_INFO, "");
                _info = JSONObject.parseObject(data);
            }
            result = _info.getString(key).trim();
        } catch (Exception e) {
            Log.e("error", "json parse error", e);
        }

        return result;
    }

    public static void setInfo(String key, String value) {
        try {
            _info.put(key, value.trim());
            LocalSetting.setConfig(LocalSetting.ConfigName.U_INFO,
                    _info.toString());
        } catch (Exception e) {
            Log.e("error", "json parse error", e);

        }
    }

    /**
     * Replaces the whole cache. If saving fails, the cache becomes an empty object, so later key
     * writes still have a target.
     */
    public static void setInfo(JSONObject obj) {
        try {
            _info = obj;
            LocalSetting.setConfig(LocalSetting.ConfigName.U_INFO,
                    obj.toJSONString());
        } catch (Exception e) {
            Log.e("error", "json parse error", e);
            _info = new JSONObject();
        }
    }


    /**
     * 初始化用户数据
     */
    public static void initUserData() {

        Log.i("OFF", "");
        User.loginName = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "user");
        User.password = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "pw");
        User.name = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "username");
        Constants.path = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "path");
        Constants.soundUrl = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "soundUrl");

        String orderTime = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "orderTime");
        // Reminders count as on whenever any time is saved; this is set back to false below if the
        // time cannot be parsed.
        Constants.notifyTo = !("".equals(orderTime));

        // A missing or non-numeric value leaves userType unchanged.
        try {
            User.userType = Integer.parseInt(OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "usertype"));
        } catch (Exception e) {

        }

        try {
            Book.id = Integer.parseInt(OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "bookId"));
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
        }

        try {
            User.id = Long.parseLong(OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "lastuserId"));
        } catch (Exception e) {
            Log.e("error", "some thing error", e);

        }

        //初始化用户单词状态
        try {
            TState.state = TState.getLocalState();
        } catch (Exception e) {
            Log.e("error", "some thing error", e);

        }
        //坚持天数
        EnduranceData.loadLeveInfo();

        //缓存书当日完成量
        Book.setPlanDate();

        //缓存书状态信息
        Book.load();

        //设置推送时间
        Intent intent = new Intent(TowordsApp.getInstance().appContext, AlarmBroadcastReceiver.class);
        // The same intent and request code 0 give the same PendingIntent each time, so each
        // AlarmManager.set replaces the earlier alarm rather than adding another.
        PendingIntent pi = PendingIntent.getBroadcast(TowordsApp.getInstance().appContext, 0, intent, 0);
        AlarmManager am = (AlarmManager) TowordsApp.getInstance().appContext
                .getSystemService(Context.ALARM_SERVICE);
        // The time is expected as "hour:minute", so "7:30" gives hour 7 and minute 30. Without a
        // colon, times[1] throws inside the try and reminders are turned off.
        String[] times = orderTime.split(":");
        Date date = new Date();

        try {
            //提醒时间
            Date futureDate = new Date();
            int hour = Integer.parseInt(times[0]);
            int min = Integer.parseInt(times[1]);
            futureDate.setHours(hour);
            futureDate.setMinutes(min);
            futureDate.setSeconds(0);

            // If the time has already passed today, one day (86,400,000 ms) is added. For example,
            // at 21:00 with a reminder at 07:30, the alarm fires tomorrow at 07:30.
            if (futureDate.getTime() < date.getTime()) {
                am.set(AlarmManager.RTC_WAKEUP, futureDate.getTime() + 24
                        * 60 * 60 * 1000, pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, futureDate.getTime(), pi);
            }
        } catch (Exception e) {
            Constants.notifyTo = false;
        }


    }

    /**
     * Set only by a successful download callback. While true, downPortaint starts no thread, until
     * reload clears it.
     */
    private static boolean sIsDownloaded = false;

    /**
     * Uses the cached file named by the "portrait" info key, then "portrait.gif", otherwise
     * returns null. An empty key names the cache directory itself, which fails isFile and falls
     * through to the fallback.
     */
    public static File getPortaint() {
        File pic;
        pic = new File(TEnviroment.getCacheDir(), getInfo("portrait"));
        File fallbackPic = new File(TEnviroment.getCacheDir(), "portrait.gif");
        if (!pic.isFile()) {
            if (fallbackPic.isFile()) {
                pic = fallbackPic;
            } else {
                pic = null;
            }
        }
        return pic;
    }

    public static void downPortaint() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Reads the static portrait field, not the "portrait" info key that getPortaint
                // uses.
                if (portrait == null || portrait.length() == 0) {
                    return;
                }
                final String url = "portrait/" + portrait;
                TopLog.e("下载头像中。。。 " + url);

                final File f = new File(TEnviroment.getCacheDir(), portrait);

                // An existing file is deleted instead of downloaded, so the next call is the one
                // that downloads.
                if (!f.exists()) {
                    try {
                        // An empty placeholder file is created first; the failed callback deletes
                        // it so a later call can retry.
                        f.createNewFile();
                        UserApi.downLoadFile(url, f.getAbsoluteFile(), new DownloadCallback() {
                            @Override
                            public void success(File file) {
                                sIsDownloaded = true;
                            }

                            @Override
                            public void failed() {
                                f.delete();
                            }
                        });
                    } catch (Exception e) {
                        Log.e("error", "some thing error", e);
                    }
                } else {
                    f.delete();
                }
            }
        };

        // The flag changes only when a download finishes, so calls made before then can each start
        // a thread.
        if (!sIsDownloaded) {
            new Thread(r).start();
        }
    }

    /**
     * 重载用户数据
     */
    public static void reload() {
        // Clearing the flag lets the next downPortaint download again for the reloaded user.
        User.id = 0;
        sIsDownloaded = false;
    }

}
