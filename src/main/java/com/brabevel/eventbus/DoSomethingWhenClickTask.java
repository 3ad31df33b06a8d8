/*
 * Describes an action triggered from a task: an event code plus extra data. Depending on the
 * constructor, the extra data is a book id and study type, or a UserTaskInfo with an extra flag.
 * Every multi-argument constructor delegates to the one-argument form first, and setters can
 * change any field afterwards.
 */
package com.brabevel.eventbus;

import com.brabevel.realm.model.UserTaskInfo;

public class DoSomethingWhenClickTask {
    /**
     * Named event codes are 888, 100, 101, 102 and TASK_SETTING 10, all stored in the same
     * eventCode field. Nothing restricts eventCode to these values.
     */
    public static final int GO_DEVIL = 888;
    public static final int GO_SENTENCE_PLUS_INFO =100;
    public static final int GO_FILL_OUT_PLUS_INFO=101;
    public static final int GO_SPELL_PLUS_INFO = 102;

    public static final int TASK_SETTING=10;    //点设置
    private int eventCode;
    private int bookId;
    private String studyType;
    private UserTaskInfo taskInfo;
    private boolean isExtra;

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setExtra(boolean extra) {
        isExtra = extra;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public void setTaskInfo(UserTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getBookId() {
        return bookId;
    }

    public String getStudyType() {
        return studyType;
    }

    public UserTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public boolean isExtra() {
        return isExtra;
    }

    public DoSomethingWhenClickTask(int eventCode){
        this.eventCode = eventCode;
    }

    /**
     * Sets only the book fields, leaving taskInfo null and isExtra false.
     */
    public DoSomethingWhenClickTask(int eventCode, int bookId, String studyType){
        this(eventCode);
        this.bookId = bookId;
        this.studyType = studyType;
    }

    /**
     * Sets only the task, leaving bookId 0, studyType null and isExtra false.
     */
    public DoSomethingWhenClickTask(int eventCode, UserTaskInfo taskInfo){
        this(eventCode);
        this.taskInfo = taskInfo;
    }

    /**
     * Same as the two-argument task form, but also records isExtra.
     */
    public DoSomethingWhenClickTask(int eventCode, UserTaskInfo taskInfo, boolean isExtra){
        this(eventCode);
        this.taskInfo = taskInfo;
        this.isExtra = isExtra;
    }
}
