/*
 * Holds one serializable study record for a user: when it was recorded, how long was practised,
 * the study type, and strings of learned and reviewed sense ids plus a detail string. Every field
 * starts non-null, and the setters store whatever they get, null included, with no checks.
 */
package com.brabevel.bean.api;

import com.brabevel.enums.MMStudyTypeEnum;

import java.io.Serializable;

public class AMMUserWordData implements Serializable {
    /**
     * Fixed version id, so Java serialization can read data written by another build as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 347921647602486336L;

    /**
     * String fields start as empty strings rather than null, so a record read before any setter
     * runs returns "".
     */
    private String userId = "";
    private String recordDate = "";
    private int practiseTime = 0;
    /**
     * An unset record reports READ as its study type, and setStudyType can still replace it with
     * null.
     */
    private MMStudyTypeEnum studyType = MMStudyTypeEnum.READ;
    private String senseDetailData = "";
    private String learnSenseIds = "";
    private String reviewSenseIds = "";
    /**
     * Stays 0 until setRecordTimeStamp is called.
     */
    private long recordTimeStamp = 0;

    public void setLearnSenseIds(String learnSenseIds) {
        this.learnSenseIds = learnSenseIds;
    }

    public void setPractiseTime(int practiseTime) {
        this.practiseTime = practiseTime;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordTimeStamp(long recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    public void setReviewSenseIds(String reviewSenseIds) {
        this.reviewSenseIds = reviewSenseIds;
    }

    public void setSenseDetailData(String senseDetailData) {
        this.senseDetailData = senseDetailData;
    }

    public void setStudyType(MMStudyTypeEnum studyType) {
        this.studyType = studyType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public MMStudyTypeEnum getStudyType() {
        return studyType;
    }

    public String getSenseDetailData() {
        return senseDetailData;
    }

    public String getLearnSenseIds() {
        return learnSenseIds;
    }

    public String getReviewSenseIds() {
        return reviewSenseIds;
    }

    public long getRecordTimeStamp() {
        return recordTimeStamp;
    }
}
