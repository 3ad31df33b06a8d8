// Stand-in for the Umeng share SDK's platform enum (com.umeng.socialize, served by no registry).
// Each platform names the package of the client app a share or a sign-in goes through.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String clientPackage;

    SHARE_MEDIA(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    /** The package of the platform's client app, which does the share or the sign-in. */
    public String getClientPackage() {
        return clientPackage;
    }
}
