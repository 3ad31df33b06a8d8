/*
 * Holds one group notice: its id, the owning group's id, the chief's name and portrait, the notice
 * text, and the creation date and time as two separate strings. Fields start as null or 0 and are
 * filled only through setters; nothing is parsed or checked.
 */
package com.brabevel.bean.group;

public class GroupNoticeInfo {

    private String createDate;
    private String createTime;
    private String groupChiefName;
    private String groupChiefPortrait;
    private int groupId;
    private int id;
    private String noticeContent;

    /**
     * Stored as given with no format enforced, and nothing keeps this date consistent with the
     * separate time string.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupChiefName(String groupChiefName) {
        this.groupChiefName = groupChiefName;
    }

    public void setGroupChiefPortrait(String groupChiefPortrait) {
        this.groupChiefPortrait = groupChiefPortrait;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupChiefName() {
        return groupChiefName;
    }

    public String getGroupChiefPortrait() {
        return groupChiefPortrait;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateDate() {
        return createDate;
    }
}
