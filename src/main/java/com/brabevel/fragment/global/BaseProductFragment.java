/*
 * Base for product pages that sends a purchase either to appPay or to the IapRequestManager flow
 * in hwPay. When TowordsApp.HUAWEI is set, activity creation starts IapRequestManager
 * initialisation and stores the outcome in isInit. toPay repeats the initialisation if it has not
 * succeeded yet, then choosePayType picks the route through isUseHWPay. Results come back over
 * EventBus: PaySuccessEvent asks ProductManager whether this product type is now bought and passes
 * the answer to payFinish, while HWPayEvent with code 1 falls back to appPay or opens an error
 * page. The optional rl_loading overlay covers these waits.
 */
package com.brabevel.fragment.global;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.pay.HWPaySwitchInfo;
import com.brabevel.eventbus.product.HWPayEvent;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.ProductManager;
import com.brabevel.util.CommonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseProductFragment extends BaseFragment {

    /**
     * Stays false until the IapRequestManager callback reports success; toPay reads it to decide
     * whether initialisation must run again.
     */
    private boolean isInit = false;
    private RelativeLayout rlLoading;

    @Override
    public void onSafeActivityCreated() {
        // The layout may not contain rl_loading, so every use of rlLoading below checks it for
        // null.
        rlLoading = rootView.findViewById(R.id.rl_loading);
        if (TowordsApp.HUAWEI) {
            // Initialisation finishes asynchronously; if the user taps pay before the result
            // arrives, toPay simply requests it again.
            IapRequestManager.getInstance().init(getActivity(), isInit -> this.isInit = isInit);
        }
        init();
    }

    /**
     * 初始化
     */
    public abstract void init();

    public abstract void appPay();

    public abstract void hwPay();

    public abstract void payFinish(boolean success);

    public abstract String getProductType();

    /**
     * 立即支付
     */
    public void toPay() {
        if (TowordsApp.HUAWEI) {
            if (isInit) {
                choosePayType();
            } else {
                // The route is chosen inside the callback whatever the result, so a failed
                // initialisation still reaches choosePayType, where isUseHWPay makes the decision.
                IapRequestManager.getInstance().init(getActivity(), new IapRequestManager.PayCallBack() {
                    @Override
                    public void finish(boolean isInit) {
                        BaseProductFragment.this.isInit = isInit;
                        choosePayType();
                    }
                });
            }
        } else {
            // Without the HUAWEI flag the in-app route is always used.
            appPay();
        }
    }

    /**
     * 选择支付方式
     */
    private void choosePayType() {
        if (isUseHWPay()) {
            // The overlay is shown only for hwPay; HWPayEvent, onActivityResult or a back press
            // hides it.
            showLoading(true);
            hwPay();
        } else {
            appPay();
        }
    }

    public void showLoading(boolean b) {
        if (rlLoading != null)
            CommonUtil.setViewDisplay(rlLoading, b);
    }

    /**
     * 是否使用华为支付
     *
     * @return true 是，false 否
     */
    public boolean isUseHWPay() {
        // Both the flag and the manager's switch for this product type must be on; the type string
        // from getProductType, for example "WORD_AFFIX" in FragmentAffix, is mapped to a switch
        // name by HWPaySwitchInfo.
        return TowordsApp.HUAWEI && IapRequestManager.getInstance().UseHWPay(HWPaySwitchInfo.getSwitchNameByType(getProductType()));
    }

    // 支付结束 通知更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEvent event) {
        if (rlLoading != null) {
            showLoading(true);
            // With an overlay present, the status query waits 500 ms with the overlay shown;
            // without one, it runs at once.
            rlLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateProductStatus();
                }
            }, 500);
        } else {
            updateProductStatus();
        }
    }

    // 华为支付结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HWPayEvent event) {
        showLoading(false);
        // Only code 1 is acted on; for any other code the overlay is hidden and nothing else
        // happens.
        if (event.getCode() == 1) {
            // If the manager's verifyHW flag is false, the purchase falls back to appPay;
            // otherwise an error web page opens and payFinish(false) tells the subclass it failed.
            if (!IapRequestManager.getInstance().verifyHW) {
                appPay();
            } else {
                start(FragmentForWebView.newInstance("https://www.vocab.example/app/huwei_pay_err"));
                payFinish(false);
            }
        }
    }

    /**
     * 更新状态
     */
    private void updateProductStatus() {
        // The server answer decides success, and a request error counts as not bought; in both
        // cases the overlay is hidden after payFinish.
        ProductManager.getInstance().getBoughtProduct(getProductType(), new ProductManager.CallBack() {
            @Override
            public void success(boolean isBuyAffix) {
                payFinish(isBuyAffix);
                showLoading(false);
            }

            @Override
            public void error() {
                payFinish(false);
                showLoading(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showLoading(false);
        // The overlay is hidden before the request code and data are forwarded; resultCode is not
        // passed to the manager.
        IapRequestManager.getInstance().onActivityResult(getActivity(), requestCode, data);
    }

    @Override
    public boolean onBackPressedSupport() {
        // A back press while the overlay is visible only hides it and consumes the event.
        if (rlLoading != null && rlLoading.getVisibility() == View.VISIBLE) {
            showLoading(false);
            return true;
        }
        return super.onBackPressedSupport();
    }
}
