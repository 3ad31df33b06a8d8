/*
 * Pay screen for a fixed product id, built on BaseFragmentPay. initData adds a header row and the
 * payment-type rows to the inherited appPayAdapter and attaches it to rvList. It then starts two
 * timers from the arguments: one is given the purchase list and the popup views, and the other
 * gets the countdown length and tvTimer. Tapping buy calls the inherited pay(), and payFinish asks
 * the user whether payment succeeded and closes the screen on a yes. onDestroyView cancels both
 * timers.
 */
package com.brabevel.fragment.global;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.view.CountDownTimer4Devil;
import com.brabevel.view.CountDownTimer4DevilBuyPop;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;

public class FragmentPay4TrialDevil extends BaseFragmentPay {
    RecyclerView rvList;
    TextView tvPopBuyUser;
    RelativeLayout rlPopDevilBuy;
    TextView tvTimer;
    TextView tvDevilPrice;
    TextView tvDevilDiscount;
    TextView tvBuy;
    LinearLayout llBeforeDevilBuy;
    private CountDownTimer4Devil mCountDownTimer4Devil;
    private CountDownTimer4DevilBuyPop mCountDownTimer4DevilBuyPop;
    /**
     * Argument keys that newInstance writes and initData reads back.
     */
    public static final String PURCHASE_LIST = "PURCHASE_LIST";
    public static final String COUNTDOWN_TIME = "COUNTDOWNTIME";
    private ArrayList<String> purchaseList;
    private long coutTime;


    /**
     * countDownTimer is passed unchanged as the first constructor argument of CountDownTimer4Devil
     * in initData.
     */
    public static FragmentPay4TrialDevil newInstance(ArrayList<String> purchaseList, long countDownTimer) {
        FragmentPay4TrialDevil fragmentTrialpay = new FragmentPay4TrialDevil();
        Bundle bundle = new Bundle();
        bundle.putLong(COUNTDOWN_TIME, countDownTimer);
        bundle.putStringArrayList(PURCHASE_LIST, purchaseList);
        fragmentTrialpay.setArguments(bundle);
        return fragmentTrialpay;
    }

    @Override
    void initData() {
        // The header row and the payment-type rows go into the adapter before it is attached to
        // rvList.
        appPayAdapter.addHead("3天体验营", "任务完成后，9.9元契约金全额返还", R.drawable.presentcard_3dayscamp);
        appPayAdapter.addPayType();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(appPayAdapter);
        Bundle bundle = getArguments();
        if (null != bundle) {
            purchaseList = bundle.getStringArrayList(PURCHASE_LIST);
            coutTime = bundle.getLong(COUNTDOWN_TIME);
            // The popup timer is made only for a non-empty list and gets 60 * 60 * 1000 =
            // 3,600,000 and 4000 as its first two arguments.
            if (null != purchaseList && purchaseList.size() > 0) {
                //恶魔的诱惑计时器
                mCountDownTimer4DevilBuyPop = new CountDownTimer4DevilBuyPop(60 * 60 * 1000L, 4000L, purchaseList, tvPopBuyUser, rlPopDevilBuy);
                mCountDownTimer4DevilBuyPop.start();
            }
            // This timer starts whenever arguments exist, with coutTime 0 if the key is missing,
            // because getLong falls back to 0.
            mCountDownTimer4Devil = new CountDownTimer4Devil(coutTime, 1000L, "赠4天plus会员 ", tvTimer);
            mCountDownTimer4Devil.start();
        }
    }

    /**
     * Bound to the tv_buy click; it hands off to the inherited pay flow.
     */
    public void onViewClicked() {
        pay();
    }

    /**
     * The answer comes from the user, not from the payment SDK. "支付成功" pops this screen, and
     * "支付失败" has an empty handler, so the screen stays open.
     */
    @Override
    void payFinish() {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle("请问是否支付成功？");
        commonDialog.setYesOnclickListener("支付成功", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                pop();
            }
        });
        commonDialog.setNoOnclickListener("支付失败", new CommonDialog.LeftOnclickListener() {
            @Override
            public void onLeftClick() {
            }
        });
        commonDialog.show();
    }

    /**
     * Both timers are cancelled when the view goes away. The null checks cover the cases where
     * initData had no arguments or an empty purchase list, so a timer was never made.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mCountDownTimer4Devil) {
            mCountDownTimer4Devil.cancel();
        }
        if (null != mCountDownTimer4DevilBuyPop) {
            mCountDownTimer4DevilBuyPop.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_trial_devil;
    }

    @Override
    protected String getTitleStr() {
        return "3天体验营";
    }

    /**
     * The product id is fixed in code rather than read from the arguments.
     */
    @Override
    int getProductId() {
        return 87;
    }
}
