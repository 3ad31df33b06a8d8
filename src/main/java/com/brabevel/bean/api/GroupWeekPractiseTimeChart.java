/*
 * Models one entry in the weekly group ranking: eleven fields, each with a setter that overwrites
 * it and a getter that returns it unchanged. Apart from its name it is field-for-field identical
 * to GroupMonthPractiseTimeChart and GroupPractiseTimeChart, which share no base type with it, so
 * a change to the field list in one does not reach the others.
 */
package com.brabevel.bean.api;

/**
 * 小组本周排名
 */
public class GroupWeekPractiseTimeChart {
  private String chiefUserName;
  private int dailyPkAvgPercent;
  /**
   * The long group code and the int group id are separate values; nothing here keeps them in step,
   * and both default to 0.
   */
  private long groupCode;
  private String groupDesc;
  private int groupId;
  private String groupName;
  private int memberNum;
  private int monthTotalPractiseTime;
  private String portrait;
  /**
   * Stored as given rather than derived from the weekly total, so it stays whatever the last
   * setRank call wrote, or 0 if none.
   */
  private int rank;
  private int weekTotalPractiseTime;

  public void setChiefUserName(String chiefUserName) {
    this.chiefUserName = chiefUserName;
  }

  public void setDailyPkAvgPercent(int dailyPkAvgPercent) {
    this.dailyPkAvgPercent = dailyPkAvgPercent;
  }

  public void setGroupCode(long groupCode) {
    this.groupCode = groupCode;
  }

  public void setGroupDesc(String groupDesc) {
    this.groupDesc = groupDesc;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public void setMemberNum(int memberNum) {
    this.memberNum = memberNum;
  }

  public void setMonthTotalPractiseTime(int monthTotalPractiseTime) {
    this.monthTotalPractiseTime = monthTotalPractiseTime;
  }

  public void setPortrait(String portrait) {
    this.portrait = portrait;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public void setWeekTotalPractiseTime(int weekTotalPractiseTime) {
    this.weekTotalPractiseTime = weekTotalPractiseTime;
  }

  public int getRank() {
    return this.rank;
  }

  public int getGroupId() {
    return this.groupId;
  }

  public long getGroupCode() {
    return this.groupCode;
  }

  public String getGroupName() {
    return this.groupName;
  }

  public String getGroupDesc() {
    return this.groupDesc;
  }

  public String getPortrait() {
    return this.portrait;
  }

  public String getChiefUserName() {
    return this.chiefUserName;
  }

  public int getMemberNum() {
    return this.memberNum;
  }

  public int getDailyPkAvgPercent() {
    return this.dailyPkAvgPercent;
  }

  public int getWeekTotalPractiseTime() {
    return this.weekTotalPractiseTime;
  }

  public int getMonthTotalPractiseTime() {
    return this.monthTotalPractiseTime;
  }
}
