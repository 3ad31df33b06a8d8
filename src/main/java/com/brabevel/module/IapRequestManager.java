/*
 * Runs an in-app purchase flow for consumable products that connects the IAP SDK client
 * (Iap.getIapClient) with the app's own backend (ApiFactory). init asks the backend for the
 * verifyHW flag; when it is false, getPaySwitch loads switchInfo and isBillingSupported sets
 * hasLoginHWAccount, and UseHWPay reads these three fields. pay fetches a prepared purchase
 * request from the backend, and buyWithPrice verifies its signature and opens the purchase screen.
 * The host activity must forward its result to onActivityResult, which verifies the purchase,
 * confirms it with the backend (confirmHwPay), and then consumes it on the backend and in the SDK
 * (consumePurchase, huaweiConsumePurchase). getPurchase re-sends purchases the SDK still lists,
 * and nearly every step reports a track name tagged with the shared orderId field.
 */
package com.brabevel.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseReq;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentWithPriceReq;
import com.huawei.hms.support.api.entity.iap.GetPurchaseReq;
import com.huawei.hms.support.api.iap.BuyResultInfo;
import com.huawei.hms.support.api.iap.ConsumePurchaseResult;
import com.huawei.hms.support.api.iap.GetBuyIntentResult;
import com.huawei.hms.support.api.iap.GetPurchasesResult;
import com.huawei.hms.support.api.iap.IsBillingSupportedResult;
import com.huawei.hms.support.api.iap.json.Iap;
import com.huawei.hms.support.api.iap.json.IapApiException;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.bean.pay.HWPaySwitchInfo;
import com.brabevel.eventbus.product.HWPayEvent;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

/**
 * 华为支付初始化
 */
public class IapRequestManager {

    /**
     * Returns the single shared instance. The JVM initialises LazyHolder only on its first use, so
     * the instance is created once, on the first call, without explicit locking.
     */
    public static IapRequestManager getInstance() {
        return IapRequestManager.LazyHolder.INSTANCE;
    }

    /**
     * Stage names passed to track() as track_name. Each one marks a step of the purchase pipeline,
     * and the same name is reused with an error_msg when that step fails.
     */
    private final String PRE_ORDER = "PRE_ORDER";
    private final String HW_PRE_ORDER = "HW_PRE_ORDER";
    private final String HW_BILLING_SUPPORT = "HW_BILLING_SUPPORT";
    private final String HW_SUBMIT_ORDER = "HW_SUBMIT_ORDER";
    private final String HW_TRADE_SUCCESS = "HW_TRADE_SUCCESS";
    private final String HW_TRADE_CLOSE = "HW_TRADE_CLOSE";
    private final String HW_DISPATCH_SUCCESS = "HW_DISPATCH_SUCCESS";
    private final String HW_DISPATCH_FAIL = "HW_DISPATCH_FAIL";

    /**
     * Request codes handed to startResolutionForResult. onActivityResult switches on them, so the
     * host activity must pass its requestCode through unchanged.
     */
    public static final int REQ_CODE_LOGIN = 2001;
    public static final int REQ_CODE_BUYWITHPRICE = 4001;
    public static final int REQ_CODE_CONTINUE = 4005;
    /**
     * 消耗型商品
     */
    private static final int PRODUCT_TYPE_CONSUMABLE = 0;
    private static final String TAG = "IapRequestManager";
    /**
     * Algorithm name given to Signature.getInstance in doCheck. It must match how the SDK signs
     * payment and purchase data, or every verification returns false.
     */
    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";
    /**
     * Base64 text that doCheck parses as an X.509-encoded RSA public key. Every signature check in
     * this class reads it through getPublicKey.
     */
    private final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAu5qfBlgE6Fy9d4Hk6kwrcR5GqKQcKsJxuTTjvqZqUZORortS9jawt3xrRf8X07DwFWtDvrA+jYUv+2Hj9p94/usNFPFekYJvdZ+lS6xXoE0KnFKJ4LnrTYUSwKpjtmc+wQOLD2/Lq2kWuFgs8reDeWS1RK6yksyu4/algLB43IFlaNAGIwY14kReP2nbInppGuNQExEsezEioxT0A9cICEFMT6ThHLusHOSUaptztqkjHRAQrAfm3qJH7HAON3IXFfld/wOfus8JdXwNiB03TWGhWfPi+FWHmLokADoVmdXQGPqFajNCP+wLfmsiZipURWDL1tiOtIhj3iHRDXcGBwIDAQAB";

    /**
     * Starts as an empty instance and is replaced only when getPaySwitch receives a result object.
     * Until then, UseHWPay asks this default object.
     */
    private HWPaySwitchInfo switchInfo = new HWPaySwitchInfo();
    /**
     * Defaults to true, so UseHWPay returns true before init's response arrives. init then
     * overwrites it with the backend's boolean result.
     */
    public boolean verifyHW = true;
    /**
     * Set only by isBillingSupported: true on success, false on failure. Its default of true lets
     * UseHWPay reach the switch lookup before any check has run.
     */
    private boolean hasLoginHWAccount = true;

    /**
     * developerPayload of the most recent prepared purchase, sent as out_trade_no by every track()
     * call. A later pay() replaces it, and it stays null until the first prepared purchase
     * arrives.
     */
    private String orderId;

    private IapRequestManager() {
    }

    /**
     * Resolves whether the purchase path is usable. The backend's result boolean becomes verifyHW.
     * If it is false, the answer is deferred to getPaySwitch, which calls callBack itself.
     * Otherwise callBack gets true on a 200 response and false on any other code or on a network
     * error. callBack may be null.
     */
    public void init(Activity activity, PayCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("client_version", TowordsApp.getInstance().getAppVerName());
        ApiFactory.getInstance().getHWPublishApplyStatus(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // fastjson's getIntValue yields 0 for a missing code, so a body without a code
                // lands in the failure branch.
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (code == 200) {
                    boolean value_hw = jsonObject.getBoolean(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    IapRequestManager.this.verifyHW = value_hw;
                    if (!verifyHW) {
                        getPaySwitch(activity, callBack);
                    } else {
                        if (callBack != null) {
                            callBack.finish(true);
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.finish(false);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // The activity class name is appended to the track name so that failures can be
                // told apart by the calling screen.
                track("HW_INIT" + activity.getLocalClassName(), error.getMessage());
                TopLog.e(error.getMessage());
                if (callBack != null) {
                    callBack.finish(false);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order. verifyHW == true wins outright; otherwise a failed billing
     * check returns false before switchInfo is consulted. For example, verifyHW false and
     * hasLoginHWAccount true returns whatever switchInfo says for paySwitchName.
     */
    public boolean UseHWPay(String paySwitchName) {
        if (verifyHW) {
            return true;
        }
        if (!hasLoginHWAccount) {
            return false;
        }
        return switchInfo.checkHWPaySwitch(paySwitchName);
    }

    public void pay(Activity activity, int productId) {
        pay(activity, productId, null);
    }

    /**
     * Asks the backend for a ready-made purchase request for productId and passes it to
     * buyWithPrice. The coupon id is sent only when StringUtils.isNotBlank accepts it, so null, ""
     * and "  " are all left out. A non-200 code, a missing result or an unparseable request stops
     * the flow without any event or track call.
     */
    public void pay(Activity activity, int productId, String userCouponId) {
        Map params = ParamsUtil.makeOneByToken();
        params.put("product_id", productId);
        if (StringUtils.isNotBlank(userCouponId)) {
            params.put("user_coupon_id", userCouponId);
        }
        ApiFactory.getInstance().getHwPrepayInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (code == 200) {
                    JSONObject resJson = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (resJson != null) {
                        // The backend's result object is mapped field for field onto the SDK
                        // request type through Gson's TypeToken, so its keys must match that
                        // class's field names.
                        GetBuyIntentWithPriceReq req = (GetBuyIntentWithPriceReq) JsonUtil.fromJson(resJson.toString(),
                                                                         new TypeToken<GetBuyIntentWithPriceReq>() {
                                                                         }.getType());
                        if (req != null) {
                            // Stored before track(PRE_ORDER) so that this and all later track
                            // calls carry the new order's payload as out_trade_no.
                            orderId = req.developerPayload;
                            track(PRE_ORDER);
                            IapRequestManager.this.buyWithPrice(activity, req);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Routes activity results by request code. retCode comes from the "returnCode" extra and
     * defaults to -1 when the extra is absent.
     */
    public void onActivityResult(Activity activity, int requestCode, Intent data) {
        int retCode = -1;
        if (data != null) {
            retCode = data.getIntExtra("returnCode", retCode);
        } else {
            TopLog.e("data is null");
            // A null Intent is treated as code 1, so the login and continue branches count it as a
            // failure rather than a success.
            retCode = 1;
        }
        switch (requestCode) {
            case REQ_CODE_LOGIN:
                // Code 0 needs no action here. Only 60054 is singled out, with the
                // unsupported-country message, and every other code is logged as a cancelled
                // login.
                if (retCode == 0) {
                } else if (retCode == 60054) {
                    TopLog.e(activity.getString(R.string.unsupported_country));
                } else {
                    TopLog.i("user cancel login : " + retCode);
                }
                break;
            case REQ_CODE_CONTINUE:
                if (retCode == 0) {
                } else {
                    TopLog.e("支付流程失败");
                    // HWPayEvent(1) tells listeners that the login or agreement step started from
                    // buyWithPrice did not succeed, so they can stop waiting for a purchase.
                    EventBus.getDefault().post(new HWPayEvent(1));
                }
                break;
            // This branch ignores retCode and uses the SDK's BuyResultInfo parsed from the Intent.
            // A null Intent or a null result ends the handling silently.
            case REQ_CODE_BUYWITHPRICE:
                if (data == null) {
                    return;
                }
                BuyResultInfo buyResultInfo =
                        Iap.getIapClient(activity).getBuyResultInfoFromIntent(data);
                if (buyResultInfo == null) {
                    return;
                }
                String orderId = "";
                if (buyResultInfo.getInAppPurchaseData() != null) {
                    JSONObject purchaseJson = JSON.parseObject(buyResultInfo.getInAppPurchaseData());
                    orderId = purchaseJson.getString("developerPayload");
                }
                int returnCode = buyResultInfo.getReturnCode();
                switch (returnCode) {
                    case 0:
                        // The purchase data's signature is checked locally before anything is sent
                        // to the backend. If the check fails, the step is tracked under
                        // HW_TRADE_SUCCESS with a signature-failure message and confirmHwPay is
                        // not called.
                        boolean success = doCheck(buyResultInfo.getInAppPurchaseData(),
                                                  buyResultInfo.getInAppDataSignature(), getPublicKey());
                        if (success) {
                            track(HW_TRADE_SUCCESS);
                            TopLog.i("付款成功");
                            confirmHwPay(activity, buyResultInfo);
                        } else {
                            track(HW_TRADE_SUCCESS, activity.getString(R.string.pay_success_signfail));
                            TopLog.e(activity.getString(R.string.pay_success_signfail));
                        }
                        break;
                    // Every non-zero code, including 60000 and 60051, is tracked as HW_TRADE_CLOSE
                    // with its own message. Only code 0 can reach confirmHwPay.
                    case 60000:
                        TopLog.i("取消付款");
                        track(HW_TRADE_CLOSE, "取消付款");
                        break;
                    case 60051:
                        track(HW_TRADE_CLOSE, "未核销");
                        TopLog.i("未核销");
                        break;
                    default:
                        TopLog.e(activity.getString(R.string.pay_fail));
                        track(HW_TRADE_CLOSE, activity.getString(R.string.pay_fail));
                        break;
                }
                break;
            default:
                TopLog.e("无匹配回调方法");
                break;
        }
    }

    /**
     * Queries the SDK for consumable purchases (price type 0) and re-sends each one through
     * consumePurchase with isResend true. That path first confirms the order with the backend and
     * only then consumes it in the SDK. Data and signatures are paired by index.
     */
    public void getPurchase(final Context activity) {
        TopLog.i(TAG, "call getPurchase");
        Task<GetPurchasesResult> task = Iap.getIapClient(activity)
                                           .getPurchases(createGetPurchaseReq(IapRequestManager.PRODUCT_TYPE_CONSUMABLE));
        if (task == null) {
            return;
        }
        task.addOnSuccessListener(new OnSuccessListener<GetPurchasesResult>() {
            @Override
            public void onSuccess(GetPurchasesResult result) {
                // A null result or a null data list ends the call with nothing re-sent and nothing
                // logged.
                if (null == result) {
                    return;
                } else if (null == result.getInAppPurchaseDataList()) {
                    return;
                } else {
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    List<String> inAppDataSignatureList = result.getInAppSignature();
                    for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                        TopLog.e("掉单核销");
                        consumePurchase(activity, inAppPurchaseDataList.get(i), inAppDataSignatureList.get(i), true);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures are only logged. For SDK exceptions, the status code is logged instead
                // of the message.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    TopLog.e(TAG, "getPurchase, returnCode: " + returnCode);
                } else {
                    TopLog.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Query the purchase history of consumables.
     *
     * @param activity The context used to query the purchase history.
     */
    public void getPurchaseHistory(final Context activity) {
        // Diagnostic only: each history entry is logged, and on failure the message is shown in a
        // toast and logged. No purchase state changes.
        Log.i(TAG, "call getPurchaseHistory");
        Task<GetPurchasesResult> task = Iap.getIapClient(activity)
                                           .getPurchaseHistory(createGetPurchaseReq(IapRequestManager.PRODUCT_TYPE_CONSUMABLE));
        if (task == null) {
            return;
        }
        task.addOnSuccessListener(new OnSuccessListener<GetPurchasesResult>() {
            @Override
            public void onSuccess(GetPurchasesResult result) {
                if (null != result) {
                    for (int i = 0; i < result.getItemList().size(); i++) {
                        TopLog.e("IapRequestManager", result.getItemList().get(i));
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    Log.i(TAG, "getPurchaseHistory, returnCode: " + returnCode);
                } else {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Records whether the SDK reports billing as available in hasLoginHWAccount, then notifies
     * checkCallBack, which must be non-null. If the client returns no task, neither callback runs.
     */
    public void isBillingSupported(final Activity activity, CheckCallBack checkCallBack) {
        TopLog.i(TAG, "call isBillingSupported");
        Task<IsBillingSupportedResult> task = Iap.getIapClient(activity).isBillingSupported();
        if (task == null) {
            return;
        }
        task.addOnSuccessListener(result -> {
                                      IapRequestManager.this.hasLoginHWAccount = true;
                                      checkCallBack.success();
                                  }
        ).addOnFailureListener(e -> {
            IapRequestManager.this.hasLoginHWAccount = false;
            checkCallBack.error(e);
        });
    }

    /**
     * Opens the SDK purchase screen for a request prepared by pay(). The SDK's paymentData must
     * pass doCheck before startResolutionForResult is called with REQ_CODE_BUYWITHPRICE, and the
     * outcome then arrives in onActivityResult. If the status has no resolution, a tracked error
     * follows. Empty payment data or an empty signature ends the flow silently.
     */
    private void buyWithPrice(final Activity activity, GetBuyIntentWithPriceReq req) {
        TopLog.i(TAG, "call buyWithPrice");
        Task<GetBuyIntentResult> task = Iap.getIapClient(activity).getBuyIntentWithPrice(req);
        if (task == null) {
            return;
        }
        task.addOnSuccessListener(result -> {
                                      if (null != result && null != result.getStatus() &&
                                          null != result.getStatus().getResolution()) {
                                          if (TextUtils.isEmpty(result.getPaymentSignature()) ||
                                              TextUtils.isEmpty(result.getPaymentData())) {
                                          } else {
                                              boolean doCheck = doCheck(result.getPaymentData(),
                                                                        result.getPaymentSignature(), getPublicKey());
                                              if (doCheck) {
                                                  track(HW_PRE_ORDER);
                                                  try {
                                                      result.getStatus()
                                                            .startResolutionForResult(activity, REQ_CODE_BUYWITHPRICE);
                                                      // Tracked right after the intent is launched, so it
                                                      // records that the screen was opened, not that
                                                      // payment finished.
                                                      track(HW_SUBMIT_ORDER);
                                                  } catch (IntentSender.SendIntentException exp) {
                                                      track(HW_SUBMIT_ORDER, exp.getMessage());
                                                      TopLog.e(TAG, exp.getMessage());
                                                  }
                                              } else {
                                                  track(HW_PRE_ORDER, activity.getString(R.string.verify_signature_fail));
                                                  TopLog.e(activity.getString(R.string.verify_signature_fail));
                                              }
                                          }
                                      } else {
                                          track(HW_PRE_ORDER, "华为预下单返回信息为空");
                                      }
                                  }
        ).addOnFailureListener(e -> {
            // Failure handling depends on the SDK status code. 60050 and 60055 launch the status's
            // own resolution with REQ_CODE_CONTINUE, and the outcome arrives in onActivityResult.
            // 60054 shows a toast. Every other code, and any non-SDK exception, posts
            // HWPayEvent(1).
            if (e instanceof IapApiException) {
                IapApiException apiException = (IapApiException) e;
                TopLog.e("华为预下单失败" + apiException.getStatusCode());
                int returnCode = apiException.getStatusCode();
                // The user has not logged in or has not accepted the huawei payment agreement protocol.
                if (60050 == returnCode ||
                    60055 == returnCode) {
                    // 此处调用 登录，以及接受支付协议
                    startResolutionForResult(activity, apiException.getStatus(), REQ_CODE_CONTINUE);
                    track(HW_PRE_ORDER, "帐户未登录或用户未接受IAP协议");
                } else if (60054 == returnCode) {
                    ToastUtils.show(activity.getString(R.string.unsupported_country));
                    track(HW_PRE_ORDER, activity.getString(R.string.unsupported_country));
                    EventBus.getDefault().post(new HWPayEvent(1));
                } else {
                    if (-1 == returnCode) {
                        TopLog.e("检查 公钥");
                    } else if ("1".equals(returnCode)) {
                        TopLog.e("检查 req");
                    }
                    // Codes not matched above are tracked with the numeric code embedded in the
                    // error message.
                    track(HW_PRE_ORDER, "其他错误：returnCode = " + returnCode);
                    EventBus.getDefault().post(new HWPayEvent(1));
                }
            } else {
                track(HW_PRE_ORDER, e.getMessage());
                TopLog.e(TAG, e.getMessage());
                EventBus.getDefault().post(new HWPayEvent(1));
            }
        });
    }

    /**
     * Reports a locally verified purchase to the backend using developerPayload, orderId and
     * purchaseToken from the purchase JSON. Only a 200 response with result true posts
     * PaySuccessEvent and goes on to consumption. When confirmation fails, consumePurchase is not
     * reached, which leaves the purchase for getPurchase's re-send path. Network errors are
     * ignored.
     */
    private void confirmHwPay(Activity activity, BuyResultInfo buyResultInfo) {
        Map<String, Object> params = new HashMap<>();
        JSONObject inAppPurchaseJs = JSON.parseObject(buyResultInfo.getInAppPurchaseData());
        params.put("out_trade_no", inAppPurchaseJs.getString("developerPayload"));
        params.put("request_id", inAppPurchaseJs.getString("orderId"));
        params.put("purchase_token", inAppPurchaseJs.getString("purchaseToken"));
        ApiFactory.getInstance().confirmHwPay(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (code == 200) {
                    boolean value_hw = jsonObject.getBoolean(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (value_hw) {
                        EventBus.getDefault().post(new PaySuccessEvent());
                        IapRequestManager.this.track(HW_DISPATCH_SUCCESS);
                        consumePurchase(activity, buyResultInfo.getInAppPurchaseData(),
                                        buyResultInfo.getInAppDataSignature(), false);
                    } else {
                        TopLog.e("购买失败");
                        IapRequestManager.this.track(HW_DISPATCH_FAIL);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * 校验签名后通知服务器，成功后再向华为消耗该商品。
     *
     * @param activity The context used to consume the purchase.
     * @param isResend true,补发  ;false 正常
     */
    private void consumePurchase(final Context activity, String inAppPurchaseData, String
            signature, boolean isResend) {
        // The signature is checked again because the re-send path arrives here straight from
        // getPurchase. A failed check skips both backend calls and SDK consumption with no log.
        boolean success = doCheck(inAppPurchaseData, signature, getPublicKey());
        if (success) {
            JSONObject inAppPurchaseJs = JSON.parseObject(inAppPurchaseData);
            String purchaseToken = inAppPurchaseJs.getString("purchaseToken");
            // Re-sends go to hwPayOrderVerify with all three identifiers. A normal purchase goes
            // to consumeHwPay with only the purchase token. Either way, the SDK purchase is
            // consumed only after the backend answers 200 with result true.
            if (isResend) {
                Map params = ParamsUtil.makeOneByToken();
                params.put("out_trade_no", inAppPurchaseJs.getString("developerPayload"));
                params.put("request_id", inAppPurchaseJs.getString("orderId"));
                params.put("purchase_token", inAppPurchaseJs.getString("purchaseToken"));
                ApiFactory.getInstance().hwPayOrderVerify(params, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        JSONObject jsonObject = JSON.parseObject(value);
                        int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                        if (code == 200) {
                            boolean value_hw = jsonObject.getBoolean(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            //确认丢单补发成功
                            if (value_hw) {
                                TopLog.i("确认丢单补发成功");
                                IapRequestManager.this.huaweiConsumePurchase(activity, inAppPurchaseData,
                                                                             signature);
                            } else {
                                TopLog.e("确认丢单补发失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
            } else {
                Map params = ParamsUtil.makeOneByToken();
                params.put("purchase_token", purchaseToken);
                ApiFactory.getInstance().consumeHwPay(params, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        JSONObject jsonObject = JSON.parseObject(value);
                        int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                        if (code == 200) {
                            boolean value_hw = jsonObject.getBoolean(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            //服务器核销成功
                            if (value_hw) {
                                TopLog.i("服务器核销成功");
                                IapRequestManager.this.huaweiConsumePurchase(activity, inAppPurchaseData,
                                                                             signature);
                            } else {
                                TopLog.e("服务器核核销失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
            }
        }
    }

    /**
     * Asks the SDK to consume the purchase identified by its purchaseToken. Success only logs the
     * returned data, and failure shows a toast and logs the status code or message.
     */
    private void huaweiConsumePurchase(final Context activity, String inAppPurchaseData, String
            signature) {
        Log.i(TAG, "call consumePurchase");
        Task<ConsumePurchaseResult> task = Iap.getIapClient(activity)
                                              .consumePurchase(createConsumePurchaseReq(inAppPurchaseData));
        if (task == null) {
            return;
        }
        task.addOnSuccessListener(new OnSuccessListener<ConsumePurchaseResult>() {
            @Override
            public void onSuccess(ConsumePurchaseResult result) {
                Log.i(TAG, result.getConsumePurchaseData());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    Log.i(TAG, "consumePurchase fail," + "returnCode: " + returnCode);
                } else {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Extracts purchaseToken from the purchase JSON. A JSONException is swallowed, which leaves
     * the token as "" while the request is still built and returned.
     */
    private ConsumePurchaseReq createConsumePurchaseReq(String inAppPurchaseData) {
        String purchaseToken = "";
        try {
            JSONObject inAppPurchaseDataJson = JSON.parseObject(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataJson.getString("purchaseToken");
        } catch (JSONException e) {
        }
        ConsumePurchaseReq req = new ConsumePurchaseReq();
        req.purchaseToken = purchaseToken;
        return req;
    }

    /**
     * Builds the purchase query. The only callers pass PRODUCT_TYPE_CONSUMABLE as the price type.
     */
    private GetPurchaseReq createGetPurchaseReq(int type) {
        GetPurchaseReq req = new GetPurchaseReq();
        req.priceType = type;
        return req;
    }

    /**
     * Shorthand for track with no error message, so no error_msg key is sent.
     */
    private void track(String track_name) {
        track(track_name, null);
    }

    /**
     * Sends a stage report to the backend without waiting for the outcome. The request carries the
     * session token from ParamsUtil, the stage name, and the current orderId field (null before
     * the first pay). error_msg is added only when it is non-null. A failed request is only
     * logged.
     */
    private void track(String track_name, String error_msg) {
        HashMap map = ParamsUtil.makeOneByToken();
        map.put("track_name", track_name);
        map.put("out_trade_no", orderId);
        if (error_msg != null) {
            map.put("error_msg", error_msg);
        }
        ApiFactory.getInstance().getHWPaymentTrack(map, new SingleSubscriber<String>() {

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
            }

            @Override
            public void onSuccess(String value) {

            }
        });
    }

    /**
     * Verifies a Base64 signature over the UTF-8 bytes of content with SHA256WithRSA and the
     * decoded public key. An empty key returns false at once, and each caught checked exception is
     * logged and turns into false. As a result, callers see only true for a valid signature and
     * false otherwise.
     */
    private boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            TopLog.e(TAG, "publicKey is null");
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, "doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e(TAG, "doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "doCheck UnsupportedEncodingException" + e);
        }
        return false;
    }

    /**
     * Start the resolution contained in the status, if there is one.
     *
     * @param activity Activity used to open the pending intent.
     * @param status Status that may contain the pending intent to open.
     */
    private void startResolutionForResult(Activity activity, Status status, int requestCode) {
        // Launches the status's pending resolution with requestCode. With a null status or no
        // resolution, it only logs, so no onActivityResult call follows and nothing notifies
        // listeners.
        if (null == status) {
            TopLog.e(TAG, "status is null");
            return;
        }
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, requestCode);
            } catch (IntentSender.SendIntentException exp) {
                TopLog.e(TAG, exp.getMessage());
            }
        } else {
            TopLog.e(TAG, "intent is null");
        }
    }

    /**
     * Second stage of init, run only when verifyHW is false. A 200 response with a result object
     * replaces switchInfo and then runs the billing check. The billing check's outcome only sets
     * hasLoginHWAccount, because both of its callbacks finish with true. A non-200 code or a
     * missing result gives finish(false) through flag, and a network error does the same directly.
     */
    private void getPaySwitch(Activity activity, PayCallBack callBack) {
        ApiFactory.getInstance().getHWSwitchInfo(ParamsUtil.makeOneByToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                boolean flag = true;
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                JSONObject resJson;
                if (code == 200) {
                    resJson = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (resJson != null) {
                        IapRequestManager.this.switchInfo =
                                (HWPaySwitchInfo) JsonUtil.fromJson(resJson.toString(), HWPaySwitchInfo.class);
                        isBillingSupported(activity, new CheckCallBack() {
                            @Override
                            public void success() {
                                if (callBack != null) {
                                    callBack.finish(true);
                                }
                            }

                            @Override
                            public void error(Exception e) {
                                if (callBack != null) {
                                    callBack.finish(true);
                                }
                            }
                        });
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                if (!flag) {
                    if (callBack != null) {
                        callBack.finish(false);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
                if (callBack != null) {
                    callBack.finish(false);
                }
            }
        });
    }

    /**
     * Receives init's outcome. true means the payment state was loaded, or that verifyHW was true.
     */
    public interface PayCallBack {
        void finish(boolean flag);
    }

    /**
     * Result of isBillingSupported. Here it is implemented only by getPaySwitch, and success and
     * error both end with finish(true).
     */
    interface CheckCallBack {
        void success();

        void error(Exception e);
    }

    /**
     * Single accessor through which doCheck callers get the key, so all verification uses the same
     * key.
     */
    private String getPublicKey() {
        return publicKey;
    }

    /**
     * Holder class whose static field is created only when getInstance first touches it.
     */
    private static class LazyHolder {
        private static final IapRequestManager INSTANCE = new IapRequestManager();
    }
}
