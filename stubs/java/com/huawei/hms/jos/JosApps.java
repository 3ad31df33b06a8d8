// Stand-in for HMS JOS's entry point (com.huawei.hms.jos, served by no registry).
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public class JosApps {

    public static JosAppsClient getJosAppsClient(Activity activity, SignInHuaweiId account) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
