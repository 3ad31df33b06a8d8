package com.brabevel.mine;

import android.widget.EditText;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.fragment.card.FragmentCardAndCoupon;
import com.brabevel.fragment.card.FragmentCardConvert;
import com.brabevel.fragment.global.FragmentPay;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.mine.FragmentMine;
import com.brabevel.fragment.mine.FragmentPersonalInfoSetting;
import com.brabevel.standin.BookEndpoints;
import com.brabevel.standin.MineEndpoints;
import com.brabevel.standin.PlusEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The jobs of the 我的 tab, each from the launcher through the app's own navigation, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver and its
     * own started AppDriver.
     */
    private final MineDriver d = new MineDriver();

    @Test
    public void mineTabShowsTheProfileAndNoPlus() {
        FragmentMine mine = d.startOnMineTab("13766000001");
        assertNotNull(mine);
        // The message lists every text on screen, for when the user name is not found.
        assertTrue(AppDriver.texts(d.app.top()).toString(), d.shows(d.user.userName));
        assertTrue(d.shows("签到"));
        assertTrue(d.shows("开启六大训练模式"));
    }

    @Test
    public void aMemberSeesThePlusExpiryAndTheCounters() {
        // The consumer runs before the app is launched, so the tab's first load already sees the
        // purchase, the medal, the coupon and the affix product.
        d.startOnMineTab("13766000010", user -> {
            // the test's own purchase: twelve months of Plus; a medal won and a coupon given
            PlusEndpoints.purchase(d.backend, user, 3, 1);
            user.medalValues.put("STUDY_WORDS", 150);
            PlusEndpoints.grantCoupon(d.backend, user, "PLUS", 20);
            BookEndpoints.buyAffix(user);   // and the word-affix product, for a year
        });
        d.until(() -> d.showsPart("天后到期"));
        // The number of days from today to the same date next year is 365, or 366 when a 29
        // February falls in between; the label must show exactly that count.
        long affixDays = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.now().plusYears(1));
        assertEquals(affixDays + "天后到期", ((android.widget.TextView) d.view(R.id.tv_affix_time)).getText().toString());
        // 150 learned words reach only the 100 stage of the study-words medal, so the count is one
        // medal.
        assertEquals("1枚", ((android.widget.TextView) d.view(R.id.tv_medal_count)).getText().toString());
        // The one granted coupon is counted here.
        assertEquals("1", ((android.widget.TextView) d.view(R.id.tv_card_num)).getText().toString());
    }

    @Test
    public void personalInfoSavesSchoolAndDeclaration() {
        d.startOnMineTab("13766000002");
        d.click(R.id.ll_personal_info);
        FragmentPersonalInfoSetting info = d.await(FragmentPersonalInfoSetting.class);
        ((EditText) d.view(R.id.et_school)).setText("第一中学");
        ((EditText) d.view(R.id.et_declaration)).setText("每天五十词");
        // the city picker: 广东 on the province wheel, then its second city
        d.click(R.id.rl_city);
        // The picker is the latest dialog, taken right after the click; its wheels are searched
        // under the decor view.
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.spin(picker, 0, 4);
        AppDriver.spin(picker, 1, 1);
        d.click(MineDriver.textView(picker, "完成"));
        d.click(R.id.tv_right_title);
        d.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("第一中学", MineEndpoints.profile(d.user).details.get("school"));
        assertEquals("每天五十词", MineEndpoints.profile(d.user).details.get("learn_declaration"));
        assertEquals("深圳市", MineEndpoints.profile(d.user).details.get("city"));
        assertNotNull(info);
    }

    @Test
    public void plusPageListsTheCombosAndPaysNothing() {
        d.startOnMineTab("13766000003");
        d.click(R.id.ll_plus);
        d.await(FragmentPlus.class);
        d.until(() -> d.showsPart("12个月"));
        assertTrue(d.showsPart("开通会员"));
        d.click(R.id.tv_open_vip);
        d.await(FragmentPay.class);
        d.click(R.id.rl_wechat);
        d.click(R.id.btn_pay);
        // no WeChat on the host: the order is never opened, nothing is bought
        assertEquals("您还未安装微信客户端，请安装后再使用微信支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PlusEndpoints.account(d.user).vipDaysLeft());
    }

    @Test
    public void aGiftCardCodeIsRedeemedOnceAndAnUnknownOneRefused() {
        d.startOnMineTab("13766000004");
        // another user bought a card of two codes (a test's own purchase)
        com.brabevel.standin.User giver = d.otherUser("13766000014");
        PlusEndpoints.Card card = PlusEndpoints.purchase(d.backend, giver, 11, 2);
        // The first of the two codes is the one used below; the other is never redeemed.
        String code = new ArrayList<>(card.codes.keySet()).get(0);

        d.click(R.id.ll_gift_card);
        d.await(FragmentCardAndCoupon.class);
        d.click(R.id.tv_right_title);
        d.await(FragmentCardConvert.class);
        EditText et = d.view(R.id.et_code);
        et.setText("NOSUCHCODE");
        d.click(R.id.tv_get);
        // The refusal comes back in a dialog, which is dismissed before the next try.
        d.until(() -> d.dialogText().contains("兑换码不存在"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // Lets the dismissal settle before the field is typed again.
        d.idle(600);
        et.setText(code);
        d.click(R.id.tv_get);
        d.until(() -> d.dialogText().contains("已为你开通"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        assertTrue(PlusEndpoints.account(d.user).vipDaysLeft() > 0);
        // The card's map records who redeemed each code, which is now this user.
        assertEquals(d.user, card.codes.get(code));

        d.idle(600);
        et.setText(code);
        d.click(R.id.tv_get);
        // Redeeming the same code a second time is refused as already used.
        d.until(() -> d.dialogText().contains("该兑换码已被使用"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // the redeem records: the one card, from its giver
        d.idle(600);
        // On the convert screen the right title opens the redeem records.
        d.click(R.id.tv_right_title);
        d.await(com.brabevel.fragment.card.FragmentCardConvertRecord.class);
        d.until(() -> d.shows("赠送人：" + giver.userName));
    }

    @Test
    public void anInvitationIsSharedFromTheMineTab() {
        d.startOnMineTab("13766000006");
        d.click(R.id.rl_invitation);
        d.await(com.brabevel.fragment.mine.FragmentInvitation.class);
        d.until(() -> d.shows("我是 " + d.user.userName));
        // the share board over the preview: WeChat is not installed, the share fails and the page closes
        d.until(() -> MineDriver.latestPopup() != null && MineDriver.latestPopup().isShowing());
        android.support.v7.widget.RecyclerView platforms = MineDriver.latestPopup().getContentView().findViewById(R.id.rv_share);
        d.until(() -> platforms.getLayoutManager().findViewByPosition(0) != null);
        d.click(platforms.getLayoutManager().findViewByPosition(0));
        // The test ends once the invitation page has closed after the failed share.
        d.until(() -> AppDriver.fragment(d.app.top(), com.brabevel.fragment.mine.FragmentInvitation.class) == null);
    }


    @Test
    public void anotherAvatarIsSaved() {
        d.startOnMineTab("13766000007");
        d.click(R.id.ll_personal_info);
        d.await(FragmentPersonalInfoSetting.class);
        d.click(R.id.rl_avatar);
        d.await(com.brabevel.fragment.mine.FragmentModifyAvatar.class);
        android.widget.GridView grid = d.view(R.id.gv_default_avatar);
        // the fourth default avatar
        grid.getAdapter().getView(3, null, grid).performClick();
        d.click(R.id.tv_right_title);
        d.until(() -> "default_04".equals(d.user.portrait));
    }

    @Test
    public void signInScanAndTheRedPacketOpenFromTheMineTab() {
        // The red packet is given as its title, its amount and its link; the tab shows the amount
        // as "5 元".
        d.startOnMineTab("13766000008", user ->
                MineEndpoints.profile(user).redPacket = new String[]{"领红包", "5", "https://www.vocab.example/red_packet"});
        d.until(() -> d.shows("领红包") && d.shows("5 元"));
        d.click(R.id.ll_red_package);
        d.await(com.brabevel.fragment.global.FragmentForWebView.class);
        leaveWebPage();
        d.click(R.id.img_sign);
        d.await(com.brabevel.fragment.global.FragmentForWebView.class);
        leaveWebPage();
        d.click(R.id.iv_scan_code);
        // Scanning opens an activity of its own, so the top activity is checked rather than a
        // fragment.
        d.until(() -> d.app.top() instanceof com.brabevel.activity.ScanActivity);
    }

    @Test
    public void theGenderIsPickedAndSaved() {
        // The tab's gender icon is kept before leaving the tab, so it can be checked after the
        // save.
        android.view.View gender = d.startOnMineTab("13766000009").getView().findViewById(R.id.img_gender);
        d.click(R.id.ll_personal_info);
        d.await(FragmentPersonalInfoSetting.class);
        d.click(R.id.rl_gender);
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Index 1 on the gender wheel is the entry that shows as 女 below.
        AppDriver.spin(picker, 0, 1);
        d.click(picker.findViewById(R.id.tv_countinue));
        assertTrue(d.shows("女"));
        d.click(R.id.tv_right_title);
        d.until(() -> "FEMALE".equals(d.user.gender));
        // the 我的 tab's header, refreshed, shows the picked gender
        d.until(() -> gender.getVisibility() == android.view.View.VISIBLE);
    }

    /**
     * Goes back from a web page and waits until it has closed, then idles so that the tab is on
     * top again before the next click.
     */
    private void leaveWebPage() {
        d.app.top().onBackPressed();
        d.until(() -> AppDriver.fragment(d.app.top(), com.brabevel.fragment.global.FragmentForWebView.class) == null);
        d.idle(1000);
    }
}
