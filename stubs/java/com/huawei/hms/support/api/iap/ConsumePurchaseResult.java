// Stand-in for HMS IAP's consume answer (com.huawei.hms.support.api.iap, served by no registry).
package com.huawei.hms.support.api.iap;

public class ConsumePurchaseResult {

    private final String consumePurchaseData;

    public ConsumePurchaseResult(String consumePurchaseData) {
        this.consumePurchaseData = consumePurchaseData;
    }

    public String getConsumePurchaseData() {
        return consumePurchaseData;
    }
}
