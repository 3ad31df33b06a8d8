/*
 * Describes one user who praised an entry: identity, portrait, gender, three status flags and a
 * practice-time count, each set and read without checks or conversion. toString prints every field
 * through its getter in declaration order.
 */
package com.brabevel.bean.api.experience;

public class PraiseUser {
    
    private String userId;
    private String userName;
    private String portrait;
    /**
     * The same flag set as CommentInfo minus partnerStatus, so code copying a commenter into a
     * PraiseUser has no field to put that value in.
     */
    private boolean vipStatus;
    private boolean devilCampStatus;
    /**
     * An int with no unit given here; it starts at 0, and the setter accepts negative values as
     * readily as positive ones.
     */
    private int totalPractiseTime;
    private boolean partnerDeedStatus;
    /**
     * Gender is free text, so any string or null passes; nothing maps it to a fixed set of values.
     */
    private String gender;
    
    public void setDevilCampStatus(boolean devilCampStatus) {
        this.devilCampStatus = devilCampStatus;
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
    
    public void setTotalPractiseTime(int totalPractiseTime) {
        this.totalPractiseTime = totalPractiseTime;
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
        return "PraiseUser(userId=" + this.getUserId() + ", userName=" + this.getUserName() + ", portrait=" + this.getPortrait() + ", vipStatus=" + this.isVipStatus() + ", devilCampStatus=" + this.isDevilCampStatus() + ", totalPractiseTime=" + this.getTotalPractiseTime() + ", partnerDeedStatus=" + this.isPartnerDeedStatus() + ", gender=" + this.getGender() + ")";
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
    
    public boolean isVipStatus() {
        return vipStatus;
    }
    
    public boolean isDevilCampStatus() {
        return devilCampStatus;
    }
    
    public int getTotalPractiseTime() {
        return totalPractiseTime;
    }
    
    public boolean isPartnerDeedStatus() {
        return partnerDeedStatus;
    }
    
    public String getGender() {
        return gender;
    }
}
