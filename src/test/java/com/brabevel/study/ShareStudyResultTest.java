/*
 * Marks today's task as done from another device for a new account, launches the main page and
 * waits for the result card fragment to open by itself. It then switches the share pager to the
 * task card and finds the "微信好友" entry in the platform list. Clicking its row must bring the
 * not-installed toast and then close the card.
 */
package com.brabevel.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.study.FragmentShareStudyResult;
import com.brabevel.standin.Books;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.brabevel.study.StudyHomeTest.find;
import static com.brabevel.study.StudyHomeTest.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Today's result card: all tasks done opens it, and a share to WeChat, which is not installed, says so and closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShareStudyResultTest {

    @Test
    public void sharesTodaysResultCardToAPlatformThatIsNotInstalled() {
        // The first two words of book 2 make up the task recorded as done.
        List<Integer> words = Books.senseIds(2).subList(0, 2);
        StudyHomeStart start = StudyHomeStart.account("13600000041", "READ", 2, app -> { }, token -> {
            // today's task, done on another phone
            StudyHomeStart.todaysTaskDone(token, words);
        });
        TabMainActivity main = start.launch();
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentShareStudyResult.class) != null
                && AppDriver.fragment(main, FragmentShareStudyResult.class).getView() != null, 15000);
        FragmentShareStudyResult card = AppDriver.fragment(main, FragmentShareStudyResult.class);
        RecyclerView platforms = card.getView().findViewById(R.id.rv_share);
        start.app.runUntil(() -> find(platforms, "微信好友") != null, 10000);
        // the card of today's tasks (the page of the day's picture opens first)
        ((android.support.v4.view.ViewPager) card.getView().findViewById(R.id.vp_share)).setCurrentItem(1);
        // The idles run the looper while the sleep lets real wall-clock time pass as well, before
        // the share tap.
        AppDriver.idle(1000);
        AppDriver.idle(500);
        sleep(600);
        View wechat = find(platforms, "微信好友");
        // The matched text sits inside its platform row, so the loop climbs until the view is a
        // direct child of the platform list.
        while (wechat.getParent() != platforms) {
            wechat = (View) wechat.getParent();
        }
        // performClick returns true only when the row has a click listener.
        assertTrue(wechat.performClick());
        AppDriver.idle(500);
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentShareStudyResult.class) == null, 10000);
    }
}
