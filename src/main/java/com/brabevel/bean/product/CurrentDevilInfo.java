/*
 * Plain holder, through setters and getters, for one camp's display state: names, an image
 * address, a list of buyer names, remaining days, two dates and several user status flags. No
 * method reads or checks one field against another, so each value is only what a caller last set.
 * Unset strings, the list and the dates stay null, the int stays 0 and the flags stay false.
 */
package com.brabevel.bean.product;

import java.util.Date;
import java.util.List;

public class CurrentDevilInfo {
    private String examTargetType;//考试目标类型
    private String dcName;//当前鬼行僧的名称
    private String studyType;//当前鬼行僧学习的类型
    private String codeImgUrl;//二维码图片地址
    /**
     * The list is stored and returned as the same reference, so a change a caller makes to it
     * shows through this object.
     */
    private List<String> purchaseDcUserList;//购买过鬼行僧的用户名
    /**
     * remainderDays and remainderDaysStr are set separately, and nothing here keeps the number and
     * its text in step.
     */
    private int remainderDays;//剩余天数
    private String remainderDaysStr;//剩余天数
    private boolean onceDcUserStatus;//用户是否购买过鬼行僧状态
    private boolean copartnerStatus;//用户是否成为了鬼行僧共同发起者状态
    /**
     * Both Date fields are stored and returned as the same mutable java.util.Date objects, so
     * changing one outside this object also changes it here.
     */
    private Date beginDate;//开课时间
    private Date enrollEndTime;//报名截止时间
    /**
     * Flag for whether the user may join the trial form of the camp; it is false until
     * setCanJoinDcExperienceStatus is called.
     */
    private boolean canJoinDcExperienceStatus;

    /**
     * Returns null if setPurchaseDcUserList was never called.
     */
    public List<String> getPurchaseDcUserList() {
        return purchaseDcUserList;
    }

    public void setCanJoinDcExperienceStatus(boolean canJoinDcExperienceStatus) {
        this.canJoinDcExperienceStatus = canJoinDcExperienceStatus;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEnrollEndTime() {
        return enrollEndTime;
    }

    public boolean isCopartnerStatus() {
        return copartnerStatus;
    }

    public boolean isOnceDcUserStatus() {
        return onceDcUserStatus;
    }


    public void setPurchaseDcUserList(List<String> purchaseDcUserList) {
        this.purchaseDcUserList = purchaseDcUserList;
    }

    public void setRemainderDaysStr(String remainderDaysStr) {
        this.remainderDaysStr = remainderDaysStr;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setEnrollEndTime(Date enrollEndTime) {
        this.enrollEndTime = enrollEndTime;
    }

    public void setRemainderDays(int remainderDays) {
        this.remainderDays = remainderDays;
    }

    public void setCodeImgUrl(String codeImgUrl) {
        this.codeImgUrl = codeImgUrl;
    }

    public void setExamTargetType(String examTargetType) {
        this.examTargetType = examTargetType;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public void setCopartnerStatus(boolean copartnerStatus) {
        this.copartnerStatus = copartnerStatus;
    }

    public void setOnceDcUserStatus(boolean onceDcUserStatus) {
        this.onceDcUserStatus = onceDcUserStatus;
    }

    public String getExamTargetType() {
        return examTargetType;
    }

    public String getDcName() {
        return dcName;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getCodeImgUrl() {
        return codeImgUrl;
    }

    public int getRemainderDays() {
        return remainderDays;
    }

    public String getRemainderDaysStr() {
        return remainderDaysStr;
    }

    public boolean isCanJoinDcExperienceStatus() {
        return canJoinDcExperienceStatus;
    }
}
