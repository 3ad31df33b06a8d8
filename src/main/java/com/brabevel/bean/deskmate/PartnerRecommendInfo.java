/*
 * Holds one recommended user's profile: id, name, portrait, gender, two int counts and three
 * boolean flags, each filled by a setter and read by a getter. Unlike DeskmateBaseInfo it has no
 * toString override, so printing it gives only the default class name and hash text.
 */
package com.brabevel.bean.deskmate;

public class PartnerRecommendInfo {

    private String userId;
    private String userName;
    private String portrait;
    private String gender;
    /**
     * Both counts default to 0 and take any int the setter receives, including negatives.
     */
    private int checkInDayNum;
    private int partnerSuccessNum;
    /**
     * The flags default to false until set and are read through the is-prefixed getters.
     */
    private boolean partnerDeedStatus;
    private boolean plusStatus;
    private boolean dcStatus;

    public void setCheckInDayNum(int checkInDayNum) {
        this.checkInDayNum = checkInDayNum;
    }

    public void setDcStatus(boolean dcStatus) {
        this.dcStatus = dcStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPartnerDeedStatus(boolean partnerDeedStatus) {
        this.partnerDeedStatus = partnerDeedStatus;
    }

    public void setPartnerSuccessNum(int partnerSuccessNum) {
        this.partnerSuccessNum = partnerSuccessNum;
    }

    public void setPlusStatus(boolean plusStatus) {
        this.plusStatus = plusStatus;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }
    public String getUserName() {
        return userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getGender() {
        return gender;
    }

    public int getCheckInDayNum() {
        return checkInDayNum;
    }

    public int getPartnerSuccessNum() {
        return partnerSuccessNum;
    }

    public boolean isPartnerDeedStatus() {
        return partnerDeedStatus;
    }

    /**
     * Among these classes, plusStatus appears only here, next to dcStatus, which DeskmateBaseInfo
     * also carries.
     */
    public boolean isPlusStatus() {
        return plusStatus;
    }

    public boolean isDcStatus() {
        return dcStatus;
    }
}
