/*
 * Covers the practise-task page reached from the study tab's right title. openPractiseTasks and
 * choosePlan open that page and wait for its change-count row. choosePlan then sets the first
 * NumberPicker in the picker dialog and confirms, while pauseFirstTask opens the first task's menu
 * and picks the pause item. The tests check the server's study configs: a new daily plan saved, a
 * plan that failed while the backend was down resent from the study tab, one of two tasks paused
 * but not the last, and a book restudied with all its words.
 */
package com.brabevel.study;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.study.FragmentPractiseTask;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.module.SUserUploadDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brabevel.study.StudyHomeTest.sleep;
import static com.brabevel.study.StudyHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The practise tasks: the daily plan of a mode changed, and sent again from the study tab when it did not go out. */
@RunWith(RobolectricTestRunner.class)
public class PractiseTaskTest {

    @Test
    public void changesTheDailyPlanOfAMode() {
        StudyHomeStart start = StudyHomeStart.account("13600000021", "READ", 2);
        TabMainActivity main = start.launch();
        choosePlan(start, main, 20);
        // The picker's 20 must reach the server's READ config as everydayPlan; before the change
        // it is 10, as the upload-failure test shows.
        start.app.runUntil(() -> start.user.studyTypeConfigs.get("READ").getIntValue("everydayPlan") == 20, 10000);
    }

    @Test
    public void sendsAPlanThatFailedToUploadAgainFromTheStudyTab() {
        StudyHomeStart start = StudyHomeStart.account("13600000022", "READ", 2);
        TabMainActivity main = start.launch();
        // The button's label view is taken before the failure so it can be polled after going back
        // to the study tab.
        TextView button = AppDriver.fragment(main, FragmentStudy.class).getView().findViewById(R.id.nowto_study);
        // With down set, the plan's upload cannot succeed; the finally clears it even if a wait
        // times out, so later steps run against a working backend.
        start.app.backend.down = true;
        try {
            choosePlan(start, main, 20);
            main.onBackPressed();
            // the upload failed: the study tab offers to send it again
            start.app.runUntil(() -> AppDriver.topFragment(main) instanceof FragmentStudy
                    && "数据未上传".contentEquals(button.getText()), 15000);
            // The server still holds the old plan of 10.
            assertEquals(10, start.user.studyTypeConfigs.get("READ").getIntValue("everydayPlan"));
        } finally {
            start.app.backend.down = false;
        }
        AppDriver.idle(1000);
        sleep(1000);   // CommonUtil.fastClick reads the wall clock
        // performClick returns true only if a click listener ran.
        assertTrue(AppDriver.fragment(main, FragmentStudy.class).getView().findViewById(R.id.rl_main_btn).performClick());
        // the label is rebuilt a few seconds after the tap, however far the upload got by then: here the main looper
        // stands still until the upload has ended, as on a device whose network is quicker than that wait
        long deadline = System.currentTimeMillis() + AppDriver.MIN_WAIT_MS;
        // Polls the upload manager's pending count every 50 ms on the test thread without running
        // the looper, giving up at MIN_WAIT_MS; e.g. with one pending upload it sleeps until the
        // count is 0 or the deadline passes.
        while (SUserUploadDataManager.getInstance().existNeedUploadAPINum() > 0 && System.currentTimeMillis() < deadline) {
            sleep(50);
        }
        assertEquals(20, start.user.studyTypeConfigs.get("READ").getIntValue("everydayPlan"));
        // Once the upload is through, the label must leave "数据未上传".
        start.app.runUntil(() -> !"数据未上传".contentEquals(button.getText()), 10000);
    }

    @Test
    public void pausesOneOfTwoTrainingTasksButNotTheLast() {
        // The token callback gives the account a second task, LISTEN on book 2 with a plan of 10,
        // beside READ, before launch; the app callback does nothing.
        StudyHomeStart start = StudyHomeStart.account("13600000023", "READ", 2, app -> { }, token ->
                StudyHomeStart.call(com.brabevel.module.STowordsServiceManager.getInstance().getTowordsApiService()
                        .saveUserMultiTypeConfig(StudyHomeStart.form("token", token, "study_type", "LISTEN",
                                "current_book_id", 2, "everyday_plan", 10))));
        TabMainActivity main = start.launch();
        openPractiseTasks(start, main);
        pauseFirstTask(start, main);
        AppDriver.latestDialog().findViewById(R.id.btn_right).performClick();   // 暂停任务
        // Either mode may be listed first, so the wait accepts whichever config had its
        // currentBookId cleared to 0 by the pause.
        start.app.runUntil(() -> start.user.studyTypeConfigs.get("READ").getIntValue("currentBookId") == 0
                || start.user.studyTypeConfigs.get("LISTEN").getIntValue("currentBookId") == 0, 10000);

        // one task is left: it cannot be paused
        AppDriver.idle(1000);
        pauseFirstTask(start, main);
        // With one task left, choosing pause only shows this toast.
        assertEquals("这已经是你最后一组任务啦 无法暂停", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // a paused task is taken up again from the book library
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentPractiseTask.class).getView().findViewById(R.id.tv_open) != null, 10000);
        AppDriver.idle(500);
        // tv_open belongs to the paused task, and tapping it must open the book library.
        assertTrue(AppDriver.fragment(main, FragmentPractiseTask.class).getView().findViewById(R.id.tv_open).performClick());
        start.app.runUntil(() -> AppDriver.fragment(main, com.brabevel.fragment.discovery.book.FragmentBookLibrary.class) != null, 10000);
    }

    @Test
    public void restudiesAMostlyLearnedBookWithAllItsWords() {
        // senseIds(2) lists book 2's words; the first 10 are recorded as studied in READ one day
        // earlier (now minus 86400000 ms) before launch.
        java.util.List<Integer> learned = com.brabevel.standin.Books.senseIds(2).subList(0, 10);   // 10 of its 13 words
        StudyHomeStart start = StudyHomeStart.account("13600000024", "READ", 2, app -> { }, token -> StudyHomeStart.studied(token,
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L)), "READ", learned));
        TabMainActivity main = start.launch();
        openPractiseTasks(start, main);
        // The dialog already on screen is kept so that the wait finds the menu that the tap opens,
        // not an older dialog.
        Dialog before = AppDriver.latestDialog();
        assertTrue(AppDriver.fragment(main, FragmentPractiseTask.class).getView().findViewById(R.id.rl_menu).performClick());
        start.app.runUntil(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog() != before, 10000);
        assertTrue(StudyHomeTest.find(AppDriver.latestDialog().getWindow().getDecorView(), "重新学习本书-清空数据").performClick());
        AppDriver.idle(500);
        AppDriver.latestDialog().findViewById(R.id.btn_right).performClick();   // 重学本书
        // The restudy has reached the server once it records kicked words for the user.
        start.app.runUntil(() -> !start.user.kickedWords.isEmpty(), 10000);
        // the book keeps its 13 words, all to be learned again
        assertEquals(13, com.brabevel.module.SUserWordDataManager.getInstance()
                .getUnLearnSenseIdListByBookId(2, com.brabevel.enums.MMStudyTypeEnum.READ).size());
    }

    private static void openPractiseTasks(StudyHomeStart start, TabMainActivity main) {
        tap(main, R.id.rl_right_title);
        // The fragment can exist before its view is built, so the wait goes down to the
        // change-count row inside that view.
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentPractiseTask.class) != null
                && AppDriver.fragment(main, FragmentPractiseTask.class).getView() != null
                && AppDriver.fragment(main, FragmentPractiseTask.class).getView().findViewById(R.id.rl_change_task_count) != null, 10000);
        AppDriver.idle(500);
    }

    /** The first task's menu, then 暂停训练任务 in it. */
    private static void pauseFirstTask(StudyHomeStart start, TabMainActivity main) {
        Dialog before = AppDriver.latestDialog();
        assertTrue(AppDriver.fragment(main, FragmentPractiseTask.class).getView().findViewById(R.id.rl_menu).performClick());
        start.app.runUntil(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog() != before, 10000);
        // The menu item is matched by its full text, including the part after the dash.
        View pause = StudyHomeTest.find(AppDriver.latestDialog().getWindow().getDecorView(), "暂停训练任务-保留数据");
        assertTrue(pause.performClick());
        AppDriver.idle(500);
    }

    /** From the study tab's practise tasks: the first mode's daily count set to {@code count} in the picker. */
    private static void choosePlan(StudyHomeStart start, TabMainActivity main, int count) {
        tap(main, R.id.rl_right_title);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentPractiseTask.class) != null
                && AppDriver.fragment(main, FragmentPractiseTask.class).getView() != null
                && AppDriver.fragment(main, FragmentPractiseTask.class).getView().findViewById(R.id.rl_change_task_count) != null, 10000);
        AppDriver.idle(500);
        assertTrue(AppDriver.fragment(main, FragmentPractiseTask.class).getView().findViewById(R.id.rl_change_task_count).performClick());
        start.app.runUntil(() -> AppDriver.latestDialog() != null, 10000);
        Dialog picker = AppDriver.latestDialog();
        // The wheel is the first NumberPicker found depth-first from the dialog's decor view.
        NumberPicker wheel = first(picker.getWindow().getDecorView(), NumberPicker.class);
        // The wheel index is count / 5 - 1, so index i stands for 5 × (i + 1); e.g. 20 gives 20 /
        // 5 - 1 = 3.
        wheel.setValue(count / 5 - 1);
        picker.findViewById(R.id.tv_countinue).performClick();
        AppDriver.idle(500);
    }

    /**
     * Searches depth-first and pre-order: the view itself is checked before its children, the
     * children in index order, and null comes back when nothing in the tree matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
