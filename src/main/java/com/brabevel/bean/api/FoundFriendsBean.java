/*
 * Holds one recommendation result as four independent slots: a list of users to follow, a list of
 * users for a group, a list of groups and a single group entry. Setters store the given reference
 * as is and getters hand it back, so a caller that edits a returned list edits this bean's state.
 * Unset slots stay null.
 */
package com.brabevel.bean.api;

import java.util.List;

public class FoundFriendsBean {
  private List<RecommendUserOrGroupInfo> recommendUserListToFollow;
  private List<RecommendUserOrGroupInfo> recommendUserListToGroup;
  private List<RecommendGroupInfo> recommendGroupList;//推荐加入小组实体
  private RecommendGroupInfo groupInfo;

  public void setGroupInfo(RecommendGroupInfo groupInfo) {
    this.groupInfo = groupInfo;
  }

  public void setRecommendGroupList(List<RecommendGroupInfo> recommendGroupList) {
    this.recommendGroupList = recommendGroupList;
  }

  public void setRecommendUserListToFollow(List<RecommendUserOrGroupInfo> recommendUserListToFollow) {
    this.recommendUserListToFollow = recommendUserListToFollow;
  }

  public void setRecommendUserListToGroup(List<RecommendUserOrGroupInfo> recommendUserListToGroup) {
    this.recommendUserListToGroup = recommendUserListToGroup;
  }

  @Override
  public String toString() {
    // Reads through the getters rather than the fields, so a subclass overriding one changes this
    // text too; an unset slot prints as null.
    return "FoundFriendsBean(recommendUserListToFollow=" + this.getRecommendUserListToFollow() + ", recommendUserListToGroup=" + this.getRecommendUserListToGroup() + ", recommendGroupList=" + this.getRecommendGroupList() + ", groupInfo=" + this.getGroupInfo() + ")";
  }

  public List<RecommendUserOrGroupInfo> getRecommendUserListToFollow() {
    return this.recommendUserListToFollow;
  }

  public List<RecommendUserOrGroupInfo> getRecommendUserListToGroup() {
    return this.recommendUserListToGroup;
  }

  public List<RecommendGroupInfo> getRecommendGroupList() {
    return this.recommendGroupList;
  }

  public RecommendGroupInfo getGroupInfo() {
    return this.groupInfo;
  }
}
