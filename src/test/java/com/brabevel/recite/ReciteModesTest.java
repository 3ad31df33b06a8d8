/*
 * Runs the new-word session in the other study types. SENTENCE and FILL_OUT use member accounts,
 * made with the extra true flag; LISTEN and CHOOSE_WORD use plain accounts. Each test checks which
 * words were asked. The mode string goes both to account and to answerAllRight, so the helper
 * answers in the form that mode asks. The SENTENCE and LISTEN tests then finish the session and
 * read the study type back from the backend's word records. The FILL_OUT test goes on into the
 * challenge instead.
 */
package com.brabevel.recite;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.PKActivity;
import com.brabevel.activity.ReciteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/**
 * The other modes of a recite session: the word of a meaning; for members an example sentence with its word marked, a
 * definition with it blanked.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteModesTest {

    @Test
    public void aMemberLearnsNewWordsFromExampleSentences() {
        StudySession s = StudySession.account("13600000015", "SENTENCE", 1, 3, true);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        // Compared as sets: the session must ask exactly book and apple, in any order.
        assertEquals(new HashSet<>(Arrays.asList("book", "apple")), new HashSet<>(s.answerAllRight(recite, "SENTENCE")));
        StudySession.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_over).performClick();
        // Word records arrive after tv_over closes the session, so the wait polls until the first
        // one is there.
        s.app.runUntil(() -> !s.user.wordRecords.isEmpty(), 15000);
        // Any record will do, since its studyType must match the mode the account was made with.
        JSONObject record = s.user.wordRecords.values().iterator().next();
        assertEquals("SENTENCE", record.getString("studyType"));
        s.close();
    }

    @Test
    public void picksTheMeaningOfEachWordHeard() {
        StudySession s = StudySession.account("13600000042", "LISTEN", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        s.options(recite);
        // In LISTEN mode the question line shows this fixed label rather than the word.
        assertEquals("*听发音*", ((TextView) AppDriver.view(recite, R.id.tv_question)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("book", "apple")), new HashSet<>(s.answerAllRight(recite, "LISTEN")));
        StudySession.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_over).performClick();
        s.app.runUntil(() -> !s.user.wordRecords.isEmpty(), 15000);
        assertEquals("LISTEN", s.user.wordRecords.values().iterator().next().getString("studyType"));
        s.close();
    }

    @Test
    public void choosesTheWordOfEachMeaning() {
        StudySession s = StudySession.account("13600000019", "CHOOSE_WORD", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        // CHOOSE_WORD only checks the words asked; the session is not finished.
        assertEquals(new HashSet<>(Arrays.asList("book", "apple")), new HashSet<>(s.answerAllRight(recite, "CHOOSE_WORD")));
        s.close();
    }

    @Test
    public void aMemberFillsOutDefinitionsThenTakesTheFillOutChallenge() {
        StudySession s = StudySession.account("13600000016", "FILL_OUT", 1, 3, true);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        assertEquals(new HashSet<>(Arrays.asList("book", "apple")), new HashSet<>(s.answerAllRight(recite, "FILL_OUT")));
        StudySession.pause();
        // The challenge starts from the finish dialog's tv_challenge rather than tv_over.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_challenge).performClick();
        s.app.runUntil(() -> s.app.top() instanceof PKActivity, 15000);
        PKActivity pk = (PKActivity) s.app.top();
        // answerChallenge returns how many questions were asked. 3 means each word of the day came
        // once, and ll_complete marks the round done.
        assertEquals(3, s.answerChallenge(pk, "FILL_OUT"));
        assertEquals(View.VISIBLE, AppDriver.view(pk, R.id.ll_complete).getVisibility());
        s.close();
    }
}
