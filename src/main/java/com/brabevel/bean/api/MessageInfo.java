/*
 * Mutable holder for one message entry: text in full and shortened form, the users involved, a
 * time string plus a format string, three boolean flags, and group and experience links. It is not
 * Serializable, unlike the MMUser types in this package, and every field is set and read by a
 * plain accessor with no validation.
 */
package com.brabevel.bean.api;

public class MessageInfo {
  private String content;
  private String sourceUserName;
  private String sourcePortrait;
  /**
   * A separate field from content; nothing here derives one from the other, so both must be set.
   */
  private String breviaryContent;
  private String replyUserName;
  /**
   * The time arrives as ready-made text, and timeFormat below is another string; neither is parsed
   * or applied in this class.
   */
  private String createTimeStr;
  /**
   * The message id is an int while userId and sourceUserId are strings, so the two kinds of id
   * cannot be compared directly.
   */
  private int id;
  private String userId;
  private String sourceUserId;
  /**
   * These three booleans default to false when no setter is called, and their getters use the is
   * prefix rather than get.
   */
  private boolean followState;
  private boolean vipStatus;
  private boolean devilCampStatus;
  private String sourceFrom;
  private int experienceId;
  /**
   * An int that nothing here increments or checks; it holds only what setMergeNum last wrote, 0 by
   * default.
   */
  private int mergeNum;
  private String groupName;
  /**
   * The group id and group name are independent, so a zero id with a name, or a name left null
   * with an id, is not rejected.
   */
  private int groupId;
  private String timeFormat;

  public void setBreviaryContent(String breviaryContent) {
    this.breviaryContent = breviaryContent;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreateTimeStr(String createTimeStr) {
    this.createTimeStr = createTimeStr;
  }

  public void setDevilCampStatus(boolean devilCampStatus) {
    this.devilCampStatus = devilCampStatus;
  }

  public void setExperienceId(int experienceId) {
    this.experienceId = experienceId;
  }

  public void setFollowState(boolean followState) {
    this.followState = followState;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMergeNum(int mergeNum) {
    this.mergeNum = mergeNum;
  }

  public void setReplyUserName(String replyUserName) {
    this.replyUserName = replyUserName;
  }

  public void setSourceFrom(String sourceFrom) {
    this.sourceFrom = sourceFrom;
  }

  public void setSourcePortrait(String sourcePortrait) {
    this.sourcePortrait = sourcePortrait;
  }

  public void setSourceUserId(String sourceUserId) {
    this.sourceUserId = sourceUserId;
  }

  public void setSourceUserName(String sourceUserName) {
    this.sourceUserName = sourceUserName;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setVipStatus(boolean vipStatus) {
    this.vipStatus = vipStatus;
  }

  @Override
  public String toString() {
    // Lists all eighteen fields through their accessors, so a subclass overriding one changes the
    // output; null strings show as null.
    return "MessageInfo(content=" + this.getContent() + ", sourceUserName=" + this.getSourceUserName() + ", sourcePortrait=" + this.getSourcePortrait() + ", breviaryContent=" + this.getBreviaryContent() + ", replyUserName=" + this.getReplyUserName() + ", createTimeStr=" + this.getCreateTimeStr() + ", id=" + this.getId() + ", userId=" + this.getUserId() + ", sourceUserId=" + this.getSourceUserId() + ", followState=" + this.isFollowState() + ", vipStatus=" + this.isVipStatus() + ", devilCampStatus=" + this.isDevilCampStatus() + ", sourceFrom=" + this.getSourceFrom() + ", experienceId=" + this.getExperienceId() + ", mergeNum=" + this.getMergeNum() + ", groupName=" + this.getGroupName() + ", groupId=" + this.getGroupId() + ", timeFormat=" + this.getTimeFormat() + ")";
  }

  public String getContent() {
    return this.content;
  }

  public String getSourceUserName() {
    return this.sourceUserName;
  }

  public String getSourcePortrait() {
    return this.sourcePortrait;
  }

  public String getBreviaryContent() {
    return this.breviaryContent;
  }

  public String getReplyUserName() {
    return this.replyUserName;
  }

  public String getCreateTimeStr() {
    return this.createTimeStr;
  }

  public int getId() {
    return this.id;
  }

  public String getUserId() {
    return this.userId;
  }

  public String getSourceUserId() {
    return this.sourceUserId;
  }

  public boolean isFollowState() {
    return this.followState;
  }

  public boolean isVipStatus() {
    return this.vipStatus;
  }

  public boolean isDevilCampStatus() {
    return this.devilCampStatus;
  }

  public String getSourceFrom() {
    return this.sourceFrom;
  }

  public int getExperienceId() {
    return this.experienceId;
  }

  public int getMergeNum() {
    return this.mergeNum;
  }

  public String getGroupName() {
    return this.groupName;
  }

  public int getGroupId() {
    return this.groupId;
  }

  public String getTimeFormat() {
    return this.timeFormat;
  }
}
