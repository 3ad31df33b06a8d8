/*
 * Starts an in-app purchase and hands it to the Alipay or WeChat SDK. pay builds the request
 * parameters from the token parameters plus the product and an optional coupon. For WeChat it
 * first checks the installed client, then fetches a pre-order object that wxPay copies into a
 * PayReq. For any other payType it fetches a pre-order string that aliPay passes to PayTask on a
 * worker thread. The outcome is reported as a CloseFragmentPay event: Alipay always posts one from
 * the main-thread handler, while WeChat posts one here only when the request cannot be sent.
 */
package com.brabevel.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.brabevel.bean.pay.PayResult;
import com.brabevel.eventbus.product.CloseFragmentPay;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import rx.SingleSubscriber;

/**
 * App内支付：向后台取预支付信息，交给支付宝或微信SDK，SDK返回后发CloseFragmentPay，
 * 由支付页询问用户是否支付成功。payType 2为支付宝，3为微信。
 */
public class AppPayManager {

    /**
     * pay tests only for PAY_TYPE_WECHAT, so any other value, not just PAY_TYPE_ALIPAY, takes the
     * Alipay branch.
     */
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int PAY_TYPE_WECHAT = 3;
    // 支付宝返回9000表示支付成功
    private static final String ALIPAY_SUCCESS = "9000";
    // 支持微信支付的最低版本
    private static final int WX_PAY_SUPPORTED_SDK_INT = 570425345;

    /**
     * Created once with the singleton and bound to the main looper, so the Alipay result, computed
     * on a worker thread, is turned into an event on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppPayManager() {

    }

    /**
     * The holder class is initialised on the first call, and the JVM runs that initialisation once
     * even under concurrent calls.
     */
    public static AppPayManager getInstance() {
        return AppPayManager.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final AppPayManager INSTANCE = new AppPayManager();
    }

    /**
     * 不使用优惠券购买
     */
    public void pay(Activity activity, int productId, int payType) {
        // The empty coupon fails the isNotBlank check in the overload, so no coupon_id is sent.
        pay(activity, productId, "", payType);
    }

    /**
     * 购买商品，couponId为空串表示不使用优惠券
     */
    public void pay(final Activity activity, int productId, String couponId, int payType) {
        // A null activity ends the call with no toast and no event.
        if (activity == null) {
            return;
        }
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("product_id", productId);
        // A blank or whitespace-only coupon is treated as no coupon.
        if (StringUtils.isNotBlank(couponId)) {
            params.put("coupon_id", couponId);
        }
        if (payType == PAY_TYPE_WECHAT) {
            // The check runs before any request, so a missing or outdated WeChat client costs no
            // network call; wxCheck shows its own toast.
            if (!wxCheck(activity)) {
                return;
            }
            ApiFactory.getInstance().getWxPayPreOrderInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject preOrderInfo = getPreOrderInfo(value);
                    // Any missing level of the response ends in the same toast, and no
                    // CloseFragmentPay is posted, so the pay page stays open.
                    if (preOrderInfo == null) {
                        ToastUtils.show("获取订单信息失败");
                        return;
                    }
                    wxPay(activity, preOrderInfo);
                }

                @Override
                public void onError(Throwable error) {
                    TopLog.e("获取微信预支付信息失败:" + error.getMessage());
                    ToastUtils.show("获取订单信息失败");
                }
            });
        } else {
            ApiFactory.getInstance().getAliPayPreOrderInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    // Unlike WeChat, Alipay's result.preOrderInfo is read as a string, the order
                    // string that PayTask takes. The code must equal ConstUtil.HTTP_CODE_SUCCESS,
                    // or the result is treated as missing.
                    JSONObject jsonObject = value == null ? null : JSON.parseObject(value);
                    JSONObject result = jsonObject == null || jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != ConstUtil.HTTP_CODE_SUCCESS
                            ? null : jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    String orderInfo = result == null ? null : result.getString("preOrderInfo");
                    if (StringUtils.isBlank(orderInfo)) {
                        ToastUtils.show("获取订单信息失败");
                        return;
                    }
                    aliPay(activity, orderInfo);
                }

                @Override
                public void onError(Throwable error) {
                    TopLog.e("获取支付宝预支付信息失败:" + error.getMessage());
                    ToastUtils.show("获取订单信息失败");
                }
            });
        }
    }

    /**
     * 后台返回的预支付信息（result.preOrderInfo对象）
     */
    private JSONObject getPreOrderInfo(String value) {
        // Returns null at each step that fails: a null body, a code other than
        // ConstUtil.HTTP_CODE_SUCCESS, no result object, or no preOrderInfo object.
        JSONObject jsonObject = value == null ? null : JSON.parseObject(value);
        if (jsonObject == null || jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != ConstUtil.HTTP_CODE_SUCCESS) {
            return null;
        }
        JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
        return result == null ? null : result.getJSONObject("preOrderInfo");
    }

    /**
     * 支付宝支付：payV2会阻塞到支付流程结束，须在子线程调用，结果回到主线程
     */
    private void aliPay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> resultMap = payTask.payV2(orderInfo, true);
                // The SDK call returns on the worker thread, so the result is moved to the handler
                // and the event is posted from the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(resultMap);
                        TopLog.i("支付宝支付结果:" + payResult.getResultStatus() + " " + payResult.getResult());
                        // Calling equals on the constant means a null status gives CODE_ERROR
                        // rather than an exception, as does any other status.
                        boolean success = ALIPAY_SUCCESS.equals(payResult.getResultStatus());
                        EventBus.getDefault().post(new CloseFragmentPay(success ? CloseFragmentPay.CODE_SUCCESS : CloseFragmentPay.CODE_ERROR));
                    }
                });
            }
        }).start();
    }

    /**
     * 微信支付：支付参数全部来自后台的预支付信息；支付结果由微信回调
     */
    private void wxPay(Activity activity, JSONObject preOrderInfo) {
        // A new IWXAPI is created for each payment and registered under ConstUtil.WX_ID before
        // sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ConstUtil.WX_ID);
        api.registerApp(ConstUtil.WX_ID);
        PayReq payReq = new PayReq();
        // Each field is read by the backend's lowercase key; a missing key leaves that PayReq
        // field null.
        payReq.appId = preOrderInfo.getString("appid");
        payReq.prepayId = preOrderInfo.getString("prepayid");
        payReq.partnerId = preOrderInfo.getString("partnerid");
        payReq.nonceStr = preOrderInfo.getString("noncestr");
        payReq.timeStamp = preOrderInfo.getString("timestamp");
        payReq.packageValue = preOrderInfo.getString("package");
        payReq.sign = preOrderInfo.getString("sign");
        // 请求没有发到微信时，直接按支付失败结束
        if (!api.sendReq(payReq)) {
            TopLog.e("微信支付请求发送失败");
            EventBus.getDefault().post(new CloseFragmentPay(CloseFragmentPay.CODE_ERROR));
        }
    }

    /**
     * 是否可以用微信支付：需已安装微信且版本支持支付，否则提示并返回false
     */
    public boolean wxCheck(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ConstUtil.WX_ID);
        // The install check comes first, so a device without WeChat gets the install message, not
        // the upgrade one.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端，请安装后再使用微信支付");
            return false;
        }
        if (api.getWXAppSupportAPI() < WX_PAY_SUPPORTED_SDK_INT) {
            ToastUtils.show("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
            return false;
        }
        return true;
    }
}
