/*
 * Starts LaunchActivity with a VIEW intent whose query carries a book_id and checks where that id
 * ends up. With no earlier login, the id is held in the IconicData singleton and the next activity
 * started is WelcomeActivity. With a user who logged in before, the start settles on
 * BookDetailActivity with the id as an extra, and IconicData no longer holds it. IconicData is
 * shared across tests, so the first test clears it before it ends.
 */
package com.brabevel;

import android.content.Intent;
import android.net.Uri;

import android.app.Activity;

import com.brabevel.activity.BookDetailActivity;
import com.brabevel.activity.WelcomeActivity;
import com.brabevel.local.IconicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app opened from a link (LaunchActivity's VIEW filter) keeps what the link carries for the start. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkStartTest {

    @Test
    public void aBookLinkIsKeptAndTheStartGoesOn() {
        AppDriver.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brabevel://open?book_id=12"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Robolectric.buildActivity(LaunchActivity.class, link).setup();

        // The query value "12" comes back as the int 12, held until a later screen takes it.
        assertEquals(12, IconicData.getInstance().getBookIdFromShare());
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // Clearing the singleton keeps this held id from reaching the next test, which expects to
        // start from zero.
        IconicData.getInstance().resetIconic();
    }

    @Test
    public void aSignedInUserOpeningABookLinkSeesTheBook() {
        AppDriver app = AppDriver.start();
        app.userWhoLoggedInBefore("13700003434", 1, 10);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brabevel://open?book_id=2"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Robolectric.buildActivity(LaunchActivity.class, link).setup();

        // The predicate names the activity the start should end on; the assertion after it prints
        // the reached activity if the start ends elsewhere.
        Activity reached = app.settle(a -> a instanceof BookDetailActivity);
        assertTrue(String.valueOf(reached), reached instanceof BookDetailActivity);
        assertEquals(2, reached.getIntent().getExtras().getInt("book_id"));
        assertEquals(0, IconicData.getInstance().getBookIdFromShare());   // taken, so not opened again
    }
}
