/*
 * Three connection states with code and description; lookup by code ignores case and yields null
 * when nothing matches.
 */
package com.brabevel.enums;

/**
 * 网络类别枚举
 */
public enum NetworkTypeEnum {

    WIFI("WIFI", "WIFI"),
    MOBILE_FLOW("MOBILE_FLOW", "手机流量，包括2G/3G/4G"),
    NO_SIGNAL("NO_SIGNAL", "无网络信号");

    private final String code;
    private final String des;

    NetworkTypeEnum(String code, String des) {
        this.code = code;
        this.des = des;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    /**
     * 判断code是否存在于这个枚举范围内
     *
     * @param code code
     * @return 在范围内即返回true   否则false
     */
    public static Boolean contains(String code) {
        // Exact match against name(); "wifi" gives false.
        for (NetworkTypeEnum ate : NetworkTypeEnum.values()) {
            if (ate.name().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static NetworkTypeEnum getEnumByCode(String code) {
        for (NetworkTypeEnum dict : NetworkTypeEnum.values()) {
            if (dict.code.equalsIgnoreCase(code)) {
                return dict;
            }
        }

        // No fallback: null input or an unknown code such as "5G" returns null, so callers need a
        // null check.
        return null;
    }
}
