/*
 * Four special medals, each code equal to its constant name, paired with a description. contains
 * checks names exactly; getEnumByCode ignores case.
 */
package com.brabevel.enums;

/**
 * 特别勋章枚举
 */
public enum SpecialMedalEnum {

    ENTERLAKE("ENTERLAKE", "在拓词达成第一个小目标"),
    READBENEFIT("READBENEFIT", "在拓词学完1本单词书"),
    CHALLENGE_100("CHALLENGE_100", "在拓词达成挑战模式100%正确率"),
    CONGENIAL("CONGENIAL", "在拓词加入1个拓团");
    private final String code;
    private final String des;

    SpecialMedalEnum(String code, String des) {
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
        // Case-sensitive: "congenial" gives false here, yet getEnumByCode resolves it to
        // CONGENIAL.
        for (SpecialMedalEnum sme : SpecialMedalEnum.values()) {
            if (sme.name().equals(code)) {
                return true;
            }
        }
        return false;
    }


    public static SpecialMedalEnum getEnumByCode(String code) {
        for (SpecialMedalEnum dict : SpecialMedalEnum.values()) {
            if (dict.code.equalsIgnoreCase(code)) {
                return dict;
            }
        }

        // Null for unmatched or null input; callers must handle that before using the constant.
        return null;
    }
}
