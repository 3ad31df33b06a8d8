/*
 * Defines four ad types, each with a code and a description. It offers two lookups: a
 * case-sensitive check against constant names, and a case-insensitive lookup by code that falls
 * back to a default.
 */
package com.brabevel.enums;

public enum SysAdTypeEnum {
    APP_START("APP_START","开屏广告"),DIALOG("DIALOG","弹窗广告"),BANNER("BANNER","横幅广告"),PLUGIN("PLUGIN","插入式广告");

    private final String code;
    private final String des;


    SysAdTypeEnum(String code,String des){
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
     * Compares against name(), not code, and is case-sensitive, so "banner" or null gives false.
     */
    public static Boolean contains(String name){
        SysAdTypeEnum[] sates = SysAdTypeEnum.values();
        for (SysAdTypeEnum sate : sates) {
            if (sate.name().equals(name)){
                return true;
            }
        }
        return false;
    }

    /**
     * Matching ignores case, so "banner" returns BANNER. A null or unmatched code returns
     * APP_START rather than null.
     */
    public static SysAdTypeEnum getEnumByCode(String code){
        for (SysAdTypeEnum sate : SysAdTypeEnum.values()) {
            if(sate.code.equalsIgnoreCase(code)){
                return sate;
            }
        }
        return SysAdTypeEnum.APP_START;
    }
}
