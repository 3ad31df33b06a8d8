/*
 * Carries one group's profile (name, code, description, tag, portrait, notice text), its creator
 * and chief user ids, and aggregate member figures such as member count, daily PK average and
 * weekly and monthly practice totals. Each field has its own setter and getter with no validation,
 * so an instance holds exactly what was last set. Implementing Serializable lets it be written to
 * and read from object streams, which is why the version id below must stay stable.
 */
package com.brabevel.bean.group;

import java.io.Serializable;

public class GroupInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written by one build readable by another while the
     * fields stay compatible; changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7368878689401963626L;

    // 小组公告
    private String noticeContent;
    // 组长id
    private String chiefUserId;
    // 创建时间
    private long createTime;
    // 创建者id
    private String createUserId;
    // 日pk均值
    private int dailyPkAvgPercent;
    // 小组口令
    private int groupCode;
    // 小组描述
    private String groupDesc;
    // 小组名字
    private String groupName;
    // 小组标签
    private String groupTag;
    // 小组id
    private int id;
    // 小组人数
    private int memberNum;
    // 小组月总学习时长
    private int monthTotalPractiseTime;
    // 小组头像
    private String portrait;
    // 小组周总学习时长
    private int weekTotalPractiseTime;

    public void setChiefUserId(String chiefUserId) {
        this.chiefUserId = chiefUserId;
    }

    /**
     * Stored as a long, unlike the int figures, so a large value such as an epoch-based timestamp
     * fits; this class does not fix the unit.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * The field is an int, so a fractional average must already be rounded or truncated by the
     * caller before it is stored.
     */
    public void setDailyPkAvgPercent(int dailyPkAvgPercent) {
        this.dailyPkAvgPercent = dailyPkAvgPercent;
    }

    /**
     * Held as an int, so any leading zeros in an entered code are not kept.
     */
    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setMonthTotalPractiseTime(int monthTotalPractiseTime) {
        this.monthTotalPractiseTime = monthTotalPractiseTime;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setWeekTotalPractiseTime(int weekTotalPractiseTime) {
        this.weekTotalPractiseTime = weekTotalPractiseTime;
    }

    public int getId() {
        return id;
    }

    public int getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getChiefUserId() {
        return chiefUserId;
    }

    public int getDailyPkAvgPercent() {
        return dailyPkAvgPercent;
    }

    public int getWeekTotalPractiseTime() {
        return weekTotalPractiseTime;
    }

    public int getMonthTotalPractiseTime() {
        return monthTotalPractiseTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getNoticeContent() {
        return noticeContent;
    }
}
