/*
 * Favourites a word on the answer page of the first question and then finishes the session.
 * Leaving the result page must send the favourite to the backend as a sense of that same word. The
 * word is read from the question before answering. The favourite id recorded on the server is then
 * matched against the library's Sense rows.
 */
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

/** A word favourited on the answer page of a recite session, uploaded when the session page stops. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteInStudyTest {

    @Test
    public void aWordFavouritedDuringStudyIsUploadedWhenTheSessionPageStops() {
        StudySession s = StudySession.account("13600000021", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        ListView options = s.options(recite);
        String word = ReciteRulesTest.question(recite);
        s.choose(options, StudySession.meaningOf(options, word));
        s.app.runUntil(() -> ReciteRulesTest.answerShown(recite), 5000);
        StudySession.pause();
        // The toast is checked at once, as the immediate response to the tap.
        AppDriver.view(recite, R.id.iv_collect).performClick();
        assertEquals("该单词已收藏", ShadowToast.getTextOfLatestToast());
        StudySession.pause();
        // rl_dont_know moves on past the answer page, and the idle lets the next question load
        // before answerAllRight takes over.
        AppDriver.view(recite, R.id.rl_dont_know).performClick();
        AppDriver.idle(500);
        s.answerAllRight(recite);
        StudySession.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_over).performClick();
        s.app.runUntil(() -> AppDriver.view(recite, R.id.rl_focus_result).getVisibility() == View.VISIBLE, 10000);
        StudySession.pause();
        AppDriver.view(recite, R.id.rl_result_back).performClick();   // the page stops: its favourites go up
        // favourites is keyed by sense id. The wait ends at the first entry, and that id is the
        // one checked.
        s.app.runUntil(() -> !s.user.favourites.isEmpty(), 15000);
        int sense = s.user.favourites.keySet().iterator().next();
        // The favourite must be a sense of the asked word, not just any sense, so id and word are
        // matched on the same row.
        assertTrue(word + " " + sense, StudySession.library().getJSONArray("Sense").stream()
                .anyMatch(o -> ((JSONObject) o).getIntValue("id") == sense && ((JSONObject) o).getString("word").equals(word)));
        s.close();
    }
}
