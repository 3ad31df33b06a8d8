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
import com.brabevel.net.ApiManager;
import com.brabevel.net.ToWordsApi;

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
        challenge(s);
        // a round shorter than the ranked one is kept as extra study time, not on the board
        s.app.runUntil(() -> !s.user.extStudyRecords.isEmpty(), 10000);
        assertTrue(s.user.pkRecords.isEmpty());
        s.close();
    }

    @Test
    public void theRankListShowsTodaysBoardFromTheResultPage() {
        StudySession s = StudySession.account("13600000013", "READ", 1, 3);
        // another learner finished a ranked round today
        ToWordsApi api = ApiManager.baseInstance();
        StudySession.call(api.getSimVerifyCode(StudySession.form("mobile_phone", "13600000014")));
        String token = StudySession.call(api.registerAndLogin(StudySession.form("mobile_phone", "13600000014", "country_code", 86,
                "sim_verify_code", s.app.backend.smsSentTo(86, "13600000014")))).getJSONObject("result").getString("token");
        StudySession.call(api.savePkData(StudySession.form("token", token, "study_type", "READ", "right_num", 38,
                "error_num", 2, "cost_time", 300, "finish_time", "")));
        String rival = s.app.backend.user(86, "13600000014").userName;
        PKActivity pk = challenge(s);
        StudySession.pause();
        AppDriver.view(pk, R.id.tv_rank_list).performClick();
        s.app.runUntil(() -> AppDriver.fragment(pk, FragmentPkRankList.class) != null
                && AppDriver.texts(pk).contains(rival), 15000);
        RecyclerView board = AppDriver.fragment(pk, FragmentPkRankList.class).getView().findViewById(R.id.rv_pk);
        assertEquals(View.VISIBLE, board.getVisibility());
        s.close();
    }

    @Test
    public void leavingTheAppDuringTheReadyCountdownEndsTheRoundOnTheResultPage() {
        StudySession s = StudySession.account("13600000071", "READ", 1, 3);
        PKActivity pk = toChallenge(s);
        assertEquals(View.VISIBLE, AppDriver.view(pk, R.id.rl_ready_anim).getVisibility());
        // the home button during 3-2-1: the round ends as not completed, and stays ended once the intro is over
        s.app.toBackgroundAndBack();
        AppDriver.idle(3000);
        assertEquals(View.VISIBLE, AppDriver.view(pk, R.id.sv).getVisibility());
        assertEquals(View.GONE, AppDriver.view(pk, R.id.ll_pk).getVisibility());
        assertEquals(View.GONE, AppDriver.view(pk, R.id.rl_ready_anim).getVisibility());
        // back leaves the result page
        pk.onBackPressed();
        assertTrue(pk.isFinishing());
        s.close();
    }

    /** The new words answered, then the challenge from the finished-task dialog. */
    static PKActivity toChallenge(StudySession s) {
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        s.answerAllRight(recite);
        StudySession.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_challenge).performClick();
        s.app.runUntil(() -> s.app.top() instanceof PKActivity, 15000);
        return (PKActivity) s.app.top();
    }

    /** The new words answered, then the challenge from the finished-task dialog, every word answered right. */
    static PKActivity challenge(StudySession s) {
        PKActivity pk = toChallenge(s);
        int asked = s.answerChallenge(pk, "READ");
        assertEquals(3, asked);
        assertEquals(View.VISIBLE, AppDriver.view(pk, R.id.ll_complete).getVisibility());
        return pk;
    }
}
