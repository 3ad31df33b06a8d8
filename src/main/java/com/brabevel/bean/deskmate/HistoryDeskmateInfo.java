/*
 * Holds one past partnership: the partner's DeskmateBaseInfo and id, begin and end dates, a count
 * of days held, a partner code, a break reason and a status. All values are stored and returned as
 * given. No link between the dates and holdDayNum is checked.
 */
package com.brabevel.bean.deskmate;

public class HistoryDeskmateInfo {
    private DeskmateBaseInfo partnerUserInfo;
    private String beginDate;
    private String partnerId;
    /**
     * Stored independently of beginDate and endDate, and 0 when never set.
     */
    private int holdDayNum;
    private String partnerCode;
    /**
     * Stays null unless setBreakReason is called.
     */
    private String breakReason;
    /**
     * Kept as a plain string; no date parsing or ordering against beginDate happens here.
     */
    private String endDate;
    private String status;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBreakReason(String breakReason) {
        this.breakReason = breakReason;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHoldDayNum(int holdDayNum) {
        this.holdDayNum = holdDayNum;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerUserInfo(DeskmateBaseInfo partnerUserInfo) {
        this.partnerUserInfo = partnerUserInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Puts the partner's DeskmateBaseInfo text first; a null partner prints as "null" instead
        // of throwing, because string concatenation converts null references.
        return "HistoryDeskmateInfo(" +
                "partnerUserInfo=" + getPartnerUserInfo() +
                ", beginDate=" + getBeginDate() +
                ", partnerId=" + getPartnerId() +
                ", holdDayNum=" + getHoldDayNum() +
                ", partnerCode=" + getPartnerCode() +
                ", breakReason=" + getBreakReason() +
                ", endDate=" + getEndDate() +
                ", status=" + getStatus() +
                ")";
    }

    public DeskmateBaseInfo getPartnerUserInfo() {
        return partnerUserInfo;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public int getHoldDayNum() {
        return holdDayNum;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getBreakReason() {
        return breakReason;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }
}
