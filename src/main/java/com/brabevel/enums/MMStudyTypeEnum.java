/*
 * Study modes whose descriptions come from ConstUtil constants, except OFFICIAL_TYPE, which has a
 * literal. contains tests names exactly; getEnumByCode matches codes ignoring case.
 */
package com.brabevel.enums;

import com.brabevel.util.ConstUtil;

/**
 * 学习模式枚举
 */
public enum MMStudyTypeEnum {

    /**
     * Each des here is taken from the named ConstUtil field rather than written inline.
     */
    READ("READ", ConstUtil.MODE_READ),
    LISTEN("LISTEN", ConstUtil.MODE_LISTEN),
    CHOOSE_WORD("CHOOSE_WORD", ConstUtil.MODE_CHOOSE_WORD),
    SPELL("SPELL", ConstUtil.MODE_SPELL),
    SENTENCE("SENTENCE", ConstUtil.MODE_SENTENCE),
    FILL_OUT("FILL_OUT", ConstUtil.MODE_FILLOUT),
    OFFICIAL_TYPE("OFFICIAL_TYPE", "服务端推送任务");

    private final String code;
    private final String des;

    MMStudyTypeEnum(String code, String des) {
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
        for (MMStudyTypeEnum ate : MMStudyTypeEnum.values()) {
            if (ate.name().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static MMStudyTypeEnum getEnumByCode(String code) {
        for (MMStudyTypeEnum dict : MMStudyTypeEnum.values()) {
            if (dict.code.equalsIgnoreCase(code)) {
                return dict;
            }
        }

        // Unmatched or null codes resolve to READ, never null; for example, "spell" gives SPELL
        // and "XYZ" gives READ.
        return READ;
    }
}
