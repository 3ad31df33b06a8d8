/*
 * Shows the purchase page for a phrase-book product and takes the user through buying it. init()
 * reads the entry source and calls getPhvbProduct(). If the product is already bought, that call
 * shows the purchased label and saves the status; otherwise setClBuy() fetches a coupon to set the
 * price, a buyer carousel and a one-hour countdown start, and paying is enabled. onPayClicked()
 * disables the pay button and hands off to toPay(), which leads to either appPay() (the in-app pay
 * screen) or hwPay() (an IapRequestManager purchase). payFinish() and onActivityResult() enable
 * the button again, and a successful payment triggers a fresh fetch. onDestroyView() stops both
 * timers and posts refresh events.
 */
package com.brabevel.fragment.global;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.bean.product.CouponInfo;
import com.brabevel.bean.product.PHVBInfo;
import com.brabevel.bean.product.ProductInfo;
import com.brabevel.callback.ShareCallback;
import com.brabevel.eventbus.CloseOpenScreen;
import com.brabevel.eventbus.card.RefreshCoupon;
import com.brabevel.eventbus.product.RefreshAfterBuyPHVB;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.ShareManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.view.CountDownTimer4BuyPop;
import com.brabevel.view.CountDownTimer4Devil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentPhrasebook extends BaseProductFragment {

    ConstraintLayout clNotPurchased;
    TextView tvCountdown;
    ConstraintLayout clPurchased;
    TextView tvGetAlready;
    View rl_mask;
    TextView tvPrice;
    TextView tvDiscount;
    TextView tvUser;
    TextView tvToPay;
    RelativeLayout rlLoading;
    TextView tvPlus;

    /**
     * Both timers are kept in fields so cancelDownTimer() can stop them before a re-fetch and when
     * the view is destroyed.
     */
    CountDownTimer4BuyPop countDownTimer4BuyPop;
    CountDownTimer4Devil countDownTimer4Devil;
    // 是否购买
    private boolean purchaseStatus = false;
    // 用户跳转到fragment的位置
    private int from;

    /**
     * Stays null until setClBuy() runs for a product that is not yet bought; onPayClicked()
     * returns early while it is null.
     */
    private ProductInfo productInfo;
    /**
     * Assigned only when the coupon request returns at least one coupon, and passed to the in-app
     * purchase request in hwPay().
     */
    private String couponId;

    private PopupWindow sharePopupWindow;

    /**
     * The entry source goes into the fragment arguments so that init() can read it back; if there
     * is no bundle, from stays 0.
     */
    public static FragmentPhrasebook newInstance(int from) {
        FragmentPhrasebook fragmentPhrasebook = new FragmentPhrasebook();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragmentPhrasebook.setArguments(bundle);
        return fragmentPhrasebook;
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt("from");
        }
        // The page starts in the not-purchased state until the product request answers and
        // getPhvbProduct() picks the real state.
        tvGetAlready.setVisibility(View.GONE);
        clNotPurchased.setVisibility(View.VISIBLE);
        setRightImage(R.drawable.share_website);
        getPhvbProduct();
    }

    @Override
    public void appPay() {
        // 前往支付
        start(FragmentPay.newInstance(productInfo, FragmentPay.FROM_APP));
        // The button is enabled again at once because the user leaves for FragmentPay and no
        // result comes back to this screen.
        canPay(true);
    }

    @Override
    public void hwPay() {
        IapRequestManager.getInstance().pay(getActivity(), productInfo.getProductId(), couponId);
    }

    @Override
    public void payFinish(boolean result) {
        // 支付回调
        if (result){
            // A successful payment re-fetches the product, so the page switches to the purchased
            // layout and the cached user status is saved.
            getPhvbProduct();
            // The coupon refresh event is posted only after a successful payment and only when
            // from is FROM_COUPON.
            if (from == FragmentPay.FROM_COUPON) {
                EventBus.getDefault().post(new RefreshCoupon());
            }
        }
        canPay(true);
    }

    public void onPayClicked() {
        // Taps within 500 ms of the last one are ignored, in addition to the binding's debouncing.
        if (CommonUtil.fastClick(500)) {
            return;
        } else {
            if (NetworkUtil.isNoSignal()) {
                ToastUtils.show(R.string.no_signal);
                return;
            }
            if (productInfo == null) {
                return;
            }
            // 前往购买
            UserTrackActionManager.getInstance().track("PHRASE_BOOK_AD_CLICK_BUTTON", null);
            // The button is disabled before toPay() so the purchase cannot start twice; appPay(),
            // payFinish() and onActivityResult() each enable it again.
            canPay(false);
            toPay();
        }
    }

    /**
     * Along with clickability, the text colour changes so the disabled state is visible: white
     * when enabled, col_ff5b80 when disabled.
     */
    private void canPay(boolean b) {
        tvToPay.setClickable(b);
        if (b) {
            tvToPay.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvToPay.setTextColor(getResources().getColor(R.color.col_ff5b80));
        }
    }

    /**
     * Shows the share popup and dims the page behind it with rl_mask; tapping the mask dismisses
     * the popup.
     */
    public void share() {
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView, getActivity());
        ShareManager.getInstance().setMediaContent(setShareContent());
        rl_mask.setVisibility(View.VISIBLE);
        rl_mask.setOnClickListener(view -> {
            if (CommonUtil.fastClick(210)) {
                return;
            }
            if (sharePopupWindow.isShowing()) {
                sharePopupWindow.dismiss();
                rl_mask.setVisibility(View.GONE);
            }
        });
        // Every share outcome hides the mask, so it does not stay over the page after sharing
        // starts, succeeds, fails or is cancelled.
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the web link card for sharing: the page link, a title, a thumbnail image and a
     * description.
     */
    private UMWeb setShareContent() {
        UMWeb umWeb = new UMWeb("https://wx.vocab-app.example/camp/phrase_book");
        umWeb.setTitle("想背词组？这里有套书适合你");
        umWeb.setThumb(new UMImage(getContext(), "https://res.vocab-app.example/img/find/topic/62_v2.png"));
        umWeb.setDescription("听说读写译所需单词，全掌握。戳此了解>>>");
        return umWeb;
    }

    /**
     * Back is handled in order of priority: first the loading overlay is hidden, then an open
     * share popup is closed, and only then is the fragment popped. Returning true means the back
     * press is always consumed here.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (rlLoading.getVisibility() == View.VISIBLE) {
            showLoading(false);
        } else if (null != sharePopupWindow && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
        } else {
            pop();
        }
        return true;
    }

    public void onTvGetAlreadyClicked() {
        // Toggles between VISIBLE and INVISIBLE, so the purchased panel keeps its space in the
        // layout while hidden.
        clPurchased.setVisibility(clPurchased.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    private void getPhvbProduct() {
        // Without a network signal the request is skipped, so the page stays in its current state.
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }

        // 获取商品详情
        addSubscription(ApiFactory.getInstance().getPhvbProduct(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);

                // Only a 200 code with a non-null result changes the page; any other code does
                // nothing, and a transport error only shows a toast.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    // 请求成功
                    JSONObject jsonResult = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonResult != null) {
                        // Running timers are stopped first so that a re-fetch, for example after
                        // payment, does not leave old timers running next to new ones.
                        cancelDownTimer();
                        purchaseStatus = jsonResult.getBoolean("purchaseStatus");

                        if (purchaseStatus) {
                            // 已购买
                            tvGetAlready.setVisibility(View.VISIBLE);
                            clNotPurchased.setVisibility(View.GONE);

                            // 保存购买状态
                            userInfo.setPhvbStatus(purchaseStatus);
                            SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                        } else {
                            // 未购买
                            tvGetAlready.setVisibility(View.GONE);
                            clNotPurchased.setVisibility(View.VISIBLE);

                            // 用户产品信息
                            setClBuy(jsonResult.getJSONObject("productInfo"));

                            // 用户购买用户列表
                            JSONArray array = jsonResult.getJSONArray("purchaseUserList");
                            // The fastjson array is turned into a string and parsed back with Gson
                            // into a plain list of buyer names.
                            List<String> list = JsonUtil.fromJson(array.toString(), new com.google.gson.reflect.TypeToken<List<String>>() {
                            }.getType());
                            setPurchaseUserList(list);

                            // 设置倒计时
                            setCountdown();

                            // 设置可支付
                            canPay(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.show("网络异常，请稍后重试");
            }
        }));
    }

    /**
     * Builds productInfo from productId and productPrice, then asks for the user's valid coupons
     * for that product; the coupon response decides the price text.
     */
    private void setClBuy(JSONObject productInfoJson) {
        // 产品
        PHVBInfo phvbInfo = new PHVBInfo();
        phvbInfo.setProductId(productInfoJson.getInteger("productId"));
        phvbInfo.setProductPrice(productInfoJson.getDouble("productPrice"));
        productInfo = new ProductInfo(phvbInfo);

        // 根据产品 ID 获取此产品可用的优惠券
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("product_id", productInfo.getProductId());

        addSubscription(ApiFactory.getInstance().getUserValidCouponList(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    // 请求成功
                    JSONArray jsonResult = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonResult != null) {
                        List<CouponInfo> couponInfoList = JsonUtil.fromJson(jsonResult.toString(), new com.google.gson.reflect.TypeToken<List<CouponInfo>>() {
                        }.getType());
                        CouponInfo couponInfo = null;
                        // Only the first coupon in the list is used; a null or empty list falls
                        // through to the full-price branch.
                        if (couponInfoList != null && couponInfoList.size() > 0) {
                            couponInfo = couponInfoList.get(0);
                        }
                        if (couponInfo != null) {
                            // 有优惠券
                            tvPrice.setText("¥" + CommonUtil.getMoneyNotZero(productInfo.getProductPrice() - couponInfo.getDiscountAmount()));
                            tvDiscount.setText(String.format("¥%s", CommonUtil.getMoneyNotZero(productInfo.getProductPrice())));
                            // The strike-through flag is ORed into the existing paint flags, so
                            // the flags already set are kept.
                            tvDiscount.getPaint().setFlags(tvDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvPlus.setText(String.format("已使用优惠券减%s元", CommonUtil.getMoneyNotZero(couponInfo.getDiscountAmount())));
                            couponId = couponInfo.getCouponId();
                        } else {
                            tvPrice.setText("¥" + CommonUtil.getMoneyNotZero(productInfo.getProductPrice()));
                            tvDiscount.setText("");
                            String s = "";
                            // Members see no hint, and non-members are told about the member
                            // coupon.
                            if (!VipAuthManager.getInstance().isVip()) {
                                s = "Plus会员享专属优惠券减15元";
                            }
                            tvPlus.setText(s);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // If the coupon request fails, the full price is still shown so the price field is
                // not left empty.
                tvPrice.setText("¥" + CommonUtil.getMoneyNotZero(productInfo.getProductPrice()));
                ToastUtils.show("网络异常，请稍后重试");
            }
        }));
    }

    private void setPurchaseUserList(List<String> purchaseUserList) {
        // 购买用户列表
        if (purchaseUserList != null && purchaseUserList.size() > 0) {
            // 购买用户轮播
            countDownTimer4BuyPop = new CountDownTimer4BuyPop(purchaseUserList, tvUser, " 刚刚购买了一套词组终结者");
            countDownTimer4BuyPop.start();
        }
    }

    private void setCountdown() {
        // 60 * 60 * 1000 = 3,600,000 ms, which is one hour, ticking every 1000 ms; each fetch of a
        // product not yet bought restarts it from the full hour.
        countDownTimer4Devil = new CountDownTimer4Devil(60 * 60 * 1000, 1000, "限时优惠 ", tvCountdown);
        countDownTimer4Devil.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another activity, for example a payment flow, enables the pay button
        // again whatever the result.
        canPay(true);
    }

    private void cancelDownTimer() {
        // 停止优惠时间轮播
        if (countDownTimer4Devil != null) {
            countDownTimer4Devil.cancel();
        }
        // 停止用户购买轮播
        if (countDownTimer4BuyPop != null) {
            countDownTimer4BuyPop.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timers so they do not keep writing to views that are being destroyed.
        cancelDownTimer();
        // RefreshAfterBuyPHVB is posted every time the view is destroyed, whether or not a
        // purchase happened.
        EventBus.getDefault().post(new RefreshAfterBuyPHVB());

        // The CloseOpenScreen event is posted only when from is FROM_OPEN_SCREEN.
        if (from == FragmentPay.FROM_OPEN_SCREEN){
            EventBus.getDefault().post(new CloseOpenScreen());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_phrasebook;
    }

    @Override
    public String getProductType() {
        // Identifies this product type to BaseProductFragment.
        return "PHVB_BOOK";
    }

    @Override
    protected String getTitleStr() {
        return "词组终结者";
    }

}
