package com.brabevel.devil;

import android.app.Activity;
import android.widget.EditText;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.devil.FragmentDevilTakeOff;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentPay4Devil;
import com.brabevel.standin.Backend;
import com.brabevel.standin.DevilEndpoints;
import com.brabevel.standin.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The devil-camp jobs, from the start: the Mine tab's camp entry opens the camp's product page (FragmentDevil). */
@RunWith(RobolectricTestRunner.class)
public class DevilCampTest {

    private AppDriver app;
    private Activity main;
    private DevilEndpoints.State camp;
    private User me;

    /** A user who logged in before opens the camp from the Mine tab; {@code enrolled}: the test's own enrolment. */
    private void openCamp(String phone, boolean enrolled) {
        app = AppDriver.start();
        app.userWhoLoggedInBefore(phone, 1, 10);
        me = app.backend.user(86, phone);
        camp = DevilEndpoints.of(app.backend);
        if (enrolled) {
            camp.enrol(me.userId()).planSet = true;
        }
        main = app.launch(a -> a instanceof TabMainActivity);
        AppDriver.fragment(main, RootFragment.class).mBottomBar.setCurrentItem(3);
        app.settle();
        click(R.id.ll_devil);
        app.runUntil(() -> AppDriver.viewWithText(main, DevilEndpoints.CAMP_NAME) != null, 10000);
        assertNotNull(AppDriver.fragment(main, FragmentDevil.class));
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
    public void productPageOpensThePaymentAndEnrolsNobody() {
        openCamp("13700003001", false);
        click(R.id.tv_open_devil);
        assertNotNull(AppDriver.fragment(main, FragmentPay4Devil.class));
        assertFalse(camp.members.containsKey(me.userId()));
    }

    @Test
    public void memberAsksForADayOffFromTheCampPage() {
        openCamp("13700003002", true);
        click(R.id.iv_devil_punch);
        app.runUntil(() -> AppDriver.fragment(main, FragmentDevilPunch.class) != null, 10000);
        click(R.id.rl_take_off);
        assertNotNull(AppDriver.fragment(main, FragmentDevilTakeOff.class));

        // an empty reason is refused by the screen itself
        click(R.id.tv_right_title);
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());

        ((EditText) view(R.id.et_take_off_reason)).setText("发烧了");
        click(R.id.tv_right_title);
        app.runUntil(() -> "请假成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("发烧了", camp.members.get(me.userId()).leaves.get(Backend.today()));
        assertTrue(AppDriver.fragment(main, FragmentDevilTakeOff.class) == null);
    }
}
