/*
 * Describes a user as seen by the viewer: identity and profile text, total practise time, and
 * boolean flags for membership and follow relations. It is a plain holder with no logic, so each
 * field is set and read on its own, and toString prints all twenty. It does not implement
 * Serializable.
 */
package com.brabevel.bean.api;

public class CommonUser {

    /**
     * Three separate identity strings, and nothing here keeps userId, name and userName in step.
     */
    private String userId;
    private String name;
    private String userName;
    private String phoneNum;
    private String portrait;
    private String description;
    private String recommendedReason;
    /**
     * Stays 0 until set, and this class fixes no unit for the time.
     */
    private int totalPractiseTime;
    /**
     * The membership flags default to false, so a user built without them reads as having none.
     */
    private boolean vipStatus;
    private boolean devilCampStatus;
    private boolean partnerStatus;
    /**
     * Seven follow-related flags (followMeStatus, followedMeStatus, hasFollowed, hasFollowedMe,
     * followStatus, followedStatus, followState) are stored independently. Setting one never
     * updates another, so code that changes a follow relation must set every flag it later reads.
     */
    private boolean followMeStatus;
    private boolean followedMeStatus;
    private boolean partnerDeedStatus;
    private String gender;
    /**
     * Because the field name already starts with has, the accessors are isHasFollowed and
     * setHasFollowed, and bean-based tools see a property named hasFollowed.
     */
    private boolean hasFollowed;
    private boolean hasFollowedMe;
    private boolean followStatus;
    private boolean followedStatus;
    private boolean followState;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevilCampStatus(boolean devilCampStatus) {
        this.devilCampStatus = devilCampStatus;
    }

    public void setFollowMeStatus(boolean followMeStatus) {
        this.followMeStatus = followMeStatus;
    }

    public void setFollowState(boolean followState) {
        this.followState = followState;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowedMeStatus(boolean followedMeStatus) {
        this.followedMeStatus = followedMeStatus;
    }

    public void setFollowedStatus(boolean followedStatus) {
        this.followedStatus = followedStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setHasFollowedMe(boolean hasFollowedMe) {
        this.hasFollowedMe = hasFollowedMe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartnerDeedStatus(boolean partnerDeedStatus) {
        this.partnerDeedStatus = partnerDeedStatus;
    }

    public void setPartnerStatus(boolean partnerStatus) {
        this.partnerStatus = partnerStatus;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRecommendedReason(String recommendedReason) {
        this.recommendedReason = recommendedReason;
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

    /**
     * Lists all twenty fields in declaration order, using the is-getters for booleans; the phone
     * number appears in the output like any other field.
     */
    @Override
    public String toString() {
        return "CommonUser(userId=" + this.getUserId() + ", name=" + this.getName() + ", userName=" + this.getUserName() + ", phoneNum=" + this.getPhoneNum() + ", portrait=" + this.getPortrait() + ", description=" + this.getDescription() + ", recommendedReason=" + this.getRecommendedReason() + ", totalPractiseTime=" + this.getTotalPractiseTime() + ", vipStatus=" + this.isVipStatus() + ", devilCampStatus=" + this.isDevilCampStatus() + ", partnerStatus=" + this.isPartnerStatus() + ", followMeStatus=" + this.isFollowMeStatus() + ", followedMeStatus=" + this.isFollowedMeStatus() + ", partnerDeedStatus=" + this.isPartnerDeedStatus() + ", gender=" + this.getGender() + ", hasFollowed=" + this.isHasFollowed() + ", hasFollowedMe=" + this.isHasFollowedMe() + ", followStatus=" + this.isFollowStatus() + ", followedStatus=" + this.isFollowedStatus() + ", followState=" + this.isFollowState() + ")";
    }

    public String getUserId() {

        return userId;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getDescription() {
        return description;
    }

    public String getRecommendedReason() {
        return recommendedReason;
    }

    /**
     * Returns the stored total as is, with no rounding or conversion.
     */
    public int getTotalPractiseTime() {
        return totalPractiseTime;
    }

    /**
     * Boolean getters use the is prefix, so frameworks that follow JavaBean naming read this flag
     * as a property named vipStatus.
     */
    public boolean isVipStatus() {
        return vipStatus;
    }

    public boolean isDevilCampStatus() {
        return devilCampStatus;
    }

    public boolean isPartnerStatus() {
        return partnerStatus;
    }

    public boolean isFollowMeStatus() {
        return followMeStatus;
    }

    public boolean isFollowedMeStatus() {
        return followedMeStatus;
    }

    public boolean isPartnerDeedStatus() {
        return partnerDeedStatus;
    }

    public String getGender() {
        return gender;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public boolean isHasFollowedMe() {
        return hasFollowedMe;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public boolean isFollowedStatus() {
        return followedStatus;
    }

    public boolean isFollowState() {
        return followState;
    }
}
