/*
 * Two ad targets with code and description; lookups by code ignore case and fall back to a
 * constant rather than return null.
 */
package com.brabevel.enums;

/**
 * 系统广告跳转枚举
 */
public enum SysAdTargetEnum {

    PLUS("PLUS", "app内的plus购买界面"),
    H5("H5", "h5界面");

    private final String code;
    private final String des;

    SysAdTargetEnum(String code, String des) {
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
        // Exact name() comparison, so "plus" gives false.
        for (SysAdTargetEnum sate : SysAdTargetEnum.values()) {
            if (sate.name().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static SysAdTargetEnum getEnumByCode(String code) {
        for (SysAdTargetEnum dict : SysAdTargetEnum.values()) {
            if (dict.code.equalsIgnoreCase(code)) {
                return dict;
            }
        }
        // Any unmatched or null code is treated as H5; for example, "APP" gives H5 while "plus"
        // gives PLUS.
        return H5;
    }
}
