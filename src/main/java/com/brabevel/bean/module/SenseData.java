/*
 * Holds one sense's study record for a book (right and error counts, score, a top flag and a
 * modify time) and copies it into six per-study-type realm model objects, a comma string or a
 * fresh SenseData. Each to...Data method builds a new target and copies the same seven fields
 * through its setters, so adding a field means updating all six converters and clone together.
 * Nothing is validated here: counts and score may be negative or inconsistent. The string form
 * carries only four of the fields.
 */
package com.brabevel.bean.module;

import com.brabevel.realm.model.UserChooseWordTypeWordData;
import com.brabevel.realm.model.UserFillOutTypeWordData;
import com.brabevel.realm.model.UserListenTypeWordData;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserSentenceTypeWordData;
import com.brabevel.realm.model.UserSpellTypeWordData;

import java.io.Serializable;
import java.util.Date;

public class SenseData implements Serializable {
    private static final long serialVersionUID = -1463920953185423956L;

    private int senseId = 0;
    private int bookId = 0;
    private int rightNum = 0;
    private int errorNum = 0;
    private int score = 0;
    private boolean topStatus = false;
    /**
     * Defaults to the moment of construction; clone hands this same Date object to the copy, so
     * changing it in place through one instance shows in the other.
     */
    private Date modifyTime = new Date();

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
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

    public void setTopStatus(boolean topStatus) {
        this.topStatus = topStatus;
    }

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

    public boolean isTopStatus() {
        return topStatus;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    /**
     * Copies all seven fields into a new read-type record; senseId and bookId go through the
     * getters and the rest read the fields directly, which gives the same values here.
     */
    public UserReadTypeWordData toUserReadTypeWordData() {
        UserReadTypeWordData userReadTypeWordData = new UserReadTypeWordData();
        userReadTypeWordData.setSenseId(this.getSenseId());
        userReadTypeWordData.setBookId(this.getBookId());
        userReadTypeWordData.setScore(this.score);
        userReadTypeWordData.setErrorNum(this.errorNum);
        userReadTypeWordData.setRightNum(this.rightNum);
        userReadTypeWordData.setTopStatus(this.topStatus);
        userReadTypeWordData.setModifyTime(this.modifyTime);
        return userReadTypeWordData;
    }

    /**
     * Same seven-field copy as toUserReadTypeWordData, into a listen-type record.
     */
    public UserListenTypeWordData toUserListenTypeWordData() {
        UserListenTypeWordData userListenTypeWordData = new UserListenTypeWordData();
        userListenTypeWordData.setSenseId(this.getSenseId());
        userListenTypeWordData.setBookId(this.getBookId());
        userListenTypeWordData.setScore(this.score);
        userListenTypeWordData.setErrorNum(this.errorNum);
        userListenTypeWordData.setRightNum(this.rightNum);
        userListenTypeWordData.setTopStatus(this.topStatus);
        userListenTypeWordData.setModifyTime(this.modifyTime);
        return userListenTypeWordData;
    }

    /**
     * Same seven-field copy, into a spell-type record.
     */
    public UserSpellTypeWordData toUserSpellTypeWordData() {
        UserSpellTypeWordData userSpellTypeWordData = new UserSpellTypeWordData();
        userSpellTypeWordData.setSenseId(this.getSenseId());
        userSpellTypeWordData.setBookId(this.getBookId());
        userSpellTypeWordData.setScore(this.score);
        userSpellTypeWordData.setErrorNum(this.errorNum);
        userSpellTypeWordData.setRightNum(this.rightNum);
        userSpellTypeWordData.setTopStatus(this.topStatus);
        userSpellTypeWordData.setModifyTime(this.modifyTime);
        return userSpellTypeWordData;
    }

    /**
     * Same seven-field copy, into a choose-word-type record.
     */
    public UserChooseWordTypeWordData toUserChooseWordTypeWordData() {
        UserChooseWordTypeWordData userChooseWordTypeWordData = new UserChooseWordTypeWordData();
        userChooseWordTypeWordData.setSenseId(this.getSenseId());
        userChooseWordTypeWordData.setBookId(this.getBookId());
        userChooseWordTypeWordData.setScore(this.score);
        userChooseWordTypeWordData.setErrorNum(this.errorNum);
        userChooseWordTypeWordData.setRightNum(this.rightNum);
        userChooseWordTypeWordData.setTopStatus(this.topStatus);
        userChooseWordTypeWordData.setModifyTime(this.modifyTime);
        return userChooseWordTypeWordData;
    }

    /**
     * Same seven-field copy, into a sentence-type record.
     */
    public UserSentenceTypeWordData toUserSentenceTypeWordData() {
        UserSentenceTypeWordData userSentenceTypeWordData = new UserSentenceTypeWordData();
        userSentenceTypeWordData.setSenseId(this.getSenseId());
        userSentenceTypeWordData.setBookId(this.getBookId());
        userSentenceTypeWordData.setScore(this.score);
        userSentenceTypeWordData.setErrorNum(this.errorNum);
        userSentenceTypeWordData.setRightNum(this.rightNum);
        userSentenceTypeWordData.setTopStatus(this.topStatus);
        userSentenceTypeWordData.setModifyTime(this.modifyTime);
        return userSentenceTypeWordData;
    }

    /**
     * Same seven-field copy, into a fill-out-type record.
     */
    public UserFillOutTypeWordData toUserFillOutTypeWordData() {
        UserFillOutTypeWordData userFillOutTypeWordData = new UserFillOutTypeWordData();
        userFillOutTypeWordData.setSenseId(this.getSenseId());
        userFillOutTypeWordData.setBookId(this.getBookId());
        userFillOutTypeWordData.setScore(this.score);
        userFillOutTypeWordData.setErrorNum(this.errorNum);
        userFillOutTypeWordData.setRightNum(this.rightNum);
        userFillOutTypeWordData.setTopStatus(this.topStatus);
        userFillOutTypeWordData.setModifyTime(this.modifyTime);
        return userFillOutTypeWordData;
    }

    /**
     * Builds "senseId,rightNum,errorNum,score" in that order; for example, senseId 12, rightNum 3,
     * errorNum 1 and score 80 give "12,3,1,80". bookId, topStatus and modifyTime are left out, so
     * a reader of this string can't recover them.
     */
    public String toSenseDetailData() {
        return String.format("%d,%d,%d,%d", this.senseId, this.rightNum, this.errorNum, this.score);
    }

    /**
     * Builds the copy with the constructor and setters instead of Object.clone, so no
     * CloneNotSupportedException can arise and all seven fields are copied, with only modifyTime
     * shared by reference.
     */
    @Override
    public SenseData clone() {
        SenseData senseData = new SenseData();
        senseData.setSenseId(this.getSenseId());
        senseData.setBookId(this.getBookId());
        senseData.setScore(this.score);
        senseData.setErrorNum(this.errorNum);
        senseData.setRightNum(this.rightNum);
        senseData.setTopStatus(this.topStatus);
        senseData.setModifyTime(this.modifyTime);
        return senseData;
    }
}
