package com.brabevel.recite;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.ReciteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules a recite session rests on: a wrong answer is asked again, a regret, the per-question countdown; the word
 * card of the answer page.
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
        s.choose(options, (right + 1) % options.getAdapter().getCount());
        s.app.runUntil(() -> answerShown(recite), 5000);
        assertTrue(AppDriver.texts(recite).contains(recite.getString(R.string.regret_wrong)));
        // the word card of the answer page: an example sentence of the word, its mark taken out
        assertTrue(AppDriver.texts(recite).toString(), AppDriver.texts(recite).stream().anyMatch(t -> examplesOf(word).contains(t)));

        StudySession.pause();
        AppDriver.view(recite, R.id.rl_dont_know).performClick();   // 答错了，继续: the same word again
        s.app.runUntil(() -> !answerShown(recite), 5000);
        assertEquals(word, question(recite));

        s.choose(options, StudySession.meaningOf(options, word));
        s.app.runUntil(() -> answerShown(recite), 5000);
        StudySession.pause();
        AppDriver.view(recite, R.id.rl_function).performClick();   // 后悔了，我答对了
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
        for (int i = 0; i < 40 && !answerShown(recite); i++) {
            AppDriver.idle(1000);
        }
        assertTrue(answerShown(recite));
        assertTrue(AppDriver.texts(recite).contains(recite.getString(R.string.wrong_recite_continue)));
        s.close();
    }


    private static List<String> examplesOf(String word) {
        List<String> examples = new ArrayList<>();
        for (Object o : StudySession.library().getJSONArray("Sense")) {
            if (((JSONObject) o).getString("word").equals(word)) {
                examples.add(((JSONObject) o).getString("example_ex").replaceAll("</?c>", ""));
            }
        }
        return examples;
    }

    static boolean answerShown(ReciteActivity recite) {
        return AppDriver.view(recite, R.id.rl_answer_area).getVisibility() == View.VISIBLE;
    }

    static String question(ReciteActivity recite) {
        return ((TextView) AppDriver.view(recite, R.id.tv_question)).getText().toString();
    }
}
