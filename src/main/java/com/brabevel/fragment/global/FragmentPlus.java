/*
 * Shows the membership purchase screen for the signed-in user: the header comes from the user info
 * or the cached detail record, a horizontal list holds the combos fetched from the server, and a
 * grid shows the benefits. The chosen combo lives in recommendProductInfo; getVipProductList sets
 * a default, a tap replaces it, setBuyBtnText labels the button from it, and openVip sends it
 * either to the in-app pay service or to FragmentPay. The same server reply carries the user's
 * membership state, and when that shows a new membership or a changed expiry date,
 * productStatusChange shows a tip dialog and updates the cached user and config. Pay results
 * arrive through EventBus events and onActivityResult, and closing the screen posts refresh events
 * and a fragment result.
 */
package com.brabevel.fragment.global;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.adapter.VipBenifitAdapter;
import com.brabevel.adapter.VipComboAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.bean.product.ProductInfo;
import com.brabevel.bean.product.VipComboInfo;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.eventbus.ClickOpenVipInBenifitIntro;
import com.brabevel.eventbus.CloseOpenScreen;
import com.brabevel.eventbus.card.RefreshCoupon;
import com.brabevel.eventbus.product.HWPayEvent;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.card.FragmentCardAndCoupon;
import com.brabevel.local.IconicData;
import com.brabevel.module.DialogManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.SpaceItemDecoration;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.VipExpireTipDialog;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

public class FragmentPlus extends BaseFragment {

    @BindView(R.id.tv_plus_title)
    TextView tvPlusTitle;
    @BindView(R.id.iv_plus_mark)
    ImageView ivPlusMark;
    @BindView(R.id.tv_vip_or_not)
    TextView tvVipOrNot;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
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

    /**
     * Raw expiry string from the last server reply; only the part before its first space is shown,
     * with '-' replaced by '.'.
     */
    private String expireDate;
    /**
     * Entry-point code read from the arguments, compared with FragmentPay.FROM_REGISTER,
     * FROM_COUPON and FROM_OPEN_SCREEN, and passed on to FragmentPay.
     */
    private int from;

    /**
     * Stores the entry point under "from", the key onCreate reads back.
     */
    public static FragmentPlus newInstance(int from) {

        Bundle args = new Bundle();
        args.putInt("from", from);
        FragmentPlus fragment = new FragmentPlus();
        fragment.setArguments(args);
        return fragment;
    }

    private VipComboAdapter adapter;
    private VipBenifitAdapter vipBenifitAdapter;
    /**
     * The combo the buy button acts on; while it is null, openVip and setBuyBtnText do nothing, so
     * the button is inert until the list loads.
     */
    private ProductInfo recommendProductInfo;
    /**
     * Set by the init callback in onCreate; while it is false, openVip runs init again before
     * choosing a pay route.
     */
    private boolean isInit = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the entry point stays 0.
        if (null != bundle) {
            from = bundle.getInt("from");
        }
        // Starts the in-app pay service as soon as the fragment is created so that a later tap can
        // usually skip the init step; ok reports whether init succeeded.
        if (TowordsApp.HUAWEI){
            IapRequestManager.getInstance().init(getActivity(), new IapRequestManager.PayCallBack() {
                @Override
                public void finish(boolean ok) {
                    isInit = ok;
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plus;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {
        setRightImage(R.drawable.icon_plus_present);
        // Outside registration the header uses userInfo directly; in registration the name and
        // avatar come from the cached detail record for the same user id, and the header stays
        // empty if no record is cached.
        if (from != FragmentPay.FROM_REGISTER) {
            CommonUtil.setUserAvatar(getContext(), sdvAvatar, userInfo.getPortrait());
            tvUserName.setText(userInfo.getUserName());
        } else {
            UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
            if (userDetailInfo != null) {
                CommonUtil.setUserAvatar(getContext(), sdvAvatar, userDetailInfo.getAvatar());
                tvUserName.setText(userDetailInfo.getNickName());
            }
        }
        //设置会员列表
        adapter = new VipComboAdapter(getActivity());
        // A tap only changes the chosen product and relabels the button; the highlighted default
        // from the server reply is not stored elsewhere.
        adapter.setOnItemClickListener((view, position) -> {
            VipComboInfo data = adapter.getData(position);
            recommendProductInfo = new ProductInfo(data);
            setBuyBtnText();
        });
        rvPlusCombo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvPlusCombo.setAdapter(adapter);
        rvPlusCombo.setFocusable(false);
        //设置会员特权
        setVipBenifitView();
        //请求会员产品属性
        getVipProductList();
        UserTrackActionManager.getInstance().track("PLUS_VIEWER_ANDROID", null);
    }

    /**
     * A finished payment reloads the list so the membership text, the expiry date and the button
     * label follow the purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        getVipProductList();
    }

    /**
     * Scrolls the page to its bottom whenever a ClickOpenVipInBenifitIntro event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickOpenVipInBenifitIntro event) {
        sv.fullScroll(NestedScrollView.FOCUS_DOWN);
    }

    /**
     * Clears the loading overlay that openVip shows. Code 1 falls back to FragmentPay with the
     * same combo unless verifyHW is set, in which case a web error page opens; any other code only
     * clears the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HWPayEvent payEvent) {
        showLoading(false);
        if (payEvent.getCode() == 1) {
            if (!IapRequestManager.getInstance().verifyHW) {
                start(FragmentPay.newInstance(recommendProductInfo, from));
            } else {
                start(FragmentForWebView.newInstance("https://matrix.vocab.example/vocab/huwei_pay_err"));
            }
        }
    }

    @OnClick(R.id.tv_plus_title)
    public void plusProtocal() {
        // fastClick(200) returns true for a tap CommonUtil treats as too soon after the last one,
        // so repeated taps open only one page.
        if (CommonUtil.fastClick(200)) {
            return;
        }
        start(FragmentForWebView.newInstance("https://api.vocab.example/vocab/active/service_agreement"));
    }


    @OnClick(R.id.iv_right_image)
    public void plusPresent() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        start(FragmentCardAndCoupon.newInstance(1));
    }

    @OnClick(R.id.tv_open_vip)
    public void openVip() {
        if (CommonUtil.fastClick(300)) {
            return;
        }
        // Without a network the tap only shows a toast and no tracking event is sent.
        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return;
        }
        if (recommendProductInfo == null) {
            return;
        }

        UserTrackActionManager.getInstance().track("PLUS_CLICK_BUTTON_ANDROID", null);

        // Three routes: in-app pay when TowordsApp.HUAWEI is set and UseHWPay("plusSwitch")
        // agrees, FragmentPay otherwise.
        if (TowordsApp.HUAWEI) {
            // If init has not succeeded yet it runs again, and the route is chosen inside its
            // callback; ok is ignored there, so UseHWPay alone decides.
            if (!isInit) {
                IapRequestManager.getInstance().init(getActivity(), new IapRequestManager.PayCallBack() {
                    @Override
                    public void finish(boolean ok) {
                        if (IapRequestManager.getInstance().UseHWPay("plusSwitch")) {
                            // The overlay also disables the button through canPay and stays until
                            // HWPayEvent or onActivityResult clears it.
                            showLoading(true);
                            IapRequestManager.getInstance().pay(getActivity(), recommendProductInfo.getProductId());
                        } else {
                            start(FragmentPay.newInstance(recommendProductInfo, from));
                        }
                    }
                });
            } else if (IapRequestManager.getInstance().UseHWPay("plusSwitch")) {
                showLoading(true);
                IapRequestManager.getInstance().pay(getActivity(), recommendProductInfo.getProductId());
            } else {
                start(FragmentPay.newInstance(recommendProductInfo, from));
            }
        } else {
            start(FragmentPay.newInstance(recommendProductInfo, from));
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Back always pops this fragment and reports the press as handled.
        pop();
        return true;
    }

    /**
     * 请求会员产品列表
     */
    private void getVipProductList() {
        // The list is reversed for display, and the first combo flagged recommended becomes the
        // default choice. If none is flagged, index 0 is highlighted and becomes the default choice.
        SingleSubscriber subscriber = new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // Only a reply with code 200 and a result object changes the screen; any other
                // reply, and every error, leaves it as it was.
                JSONObject valueObj = JSON.parseObject(value);
                if (null != valueObj && valueObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject resultJson = valueObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (null != resultJson) {
                        String productListStr = resultJson.getJSONArray("productInfoList").toString();
                        List<VipComboInfo> productLists = (List<VipComboInfo>) JsonUtil.fromJson(productListStr,
                                new TypeToken<List<VipComboInfo>>() {
                                }.getType());
                        if (null != productLists && productLists.size() > 0) {
                            int clickIndex = 0;
                            //套餐列表反序显示
                            Collections.reverse(productLists);
                            recommendProductInfo = new ProductInfo(productLists.get(0));
                            // Example: the server sends [A, B, C] and only B is flagged, so the
                            // list shows [C, B, A] and B is chosen at index 1; with no flag, C is
                            // chosen at index 0.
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
                            rvPlusCombo.setFocusable(false);
                        }

                        // Membership data is read even when the combo list is empty.
                        JSONObject userVipJson = resultJson.getJSONObject("userVipInfo");
                        if (null != userVipJson) {
                            boolean vipStatus = userVipJson.getBooleanValue("vipStatus");
                            expireDate = userVipJson.getString("expireDate");
                            // isVip and the stored date are read before setExpireDate overwrites
                            // the date, so the comparison is against the previous value.
                            boolean wasVip = VipAuthManager.getInstance().isVip();
                            if (vipStatus) {
                                //当前是vip状态
                                ivPlusMark.setImageResource(R.drawable.icon_plus);
                                // A value of the form "Y-M-D time" is shown as "Y.M.D"; a value
                                // without a space changes neither the text nor the stored date and
                                // triggers no congratulation.
                                String[] split = expireDate.split(" ");
                                if (split.length >= 2) {
                                    String formatDate = split[0].replaceAll("-", ".");
                                    tvVipOrNot.setText(String.format("%s到期", formatDate));
                                    // Fires for a first membership or for any change to the stored
                                    // date, so a renewal that moves the date triggers it too.
                                    if (!wasVip || !formatDate.equals(VipAuthManager.getInstance().getExpireDate())) {
                                        //刚开通的会员
                                        productStatusChange();
                                    }
                                    VipAuthManager.getInstance().setExpireDate(formatDate);
                                }
                            } else {
                                ivPlusMark.setImageResource(R.drawable.icon_plus_disabled);
                                // The benefit count in the non-member text is the benefit
                                // adapter's item count.
                                tvVipOrNot.setText(String.format("开通会员，享%s大特权", vipBenifitAdapter.getData().size()));
                            }
                            // Runs after both the default combo and the membership state are set.
                            setBuyBtnText();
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
     * The dialog shows a fixed image and closes only through its button.
     */
    private void showVipTip() {
        VipExpireTipDialog dialog = new VipExpireTipDialog(getContext());
        dialog.setImgResource(R.drawable.bg_pop_plus_opened);
        dialog.setBtnContent("知道了");
        dialog.setBottomBtnClickListener(new VipExpireTipDialog.BottomBtnClickListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 会员特权设置
     */
    private void setVipBenifitView() {

        if (getContext() == null) {
            return;
        }
        vipBenifitAdapter = new VipBenifitAdapter(getContext(), false);
        rvPlusBenefits.setAdapter(vipBenifitAdapter);
        rvPlusBenefits.addItemDecoration(
                new SpaceItemDecoration(ScreenUtil.dp2px(getContext(), 18.0f)));
        // Five-column grid whose vertical scrolling is turned off so that the outer
        // NestedScrollView scrolls the whole page; exceptions during layout are logged instead of
        // thrown.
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
        vipBenifitAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Tracks the tapped position with an "_OUT" suffix, then opens the benefit intro
                // at that position.
                UserTrackActionManager.getInstance().zhuGeTrack(position + "_OUT");
                start(FragmentPlusBenifitIntro.newInstance(position));
            }
        });
    }

    private void setBuyBtnText() {
        if (recommendProductInfo == null){
            return;
        }
        boolean wasVip = VipAuthManager.getInstance().isVip();
        // The price goes through getMoneyNotZero, and the suffix switches between two wordings on
        // isVip.
        tvOpenVip.setText(String.format("支付%s元%s", CommonUtil.getMoneyNotZero(recommendProductInfo.getProductPrice()), wasVip ? "续费" : "开通"));
    }

    /**
     * Only TowordsApp.HUAWEI builds block the button and grey its text; elsewhere it stays
     * clickable while loading.
     */
    private void canPay(boolean flag) {
        if (TowordsApp.HUAWEI) {
            tvOpenVip.setClickable(flag);
            tvOpenVip.setTextColor(flag ? getResources().getColor(R.color.white) : getResources().getColor(R.color.col_c9a868));
        }
    }

    /**
     * true shows the overlay and blocks the button; false hides it and unblocks it.
     */
    private void showLoading(boolean flag) {
        rlLoading.setVisibility(CommonUtil.getDisplay(flag));
        canPay(!flag);
    }

    /**
     * 恭喜升级成为会员
     */
    private void productStatusChange() {
        // Clears the expiry tip, marks a fresh purchase, saves the user, turns on showEaseOut both
        // locally and on the server, refreshes coupons only for coupon entry, and asks
        // DialogManager for a "COUPON" push message.
        showVipTip();
        userInfo.setVipExpireTip(null);
        IconicData.getInstance().setJustBuyVip(true);
        SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        userConfigInfo.setShowEaseOut(true);
        SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.SHOW_EASE_OUT, true);
        if (from == FragmentPay.FROM_COUPON) {
            EventBus.getDefault().post(new RefreshCoupon());
        }
        DialogManager.getInstance().getNeedPushMessage("COUPON");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result clears the overlay before being forwarded; IapRequestManager gets
        // the request code and data but not resultCode.
        showLoading(false);
        IapRequestManager.getInstance().onActivityResult(getActivity(), requestCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reports result code 1 to the previous fragment on every exit; CloseOpenScreen goes out
        // only for open-screen entry, and RefreshAfterBuyPlus goes out whether or not anything was
        // bought.
        setFragmentResult(1, new Bundle());
        if (from == FragmentPay.FROM_OPEN_SCREEN) {
            //打开页面进入的会员开通页面
            EventBus.getDefault().post(new CloseOpenScreen());
        }
        EventBus.getDefault().post(new RefreshAfterBuyPlus());
    }

    @Override
    protected int getTitle() {
        return R.string.towords_plus;
    }
}
