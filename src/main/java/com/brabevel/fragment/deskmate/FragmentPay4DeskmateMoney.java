/*
 * Lets the user choose one of two payment rows and starts a payment. payType holds the choice, 3
 * for the WeChat row and 2 for the Alipay row, and each select method also swaps the two radio
 * images. ensurePay hands payType and the fixed code 84 to AppPayManager. A CloseFragmentPay event
 * opens a dialog asking whether payment worked and sets isPay, which makes onDestroyView post a
 * PaySuccessEvent.
 */
package com.brabevel.fragment.deskmate;

import android.widget.ImageView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.product.CloseFragmentPay;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.module.AppPayManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class FragmentPay4DeskmateMoney extends BaseFragment {
    @BindView(R.id.iv_choose_wechat)
    ImageView ivChooseWechat;
    @BindView(R.id.iv_choose_alipay)
    ImageView ivChooseAlipay;

    /**
     * Starts at 3, so a new instance takes the WeChat branch in onSafeActivityCreated.
     */
    private int payType = 3;
    private boolean isPay = false;
    @Override
    public void onSafeActivityCreated() {
        //默认选择微信
        if (payType == 3) {
            selectWeChatpay();
        } else {
            selectAlipay();
        }
    }

    @OnClick(R.id.rl_alipay)
    public void selectAlipay() {
        payType = 2;
        ivChooseWechat.setImageResource(R.drawable.icon_radio_default);
        ivChooseAlipay.setImageResource(R.drawable.icon_radio_active);
    }

    @OnClick(R.id.rl_wechat)
    public void selectWeChatpay() {
        payType = 3;
        ivChooseWechat.setImageResource(R.drawable.icon_radio_active);
        ivChooseAlipay.setImageResource(R.drawable.icon_radio_default);
    }
    @OnClick(R.id.btn_pay)
    public void ensurePay() {
        // When fastClick(1000) reports a repeated click, the call ends so one tap cannot start two
        // payments.
        if (CommonUtil.fastClick(1000)) {
            return;
        }
        // Without a network a toast is shown and no payment request is made.
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        AppPayManager.getInstance().pay(getActivity(), 84, payType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseFragmentPay closeFragmentPay) {
        // Set on every CloseFragmentPay event, whichever dialog button is then pressed, so
        // PaySuccessEvent is posted later even after the failure answer.
        isPay=true;
        final CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle("请问是否支付成功？");
        commonDialog.setYesOnclickListener("支付成功", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                // Only this button closes the fragment; the failure button has a null listener and
                // leaves the user on the payment page.
                pop();
            }
        });
        commonDialog.setNoOnclickListener("支付失败", null);
        commonDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isPay) {
            // Runs after super.onDestroyView, once per view destruction while isPay is true.
            EventBus.getDefault().post(new PaySuccessEvent());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_for_contract_money;
    }

    @Override
    protected String getTitleStr() {
        return "同桌契约金";
    }
}
