package com.brabevel.deskmate;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.fragment.deskmate.FragmentBuyDeskmateMoney;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.deskmate.FragmentPromise;
import com.brabevel.standin.DeskmateEndpoints;
import com.brabevel.standin.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The deskmate jobs, from the start: the Mine tab's 我的同桌 entry opens FragmentMyDeskmate. */
@RunWith(RobolectricTestRunner.class)
public class DeskmateTest {

    private AppDriver app;
    private Activity main;
    private DeskmateEndpoints.State deskmates;
    private User me;
    private User deskmate;

    /** A user who logged in before; the stand-in's second user asked to be their deskmate. */
    private void start(String phone, boolean deedBought) {
        app = AppDriver.start();
        app.userWhoLoggedInBefore(phone, 1, 10);
        me = app.backend.user(86, phone);
        deskmate = app.backend.user(86, DeskmateEndpoints.DESKMATE_PHONE);
        deskmates = DeskmateEndpoints.of(app.backend);
        deskmates.apply(deskmate.userId(), me.userId());
        if (deedBought) {
            deskmates.deedUsers.add(me.userId());   // the test's own purchase: the billing stand-in sells nothing
        }
        main = app.launch(a -> a instanceof TabMainActivity);
        AppDriver.fragment(main, RootFragment.class).mBottomBar.setCurrentItem(3);
        app.settle();
        click(R.id.ll_deskmate);
        app.runUntil(() -> AppDriver.viewWithText(main, DeskmateEndpoints.DESKMATE_NAME) != null, 10000);
    }

    /** Taps the view on the screen in front (the top fragment's, else the activity's). */
    private void click(int id) {
        view(id).performClick();
        app.settle();
    }

    private android.view.View view(int id) {
        android.support.v4.app.Fragment top = AppDriver.topFragment(main);
        android.view.View v = top == null || top.getView() == null ? null : top.getView().findViewById(id);
        return v != null ? v : AppDriver.view(main, id);
    }

    @Test
    public void acceptsTheRequestThenSendsOneNote() {
        start("13700002001", true);
        assertNotNull(AppDriver.fragment(main, FragmentMyDeskmate.class));
        click(R.id.tv_apply_accept);
        assertNotNull(AppDriver.fragment(main, FragmentPromise.class));
        click(R.id.tv_promise_success);
        app.runUntil(() -> AppDriver.view(main, R.id.send_note_to_my_deskmate) != null
                && AppDriver.view(main, R.id.send_note_to_my_deskmate).isShown(), 10000);
        assertEquals(deskmate.userId(), deskmates.partnershipOf(me.userId()).other(me.userId()));

        click(R.id.send_note_to_my_deskmate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_note_content)).setText("明天一起打卡");
        dialog.findViewById(R.id.tv_right).performClick();
        app.runUntil(() -> !deskmates.partnershipOf(me.userId()).notes.isEmpty(), 10000);
        app.runUntil(() -> AppDriver.viewWithText(main, "明天一起打卡") != null, 10000);

        // a second note the same day: the app's own flag stops it
        click(R.id.send_note_to_my_deskmate);
        assertEquals(main.getString(R.string.has_sent_note), ShadowToast.getTextOfLatestToast());
        assertEquals(1, deskmates.partnershipOf(me.userId()).notes.size());
    }

    @Test
    public void acceptingWithoutTheDeedMoneyOpensItsPurchase() {
        start("13700002002", false);
        click(R.id.tv_apply_accept);
        assertNotNull(AppDriver.fragment(main, FragmentBuyDeskmateMoney.class));
        assertNull(deskmates.partnershipOf(me.userId()));
    }
}
