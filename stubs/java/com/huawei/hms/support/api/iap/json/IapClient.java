// Stand-in for HMS IAP's client (com.huawei.hms.support.api.iap.json, served by no registry). It
// answers unpaid, the way HMS does on a device where no Huawei account is signed in:
// - isBillingSupported fails with 60050 (account not signed in), without a sign-in screen to open;
// - getPurchases and getPurchaseHistory answer with no items;
// - getBuyIntentWithPrice fails with -1 (the order fails: no cashier is here);
// - consumePurchase fails with 60052 (nothing is owned);
// - getBuyResultInfoFromIntent reads only what the result intent carries: the int extra
//   "returnCode" (-1, failed, when absent) and the string extras "inAppPurchaseData" and
//   "inAppDataSignature". Only a test's own intent can carry a purchase, and the app still checks
//   its signature.
package com.huawei.hms.support.api.iap.json;

import android.content.Intent;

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

import java.util.Collections;
import java.util.List;

public class IapClient {

    private static final int ORDER_STATE_FAILED = -1;
    private static final int ORDER_HWID_NOT_LOGIN = 60050;
    private static final int ORDER_PRODUCT_NOT_OWNED = 60052;

    IapClient() {
    }

    public Task<IsBillingSupportedResult> isBillingSupported() {
        return Task.forException(new IapApiException(new Status(ORDER_HWID_NOT_LOGIN), "no Huawei account is signed in"));
    }

    public Task<GetPurchasesResult> getPurchases(GetPurchaseReq req) {
        return Task.forResult(noItems());
    }

    public Task<GetPurchasesResult> getPurchaseHistory(GetPurchaseReq req) {
        return Task.forResult(noItems());
    }

    public Task<GetBuyIntentResult> getBuyIntentWithPrice(GetBuyIntentWithPriceReq req) {
        return Task.forException(new IapApiException(new Status(ORDER_STATE_FAILED), "the order cannot be placed: no cashier"));
    }

    public Task<ConsumePurchaseResult> consumePurchase(ConsumePurchaseReq req) {
        return Task.forException(new IapApiException(new Status(ORDER_PRODUCT_NOT_OWNED), "the product is not owned"));
    }

    public BuyResultInfo getBuyResultInfoFromIntent(Intent data) {
        if (data == null) {
            return new BuyResultInfo(ORDER_STATE_FAILED, null, null);
        }
        return new BuyResultInfo(data.getIntExtra("returnCode", ORDER_STATE_FAILED),
                                 data.getStringExtra("inAppPurchaseData"),
                                 data.getStringExtra("inAppDataSignature"));
    }

    private static GetPurchasesResult noItems() {
        List<String> none = Collections.emptyList();
        return new GetPurchasesResult(none, none, none);
    }
}
