// Stand-in for HMS IAP's owned-purchases / history answer (com.huawei.hms.support.api.iap, served by
// no registry): purchase data with their signatures, index by index, and the product ids.
package com.huawei.hms.support.api.iap;

import java.util.ArrayList;
import java.util.List;

public class GetPurchasesResult {

    private final List<String> itemList;
    private final List<String> inAppPurchaseDataList;
    private final List<String> inAppSignature;

    public GetPurchasesResult(List<String> itemList, List<String> inAppPurchaseDataList, List<String> inAppSignature) {
        this.itemList = new ArrayList<>(itemList);
        this.inAppPurchaseDataList = new ArrayList<>(inAppPurchaseDataList);
        this.inAppSignature = new ArrayList<>(inAppSignature);
    }

    public List<String> getItemList() {
        return itemList;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }
}
