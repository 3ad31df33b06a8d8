/*
 * Base for payment fragments: it creates the payment-type adapter when the activity is created and
 * then hands over to the subclass's initData, while subclasses supply the product id and react in
 * payFinish. A coupon arriving through ChangeCouponEvent or fetched by getCoupon is kept in
 * couponInfo, and pay sends its id to AppPayManager. A CloseFragmentPay event marks the payment as
 * done, so that destroying the view later posts a PaySuccessEvent, which BaseProductFragment
 * listens for.
 */
package com.brabevel.fragment.global;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.AppPayAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.product.CouponInfo;
import com.brabevel.eventbus.card.ChangeCouponEvent;
import com.brabevel.eventbus.product.CloseFragmentPay;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.module.AppPayManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public abstract class BaseFragmentPay extends BaseFragment {

    /**
     * Only the CloseFragmentPay handler sets this, and only onDestroyView reads it; while it is
     * false, leaving the screen posts nothing.
     */
    private boolean isPay = false; // 支付成功的标识
    protected AppPayAdapter appPayAdapter;
    private CouponInfo couponInfo = null;

    @Override
    public void onSafeActivityCreated() {
        // The adapter is created before initData so subclasses can bind it there, and pay can
        // later read the chosen pay type from it.
        appPayAdapter = new AppPayAdapter();
        initData();
    }

    // 初始化
    abstract void initData();

    // 支付完成
    abstract void payFinish();

    // 获取productId
    abstract int getProductId();

    // region eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCouponEvent event) {
        // A coupon picked through the event replaces any fetched one and is the one the next pay
        // call uses.
        couponInfo = event.getCouponInfo();
        setCouponInfo(couponInfo, event.isHasCoupon());
    }

    /**
     * Empty hook that subclasses override to show the coupon; both arguments arrive unchanged from
     * the event or from getCoupon.
     */
    public void setCouponInfo(CouponInfo couponInfo, boolean hasCoupon) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseFragmentPay event) {
        isPay = true;
        payFinish();
    }
    // endregion

    public void pay() {
        // Taps within 1000 ms of the previous accepted tap are dropped, so one gesture cannot
        // start two orders.
        if (CommonUtil.fastClick(1000)) return;
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        // With no coupon held, an empty string is sent as the coupon id instead of null.
        String couponId = couponInfo != null ? couponInfo.getCouponId() : "";
        AppPayManager.getInstance().pay(getActivity(), getProductId(), couponId, appPayAdapter.getPayType());
    }


    public void getCoupon() {
        // The token-based parameter map plus product_id limits the server's answer to coupons
        // valid for this product.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("product_id", getProductId());
        addSubscription(ApiFactory.getInstance().getUserValidCouponList(params,
                new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        JSONObject obj = JSON.parseObject(value);
                        // Only code 200 is handled; any other code, a missing result array, or
                        // onError leaves couponInfo as it was.
                        if (obj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                            JSONArray jsonArray = obj.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if (jsonArray != null) {
                                List<CouponInfo> list = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<CouponInfo>>() {
                                }.getType());
                                if (list != null && list.size() > 0) {
                                    // The first coupon in the list is taken; an empty or null list
                                    // keeps whatever coupon was held before.
                                    couponInfo = list.get(0);
                                }
                                // The second argument is true only when couponInfo is still null
                                // after the step above.
                                setCouponInfo(couponInfo, couponInfo == null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted after the base cleanup, and only if a CloseFragmentPay arrived while this view
        // existed.
        if (isPay) EventBus.getDefault().post(new PaySuccessEvent());
    }
}
