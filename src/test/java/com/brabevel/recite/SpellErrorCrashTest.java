/*
 * Spells today's words right, ends the task, and leaves its result page for the study tab, where
 * the 巩固 button opens the spelling review in SpellErrorCrashActivity. In that review the first
 * word is misspelled and the other two are spelled right. The test then expects the dialog that
 * offers another round, with its text counting one word. Each tap is preceded by a pause because
 * the app ignores taps that come too close together.
 */
package com.brabevel.recite;

import android.app.Activity;
import android.app.Dialog;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.SpellErrorCrashActivity;
import com.brabevel.activity.SpellPkActivity;
import com.brabevel.activity.SpellPractiseActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.view.dialog.CrashCotinueDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 查漏补缺 for spelling: the spelled task's 巩固 button; a word misspelled again is left for another round. */
@RunWith(RobolectricTestRunner.class)
public class SpellErrorCrashTest {

    @Test
    public void aWordMisspelledInTheReviewIsLeftForAnotherRound() throws Exception {
        StudySession s = StudySession.account("13600000018", "SPELL", 1, 3, true);
        s.launch();
        SpellPractiseActivity spell = s.startSession(SpellPractiseActivity.class);
        SpellingTest.spellAll(s, spell);
        StudySession.pause();
        // tv_over closes the finished-task dialog without going on, which shows the result page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_over).performClick();
        s.app.runUntil(() -> AppDriver.view(spell, R.id.rl_focus_result).getVisibility() == View.VISIBLE, 10000);
        StudySession.pause();
        // Backs out of the result page; backToStudyTab then also closes the ready page the session
        // was started from.
        AppDriver.view(spell, R.id.rl_result_back).performClick();
        s.backToStudyTab();
        // The 巩固 button shows only after the study tab has loaded again, hence the longer wait.
        s.app.runUntil(() -> AppDriver.viewWithText(s.main, "巩固") != null, 20000);
        StudySession.pause();
        AppDriver.viewWithText(s.main, "巩固").performClick();
        s.app.runUntil(() -> AppDriver.fragment(s.main, FragmentReadyTowords.class) != null
                && AppDriver.view(s.main, R.id.btn_recite) != null, 15000);
        StudySession.pause();
        AppDriver.view(s.main, R.id.btn_recite).performClick();
        s.app.runUntil(() -> s.app.top() instanceof SpellErrorCrashActivity, 15000);
        SpellErrorCrashActivity crash = (SpellErrorCrashActivity) s.app.top();
        // Three rounds, one for each of the three senses of the plan.
        for (int i = 0; i < 3; i++) {
            // Only the first round types xyz, so exactly one word fails the review.
            SpellingTest.spellShown(s, crash, R.id.tv_top_tran, i == 0 ? "xyz" : null);
            StudySession.pause();
            // After an answer, rl_dont_know acts as the continue button.
            AppDriver.view(crash, R.id.rl_dont_know).performClick();
            AppDriver.idle(500);
        }
        s.app.runUntil(SpellingTest::dialogShown, 5000);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof CrashCotinueDialog);
        // The count in this text, 1, matches the single misspelled word.
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("有1个顽固单词未能通过查漏补缺\n继续巩固吧"));
        s.close();
    }
}
