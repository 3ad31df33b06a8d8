/*
 * Three praise sources with code and desc; lookup by code here is case-sensitive, unlike the
 * equalsIgnoreCase lookups in the other enums.
 */
package com.brabevel.enums;

/**
 * 点赞来源渠道枚举类型
 */
public enum PraiseSourceEnum {

    // 来源：点赞的来源  EXPERIENCE_PRAISE(给心得点赞) GROUP_CHART_PRAISE(拓团内点赞) FOLLOW_CHART_PRAISE(关注的好友给你点赞
    EXPERIENCE_PRAISE("EXPERIENCE_PRAISE", "给心得点赞"),
    GROUP_CHART_PRAISE("GROUP_CHART_PRAISE", "拓团内点赞"),
    FOLLOW_CHART_PRAISE("FOLLOW_CHART_PRAISE", "关注的好友给你点赞"),

    /**
     * The lone semicolon ends the constant list after the trailing comma; new constants go above
     * it.
     */
    ;


    private String code;
    private String desc;

    PraiseSourceEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public static PraiseSourceEnum getEnumByCode(String code) {
        for (PraiseSourceEnum dict : PraiseSourceEnum.values()) {
            // Exact equals, so "experience_praise", null or an unknown code returns null.
            if (dict.getCode().equals(code)) {
                return dict;
            }
        }
        return null;
    }
}
