/*
 * Covers three pages opened from a recite session. The answer page's all-senses button opens
 * SearchWordActivity, whose list must show every translation of the asked word. The question
 * page's guide button opens a web guide and marks the guide as visited. The answer page's affix
 * list opens FragmentAffixDetail with the words that share the tapped affix. Each test uses its
 * own account, launches the app and opens ReciteActivity. It then reads the page through
 * ReciteRulesTest's question and answerShown helpers.
 */
package com.brabevel.recite;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.ReciteActivity;
import com.brabevel.activity.SearchWordActivity;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.study.FragmentAffixDetail;
import com.brabevel.fragment.study.FragmentSearchWordNew;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.NetConstants;
import com.brabevel.standin.BookEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dictionary page opened from the answer page of a recite session: all the senses of the word asked. */
@RunWith(RobolectricTestRunner.class)
public class ReciteDictionaryTest {

    @Test
    public void theAnswerPageOpensAllTheSensesOfTheWord() {
        StudySession s = StudySession.account("13600000045", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        ListView options = s.options(recite);
        String word = ReciteRulesTest.question(recite);
        s.choose(options, StudySession.meaningOf(options, word));
        s.app.runUntil(() -> ReciteRulesTest.answerShown(recite), 5000);
        StudySession.pause();
        // The button exists only on the answer page, which is why the question is answered first.
        AppDriver.view(recite, R.id.rl_all_sense).performClick();
        s.app.runUntil(() -> s.app.top() instanceof SearchWordActivity, 10000);
        SearchWordActivity dictionary = (SearchWordActivity) s.app.top();
        FragmentSearchWordNew page = AppDriver.fragment(dictionary, FragmentSearchWordNew.class);
        RecyclerView result = page.getView().findViewById(R.id.rv_result);
        // The adapter is set and filled after the page opens, so the wait needs both a non-null
        // adapter and at least one row.
        s.app.runUntil(() -> result.getAdapter() != null && result.getAdapter().getItemCount() > 0, 10000);
        // laid out on a phone-long screen: every row of the result
        result.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        // The list is measured 1080 wide and up to 8000 tall, then laid out at that height. This
        // makes the RecyclerView bind rows beyond a normal screen so AppDriver.texts can read them
        // all.
        result.layout(0, 0, 1080, result.getMeasuredHeight());
        List<String> texts = AppDriver.texts(dictionary);
        // Every library Sense row for the asked word must have its tran text somewhere on the
        // page. A contains match lets the text sit inside a longer line.
        for (Object o : StudySession.library().getJSONArray("Sense")) {
            JSONObject sense = (JSONObject) o;
            if (sense.getString("word").equals(word)) {
                assertTrue(sense.getString("tran") + " in " + texts,
                        texts.stream().anyMatch(t -> t.contains(sense.getString("tran"))));
            }
        }
        s.close();
    }

    @Test
    public void theQuestionPageOpensItsGuideOnceMarkedVisited() {
        StudySession s = StudySession.account("13600000052", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        s.options(recite);
        // Checked before the tap, so the later true shows that the tap set it.
        assertFalse(SUserCacheDataManager.getInstance().getGuideVisitRecord().isQuestionPageDone());
        StudySession.pause();
        AppDriver.view(recite, R.id.rl_guide).performClick();
        s.app.runUntil(() -> s.app.top() instanceof SearchWordActivity
                && AppDriver.fragment(s.app.top(), FragmentForWebView.class) != null, 10000);
        // The extras are read from the intent of the activity on top. FROM must be 3 and URL the
        // question-page guide constant.
        assertEquals(3, s.app.top().getIntent().getIntExtra("FROM", 0));
        assertEquals(NetConstants.GUIDE_RECITE_QUESTION_PAGE, s.app.top().getIntent().getStringExtra("URL"));
        assertTrue(SUserCacheDataManager.getInstance().getGuideVisitRecord().isQuestionPageDone());
        s.close();
    }

    @Test
    public void theAnswerPageOpensTheWordsSharingAnAffix() {
        // the eighth word of book 1 is one the stand-in splits into affixes (quickly: quick-ly)
        StudySession s = StudySession.account("13600000046", "READ", 1, 8, false, BookEndpoints::buyAffix);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        // word starts as null, so the first pass skips the continue click. Later passes leave the
        // answer page with rl_dont_know before answering the next question.
        String word = null;
        // Up to 10 questions are tried until quickly is asked. If it never comes, the loop stops
        // and the affix checks run on the last word answered.
        for (int i = 0; i < 10 && !"quickly".equals(word); i++) {
            if (word != null) {
                StudySession.pause();
                AppDriver.view(recite, R.id.rl_dont_know).performClick();
                AppDriver.idle(500);
            }
            ListView options = s.options(recite);
            word = ReciteRulesTest.question(recite);
            s.choose(options, StudySession.meaningOf(options, word));
            s.app.runUntil(() -> ReciteRulesTest.answerShown(recite), 5000);
        }
        ListView affixes = AppDriver.view(recite, R.id.lv_affix);
        // its root, its suffix and the associate as a memory row, above the question
        assertEquals(3, affixes.getAdapter().getCount() - affixes.getFooterViewsCount());
        StudySession.pause();
        // Row 1 is taken as the -ly suffix. getView builds that row so performItemClick has a view
        // to pass.
        affixes.performItemClick(affixes.getAdapter().getView(1, null, affixes), 1, 1);   // -ly
        s.app.runUntil(() -> s.app.top() instanceof SearchWordActivity
                && AppDriver.fragment(s.app.top(), FragmentAffixDetail.class) != null, 10000);
        FragmentAffixDetail detail = AppDriver.fragment(s.app.top(), FragmentAffixDetail.class);
        RecyclerView words = detail.getView().findViewById(R.id.rv_affix_word);
        // The affix word list also fills after the page opens, so the wait needs a non-null
        // adapter and at least one row.
        s.app.runUntil(() -> words.getAdapter() != null && words.getAdapter().getItemCount() > 0, 10000);
        assertEquals("quick-ly", ((TextView) detail.getView().findViewById(R.id.tv_word)).getText().toString());
        // The split word heads the page, and three words share the -ly suffix here.
        assertEquals(3, words.getAdapter().getItemCount());   // quick-ly, frequent-ly, gradual-ly

        // the same affix opened by ids for a sense with no affix split (apple): its words still show
        Activity first = s.app.top();
        // A copy of the detail's own intent keeps all its extras and sets only SENSE_ID to 1001,
        // so the same affix is opened for another sense.
        first.startActivity(new Intent(first.getIntent()).putExtra("SENSE_ID", 1001));
        // The s.app.top() != first check makes the wait end on the new activity, not on the one
        // already showing the fragment.
        s.app.runUntil(() -> s.app.top() != first && AppDriver.fragment(s.app.top(), FragmentAffixDetail.class) != null, 10000);
        RecyclerView again = AppDriver.fragment(s.app.top(), FragmentAffixDetail.class).getView().findViewById(R.id.rv_affix_word);
        // Waits for exactly 3 rows, the same count as the first opening.
        s.app.runUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3, 10000);
        s.close();
    }
}
