// Stand-in for the Umeng share SDK's share options (com.umeng.socialize, served by no registry).
// It keeps the options it is given.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;
    private boolean openShareEditActivity;
    private int sinaAuthType;
    private int facebookAuthType;
    private int linkedInFriendScope;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }

    public void isOpenShareEditActivity(boolean open) {
        openShareEditActivity = open;
    }

    public void setSinaAuthType(int type) {
        sinaAuthType = type;
    }

    public void setFacebookAuthType(int type) {
        facebookAuthType = type;
    }

    public void setShareToLinkedInFriendScope(int scope) {
        linkedInFriendScope = scope;
    }
}
