/*
 * Sales page for the word-affix product. It loads the bundles, expiry date, QR-code image and
 * recent buyer names from the server, shows the recommended bundle, and prices the selected bundle
 * with the first valid coupon. A pay tap disables the button and goes through toPay: appPay opens
 * FragmentPay with productInfo, and hwPay passes the product id and couponId that setClBuy set. On
 * success payFinish reloads the page and posts refresh events, and the button is re-enabled after
 * each finish or activity result. Two countdown timers drive the offer clock and the buyer ticker;
 * they are cancelled before each reload and when the view is destroyed.
 */
package com.brabevel.fragment.global;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.adapter.AffixComboAdapter;
import com.brabevel.bean.product.AffixProductInfo;
import com.brabevel.bean.product.CouponInfo;
import com.brabevel.bean.product.ProductInfo;
import com.brabevel.callback.ShareCallback;
import com.brabevel.eventbus.CloseOpenScreen;
import com.brabevel.eventbus.RefreshFragmentMine;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.card.RefreshCoupon;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.ShareManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.view.CountDownTimer4BuyPop;
import com.brabevel.view.CountDownTimer4Devil;
import com.brabevel.view.dialog.NoTitleDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentAffix extends BaseProductFragment {

    ImageView ivDictionary; // 单词词典
    SimpleDraweeView ivWeixin; // 微信
    TextView tvExpireDate; // 到期时间
    RecyclerView rvProduct; // 组合
    ConstraintLayout clNotPurchased; // 部件
    TextView tvPrice;
    TextView tvDiscount;
    TextView tvPlus; // plus或者优惠券
    TextView tvToPay; // 支付
    ConstraintLayout clBuy;

    /**
     * This field is separate from the private rlLoading in BaseProductFragment; showLoading works
     * on the base class's field.
     */
    RelativeLayout rlLoading;

    // 定时器
    private CountDownTimer4Devil countDownTimer4Devil;
    // 购买用户
    private CountDownTimer4BuyPop countDownTimer4BuyPop;

    TextView tvUser;
    TextView tvCountdown;

    /**
     * Created on the first setClBuy and updated in place after that; onPayClicked does nothing
     * while it is null.
     */
    private ProductInfo productInfo;
    /**
     * Id of the first valid coupon for the selected bundle, or null when there is none; hwPay
     * sends it.
     */
    private String couponId;
    /**
     * Stays null until a load succeeds, so saveCodeImgUrl returns false before then.
     */
    private String codeImgUrl;
    private PopupWindow sharePopupWindow;
    View rl_mask;

    private FrescoImageLoader imageLoader;
    /**
     * Compared with FragmentPay.FROM_COUPON and FROM_OPEN_SCREEN; it stays 0 when no arguments
     * were given.
     */
    private int from; //从哪儿页面跳转来的
    /**
     * Holds the bundles in reverse server order; the adapter positions and setClBuy indexes all
     * refer to this reversed order.
     */
    private List<AffixProductInfo> list;

    @Override
    protected String getTitleStr() {
        return "刘毅词根词缀";
    }

    /**
     * The origin is stored under "from", and init reads it back with the same key.
     */
    public static FragmentAffix newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        FragmentAffix fragment = new FragmentAffix();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_affix;
    }

    @Override
    public void init() {
        Bundle data = getArguments();
        if (data != null) {
            from = data.getInt("from");
        }
        imageLoader = FrescoImageLoader.getImageLoader(getContext());
        // imageLoader must exist before initData, because the load callback uses it to show the QR
        // image.
        initData();
    }

    public void initData() {
        getAffixProduct();
        setRightImage(R.drawable.share_website);
    }

    @Override
    public void appPay() {
        start(FragmentPay.newInstance(productInfo, FragmentPay.FROM_APP));
        // The button is re-enabled right after FragmentPay opens, because the payment result comes
        // back later through events.
        canPay(true);
    }

    @Override
    public void hwPay() {
        // productInfo cannot be null here, because onPayClicked returns early while it is null.
        IapRequestManager.getInstance().pay(getActivity(), productInfo.getProductId(), couponId);
    }

    @Override
    public void payFinish(boolean success) {
        if (success) {
            // On success the page reloads and the mine and study screens are told to refresh;
            // RefreshCoupon is posted only when the page was opened from the coupon origin. The
            // button is re-enabled whether or not the payment succeeded.
            getAffixProduct();
            EventBus.getDefault().post(new RefreshFragmentMine());
            EventBus.getDefault().post(new RefreshFragmentStudy(4));
            if (from == FragmentPay.FROM_COUPON) {
                EventBus.getDefault().post(new RefreshCoupon());
            }
        }
        canPay(true);
    }

    @Override
    public String getProductType() {
        return "WORD_AFFIX";
    }

    /**
     * 保存二维码
     */
    public boolean saveCodeImgUrl() {
        // Returns true when the dialog was shown and false when no QR image URL has loaded yet;
        // the image is saved only after the user confirms.
        if (codeImgUrl != null) {
            NoTitleDialog dialog = new NoTitleDialog(getContext(), false);
            dialog.setMessage("确认保存图片到本地图库吗");
            dialog.setYesOnclickListener("确认", new NoTitleDialog.rightOnclickListener() {
                @Override
                public void onRightClick() {
                    CacheFileDataManager.getInstance().saveImageToSystemAlbum(getContext(), codeImgUrl);
                }
            });
            dialog.setNoOnclickListener("取消", null);
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * 立即支付
     */
    public void onPayClicked() {
        // The taps are checked in order: within 500 ms, no signal, and product not loaded. Each
        // one stops the purchase before it is tracked or the button is disabled.
        if (CommonUtil.fastClick(500))
            return;
        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return;
        }
        if (productInfo == null) return;
        UserTrackActionManager.getInstance().track("AFFIX_AD_CLICK_BUTTON", null);
        // The button is disabled before toPay, so a second tap cannot start another purchase until
        // canPay(true) runs from appPay, payFinish, onActivityResult or a reload.
        canPay(false);
        toPay();
    }

    private void canPay(boolean isPay) {
        tvToPay.setClickable(isPay);
        // A disabled button also changes its text colour from white to col_ff5b80.
        tvToPay.setTextColor(isPay ? getResources().getColor(R.color.white) : getResources().getColor(R.color.col_ff5b80));
    }

    /**
     * 单词词典
     */
    public void onIvDictionary() {
        start(FragmentForWebView.newInstance(NetConstants.URL_AFFIX_BOUGHT));
    }

    /**
     * 分享
     */
    public void share() {
        // Sharing works only when rl_mask is non-null; the mask appears behind the popup, a tap on
        // it dismisses the popup, and every share callback hides it again.
        if (rl_mask != null) {
            sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView, getActivity());
            ShareManager.getInstance().setMediaContent(setShareContent());
            rl_mask.setVisibility(View.VISIBLE);
            rl_mask.setOnClickListener(v -> {
                // Mask taps within 210 ms of the last one are ignored.
                if (CommonUtil.fastClick(210))
                    return;
                if (sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                    rl_mask.setVisibility(View.GONE);
                }
            });
            ShareManager.getInstance().setShareCallback(new ShareCallback() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    CommonUtil.setViewDisplay(rl_mask, false);
                }

                @Override
                public void onSuccess(SHARE_MEDIA share_media) {
                    CommonUtil.setViewDisplay(rl_mask, false);
                }

                @Override
                public void onFailed(SHARE_MEDIA share_media) {
                    CommonUtil.setViewDisplay(rl_mask, false);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    CommonUtil.setViewDisplay(rl_mask, false);
                }
            });
        }
    }

    /**
     * 分享返回内容
     */
    private UMWeb setShareContent() {
        // Builds the web card the share popup sends: a fixed link, title, thumbnail and
        // description.
        UMWeb web = new UMWeb("https://wx.vocab.example/camp/word_root");
        web.setTitle("「词根词缀」好用到超乎你的想象");
        web.setThumb(new UMImage(getContext(), "https://cdn.vocab.example/dynamic/word_root/2/icon.png"));
        web.setDescription("追根溯源记单词，举一反三记得牢。戳此了解>");
        return web;
    }


    @Override
    public boolean onBackPressedSupport() {
        // Back first hides a visible overlay, then closes an open share popup, and otherwise pops
        // the page; it always returns true, so the base handling never runs.
        if (rlLoading.getVisibility() == View.VISIBLE) {
            showLoading(false);
        } else if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
        } else {
            pop();
        }
        return true;
    }

    // region 获取词根词缀详情
    private void getAffixProduct() {
        // With no signal only a toast is shown; the page data and button state stay as they were.
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        addSubscription(ApiFactory.getInstance().getAffixProduct(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject obj = JSON.parseObject(value);
                if (obj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject obj_data = obj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (obj_data != null) {
                        // The button is re-enabled only when the result object is present.
                        canPay(true);
                        codeImgUrl = obj_data.getString("codeImgUrl");
                        imageLoader.displayImageFromUrl(codeImgUrl, ivWeixin);

                        JSONArray productInfoList = obj_data.getJSONArray("productInfoList");
                        list = JsonUtil.fromJson(productInfoList.toString(), new TypeToken<List<AffixProductInfo>>() {
                        }.getType());
                        String expireDate = obj_data.getString("expireDate");
                        if (StringUtils.isNotBlank(expireDate)) {
                            tvExpireDate.setText(String.format("将于%s到期", expireDate));
                            ivDictionary.setVisibility(View.VISIBLE);
                        } else {
                            ivDictionary.setVisibility(View.GONE);
                        }
                        if (list != null) {
                            // The list is reversed before the search, so the first recommended
                            // bundle in reversed order becomes both the highlighted item and the
                            // priced selection; if none is recommended, no adapter is set and no
                            // price is shown.
                            Collections.reverse(list);
                            for (int i = 0; i < list.size(); i++) {
                                AffixProductInfo info = list.get(i);
                                if (info.isRecommendStatus()) {
                                    setProductInfoList(i);
                                    setClBuy(i);
                                    break;
                                }
                            }
                        }
                        // Old timers are cancelled before new ones start, so a reload after
                        // payment does not run two countdowns on the same views.
                        cancelDownTimer();
                        setCountdown();
                        List<String> purchaseUserList = JsonUtil.fromJson(obj_data.getJSONArray("purchaseUserList").toString(), new TypeToken<List<String>>() {
                        }.getType());
                        setPurchaseUserList(purchaseUserList);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast(R.string.no_signal);
            }
        }));
    }

    /**
     * 设置可以组合
     */
    private void setProductInfoList(int i) {
        // A null or empty list leaves the RecyclerView as it was.
        if (list == null || list.size() == 0) return;
        AffixComboAdapter adapter = new AffixComboAdapter(i, list);
        // Tapping a bundle reprices the page for the tapped position, through setClBuy.
        adapter.setOnItemClickListener((view, pos) -> setClBuy(pos));
        // Bundles scroll horizontally; vertical scrolling is turned off for the list.
        rvProduct.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvProduct.setFocusable(false);
        rvProduct.setAdapter(adapter);
    }

    // region 设置库的部分
    private void setClBuy(int i) {
        // The selected bundle becomes productInfo, and the existing object is updated rather than
        // replaced.
        if (productInfo == null) {
            productInfo = new ProductInfo(list.get(i));
        } else {
            productInfo.setData(list.get(i));
        }
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("product_id", productInfo.getProductId());
        // Valid coupons are fetched per selected bundle, so switching bundles can change the
        // coupon and couponId.
        addSubscription(ApiFactory.getInstance().getUserValidCouponList(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject obj = JSON.parseObject(value);
                if (obj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONArray jsonArray = obj.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonArray != null) {
                        List<CouponInfo> list = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<CouponInfo>>() {
                        }.getType());
                        CouponInfo info = null;
                        if (list != null && list.size() > 0) info = list.get(0);
                        if (info != null) {
                            // The shown price is the product price minus the coupon discount, for
                            // example 99 and 20 give 79 before getMoneyNotZero formats it, and the
                            // full price is struck through beside it.
                            tvPrice.setText("¥" + CommonUtil.getMoneyNotZero(productInfo.getProductPrice() - info.getDiscountAmount()));
                            tvDiscount.setText(String.format("¥%s", CommonUtil.getMoneyNotZero(productInfo.getProductPrice())));
                            // The strike-through flag is ORed into the existing paint flags, so
                            // the other flags are kept.
                            tvDiscount.getPaint().setFlags(tvDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间划横线
                            tvPlus.setText(String.format("已使用优惠券减%s元", CommonUtil.getMoneyNotZero(info.getDiscountAmount())));
                            couponId = info.getCouponId();
                        } else {
                            tvPrice.setText("¥" + CommonUtil.getMoneyNotZero(productInfo.getProductPrice()));
                            tvDiscount.setText("");
                            couponId = null;
                            // Without a coupon, users who are not VIP see the Plus promotion line,
                            // and VIP users see an empty line.
                            String str = VipAuthManager.getInstance().isVip() ? "" : "Plus会员享专属优惠券减20元";
                            tvPlus.setText(str);
                        }
                    }
                }
            }

            // On error the previous price, coupon text and couponId stay as they were.
            @Override
            public void onError(Throwable error) {

            }
        }));
    }

    //endregion

    /**
     * 设置购买的用户列表
     */
    private void setPurchaseUserList(List<String> list) {
        // The buyer ticker starts only when the list has at least one name.
        if (list != null && list.size() > 0) {
            countDownTimer4BuyPop = new CountDownTimer4BuyPop(list, tvUser, " 刚刚购买了词根词缀");
            countDownTimer4BuyPop.start();
        }
    }

    /**
     * 设置倒计时
     */
    private void setCountdown() {
        // Counts down one hour (3600000 ms) in 1000 ms ticks behind the given prefix, and starts
        // again from a full hour on every reload.
        countDownTimer4Devil = new CountDownTimer4Devil(3600000, 1000, "限时优惠 ", tvCountdown);
        countDownTimer4Devil.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result re-enables the pay button, including a return from an external
        // payment screen.
        canPay(true);
    }

    // 取消定时器
    private void cancelDownTimer() {
        if (countDownTimer4Devil != null) countDownTimer4Devil.cancel();
        if (countDownTimer4BuyPop != null) countDownTimer4BuyPop.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timers are stopped so they no longer update this page's views. RefreshAfterBuyAffix
        // is always posted, and CloseOpenScreen only when the page was opened from the open-screen
        // origin.
        cancelDownTimer();
        EventBus.getDefault().post(new RefreshAfterBuyAffix());
        if (from == FragmentPay.FROM_OPEN_SCREEN) {
            EventBus.getDefault().post(new CloseOpenScreen());
        }
    }
}
