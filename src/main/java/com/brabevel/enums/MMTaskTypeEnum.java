/*
 * Eight task kinds, each with a code equal to its name plus a description. contains checks names
 * exactly, and getEnumByCode matches codes ignoring case.
 */
package com.brabevel.enums;

/**
 * 任务类型枚举
 */
public enum MMTaskTypeEnum {

    SERVER("SERVER", "额外任务"),
    TIP("TIP", "提示任务"),
    NEW_WORD_TASK("NEW_WORD_TASK", "新词任务"),
    CHALLENGE_TASK("CHALLENGE_TASK", "天天挑战"),
    REVIEW_WORD_TASK("REVIEW_WORD_TASK", "复习词任务"),
    CHOOSE_NEW_BOOK("CHOOSE_NEW_BOOK", "重学或换书"),
    H5("H5", "服务端推送链接任务"),
    ADV("ADV", "服务端推送的广告");

    private final String code;
    private final String des;

    MMTaskTypeEnum(String code, String des) {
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
        for (MMTaskTypeEnum ate : MMTaskTypeEnum.values()) {
            if (ate.name().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when nothing matches, including for null input, so callers must null-check
     * before switching on or dereferencing the result; "h5" resolves to H5.
     */
    public static MMTaskTypeEnum getEnumByCode(String code) {
        for (MMTaskTypeEnum dict : MMTaskTypeEnum.values()) {
            if (dict.code.equalsIgnoreCase(code)) {
                return dict;
            }
        }
        return null;
    }
}
