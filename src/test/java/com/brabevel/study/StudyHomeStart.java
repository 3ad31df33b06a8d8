package com.brabevel.study;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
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

import okhttp3.ResponseBody;
import rx.Single;

/**
 * The start of the study-home tests: an account that has a plan on the stand-in (made on another phone) and this
 * phone holding its last login, as after an earlier sign-in; then the app from its launcher, through the splash
 * (token check and sync) to the main page.
 */
final class StudyHomeStart {

    final AppDriver app;
    final User user;
    TabMainActivity main;

    private StudyHomeStart(AppDriver app, User user) {
        this.app = app;
        this.user = user;
    }

    /** An account with phone {@code phone} whose plan is {@code studyType} on book {@code bookId}, signed in here. */
    static StudyHomeStart account(String phone, String studyType, int bookId) {
        AppDriver app = AppDriver.start();
        JSONObject login = register(app, phone, studyType, bookId);
        LoginUserInfo info = new LoginUserInfo();
        info.setUserId(login.getString("userId"));
        info.setToken(login.getString("token"));
        info.setSessionId(login.getString("loginSessionId"));
        SUserCacheDataManager.getInstance().saveLoginUserInfo(info);
        SUserLoginManager.setLoginStatus(true);
        SPUtil.getInstance().putBoolean(SPConstants.JUST_INSTALL, false);
        return new StudyHomeStart(app, app.backend.user(86, phone));
    }

    /** An account made on another phone; its login answer. */
    static JSONObject register(AppDriver app, String phone, String studyType, int bookId) {
        ToWordsApi api = ApiManager.baseInstance();
        call(api.getSimVerifyCode(form("mobile_phone", phone)));
        JSONObject login = call(api.registerAndLogin(form("mobile_phone", phone, "country_code", 86,
                "sim_verify_code", app.backend.smsSentTo(86, phone)))).getJSONObject("result");
        String token = login.getString("token");
        try {
            com.brabevel.module.STowordsServiceManager.getInstance().getTowordsApiService()
                    .saveUserMultiTypeConfig(form("token", token, "study_type", studyType, "current_book_id", bookId,
                            "everyday_plan", 10))
                    .toBlocking().value().close();
        } catch (RuntimeException e) {
            throw new AssertionError(e);
        }
        return login;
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
