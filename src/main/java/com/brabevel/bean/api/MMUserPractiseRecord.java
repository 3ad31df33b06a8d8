/*
 * Serializable record of one practise entry: a date string, a study type, an int practise time and
 * three count-plus-id-string pairs for learnt, reviewed and extra senses. Each count is stored
 * apart from its id string, and nothing here checks that a count matches how many ids the string
 * holds, so a caller that changes one must update the other.
 */
package com.brabevel.bean.api;

import com.brabevel.enums.MMStudyTypeEnum;

import java.io.Serializable;

public class MMUserPractiseRecord implements Serializable {
  private static final long serialVersionUID = 2463710334890669672L;
  //日期
  private String recordDate;
  /**
   * Kept as the enum constant itself, so serialized records depend on that constant's name staying
   * the same.
   */
  private MMStudyTypeEnum studyType;
  private int practiseTime;
  private int learnSenseNum;
  private String learnSenseIds;
  private int reviewSenseNum;
  private String reviewSenseIds;
  //加练senseNum
  private int extSenseNum;
  /**
   * Holds the extra ids as one string; its format is neither parsed nor checked in this class.
   */
  private String extSenseIds;

  public void setExtSenseIds(String extSenseIds) {
    this.extSenseIds = extSenseIds;
  }

  public void setExtSenseNum(int extSenseNum) {
    this.extSenseNum = extSenseNum;
  }

  public void setLearnSenseIds(String learnSenseIds) {
    this.learnSenseIds = learnSenseIds;
  }

  public void setLearnSenseNum(int learnSenseNum) {
    this.learnSenseNum = learnSenseNum;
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

  public void setReviewSenseNum(int reviewSenseNum) {
    this.reviewSenseNum = reviewSenseNum;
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

  public int getLearnSenseNum() {
    return this.learnSenseNum;
  }

  public String getLearnSenseIds() {
    return this.learnSenseIds;
  }

  public int getReviewSenseNum() {
    return this.reviewSenseNum;
  }

  public String getReviewSenseIds() {
    return this.reviewSenseIds;
  }

  public String getExtSenseIds() {
    return extSenseIds;
  }

  public int getExtSenseNum() {
    return extSenseNum;
  }
}
