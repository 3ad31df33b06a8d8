// Stand-in for HMS IAP's entry point (com.huawei.hms.support.api.iap.json, served by no registry).
package com.huawei.hms.support.api.iap.json;

import android.content.Context;

public class Iap {

    public static IapClient getIapClient(Context context) {
        return new IapClient();
    }
}
