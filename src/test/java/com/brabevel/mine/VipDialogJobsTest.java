package com.brabevel.mine;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.standin.StudyHomeEndpoints;
import com.brabevel.view.dialog.VipADDialog;
import com.brabevel.view.dialog.VipExpireTipNewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** The membership pop-ups: Plus and affix-course expiry reminders at the start, the end of the radio trial. */
@RunWith(RobolectricTestRunner.class)
public class VipDialogJobsTest {

    private final MineDriver d = new MineDriver();

    @Test
    public void anExpiryReminderAtTheStartLeadsToThePlusPage() {
        d.launch("13766000601", user -> {
            JSONObject expiry = new JSONObject();
            expiry.put("reminderType", "PRODUCT_EXPIRED");
            expiry.put("productType", "PLUS");
            expiry.put("validDayNum", 3);
            StudyHomeEndpoints.state(d.backend).remind(user, expiry);
        });
        d.until(() -> ShadowDialog.getLatestDialog() instanceof VipExpireTipNewDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(d.dialogText(), d.dialogText().contains("你的PLUS会员还有3天就要到期"));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_purchase_again));
        d.await(FragmentPlus.class);
    }

    @Test
    public void anAffixCourseExpiryReminderCountsTheDaysAndLeadsToTheCourse() {
        d.launch("13766000603", user -> {
            JSONObject expiry = new JSONObject();
            expiry.put("reminderType", "PRODUCT_EXPIRED");
            expiry.put("productType", "WORD_AFFIX");
            expiry.put("validDayNum", 5);
            StudyHomeEndpoints.state(d.backend).remind(user, expiry);
        });
        d.until(() -> ShadowDialog.getLatestDialog() instanceof com.brabevel.view.dialog.WordAffixExpireDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(d.dialogText(), d.dialogText().contains("还有5天就要过期"));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy));
        d.await(com.brabevel.fragment.global.FragmentAffix.class);
    }

    @Test
    public void theRadioTrialUsedUpOffersPlus() {
        d.launch("13766000602", user -> { });
        d.await(FragmentStudy.class);
        // today's five free minutes of radio were used on this device
        UserTodayTempData today = SUserCacheDataManager.getInstance().getUserTodayTempData();
        today.setHaveUseRadioTime(300);
        SUserCacheDataManager.getInstance().saveUserTodayTempData(today);
        d.idle(1000);
        d.click(R.id.ll_radio);
        d.until(() -> ShadowDialog.getLatestDialog() instanceof VipADDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(d.dialogText(), d.dialogText().contains("试用结束"));
        d.click(dialog.findViewById(R.id.btn_yes));
        d.await(FragmentPlusBenifitIntro.class);
        assertTrue(AppDriver.texts(d.app.top()).toString(), d.showsPart("去随身听") || d.showsPart("立即开通"));
    }
}
