package com.brabevel.recite;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.local.SPConstants;
import com.brabevel.module.STowordsServiceManager;
import com.brabevel.module.SUserDataSyncManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.SUserTaskManager;
import com.brabevel.net.ApiManager;
import com.brabevel.net.ToWordsApi;
import com.brabevel.standin.PlusEndpoints;
import com.brabevel.standin.User;
import com.brabevel.util.SPUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import rx.Single;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the study-session tests: an account with a plan on the stand-in, this phone holding its last login;
 * the app from its launcher through the splash (token check, sync, today's tasks) to the study tab, and from there a
 * session by the app's own buttons. Plus what a learner knows: the meaning of a word, from the base word library.
 */
final class StudySession {

    final AppDriver app;
    final User user;
    TabMainActivity main;

    private StudySession(AppDriver app, User user) {
        this.app = app;
        this.user = user;
    }

    /** An account whose plan is {@code studyType} on book {@code bookId}, {@code plan} new words a day, signed in here. */
    static StudySession account(String phone, String studyType, int bookId, int plan) {
        return account(phone, studyType, bookId, plan, false);
    }

    /** The same; a {@code member} bought a year of Plus first (the test's own purchase on the stand-in). */
    static StudySession account(String phone, String studyType, int bookId, int plan, boolean member) {
        return account(phone, studyType, bookId, plan, member, user -> { });
    }

    /** The same; {@code before} gives the account on the stand-in what it holds before this phone's login syncs it. */
    static StudySession account(String phone, String studyType, int bookId, int plan, boolean member,
                                java.util.function.Consumer<User> before) {
        AppDriver app = AppDriver.start();
        // the device plays every sound it is given (answer tones, countdown, word audio)
        // storage was granted earlier (the result page saves its share picture)
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ToWordsApi api = ApiManager.baseInstance();
        call(api.getSimVerifyCode(form("mobile_phone", phone)));
        JSONObject login = call(api.registerAndLogin(form("mobile_phone", phone, "country_code", 86,
                "sim_verify_code", app.backend.smsSentTo(86, phone)))).getJSONObject("result");
        if (member) {
            PlusEndpoints.purchase(app.backend, app.backend.user(86, phone), 3, 1);
        }
        call(STowordsServiceManager.getInstance().getTowordsApiService().saveUserMultiTypeConfig(form("token",
                login.getString("token"), "study_type", studyType, "current_book_id", bookId, "everyday_plan", plan)));
        // signed in on this phone before: the password login and the sync the login screen runs after it
        call(api.getSimVerifyCode(form("mobile_phone", phone)));
        call(api.modifyPassword(form("mobile_phone", phone, "sim_verify_code", app.backend.smsSentTo(86, phone),
                "user_new_password", "pw-" + phone)));
        before.accept(app.backend.user(86, phone));
        JSONObject signedIn = call(api.login(form("mobile_phone", phone, "user_password", "pw-" + phone)));
        SUserDataSyncManager.getInstance().syncSysAndUserData4Login(signedIn.getJSONObject("result"), false);
        app.runUntil(() -> SUserTaskManager.getInstance().taskExist(MMStudyTypeEnum.getEnumByCode(studyType)), 30000);
        SUserLoginManager.setLoginStatus(true);
        SPUtil.getInstance().putBoolean(SPConstants.JUST_INSTALL, false);
        return new StudySession(app, app.backend.user(86, phone));
    }

    /**
     * Ends the test's screens for the tests after it (Robolectric keeps the app's statics, EventBus's default bus
     * among them): the activities and fragments still subscribed stop listening.
     */
    void close() {
        EventBus bus = EventBus.getDefault();
        for (Activity a : app.started()) {
            List<Object> subscribers = new ArrayList<>();
            subscribers.add(a);
            if (a instanceof FragmentActivity) {
                addAll(((FragmentActivity) a).getSupportFragmentManager().getFragments(), subscribers);
            }
            for (Object o : subscribers) {
                if (bus.isRegistered(o)) {
                    bus.unregister(o);
                }
            }
        }
    }

    private static void addAll(List<Fragment> fragments, List<Object> into) {
        for (Fragment f : fragments) {
            if (f != null) {
                into.add(f);
                addAll(f.getChildFragmentManager().getFragments(), into);
            }
        }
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

    /** The study tab's main button, then the ready page's start button: the activity of the session. */
    <T extends Activity> T startSession(Class<T> type) {
        app.runUntil(() -> AppDriver.view(main, R.id.rl_main_btn) != null
                && ((TextView) AppDriver.view(main, R.id.nowto_study)).getText().length() > 0, 15000);
        pause();
        AppDriver.view(main, R.id.rl_main_btn).performClick();
        app.runUntil(() -> AppDriver.fragment(main, FragmentReadyTowords.class) != null
                && AppDriver.view(main, R.id.btn_recite) != null, 15000);
        pause();
        AppDriver.view(main, R.id.btn_recite).performClick();
        app.runUntil(() -> type.isInstance(app.top()), 15000);
        return type.cast(app.top());
    }

    /** Back on the main page after a session: the ready page it was started from closed by its back button. */
    TabMainActivity backToStudyTab() {
        app.runUntil(() -> app.top() instanceof TabMainActivity, 10000);
        main = (TabMainActivity) app.top();
        FragmentReadyTowords ready = AppDriver.fragment(main, FragmentReadyTowords.class);
        if (ready != null && ready.getView() != null) {
            pause();
            ready.getView().findViewById(R.id.rl_back).performClick();
            app.runUntil(() -> AppDriver.fragment(main, FragmentReadyTowords.class) == null, 10000);
        }
        return main;
    }

    /** The options of a choice question once it is shown. */
    ListView options(Activity session) {
        ListView list = AppDriver.view(session, R.id.lv_selector);
        View easeOut = AppDriver.view(session, R.id.rl_ease_out);
        app.runUntil(() -> ((TextView) AppDriver.view(session, R.id.tv_question)).getText().length() > 0
                && (list.getAdapter() != null && list.getAdapter().getCount() > 0
                || easeOut != null && easeOut.getVisibility() == View.VISIBLE), 15000);
        if (easeOut != null && easeOut.getVisibility() == View.VISIBLE) {
            easeOut.performClick();   // the options ease out (a members' setting): 想起来了，点击屏幕显示选项
        }
        app.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000);
        return list;
    }

    /** Taps option {@code index} as a finger would (the app reads the row's views). */
    void choose(ListView list, int index) {
        pause();
        View row = list.getAdapter().getView(index, null, list);
        list.performItemClick(row, index, list.getAdapter().getItemId(index));
        AppDriver.idle(300);
    }

    /**
     * Answers every choice question of the current task with the word's meaning and goes on, until the dialog of the
     * finished task shows; the words asked, in order.
     */
    List<String> answerAllRight(Activity session) {
        return answerAllRight(session, "READ");
    }

    /** The same in {@code mode}: the word asked is read off the question as that mode shows it. */
    List<String> answerAllRight(Activity session, String mode) {
        List<String> asked = new ArrayList<>();
        for (int i = 0; i < 20 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            ListView options = options(session);
            String question = ((TextView) AppDriver.view(session, R.id.tv_question)).getText().toString();
            String word = "LISTEN".equals(mode) ? soundAsked(session) : wordAsked(mode, question);
            asked.add(word);
            int right = rightOption(mode, options, word);
            if (right < 0) {
                throw new AssertionError("no option gives a meaning of " + word);
            }
            choose(options, right);
            app.runUntil(() -> AppDriver.view(session, R.id.rl_answer_area).getVisibility() == View.VISIBLE, 5000);
            pause();
            AppDriver.view(session, R.id.rl_dont_know).performClick();
            AppDriver.idle(500);
        }
        return asked;
    }

    /**
     * The word a question asks: the question itself in read mode; in sentence mode the word marked in the example
     * shown; in fill-out mode the word blanked out of the definition shown; in choose-word mode the word of the
     * meaning shown.
     */
    static String wordAsked(String mode, String question) {
        if ("CHOOSE_WORD".equals(mode)) {
            return wordMeaning(question);
        }
        String field = "SENTENCE".equals(mode) ? "example_ex" : "FILL_OUT".equals(mode) ? "def" : null;
        if (field == null) {
            return question;
        }
        String shown = question.replaceAll("_", "").replaceAll("\\s", "");
        for (Object o : library().getJSONArray("Sense")) {
            JSONObject sense = (JSONObject) o;
            String text = sense.getString(field);
            String plain = ("def".equals(field) ? text.replaceAll("<c>.*?</c>", "") : text.replaceAll("</?c>", ""))
                    .replaceAll("\\s", "");
            if (plain.equals(shown)) {
                return sense.getString("word");
            }
        }
        throw new AssertionError("no sense shows as " + question);
    }

    /** In listen mode the question is the word's sound: the word the session plays, from its own state. */
    static String soundAsked(Activity session) {
        try {
            java.lang.reflect.Field f = session.getClass().getDeclaredField("currentSenseFullData");
            f.setAccessible(true);
            return ((com.brabevel.bean.module.SenseFullData) f.get(session)).getWord();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The right option for {@code word}: the word itself in fill-out and choose-word mode, else one of its meanings. */
    static int rightOption(String mode, ListView list, String word) {
        if ("FILL_OUT".equals(mode) || "CHOOSE_WORD".equals(mode)) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).replaceFirst("^[A-D]\\.", "").trim().equals(word)) {
                    return i;
                }
            }
            return -1;
        }
        return meaningOf(list, word);
    }

    /** Every challenge question answered right in {@code mode} until the result shows; how many were asked. */
    int answerChallenge(Activity pk, String mode) {
        int asked = 0;
        for (int i = 0; i < 10 && AppDriver.view(pk, R.id.ll_complete).getVisibility() != View.VISIBLE; i++) {
            ListView options = options(pk);
            String word = wordAsked(mode, ((TextView) AppDriver.view(pk, R.id.tv_question)).getText().toString());
            int right = rightOption(mode, options, word);
            if (right < 0) {
                throw new AssertionError("no right option for " + word);
            }
            choose(options, right);
            asked++;
            AppDriver.idle(500);
        }
        return asked;
    }

    /** The index of the option that gives a meaning of {@code word} in the base word library, or -1. */
    static int meaningOf(ListView list, String word) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String option = String.valueOf(list.getAdapter().getItem(i));
            for (Object o : library().getJSONArray("Sense")) {
                JSONObject sense = (JSONObject) o;
                if (sense.getString("word").equals(word) && option.replace('；', ';').contains(sense.getString("tran").replace('；', ';'))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The word of the base word library whose sense reads {@code meaning} (part of speech and translation), or null. */
    static String wordMeaning(String meaning) {
        for (Object o : library().getJSONArray("Sense")) {
            JSONObject sense = (JSONObject) o;
            if (meaning.replace('；', ';').endsWith(sense.getString("tran").replace('；', ';'))) {
                return sense.getString("word");
            }
        }
        return null;
    }

    static JSONObject library() {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(new File("src/main/assets/towords_base.realm").toPath()),
                    StandardCharsets.UTF_8)).getJSONObject("objects");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The app ignores taps closer than its debounce (CommonUtil.fastClick, wall-clock time). */
    static void pause() {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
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
