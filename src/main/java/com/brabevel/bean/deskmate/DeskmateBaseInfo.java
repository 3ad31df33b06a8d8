/*
 * Carries one user's profile: identity and portrait strings, several boolean flags and an int
 * practise time. Each field is set by a setter and read back by a getter, with no checks or
 * conversion. ApplyInfo, DeskmateWithoutInfo and HistoryDeskmateInfo embed this class, and the
 * toString output of ApplyInfo and HistoryDeskmateInfo nests its text.
 */
package com.brabevel.bean.deskmate;

public class DeskmateBaseInfo {

    private String userId;
    private String userName;
    private String portrait;
    private String gender;
    /**
     * The boolean fields start false and todayPractiseTime starts at 0 until a setter runs. An
     * unset field therefore looks the same as a real false or zero.
     */
    private boolean vipStatus;
    private boolean dcStatus;
    private boolean partnerDeedStatus;
    private int todayPractiseTime;
    private boolean dailyCheckInStatus;


    public void setDailyCheckInStatus(boolean dailyCheckInStatus) {
        this.dailyCheckInStatus = dailyCheckInStatus;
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

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setTodayPractiseTime(int todayPractiseTime) {
        this.todayPractiseTime = todayPractiseTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order, reading each through its getter, and null
        // strings appear as "null".
        return "DeskmateBaseInfo(" +
                "userId=" + getUserId() +
                ", userName=" + getUserName() +
                ", portrait=" + getPortrait() +
                ", gender=" + getGender() +
                ", vipStatus=" + isVipStatus() +
                ", dcStatus=" + isDcStatus() +
                ", partnerDeedStatus=" + isPartnerDeedStatus() +
                ", todayPractiseTime=" + getTodayPractiseTime() +
                ", dailyCheckInStatus=" + isDailyCheckInStatus() +
                ")";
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

    public boolean isVipStatus() {
        return vipStatus;
    }

    public boolean isDcStatus() {
        return dcStatus;
    }

    public boolean isPartnerDeedStatus() {
        return partnerDeedStatus;
    }

    /**
     * Returned exactly as stored; the class applies no unit or range check to it.
     */
    public int getTodayPractiseTime() {
        return todayPractiseTime;
    }

    public boolean isDailyCheckInStatus() {
        return dailyCheckInStatus;
    }

}
