/*
 * Four audio file kinds, each code mirroring its constant name, with a description; only a
 * membership test is offered, no lookup by code.
 */
package com.brabevel.enums;

public enum AudioFileTypeEnum {

    WORD("WORD", "单词"),
    DEF("DEF", "释义"),
    EX("EX", "例句"),
    QUESTION("QUESTION", "题目");

    private final String code;
    private final String des;

    AudioFileTypeEnum(String code, String des) {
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
        // Compares name() with exact case: null or "word" gives false, "WORD" gives true.
        for (AudioFileTypeEnum ate : AudioFileTypeEnum.values()) {
            if (ate.name().equals(code)) {
                return true;
            }
        }
        return false;
    }
}
