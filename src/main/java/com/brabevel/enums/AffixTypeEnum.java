/*
 * Four affix kinds, each with a code equal to its constant name and a description; the lookups
 * scan values() linearly.
 */
package com.brabevel.enums;

/**
 * 词缀类别
 */
public enum AffixTypeEnum {

    PREFIX("PREFIX", "前缀"),
    ROOT("ROOT", "词根"),
    SUFFIX("SUFFIX", "后缀"),
    MEMORY("MEMORY", "助记");

    private final String code;
    private final String des;

    AffixTypeEnum(String code, String des) {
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
        // Matches on name(), case-sensitively; a null or lower-case code such as "prefix" yields
        // false.
        for (AffixTypeEnum ate : AffixTypeEnum.values()) {
            if (ate.name().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static String getDescByCode(String name) {
        for (AffixTypeEnum dict : AffixTypeEnum.values()) {
            if (dict.name().equals(name)) {
                return dict.getDes();
            }
        }
        // Unknown or null names fall back to ROOT's description rather than null; for example,
        // getDescByCode("XYZ") returns the same text as ROOT.
        return ROOT.getDes();
    }
}
