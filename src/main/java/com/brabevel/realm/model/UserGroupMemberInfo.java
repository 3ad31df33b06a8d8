/*
 * Describes one member of a study group as a Realm row: who the user is, which group they belong
 * to, how long they practised this week and this month, and where that places them. The
 * constructor fills every string with an empty value and every number with zero, and the setters
 * and getters then move values in and out unchanged. Ranks and times are stored as given and never
 * computed here.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 用户小组成员data类
 */
public class UserGroupMemberInfo extends RealmObject {
    /**
     * 主key
     */
    @PrimaryKey
    private String id;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 所属的小组id
     */
    private int groupId;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 用户头像
     */
    private String portrait;
    /**
     * 本周学习时长
     */
    private int weekPractiseTime;
    /**
     * 本周排名
     */
    private int weekRank;
    /**
     * 本月学习时长
     */
    private int monthPractiseTime;
    /**
     * 本月排名
     */
    private int monthRank;
    /**
     * 加入时间
     */
    private String joinTime;

    /**
     * id is the Realm primary key and is separate from userId, so one user can appear in several
     * groups as long as each row gets its own id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setWeekPractiseTime(int weekPractiseTime) {
        this.weekPractiseTime = weekPractiseTime;
    }

    public void setWeekRank(int weekRank) {
        this.weekRank = weekRank;
    }

    public void setMonthPractiseTime(int monthPractiseTime) {
        this.monthPractiseTime = monthPractiseTime;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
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

    public int getWeekPractiseTime() {
        return weekPractiseTime;
    }

    public int getWeekRank() {
        return weekRank;
    }

    public int getMonthPractiseTime() {
        return monthPractiseTime;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public String getJoinTime() {
        return joinTime;
    }

    /**
     * Strings start empty rather than null, so getters on an unfilled member never return null.
     * Two unfilled members both carry the empty id and would collide as the same key.
     */
    public UserGroupMemberInfo(){
        this.id = "";
        this.userId = "";
        this.groupId = 0;
        this.userName = "";
        this.portrait = "";
        this.weekPractiseTime = 0;
        this.weekRank = 0;
        this.monthPractiseTime = 0;
        this.monthRank = 0;
        this.joinTime = "";
    }
}
