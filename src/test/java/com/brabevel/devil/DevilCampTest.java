package com.brabevel.devil;

import android.widget.EditText;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.fragment.devil.FragmentDevilCourse;
import com.brabevel.fragment.devil.FragmentDevilPlanSetStep1;
import com.brabevel.fragment.devil.FragmentDevilPlanSetStep2;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.devil.FragmentDevilShare;
import com.brabevel.fragment.devil.FragmentDevilTakeOff;
import com.brabevel.fragment.devil.FragmentTeacherWeChat;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentPay4Devil;
import com.brabevel.fragment.global.FragmentPay4TrialDevil;
import com.brabevel.fragment.global.FragmentTrialDevilCamp;
import com.brabevel.standin.Backend;
import com.brabevel.standin.DevilEndpoints;
import com.brabevel.standin.PlusEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The devil-camp jobs, from the start: the Mine tab's camp entry opens the camp's product page (FragmentDevil), or for a
 * member the member's camp page (FragmentDevilPunch).
 */
@RunWith(RobolectricTestRunner.class)
public class DevilCampTest {

    private CampDriver d;
    private DevilEndpoints.State camp;

    /** A user who logged in before opens the camp from the Mine tab; {@code member}: the test's own enrolment. */
    private DevilEndpoints.Member openCamp(String phone, boolean member) {
        d = CampDriver.start(phone);
        camp = DevilEndpoints.of(d.app.backend);
        DevilEndpoints.Member m = null;
        if (member) {
            m = camp.enrol(d.me.userId());
            m.planSet = true;
        }
        return m;
    }

    private void launch() {
        d.launchAndOpen(R.id.ll_devil);
        d.untilShown(DevilEndpoints.CAMP_NAME);
        assertNotNull(AppDriver.fragment(d.main, FragmentDevil.class));
    }

    /** A member from the start: the Mine tab's camp entry opens the member's camp page, loaded. */
    private FragmentDevilPunch punch() {
        d.launchAndOpen(R.id.ll_devil);
        return campPage();
    }

    /** The member's camp page, loaded, with no product page on the way. */
    private FragmentDevilPunch campPage() {
        FragmentDevilPunch page = d.until(FragmentDevilPunch.class);
        d.app.runUntil(() -> d.text(R.id.tv_devil_name).length() > 0, 10000);
        assertTrue(((android.support.v4.app.FragmentActivity) d.main).getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof FragmentDevil));
        return page;
    }

    @After
    public void tearDown() {
        if (d != null) {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void productPageOpensThePaymentWithTheCouponAndEnrolsNobody() {
        openCamp("13700003001", false);
        PlusEndpoints.grantCoupon(d.app.backend, d.me, "DEVIL_CAMP", 30);
        launch();
        d.click(R.id.tv_open_devil);
        d.until(FragmentPay4Devil.class);
        d.untilShown("¥169");
        assertEquals("-¥30", d.text(R.id.tv_coupon));

        d.click(R.id.tv_open_devil);   // pays: the payment answers unpaid
        assertFalse(camp.members.containsKey(d.me.userId()));
    }

    @Test
    public void leavingTheProductPageOffersTheTrialCampWhosePaymentEnrolsNobody() {
        openCamp("13700003003", false);
        launch();
        d.click(R.id.rl_back_base);
        d.tap(AppDriver.latestDialog().findViewById(R.id.iv_content));
        d.until(FragmentTrialDevilCamp.class);
        d.click(R.id.tv_go_buy);
        d.until(FragmentPay4TrialDevil.class);
        // Alipay (the fourth row, after the head, 支付方式 and WeChat), then buy: the server opens the order unpaid
        android.support.v7.widget.RecyclerView rows = d.view(R.id.rv_list);
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        d.tap(rows.getLayoutManager().findViewByPosition(3));
        d.click(R.id.tv_buy);
        d.app.runUntil(() -> PlusEndpoints.orderIds(d.app.backend, d.me).size() == 1, 10000);
        assertFalse(camp.members.containsKey(d.me.userId()));
    }

    @Test
    public void anEndedTrialWithEveryDayCheckedInGivesTheDepositBack() {
        DevilEndpoints.Member m = openCamp("13700003004", true);
        m.trial = true;
        for (int i = 1; i <= 3; i++) {
            d.me.dcStatusDates.add(daysAgo(i));
        }
        punch();
        assertEquals("3天体验营", d.text(R.id.tv_title));
        assertEquals("契约金剩余9.9元", d.text(R.id.tv_deposit_for_trial));
        d.click(R.id.tv_trial_devil_refund);
        d.app.runUntil(() -> m.refunded, 10000);
        d.untilShown("契约金剩余0元");
    }

    @Test
    public void aMemberWhoCheckedInTodayReadsTheCampPostsAndSharesTheDayCard() {
        openCamp("13700003005", true);
        d.me.dcStatusDates.add(Backend.today());   // today's tasks done (the study page's upload)
        d.post(d.otherUser("13700003105"), "魔鬼营第四天，坚持住", 53);
        d.launchOnMine();
        assertEquals("打卡1天", d.text(R.id.tv_devil_count));   // the Mine tab counts the member's check-ins
        d.click(R.id.ll_devil);
        campPage();
        d.untilShowing("魔鬼营第四天，坚持住");
        assertEquals("太棒了！今日训练已完成", d.text(R.id.tv_complete_status));
        assertEquals("第4天", d.text(R.id.tv_devil_progress));
        assertEquals("完成1天", d.text(R.id.tv_complete_day_num));
        assertEquals("未完成3天", d.text(R.id.tv_unfinished_day_num));

        // storage granted before: the share page asks for it to save the card
        org.robolectric.Shadows.shadowOf(AppDriver.app()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.click(R.id.tv_share);
        d.until(FragmentDevilShare.class);
    }

    @Test
    public void aNewMemberSetsTheTrainingModeAndCampSizeOnce() {
        DevilEndpoints.Member m = openCamp("13700003006", true);
        m.planSet = false;
        d.launchAndOpen(R.id.ll_devil);
        d.until(FragmentTeacherWeChat.class);   // a plan not set up yet: the teacher's page with its set-up button
        d.click(R.id.tv_go_set_plan);
        d.until(FragmentDevilPlanSetStep1.class);
        d.click(R.id.tv_confirm_setting);   // no mode chosen: stays
        assertTrue(AppDriver.topFragment(d.main) instanceof FragmentDevilPlanSetStep1);
        d.click(R.id.ll_spell);
        d.click(R.id.tv_confirm_setting);
        d.until(FragmentDevilPlanSetStep2.class);
        d.click(R.id.ll_half_devil);
        d.click(R.id.tv_confirm_setting);
        d.app.runUntil(() -> m.planSet, 10000);
        assertEquals(30, m.studyPlan);
        assertEquals("SPELL", m.studyType);
        assertFalse(m.planUpdated);

        // changed once more from the camp page (the Mine tab's entry again), then no more
        d.app.settle();
        d.click(R.id.ll_devil);
        campPage();
        d.click(R.id.rl_modify_practice_plan);
        d.until(FragmentDevilPlanSetStep1.class);
        d.click(R.id.ll_context);
        d.click(R.id.tv_confirm_setting);
        d.until(FragmentDevilPlanSetStep2.class);
        d.click(R.id.ll_mini_devil);
        d.click(R.id.tv_confirm_setting);
        d.app.runUntil(() -> m.planUpdated, 10000);
        d.app.settle();
        d.click(R.id.ll_devil);
        campPage();
        d.click(R.id.rl_modify_practice_plan);
        assertTrue(AppDriver.dialogTexts().contains("训练计划已修改过一次"));
    }

    @Test
    public void memberAsksForADayOffAndCancelsIt() {
        DevilEndpoints.Member m = openCamp("13700003002", true);
        punch();
        d.click(R.id.rl_take_off);
        d.until(FragmentDevilTakeOff.class);

        // an empty reason is refused by the screen itself
        d.click(R.id.tv_right_title);
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());

        ((EditText) d.view(R.id.et_take_off_reason)).setText("发烧了");
        d.click(R.id.tv_right_title);
        d.app.runUntil(() -> "请假成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("发烧了", m.leaves.get(Backend.today()));
        d.until(FragmentDevilPunch.class);
        assertEquals("已请假", d.text(R.id.tv_take_off_status));

        cancelDayOff(m);
        assertEquals("去请假", d.text(R.id.tv_take_off_status));
    }

    @Test
    public void memberCancelsADayOffTakenBeforeThePageOpened() {
        DevilEndpoints.Member m = openCamp("13700003010", true);
        m.leaves.put(Backend.today(), "发烧了");   // taken earlier: the page loads with today on leave
        punch();
        assertEquals("今日已请假，可随时取消", d.text(R.id.tv_complete_status));
        assertEquals("已请假", d.text(R.id.tv_take_off_status));

        cancelDayOff(m);
        assertEquals("去请假", d.text(R.id.tv_take_off_status));
        assertEquals("今日训练还未完成", d.text(R.id.tv_complete_status));
    }

    /** The day off of today cancelled from its page, back on the camp page. */
    private void cancelDayOff(DevilEndpoints.Member m) {
        d.click(R.id.rl_take_off);
        d.until(FragmentDevilTakeOff.class);
        d.untilShown("原因：发烧了");
        d.click(R.id.tv_cancel_take_off);
        d.app.runUntil(() -> m.leaves.isEmpty(), 10000);
        d.until(FragmentDevilPunch.class);
    }

    @Test
    public void aMemberWatchesTheLessonsAndFindsTheTeacher() {
        openCamp("13700003007", true);
        punch();
        d.click(R.id.tv_devil_video_more);
        d.until(FragmentDevilCourse.class);
        d.untilShown("第二课：复习的节奏");
        d.app.top().onBackPressed();
        d.app.settle();
        d.until(FragmentDevilPunch.class);
        d.click(R.id.ll_teacher);
        d.until(FragmentTeacherWeChat.class);
        assertEquals(android.view.View.GONE, d.view(R.id.tv_go_set_plan).getVisibility());
        // no WeChat on the phone: adding the teacher saves the teacher's QR code to the album
        d.click(R.id.ll_add_wechat);
        d.app.runUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DCIM), "teacher_qr.png").length() > 0);
    }

    private static String daysAgo(int n) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -n);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
