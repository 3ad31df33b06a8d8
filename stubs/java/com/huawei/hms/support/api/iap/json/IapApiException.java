// Stand-in for HMS IAP's call failure (com.huawei.hms.support.api.iap.json, served by no registry):
// the status the IAP service answered with.
package com.huawei.hms.support.api.iap.json;

import com.huawei.hms.support.api.client.Status;

public class IapApiException extends Exception {

    private final Status status;

    public IapApiException(Status status, String message) {
        super(status.getStatusCode() + ": " + message);
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }

    public Status getStatus() {
        return status;
    }
}
