// Stand-in for HMS Push's token source (com.huawei.hms.aaid, served by no registry). HMS Core is not
// here to issue a push token, so getToken gives an empty one.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return "";
    }
}
