// Stand-in for the HMS account sign-in client (com.huawei.hms.auth.api.signin, served by no
// registry). Its sign-in intent asks the HMS Core app (com.huawei.hwid), which is not installed here.
package com.huawei.hms.auth.api.signin;

import android.content.Intent;

import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;

public class HuaweiIdSignInClient {

    private final HuaweiIdSignInOptions options;

    HuaweiIdSignInClient(HuaweiIdSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN").setPackage("com.huawei.hwid");
    }
}
