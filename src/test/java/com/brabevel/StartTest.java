package com.brabevel;

import android.app.Activity;

import com.brabevel.activity.LoginActivity;
import com.brabevel.activity.TabMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheLoginScreen() {
        AppDriver app = AppDriver.start();
        Activity reached = app.launch(a -> a instanceof LoginActivity);
        System.out.println("reached " + reached + " " + AppDriver.fragments(reached) + " " + AppDriver.texts(reached));
        assertTrue(String.valueOf(reached), reached instanceof LoginActivity);
    }

    @Test
    public void userWhoLoggedInBeforeReachesTheStudyTab() {
        AppDriver app = AppDriver.start();
        app.userWhoLoggedInBefore("13700001111", 1, 10);
        Activity reached = app.launch();
        System.out.println("started " + app.started());
        System.out.println("reached " + reached + " " + AppDriver.fragments(reached) + " " + AppDriver.texts(reached));
        assertTrue(String.valueOf(reached), reached instanceof TabMainActivity);
    }
}
