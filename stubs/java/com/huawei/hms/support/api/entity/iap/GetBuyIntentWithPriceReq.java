// Stand-in for HMS IAP's buy request (com.huawei.hms.support.api.entity.iap, served by no registry).
// The app fills it from its server's prepay reply; only the order number is read.
package com.huawei.hms.support.api.entity.iap;

public class GetBuyIntentWithPriceReq {
    public String developerPayload;
}
