package com.brabevel;

import android.app.Activity;

import com.brabevel.activity.LoginActivity;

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
}
