// Stand-in for HMS IAP's owned-purchases query (com.huawei.hms.support.api.entity.iap, served by no
// registry).
package com.huawei.hms.support.api.entity.iap;

public class GetPurchaseReq {
    /** 0 consumable, 1 non-consumable, 2 subscription. */
    public int priceType;
}
