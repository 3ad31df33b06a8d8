/*
 * Holds a status string and five user id strings, each of which may be a comma-separated list.
 * isSuccess checks the status. Each get...Result method passes one of the id strings, together
 * with the caller's id, to the shared result helper, which sorts the string into one of four
 * cases.
 */
package com.brabevel.bean.deskmate;

import com.brabevel.util.StrUtil;

public class DeskmateDialogInfo {

    /**
     * rejectRenewUserId : ,
     * renewUserIds : ,
     * refundUserIds : ,
     * status : SUCCESS
     * consumeUserIds : ,
     * breakUserIds : ,
     */


    private String rejectRenewUserId;
    private String renewUserIds;
    private String refundUserIds;
    private String status;
    private String consumeUserIds;
    private String breakUserIds;

    public void setBreakUserIds(String breakUserIds) {
        this.breakUserIds = breakUserIds;
    }

    public void setConsumeUserIds(String consumeUserIds) {
        this.consumeUserIds = consumeUserIds;
    }

    public void setRefundUserIds(String refundUserIds) {
        this.refundUserIds = refundUserIds;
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

    public String getRejectRenewUserId() {
        return rejectRenewUserId;
    }

    public String getRenewUserIds() {
        return renewUserIds;
    }

    public String getRefundUserIds() {
        return refundUserIds;
    }

    public String getStatus() {
        return status;
    }

    public String getConsumeUserIds() {
        return consumeUserIds;
    }

    public String getBreakUserIds() {
        return breakUserIds;
    }
    /**
     * Matches "SUCCESS" exactly and case-sensitively, so "success" or any other value gives false;
     * an empty status is turned away before the compare.
     */
    public boolean isSuccess(){
        if(StrUtil.isEmpty(status)) return false;
        return "SUCCESS".equals(status);
    }

    /**
     * 0 默认(无数据)
     * 1.只能操作自己
     * 2.对方操作
     * 3.多个人操作
     */

    public int getRejectResult(String userId) {
        // The five getters differ only in which field they pass to result.
        return result(userId,rejectRenewUserId);
    }
    public int getRenewResult(String userId) {
        return result(userId,renewUserIds);
    }
    public int getRefundResult(String userId) {
        return result(userId,refundUserIds);
    }
    public int getConsumeResult(String userId) {
        return result(userId,consumeUserIds);
    }
    public int getBreakResult(String userId) {
        return result(userId,breakUserIds);
    }

    /**
     * Checks run in a fixed order: emptiness first, then any comma means several ids and wins,
     * then an exact match with the caller. For example, with userId "a": "a,b" gives 3 even though
     * it includes "a", "a" gives 1, and "b" gives 2.
     */
    private int result(String userId,String userIds){
        if(StrUtil.isEmpty(userId,userIds)) return 0;
        if(userIds.contains(",")) return 3;
        if(userIds.equals(userId)) return 1;
        return 2;
    }
}
