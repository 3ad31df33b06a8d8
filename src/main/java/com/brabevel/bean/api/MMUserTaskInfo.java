/*
 * Serializable task description that toUserTaskInfo turns into a fresh UserTaskInfo with progress
 * reset. Task and study types go onto the result as their codes, and for official H5 tasks the
 * description and URL replace the book name and sense ids, with a positive id replacing the
 * generated one.
 */
package com.brabevel.bean.api;

import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.realm.model.UserTaskInfo;

import java.io.Serializable;
import java.util.UUID;

public class MMUserTaskInfo implements Serializable {
  private static final long serialVersionUID = 5037280868673620306L;

  /**
   * Boxed, so it may be null; the conversion below uses it only when it is non-null and above
   * zero.
   */
  private Integer id;
  private String taskName;
  private MMTaskTypeEnum taskType;
  private String date;
  private String senseIdList;
  private Integer senseNum;
  private MMStudyTypeEnum studyType;
  private String bookName;
  private Integer bookId;
  private Integer shellNum;
  private String taskDes;
  private String h5Url;

  /**
   * Builds a new UserTaskInfo on each call, so two calls give two objects with different random
   * ids unless the official H5 branch overrides the id.
   */
  public UserTaskInfo toUserTaskInfo() {
    UserTaskInfo userTaskInfo = new UserTaskInfo();
    userTaskInfo.setId(UUID.randomUUID().toString());
    userTaskInfo.setDate(date);
    userTaskInfo.setTaskName(taskName);
    // Both enum fields must be set before calling: a null task or study type throws
    // NullPointerException here or on the next line.
    userTaskInfo.setTaskType(taskType.getCode());
    userTaskInfo.setStudyType(studyType.getCode());
    userTaskInfo.setBookId(bookId);
    userTaskInfo.setBookName(bookName);
    userTaskInfo.setTaskSenseIds(senseIdList);
    userTaskInfo.setTaskSenseNum(senseNum);
    // The finish fields get an empty id string, zero counts, no finish time and false flags, so
    // every converted task starts out unfinished and not abandoned.
    userTaskInfo.setFinishTaskSenseIds("");
    userTaskInfo.setFinishTaskSenseNum(0);
    userTaskInfo.setFinishTime(null);
    userTaskInfo.setFinishStatus(false);
    userTaskInfo.setExtFinishNum(0);
    userTaskInfo.setAbandoned(false);
    userTaskInfo.setShellNum(shellNum);
    // H5 tasks reuse the book name and sense id columns for the description and URL
    if (this.studyType == MMStudyTypeEnum.OFFICIAL_TYPE && taskType == MMTaskTypeEnum.H5) {
      // These writes replace the book name and sense ids set above, so for an H5 task the earlier
      // values never reach the result.
      userTaskInfo.setBookName(taskDes);
      userTaskInfo.setTaskSenseIds(h5Url);
      // Example: id 42 gives the string "42" in place of the UUID, while id null, 0 or -3 keeps
      // the UUID.
      if (id != null && id > 0) {
        userTaskInfo.setId(id + "");
      }
    }

    return userTaskInfo;
  }

  public void setBookId(Integer bookId) {
    this.bookId = bookId;
  }

  public void setBookName(String bookName) {
    this.bookName = bookName;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setH5Url(String h5Url) {
    this.h5Url = h5Url;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setSenseIdList(String senseIdList) {
    this.senseIdList = senseIdList;
  }

  public void setSenseNum(Integer senseNum) {
    this.senseNum = senseNum;
  }

  public void setShellNum(Integer shellNum) {
    this.shellNum = shellNum;
  }

  public void setStudyType(MMStudyTypeEnum studyType) {
    this.studyType = studyType;
  }

  public void setTaskDes(String taskDes) {
    this.taskDes = taskDes;
  }

  public void setTaskName(String taskName) {
    this.taskName = taskName;
  }

  public void setTaskType(MMTaskTypeEnum taskType) {
    this.taskType = taskType;
  }

  public Integer getId() {
    return this.id;
  }

  public String getTaskName() {
    return this.taskName;
  }

  public String getSenseIdList() {
    return this.senseIdList;
  }

  public Integer getSenseNum() {
    return this.senseNum;
  }

  public MMStudyTypeEnum getStudyType() {
    return this.studyType;
  }

  public String getDate() {
    return this.date;
  }

  public Integer getBookId() {
    return this.bookId;
  }

  public String getBookName() {
    return this.bookName;
  }

  public MMTaskTypeEnum getTaskType() {
    return this.taskType;
  }

  public Integer getShellNum() {
    return this.shellNum;
  }

  public String getTaskDes() {
    return this.taskDes;
  }

  public String getH5Url() {
    return this.h5Url;
  }
}
