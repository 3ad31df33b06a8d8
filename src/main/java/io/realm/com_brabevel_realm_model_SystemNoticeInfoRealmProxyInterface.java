/*
 * Declares get and set pairs for the notice fields, all Strings except the int fields status and
 * showFreq.
 */
package io.realm;

public interface com_brabevel_realm_model_SystemNoticeInfoRealmProxyInterface {
    public String realmGet$noticeUrl();
    public void realmSet$noticeUrl(String value);
    /**
     * modifyTime and createTime are Strings in this interface, unlike the Date-typed modifyTime
     * declared elsewhere.
     */
    public String realmGet$modifyTime();
    public void realmSet$modifyTime(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$bannerUrl();
    public void realmSet$bannerUrl(String value);
    public String realmGet$newBannerUrl();
    public void realmSet$newBannerUrl(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
    public int realmGet$showFreq();
    public void realmSet$showFreq(int value);
}
