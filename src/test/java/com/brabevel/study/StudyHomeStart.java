package com.brabevel.study;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.eventbus.UserLoginSyncDataFinishEvent;
import com.brabevel.module.SUserDataSyncManager;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiManager;
import com.brabevel.net.ToWordsApi;
import com.brabevel.standin.User;
import com.brabevel.util.SPUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.ResponseBody;
import rx.Single;

/**
 * The start of the study-home tests: an account that has a plan on the stand-in (made on another phone) and this
 * phone holding its last login, as after an earlier sign-in; then the app from its launcher, through the splash
 * (token check and sync) to the main page.
 */
public final class StudyHomeStart {

    final AppDriver app;
    final User user;
    TabMainActivity main;

    private StudyHomeStart(AppDriver app, User user) {
        this.app = app;
        this.user = user;
    }

    /** An account with phone {@code phone} whose plan is {@code studyType} on book {@code bookId}, signed in here. */
    static StudyHomeStart account(String phone, String studyType, int bookId) {
        return account(phone, studyType, bookId, app -> { });
    }

    /** The same, with {@code server} set up on the stand-in before the login (what the server holds for the day). */
    static StudyHomeStart account(String phone, String studyType, int bookId, java.util.function.Consumer<AppDriver> server) {
        return account(phone, studyType, bookId, server, token -> { });
    }

    /** The same, with {@code elsewhere} done with the account's token on another phone before this one syncs. */
    static StudyHomeStart account(String phone, String studyType, int bookId, java.util.function.Consumer<AppDriver> server,
                                  java.util.function.Consumer<String> elsewhere) {
        AppDriver app = AppDriver.start();
        server.accept(app);
        JSONObject login = register(app, phone, studyType, bookId);
        elsewhere.accept(login.getString("token"));
        LoginUserInfo info = new LoginUserInfo();
        info.setUserId(login.getString("userId"));
        info.setToken(login.getString("token"));
        info.setSessionId(login.getString("loginSessionId"));
        SUserCacheDataManager.getInstance().saveLoginUserInfo(info);
        // the sync a login runs (FragmentPwdLogin, FragmentCodeLoginOrRegister)
        SyncFinished listener = new SyncFinished();
        EventBus.getDefault().register(listener);
        SUserDataSyncManager.getInstance().syncSysAndUserData4Login(login, true);
        app.runUntil(listener.done::get, 30000);
        EventBus.getDefault().unregister(listener);
        SUserLoginManager.setLoginStatus(true);
        SPUtil.getInstance().putBoolean(SPConstants.JUST_INSTALL, false);
        return new StudyHomeStart(app, app.backend.user(86, phone));
    }

    /** An account made on another phone; its login answer. */
    static JSONObject register(AppDriver app, String phone, String studyType, int bookId) {
        ToWordsApi api = ApiManager.baseInstance();
        call(api.getSimVerifyCode(form("mobile_phone", phone)));
        String token = call(api.registerAndLogin(form("mobile_phone", phone, "country_code", 86,
                "sim_verify_code", app.backend.smsSentTo(86, phone)))).getJSONObject("result").getString("token");
        try {
            com.brabevel.module.STowordsServiceManager.getInstance().getTowordsApiService()
                    .saveUserMultiTypeConfig(form("token", token, "study_type", studyType, "current_book_id", bookId,
                            "everyday_plan", 10))
                    .toBlocking().value().close();
        } catch (RuntimeException e) {
            throw new AssertionError(e);
        }
        // signed in again once the plan is made: the answer a login with a plan gets
        call(api.getSimVerifyCode(form("mobile_phone", phone)));
        return call(api.registerAndLogin(form("mobile_phone", phone, "country_code", 86,
                "sim_verify_code", app.backend.smsSentTo(86, phone)))).getJSONObject("result");
    }

    /** From the launcher to the main page with the study tab shown. */
    TabMainActivity launch() {
        Activity reached = app.launch(a -> a instanceof TabMainActivity && AppDriver.fragment(a, FragmentStudy.class) != null);
        if (!(reached instanceof TabMainActivity)) {
            throw new AssertionError("the start did not reach the main page: " + reached);
        }
        main = (TabMainActivity) reached;
        return main;
    }

    /** Words learned on another phone: {@code senseIds} in {@code studyType} on {@code date}, each right once. */
    static void studied(String token, String date, String studyType, java.util.List<Integer> senseIds) {
        StringBuilder ids = new StringBuilder();
        StringBuilder details = new StringBuilder();
        for (Integer id : senseIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
            details.append(details.length() == 0 ? "" : ";").append(id).append(",1,0,100");
        }
        JSONObject word = new JSONObject(true);
        word.put("recordDate", date);
        word.put("studyType", studyType);
        word.put("practiseTime", 300);
        word.put("learnSenseIds", ids.toString());
        word.put("reviewSenseIds", "");
        word.put("senseDetailData", details.toString());
        word.put("recordTimeStamp", System.currentTimeMillis());
        JSONObject answer = call(com.brabevel.module.STowordsServiceManager.getInstance().getTowordsApiService()
                .saveUserWordData(form("token", token, "user_word_data", word.toJSONString())));
        if (!answer.getBooleanValue("result")) {
            throw new AssertionError("not saved: " + answer);
        }
    }

    /** Today's only task, a new-word task of {@code senseIds} in READ on book 2, made and done on another phone. */
    static void todaysTaskDone(String token, java.util.List<Integer> senseIds) {
        JSONObject task = new JSONObject(true);
        task.put("id", 1);
        task.put("taskName", "新学");
        task.put("taskType", "NEW_WORD_TASK");
        task.put("date", com.brabevel.standin.Backend.today());
        task.put("senseIdList", senseIds.get(0) + "," + senseIds.get(1));
        task.put("senseNum", senseIds.size());
        task.put("studyType", "READ");
        task.put("bookId", 2);
        task.put("shellNum", 0);
        JSONObject data = new JSONObject();
        data.put("userDailyTaskList", new com.alibaba.fastjson.JSONArray(java.util.Collections.singletonList(task)));
        call(com.brabevel.module.STowordsServiceManager.getInstance().getTowordsApiService()
                .uploadUserTask(form("token", token, "user_daily_task_data", data.toJSONString())));
        studied(token, com.brabevel.standin.Backend.today(), "READ", senseIds);
    }

    public static final class SyncFinished {
        final AtomicBoolean done = new AtomicBoolean();

        @Subscribe
        public void onEvent(UserLoginSyncDataFinishEvent event) {
            done.set(true);
        }
    }

    static JSONObject call(Single<ResponseBody> request) {
        try (ResponseBody body = request.toBlocking().value()) {
            return JSON.parseObject(body.string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static <T> Map<String, T> form(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        @SuppressWarnings("unchecked") Map<String, T> typed = (Map<String, T>) map;
        return typed;
    }
}
