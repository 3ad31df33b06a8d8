// Stand-in for HMS IAP's billing probe result (com.huawei.hms.support.api.iap, served by no
// registry). The app reads nothing from it.
package com.huawei.hms.support.api.iap;

public class IsBillingSupportedResult {
}
