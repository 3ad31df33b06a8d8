// Stand-in for the HMS account sign-in (com.huawei.hms.auth.api.signin, served by no registry).
// The account comes only from the result intent handed back to the app: the string extras
// "openId" (required), "displayName" and "photoUriString". HMS Core is not here to fill them, so a
// sign-in ends without an account unless a test puts one in its result intent.
package com.huawei.hms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public class HuaweiIdSignIn {

    public static HuaweiIdSignInClient getClient(Activity activity, HuaweiIdSignInOptions options) {
        return new HuaweiIdSignInClient(options);
    }

    public static Task<SignInHuaweiId> getSignedInAccountFromIntent(Intent data) {
        String openId = data == null ? null : data.getStringExtra("openId");
        if (TextUtils.isEmpty(openId)) {
            return Task.forException(new IllegalStateException("sign-in ended without an account"));
        }
        return Task.forResult(new SignInHuaweiId(openId, data.getStringExtra("displayName"),
                                                 data.getStringExtra("photoUriString")));
    }
}
