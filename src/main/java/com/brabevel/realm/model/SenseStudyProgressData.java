/*
 * Keeps a learner's running result for one word sense, keyed by senseId. The result covers right
 * and wrong counts, score, study date and type, finish and top flags, modification time and
 * practice time. The constructor sets zeros, empty strings, false flags, a null modifyTime and the
 * current date from GDateUtil. The to... methods copy the same seven fields into one of six
 * per-exercise record types, and toSenseDetailData packs four of the numbers into a
 * comma-separated string.
 */
package com.brabevel.realm.model;

import com.brabevel.util.GDateUtil;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class SenseStudyProgressData extends RealmObject {

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPractiseTime(int practiseTime) {
        this.practiseTime = practiseTime;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSenseId(int senseId) {
        this.senseId = senseId;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTodayFinishStatus(boolean todayFinishStatus) {
        this.todayFinishStatus = todayFinishStatus;
    }

    public void setTopStatus(boolean topStatus) {
        this.topStatus = topStatus;
    }

    /**
     * Realm primary key, so only one progress record per sense is stored, not one per book or per
     * study type; bookId and studyType are ordinary fields. The constructor leaves it at 0, so it
     * must be set before saving.
     */
    @PrimaryKey
    private int senseId;

    private int bookId;

    private int rightNum;//正确次数

    private int errorNum;//错误次数

    private int score;

    private String studyDate;//学习日期

    private String studyType;

    private String taskType;

    private boolean todayFinishStatus;//当天最后一次排重

    /**
     * The constructor leaves this null, and the to... methods pass it on as it is, so the copies
     * also hold null until it is set.
     */
    private Date modifyTime;//修改时间

    private boolean topStatus;

    private int practiseTime;

    public int getSenseId() {
        return senseId;
    }

    public int getBookId() {
        return bookId;
    }


    public int getRightNum() {
        return rightNum;
    }


    public int getErrorNum() {
        return errorNum;
    }

    public int getScore() {
        return score;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getTaskType() {
        return taskType;
    }

    public boolean isTodayFinishStatus() {
        return todayFinishStatus;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public boolean isTopStatus() {
        return topStatus;
    }

    public int getPractiseTime() {
        return practiseTime;
    }

    /**
     * studyDate is read from the clock when the object is built. An object built before midnight
     * and saved after it therefore carries the earlier day unless studyDate is set again.
     */
    public SenseStudyProgressData() {
        setSenseId(0);
        setBookId(0);
        setRightNum(0);
        setErrorNum(0);
        setScore(0);
        setStudyDate(GDateUtil.getCurStandardShortDate());
        setTodayFinishStatus(false);
        setStudyType("");
        setTaskType("");
        setModifyTime(null);
        setTopStatus(false);
        setPractiseTime(0);
    }

    /**
     * Each of the six conversions copies bookId, senseId, rightNum, errorNum, score, topStatus and
     * modifyTime. studyDate, studyType, taskType, todayFinishStatus and practiseTime are not
     * copied, so any change to the set of copied fields has to be made in all six.
     */
    public UserReadTypeWordData toUserReadTypeWordData() {
        UserReadTypeWordData userReadTypeWordData = new UserReadTypeWordData();
        userReadTypeWordData.setBookId(bookId);
        userReadTypeWordData.setSenseId(senseId);
        userReadTypeWordData.setRightNum(rightNum);
        userReadTypeWordData.setErrorNum(errorNum);
        userReadTypeWordData.setScore(score);
        userReadTypeWordData.setTopStatus(topStatus);
        userReadTypeWordData.setModifyTime(modifyTime);
        return userReadTypeWordData;
    }

    public UserListenTypeWordData toUserListenTypeWordData() {
        UserListenTypeWordData userListenTypeWordData = new UserListenTypeWordData();
        userListenTypeWordData.setBookId(bookId);
        userListenTypeWordData.setSenseId(senseId);
        userListenTypeWordData.setRightNum(rightNum);
        userListenTypeWordData.setErrorNum(errorNum);
        userListenTypeWordData.setScore(score);
        userListenTypeWordData.setTopStatus(topStatus);
        userListenTypeWordData.setModifyTime(modifyTime);
        return userListenTypeWordData;
    }

    public UserSpellTypeWordData toUserSpellTypeWordData() {
        UserSpellTypeWordData userSpellTypeWordData = new UserSpellTypeWordData();
        userSpellTypeWordData.setBookId(bookId);
        userSpellTypeWordData.setSenseId(senseId);
        userSpellTypeWordData.setRightNum(rightNum);
        userSpellTypeWordData.setErrorNum(errorNum);
        userSpellTypeWordData.setScore(score);
        userSpellTypeWordData.setTopStatus(topStatus);
        userSpellTypeWordData.setModifyTime(modifyTime);
        return userSpellTypeWordData;
    }

    public UserSentenceTypeWordData toUserSentenceTypeWordData() {
        UserSentenceTypeWordData userSentenceTypeWordData = new UserSentenceTypeWordData();
        userSentenceTypeWordData.setBookId(bookId);
        userSentenceTypeWordData.setSenseId(senseId);
        userSentenceTypeWordData.setRightNum(rightNum);
        userSentenceTypeWordData.setErrorNum(errorNum);
        userSentenceTypeWordData.setScore(score);
        userSentenceTypeWordData.setTopStatus(topStatus);
        userSentenceTypeWordData.setModifyTime(modifyTime);
        return userSentenceTypeWordData;
    }

    public UserFillOutTypeWordData toUserFillOutTypeWordData() {
        UserFillOutTypeWordData userFillOutTypeWordData = new UserFillOutTypeWordData();
        userFillOutTypeWordData.setBookId(bookId);
        userFillOutTypeWordData.setSenseId(senseId);
        userFillOutTypeWordData.setRightNum(rightNum);
        userFillOutTypeWordData.setErrorNum(errorNum);
        userFillOutTypeWordData.setScore(score);
        userFillOutTypeWordData.setTopStatus(topStatus);
        userFillOutTypeWordData.setModifyTime(modifyTime);
        return userFillOutTypeWordData;
    }

    /**
     * The last of the six conversions. Like the others, it creates a new object on every call and
     * leaves this record unchanged.
     */
    public UserChooseWordTypeWordData toUserChooseWordTypeWordData() {
        UserChooseWordTypeWordData userChooseWordTypeWordData = new UserChooseWordTypeWordData();
        userChooseWordTypeWordData.setBookId(bookId);
        userChooseWordTypeWordData.setSenseId(senseId);
        userChooseWordTypeWordData.setRightNum(rightNum);
        userChooseWordTypeWordData.setErrorNum(errorNum);
        userChooseWordTypeWordData.setScore(score);
        userChooseWordTypeWordData.setTopStatus(topStatus);
        userChooseWordTypeWordData.setModifyTime(modifyTime);
        return userChooseWordTypeWordData;
    }

    /**
     * Joins senseId, rightNum, errorNum and score with commas, in that order and with no spaces.
     * For example, senseId 1203, rightNum 3, errorNum 1 and score 80 give "1203,3,1,80", and any
     * reader that splits the string relies on that order.
     */
    public String toSenseDetailData() {
        return String.format("%d,%d,%d,%d", senseId, rightNum, errorNum, score);
    }
}
