/*
 * Seeds six daily reminders on the server for one account, launches the main page and walks
 * through the pop-ups by closing each one and waiting for the next. The private await helper waits
 * for a dialog of a given class that is not the previous one, because latestDialog can still
 * return the dialog just closed. The medal is a fragment rather than a dialog, so it is waited for
 * and closed through the fragment manager. The ad is checked apart from the rest: it only comes
 * after two idle minutes and a return to the study tab, and then the server's shown set for the
 * day must hold the reported types.
 */
package com.brabevel.study;

import android.app.Dialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.medal.FragmentMedalDialog;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.fragment.study.FragmentStudyRecord;
import com.brabevel.standin.Backend;
import com.brabevel.standin.StudyHomeEndpoints;
import com.brabevel.view.dialog.GoAppStoreCommentDialog;
import com.brabevel.view.dialog.OnlyImageDialog;
import com.brabevel.view.dialog.SystemNoticeDialog;
import com.brabevel.view.dialog.TowordsDialog;
import com.brabevel.view.dialog.VipExpireTipNewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;

import static com.brabevel.study.StudyHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The daily pop-ups of the main page (DialogManager): one at a time in the server's order, each reported shown. */
@RunWith(RobolectricTestRunner.class)
public class DailyPopUpsTest {

    @Test
    public void showsTheDailyPopUpsOneAfterAnother() {
        StudyHomeStart start = StudyHomeStart.account("13600000011", "READ", 2);
        StudyHomeEndpoints.State server = StudyHomeEndpoints.state(start.app.backend);
        // Each reminder is built from its type plus name/value pairs, e.g. reminder("COUPON",
        // "validDayNum", 3) gives {"reminderType":"COUPON","validDayNum":3}.
        server.remind(start.user, reminder("DEVIL_CAMP", "curDayNum", 1, "dcId", 7));
        server.remind(start.user, reminder("COUPON", "validDayNum", 3));
        server.remind(start.user, reminder("GIFT_CARD", "validDayNum", 10));
        server.remind(start.user, reminder("PRODUCT_EXPIRED", "productType", "PLUS", "validDayNum", 3));
        server.remind(start.user, reminder("MEDAL", "gainList", new JSONArray(Arrays.asList("STUDY_DAYS,3"))));
        server.remind(start.user, reminder("AD", "adId", 5, "adTarget", "PLUS", "picUrl", "https://static.vocab.example/ad.png"));
        TabMainActivity main = start.launch();

        Dialog camp = await(start, OnlyImageDialog.class, null);
        camp.findViewById(R.id.iv_close).performClick();
        Dialog coupon = await(start, TowordsDialog.class, camp);
        // The 3 in the message is the validDayNum the COUPON reminder was seeded with, and the
        // text is matched exactly.
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("你的优惠券将于 3天后过期"));
        coupon.findViewById(R.id.img_close).performClick();
        Dialog giftCard = await(start, SystemNoticeDialog.class, coupon);
        giftCard.findViewById(R.id.img_close).performClick();
        Dialog expiry = await(start, VipExpireTipNewDialog.class, giftCard);
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("你的PLUS会员还有3天就要到期"));
        expiry.findViewById(R.id.tv_cancel).performClick();
        // The medal shows as a fragment, so it is found by class and closed by tapping its close
        // view after a half-second idle.
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentMedalDialog.class) != null, 10000);
        AppDriver.idle(500);
        tap(main, R.id.close_medal);
        // the rating prompt follows the medal
        Dialog rating = await(start, GoAppStoreCommentDialog.class, expiry);
        rating.findViewById(R.id.iv_close).performClick();
        // Waits until the root or study fragment is on top again, so that no pop-up is left before
        // checking that nothing further appears.
        start.app.runUntil(() -> AppDriver.topFragment(main) instanceof com.brabevel.base.RootFragment
                || AppDriver.topFragment(main) instanceof FragmentStudy, 10000);
        AppDriver.idle(1000);
        assertEquals(null, AppDriver.latestDialog());   // the ad waits two minutes after the last pop-up

        // Idling 120000 ms covers the two-minute wait, and the trip to the study record and back
        // to the study tab is what brings up the ad.
        AppDriver.idle(120000);
        tap(main, R.id.rl_study_record);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentStudyRecord.class) != null, 10000);
        AppDriver.idle(1000);
        main.onBackPressed();   // the study tab again
        // The ad is a SystemNoticeDialog, the same class as the gift-card pop-up, so await only
        // needs it to differ from the rating dialog.
        await(start, SystemNoticeDialog.class, rating);
        // Shown reports are kept per "<user id>/<today>", and the wait ends once the ad's entry
        // "AD/5" (its adId 5) is in the set.
        Set<String> shown = server.shown.get(start.user.id + "/" + Backend.today());
        start.app.runUntil(() -> shown != null && shown.contains("AD/5"), 10000);
        // The other reminders are reported by type alone, unlike the ad, which carries its id.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("DEVIL_CAMP", "COUPON", "GIFT_CARD", "PRODUCT_EXPIRED")));
    }

    /** The next pop-up shown: one of {@code type} other than {@code before}. */
    private static Dialog await(StudyHomeStart start, Class<? extends Dialog> type, Dialog before) {
        // The class check alone would match the previous dialog again when two pop-ups share a
        // class; the wait allows 15000 ms.
        start.app.runUntil(() -> type.isInstance(AppDriver.latestDialog()) && AppDriver.latestDialog() != before, 15000);
        return AppDriver.latestDialog();
    }

    private static JSONObject reminder(String type, Object... fields) {
        // The fastjson JSONObject(true) keeps insertion order, and fields must alternate name then
        // value, so its length has to be even.
        JSONObject r = new JSONObject(true);
        r.put("reminderType", type);
        for (int i = 0; i < fields.length; i += 2) {
            r.put((String) fields[i], fields[i + 1]);
        }
        return r;
    }
}
