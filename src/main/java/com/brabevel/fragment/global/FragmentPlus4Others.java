/*
 * Shows the screen for buying membership for another user, whose id, name and avatar arrive as
 * arguments. It loads the same VIP combo list as the own-membership screen and picks the default
 * combo the same way, shows the benefit grid and a fixed payment statement, and passes the chosen
 * combo with the target user id to FragmentPay4Others. A PaySuccessEvent closes the screen, and
 * closing it reports result code 100 to the previous fragment.
 */
package com.brabevel.fragment.global;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.adapter.VipBenifitAdapter;
import com.brabevel.adapter.VipComboAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.product.ProductInfo;
import com.brabevel.bean.product.VipComboInfo;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.module.IapRequestManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.log.TopLog;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

import skin.support.content.res.SkinCompatResources;

/**
 * 为他人开通会员界面
 */

public class FragmentPlus4Others extends BaseFragment {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_plus)
    TextView ivPlus;
    @BindView(R.id.ll_plus_protocal)
    LinearLayout llPlusProtocal;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rv_plus_combo)
    RecyclerView rvPlusCombo;
    @BindView(R.id.rv_plus_benefits)
    RecyclerView rvPlusBenefits;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.tv_payment_statement)
    TextView tvPaymentStatement;

    /**
     * Filled by getVipProductList; the tap listener reads combos back from it by position.
     */
    VipComboAdapter adapter;
    /**
     * Combo passed to FragmentPay4Others; null until the list loads or a combo is tapped.
     */
    private ProductInfo recommendProductInfo;
    private boolean isHuawei = TowordsApp.HUAWEI;

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "name";
    private static final String USER_PORTRAIT = "portrait";

    private String userId;
    private String name;
    private String portrait;

    /**
     * The three values describe the user who receives the membership, not the signed-in user.
     */
    public static FragmentPlus4Others newInstance(String userId, String name, String portrait) {

        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(USER_NAME, name);
        args.putString(USER_PORTRAIT, portrait);
        FragmentPlus4Others fragment = new FragmentPlus4Others();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Relies on the arguments set by newInstance.
        userId = arguments.getString(USER_ID);
        name = arguments.getString(USER_NAME);
        portrait = arguments.getString(USER_PORTRAIT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plus_for_others;
    }

    @Override
    public void onSafeActivityCreated() {
        // Posted to the title view so the status bar colour is set only after this setup has
        // finished.
        tvTitle.post(() -> StatusBarCompat.setStatusBarColor(getActivity(), SkinCompatResources.getInstance().getColor(R.color.col_252950)));
        adapter = new VipComboAdapter(getActivity());
        rvPlusCombo.setAdapter(adapter);
        rvPlusCombo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvPlusCombo.setFocusable(false);
        // A tap only changes the chosen product; the button label never changes on this screen.
        adapter.setOnItemClickListener((view, position) -> {
            VipComboInfo data = adapter.getData(position);
            recommendProductInfo = new ProductInfo(data);
        });
        initData();
    }

    private void initData() {
        getVipProductList();
        setVipBenifitView();
        setHeaderView();
    }

    private void setHeaderView() {
        CommonUtil.setUserAvatar(getContext(), ivAvatar, portrait);
        tvUserName.setText(name);
        // The statement is fixed here and is not taken from the server reply.
        tvPaymentStatement.setText("1. 开通完成后，直接结为同桌，无需对方同意\n2. 互相监督，每天打卡，任意一方没打卡立即分手\n3. 该服务一旦扣款成功不予退还");
    }

    /**
     * 请求会员产品列表
     */
    private void getVipProductList() {
        SingleSubscriber subscriber = new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject valueObj = JSON.parseObject(value);
                if (null != valueObj && valueObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject resultJson = valueObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (null != resultJson) {
                        String productListStr = resultJson.getJSONArray("productInfoList").toString();
                        List<VipComboInfo> productLists = (List<VipComboInfo>) JsonUtil.fromJson(productListStr,
                                new TypeToken<List<VipComboInfo>>() {
                                }.getType());
                        // Same default rule as the own-membership screen: for [A, B, C] with
                        // nothing flagged, the list shows [C, B, A] and C is chosen at index 0.
                        // This reply's membership data is not read here.
                        Collections.reverse(productLists);
                        if (null != productLists && productLists.size() > 0) {
                            int clickIndex = 0;
                            recommendProductInfo = new ProductInfo(productLists.get(0));
                            for (int i = 0; i < productLists.size(); i++) {
                                VipComboInfo vipComboInfo = productLists.get(i);
                                if (vipComboInfo.isRecommendStatus()) {
                                    recommendProductInfo = new ProductInfo(vipComboInfo);
                                    clickIndex = i;
                                    break;
                                }
                            }
                            adapter.refresh(productLists);
                            adapter.setClickIndex(clickIndex);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        };
        addSubscription(ApiFactory.getInstance().getProductInfoList("VIP", subscriber));
    }

    /**
     * 会员特权设置
     */
    private void setVipBenifitView() {

        if (getContext() == null) {
            return;
        }
        // A local adapter without a click listener, so benefits cannot be tapped on this screen.
        VipBenifitAdapter vipBenifitAdapter = new VipBenifitAdapter(getContext(), false);
        rvPlusBenefits.setAdapter(vipBenifitAdapter);
        // Five columns with vertical scrolling off, so the outer NestedScrollView scrolls the
        // page; layout exceptions are logged.
        rvPlusBenefits.setLayoutManager(
                new GridLayoutManager(getContext(), 5) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        //try catch一下
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception ex) {
                            TopLog.e(ex);
                        }
                    }

                    @Override
                    public boolean canScrollVertically() {
                        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                        return false;
                    }
                });
        rvPlusBenefits.setFocusable(false);
    }

    @OnClick(R.id.tv_back)
    public void onBackClicked() {
        pop();
    }

    @OnClick(R.id.ll_plus_protocal)
    public void plusProtocal() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        start(FragmentForWebView.newInstance("https://api.vocab.example/vocab/active/service_agreement"));
    }

    @OnClick(R.id.tv_open_vip)
    public void openVip() {
        // Only repeated taps are filtered; the target user id and the current choice go straight
        // to FragmentPay4Others.
        if (CommonUtil.fastClick(200)) {
            return;
        }
        start(FragmentPay4Others.newInstance(userId, recommendProductInfo));
    }

    /**
     * Like the own-membership screen, only TowordsApp.HUAWEI builds block the button and change
     * its text colour.
     */
    private void canPay(boolean flag) {
        if (TowordsApp.HUAWEI) {
            tvOpenVip.setClickable(flag);
            tvOpenVip.setTextColor(flag ? getResources().getColor(R.color.white) : getResources().getColor(R.color.col_c9a868));
        }
    }

    /**
     * Here it is called only from onActivityResult, with false.
     */
    private void showLoading(boolean flag) {
        canPay(!flag);
        rlLoading.setVisibility(CommonUtil.getDisplay(flag));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the overlay and forwards the request code and data to IapRequestManager.
        showLoading(false);
        IapRequestManager.getInstance().onActivityResult(getActivity(), requestCode, data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        // A finished payment closes this screen instead of reloading it.
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reports result code 100 to the previous fragment on every exit, with an empty bundle.
        setFragmentResult(100, new Bundle());
    }

    @Override
    protected int getTitle() {
        return R.string.towords_plus;
    }
}
