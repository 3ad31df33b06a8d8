/*
 * Holds one application record: the applicant's DeskmateBaseInfo plus the time and the result as
 * strings. Setters fill these fields and getters read them back.
 */
package com.brabevel.bean.deskmate;

public class ApplyInfo {
    private DeskmateBaseInfo userInfo;
    private String applyTime;
    private String applyResult;

    public void setApplyResult(String applyResult) {
        this.applyResult = applyResult;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setUserInfo(DeskmateBaseInfo userInfo) {
        this.userInfo = userInfo;
    }
    public DeskmateBaseInfo getUserInfo() {
        return userInfo;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyResult() {
        return applyResult;
    }
    @Override
    public String toString() {
        // Builds the text through the getters, so the nested user info prints via
        // DeskmateBaseInfo.toString, and a null field prints as "null".
        return "ApplyInfo(" +
                "userInfo=" + getUserInfo() +
                ", applyTime=" + getApplyTime() +
                ", applyResult=" + getApplyResult() +

                ")";
    }
}
