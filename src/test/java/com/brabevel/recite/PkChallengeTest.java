package com.brabevel.recite;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.PKActivity;
import com.brabevel.activity.ReciteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The daily challenge: opened from the dialog of the finished new words, every word of the day asked once. */
@RunWith(RobolectricTestRunner.class)
public class PkChallengeTest {

    @Test
    public void takesTheDailyChallengeInReadModeAfterTheNewWords() {
        StudySession s = StudySession.account("13600000002", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        s.answerAllRight(recite);
        StudySession.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_challenge).performClick();
        s.app.runUntil(() -> s.app.top() instanceof PKActivity, 15000);
        PKActivity pk = (PKActivity) s.app.top();
        int asked = 0;
        for (int i = 0; i < 10 && AppDriver.view(pk, R.id.ll_complete).getVisibility() != View.VISIBLE; i++) {
            ListView options = s.options(pk);
            String word = ((TextView) AppDriver.view(pk, R.id.tv_question)).getText().toString();
            int right = StudySession.meaningOf(options, word);
            assertTrue(word, right >= 0);
            s.choose(options, right);
            asked++;
            AppDriver.idle(500);
        }
        assertEquals(3, asked);
        assertEquals(View.VISIBLE, AppDriver.view(pk, R.id.ll_complete).getVisibility());
        // a round shorter than the ranked one is kept as extra study time, not on the board
        s.app.runUntil(() -> !s.user.extStudyRecords.isEmpty(), 10000);
        assertTrue(s.user.pkRecords.isEmpty());
        s.close();
    }
}
