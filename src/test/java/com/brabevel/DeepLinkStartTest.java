package com.brabevel;

import android.content.Intent;
import android.net.Uri;

import com.brabevel.activity.WelcomeActivity;
import com.brabevel.local.IconicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Part P01: the app opened from a link (LaunchActivity's VIEW filter) keeps what the link carries for the start. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkStartTest {

    @Test
    public void aBookLinkIsKeptAndTheStartGoesOn() {
        AppDriver.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brabevel://open?book_id=12"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Robolectric.buildActivity(LaunchActivity.class, link).setup();

        assertEquals(12, IconicData.getInstance().getBookIdFromShare());
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        IconicData.getInstance().resetIconic();
    }
}
