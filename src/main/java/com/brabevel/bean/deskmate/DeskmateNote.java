/*
 * Holds one note message: the sender's id, name and portrait, the message text, three separate
 * time strings and a partner flag. Each field is set and returned as given. Nothing here derives
 * createTimeStr or createTimeStrFormat from createTime, so the three time strings are stored
 * independently and nothing keeps them in agreement.
 */
package com.brabevel.bean.deskmate;

public class DeskmateNote {
    private String createTime;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPortrait;
    private String messageContent;
    private String createTimeStr;
    private String createTimeStrFormat;
    /**
     * Starts false until setPartnerDeedStatus runs, so a missing value reads as false.
     */
    private boolean partnerDeedStatus;
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setCreateTimeStrFormat(String createTimeStrFormat) {
        this.createTimeStrFormat = createTimeStrFormat;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setPartnerDeedStatus(boolean partnerDeedStatus) {
        this.partnerDeedStatus = partnerDeedStatus;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setSendUserPortrait(String sendUserPortrait) {
        this.sendUserPortrait = sendUserPortrait;
    }
    @Override
    public String toString() {
        // Puts the sender id first rather than following field order, reading each value through
        // its getter; null fields print as "null".
        return "DeskmateNote(" +
                "sendUserId=" + getSendUserId() +
                ", createTime=" + getCreateTime() +
                ", sendUserName=" + getSendUserName() +
                ", sendUserPortrait=" + getSendUserPortrait() +
                ", messageContent=" + getMessageContent() +
                ", createTimeStr=" + getCreateTimeStr() +
                ", createTimeStrFormat=" + getCreateTimeStrFormat() +
                ", partnerDeedStatus=" + isPartnerDeedStatus() +
                ")";
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPortrait() {
        return sendUserPortrait;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getCreateTimeStrFormat() {
        return createTimeStrFormat;
    }

    /**
     * Uses the is-prefix form that the JavaBeans convention gives boolean properties.
     */
    public boolean isPartnerDeedStatus() {
        return partnerDeedStatus;
    }
}
