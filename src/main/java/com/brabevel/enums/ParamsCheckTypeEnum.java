/*
 * Three validation kinds, each holding a code equal to its name and a description; only a
 * case-sensitive membership test is provided, with no lookup returning a constant.
 */
package com.brabevel.enums;

/**
 * 参数校验类别
 */
public enum ParamsCheckTypeEnum {
    STRING_NOT_EMPTY("STRING_NOT_EMPTY", "非空字符串"),

    INTEGER("INTEGER", "整型数字"),
    INTEGER_BIGGER_THAN_ZERO("INTEGER_BIGGER_THAN_ZERO", "大于0的整型数字");

    private final String code;
    private final String des;

    ParamsCheckTypeEnum(String code, String des) {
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
        // Returns false for null or differently cased input such as "integer"; "INTEGER" returns
        // true.
        for (ParamsCheckTypeEnum sate : ParamsCheckTypeEnum.values()) {
            if (sate.name().equals(code)) {
                return true;
            }
        }
        return false;
    }
}
