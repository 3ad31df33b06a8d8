/*
 * Maps each third-party login provider between an internal type name and an external third-type
 * code, and stores a success message for each. Both lookups compare case-sensitively and fall back
 * to QQ's values, so neither returns null.
 */
package com.brabevel.enums;

public enum ThirdPartyTypeEnum {
    WEI_XIN("WEI_XIN","WEIXIN","微信授权成功"),
    QQ("QQ","QQ","QQ授权成功"),
    WEI_BO("WEI_BO","SINA","微博授权成功"),
    HUA_WEI("HUA_WEI","HUA_WEI","华为授权成功");
    private final String typeName;
    /**
     * Differs from typeName for WEI_XIN ("WEIXIN") and WEI_BO ("SINA"), so the two keys are not
     * interchangeable.
     */
    private final String thirdType;
    private final String loginSuccessDes;

    public String getTypeName() {
        return typeName;
    }

    public String getThirdType() {
        return thirdType;
    }

    public String getLoginSuccessDes() {
        return loginSuccessDes;
    }

    ThirdPartyTypeEnum(String typeName, String thirdType, String loginSuccessDes){
        this.typeName = typeName;
        this.thirdType = thirdType;
        this.loginSuccessDes = loginSuccessDes;
    }

    /**
     * Example: "SINA" returns "WEI_BO". "WEI_BO", "weixin" or null match no thirdType and return
     * "QQ".
     */
    public static String getTypeNameByThirdType(String thirdType){
        for (ThirdPartyTypeEnum tpte : ThirdPartyTypeEnum.values()) {
            if (tpte.thirdType.equals(thirdType)) {
                return tpte.typeName;
            }
        }
        return ThirdPartyTypeEnum.QQ.typeName;
    }

    /**
     * Expects the internal type name, such as the result of getTypeNameByThirdType. An unmatched
     * or null name yields QQ's message.
     */
    public static String getLoginSuccessDesByTypeName(String typeName){
        for (ThirdPartyTypeEnum tpte : ThirdPartyTypeEnum.values()) {
            if (tpte.typeName.equals(typeName)) {
                return tpte.loginSuccessDes;
            }
        }
        return ThirdPartyTypeEnum.QQ.loginSuccessDes;
    }
}
