/*
 * Describes one experience entry for Gson. It adds to ExperienceListInfo the viewer's praise,
 * follow and favourite flags, further state flags, counts, author and group details, topic data,
 * and the latest comments and praising users. Gson fills the fields directly by reflection, so the
 * setters matter only to code that edits an entry after parsing. Four fields take JSON keys
 * different from their Java names through @SerializedName, and the rest use their field names as
 * keys.
 */
package com.brabevel.bean.api;

import com.google.gson.annotations.SerializedName;
import com.brabevel.bean.ExperienceListInfo;
import com.brabevel.bean.api.experience.CommentInfo;
import com.brabevel.bean.api.experience.PraiseUser;

import java.util.HashMap;
import java.util.List;

public class ExperienceInfo extends ExperienceListInfo {
    /**
     * The JSON key praiseState fills this field, so a payload that uses praiseStatus as the key is
     * ignored and leaves the field false.
     */
    @SerializedName("praiseState")
    private boolean praiseStatus;
    /**
     * Like praiseState, the keys followState and followMeState feed these Status-named fields,
     * while toString still prints them under their Java names.
     */
    @SerializedName("followState")
    private boolean followStatus;
    @SerializedName("followMeState")
    private boolean followMeStatus;
    private boolean favouriteStatus;
    /**
     * Unlike the boolean flags around it, publicState keeps whatever text the payload carries.
     */
    private String publicState;
    private boolean verifyState;
    private boolean choiceState;
    private boolean state;
    private boolean vipStatus;
    private boolean partnerStatus;
    /**
     * The is prefix is part of the field name, so Gson reads and writes the key isPartnerTopic,
     * while setPartnerTopic and isPartnerTopic expose a bean property named partnerTopic.
     */
    private boolean isPartnerTopic;
    private boolean todayHotStatus;
    /**
     * Counts default to 0 when the key is absent and are not checked against the lengths of
     * latestCommentList or latestPraiseList.
     */
    private int commentNum;
    private String createTimeStr;
    private String modifyTimeStr;
    private int id;
    private String userId;
    private String userName;
    /**
     * Primitive ints read 0 when absent, which cannot be told apart from a real 0.
     */
    private int groupId;
    private String groupName;
    private String userPortrait;
    private String content;
    private int praiseNum;
    private String imgUrl; // 图像地址
    private boolean devilCampStatus;
    /**
     * Kept as its own string beside createTimeStr and modifyTimeStr; nothing here formats or
     * derives it.
     */
    private String timeFormat;
    /**
     * Lists and the map stay null when their keys are missing, so callers must check them before
     * iterating.
     */
    private List<TopicInfo> rdmExperienceTopicInfoList; // 推荐的话题
    /**
     * The key topicIdStr fills an int: Gson reads a quoted number such as "12" as 12, but a
     * non-numeric string makes parsing fail with JsonSyntaxException.
     */
    @SerializedName("topicIdStr")
    private int topicId;
    private String topicName;
    private List<CommentInfo> latestCommentList; // 最新评论列表
    private List<PraiseUser> latestPraiseList; // 最新点赞用户
    /**
     * Maps strings to strings. Gson builds it from a JSON object, and a key repeated in that
     * object makes parsing fail.
     */
    private HashMap<String, String> relatedUserNameList; // 关联的用户

    private boolean partnerDeedStatus;
    private String gender;

    public void setChoiceState(boolean choiceState) {
        this.choiceState = choiceState;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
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

    public void setFavouriteStatus(boolean favouriteStatus) {
        this.favouriteStatus = favouriteStatus;
    }

    public void setFollowMeStatus(boolean followMeStatus) {
        this.followMeStatus = followMeStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLatestCommentList(List<CommentInfo> latestCommentList) {
        this.latestCommentList = latestCommentList;
    }

    public void setLatestPraiseList(List<PraiseUser> latestPraiseList) {
        this.latestPraiseList = latestPraiseList;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        this.modifyTimeStr = modifyTimeStr;
    }

    public void setPartnerDeedStatus(boolean partnerDeedStatus) {
        this.partnerDeedStatus = partnerDeedStatus;
    }

    public void setPartnerStatus(boolean partnerStatus) {
        this.partnerStatus = partnerStatus;
    }

    /**
     * Writes the isPartnerTopic field directly; the parameter is named partnerTopic, so no this.
     * is needed.
     */
    public void setPartnerTopic(boolean partnerTopic) {
        isPartnerTopic = partnerTopic;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraiseStatus(boolean praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setPublicState(String publicState) {
        this.publicState = publicState;
    }

    public void setRdmExperienceTopicInfoList(List<TopicInfo> rdmExperienceTopicInfoList) {
        this.rdmExperienceTopicInfoList = rdmExperienceTopicInfoList;
    }

    /**
     * Stores the caller's HashMap itself, so later changes on either side show up in this entry.
     */
    public void setRelatedUserNameList(HashMap<String, String> relatedUserNameList) {
        this.relatedUserNameList = relatedUserNameList;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTodayHotStatus(boolean todayHotStatus) {
        this.todayHotStatus = todayHotStatus;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public void setVerifyState(boolean verifyState) {
        this.verifyState = verifyState;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Prints the thirty-four fields declared here through their getters, labelled with Java names
     * rather than JSON keys (praiseStatus, not praiseState). It does not call super.toString(), so
     * fields inherited from ExperienceListInfo are left out, and the lists and map print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "ExperienceInfo(praiseStatus=" + this.isPraiseStatus() + ", followStatus=" + this.isFollowStatus() + ", followMeStatus=" + this.isFollowMeStatus() + ", favouriteStatus=" + this.isFavouriteStatus() + ", publicState=" + this.getPublicState() + ", verifyState=" + this.isVerifyState() + ", choiceState=" + this.isChoiceState() + ", state=" + this.isState() + ", vipStatus=" + this.isVipStatus() + ", partnerStatus=" + this.isPartnerStatus() + ", isPartnerTopic=" + this.isPartnerTopic() + ", todayHotStatus=" + this.isTodayHotStatus() + ", commentNum=" + this.getCommentNum() + ", createTimeStr=" + this.getCreateTimeStr() + ", modifyTimeStr=" + this.getModifyTimeStr() + ", id=" + this.getId() + ", userId=" + this.getUserId() + ", userName=" + this.getUserName() + ", groupId=" + this.getGroupId() + ", groupName=" + this.getGroupName() + ", userPortrait=" + this.getUserPortrait() + ", content=" + this.getContent() + ", praiseNum=" + this.getPraiseNum() + ", imgUrl=" + this.getImgUrl() + ", devilCampStatus=" + this.isDevilCampStatus() + ", timeFormat=" + this.getTimeFormat() + ", rdmExperienceTopicInfoList=" + this.getRdmExperienceTopicInfoList() + ", topicId=" + this.getTopicId() + ", topicName=" + this.getTopicName() + ", latestCommentList=" + this.getLatestCommentList() + ", latestPraiseList=" + this.getLatestPraiseList() + ", relatedUserNameList=" + this.getRelatedUserNameList() + ", partnerDeedStatus=" + this.isPartnerDeedStatus() + ", gender=" + this.getGender() + ")";
    }

    public boolean isPraiseStatus() {

        return praiseStatus;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public boolean isFollowMeStatus() {
        return followMeStatus;
    }

    public boolean isFavouriteStatus() {
        return favouriteStatus;
    }

    public String getPublicState() {
        return publicState;
    }

    public boolean isVerifyState() {
        return verifyState;
    }

    public boolean isChoiceState() {
        return choiceState;
    }

    public boolean isState() {
        return state;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public boolean isPartnerStatus() {
        return partnerStatus;
    }

    public boolean isPartnerTopic() {
        return isPartnerTopic;
    }

    public boolean isTodayHotStatus() {
        return todayHotStatus;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getModifyTimeStr() {
        return modifyTimeStr;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public String getContent() {
        return content;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isDevilCampStatus() {
        return devilCampStatus;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public List<TopicInfo> getRdmExperienceTopicInfoList() {
        return rdmExperienceTopicInfoList;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this entry. It is null when
     * the payload lacked the key and nothing set it.
     */
    public List<CommentInfo> getLatestCommentList() {
        return latestCommentList;
    }

    public List<PraiseUser> getLatestPraiseList() {
        return latestPraiseList;
    }

    public HashMap<String, String> getRelatedUserNameList() {
        return relatedUserNameList;
    }

    public boolean isPartnerDeedStatus() {
        return partnerDeedStatus;
    }

    public String getGender() {
        return gender;
    }
}
