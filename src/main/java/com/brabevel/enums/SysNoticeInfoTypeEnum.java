/*
 * Lists notice display types, each with a code and a description, and maps a code string back to
 * its constant.
 */
package com.brabevel.enums;

public enum SysNoticeInfoTypeEnum {
    POPUP("POPUP","弹窗(初始值)"),BANNER("BANNER","横幅"),UNKNOWN("UNKNOWN","未知");

    private final String code;
    private final String des;

    SysNoticeInfoTypeEnum(String code, String des) {
        this.code = code;
        this.des = des;
    }

    /**
     * Matching ignores case. A null or unmatched code returns UNKNOWN rather than null, so callers
     * always get a constant.
     */
    public static SysNoticeInfoTypeEnum getEnumByCode(String code){
        for (SysNoticeInfoTypeEnum snite : SysNoticeInfoTypeEnum.values()) {
            if(snite.code.equalsIgnoreCase(code)){
                return snite;
            }
        }
        return SysNoticeInfoTypeEnum.UNKNOWN;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }
}
