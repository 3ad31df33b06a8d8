/*
 * Carries one daily task as plain serializable fields: name, sense id list, count, study type,
 * date, book id and name, and task type. All fields start null, and no setter checks or converts
 * its input.
 */
package com.brabevel.bean.api;

import java.io.Serializable;

/**
 * 用户每日任务
 */
public class AUserDailyTask implements Serializable {
    /**
     * Fixed version id keeps serialized tasks readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 7948659466197881883L;
    private String taskName; // 任务名字
    private String senseIdList; // 单词列表
    /**
     * The count is kept as text, not a number, so callers must parse it themselves.
     */
    private String senseNum; // 单词数量
    private String studyType;
    private String date;
    /**
     * Boxed Integer, so getBookId returns null, not 0, when no book was set, and unboxing that
     * null into an int throws NullPointerException.
     */
    private Integer bookId; // 所属题库
    private String bookName;
    private String taskType; // 任务类型

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSenseIdList(String senseIdList) {
        this.senseIdList = senseIdList;
    }

    public void setSenseNum(String senseNum) {
        this.senseNum = senseNum;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getSenseIdList() {
        return senseIdList;
    }

    public String getSenseNum() {
        return senseNum;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getDate() {
        return date;
    }

    public Integer getBookId() {

        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getTaskType() {
        return taskType;
    }
}
