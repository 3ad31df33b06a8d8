/*
 * Keeps per-sense answer statistics in Realm with the same fields and defaults as its sibling
 * classes: score, error and right counts, a top flag and a modification time. Setters and getters
 * pass values straight through, and the constructor supplies zero counts and the creation moment
 * as the starting time.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class UserFillOutTypeWordData extends RealmObject {

    @PrimaryKey
    private int senseId;
    private int bookId;
    private int score;
    private int errorNum;
    private int rightNum;
    private boolean topStatus;
    private Date modifyTime;

    public void setSenseId(int senseId) {
        this.senseId = senseId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setTopStatus(boolean topStatus) {
        this.topStatus = topStatus;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getSenseId() {
        return senseId;
    }

    public int getBookId() {
        return bookId;
    }

    public int getScore() {
        return score;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public boolean isTopStatus() {
        return topStatus;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    /**
     * An object whose senseId is never set keeps key 0, so saving several such objects with an
     * update call leaves only one row.
     */
    public UserFillOutTypeWordData() {
        senseId = 0;
        bookId = 0;
        score = 0;
        errorNum = 0;
        rightNum = 0;
        topStatus = false;
        modifyTime = new Date();
    }
}
