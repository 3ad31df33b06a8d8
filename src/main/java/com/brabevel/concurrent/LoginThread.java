/*
 * Logs the stored user in on a worker thread and turns the outcome into an integer code that it
 * posts to a Handler under the bundle key "total". run() checks that a login name and password are
 * set and calls UserApi.login. On a success reply it fills shared static state (User, Book,
 * Constants, TNotify, EnduranceData and others) and persists much of it through OfflineUtil
 * cookies. initBookMessage and processConfig are helpers of that success path, and their order
 * matters: processConfig keys a cookie by User.id, and the login's scheduleInfo is saved after the
 * schedule built from the book. getBookDownSize fills Constants.downloadFileSize in the background
 * for the later sound-pack download.
 */
package com.brabevel.concurrent;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.MainActivity;
import com.brabevel.TowordsApp;
import com.brabevel.book.Book;
import com.brabevel.book.BookUpdrade;
import com.brabevel.endurance.EnduranceData;
import com.brabevel.notification.TNotify;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.TGate;
import com.brabevel.schedule.Schedule;
import com.brabevel.setting.BookListPop;
import com.brabevel.sound.Sound;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.util.WordUtil;

import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

public class LoginThread extends Thread {

    /**
     * Receives every result code; messages are delivered on this Handler's looper thread, so the
     * receiver can touch the UI.
     */
    Handler mHandler;
    /**
     * Last code sent through the failure path; only that path and run() write it.
     */
    int total;

    public LoginThread(Handler handler) {
        this.mHandler = handler;
    }

    public void run() {

        this.total = 0;
        ActivityUtil.getDeviceID();

        // Both fields must be non-empty; when both are empty, code 103 (missing name) is sent
        // rather than 104 (missing password).
        if ((User.loginName.length() <= 0) || (User.password.length() <= 0)) {
            if (User.loginName.length() == 0) {
                sendMsg(103);
            } else {
                sendMsg(104);
            }
        } else {
            // Codes posted from here on: 100 full success, 101 for an empty or unparsable reply or
            // a request error, 102 for a success message without a user object, 105 for a failure
            // that carries the server text.
            UserApi.login(User.loginName, User.password, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {

                    // A null reply becomes "", so empty and whitespace-only replies both end as
                    // code 101.
                    String result = StringUtils.defaultString(value, "").trim();
                    JSONObject map = null;

                    if (TextUtils.isEmpty(result)) {
                        sendMsg(101);
                        return;
                    }

                    // A parse failure is logged, reported to the crash service and answered with
                    // 101 instead of letting the exception escape the callback.
                    try {
                        map = JSON.parseObject(result);
                        TopLog.json("登录连接成功，服务器下发结果为--" + map.toString());
                    } catch (Exception e) {
                        TopLog.e("json解析失败！！！下发数据为 " + result + "错误为 " + e.getMessage());
                        sendMsg(101);
                        CrashReport.postCatchedException(e);
                        return;
                    }

                    // If loginMessage is absent, mess is null, StringUtils.contains returns false,
                    // and the reply takes the failure branch with a null "mess".
                    String mess = map.getString("loginMessage");// 登录结果
                    // Success is recognised only by the message text containing "成功", not by any
                    // status field.
                    if (StringUtils.contains(mess, "成功")) {
                        if (map.containsKey("hasNewVersion")) {
                            // 版本信息更新
                            SPUtil.getInstance().putBoolean(Constants.HAS_NEW_VERSION, map.getBooleanValue("hasNewVersion"));
                        }

                        // The session id and sId keep their previous values when the reply omits
                        // them.
                        if (map.containsKey("mySessionId")) {
                            Constants.Jsessionid = map.getString("mySessionId");
                        }

                        if (map.containsKey("toWords_sId")) {
                            Constants.towordsSId = map.getString("toWords_sId");
                        }

                        // 当前用户信息
                        JSONObject user = map.getJSONObject("user");
                        // 当前用户闯关信息
                        EnduranceData.setData(map.getJSONObject("r1"));
                        // 保存闯关信息
                        EnduranceData.saveLeveInfo(map.getJSONObject("r1"));

                        // User.id is set before initBookMessage runs, so anything it triggers
                        // already sees the new user's id; it is assigned again below together with
                        // the other user fields.
                        if (user != null) {
                            User.id = user.getLongValue("id");
                        }

                        // Runs even when the user object is missing, so book data can already be
                        // stored when the reply ends with code 102.
                        initBookMessage(map);

                        if (user != null) {
                            User.id = user.getLongValue("id");
                            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "lastuserId", "" + User.id);
                            // 用户昵称
                            User.name = user.getString("userName");
                            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "username", User.name);
                            // 用户类型
                            User.userType = user.getLong("type").intValue();
                            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "usertype", "" + User.userType);

                            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "regType", "" + Constants.regType);

                            // 用户设置信息
                            User.setInfo(map.getJSONObject("user"));
                            // 头像
                            User.portrait = user.getString("portrait");
                            TopLog.e("User.portrait ----- " + User.portrait);

                            // Called after User.id is set because processConfig reads and writes
                            // the countdown cookie under User.id + "Time".
                            processConfig(map);

                            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "user", User.loginName);
                            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "pw", User.password);

                            // This save comes after the one initBookMessage makes from the book's
                            // planDate, createTime and state, so it is the later of the two calls
                            // when the reply carries scheduleInfo.
                            if (map.containsKey("scheduleInfo")) {//保存日程安排到本地
                                Schedule.saveOnlineSchedule(map.getJSONObject("scheduleInfo").toString());
                            }

                            // noteVersion is reset to 0 when absent, so a value from an earlier
                            // login does not linger; noteUrl is left untouched in that case.
                            if (map.containsKey("noteVersion")) {
                                // 版本信息更新
                                TNotify.noteVersion = map.getIntValue("noteVersion");
                                TNotify.noteUrl = map.getString("noteUrl");
                            } else {
                                TNotify.noteVersion = 0;
                            }

                            BookUpdrade.setShouldUpdate(map);

                            // Code 100 is sent only after all state above is stored, so the
                            // receiver can read it at once.
                            sendMsg(100);// 正常登陆
                        } else {
                            sendMsg(102);
                        }
                    } else {
                        Log.i("LOGIN", "fail");
                        // Unlike sendMsg, this message also carries the server's text under "mess"
                        // for display.
                        LoginThread.this.total = 105;// 105表示登陆失败
                        final Message message = LoginThread.this.mHandler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putInt("total", total);
                        bundle.putString("mess", mess);
                        message.setData(bundle);
                        // 将新消息传入主线程mHandler
                        LoginThread.this.mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    sendMsg(101);
                }
            });
        }
    }

    /**
     * Wraps a result code in a Bundle under "total", the key the receiving Handler reads.
     */
    private void sendMsg(int total) {
        // 发送消息，修改UI线程中的组件
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", total);
        message.setData(bundle);
        mHandler.sendMessage(message); // 将新消息传入主线程mHandler
    }


    /**
     * Applies per-user and sound settings after login; returns at once when the reply has no
     * configs object, leaving countdown, sound and cache path settings as they were.
     */
    private void processConfig(JSONObject map) {

        // 保存用户配置信息
        JSONObject configs = map.getJSONObject("configs");

        if (configs == null) {
            return;
        }

        // The countdown is kept per user under the id plus "Time", e.g. user 42 uses key "42Time";
        // the first login for that id stores the default 7.
        String second = OfflineUtil.getCookie(TowordsApp.getInstance().appContext, User.id + "Time");
        if (StringUtils.isEmpty(second)) {
            Constants.countDown = 7;
            OfflineUtil.setCookie(TowordsApp.getInstance().appContext, User.id + "Time", "" + Constants.countDown);
        } else {
            Constants.countDown = Integer.parseInt(second);
        }

        // 获取发音设置
        String hasSound = LocalSetting.getDefConf(LocalSetting.ConfigName.C_HAS_SOUND, true);
        Sound.soundOpen = Boolean.parseBoolean(hasSound);

        Constants.notifyStr = StringUtils.defaultString(OfflineUtil.getCookie(TowordsApp.getInstance().appContext, "notifyContent"), "");

        // Accent 1 means US sound; any other configured value is folded to 2 (UK). Example: a
        // missing SOUND_TYPE keeps 1, but SOUND_TYPE present without a value gives getIntValue 0,
        // which becomes 2.
        int accent = 1; // 默认美式语音SOUND_US

        JSONObject soundConfig = configs.getJSONObject("SOUND_TYPE");

        if (soundConfig != null) {
            accent = soundConfig.getIntValue("value");
        }

        if (accent != 1) {// 非1时配置的是英式语音
            accent = 2;
        }

        Constants.accent = accent;
        OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "accent", String.valueOf(accent));

        // Each accent selects a matching remote sound URL and inner and outer cache directories;
        // only the URL is persisted as a cookie.
        if (accent == 1) {// 配置的是美式语音
            Constants.soundUrl = "http://static.vocab-app.example/sound/sounds_US/";
            Constants.innerCachePath = "/data/data/minimud.towords/sound/sounds_US/";
            Constants.outterCachePath = "/sdcard/towords/sound/sounds_US/";
        }

        if (accent == 2) {// 配置的是英式语音
            Constants.soundUrl = "http://static.vocab-app.example/sound/";
            Constants.innerCachePath = "/data/data/minimud.towords/sound/sounds_UK/";
            Constants.outterCachePath = "/sdcard/towords/sound/sounds_UK/";
        }

        OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "soundUrl", Constants.soundUrl);

        TopLog.i("LoginURL", Constants.soundUrl);

        // The external cache is used only when external storage is mounted; otherwise the inner
        // path.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            Constants.path = Constants.outterCachePath;
        }
        else {
            Constants.path = Constants.innerCachePath;
        }

        // 获取每日单词接口版本信息
        try {
            // loginSymbol is set before parseWord runs; any failure in these calls is only logged,
            // so the login still completes.
            WordUtil.enableAPI2();
            Constants.loginSymbol = true;
            WordUtil.parseWord(map);  //解析每日单词url
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
        }
    }

    /**
     * Stores course data from the reply; with no books array it returns before touching the
     * current book, gate, notice, download URL or schedule.
     */
    private void initBookMessage(JSONObject map) {
        // 课程信息
        JSONArray books = map.getJSONArray("books");
        if (books == null) {
            TopLog.e("课程为空！！");
            return;
        }
        // 通知信息
        String notice = map.getString("notice");
        // 当前课程json
        Book.bookjson = map.getJSONObject("book");

        TopLog.json("bookjson --- " + Book.bookjson);

        // The current book json from this reply is already in place when Book.init() is called.
        Book.init();
        // 通关信息
        TGate.set(map.getJSONObject("gate"));

        String booksValue = books.toJSONString();
        OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "booksValue", booksValue);
        // 消息通知
        if (notice != null) {
            MainActivity.notice = notice;
        }

        BookListPop.books = books;

        // Written after Book.init(), so these cookies hold whatever Book.id and Book.name contain
        // once it has run.
        OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "bookId", String.valueOf(Book.id));
        OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "bookName", Book.name);

        TopLog.e("bookDownUrl --- " + map.getString("bookFileUrl"));

        Constants.bookDownUrl = map.getString("bookFileUrl");
        // Starts a background request; Constants.downloadFileSize is filled later, not by the time
        // this method returns.
        getBookDownSize();

        //保存课程的开始时间
        if (Book.bookjson != null) {
            // The schedule holds only the fields the book json actually has; missing keys are left
            // out rather than stored as null.
            JSONObject scheduleInfo = new JSONObject();
            if (Book.bookjson.containsKey("planDate")) {
                scheduleInfo.put("planDate", Book.bookjson.getString("planDate"));
            }
            if (Book.bookjson.containsKey("createTime")) {
                scheduleInfo.put("createTime", Book.bookjson.getString("createTime"));
            }
            if (Book.bookjson.containsKey("state")) {
                scheduleInfo.put("state", Book.bookjson.getIntValue("state"));
            }
            TopLog.json("登录获取的scheduleInfo", scheduleInfo.toString());
            Schedule.saveOnlineSchedule(scheduleInfo.toString());
        }

    }

    /**
     * Asks the server for the size of the current book's US sound pack, e.g. Book.id 12 queries
     * 12_US.zip; getContentLength gives -1 when the server sends no length, and any exception
     * leaves the previous size in place.
     */
    private void getBookDownSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL("http://media-bucket.example/soundZipFiles/US/" + Book.id + "_US.zip");

                    conn = (HttpURLConnection) url.openConnection();
                    Constants.downloadFileSize = conn.getContentLength();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
