/*
 * Lists share types, each with a code and a description, and offers a code lookup that maps
 * unknown values to UNKNOWN.
 */
package com.brabevel.enums;

public enum UserShareTypeEnum {
    DAILY_PUNCH_CARD("DAILY_PUNCH_CARD","日常打卡"),UNKNOWN("UNKNOWN","未知类型");


    private final String code;
    private final String des;

    UserShareTypeEnum(String code, String des) {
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
     * Matching ignores case, so "daily_punch_card" returns DAILY_PUNCH_CARD. Null or any other
     * string returns UNKNOWN, never null.
     */
    public static UserShareTypeEnum getByCode(String code){
        for(UserShareTypeEnum uste:values()){
            if (uste.getCode().equalsIgnoreCase(code)){
                return uste;
            }
        }
        return UserShareTypeEnum.UNKNOWN;
    }
}
