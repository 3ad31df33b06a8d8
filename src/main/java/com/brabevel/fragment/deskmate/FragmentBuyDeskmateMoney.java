/*
 * Explains the deskmate deposit, colours two character ranges of the explanation red, and shows
 * different buttons to VIP and non-VIP users. The creation arguments carry a user id, an optional
 * name and an origin code, which onCreate copies into fields. onViewClicked either leaves the
 * screen, opens FragmentPromise or calls toPay after a debounce and network check. The payment
 * hooks either open FragmentPay4DeskmateMoney or hand a fixed product code to IapRequestManager.
 * payFinish then navigates to the My Deskmate screen.
 */
package com.brabevel.fragment.deskmate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.eventbus.deskmate.RefreshDeskmateMoneyEvent;
import com.brabevel.fragment.global.BaseProductFragment;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：购买同桌契约金
 */
public class FragmentBuyDeskmateMoney extends BaseProductFragment {

    /**
     * Argument keys shared by both newInstance methods and onCreate; they must match, or onCreate
     * reads defaults (null strings, 0 for FROM).
     */
    private static final String USER_ID = "USER_ID";
    private static final String FROM = "FROM";
    private static final String USER_NAME = "USER_NAME";
    TextView tvContent;
    TextView tvPromiseFail;
    TextView tvPromiseSuccess;
    TextView tvWithoutPlus;
    RelativeLayout rlLoading;

    private String userId;
    private String name;
    /**
     * Origin code; 0 is also what onCreate gets when FROM is absent, and it makes the fail button
     * pop instead of opening FragmentPromise.
     */
    private int from = 0;

    public static FragmentBuyDeskmateMoney newInstance(String userId, String userName, int from) {

        FragmentBuyDeskmateMoney fragment = new FragmentBuyDeskmateMoney();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(USER_NAME, userName);
        args.putInt(FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves USER_NAME unset, so name ends up null and is passed as null to FragmentPromise when
     * from is not 0.
     */
    public static FragmentBuyDeskmateMoney newInstance(String userId, int from) {

        FragmentBuyDeskmateMoney fragment = new FragmentBuyDeskmateMoney();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putInt(FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor, as the record screen does, has no
        // arguments, so userId and name stay null and from stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt(FROM);
            userId = bundle.getString(USER_ID);
            name = bundle.getString(USER_NAME);
        }
    }


    @Override
    public void init() {
        tvContent.setText("同桌契约金可以显著提升自己坚持学习的动力。\n" +
                "\n" +
                "拓词魔鬼营早期数据表明，启用了契约金的拓友，平均坚持打卡天数是未启用契约金拓友的3倍。\n" +
                "\n" +
                "诺贝尔奖得主卡尼曼「损失厌恶理论」实验证明，「不想失去」带来的驱动力是「可能得到」的2倍。\n" +
                "\n" +
                "• 如果你每天完成打卡，21天同桌成功，你的契约金将分毫不损\n" +
                "\n" +
                "• 如果你未打卡，导致分手，契约金将为同桌开通一个月plus会员");
        // The ranges 45–66 and 90–113 are character offsets into the exact text set above; any
        // edit to that text shifts which characters are coloured.
        CommonUtil.setTextViewColor(tvContent, Color.parseColor("#FF6D6D"), 45, 66);
        CommonUtil.setTextViewColor(tvContent, Color.parseColor("#FF6D6D"), 90, 113);

        // VIP users get both promise buttons; everyone else gets only tvWithoutPlus. Both
        // tvPromiseSuccess and tvWithoutPlus lead to toPay.
        boolean vip = VipAuthManager.getInstance().isVip();

        CommonUtil.setViewDisplay(tvPromiseFail, vip);
        CommonUtil.setViewDisplay(tvPromiseSuccess, vip);
        CommonUtil.setViewDisplay(tvWithoutPlus, !vip);
    }

    @Override
    public void appPay() {
        start(new FragmentPay4DeskmateMoney());
    }

    @Override
    public void hwPay() {
        // The number is the product code this purchase passes to IapRequestManager.
        IapRequestManager.getInstance().pay(getActivity(), 84);
    }

    @Override
    public void payFinish(boolean isNeedWxResult) {
        // When isNeedWxResult is false nothing happens and the user stays on this screen.
        if (isNeedWxResult) {
            // An existing My Deskmate screen is told to reload its deposit data and is kept on top
            // (false keeps it); otherwise a fresh one is started.
            if (findFragment(FragmentMyDeskmate.class) != null) {
                EventBus.getDefault().post(new RefreshDeskmateMoneyEvent());
                popTo(FragmentMyDeskmate.class, false);
            } else {
                start(new FragmentMyDeskmate());
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_promise_fail:
                // With from == 0 the fail button returns to the previous screen; any other origin
                // continues to FragmentPromise with the stored id, name and origin.
                if (from == 0) {
                    pop();
                } else {
                    start(FragmentPromise.newInstance(userId, name, from));
                }
                break;
            case R.id.tv_promise_success:
            case R.id.tv_without_plus:
                //防止快速点击
                if (CommonUtil.fastClick(800)) {
                    return;
                }
                //网络判断
                if (NetworkUtil.isNoSignal()) {
                    showToast(R.string.no_signal);
                    return;
                }
                toPay();
                break;
        }
    }

    @Override
    protected String getTitleStr() {
        return "同桌契约金";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deskmate_money;
    }

    @Override
    public String getProductType() {
        return "PARTNER_DEED";
    }
}
