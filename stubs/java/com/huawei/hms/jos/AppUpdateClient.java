// Stand-in for HMS JOS's app update client (com.huawei.hms.jos, served by no registry). The Huawei
// app store is not here: an update check answers onUpdateStoreError, and there is no update dialog
// to show.
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {

    /** The code given when the store can't be reached. */
    private static final int STORE_UNAVAILABLE = -1;

    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        if (callBack != null) {
            callBack.onUpdateStoreError(STORE_UNAVAILABLE);
        }
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }
}
