/*
 * Serializable snapshot keyed by a date string and a study type, holding an int practise time and
 * three free-form strings for detail data and for learnt and reviewed sense ids. Unlike
 * MMUserPractiseRecord it keeps no counts, so the number of ids has to be worked out from the
 * strings themselves.
 */
package com.brabevel.bean.api;

import com.brabevel.enums.MMStudyTypeEnum;

import java.io.Serializable;

public class MMUserWordLocalCache implements Serializable {
  private static final long serialVersionUID = -3573719984671599280L;
  /*日期 */
  private String recordDate;
  private MMStudyTypeEnum studyType;
  private int practiseTime;
  /**
   * Kept as an opaque string; no parsing or format check happens in this class.
   */
  private String senseDetailData;
  private String learnSenseIds;
  private String reviewSenseIds;

  public void setLearnSenseIds(String learnSenseIds) {
    this.learnSenseIds = learnSenseIds;
  }

  public void setPractiseTime(int practiseTime) {
    this.practiseTime = practiseTime;
  }

  public void setRecordDate(String recordDate) {
    this.recordDate = recordDate;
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

  public String getRecordDate() {
    return this.recordDate;
  }

  public MMStudyTypeEnum getStudyType() {
    return this.studyType;
  }

  public int getPractiseTime() {
    return this.practiseTime;
  }

  public String getSenseDetailData() {
    return this.senseDetailData;
  }

  public String getLearnSenseIds() {
    return this.learnSenseIds;
  }

  public String getReviewSenseIds() {
    return this.reviewSenseIds;
  }
}
