/*
 * Holds one extended-study record with user, date, practise time, study type, learned sense ids, a
 * timestamp and the extended task kind. Unlike AMMUserWordData, it is not Serializable and keeps
 * its timestamp as a String.
 */
package com.brabevel.bean.api;

public class AUserExtStudyData {
    private String userId;
    private String recordDate;
    /**
     * The only primitive field, so it reads 0 when unset while every other field reads null.
     */
    private int practiseTime;
    private String studyType;
    private String learnSenseIds;
    private String timeStamp;
    private String extStudyType; // 扩展学习的具体任务

    public void setExtStudyType(String extStudyType) {
        this.extStudyType = extStudyType;
    }

    public void setLearnSenseIds(String learnSenseIds) {
        this.learnSenseIds = learnSenseIds;
    }

    public void setPractiseTime(int practiseTime) {
        this.practiseTime = practiseTime;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds the text through the getters in declaration order, and concatenation prints unset
     * fields as "null", so a fresh object gives AUserExtStudyData(userId=null, recordDate=null,
     * practiseTime=0, ...).
     */
    @Override
    public String toString() {
        return "AUserExtStudyData(userId=" + this.getUserId() + ", recordDate=" + this.getRecordDate() + ", practiseTime=" + this.getPractiseTime() + ", studyType=" + this.getStudyType() + ", learnSenseIds=" + this.getLearnSenseIds() + ", timeStamp=" + this.getTimeStamp() + ", extStudyType=" + this.getExtStudyType() + ")";
    }

    public String getUserId() {

        return userId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public int getPractiseTime() {
        return practiseTime;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getLearnSenseIds() {
        return learnSenseIds;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getExtStudyType() {
        return extStudyType;
    }
}
