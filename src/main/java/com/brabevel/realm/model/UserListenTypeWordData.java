/*
 * Persists the same per-sense statistics layout in Realm, one row per senseId holding a score,
 * answer tallies, a top flag and a Date of the last change. Nothing here updates modifyTime when
 * other fields change, so callers must set it themselves after changing a score or count.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class UserListenTypeWordData extends RealmObject {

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
     * modifyTime starts as the construction time, so a freshly built record already looks recently
     * changed before any answer is recorded.
     */
    public UserListenTypeWordData() {
        senseId = 0;
        bookId = 0;
        score = 0;
        errorNum = 0;
        rightNum = 0;
        topStatus = false;
        modifyTime = new Date();
    }
}
