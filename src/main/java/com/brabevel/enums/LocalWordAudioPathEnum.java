/*
 * Five local audio path kinds with code and description. contains checks names exactly, while
 * getEnumByCode matches codes ignoring case and never returns null.
 */
package com.brabevel.enums;

/**
 * 本地单词音频路径枚举
 */
public enum LocalWordAudioPathEnum {

    ORIGIN("ORIGIN", "加密音频"),
    DECRYPT("DECRYPT", "解密音频"),
    REVISE("REVISE", "修正加密音频"),
    DEF("DEF", "释义音频"),
    EX("EX", "例句音频");

    private final String code;
    private final String des;

    LocalWordAudioPathEnum(String code, String des) {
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
        // Case-sensitive name match; "def" returns false here even though getEnumByCode accepts
        // it.
        for (LocalWordAudioPathEnum ate : LocalWordAudioPathEnum.values()) {
            if (ate.name().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static LocalWordAudioPathEnum getEnumByCode(String code) {
        for (LocalWordAudioPathEnum dict : LocalWordAudioPathEnum.values()) {
            if (dict.code.equalsIgnoreCase(code)) {
                return dict;
            }
        }

        // Unmatched or null codes default to ORIGIN, since equalsIgnoreCase(null) is false for
        // every constant.
        return ORIGIN;
    }
}
