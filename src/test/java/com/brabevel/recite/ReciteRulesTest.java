/*
 * Exercises the rules inside a READ recite session. A wrong answer and a regret both bring the
 * same word back, and an expired countdown or not sure counts as wrong. The progress line counts
 * right answers, the focus clock shows a tip at the chosen time, and tapping the answer page's
 * word plays its audio. Each test answers through StudySession and reads the page through the
 * question and answerShown helpers at the bottom, which other test classes in the package call
 * too. Time moves only through AppDriver.idle, so one-second idle loops drive both the countdown
 * and the clock.
 */
package com.brabevel.recite;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.ReciteActivity;
import com.brabevel.module.SAudioFileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules a recite session rests on: a wrong answer is asked again, a regret, the per-question countdown, not sure,
 * the progress and the focus clock; the word card of the answer page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteRulesTest {

    @Test
    public void aWrongAnswerIsAskedAgainAndARegretCountsTheRightOneAsWrong() {
        StudySession s = StudySession.account("13600000003", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        ListView options = s.options(recite);
        String word = question(recite);
        int right = StudySession.meaningOf(options, word);
        // (right + 1) modulo the option count picks the next option, wrapping around. With four
        // options and the right one at 3, this chooses 0. It is a different option whenever there
        // are at least two.
        s.choose(options, (right + 1) % options.getAdapter().getCount());
        s.app.runUntil(() -> answerShown(recite), 5000);
        assertTrue(AppDriver.texts(recite).contains(recite.getString(R.string.regret_wrong)));
        // the word card of the answer page: an example sentence of the word, its mark taken out
        assertTrue(AppDriver.texts(recite).toString(), AppDriver.texts(recite).stream().anyMatch(t -> examplesOf(word).contains(t)));

        StudySession.pause();
        AppDriver.view(recite, R.id.rl_dont_know).performClick();   // 答错了，继续: the same word again
        s.app.runUntil(() -> !answerShown(recite), 5000);
        // The wrong answer brings the same word straight back as the next question.
        assertEquals(word, question(recite));

        s.choose(options, StudySession.meaningOf(options, word));
        s.app.runUntil(() -> answerShown(recite), 5000);
        StudySession.pause();
        AppDriver.view(recite, R.id.rl_function).performClick();   // 后悔了，我答对了
        // After a right answer, the regret button's toast says the last answer was recorded as
        // wrong, and the word is asked again.
        assertEquals("上次作答已记为答错", ShadowToast.getTextOfLatestToast());
        s.app.runUntil(() -> !answerShown(recite), 5000);
        assertEquals(word, question(recite));
        s.close();
    }

    @Test
    public void theCountdownRunningOutShowsTheAnswerAsWrong() {
        StudySession s = StudySession.account("13600000004", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        s.options(recite);
        // Idles one second at a time for up to 40 seconds, until the countdown shows the answer
        // page by itself.
        for (int i = 0; i < 40 && !answerShown(recite); i++) {
            AppDriver.idle(1000);
        }
        assertTrue(answerShown(recite));
        // With no option chosen, the answer page carries the wrong-answer continue text.
        assertTrue(AppDriver.texts(recite).contains(recite.getString(R.string.wrong_recite_continue)));
        s.close();
    }


    @Test
    public void notSureCountsAsWrongAndTheProgressCountsTheWordsAnsweredRight() {
        StudySession s = StudySession.account("13600000047", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        ListView options = s.options(recite);
        TextView progress = AppDriver.view(recite, R.id.tv_task_progress);
        // It starts at 0/0/3: nothing finished, nothing right, three words today.
        assertEquals("0/0/3", progress.getText().toString());   // finished / answered right / today's words
        String word = question(recite);
        StudySession.pause();
        AppDriver.view(recite, R.id.rl_dont_know).performClick();   // 不确定
        s.app.runUntil(() -> answerShown(recite), 5000);
        assertTrue(AppDriver.texts(recite).contains("答错 请快速巩固"));
        StudySession.pause();
        AppDriver.view(recite, R.id.rl_dont_know).performClick();
        s.app.runUntil(() -> !answerShown(recite), 5000);
        // After not sure and continue, the line stays 0/0/3 and the same word is asked again.
        assertEquals("0/0/3", progress.getText().toString());
        assertEquals(word, question(recite));

        s.choose(options, StudySession.meaningOf(options, word));
        s.app.runUntil(() -> answerShown(recite), 5000);
        StudySession.pause();
        AppDriver.view(recite, R.id.rl_dont_know).performClick();
        s.app.runUntil(() -> !answerShown(recite), 5000);
        // The right answer on the retry raises only the middle figure, to 1; the first stays 0.
        assertEquals("0/1/3", progress.getText().toString());
        s.close();
    }

    @Test
    public void theFocusClockTellsWhenTheTimeChosenOnTheReadyPageIsReached() {
        StudySession s = StudySession.account("13600000048", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);   // the ready page's time: 5 minutes, its first
        s.options(recite);
        TextView clock = AppDriver.view(recite, R.id.tv_timer);
        // tipsPopupWindow is read by reflection and polled after each second.
        PopupWindow tips = ReflectionHelpers.getField(recite, "tipsPopupWindow");
        String shown = null;
        // questions left to their countdown, each answer page passed on: the clock runs on
        for (int i = 0; i < 400 && shown == null; i++) {
            // Each answer page is left with rl_dont_know, so questions keep coming while the clock
            // runs.
            if (answerShown(recite)) {
                StudySession.pause();
                AppDriver.view(recite, R.id.rl_dont_know).performClick();
            }
            // One second per pass, up to 400 passes, well over the 300 seconds of the five-minute
            // goal.
            AppDriver.idle(1000);
            if (tips.isShowing()) {
                shown = ((TextView) tips.getContentView().findViewById(R.id.tv_tips_content)).getText().toString();
            }
        }
        assertEquals("5分钟专注目标达成！", shown);
        // When the tip shows, the clock reads 05:00 out of 05:00.
        assertEquals("05:00/05:00", clock.getText().toString());
        s.close();
    }

    @Test
    public void aTapOnTheWordOfTheAnswerPagePlaysItsAudio() {
        StudySession s = StudySession.account("13600000050", "READ", 1, 3);
        // Every media source reports 5000 ms, so a play that started ends within the 6 seconds
        // idled below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        ListView options = s.options(recite);
        s.choose(options, StudySession.meaningOf(options, question(recite)));
        s.app.runUntil(() -> answerShown(recite), 5000);
        AppDriver.idle(6000);   // the word played by itself as the page came: done
        MediaPlayer player = ReflectionHelpers.getField(SAudioFileManager.getInstance(), "mediaPlayer");
        // The player must no longer be STARTED after the automatic play, so a later STARTED state
        // can only come from the tap.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        View word = AppDriver.view(recite, R.id.tv_question);
        // Climbs from tv_question to the child of lv_affix that holds it, which is the list row
        // the tap goes to.
        while (word.getParent() != AppDriver.view(recite, R.id.lv_affix)) {
            word = (View) word.getParent();
        }
        StudySession.pause();
        word.performClick();
        s.app.runUntil(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED, 5000);
        s.close();
    }

    /**
     * Gathers the example_ex of every Sense row for the word, with each <c> and </c> tag removed.
     * A word with no rows gives an empty list.
     */
    private static List<String> examplesOf(String word) {
        List<String> examples = new ArrayList<>();
        for (Object o : StudySession.library().getJSONArray("Sense")) {
            if (((JSONObject) o).getString("word").equals(word)) {
                examples.add(((JSONObject) o).getString("example_ex").replaceAll("</?c>", ""));
            }
        }
        return examples;
    }

    /**
     * True once the answer area is visible, which is the signal used to wait for each answer page.
     */
    static boolean answerShown(ReciteActivity recite) {
        return AppDriver.view(recite, R.id.rl_answer_area).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the text shown in tv_question. In LISTEN mode this is the fixed listening label, not
     * the word.
     */
    static String question(ReciteActivity recite) {
        return ((TextView) AppDriver.view(recite, R.id.tv_question)).getText().toString();
    }
}
