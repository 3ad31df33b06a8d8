/*
 * One row of a practice-time ranking: a user's id, name and portrait with a practice time, a rank
 * and a group id. Each field is set on its own through its setter, and nothing ties the rank to
 * the practice time, so whoever fills a list of rows assigns ranks.
 */
package com.brabevel.bean.module;

import java.io.Serializable;

public class PractiseTimeChartItem implements Serializable {
    /**
     * A fixed version id keeps serialized rows readable while the fields stay the same.
     */
    private static final long serialVersionUID = 2932639137447087654L;
    private String userId;
    private String userName;
    private String portrait;
    private int practiseTime;
    private int rankNum;
    private int groupId;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPractiseTime(int practiseTime) {
        this.practiseTime = practiseTime;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public int getPractiseTime() {
        return practiseTime;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getGroupId() {
        return groupId;
    }
}
