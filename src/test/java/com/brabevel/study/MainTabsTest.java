/*
 * Holds two tests of the main page. The first registers a second account that follows the user
 * before launch, checks that the friends tab badge reads "1", and clicks through the four
 * bottom-bar items from mine back to study. It then checks that the first back press only shows a
 * toast while the second finishes the activity. The second test starts LaunchActivity with a view
 * intent whose external_link query carries an encoded URL, and expects the main activity to end up
 * hosting the web-view fragment.
 */
package com.brabevel.study;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.LaunchActivity;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.fragment.discovery.FragmentEnglish;
import com.brabevel.fragment.group.FragmentFriendCircle;
import com.brabevel.fragment.mine.FragmentMine;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.net.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main page: the four bottom tabs, the unread badge of the friends tab, back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void switchesTabsShowsTheUnreadBadgeAndLeavesOnTheSecondBack() {
        StudyHomeStart start = StudyHomeStart.account("13700000001", "READ", 2);
        // someone follows the user from another phone: a message for the friends tab
        String other = StudyHomeStart.register(start.app, "13700000002", "READ", 2).getString("token");
        StudyHomeStart.call(ApiManager.baseInstance().addFollowRelation(
                StudyHomeStart.form("token", other, "following_user_id", start.user.userId())));
        TabMainActivity main = start.launch();
        RootFragment root = AppDriver.fragment(main, RootFragment.class);
        // Bottom-bar item 2 is the friends tab, and child 1 of that item is its badge, which turns
        // visible once the unread count arrives.
        start.app.runUntil(() -> root.mBottomBar.getItem(2).getChildAt(1).getVisibility() == View.VISIBLE, 10000);
        assertEquals("1", ((TextView) root.mBottomBar.getItem(2).getChildAt(1)).getText().toString());

        root.mBottomBar.getItem(3).performClick();
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentMine.class) != null, 10000);
        // After the switch to mine, the study fragment can no longer be found in the activity.
        assertEquals(null, AppDriver.fragment(main, FragmentStudy.class));
        root.mBottomBar.getItem(2).performClick();
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentFriendCircle.class) != null, 10000);
        root.mBottomBar.getItem(1).performClick();
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentEnglish.class) != null, 10000);
        root.mBottomBar.getItem(0).performClick();
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentStudy.class) != null, 10000);

        main.onBackPressed();
        assertEquals("再按一次退出拓词", ShadowToast.getTextOfLatestToast());
        // isFinishing false proves the first press only warned, and the press right after it is
        // the one that leaves.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void landsOnTheTargetOfALinkThatOpensTheApp() {
        StudyHomeStart start = StudyHomeStart.account("13700000004", "READ", 2);
        // Uri.encode keeps the target's own "://" and "/" inside the external_link parameter, and
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context starts the activity.
        AppDriver.app().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("vocab://open?external_link=" + Uri.encode("https://www.vocab.example/walkthrough")))
                .setComponent(new ComponentName(AppDriver.app(), LaunchActivity.class))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // settle follows the hop from the launcher to the main page; the reached activity is
        // printed in the assertion message if it is not the main one.
        Activity reached = start.app.settle(a -> a instanceof TabMainActivity
                && AppDriver.fragment(a, FragmentForWebView.class) != null);
        assertTrue(String.valueOf(reached), reached instanceof TabMainActivity);
        assertNotNull(AppDriver.fragment(reached, FragmentForWebView.class));
    }
}
