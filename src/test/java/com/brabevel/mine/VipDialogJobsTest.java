/*
 * Robolectric tests of the membership pop-ups. Each test seeds the backend or the local cache,
 * launches or acts, waits until the latest ShadowDialog is the expected dialog class and is
 * showing, checks its text, taps its button and waits for the page it leads to. d.launch takes a
 * setup callback that is run with the user before launching; the two reminder tests use it to
 * queue a PRODUCT_EXPIRED reminder. The last test builds a day that is already checked in by
 * uploading a task and a study record from another device, then signing in here.
 */
package com.brabevel.mine;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.fragment.study.FragmentShareStudyResult;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.module.STowordsServiceManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserCrashWordManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.standin.Backend;
import com.brabevel.standin.Books;
import com.brabevel.standin.StudyHomeEndpoints;
import com.brabevel.view.dialog.VipADDialog;
import com.brabevel.view.dialog.VipExpireTipNewDialog;
import com.brabevel.view.dialog.VipTryDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The membership pop-ups: Plus and affix-course expiry reminders at the start, the end of the radio trial, the trial offer after the share page. */
@RunWith(RobolectricTestRunner.class)
public class VipDialogJobsTest {

    private final MineDriver d = new MineDriver();

    @Test
    public void anExpiryReminderAtTheStartLeadsToThePlusPage() {
        // The reminder is queued with the user before launch, so the app receives it at startup.
        d.launch("13766000601", user -> {
            JSONObject expiry = new JSONObject();
            expiry.put("reminderType", "PRODUCT_EXPIRED");
            expiry.put("productType", "PLUS");
            expiry.put("validDayNum", 3);
            StudyHomeEndpoints.state(d.backend).remind(user, expiry);
        });
        // Both conditions are needed, because the latest dialog may already have been dismissed.
        d.until(() -> ShadowDialog.getLatestDialog() instanceof VipExpireTipNewDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The dialog text must carry the validDayNum of 3 set above.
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
        // The day count of 5 set in the reminder must appear in the text.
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
        // 300 seconds is 5 × 60, the full five-minute allowance, so the next radio tap is over the
        // limit.
        today.setHaveUseRadioTime(300);
        SUserCacheDataManager.getInstance().saveUserTodayTempData(today);
        // The saved trial time gets a second to settle before the radio is tapped.
        d.idle(1000);
        d.click(R.id.ll_radio);
        d.until(() -> ShadowDialog.getLatestDialog() instanceof VipADDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(d.dialogText(), d.dialogText().contains("试用结束"));
        d.click(dialog.findViewById(R.id.btn_yes));
        d.await(FragmentPlusBenifitIntro.class);
        // The benefit page must show one of its two action labels. The page's texts are the
        // failure message.
        assertTrue(AppDriver.texts(d.app.top()).toString(), d.showsPart("去随身听") || d.showsPart("立即开通"));
    }

    @Test
    public void aCheckedInDaysSharePageLeadsToTheTrialOfferWhoseButtonOpensATrialReviewUnpaid() {
        // The first two sense ids of book 1 are both the task's words and the words studied.
        List<Integer> words = Books.senseIds(1).subList(0, 2);
        String token = d.otherUser("13766000604").token;
        // today's new-word task, done on another phone: today is checked in
        JSONObject task = new JSONObject(true);
        task.put("id", 1);
        task.put("taskName", "新学");
        task.put("taskType", "NEW_WORD_TASK");
        task.put("date", Backend.today());
        // Sense ids are joined with commas, as in learnSenseIds below.
        task.put("senseIdList", words.get(0) + "," + words.get(1));
        task.put("senseNum", 2);
        task.put("studyType", "READ");
        task.put("bookId", 1);
        task.put("shellNum", 0);
        JSONObject tasks = new JSONObject();
        tasks.put("userDailyTaskList", Collections.singletonList(task));
        // The task is uploaded with the other user's token, as if from another phone, so it
        // reaches this device only through the login sync.
        MineDriver.call(STowordsServiceManager.getInstance().getTowordsApiService()
                .uploadUserTask(MineDriver.form("token", token, "user_daily_task_data", tasks.toJSONString())));
        JSONObject studied = new JSONObject(true);
        studied.put("recordDate", Backend.today());
        studied.put("studyType", "READ");
        studied.put("practiseTime", 300);
        studied.put("learnSenseIds", words.get(0) + "," + words.get(1));
        studied.put("reviewSenseIds", "");
        // Each word's detail is separated from the next by a semicolon.
        studied.put("senseDetailData", words.get(0) + ",1,0,100;" + words.get(1) + ",1,0,100");
        studied.put("recordTimeStamp", System.currentTimeMillis());
        MineDriver.call(STowordsServiceManager.getInstance().getTowordsApiService()
                .saveUserWordData(MineDriver.form("token", token, "user_word_data", studied.toJSONString())));
        // signed in here: the login sync brings today's done task
        d.app.userWhoLoggedInBefore("13766000604", 1, 10);
        d.app.launch(a -> a instanceof TabMainActivity);
        // A checked-in day makes the share page appear on launch.
        d.await(FragmentShareStudyResult.class);
        d.app.top().onBackPressed();
        // the offer is queued as the page closes and shows at the study tab's next check: back from another tab
        RootFragment root = d.await(RootFragment.class);
        d.click(root.mBottomBar.getItem(1));
        d.click(root.mBottomBar.getItem(0));
        d.until(() -> ShadowDialog.getLatestDialog() instanceof VipTryDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(d.dialogText(), d.dialogText().contains("立即试用") && d.dialogText().contains("放弃尝试"));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // a free review of today's two words in a member's mode; nothing is bought
        d.await(FragmentReadyTowords.class);
        // The trial review holds exactly the two words studied today.
        assertEquals(2, SUserCrashWordManager.getInstance().getCrashSize());
        // Opening the trial review must not make the user a member.
        assertFalse(VipAuthManager.getInstance().isVip());
    }
}
