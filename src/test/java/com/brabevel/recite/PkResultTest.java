/*
 * Replays the challenge through PkChallengeTest.challenge, leaves its result page, and reopens the
 * last result from the study tab. With every task of the day then finished,
 * FragmentShareStudyResult shows first. It must be closed before the tab is searched for the 挑战结果
 * row. The reopened detail is expected to read 3 of 3 right and 100%.
 */
package com.brabevel.recite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.PKActivity;
import com.brabevel.activity.ReciteActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.study.FragmentPkRankList;
import com.brabevel.fragment.study.FragmentPkResultDetial;
import com.brabevel.fragment.study.FragmentShareStudyResult;
import com.brabevel.net.ApiManager;
import com.brabevel.net.ToWordsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The last challenge result, opened again from the finished challenge task of the study tab. */
@RunWith(RobolectricTestRunner.class)
public class PkResultTest {

    @Test
    public void theLastChallengeResultOpensFromTheFinishedChallengeTask() {
        StudySession s = StudySession.account("13600000020", "READ", 1, 3);
        PKActivity pk = PkChallengeTest.challenge(s);
        StudySession.pause();
        AppDriver.view(pk, R.id.rl_result_back).performClick();
        // the day's tasks all done: the share page of the day's study shows first; closed by its back button
        s.app.runUntil(() -> s.app.top() instanceof TabMainActivity
                && AppDriver.fragment(s.app.top(), FragmentShareStudyResult.class) != null, 10000);
        // s.main is set to the activity now on top, because the lookups that follow search s.main.
        s.main = (TabMainActivity) s.app.top();
        StudySession.pause();
        AppDriver.fragment(s.main, FragmentShareStudyResult.class).getView().findViewById(R.id.rl_result_back).performClick();
        // Waits until the share fragment is gone before switching to the study tab.
        s.app.runUntil(() -> AppDriver.fragment(s.main, FragmentShareStudyResult.class) == null, 10000);
        s.backToStudyTab();
        s.app.runUntil(() -> AppDriver.viewWithText(s.main, "挑战结果") != null, 20000);
        View row = AppDriver.viewWithText(s.main, "挑战结果");
        // Climbs from the matched text to the first ancestor that contains rl_task_info. That
        // ancestor is the row whose click opens the detail.
        while (row.findViewById(R.id.rl_task_info) == null) {
            row = (View) row.getParent();
        }
        StudySession.pause();
        row.findViewById(R.id.rl_task_info).performClick();   // the finished challenge's row
        // Both must hold: the detail fragment, and its 答对 3/3 line for the three challenge words
        // all answered right.
        s.app.runUntil(() -> AppDriver.fragment(s.main, FragmentPkResultDetial.class) != null
                && AppDriver.texts(s.main).contains("答对 3/3"), 15000);
        // Three right out of three gives the 100% shown.
        assertTrue(AppDriver.texts(s.main).toString(), AppDriver.texts(s.main).contains("100%"));
        s.close();
    }
}
