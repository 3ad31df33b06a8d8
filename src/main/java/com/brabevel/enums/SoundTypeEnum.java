/*
 * Two pronunciation variants with code and description; only a membership check is offered.
 */
package com.brabevel.enums;

/**
 * 单词发音类别
 */
public enum SoundTypeEnum {

    US("US", "美音"),
    UK("UK", "英音");

    private final String code;
    private final String des;

    SoundTypeEnum(String code, String des) {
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
        // Matches name() exactly, so "us" or null return false and only "US" or "UK" return true.
        for (SoundTypeEnum ste : SoundTypeEnum.values()) {
            if (ste.name().equals(code)) {
                return true;
            }
        }
        return false;
    }
}
