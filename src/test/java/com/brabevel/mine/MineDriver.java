package com.brabevel.mine;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.fragment.mine.FragmentMine;
import com.brabevel.module.STowordsServiceManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiManager;
import com.brabevel.standin.Backend;
import com.brabevel.standin.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * For the mine and Plus tests: a user who signed in on this device before (registered at the stand-in with a plan,
 * the login kept in the app's cache) opens the app from its launcher (AppDriver), reaches the main tabs and the 我的 tab.
 */
final class MineDriver {

    final AppDriver app = AppDriver.start();
    final Backend backend = app.backend;
    User user;
    Activity main;

    /** The signed-in start on the main tabs, then the 我的 tab. */
    FragmentMine startOnMineTab(String phone) {
        return startOnMineTab(phone, u -> { });
    }

    FragmentMine startOnMineTab(String phone, java.util.function.Consumer<User> beforeLaunch) {
        launch(phone, beforeLaunch);
        RootFragment root = await(RootFragment.class);
        click(root.mBottomBar.getItem(3));
        return await(FragmentMine.class);
    }

    /** The signed-in start on the main tabs; before the launch, the stand-in may be given what waits for the user. */
    Activity launch(String phone, java.util.function.Consumer<User> beforeLaunch) {
        JSONObject login = signIn(phone);
        user = backend.userByToken(login.getString("token"));
        // the plan made in that session: a book for the READ mode
        STowordsServiceManager.getInstance().getTowordsApiService().saveUserMultiTypeConfig(
                form("token", user.token, "study_type", "READ", "current_book_id", 1, "everyday_plan", 10))
                .subscribeOn(Schedulers.io()).toBlocking().value();
        LoginUserInfo info = new LoginUserInfo();
        info.setUserId(login.getString("userId"));
        info.setToken(login.getString("token"));
        info.setSessionId(login.getString("loginSessionId"));
        info.setUserName(login.getString("userName"));
        info.setMobilePhone("86-" + phone);
        info.setJoinTime(login.getString("joinTime"));
        SUserCacheDataManager.getInstance().saveLoginUserInfo(info);

        beforeLaunch.accept(user);
        main = app.launch(a -> a instanceof TabMainActivity);
        if (!(main instanceof TabMainActivity)) {
            throw new AssertionError("the start reached " + main);
        }
        return main;
    }

    /** Waits for a shown fragment of the type with its view (screens open by transactions on the main looper). */
    <T extends Fragment> T await(Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        try {
            run(() -> {
                found.set(AppDriver.fragment(app.top(), type));
                return found.get() != null && found.get().getView() != null && found.get().isResumed();
            }, 10000);
        } catch (AssertionError e) {
            throw new AssertionError("no " + type.getSimpleName() + "; shown: " + AppDriver.fragments(app.top())
                    + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
        idle(500);
        return found.get();
    }

    /** Clicks a view by id: the one in the innermost shown fragment that has it. */
    void click(int id) {
        click(view(id));
    }

    /** The view with the id in the innermost shown fragment that has it (else in the activity). */
    @SuppressWarnings("unchecked")
    <V extends View> V view(int id) {
        java.util.List<Fragment> shown = AppDriver.fragments(app.top());
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getView();
            View v = root == null ? null : root.findViewById(id);
            if (v != null) {
                return (V) v;
            }
        }
        View v = AppDriver.view(app.top(), id);
        if (v == null) {
            throw new AssertionError("no view " + app.top().getResources().getResourceEntryName(id));
        }
        return (V) v;
    }

    /** Clicks the row at position of the list with the id, once the list has laid it out. */
    void clickRow(int listId, int position) {
        android.support.v7.widget.RecyclerView list = view(listId);
        until(() -> list.getLayoutManager().findViewByPosition(position) != null);
        click(list.getLayoutManager().findViewByPosition(position));
    }

    void click(View v) {
        v.performClick();
        idle(600);
    }

    /** Intents the app sent to other apps (share, calendar, market ...), which no activity here answers. */
    final java.util.List<android.content.Intent> sentOut = new java.util.ArrayList<>();

    /** Lets the app's requests come back and its delays pass. */
    void idle(long ms) {
        long end = System.nanoTime() + ms * 1000000L;
        run(() -> System.nanoTime() > end, ms + 10000);
    }

    void until(java.util.function.BooleanSupplier done) {
        try {
            run(done, 10000);
        } catch (AssertionError e) {
            throw new AssertionError("on screen: " + AppDriver.texts(app.top()) + "; dialog: " + dialogText()
                    + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** As AppDriver.runUntil, keeping the intents for other apps aside (AppDriver builds only the app's own). */
    private void run(java.util.function.BooleanSupplier done, long timeoutMs) {
        long deadline = System.nanoTime() + Math.max(timeoutMs, AppDriver.MIN_WAIT_MS) * 1000000L;
        while (true) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            org.robolectric.shadows.ShadowApplication shadowApp = org.robolectric.Shadows.shadowOf(AppDriver.app());
            android.content.Intent next;
            while ((next = shadowApp.peekNextStartedActivity()) != null && next.getComponent() == null) {
                sentOut.add(shadowApp.getNextStartedActivity());
            }
            if (next != null) {
                app.runUntil(() -> true, timeoutMs);
                continue;
            }
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("not reached within " + timeoutMs + " ms; top: " + app.top());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    boolean shows(String text) {
        return AppDriver.texts(app.top()).contains(text);
    }

    boolean showsPart(String part) {
        for (String t : AppDriver.texts(app.top())) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the latest dialog shown, or "" when none. */
    String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), b);
        return b.toString();
    }

    /** The view under root showing exactly text. */
    static android.widget.TextView textView(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView t = textView(((android.view.ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The latest pop-up window shown (the share board). */
    static android.widget.PopupWindow latestPopup() {
        return org.robolectric.Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow();
    }

    /** The first wheel under v (the pickers are dialogs of NumberPickers). */
    static android.widget.NumberPicker firstNumberPicker(android.view.View v) {
        if (v instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.NumberPicker p = firstNumberPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder b) {
        if (v instanceof android.widget.TextView) {
            b.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** Another user, registered at the stand-in through the app's API (signed in on another phone). */
    User otherUser(String phone) {
        return backend.userByToken(signIn(phone).getString("token"));
    }

    private JSONObject signIn(String phone) {
        call(ApiManager.baseInstance().getSimVerifyCode(form("mobile_phone", phone)));
        return call(ApiManager.baseInstance().registerAndLogin(form("mobile_phone", phone, "country_code", 86,
                "sim_verify_code", backend.smsSentTo(86, phone), "client_type", "ANDROID"))).getJSONObject("result");
    }

    static JSONObject call(Single<ResponseBody> request) {
        return JSON.parseObject(request.map(MineDriver::read).subscribeOn(Schedulers.io()).toBlocking().value());
    }

    private static String read(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> Map<String, T> form(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return (Map<String, T>) map;
    }
}
