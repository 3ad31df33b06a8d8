/*
 * Starts a returning user's launch, stops it on the welcome screen once its skip control is
 * visible, and taps the start-up ad. The tap must finish WelcomeActivity. The test then waits
 * until the main page holds a FragmentForWebView and the backend has counted exactly one browse of
 * ad 1.
 */
package com.brabevel.activity;

import android.app.Activity;
import android.view.View;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.fragment.global.FragmentForWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start-up ad, tapped, opens its target on the main page and is counted as browsed. */
@RunWith(RobolectricTestRunner.class)
public class StartAdTargetTest {

    @Test
    public void theTappedStartAdOpensItsPageOnTheMainPage() {
        AppDriver app = AppDriver.start();
        app.userWhoLoggedInBefore("13700002323", 1, 10);
        Activity welcome = app.launch(a -> a instanceof WelcomeActivity
                && AppDriver.view(a, R.id.ll_skip).getVisibility() == View.VISIBLE);
        assertTrue(String.valueOf(welcome), welcome instanceof WelcomeActivity);

        AppDriver.view(welcome, R.id.img_ad).performClick();
        assertTrue(welcome.isFinishing());
        // getOrDefault keeps the condition false, instead of throwing, until the first browse of
        // ad 1 is recorded; the wait allows 20 s.
        app.runUntil(() -> app.top() instanceof TabMainActivity
                && AppDriver.fragment(app.top(), FragmentForWebView.class) != null
                && app.backend.adBrowses.getOrDefault(1, 0) == 1, 20000);
        assertEquals(1, (int) app.backend.adBrowses.get(1));   // the ad with the H5 target the stand-in serves
    }
}
