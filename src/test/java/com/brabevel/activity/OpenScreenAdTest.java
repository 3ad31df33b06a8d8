package com.brabevel.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.bean.SysAdInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Unreached: OpenScreenAdActivity (nothing starts it) opens as its code reads its intent, with a
 * start-up ad the stand-in serves, and the ad can be skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenScreenAdTest {

    @Test
    public void anAdIsShownWithItsCountdownAndSkipped() {
        AppDriver.start();
        SysAdInfo ad = new SysAdInfo();
        ad.setId(1);
        ad.setSysAdType("APP_START");
        ad.setSysAdTarget("H5");
        ad.setPicUrl("http://res.vocab.example/img/ad/app_start_1.png");
        ad.setPageUrl("https://www.vocab.example/walkthrough");
        // the task it opens in, as ActivityManager reports it (BaseActivity reads the top activity)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(AppDriver.app(), OpenScreenAdActivity.class);
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        OpenScreenAdActivity screen = Robolectric.buildActivity(OpenScreenAdActivity.class,
                new Intent(AppDriver.app(), OpenScreenAdActivity.class).putExtra("SysAdInfo", ad)).setup().get();
        AppDriver.idle(10);

        assertEquals(View.VISIBLE, AppDriver.view(screen, R.id.ll_skip).getVisibility());
        AppDriver.view(screen, R.id.ll_skip).performClick();
        assertTrue(screen.isFinishing());
    }
}
