/*
 * Medal display groups with code and description; codes equal constant names, so contains and
 * getEnumByCode agree except in case handling.
 */
package com.brabevel.enums;

/**
 * 勋章展示类别
 */
public enum MedalShowTypeEnum {

    SKDD("SKDD", "死磕到底"),
    TPZW("TPZW", "突破自我"),
    CJBC("CJBC", "成就彼此"),
    SPECIAL("SPECIAL", "特别勋章");

    private final String code;
    private final String des;

    MedalShowTypeEnum(String code, String des) {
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
        // Case-sensitive comparison with name(); null gives false.
        for (MedalShowTypeEnum ste : MedalShowTypeEnum.values()) {
            if (ste.name().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static MedalShowTypeEnum getEnumByCode(String code) {
        for (MedalShowTypeEnum dict : MedalShowTypeEnum.values()) {
            if (dict.code.equalsIgnoreCase(code)) {
                return dict;
            }
        }

        // Anything unmatched, null included, maps to SPECIAL; for example, "skdd" gives SKDD but
        // "XYZ" gives SPECIAL.
        return SPECIAL;
    }
}
