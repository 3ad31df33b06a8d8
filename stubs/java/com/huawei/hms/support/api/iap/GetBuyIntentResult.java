// Stand-in for HMS IAP's buy answer (com.huawei.hms.support.api.iap, served by no registry): the
// status whose resolution opens the cashier, and the signed payment data.
package com.huawei.hms.support.api.iap;

import com.huawei.hms.support.api.client.Status;

public class GetBuyIntentResult {

    private final Status status;
    private final String paymentData;
    private final String paymentSignature;

    public GetBuyIntentResult(Status status, String paymentData, String paymentSignature) {
        this.status = status;
        this.paymentData = paymentData;
        this.paymentSignature = paymentSignature;
    }

    public Status getStatus() {
        return status;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getPaymentSignature() {
        return paymentSignature;
    }
}
