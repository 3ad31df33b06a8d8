/*
 * Shows a checkout page for one product, which arrives as JSON in the fragment arguments. Title,
 * content, icon and list price are filled in, the pay-method radio pair is set from payType, and
 * the user's valid coupons are fetched so that the first one can be preselected. The chosen coupon
 * is held in couponInfo. The fetch callback, the ChangeCouponEvent subscriber, chooseCoupon and
 * ensurePay all read or replace it, and useCoupon redraws the price views from it. ensurePay hands
 * the product id, coupon id and pay type to AppPayManager. A later CloseFragmentPay event sets
 * isPay, which makes onDestroyView post PaySuccessEvent. Back actions go through showDialog, which
 * asks for confirmation only for PLUS products.
 */
package com.brabevel.fragment.global;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.brabevel.bean.product.ProductInfo;
import com.brabevel.eventbus.card.ChangeCouponEvent;
import com.brabevel.eventbus.product.CloseFragmentPay;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.fragment.card.FragmentValidCoupon;
import com.brabevel.module.AppPayManager;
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
 * 支付页
 */
public class FragmentPay extends BaseFragment {

    /**
     * Argument keys; PRODUCTID holds the whole ProductInfo serialized to JSON, not just its id.
     */
    private static final String PRODUCTID = "PRODUCTID";
    private static final String FROM = "FROM";
    private static final String TYPE_COURSE = "COURSE";
    private static final String TYPE_VIP_AUTO_RENEWABLE = "VIP_AUTO_RENEWABLE";
    private static final String TYPE_VIP_NON_RENEWABLE = "VIP_NON_RENEWABLE";
    /**
     * Entry-point codes accepted by newInstance's from argument and kept in the from field.
     */
    public static final int FROM_APP = 1;
    public static final int FROM_REGISTER = 2;
    public static final int FROM_OPEN_SCREEN = 3;
    public static final int FROM_COUPON = 4;
    public static final int FROM_RECITE = 5;
    public static final int FROM_HTML = 6;

    ImageView ivChooseAlipay;
    ImageView ivChooseWechat;
    ImageView ivProduct;
    RelativeLayout rlBack;
    TextView tvContent;
    TextView tvPlus;
    TextView tvProductTitle;
    TextView tvPrice;
    TextView tvDiscount;
    RelativeLayout rlCoupon;
    TextView tvCoupon;
    TextView tvProductPrice;

    /**
     * Starts at 3, so initData first marks WeChat as chosen; the value is passed unchanged to
     * AppPayManager.pay.
     */
    private int payType = 3;//支付类型 2 支付宝 3 微信
    /**
     * Set only by the CloseFragmentPay subscriber and read in onDestroyView.
     */
    private boolean isPay = false; //是否支付
    /**
     * Null means no coupon is applied, and the coupon id sent to payment and to the picker is then
     * the empty string.
     */
    private CouponInfo couponInfo = null;

    private ProductInfo productInfo;
    private String productType;

    private int from;

    /**
     * Serializes the product with JsonUtil into the arguments, so onCreate can rebuild it,
     * including when the fragment is recreated from its Bundle.
     */
    public static FragmentPay newInstance(ProductInfo info, int from) {
        FragmentPay fragment = new FragmentPay();
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCTID, JsonUtil.toJson(info));
        bundle.putInt(FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            productInfo = JsonUtil.fromJson(getArguments().getString(PRODUCTID), ProductInfo.class);
            from = getArguments().getInt(FROM);
        }

        // A missing argument Bundle, or JSON that yields no product, closes the page at once.
        if (productInfo == null) {
            pop();
        }

    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {

        // Views are filled only when a product exists; getCoupon is still called but returns early
        // on a null product.
        if (productInfo != null) {
            tvProductTitle.setText(productInfo.getTitle());
            tvContent.setText(productInfo.getContent());
            ivProduct.setImageResource(productInfo.getIcon());
            // tvProductPrice always shows the list price; the price after any discount goes to
            // tvPrice in useCoupon.
            tvProductPrice.setText("¥" + productInfo.getStringPrice());


            // Reapplies the stored payType to the radio icons: 3 selects WeChat, and any other
            // value selects Alipay.
            if (payType == 3) {
                selectWeChatpay();
            } else {
                selectAlipay();
            }
        }
        // The coupon request is asynchronous, so tvPrice and the coupon row stay unset until its
        // callback calls useCoupon.
        getCoupon();
    }

    @Override
    protected void onBackEvent() {
        // The title bar's back button shares the confirmation path with the system back key.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press; showDialog alone decides whether the page pops.
        showDialog();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay;
    }


    @Override
    protected int getTitle() {
        return R.string.pay;
    }

    /**
     * Only switches the method and the icons; the displayed price does not depend on payType.
     */
    public void selectAlipay() {
        payType = 2;
        ivChooseWechat.setImageResource(R.drawable.icon_radio_default);
        ivChooseAlipay.setImageResource(R.drawable.icon_radio_active);
    }

    public void selectWeChatpay() {
        payType = 3;
        ivChooseWechat.setImageResource(R.drawable.icon_radio_active);
        ivChooseAlipay.setImageResource(R.drawable.icon_radio_default);

    }

    public void sureProduct() {
        pop();
    }

    /**
     * 关闭支付页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseFragmentPay event) {
        // isPay is set before the user answers, so once this event has arrived, onDestroyView
        // posts PaySuccessEvent whichever button is chosen.
        isPay = true;
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("请问是否支付成功？");
        // Reporting success pops the page; the failure button is given no listener here, so it
        // does not pop the page.
        dialog.setYesOnclickListener("支付成功", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                pop();
            }
        });
        dialog.setNoOnclickListener("支付失败", null);
        dialog.show();
    }

    /**
     * 选择折扣券
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCouponEvent event) {
        // The picker may send a null coupon to clear the choice; hasCoupon then picks between the
        // not-selected and none-available texts.
        couponInfo = event.getCouponInfo();
        useCoupon(event.isHasCoupon());
    }

    public void chooseCoupon() {
        // Passes the current coupon id, or the empty string when none is applied, so the picker
        // receives the present selection.
        String couponId = couponInfo != null ? couponInfo.getCouponId() : "";
        start(FragmentValidCoupon.newInstance(productInfo.getProductId(), couponId));
    }

    public void ensurePay() {
        //快速点击不处理
        if (CommonUtil.fastClick(1000)) {
            return;
        }
        //无网
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        String couponId = couponInfo != null ? couponInfo.getCouponId() : "";
        AppPayManager.getInstance().pay(getActivity(), productInfo.getProductId(), couponId, payType);
    }


    /**
     * 获取优惠券
     */
    private void getCoupon() {
        if (productInfo == null) {
            return;
        }
        // Token-based base parameters plus the product id scope the coupon list to this product.
        Map params = ParamsUtil.makeOneByToken();
        params.put("product_id", productInfo.getProductId());
        addSubscription(ApiFactory.getInstance().getUserValidCouponList(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject response = JSON.parseObject(s);
                int code = response.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // Only a 200 code with a non-null result array updates the screen; other codes and
                // onError leave the coupon row and tvPrice unchanged.
                if (code == 200) {
                    JSONArray content = response.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (content != null) {
                        List<CouponInfo> couponInfoList = JsonUtil.fromJson(content.toString(), new TypeToken<List<CouponInfo>>() {
                        }.getType());
                        boolean hasCoupon = false;//是否有优惠券
                        if (couponInfoList != null && couponInfoList.size() > 0) {
                            // The first coupon in the returned order is applied automatically; an
                            // empty list leaves couponInfo as it was, which is null unless the
                            // picker has already set one.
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
        if (productInfo == null) {
            return;
        }
        // Sets the bottom text first; for non-PLUS products with a coupon, the branch below
        // overwrites it with the saving.
        tvPlus.setText(productInfo.getBottomContent());
        if (couponInfo != null) {
            // The price after discount is the list price minus the coupon amount, e.g. 99 − 20 =
            // 79, formatted by getMoneyNotZero.
            tvPrice.setText("¥" + CommonUtil.getMoneyNotZero(productInfo.getProductPrice() - couponInfo.getDiscountAmount()));
            tvCoupon.setText("-¥" + CommonUtil.getMoneyNotZero(couponInfo.getDiscountAmount()));
            tvCoupon.setTextColor(getResources().getColor(R.color.col_ff6d6d));
            //折扣内容是否显示
            if ("PLUS".equals(productInfo.getProductType())) {
                // PLUS products show the saving here; other products show it in tvPlus and put the
                // struck-through list price in tvDiscount.
                tvDiscount.setText(String.format("已使用优惠券减%s元", CommonUtil.getMoneyNotZero(couponInfo.getDiscountAmount())));
            } else {
                tvPlus.setText(String.format("已使用优惠券减%s元", CommonUtil.getMoneyNotZero(couponInfo.getDiscountAmount())));
                tvDiscount.setText(String.format("¥%s", productInfo.getStringPrice()));
                // OR-ing the flag keeps the paint's existing flags; if the coupon is later removed
                // the flag stays set, but that branch empties the text for non-PLUS products.
                tvDiscount.getPaint().setFlags(tvDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
            }
        } else {
            if (hasCoupon) {
                tvCoupon.setText("未选择");
            } else {
                tvCoupon.setText("无可用");
            }
            // Grey marks the coupon row as inactive, against the red used when a coupon is
            // applied.
            tvCoupon.setTextColor(getResources().getColor(R.color.col_b1b1b8));
            tvPrice.setText("¥" + productInfo.getStringPrice());
            //折扣内容是否显示
            if ("PLUS".equals(productInfo.getProductType())) {
                // The daily price divides the list price by time and then by 30.0, e.g. 360 / 12 /
                // 30.0 = 1.00, printed with two decimals.
                tvDiscount.setText(String.format("%.2f元/天", productInfo.getProductPrice() / productInfo.getTime() / 30.0));
            } else {
                tvDiscount.setText("");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posting from onDestroyView means subscribers hear of the payment only once this page's
        // view is gone.
        if (isPay) {
            EventBus.getDefault().post(new PaySuccessEvent());
        }
    }

    /**
     * 弹出提示 确认退出VIP页面
     */
    private void showDialog() {
        // Only PLUS products ask for confirmation: 继续开通 has no listener, so the page stays, and
        // 放弃开通 pops it. Other product types pop at once.
        if ("PLUS".equals(productInfo.getProductType())) {
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.setTitle("真的要放弃开通Plus会员吗？");
            dialog.setMessage("开通会员享受三大训练模式，背单词学英语一气呵成，告别死记硬背");
            dialog.setYesOnclickListener("继续开通", null);
            dialog.setNoOnclickListener("放弃开通", new CommonDialog.LeftOnclickListener() {
                @Override
                public void onLeftClick() {
                    pop();
                }
            });
            dialog.show();
        } else {
            pop();
        }
    }
}
