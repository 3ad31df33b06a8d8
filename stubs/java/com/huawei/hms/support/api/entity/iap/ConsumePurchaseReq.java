// Stand-in for HMS IAP's consume request (com.huawei.hms.support.api.entity.iap, served by no
// registry).
package com.huawei.hms.support.api.entity.iap;

public class ConsumePurchaseReq {
    public String purchaseToken;
}
