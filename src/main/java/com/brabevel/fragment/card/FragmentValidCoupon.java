/*
 * Lists the coupons usable for one product, preselects the coupon passed in, and reports the final
 * choice when the view is destroyed. onSafeActivityCreated reads the arguments, then init attaches
 * the adapter and requests the list. Tapping the no-coupon view passes null to the adapter's
 * chooseCoupon. onDestroyView posts a ChangeCouponEvent unless the load failed.
 */
package com.brabevel.fragment.card;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.CouponAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.product.CouponInfo;
import com.brabevel.eventbus.card.ChangeCouponEvent;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

/**
 * 可用优惠券列表
 */
public class FragmentValidCoupon extends BaseFragment {

    RecyclerView rvList;
    TextView tvNonuse;
    /**
     * Created in init, so it is null until onSafeActivityCreated has run.
     */
    private CouponAdapter adapter;
    private int productId;
    private String couponId;//优惠券id
    /**
     * Set only in onError; while true, onDestroyView skips posting the event.
     */
    private boolean loadFailed;

    private final static String PRODUCTID = "PRODUCTID";
    private final static String COUPONID = "COUPONID";

    /**
     * A null couponId becomes "" when read back, because getString with a default also covers an
     * explicit null value.
     */
    public static FragmentValidCoupon newInstance(int productId, String couponId) {

        FragmentValidCoupon fragment = new FragmentValidCoupon();
        Bundle args = new Bundle();
        args.putInt(PRODUCTID, productId);
        args.putString(COUPONID, couponId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected String getTitleStr() {
        return "可用优惠券";
    }

    @Override
    public void onSafeActivityCreated() {
        if (getArguments() != null) {
            productId = getArguments().getInt(PRODUCTID);
            couponId = getArguments().getString(COUPONID, "");
        }
        init();
    }

    /**
     * Click target of the no-coupon view. It passes null instead of an id and does nothing before
     * init creates the adapter.
     */
    public void onViewClicked() {
        if (adapter != null) {
            adapter.chooseCoupon(null);
        }
    }

    private void init() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter(true);
        rvList.setAdapter(adapter);
        getValidCouponList();
    }

    /**
     * Requests coupons for productId. On code 200 with a result array, the list is shown; any
     * other reply leaves the list empty without setting loadFailed, so the destroy event still
     * posts.
     */
    private void getValidCouponList() {
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("product_id", productId);
        addSubscription(ApiFactory.getInstance().getUserValidCouponList(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonArray != null) {
                        List<CouponInfo> beanList = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<CouponInfo>>() {
                        }.getType());
                        showCouponList(beanList);
                    }

                }
            }

            @Override
            public void onError(Throwable error) {
                loadFailed = true;
                if (getContext() != null) {
                    Toast.makeText(getContext(), "优惠券加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * The selection is applied after refresh, so the passed couponId is looked up against the
     * newly loaded items.
     */
    private void showCouponList(List<CouponInfo> beanList) {
        adapter.refresh(beanList);
        adapter.chooseCoupon(couponId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts on view teardown unless loading failed: the focused coupon, or null without adapter data, plus
        // whether any coupon was listed.
        CouponInfo coupon = null;
        if (adapter != null && adapter.getData() != null) {
            coupon = adapter.getFouseCoupon();
        }
        if (!loadFailed) {
            EventBus.getDefault().post(new ChangeCouponEvent(coupon, adapter != null && adapter.getData() != null && adapter.getData().size() > 0));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_valid_coupon;
    }
}
