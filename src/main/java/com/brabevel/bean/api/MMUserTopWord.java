/*
 * Serializable pair of a study type and one string of top sense ids, both set and read with no
 * checks.
 */
package com.brabevel.bean.api;

import com.brabevel.enums.MMStudyTypeEnum;

import java.io.Serializable;

public class MMUserTopWord implements Serializable {
  private static final long serialVersionUID = 125289213093700119L;

  /**
   * Stored as the enum constant, so serialized data depends on its name staying the same.
   */
  private MMStudyTypeEnum studyType;
  private String topSenseIds;

  public void setStudyType(MMStudyTypeEnum studyType) {
    this.studyType = studyType;
  }

  public void setTopSenseIds(String topSenseIds) {
    this.topSenseIds = topSenseIds;
  }

  public MMStudyTypeEnum getStudyType() {
    return this.studyType;
  }

  public String getTopSenseIds() {
    return this.topSenseIds;
  }
}
