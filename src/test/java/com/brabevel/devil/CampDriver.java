package com.brabevel.devil;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.net.ApiFactory;
import com.brabevel.standin.User;
import com.brabevel.util.ConstUtil;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The deskmate and camp tests' way in: a user who logged in before, on the Mine tab, tapping the screen in front. */
public final class CampDriver {

    public final AppDriver app;
    private static final java.util.concurrent.atomic.AtomicReference<Throwable> crash = new java.util.concurrent.atomic.AtomicReference<>();
    public final User me;
    public Activity main;

    private CampDriver(AppDriver app, User me) {
        this.app = app;
        this.me = me;
    }

    /** The stand-in up and the user signed in before; {@link #launch} opens the app. */
    public static CampDriver start(String phone) {
        AppDriver app = AppDriver.start();
        // an exception on the main looper fails the test at its next wait instead of reaching the crash reporter,
        // which ends the VM
        crash.set(null);
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash.compareAndSet(null, e));
        app.userWhoLoggedInBefore(phone, 1, 10);
        return new CampDriver(app, app.backend.user(86, phone));
    }

    /** Another user, signed in as their own app signs in (phone and SMS code): their token. */
    public String otherUser(String phone) {
        app.request(s -> ApiFactory.getInstance().getSimVerifyCode(phone, 86, s));
        JSONObject answer = app.request(s -> ApiFactory.getInstance().registerAndLogin(phone, 86, app.backend.smsSentTo(86, phone), s));
        return answer.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT).getString(ConstUtil.NODE_NAME_TOKEN);
    }

    /** A post of the user with {@code token} under a topic, sent as the app's write page sends it. */
    public void post(String token, String content, int topicId) {
        Map<String, Object> form = new HashMap<>();
        form.put("token", token);
        form.put("experience_content", content);
        form.put("public_state", true);
        form.put("topic_id", topicId);
        JSONObject answer = app.request(s -> ApiFactory.getInstance().addExperience(form, s));
        assertEquals(answer.toString(), 200, answer.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE));
    }

    /** The app from the launcher to the Mine tab, where the entry {@code entryId} is tapped. */
    public void launchAndOpen(int entryId) {
        launchOnMine();
        click(entryId);
    }

    /** The app from the launcher to the Mine tab. */
    public void launchOnMine() {
        main = app.launch(a -> a instanceof TabMainActivity);
        AppDriver.fragment(main, RootFragment.class).mBottomBar.setCurrentItem(3);
        app.settle();
    }

    /** Taps the view on the screen in front (the top fragment's, else the activity's). */
    public void click(int id) {
        View v = view(id);
        assertNotNull("view " + main.getResources().getResourceEntryName(id), v);
        tap(v);
    }

    public void tap(View v) {
        clicksEnabled();
        v.performClick();
        app.settle();
        crashed();
    }

    private static void crashed() {
        Throwable e = crash.getAndSet(null);
        if (e != null) {
            throw new AssertionError("the app crashed", e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        Fragment top = AppDriver.topFragment(main);
        View v = top == null || top.getView() == null ? null : top.getView().findViewById(id);
        return (T) (v != null ? v : AppDriver.view(main, id));
    }

    /** The text of a view of the screen in front ("" while it has none). */
    public String text(int id) {
        TextView v = view(id);
        return v == null ? "" : v.getText().toString();
    }

    /** Waits until the screen in front is of {@code type}, and gives it. */
    public <T extends Fragment> T until(Class<T> type) {
        waitFor(() -> type.isInstance(AppDriver.topFragment(main)));
        return type.cast(AppDriver.topFragment(main));
    }

    /** Waits until a shown view reads {@code text}. */
    public void untilShown(String text) {
        waitFor(() -> AppDriver.viewWithText(main, text) != null);
    }

    /** Waits until a shown view's text holds {@code part}. */
    public void untilShowing(String part) {
        waitFor(() -> shows(part));
    }

    /** Waits for {@code done}; on a timeout tells the screens and the texts shown. */
    private void waitFor(java.util.function.BooleanSupplier done) {
        try {
            app.runUntil(() -> crash.get() != null || done.getAsBoolean(), 10000);
            crashed();
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; screens " + AppDriver.fragments(main) + "; texts " + AppDriver.texts(main), e);
        }
    }

    /** Whether a shown view of the screen in front holds {@code part}. */
    public boolean shows(String part) {
        for (String t : AppDriver.texts(main)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The shown view whose text is {@code text}, tapped. */
    public void tapText(String text) {
        TextView v = AppDriver.viewWithText(main, text);
        assertNotNull("text " + text, v);
        tap(v);
    }

    /** The view of the dialog in front whose text is {@code text}, tapped. */
    public void tapInDialog(String text) {
        android.app.Dialog dialog = AppDriver.latestDialog();
        assertNotNull("a dialog", dialog);
        TextView v = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("text " + text, v);
        tap(v);
    }

    private static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * ButterKnife's tap guard is one flag for the whole app, let go by a post to the tapped view (which never runs
     * when the tap closed its screen), and CommonUtil.fastClick counts wall-clock time a test's taps barely spend:
     * both are let go before a tap as a user's next tap would find them.
     */
    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field last = com.brabevel.util.CommonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
