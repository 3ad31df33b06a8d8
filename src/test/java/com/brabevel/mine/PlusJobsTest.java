package com.brabevel.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.fragment.card.FragmentCardAndCoupon;
import com.brabevel.fragment.card.FragmentGiftCardNewVersion;
import com.brabevel.fragment.card.FragmentGiveGiftCard;
import com.brabevel.fragment.global.FragmentPay;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.standin.PlusEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons, gift cards and paying with a coupon, from the launcher through the 我的 tab, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlusJobsTest {

    private final MineDriver d = new MineDriver();

    @Test
    public void myCouponsListTheOnesGiven() {
        d.startOnMineTab("13766000201");
        PlusEndpoints.grantCoupon(d.backend, d.user, "PLUS", 20);
        d.click(R.id.ll_gift_card);
        d.await(FragmentCardAndCoupon.class);
        d.until(() -> d.showsPart("优惠券(1)"));
        // the list holds the coupon (the pager's page is not measured on the host, so its rows are not laid out)
        android.support.v7.widget.RecyclerView list = d.view(R.id.rv_list);
        Object first = ((com.brabevel.base.BaseRecyclerViewAdapter) list.getAdapter()).getData().get(0);
        assertEquals("20.0元优惠券", ((com.brabevel.bean.product.CouponInfo) first).getName());
    }

    @Test
    public void thePayScreenTakesTheCouponOffThePrice() {
        d.startOnMineTab("13766000202");
        PlusEndpoints.grantCoupon(d.backend, d.user, "PLUS", 20);
        d.click(R.id.ll_plus);
        d.await(FragmentPlus.class);
        d.until(() -> d.showsPart("12个月"));
        d.click(R.id.tv_open_vip);
        d.await(FragmentPay.class);
        // the 12-month combo (198) less the coupon
        d.until(() -> d.shows("¥178"));
        // the coupon list: none used, the full price
        d.click(R.id.rl_coupon);
        d.await(com.brabevel.fragment.card.FragmentValidCoupon.class);
        d.until(() -> d.showsPart("20.0元优惠券") || d.showsPart("20元"));
        d.click(R.id.tv_nonuse);
        d.app.top().onBackPressed();
        d.until(() -> com.brabevel.AppDriver.fragment(d.app.top(), com.brabevel.fragment.card.FragmentValidCoupon.class) == null);
        d.until(() -> d.shows("¥198"));
        // the coupon chosen again goes into the order the app opens: paying it uses the coupon
        d.click(R.id.rl_coupon);
        d.await(com.brabevel.fragment.card.FragmentValidCoupon.class);
        d.clickRow(R.id.rv_list, 0);
        d.app.top().onBackPressed();
        d.until(() -> com.brabevel.AppDriver.fragment(d.app.top(), com.brabevel.fragment.card.FragmentValidCoupon.class) == null);
        d.until(() -> d.shows("¥178"));
        d.click(R.id.rl_alipay);
        d.idle(1100);
        d.click(R.id.btn_pay);
        d.until(() -> PlusEndpoints.orderIds(d.backend, d.user).size() == 1);
        PlusEndpoints.payOrder(d.backend, PlusEndpoints.orderIds(d.backend, d.user).get(0));
        assertEquals("USED", PlusEndpoints.account(d.user).coupons.get(0).getString("status"));
    }

    @Test
    public void aBoughtGiftCardIsGivenByItsCodes() {
        d.startOnMineTab("13766000203");
        PlusEndpoints.Card card = PlusEndpoints.purchase(d.backend, d.user, 12, 3);
        d.click(R.id.ll_gift_card);
        d.await(FragmentCardAndCoupon.class);
        d.await(FragmentGiftCardNewVersion.class);
        d.until(() -> d.showsPart("Plus会员年卡"));
        d.click(R.id.tv_card_use);
        d.await(FragmentGiveGiftCard.class);
        d.until(() -> d.shows("共3张，已领取0张"));
        d.click(R.id.tv_copy_code);
        String first = new ArrayList<>(card.codes.keySet()).get(0);
        d.until(() -> d.dialogText().contains("兑换码：" + first));
    }

    @Test
    public void aMemberSeesTheExpiryAndTheOpenedTip() {
        d.startOnMineTab("13766000204");
        // the test's own purchase: twelve months of Plus
        PlusEndpoints.purchase(d.backend, d.user, 3, 1);
        d.click(R.id.ll_plus);
        d.await(FragmentPlus.class);
        d.until(() -> d.showsPart("到期"));
        d.until(() -> d.dialogText().contains("知道了"));
    }

    @Test
    public void buyingGiftCardsOpensNoOrderWithoutWeChat() {
        d.startOnMineTab("13766000205");
        d.click(R.id.ll_gift_card);
        d.await(FragmentGiftCardNewVersion.class);
        d.until(() -> d.showsPart("Plus会员月卡"));
        d.click(R.id.tv_open_pay);
        assertEquals("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(PlusEndpoints.orderIds(d.backend, d.user).isEmpty());
    }

    @Test
    public void anAlipayOrderLeftUnpaidOpensNoPlus() {
        d.startOnMineTab("13766000206");
        d.click(R.id.ll_plus);
        d.await(FragmentPlus.class);
        d.until(() -> d.showsPart("12个月"));
        d.click(R.id.tv_open_vip);
        d.await(FragmentPay.class);
        d.click(R.id.rl_alipay);
        d.idle(1100);
        d.click(R.id.btn_pay);
        // the order is opened at the server; Alipay ends it unpaid and the page asks
        d.until(() -> PlusEndpoints.orderIds(d.backend, d.user).size() == 1);
        d.until(() -> d.dialogText().contains("请问是否支付成功"));
        // a claimed success does not make a member: the server has no payment
        d.click(MineDriver.textView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "支付成功"));
        d.await(FragmentPlus.class);
        d.idle(1000);
        assertEquals(0, PlusEndpoints.account(d.user).vipDaysLeft());
        assertTrue(d.showsPart("开通会员"));
    }

    @Test
    public void theGiverSeesWhoRedeemedACode() {
        d.startOnMineTab("13766000207");
        PlusEndpoints.Card card = PlusEndpoints.purchase(d.backend, d.user, 12, 2);
        // a friend redeems the first code in their app
        com.brabevel.standin.User friend = d.otherUser("13766000208");
        String code = new ArrayList<>(card.codes.keySet()).get(0);
        MineDriver.call(com.brabevel.net.ApiManager.baseInstance().convertGiftCard(
                MineDriver.form("token", friend.token, "code", code)));
        d.click(R.id.ll_gift_card);
        d.await(FragmentGiftCardNewVersion.class);
        d.until(() -> d.showsPart("Plus会员年卡"));
        d.click(R.id.tv_card_use);
        d.await(FragmentGiveGiftCard.class);
        d.until(() -> d.shows("共2张，已领取1张"));
        d.until(() -> d.shows(friend.userName));
    }

    @Test
    public void aClearedCardCountCountsOneCardAtOneCardsPrice() {
        d.startOnMineTab("13766000209");
        d.click(R.id.ll_gift_card);
        d.await(FragmentGiftCardNewVersion.class);
        d.until(() -> d.showsPart("Plus会员月卡"));
        // five month cards at 30 (the total's own id is also the list rows' price, "¥30")
        d.click(R.id.tv_five);
        assertEquals("5张", ((TextView) d.view(R.id.tv_number)).getText().toString());
        assertTrue(d.shows("150"));
        // the count field emptied: the count and the total are those of one card
        ((EditText) d.view(R.id.tv_num)).setText("");
        d.idle(100);
        assertEquals("1张", ((TextView) d.view(R.id.tv_number)).getText().toString());
        assertTrue(d.shows("30") && !d.shows("150"));
    }
}
