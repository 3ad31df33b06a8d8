package com.brabevel.mine;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.fragment.medal.FragmentMedalDetail;
import com.brabevel.fragment.medal.FragmentMedalDialog;
import com.brabevel.fragment.medal.FragmentMyMedal;
import com.brabevel.fragment.medal.FragmentShareMedal;
import com.brabevel.standin.StudyHomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;

/** Medals: the wall, a won medal's detail and its share page, the new-medal pop-up, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MedalJobsTest {

    private final MineDriver d = new MineDriver();

    @Test
    public void aWonMedalShowsItsDetailAndSharingWithoutTheAppGoesBack() {
        // the user learned 600 words: the stages 100 and 500 of 突破自我; 初入江湖 is won too, but it is no medal of the wall
        d.startOnMineTab("13766000501", user -> {
            user.medalValues.put("STUDY_WORDS", 600);
            user.medalValues.put("ENTERLAKE", 1);
        });
        d.until(() -> "2枚".equals(((android.widget.TextView) d.view(R.id.tv_medal_count)).getText().toString()));
        d.click(R.id.ll_medal);
        d.await(FragmentMyMedal.class);
        d.until(() -> d.showsPart("共赢得2枚"));
        RecyclerView wall = d.view(R.id.rv_medal_1);
        d.until(() -> wall.getLayoutManager().findViewByPosition(0) != null);
        d.click(wall.getLayoutManager().findViewByPosition(0).findViewById(R.id.item));
        d.await(FragmentMedalDetail.class);
        // the last stage won, on the day the server saw it reached
        String today = new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date());
        d.until(() -> d.showsPart("突破自我·500"));
        d.until(() -> d.shows(today + "赢得"));
        d.click(R.id.tv_share);
        d.await(FragmentShareMedal.class);
        d.until(() -> d.showsPart("恭喜你赢得新勋章"));
        d.until(() -> d.shows(today + "赢得"));
        // the share board: WeChat is not installed, the share fails and the page closes
        d.until(() -> MineDriver.latestPopup() != null && MineDriver.latestPopup().isShowing());
        RecyclerView platforms = MineDriver.latestPopup().getContentView().findViewById(R.id.rv_share);
        d.until(() -> platforms.getLayoutManager().findViewByPosition(0) != null);
        d.click(platforms.getLayoutManager().findViewByPosition(0));
        d.await(FragmentMedalDetail.class);
        assertNull(com.brabevel.AppDriver.fragment(d.app.top(), FragmentShareMedal.class));
    }

    @Test
    public void aNewMedalPopsUpAtTheStartAndOpensItsSharePage() {
        d.launch("13766000502", user -> {
            JSONObject medal = new JSONObject();
            medal.put("reminderType", "MEDAL");
            JSONArray gained = new JSONArray();
            gained.add("STUDY_WORDS,100");
            medal.put("gainList", gained);
            StudyHomeEndpoints.state(d.backend).remind(user, medal);
        });
        d.await(FragmentMedalDialog.class);
        d.until(() -> d.showsPart("突破自我·100"));
        d.click(R.id.tv_share);
        d.await(FragmentShareMedal.class);
        d.until(() -> d.showsPart("恭喜你赢得新勋章"));

        // back, the pop-up closed: choosing 我的 asks for new medals again, and this one does not come back
        d.app.top().onBackPressed();
        d.await(FragmentMedalDialog.class);
        d.click(R.id.close_medal);
        d.click(d.await(com.brabevel.base.RootFragment.class).mBottomBar.getItem(3));
        d.await(com.brabevel.fragment.mine.FragmentMine.class);
        d.idle(2000);
        assertNull(com.brabevel.AppDriver.fragment(d.app.top(), FragmentMedalDialog.class));
    }
}
