/*
 * Lists the user's coupons and routes a tapped coupon to the purchase screen for its product. init
 * runs on activity creation, on a RefreshCoupon event and on login. It shows the plus icon only to
 * non-VIP users, installs a fresh empty CouponAdapter and, unless there is no signal, requests the
 * coupon list. A successful reply fills the adapter, attaches the item click handler and, for a
 * nonzero coupon total, posts a CardNumberRefreshEvent. Button taps are forwarded as
 * CouponFragmentActionEvent codes to whichever subscriber handles them.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.adapter.CouponAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.product.CouponInfo;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.card.CardNumberRefreshEvent;
import com.brabevel.eventbus.card.CouponFragmentActionEvent;
import com.brabevel.eventbus.card.RefreshCoupon;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPay;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

public class    FragmentCoupon extends BaseFragment {

    @BindView(R.id.iv_coupon_plus)
    ImageView ivPlus;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Recreated by every init call, so the item listener set in addData belongs only to the
     * current adapter.
     */
    CouponAdapter couponAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void onSafeActivityCreated() {
        init();
    }

    /**
     * Runs on the main thread because init touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshCoupon refreshCoupon) {
        init();
    }

    @OnClick(R.id.tv_buy)
    public void buyGifCard() {
        // Code 1 is posted for the buy button and code 2 for the plus icon; the receiver decides
        // what each code opens.
        EventBus.getDefault().post(new CouponFragmentActionEvent(1));
    }

    @OnClick(R.id.iv_coupon_plus)
    public void ivPlus() {
        EventBus.getDefault().post(new CouponFragmentActionEvent(2));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        // The cached user is re-read before the status check so later requests use the new login;
        // after a logout, pop closes this screen instead of reloading it.
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        if (SUserLoginManager.isLoginStatus()) {
            init();
        } else {
            pop();
        }
    }


    private void init() {
        if (!VipAuthManager.getInstance().isVip()) {
            ivPlus.setVisibility(View.VISIBLE);
        } else {
            ivPlus.setVisibility(View.GONE);
        }

        // The adapter is installed before the network check, so with no signal the list stays
        // empty and only a toast is shown.
        couponAdapter = new CouponAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(couponAdapter);

        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        getUserCouponList();
    }

    private void getUserCouponList() {
        // The request parameters are built from the current token.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        addSubscription(ApiFactory.getInstance().getUserCouponList(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject joResult = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (joResult != null) {
                        // The userCouponInfoList array is logged and then parsed into CouponInfo
                        // beans.
                        TopLog.i(joResult.getJSONArray("userCouponInfoList").toString());
                        List<CouponInfo> list = JsonUtil.fromJson(joResult.getJSONArray("userCouponInfoList").toString(), new TypeToken<List<CouponInfo>>() {
                        }.getType());
                        int  couponTotal= joResult.getInteger("couponTotal");
                        // A total of 0 posts nothing, so the count is only refreshed for a nonzero
                        // total; for example, 3 posts CardNumberRefreshEvent(true, 3).
                        if(couponTotal!=0){
                            //通知Fragment显示礼品卡折扣券数量
                            EventBus.getDefault().post(new CardNumberRefreshEvent(true,couponTotal));
                        }

                        addData(list);
                    }
                }

            }

            // Errors are ignored, and the list stays as init left it.
            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    private void addData(List<CouponInfo> list) {
        // A null or empty list returns before any listener is set, leaving the empty adapter from
        // init.
        if (list == null || list.size() == 0) {
            return;
        }


        couponAdapter.refresh(list);
        // Only taps on the tv_coupon_use child act, and position indexes the adapter's current
        // data.
        couponAdapter.setOnItemClickListener((view, position) -> {
            // Taps are dropped whenever CommonUtil.fastClick(500) returns true.
            if (CommonUtil.fastClick(500)) return;
            if (view != null && view.getId() == R.id.tv_coupon_use) {
                CouponInfo  couponInfo = couponAdapter.getData().get(position);
                toBuy(couponInfo.getProductType());
            }
        });
    }

    //去使用优惠券
    private void toBuy(String productType) {
        // The cast requires this fragment to be hosted by FragmentCardAndCoupon; with a null
        // parent the tap does nothing.
        FragmentCardAndCoupon parentFragment = (FragmentCardAndCoupon) getParentFragment();
        if (parentFragment != null) {
            int type = -1;
            // Maps the server product type to a local case. For example, "DEVIL_CAMP" becomes 1
            // and opens FragmentDevil, while any unknown value keeps -1 and reaches the default
            // toast.
            switch (productType){
                case "PLUS":
                    type = 0;
                    break;
                case "DEVIL_CAMP":
                    type = 1;
                    break;
                case "PHVB_BOOK":
                    type = 2;
                    break;
                case "WORD_AFFIX":
                    type = 3;
                    break;
                case "GRAMMAR":
                    type = 4;
                    break;
                default:

            }

            switch (type) {
                case 0:
                    //会员
                    if (TowordsApp.HUAWEI) {
                        // With the HUAWEI flag set, membership opens as a web page at URL_PLUS
                        // instead of the native plus screen.
                        parentFragment.start(FragmentForWebView.newInstance(NetConstants.URL_PLUS));
                    } else {
                        parentFragment.start(FragmentPlus.newInstance(FragmentPay.FROM_COUPON));
                    }
                    break;
                case 1:
                    //魔鬼训练营
                    parentFragment.start(FragmentDevil.newInstance(FragmentPay.FROM_COUPON));
                    break;
                case 2:
                    //短语动词
                    parentFragment.start(FragmentPhrasebook.newInstance(FragmentPay.FROM_COUPON));
                    break;
                case 3:
                    //词缀
                    parentFragment.start(FragmentAffix.newInstance(FragmentPay.FROM_COUPON));
                    break;
                case 4:
                    //语法
                    parentFragment.start(FragmentForWebView.newInstance(NetConstants.URL_GRAMMAR));
                    break;
                default:
                    // The toast says this product cannot be opened from the coupon, but the coupon
                    // is applied automatically when paying on the purchase page.
                    showLongToast("该商品使用优惠券暂不支持跳转，去购买页支付时可自动使用");
                    break;
            }
        }
    }
}
