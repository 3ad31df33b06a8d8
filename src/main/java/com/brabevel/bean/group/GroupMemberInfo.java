/*
 * Represents one member's entry in a group: identity, portrait and join time, practice time and
 * rank for the day, week, month and camp stage, and flags such as VIP, partner, praise and edit
 * state. Strings start as "" and numbers as 0, so an unset field reads as empty rather than null.
 * The class converts to and from the persisted UserGroupMemberInfo. toUserGroupMemberInfo copies
 * identity and week and month figures under a new random id, and initByUserGroupMemberInfo copies
 * the same fields back along with the stored id. getBlankGroupMember4Rank builds a placeholder row
 * for a rank slot.
 */
package com.brabevel.bean.group;

import com.brabevel.realm.model.UserGroupMemberInfo;

import java.io.Serializable;
import java.util.UUID;

public class GroupMemberInfo implements Serializable {

    /**
     * Fixed so that serialized members stay readable across builds while the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1563525321465469847L;
    private String id = "";
    private String userId = "";
    private int groupId = 0;
    private String userName = "";
    private String portrait = "";

    // 魔鬼营阶段学习时长
    private int practiseTime;
    // 魔鬼营阶段排名，特殊情况用于非魔鬼营临时排名
    private int rankNum;

    private String joinInTime = "";

    private int monthPractiseTime = 0;

    private int monthRank = 0;

    private int weekPractiseTime = 0; //一周的学习时间

    private int weekRank = 0;  //一周的排名

    private boolean vipStatus; // 是否是vip

    private int dayRank;  // 今天的排名
    private int dayPractiseTime;  //今天的学习时间
    private boolean partnerStatus;  //是否是魔鬼营学长
    private int praiseCount;  // 魔鬼营点赞次数
    private boolean hasPraise;  // 今天是否点赞
    private boolean edit; // 编辑状态
    private boolean devilCampStatus; // 是否是魔鬼营成员

    public void setDayPractiseTime(int dayPractiseTime) {
        this.dayPractiseTime = dayPractiseTime;
    }

    public void setDayRank(int dayRank) {
        this.dayRank = dayRank;
    }

    public void setDevilCampStatus(boolean devilCampStatus) {
        this.devilCampStatus = devilCampStatus;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setHasPraise(boolean hasPraise) {
        this.hasPraise = hasPraise;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinInTime(String joinInTime) {
        this.joinInTime = joinInTime;
    }

    public void setMonthPractiseTime(int monthPractiseTime) {
        this.monthPractiseTime = monthPractiseTime;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public void setPartnerStatus(boolean partnerStatus) {
        this.partnerStatus = partnerStatus;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPractiseTime(int practiseTime) {
        this.practiseTime = practiseTime;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * The field note says this rank serves the camp stage and may also hold a temporary non-camp
     * ranking; the placeholder factory below sets only this rank.
     */
    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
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

    public void setWeekPractiseTime(int weekPractiseTime) {
        this.weekPractiseTime = weekPractiseTime;
    }

    public void setWeekRank(int weekRank) {
        this.weekRank = weekRank;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getJoinInTime() {
        return joinInTime;
    }

    public int getMonthPractiseTime() {
        return monthPractiseTime;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public int getWeekPractiseTime() {
        return weekPractiseTime;
    }

    public int getWeekRank() {
        return weekRank;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public int getDayRank() {
        return dayRank;
    }

    public int getDayPractiseTime() {
        return dayPractiseTime;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getPractiseTime() {
        return practiseTime;
    }

    public boolean isPartnerStatus() {
        return partnerStatus;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public boolean isHasPraise() {
        return hasPraise;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isDevilCampStatus() {
        return devilCampStatus;
    }

    /**
     * Builds a placeholder for an empty rank slot: only the rank, the default portrait file name
     * and a groupId of -1 are set, while user id and name stay "". For example,
     * getBlankGroupMember4Rank(3) yields a row ranked 3 in group -1.
     */
    public static GroupMemberInfo getBlankGroupMember4Rank(int rankNum) {
        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
        groupMemberInfo.setRankNum(rankNum);
        groupMemberInfo.setPortrait("default_01.jpg");
        groupMemberInfo.setGroupId(-1);
        return groupMemberInfo;
    }

    public UserGroupMemberInfo toUserGroupMemberInfo() {
        UserGroupMemberInfo userGroupMemberInfo = new UserGroupMemberInfo();
        // A fresh random UUID is made on every call, so this member's own id is not carried over
        // and converting twice gives two different ids.
        userGroupMemberInfo.setId(UUID.randomUUID().toString());
        userGroupMemberInfo.setGroupId(getGroupId());
        userGroupMemberInfo.setJoinTime(getJoinInTime());
        userGroupMemberInfo.setUserId(userId);
        userGroupMemberInfo.setPortrait(portrait);
        userGroupMemberInfo.setUserName(userName);
        // Only week and month figures are copied; the day, camp-stage, praise, VIP and flag fields
        // have no counterpart and are dropped.
        userGroupMemberInfo.setWeekPractiseTime(weekPractiseTime);
        userGroupMemberInfo.setWeekRank(weekRank);
        userGroupMemberInfo.setMonthPractiseTime(monthPractiseTime);
        userGroupMemberInfo.setMonthRank(monthRank);
        return userGroupMemberInfo;
    }

    /**
     * Copies the same fields back plus the record's id, so after a round trip through
     * toUserGroupMemberInfo the id becomes that record's UUID. A null argument changes nothing,
     * and fields the record lacks keep their current values.
     */
    public void initByUserGroupMemberInfo(UserGroupMemberInfo userGroupMemberInfo) {
        if (userGroupMemberInfo != null) {
            // Values are assigned as returned, so a null from the record replaces the "" default.
            id = userGroupMemberInfo.getId();
            groupId = userGroupMemberInfo.getGroupId();
            userId = userGroupMemberInfo.getUserId();
            userName = userGroupMemberInfo.getUserName();
            portrait = userGroupMemberInfo.getPortrait();
            weekPractiseTime = userGroupMemberInfo.getWeekPractiseTime();
            weekRank = userGroupMemberInfo.getWeekRank();
            monthPractiseTime = userGroupMemberInfo.getMonthPractiseTime();
            monthRank = userGroupMemberInfo.getMonthRank();
            joinInTime = userGroupMemberInfo.getJoinTime();
        }
    }
}
