package com.brabevel.groups;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.STowordsServiceManager;
import com.brabevel.util.ConstUtil;
import com.brabevel.net.ApiManager;
import com.brabevel.util.SPUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Single;

import static org.junit.Assert.assertNotNull;

/**
 * For the group and friend-circle tests: a user registered with the backend stand-in and signed in on this device
 * earlier (the stored login the start checks), the app started from its launcher, the 拓友圈 tab opened with its
 * own bottom bar; other users act through the stand-in's API as their own devices would.
 */
final class Circle {

    static final long WAIT_MS = 15000;
    static final java.util.concurrent.atomic.AtomicReference<Throwable> crash = new java.util.concurrent.atomic.AtomicReference<>();

    final AppDriver app;
    final String userId;
    final String token;

    private Circle(AppDriver app, String userId, String token) {
        this.app = app;
        this.userId = userId;
        this.token = token;
    }

    /** Registers {@code phone}, stores it as the signed-in user and starts the app up to its main page. */
    static Circle start(String phone) {
        return start(phone, app -> { });
    }

    /** As {@link #start(String)}; {@code before} runs on the stand-in before the app starts (what others did before). */
    static Circle start(String phone, java.util.function.Consumer<AppDriver> before) {
        AppDriver app = AppDriver.start();
        JSONObject user = register(app, phone);
        // a returning user: the plan was made on this device before (the start syncs only for a user with a plan)
        bool(STowordsServiceManager.getInstance().getTowordsApiService().saveUserMultiTypeConfig(form("token",
                user.getString("token"), ConstUtil.PARAM_NAME_STUDY_TYPE, "READ", ConstUtil.PARAM_NAME_CURRENT_BOOK_ID, 1)));
        LoginUserInfo info = new LoginUserInfo();
        info.setUserId(user.getString("userId"));
        info.setToken(user.getString("token"));
        info.setSessionId(user.getString("loginSessionId"));
        info.setUserName(user.getString("userName"));
        SUserCacheDataManager.getInstance().saveLoginUserInfo(info);
        SPUtil.getInstance().putBoolean(SPConstants.JUST_INSTALL, false);
        // an exception on the main looper fails the test here instead of reaching the crash reporter, which ends the VM
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash.compareAndSet(null, e));
        before.accept(app);
        java.util.function.Predicate<Activity> mainPage = a -> a instanceof TabMainActivity && AppDriver.fragment(a, RootFragment.class) != null;
        app.launch(mainPage);
        // the splash waits on the token check and the sync: on to the main page however long they take
        app.runUntil(() -> app.top() != null && mainPage.test(app.top()), 30000);
        Activity main = app.top();
        assertNotNull("main page: " + app.started() + " " + AppDriver.texts(main), AppDriver.fragment(main, RootFragment.class));
        return new Circle(app, info.getUserId(), info.getToken());
    }

    /** Another user, on another device: registered through the stand-in's API; returns {userId, token, userName}. */
    static JSONObject register(AppDriver app, String phone) {
        call(ApiManager.baseInstance().getSimVerifyCode(form("mobile_phone", phone)));
        return call(ApiManager.baseInstance().registerAndLogin(form("mobile_phone", phone, "country_code", 86,
                "sim_verify_code", app.backend.smsSentTo(86, phone)))).getJSONObject("result");
    }

    static JSONObject call(Single<ResponseBody> request) {
        try (ResponseBody body = request.toBlocking().value()) {
            return JSON.parseObject(body.string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean bool(Single<ResponseBody> request) {
        return request.map(STowordsServiceManager::getBoolResultFromResponseBody).toBlocking().value();
    }

    static Map<String, Object> form(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    Activity top() {
        return app.top();
    }

    /** Taps the 拓友圈 tab of the bottom bar. */
    void openFriendCircleTab() {
        AppDriver.fragment(top(), RootFragment.class).mBottomBar.getItem(RootFragment.THIRD).performClick();
        idle();
    }

    /** Runs the app until a fragment of the type is shown; returns it. */
    <T extends Fragment> T await(Class<T> type) {
        app.runUntil(() -> crashed() || AppDriver.fragment(top(), type) != null, WAIT_MS);
        return AppDriver.fragment(top(), type);
    }

    void until(java.util.function.BooleanSupplier done) {
        try {
            app.runUntil(() -> crashed() || done.getAsBoolean(), WAIT_MS);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; on screen: " + AppDriver.texts(top()) + "; started: " + app.started(), e.getCause());
        }
        crashed();
    }

    private static boolean crashed() {
        Throwable e = crash.getAndSet(null);
        if (e != null) {
            throw new AssertionError("the app crashed", e);
        }
        return false;
    }

    void idle() {
        app.runUntil(() -> true, WAIT_MS);
        AppDriver.idle(500);
        app.runUntil(() -> true, WAIT_MS);
        crashed();
    }

    /** Taps a view of the fragment by id, then lets the app run. */
    void tap(Fragment in, int id) {
        View v = in.getView().findViewById(id);
        assertNotNull("view " + in.getResources().getResourceEntryName(id), v);
        tap(v);
    }

    void tap(View v) {
        AppDriver.idle(1100);   // past the app's fast-click guards
        clicksEnabled();
        v.performClick();
        idle();
    }

    void type(Fragment in, int id, String text) {
        EditText e = in.getView().findViewById(id);
        e.setText(text);
    }

    /**
     * ButterKnife's click guard is one flag for the whole app, set again by a post to the tapped view; a tap that
     * closed its own screen leaves the post on a detached view, which never runs here: the guard is let go as the
     * next frame would.
     */
    /** After a test: the click guards let go and the main thread's crash handling given back, for the tests after. */
    static void finish() {
        clicksEnabled();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        crash.set(null);
    }

    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // the app's own guard (CommonUtil.fastClick) counts wall-clock time, which a test's taps barely spend
            java.lang.reflect.Field last = com.brabevel.util.CommonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the button of the dialog in front that reads {@code label}. */
    void confirm(String label) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        View button = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("button " + label, button);
        tap(button);
    }

    /** The shown view (or its clickable parent row) whose text is {@code text}. */
    static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user pressed the keyboard's done key in the field. */
    void done(Fragment in, int id) {
        EditText e = in.getView().findViewById(id);
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** A group the user (by token) created, as another device or this one earlier would: its id. */
    static int newGroup(String token, String name) {
        return call(ApiManager.baseInstance().addNewGroup(form("token", token, "group_name", name, "group_desc", name + "的简介")))
                .getJSONObject("result").getIntValue("id");
    }

    static void join(JSONObject user, int groupId) {
        call(ApiManager.baseInstance().addNewGroupMember(form("token", user.getString("token"), "group_id", groupId,
                "user_id", user.getString("userId"))));
    }

    static void post(String token, String content, int topicId) {
        call(ApiManager.baseInstance().addExperience(form("token", token, "experience_content", content,
                "public_state", true, "topic_id", topicId)));
    }

    static String text(Fragment in, int id) {
        return ((TextView) in.getView().findViewById(id)).getText().toString();
    }

    /** Whether a shown view of the fragment has a text that holds {@code part}. */
    static boolean shows(Fragment in, String part) {
        return shows(in.getView(), part);
    }

    static boolean shows(View in, String part) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(in, texts);
        for (String t : texts) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The shown texts of the fragment's views. */
    static java.util.List<String> texts(Fragment in) {
        java.util.List<String> list = new java.util.ArrayList<>();
        collect(in.getView(), list);
        return list;
    }

    private static void collect(View v, java.util.List<String> into) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), into);
            }
        }
    }
}
