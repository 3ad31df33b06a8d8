/*
 * Records one learner's progress on a single word sense as a Realm row, holding a score, wrong and
 * right answer counts, a top flag and the last change time. The no-argument constructor zeroes the
 * counters and stamps the current time, and callers then update the fields through plain setters.
 */
package com.brabevel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class UserChooseWordTypeWordData extends RealmObject {

    /**
     * Rows are keyed by sense alone, so the same sense reached from two books shares one row and
     * bookId holds whichever book was set last.
     */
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

    public UserChooseWordTypeWordData() {
        senseId = 0;
        bookId = 0;
        score = 0;
        errorNum = 0;
        rightNum = 0;
        topStatus = false;
        modifyTime = new Date();
    }
}
