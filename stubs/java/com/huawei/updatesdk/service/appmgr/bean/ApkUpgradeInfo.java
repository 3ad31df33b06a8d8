// Stand-in for the Huawei update SDK's update description (com.huawei.updatesdk, served by no
// registry). The app only passes it on; the stand-ins never make one.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
