// Stand-in for the HMS account sign-in's account (com.huawei.hms.support.api.hwid, served by no
// registry).
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {

    private final String openId;
    private final String displayName;
    private final String photoUriString;

    public SignInHuaweiId(String openId, String displayName, String photoUriString) {
        this.openId = openId;
        this.displayName = displayName;
        this.photoUriString = photoUriString;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUriString() {
        return photoUriString;
    }
}
