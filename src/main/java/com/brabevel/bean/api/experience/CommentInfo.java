/*
 * Holds one comment on an experience entry: who wrote it, optionally whom it answers, and several
 * status flags of the writer. Setters store each value as given and getters return it unchanged.
 * toString lists every field through its getter in declaration order. The fields are independent;
 * no method links a reply id to a reply user or checks that content is present.
 */
package com.brabevel.bean.api.experience;

public class CommentInfo {
    
    /**
     * The time arrives already as a string, so no formatting or time zone handling happens here.
     */
    private String createTimeStr;
    private int id;
    /**
     * Links the comment to its entry only by number; ExperienceDetailInfo keeps comments in a list
     * beside the entry, and neither class checks that the two agree.
     */
    private int experienceId;
    private String content;
    private String fromUserId;
    private String fromUserName;
    private String fromUserPortrait;
    /**
     * An int defaulting to 0, so a comment never given a replyId reads the same as one set to 0;
     * replyUserId and replyUserName, being strings, stay null instead.
     */
    private int replyId;
    private String replyUserId;
    private String replyUserName;
    /**
     * The four writer flags are set one by one and do not depend on each other; for example,
     * partnerDeedStatus can be true while partnerStatus is false.
     */
    private boolean vipStatus;
    private boolean devilCampStatus;
    private boolean partnerStatus;
    private boolean partnerDeedStatus;
    private String gender;
    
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
    
    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }
    
    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }
    
    public void setFromUserPortrait(String fromUserPortrait) {
        this.fromUserPortrait = fromUserPortrait;
    }
    
    public void setGender(String gender) {
        this.gender = gender;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setPartnerDeedStatus(boolean partnerDeedStatus) {
        this.partnerDeedStatus = partnerDeedStatus;
    }
    
    public void setPartnerStatus(boolean partnerStatus) {
        this.partnerStatus = partnerStatus;
    }
    
    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }
    
    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }
    
    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }
    
    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }
    
    @Override
    public String toString() {
        // Builds the text from the getters, so unset strings show as the word null and flags as
        // true or false.
        return "CommentInfo(createTimeStr=" + this.getCreateTimeStr() + ", id=" + this.getId() + ", experienceId=" + this.getExperienceId() + ", content=" + this.getContent() + ", fromUserId=" + this.getFromUserId() + ", fromUserName=" + this.getFromUserName() + ", fromUserPortrait=" + this.getFromUserPortrait() + ", replyId=" + this.getReplyId() + ", replyUserId=" + this.getReplyUserId() + ", replyUserName=" + this.getReplyUserName() + ", vipStatus=" + this.isVipStatus() + ", devilCampStatus=" + this.isDevilCampStatus() + ", partnerStatus=" + this.isPartnerStatus() + ", partnerDeedStatus=" + this.isPartnerDeedStatus() + ", gender=" + this.getGender() + ")";
    }
    
    public String getCreateTimeStr() {
        return createTimeStr;
    }
    
    public int getId() {
        return id;
    }
    
    public int getExperienceId() {
        return experienceId;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getFromUserId() {
        return fromUserId;
    }
    
    public String getFromUserName() {
        return fromUserName;
    }
    
    public String getFromUserPortrait() {
        return fromUserPortrait;
    }
    
    public int getReplyId() {
        return replyId;
    }
    
    public String getReplyUserId() {
        return replyUserId;
    }
    
    public String getReplyUserName() {
        return replyUserName;
    }
    
    public boolean isVipStatus() {
        return vipStatus;
    }
    
    public boolean isDevilCampStatus() {
        return devilCampStatus;
    }
    
    public boolean isPartnerStatus() {
        return partnerStatus;
    }
    
    public boolean isPartnerDeedStatus() {
        return partnerDeedStatus;
    }
    
    public String getGender() {
        return gender;
    }
}
