/*
 * Four medal categories, each with a code identical to its name and a description; resolution by
 * code is case-insensitive and always yields a constant.
 */
package com.brabevel.enums;

/**
 * 勋章分类
 */
public enum MedalTypeEnum {

    ACHIEVEMENT("ACHIEVEMENT", "成就勋章"),
    ACCUMULATE("ACCUMULATE", "累计勋章"),
    CONTINUE("CONTINUE", "连续勋章"),
    SERIES("SERIES", "系列勋章");

    private final String code;
    private final String des;

    MedalTypeEnum(String code, String des) {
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
        // Exact-case name check; "series" returns false even though getEnumByCode maps it to
        // SERIES.
        for (MedalTypeEnum mpe : MedalTypeEnum.values()) {
            if (mpe.name().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static MedalTypeEnum getEnumByCode(String code) {
        for (MedalTypeEnum dict : MedalTypeEnum.values()) {
            if (dict.code.equalsIgnoreCase(code)) {
                return dict;
            }
        }

        // The default for unmatched or null codes is ACHIEVEMENT, so a bad code silently reads as
        // that category.
        return ACHIEVEMENT;
    }
}
