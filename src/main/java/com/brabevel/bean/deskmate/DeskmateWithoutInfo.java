/*
 * Holds a pairing's begin and end dates, its status, a partner code, the partner's
 * DeskmateBaseInfo and two user id strings. getRejectResult and getRenewResult compare those id
 * strings against a caller's id using the same rules as DeskmateDialogInfo.
 */
package com.brabevel.bean.deskmate;

import com.brabevel.util.StrUtil;

public class DeskmateWithoutInfo {

    private String beginDate;
    private String rejectRenewUserId;
    private String renewUserIds;
    private String endDate;
    private String status;
    private String partnerCode;
    /**
     * Stays null until setPartnerUserInfo is called; this class never reads it itself, so a null
     * only surfaces in callers.
     */
    private DeskmateBaseInfo partnerUserInfo;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerUserInfo(DeskmateBaseInfo partnerUserInfo) {
        this.partnerUserInfo = partnerUserInfo;
    }

    public void setRejectRenewUserId(String rejectRenewUserId) {
        this.rejectRenewUserId = rejectRenewUserId;
    }

    public void setRenewUserIds(String renewUserIds) {
        this.renewUserIds = renewUserIds;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getRejectRenewUserId() {
        return rejectRenewUserId;
    }

    public String getRenewUserIds() {
        return renewUserIds;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public DeskmateBaseInfo getPartnerUserInfo() {
        return partnerUserInfo;
    }
    public int getRejectResult(String userId) {
        return result(userId,rejectRenewUserId);
    }
    public int getRenewResult(String userId) {
        return result(userId,renewUserIds);
    }
    // 0 无数据, 1 只有自己, 2 对方, 3 多个人
    private int result(String userId,String userIds){
        // Order matters: a comma returns 3 before any match is tried, so "x,y" with userId "x"
        // gives 3, while "x" gives 1 and "y" gives 2. Keep this helper in step with the one in
        // DeskmateDialogInfo.
        if(StrUtil.isEmpty(userId,userIds)) return 0;
        if(userIds.contains(",")) return 3;
        if(userIds.equals(userId)) return 1;
        return 2;
    }
}
