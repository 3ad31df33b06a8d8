/*
 * Shows a checkout screen for buying a product on behalf of another user and pays for it through
 * Alipay or WeChat. onCreate restores the product (sent as JSON) and the target user id from the
 * arguments, initData fills the views, and selectAlipay or selectWeChatpay sets the isAliPay flag
 * that ensurePay reads. ensurePay asks the server for a pre-order. An Alipay order is paid on a
 * background thread whose result comes back through mHandler. A WeChat order is sent as a PayReq,
 * and its outcome arrives later as a CloseFragmentPay event. Both success paths show a toast, post
 * RefreshMyDeskmateEvent and return to FragmentMyDeskmate after 2000 ms.
 */
package com.brabevel.fragment.global;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.pay.PayResult;
import com.brabevel.bean.product.ProductInfo;
import com.brabevel.eventbus.deskmate.RefreshMyDeskmateEvent;
import com.brabevel.eventbus.product.CloseFragmentPay;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

/**
 * 购买商品页面
 */
public class FragmentPay4Others extends BaseFragment {
    /**
     * The `what` code that marks an Alipay result message for mHandler; handleMessage ignores
     * messages with any other code.
     */
    private static final int ALI_SDK_PAY_FLAG = 1;
    /**
     * Argument key under which newInstance stores the product as a JSON string.
     */
    private static final String PRODUCTID = "PRODUCTID";
    private static final String USER_ID = "user_id";//分享用户id
    //普通订阅会员
    private static final String TYPE_VIP_NON_RENEWABLE = "VIP_NON_RENEWABLE";
    //自动续费订阅会员,暂时不用
    private static final String TYPE_VIP_AUTO_RENEWABLE = "VIP_AUTO_RENEWABLE";
    /**
     * Selects the payment channel for ensurePay; it starts as true, so Alipay is used until
     * selectWeChatpay runs.
     */
    private boolean isAliPay = true;
    private ProductInfo productInfo;
    /**
     * These view fields are assigned by FragmentPay4Others_ViewBinding and set back to null by its
     * unbind, so they hold views only between those two calls.
     */
    ImageView ivChooseAlipay;
    ImageView ivChooseWechat;
    TextView tvProductTitle;
    TextView tvPrice;
    TextView tvDiscount;
    TextView tvPlus;
    TextView tvCoupon;
    ImageView ivProduct;
    TextView tvContent;
    RelativeLayout rlCoupon;
    TextView tvProductPrice;
    //需要购买的用户id
    private String userId;


    /**
     * The product is turned into JSON so it fits in the Bundle, and onCreate reverses this with
     * JsonUtil.fromJson. userId may be null, in which case ensurePay sends no user_id.
     */
    public static FragmentPay4Others newInstance(String userId,ProductInfo productInfo) {
        FragmentPay4Others fragment = new FragmentPay4Others();
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCTID, JsonUtil.toJson(productInfo));
        bundle.putString(USER_ID,userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, productInfo and userId stay null, and initData leaves the product
        // views unfilled.
        if (null != getArguments()) {
            productInfo = JsonUtil.fromJson(getArguments().getString(PRODUCTID), ProductInfo.class);
            userId = getArguments().getString(USER_ID);
        }
    }

    @Override
    protected int getTitle() {
        return R.string.pay;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    /**
     * The product row and the total row get the same "¥"-prefixed price string, and the coupon row
     * is set to unavailable and greyed out for every product.
     */
    private void initData() {
        if (null != productInfo) {
            tvProductTitle.setText(productInfo.getTitle());
            tvContent.setText(productInfo.getContent());
            ivProduct.setImageResource(productInfo.getIcon());
            tvProductPrice.setText("¥" + productInfo.getStringPrice());
            tvPrice.setText("¥" + productInfo.getStringPrice());
            tvPlus.setText(productInfo.getBottomContent());
        }
        //分享购买内容暂不支持使用优惠券
        tvCoupon.setText("暂不支持");
        tvCoupon.setTextColor(getResources().getColor(R.color.col_b1b1b8));
    }


    /**
     * Only switches the flag and the radio icons; no request is made until ensurePay.
     */
    public void selectAlipay() {
        isAliPay = true;
        ivChooseWechat.setImageResource(R.drawable.icon_radio_default);
        ivChooseAlipay.setImageResource(R.drawable.icon_radio_active);
    }

    /**
     * Mirrors selectAlipay: clears the flag and swaps which icon is active.
     */
    public void selectWeChatpay() {
        isAliPay = false;
        ivChooseWechat.setImageResource(R.drawable.icon_radio_active);
        ivChooseAlipay.setImageResource(R.drawable.icon_radio_default);
    }

    /**
     * Brings the Alipay result from the pay thread to this Handler's looper, so the toast, the
     * event and popTo run there rather than on the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ALI_SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult result = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = result.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show("购买成功");
                    //购买成功，刷新我的学员页面
                    EventBus.getDefault().post(new RefreshMyDeskmateEvent());
                    // The 2000 ms delay leaves the success toast visible before popTo leaves this
                    // screen.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTo(FragmentMyDeskmate.class,false);
                        }
                    },2000);
                } else {
                    // 支付失败
                    ToastUtils.show("支付失败");
                }
            }
        }
    };
    /**
     * A tap within 300 ms of an earlier one is dropped, and with no signal only a toast is shown.
     * Both channels send the same token parameters with product_id, plus user_id when it is not
     * null.
     */
    public void ensurePay() {
        if (CommonUtil.fastClick(300)) return;
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        if (isAliPay) {
            Map params = ParamsUtil.makeOneByToken();
            params.put("product_id", productInfo.getProductId());
            if (userId != null)
            params.put("user_id",userId);
            // The server reply is a JSON string. Payment starts only when the code field is 200
            // and a result object is present, and any other reply ends here with no message to the
            // user.
            addSubscription(ApiFactory.getInstance().getAliPayPreOrderInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject jsonObject = JSON.parseObject(value);
                    if (jsonObject != null && jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200
                            && jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (null != result) {
                            String preOrderInfo = result.getString("preOrderInfo");
                            // payV2 blocks until the user leaves the Alipay flow, which is why it
                            // runs on its own Thread and posts its result map back through
                            // mHandler.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> resultMap = alipay.payV2(preOrderInfo, true);
                                Message msg = mHandler.obtainMessage(ALI_SDK_PAY_FLAG);
                                msg.obj = resultMap;
                                mHandler.sendMessage(msg);
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                }

                // A failed pre-order request is logged with the error's message, and the user gets
                // a toast.
                @Override
                public void onError(Throwable erroe) {
                    // Request errors are logged and shown to the user as a toast.
                    TopLog.e("获取商品预支付信息失败:" + erroe.getMessage());
                    ToastUtils.show("获取商品预支付信息失败");
                }
            }));
        } else {
            // The API object is created with a null app id and registered with ConstUtil.WX_ID
            // only in onSuccess, just before sendReq.
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
            // 微信版本低于支持支付的最低版本
            boolean canPay = api.getWXAppSupportAPI() < 570425345;
            if (canPay) {
                ToastUtils.show("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                return;
            }
            Map params = ParamsUtil.makeOneByToken();
            params.put("product_id", productInfo.getProductId());
            if (userId != null)
            params.put("user_id",userId);
            addSubscription(ApiFactory.getInstance().getWxPayPreOrderInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    api.registerApp(ConstUtil.WX_ID);
                    JSONObject jsonObject = JSON.parseObject(value);
                    if (jsonObject != null && jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200
                            && jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (null != result) {
                                // Each PayReq field is copied by key from the server's
                                // preOrderInfo object, including the signature, so the client
                                // computes none of these values.
                                JSONObject preOrderInfo = result.getJSONObject("preOrderInfo");
                                //支付参数由后台返回
                                PayReq payReq = new PayReq();
                                payReq.appId = preOrderInfo.getString("appid");
                                payReq.prepayId = preOrderInfo.getString("prepayid");
                                payReq.partnerId =  preOrderInfo.getString("partnerid");
                                payReq.nonceStr =  preOrderInfo.getString("noncestr");
                                payReq.timeStamp =  preOrderInfo.getString("timestamp");
                                payReq.packageValue =  preOrderInfo.getString("package");
                                payReq.sign =  preOrderInfo.getString("sign");
                                //发送请求到微信，等待微信返回onResp
                                api.sendReq(payReq);

                        }
                    }
                }

                @Override
                public void onError(Throwable erroe) {
                    TopLog.e("获取商品预支付信息失败" + erroe.getMessage());
                    ToastUtils.show("获取商品预支付信息失败");
                }
            }));
        }
    }
    /**
     * Receives the WeChat payment outcome on the main thread. Code 0 takes the same success path
     * as the Alipay handler, -1 shows a failure toast, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseFragmentPay closeFragmentPay) {
        if (closeFragmentPay != null){
            int code = closeFragmentPay.getCode();
            switch (code){
                case 0:
                    ToastUtils.show("购买成功");
                    //购买成功，刷新我的学员页面
                    EventBus.getDefault().post(new RefreshMyDeskmateEvent());
                    // Same 2000 ms pause as the Alipay path, so the toast is seen before returning
                    // to FragmentMyDeskmate.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTo(FragmentMyDeskmate.class,false);
                        }
                    },2000);
                    break;
                case -1:
                    // 支付失败
                    ToastUtils.show("支付失败");
                    break;
            }
        }

    }
}
