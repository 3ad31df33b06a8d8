/*
 * Carries the profile shown on another user's home page: who they are, follow links in both
 * directions, follower counts, study goals and status flags, and lists of the books they are
 * studying and their experience entries. Each of the nineteen fields has one setter and one
 * getter. Both store or return the value as given, with no validation and no copying. Until a
 * setter runs, booleans read false, counts read 0, and strings and lists read null.
 */
package com.brabevel.bean.api.others_home_page;

import com.brabevel.bean.api.ExperienceInfo;

import java.util.List;

public class OthersHomePage {
    /**
     * userId			用户Id
     * portrait			头像
     * userName			用户昵称
     * createTime		创建时间(注册时间)
     * gender			性别
     * hasFollowed      是否已经关注
     * followingUserNum	关注人数
     * followedUserNum	粉数
     * learnDeclaration	学习宣言
     * currentLearnGoal	当前正在进行的学习目标
     * trainingTarget	训练目标
     * devilCampStatus	是否是魔鬼训练营
     * hasFollowedMe    是否有关注我
     * currentBookInfo  当前在学它的词汇书对象{@link CurrentBookInfo}
     * experienceList	他的经验对象集合{@link ExperienceInfo}
     * vipStatus		vip 状态
     */

    private String userId;
    private String portrait;
    private String userName;
    private String createTime;
    private String gender;
    /**
     * The two flags are independent: this one is the viewer-to-user direction and hasFollowedMe is
     * the reverse, so both true means a mutual follow.
     */
    private boolean hasFollowed;
    /**
     * This counts the users this person follows, while the next field counts their followers; the
     * names differ only by "ing", so keep them straight when mapping.
     */
    private int followingUserNum;
    private int followedUserNum;
    private String learnDeclaration;
    private String currentLearnGoal;
    private String trainingTarget;
    private boolean devilCampStatus;
    private boolean hasFollowedMe;
    private boolean vipStatus;
    /**
     * A list of zero or more books, not a single object, so readers must allow for null and empty
     * as well as several entries.
     */
    private List<CurrentBookInfo> currentBookInfo;
    private List<ExperienceInfo> experienceList;
    /**
     * The medal count defaults to 0 and both partner flags default to false; LoginUserInfo caches
     * the same-named partner flags for the signed-in user.
     */
    private int medalNum;
    private boolean partnerStatus;
    private boolean partnerDeedStatus;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The list reference is stored as passed, so later changes made by the caller show up here.
     */
    public void setCurrentBookInfo(List<CurrentBookInfo> currentBookInfo) {
        this.currentBookInfo = currentBookInfo;
    }

    public void setCurrentLearnGoal(String currentLearnGoal) {
        this.currentLearnGoal = currentLearnGoal;
    }

    public void setDevilCampStatus(boolean devilCampStatus) {
        this.devilCampStatus = devilCampStatus;
    }

    public void setExperienceList(List<ExperienceInfo> experienceList) {
        this.experienceList = experienceList;
    }

    public void setFollowedUserNum(int followedUserNum) {
        this.followedUserNum = followedUserNum;
    }

    public void setFollowingUserNum(int followingUserNum) {
        this.followingUserNum = followingUserNum;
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

    public void setLearnDeclaration(String learnDeclaration) {
        this.learnDeclaration = learnDeclaration;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public void setPartnerDeedStatus(boolean partnerDeedStatus) {
        this.partnerDeedStatus = partnerDeedStatus;
    }

    public void setPartnerStatus(boolean partnerStatus) {
        this.partnerStatus = partnerStatus;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setTrainingTarget(String trainingTarget) {
        this.trainingTarget = trainingTarget;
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

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, so edits made through it change this profile.
     */
    public List<ExperienceInfo> getExperienceList() {
        return experienceList;
    }

    /**
     * Returns the stored list itself, so it may be null or empty; callers should check before
     * taking the first book.
     */
    public List<CurrentBookInfo> getCurrentBookInfo() {
        return currentBookInfo;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * 头像
     */
    public String getPortrait() {
        return portrait;
    }

    /**
     * 用户Id
     */
    public String getUserId() {
        return userId;
    }
    /**
     * 学习宣言
     */
    public String getLearnDeclaration() {
        return learnDeclaration;
    }

    /**
     * 当前正在进行的学习目标
     */
    public String getCurrentLearnGoal() {
        return currentLearnGoal;
    }

    /**
     * 训练目标
     */
    public String getTrainingTarget() {
        return trainingTarget;
    }

    /**
     * The boolean getter uses the "is" prefix on a field already ending in Status, which gives
     * this doubled name.
     */
    public boolean isVipStatus() {
        return vipStatus;
    }

    /**
     * 粉数
     */
    public int getFollowedUserNum() {
        return followedUserNum;
    }

    public int getFollowingUserNum() {
        return followingUserNum;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }
    /**
     * 是否有关注我的
     */
    public boolean isHasFollowedMe() {
        return hasFollowedMe;
    }

    public String getGender() {
        return gender;
    }
    public boolean isDevilCampStatus() {
        return devilCampStatus;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public boolean isPartnerStatus() {
        return partnerStatus;
    }

    public boolean isPartnerDeedStatus() {
        return partnerDeedStatus;
    }
}
