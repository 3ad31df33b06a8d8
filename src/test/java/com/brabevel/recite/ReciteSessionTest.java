package com.brabevel.recite;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.ReciteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The recite session: today's new words of the plan's book, asked in read mode (a word, four meanings). */
@RunWith(RobolectricTestRunner.class)
public class ReciteSessionTest {

    @Test
    public void learnsTodaysNewWordsInReadMode() {
        StudySession s = StudySession.account("13600000001", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        List<String> asked = new ArrayList<>();
        for (int i = 0; i < 12 && !recite.isFinishing(); i++) {
            ListView options = s.options(recite);
            assertEquals(4, options.getAdapter().getCount());
            String word = ((TextView) AppDriver.view(recite, R.id.tv_question)).getText().toString();
            asked.add(word);
            int right = StudySession.meaningOf(options, word);
            assertTrue(word + " " + right, right >= 0);
            s.choose(options, right);
            s.app.runUntil(() -> AppDriver.view(recite, R.id.rl_answer_area).getVisibility() == View.VISIBLE, 5000);
            System.out.println("ANSWER " + word + " " + AppDriver.texts(recite));
            StudySession.pause();
            AppDriver.view(recite, R.id.rl_dont_know).performClick();
            AppDriver.idle(500);
        }
        System.out.println("ASKED " + asked + " records " + s.user.wordRecords);
    }
}
