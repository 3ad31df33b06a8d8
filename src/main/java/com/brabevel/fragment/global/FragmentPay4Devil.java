/*
 * Checkout page for a camp product with a hard-coded price of 199. It receives a product id and a
 * registration flag as arguments, lets the user pick Alipay (the default, 2) or WeChat (3), and
 * preselects the first valid coupon returned for the user. ensurePay records a tracking event,
 * filters out fast repeat taps and the offline state, then passes the product id, coupon id and
 * pay type to AppPayManager. A CloseFragmentPay event sets isPay and asks whether payment
 * succeeded; success either continues to study-plan setup in the registration flow or pops the
 * page. Back actions show one reused exit-confirmation dialog, built in init.
 */
package com.brabevel.fragment.global;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.product.CouponInfo;
import com.brabevel.eventbus.card.ChangeCouponEvent;
import com.brabevel.eventbus.product.CloseFragmentPay;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.fragment.card.FragmentValidCoupon;
import com.brabevel.fragment.register.FragmentSetStudyPlanRegister;
import com.brabevel.module.AppPayManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.view.dialog.CommonDialog;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

/**
 * 魔鬼营支付页面
 */
public class FragmentPay4Devil extends BaseFragment {

    private static final int ALI_SDK_PAY_FLAG = 1;

    ImageView ivChooseAlipay;
    ImageView ivChooseWechat;
    RelativeLayout rlBack;
    TextView tvDevilDiscount;
    TextView tvDevilPrice;
    TextView tvCoupon;

    /**
     * Product id read from the arguments, used for payment and for the coupon picker.
     */
    private int productId;
    /**
     * Defaults to 2, Alipay; the value is passed unchanged to AppPayManager.pay.
     */
    private int payType = 2;//支付类型 2 支付宝 3 微信
    private boolean isPay = false; //是否支付
    /**
     * When true, confirming a successful payment opens study-plan setup instead of popping the
     * page.
     */
    private boolean registerBuy = false;//是注册过程中购买
    private CouponInfo couponInfo = null;
    /**
     * Exit confirmation built once in init and reused, so repeated back presses show the same
     * instance.
     */
    private CommonDialog dialog;

    /**
     * Stores the id and the flag as plain arguments, which onSafeActivityCreated reads back.
     */
    public static FragmentPay4Devil newInstance(int productId, boolean registerBuy) {
        FragmentPay4Devil fragment = new FragmentPay4Devil();
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        bundle.putBoolean("registerBuy", registerBuy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_for_devil;
    }

    @Override
    protected String getTitleStr() {
        return "订单详情";
    }

    @Override
    public void onSafeActivityCreated() {
        // Arguments are read here rather than in onCreate; fragments made by newInstance always
        // carry both values.
        productId = getArguments().getInt("productId");
        registerBuy = getArguments().getBoolean("registerBuy");
        init();
    }

    private void init() {
        // The dialog is built before the coupon request, so showDialog normally finds it ready.
        getCommonDialog();
        getDefCoupon();
    }

    public void selectAlipay() {
        payType = 2;
        ivChooseAlipay.setImageResource(R.drawable.icon_radio_active);
        ivChooseWechat.setImageResource(R.drawable.icon_radio_default);
    }

    public void selectWeChatpay() {
        payType = 3;
        ivChooseWechat.setImageResource(R.drawable.icon_radio_active);
        ivChooseAlipay.setImageResource(R.drawable.icon_radio_default);
    }

    /**
     * 点击事件统计：开通魔鬼营
     */
    public void ensurePay() {
        // Tracking runs before the fast-click and network checks, so taps that go no further are
        // also counted.
        UserTrackActionManager.getInstance().track("DevilCampPay",null);
        //快速点击不处理
        if (CommonUtil.fastClick(1000)) {
            return;
        }
        //无网
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        // Pays for productId, with an empty coupon id when no coupon is applied.
        AppPayManager.getInstance().pay(getActivity(), productId, couponInfo == null ? "" : couponInfo.getCouponId(), payType);
        showPayResultDialog();
    }

    public void chooseCoupon() {
        String couponId = couponInfo != null ? couponInfo.getCouponId() : "";
        start(FragmentValidCoupon.newInstance(productId, couponId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCouponEvent event) {
        // A null coupon from the picker clears the discount; hasCoupon then picks the text for the
        // coupon row.
        couponInfo = event.getCouponInfo();
        useCoupon(event.isHasCoupon());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseFragmentPay event) {
        // isPay is set before the answer, so onDestroyView posts PaySuccessEvent whichever button
        // is chosen.
        isPay = true;
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("请问是否支付成功？");
        dialog.setYesOnclickListener("支付成功", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                // Inside registration the flow continues to study-plan setup; otherwise the page
                // pops.
                if(registerBuy){
                    start(new FragmentSetStudyPlanRegister());
                }else {
                    pop();
                }
            }
        });
        // The failure button's listener is empty, so the page stays open.
        dialog.setNoOnclickListener("支付失败", new CommonDialog.LeftOnclickListener() {
            @Override
            public void onLeftClick() {

            }
        });
        dialog.show();
    }

    @Override
    protected void onBackEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes the back press; only the dialog's 放弃开通 button pops the page.
        showDialog();
        return true;
    }

    /**
     * 获取优惠券
     */
    private void getDefCoupon() {
        Map params = ParamsUtil.makeOneByToken();
        // The coupon query uses the fixed product id 36, not the productId argument, while the
        // picker and payment use productId.
        params.put("product_id", 36);
        addSubscription(ApiFactory.getInstance().getUserValidCouponList(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject response = JSON.parseObject(s);
                int code = response.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // Only a 200 code with a non-null result array updates the coupon row; other codes
                // and onError leave it unchanged.
                if (code == 200) {
                    JSONArray content = response.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (content != null) {
                        List<CouponInfo> couponInfoList = JsonUtil.fromJson(content.toString(), new TypeToken<List<CouponInfo>>() {
                        }.getType());
                        // Clearing first means an empty list drops any earlier coupon, and the row
                        // shows 无可用.
                        couponInfo = null;
                        boolean hasCoupon = false;//是否有优惠券
                        if (couponInfoList != null && couponInfoList.size() > 0) {
                            couponInfo = couponInfoList.get(0);
                            hasCoupon = true;
                        }
                        useCoupon(hasCoupon);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

    /**
     * 刷新优惠券画面，未选中优惠券时 hasCoupon 为 true 表示用户有可用优惠券但未选择
     */
    private void useCoupon(boolean hasCoupon) {
        if (couponInfo != null) {
            tvCoupon.setText("-¥" + CommonUtil.getMoneyNotZero(couponInfo.getDiscountAmount()));
            tvCoupon.setTextColor(getResources().getColor(R.color.col_ff6d6d));
            // The price is 199 minus the coupon amount, e.g. 199 − 30 = 169, formatted by
            // getMoneyNotZero.
            tvDevilPrice.setText("¥" + CommonUtil.getMoneyNotZero(199 - couponInfo.getDiscountAmount()));
            tvDevilDiscount.setText(String.format("已使用优惠券减%s元", CommonUtil.getMoneyNotZero(couponInfo.getDiscountAmount())));
        } else {
            if (hasCoupon) {
                tvCoupon.setText("未选择");
            } else {
                tvCoupon.setText("无可用");
            }
            tvCoupon.setTextColor(getResources().getColor(R.color.col_b1b1b8));
            // Without a coupon, the full 199 and its fee-breakdown text are shown.
            tvDevilPrice.setText("¥199");
            tvDevilDiscount.setText("99元报名费+100契约金");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isPay) {
            // Within this branch isPay is true, so the event always carries 1.
            EventBus.getDefault().post(new PaySuccessEvent(isPay ? 1 : 9));
        }
    }

    /**
     * 弹出提示 确认退出魔鬼营页面
     */
    private void showDialog() {
        // Rebuilds the dialog if init has not created it.
        if (dialog == null) {
            getCommonDialog();
        }
        // The isShowing check keeps repeated back presses from showing an already open dialog
        // again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void getCommonDialog() {
        dialog = new CommonDialog(getContext());
        dialog.setTitle("真的要放弃开通魔鬼营吗？");
        dialog.setMessage("开通魔鬼营享受三大训练模式，背单词学英语一气呵成，告别死记硬背");
        // 继续开通 has no listener, which leaves the page open; 放弃开通 pops it.
        dialog.setYesOnclickListener("继续开通", null);
        dialog.setNoOnclickListener("放弃开通", new CommonDialog.LeftOnclickListener() {
            @Override
            public void onLeftClick() {
                pop();
            }
        });
    }

    private void showPayResultDialog() {
        // Stops when WeChat is chosen but wxCheck fails for this activity.
        if (payType == 3 && !AppPayManager.getInstance().wxCheck(getActivity())) {
            return;
        }
        // rlBack is null once the view binding has been unbound, so this also stops after the view
        // is gone.
        if (rlBack == null) {
            return;
        }
        rlBack.postDelayed(()->{
        },3*1000);

    }
}
