/*
 * Walks a full day's flow to reach the consolidation review. The new-word session is answered
 * right, then closed through its finish dialog and result page. On the study tab, the 巩固 entry
 * opens the ready fragment, whose start button launches ErrorCrashActivity. Before each click,
 * runUntil waits for the next screen to appear. The review must ask the words of the finished task
 * and end on CrashFinishedDialog with a count of three.
 */
package com.brabevel.recite;

import android.app.Dialog;
import android.view.View;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.ErrorCrashActivity;
import com.brabevel.activity.ReciteActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.view.dialog.CrashFinishedDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 查漏补缺: the finished new-word task's 巩固 button asks the task's words again, as a review of its own. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCrashTest {

    @Test
    public void reviewsTheWordsOfAFinishedTask() {
        StudySession s = StudySession.account("13600000012", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        s.answerAllRight(recite);
        StudySession.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_over).performClick();
        // The result panel appears after the tv_over tap, so visibility is polled for up to 10
        // seconds.
        s.app.runUntil(() -> AppDriver.view(recite, R.id.rl_focus_result).getVisibility() == View.VISIBLE, 10000);
        StudySession.pause();
        AppDriver.view(recite, R.id.rl_result_back).performClick();
        s.backToStudyTab();
        // After returning to the tab, the task list is given up to 20 seconds to show the 巩固 text.
        s.app.runUntil(() -> AppDriver.viewWithText(s.main, "巩固") != null, 20000);
        StudySession.pause();
        AppDriver.viewWithText(s.main, "巩固").performClick();
        // Both the fragment and its btn_recite view are required, so the click below never lands
        // on a null view.
        s.app.runUntil(() -> AppDriver.fragment(s.main, FragmentReadyTowords.class) != null
                && AppDriver.view(s.main, R.id.btn_recite) != null, 15000);
        StudySession.pause();
        AppDriver.view(s.main, R.id.btn_recite).performClick();
        s.app.runUntil(() -> s.app.top() instanceof ErrorCrashActivity, 15000);
        ErrorCrashActivity crash = (ErrorCrashActivity) s.app.top();

        List<String> asked = s.answerAllRight(crash);
        // Compared as sets, so order does not matter. The size check then needs three questions
        // over two words, which means one word is asked twice.
        assertEquals(new HashSet<>(Arrays.asList("book", "apple")), new HashSet<>(asked));
        assertEquals(3, asked.size());
        // The latest dialog must be the review's finish dialog, and its texts must report all
        // three words done.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(done), done instanceof CrashFinishedDialog);
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("3个顽固单词已全部查漏补缺"));
        s.close();
    }
}
