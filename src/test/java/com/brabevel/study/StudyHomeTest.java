/*
 * Tests the study tab end to end under Robolectric. Each test makes a signed-in account through
 * StudyHomeStart.account, which can seed the backend before the login or act with the account's
 * token before this phone syncs, and then launches to the main page. Screens load asynchronously,
 * so every check polls with app.runUntil until a text, fragment, dialog or backend record appears,
 * within a limit in milliseconds. The helpers at the end (tap, find, shows and sleep) are also
 * used by StudyRecordTest and WordListsTest. Taps wait on the wall clock as well as the looper,
 * because the screens' fastClick guard reads the wall clock.
 */
package com.brabevel.study;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.ReciteActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.study.FragmentPractiseTask;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.fragment.study.FragmentStudyRecord;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.standin.Backend;
import com.brabevel.standin.DeskmateEndpoints;
import com.brabevel.standin.StudyHomeEndpoints;
import com.brabevel.view.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study tab: today's tasks, a session started from them, the screens it opens, the push token, the pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class StudyHomeTest {

    @Test
    public void showsTodaysTasksAndStartsASession() {
        // Each test uses its own phone number, because the backend serves the whole run and
        // distinct numbers keep the tests' accounts apart.
        StudyHomeStart start = StudyHomeStart.account("13600000001", "READ", 2);
        TabMainActivity main = start.launch();
        // Waits up to 15 s for "立即练习". "开始新学" is then checked without a further wait, so both must
        // be on screen together.
        start.app.runUntil(() -> AppDriver.texts(main).contains("立即练习"), 15000);
        assertTrue(AppDriver.texts(main).contains("开始新学"));

        // rl_main_btn opens FragmentReadyTowords, and the test waits for it before tapping
        // btn_recite, because tap looks up the id only in the fragment on top.
        tap(main, R.id.rl_main_btn);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentReadyTowords.class) != null, 10000);
        tap(main, R.id.btn_recite);
        // Robolectric records started activities instead of running them. getNextStartedActivity
        // takes the next recorded intent, which must be the ReciteActivity launch with the plan's
        // study type and the task type.
        Intent recite = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ReciteActivity.class.getName(), recite.getComponent().getClassName());
        assertEquals("READ", recite.getStringExtra("study_type"));
        assertEquals("NEW_WORD_TASK", recite.getStringExtra("TASK_TYPE"));
        assertEquals(5, recite.getIntExtra("time_limit", 0));   // the time chosen last, 5 minutes at first
    }

    @Test
    public void opensAnH5CourseTaskAndReportsItDone() {
        // The course is published in the server step, which runs before the account is registered,
        // so it is on the server when the study tab loads.
        StudyHomeStart start = StudyHomeStart.account("13600000005", "READ", 2, app ->
                StudyHomeEndpoints.state(app.backend).publishCourse("今日微课", "三分钟学会词根", "https://www.vocab.example/walkthrough"));
        TabMainActivity main = start.launch();
        start.app.runUntil(() -> AppDriver.texts(main).contains("今日微课"), 15000);
        // The course button is clicked directly rather than through tap, so the same one-second
        // idle and wall-clock pause come first.
        AppDriver.idle(1000);
        sleep(1000);
        // find matches the whole text, so only a view whose text is exactly "开始" is hit.
        // performClick is true only when a click listener ran.
        assertTrue(find(AppDriver.topFragment(main).getView(), "开始").performClick());
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentForWebView.class) != null, 10000);
        StudyHomeEndpoints.State state = StudyHomeEndpoints.state(start.app.backend);
        // The completion is keyed as the user id, a slash, then Backend.today(). The wait ends
        // once the backend holds that key.
        start.app.runUntil(() -> state.coursesDone.containsKey(start.user.userId() + "/" + Backend.today()), 10000);
    }

    @Test
    public void showsTheDeskmateCardOfAPairMadeToday() {
        String[] deskmate = new String[2];   // user id, token
        StudyHomeStart start = StudyHomeStart.account("13600000006", "READ", 2,
                app -> {
                    // The deskmate registers in the server step, before this account exists. Its
                    // id and token go into the array because the lambdas cannot reassign a local
                    // variable.
                    com.alibaba.fastjson.JSONObject login = StudyHomeStart.register(app, "13600000007", "READ", 2);
                    deskmate[0] = login.getString("userId");
                    deskmate[1] = login.getString("token");
                },
                token -> {
                    // someone asks this user to be deskmates; the user says yes on another phone
                    Backend backend = com.brabevel.TestServer.start();
                    // The deskmate applies to pair with this user. The accept below is sent with
                    // this user's token and apply_result SUCCESS, and completes the pair before
                    // this phone syncs.
                    DeskmateEndpoints.of(backend).apply(deskmate[0], backend.userByToken(token).userId());
                    // The note that follows is sent with deskmate[1], the deskmate's token, so it
                    // arrives from the other side of the pair.
                    StudyHomeStart.call(com.brabevel.net.ApiManager.baseInstance().acceptForPartner(StudyHomeStart.form(
                            "token", token, "user_id", deskmate[0], "apply_result", "SUCCESS")));
                    // and the deskmate leaves a note from their phone
                    StudyHomeStart.call(com.brabevel.net.ApiManager.baseInstance().sendPartnerMessage(StudyHomeStart.form(
                            "token", deskmate[1], "message_content", "明天一起打卡")));
                });
        TabMainActivity main = start.launch();
        start.app.runUntil(() -> AppDriver.texts(main).contains("明天开始"), 15000);   // the pair starts tomorrow
        TextView notes = AppDriver.view(main, R.id.tv_deskmate_message);
        // isShown also needs every ancestor to be visible, so a card hidden as a whole fails here.
        assertTrue(notes.isShown());
        // One note was sent, so the badge reads "1".
        assertEquals("1", notes.getText().toString());
    }

    @Test
    public void showsTheCampCardOfAMemberWhoHasNotCheckedInToday() {
        StudyHomeStart start = StudyHomeStart.account("13600000008", "READ", 2, app -> { }, token -> {
            Backend backend = com.brabevel.TestServer.start();
            com.brabevel.standin.DevilEndpoints.of(backend).enrol(backend.userByToken(token).userId());
        });
        TabMainActivity main = start.launch();
        start.app.runUntil(() -> AppDriver.texts(main).contains("未完成"), 15000);
    }

    @Test
    public void checksInTheDayWhenAPlanWithNoTaskTodayEndsTheList() {
        java.util.List<Integer> words = com.brabevel.standin.Books.senseIds(2).subList(0, 2);
        StudyHomeStart start = StudyHomeStart.account("13600000061", "READ", 2, app -> { }, token -> {
            // a second plan, listening, whose book was finished yesterday and has no task today: the list ends with
            // its choose-book entry
            StudyHomeStart.call(com.brabevel.module.STowordsServiceManager.getInstance().getTowordsApiService()
                    .saveUserMultiTypeConfig(StudyHomeStart.form("token", token, "study_type", "LISTEN",
                            "current_book_id", 1, "everyday_plan", 10)));
            // Every sense of book 1 is recorded as learned yesterday in LISTEN, so that plan has
            // nothing left today.
            StudyHomeStart.studied(token, java.time.LocalDate.now().minusDays(1).toString(), "LISTEN",
                    com.brabevel.standin.Books.senseIds(1));
            // today's reading task, done on another phone
            StudyHomeStart.todaysTaskDone(token, words);
        });
        // The returned activity is not needed. Success is judged only by a DAILY_PUNCH_CARD share
        // dated Backend.today() among the user's shares on the server.
        start.launch();
        // every task done: the day's check-in reaches the server
        start.app.runUntil(() -> start.user.shares.stream().anyMatch(s -> "DAILY_PUNCH_CARD".equals(s.getString("shareType"))
                && Backend.today().equals(s.getString(com.brabevel.standin.Keys.SHARE_DATE))), 15000);
    }

    @Test
    public void showsTheTrialCampCardOfATrialMemberWhoCheckedInToday() {
        StudyHomeStart start = StudyHomeStart.account("13600000009", "READ", 2, app -> { }, token -> {
            Backend backend = com.brabevel.TestServer.start();
            com.brabevel.standin.DevilEndpoints.Member trial = com.brabevel.standin.DevilEndpoints.of(backend)
                    .enrol(backend.userByToken(token).userId());
            trial.trial = true;
            trial.beganDaysAgo = 1;
            backend.userByToken(token).dcStatusDates.add(Backend.today());
        });
        TabMainActivity main = start.launch();
        // The member began one day ago, and the test expects "体验营2天", which counts today as day 2
        // (1 + 1).
        start.app.runUntil(() -> AppDriver.texts(main).contains("体验营2天"), 15000);
    }

    @Test
    public void savesTheHuaweiPushTokenThePushServiceHandsOver() {
        // Build.MANUFACTURER is static and final, so reflection sets it. It is set before the
        // account is made, so the app reads the new value from the start.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        StudyHomeStart start = StudyHomeStart.account("13600000003", "READ", 2);
        start.launch();
        // the push service's broadcast of a new token
        AppDriver.app().sendBroadcast(new Intent(TabMainActivity.PUSH_ACTION)
                .putExtra("method", "onNewToken").putExtra("msg", " token-1 "));
        StudyHomeEndpoints.State state = StudyHomeEndpoints.state(start.app.backend);
        start.app.runUntil(() -> state.pushTokens.containsKey(start.user.userId()), 10000);
        // The token was broadcast with spaces around it, as " token-1 ", and must be stored as
        // "token-1", so the app trims it before saving.
        assertEquals("token-1", state.pushTokens.get(start.user.userId()));
    }

    @Test
    public void showsTheUpgradePopUpOfANewerRelease() {
        StudyHomeStart start = StudyHomeStart.account("13600000004", "READ", 2);
        StudyHomeEndpoints.State server = StudyHomeEndpoints.state(start.app.backend);
        server.publishRelease(99.0f, "新版本：更好用的复习");
        // The finally block withdraws the release even when a check fails, so the pop-up does not
        // carry over to later tests.
        try {
            start.launch();
            // The check needs both the type and isShowing, so an earlier or hidden dialog does not
            // pass.
            start.app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 15000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(shows(dialog.getWindow().getDecorView(), "新版本：更好用的复习"));
            // declined: the hint, and the queue goes on
            dialog.findViewById(R.id.img_close).performClick();
            // Idles the looper so the toast posted by the close handler is recorded before it is
            // read.
            AppDriver.idle(500);
            assertEquals("之后可在设置中升级新版", ShadowToast.getTextOfLatestToast());
        } finally {
            server.publishRelease(0f, null);   // the stand-in serves the whole run: no release for the next tests
        }
    }

    /**
     * A tap on a view of the screen on top, a second after anything before it (the screens ignore taps closer than
     * their fastClick interval, on the wall clock); the hidden tabs hold views with the same ids.
     */
    static void tap(android.app.Activity activity, int id) {
        AppDriver.idle(1000);
        sleep(1000);   // CommonUtil.fastClick reads the wall clock
        // The id is looked up only in the fragment on top. A search of the whole activity could
        // hit a hidden tab's view with the same id.
        View view = AppDriver.topFragment(activity).getView().findViewById(id);
        assertTrue(view.performClick());
        AppDriver.idle(100);   // ButterKnife's click debouncing is let go by a message on the main looper
    }

    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The shown text view under {@code view} whose text is {@code text}, or null. */
    static View find(View view, String text) {
        // A view that is not VISIBLE is skipped together with its children, so text under a hidden
        // tab never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so styled text also matches.
        // The match is whole, not a substring.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        // Searches depth first in child order, so when a text repeats, the earliest view in the
        // tree is returned.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Turns the checked InterruptedException into a test failure, so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }
}
