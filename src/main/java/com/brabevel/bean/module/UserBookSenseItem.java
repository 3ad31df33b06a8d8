/*
 * One sense row in a user's book list, with its counts, list selection flags, a collect flag and
 * study type. Identity is the sense id alone: equals and hashCode both use only senseId. Two rows
 * for the same sense but a different book or study type count as equal and collapse to one in a
 * HashSet or as map keys.
 */
package com.brabevel.bean.module;

import java.io.Serializable;

public class UserBookSenseItem implements Serializable {
    private static final long serialVersionUID = -4017934567945665541L;

    private int senseId = 0;
    private String word = "";
    private int errorNum = 0;
    private int score = 0;

    /**
     * Selection flags start false; clone carries isSelected but not isTitleSelected.
     */
    private boolean isSelected;
    private boolean isTitleSelected;
    private boolean collect;
    private String studyType;
    private int bookId;
    private int rightNum;

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSenseId(int senseId) {
        this.senseId = senseId;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public void setTitleSelected(boolean titleSelected) {
        isTitleSelected = titleSelected;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        return "UserBookSenseItem(senseId=" + this.getSenseId() + ", word=" + this.getWord() + ", errorNum=" + this.getErrorNum() + ", score=" + this.getScore() + ", isSelected=" + this.isSelected() + ", isTitleSelected=" + this.isTitleSelected() + ", collect=" + this.isCollect() + ", studyType=" + this.getStudyType() + ", bookId=" + this.getBookId() + ", rightNum=" + this.getRightNum() + ")";
    }

    public int getSenseId() {
        return senseId;
    }

    public String getWord() {
        return word;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public int getScore() {
        return score;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isTitleSelected() {
        return isTitleSelected;
    }

    public boolean isCollect() {
        return collect;
    }

    public String getStudyType() {
        return studyType;
    }

    public int getBookId() {
        return bookId;
    }

    public int getRightNum() {
        return rightNum;
    }

    @Override
    public UserBookSenseItem clone() {
        // Copies only senseId, word, errorNum, score and isSelected; isTitleSelected, collect,
        // studyType, bookId and rightNum fall back to false, false, null, 0 and 0, so set anything
        // else you need after calling this.
        UserBookSenseItem clone = new UserBookSenseItem();
        clone.setSenseId(this.senseId);
        clone.setWord(this.word);
        clone.setErrorNum(this.errorNum);
        clone.setScore(this.score);
        clone.setSelected(this.isSelected);
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check;
        // subclasses pass this test too.
        if (!(obj instanceof UserBookSenseItem)) {
            return false;
        }
        UserBookSenseItem other = (UserBookSenseItem) obj;
        return this.senseId == other.getSenseId();
    }

    @Override
    public int hashCode() {
        // Returning senseId keeps hashCode consistent with equals; for example, senseId 42 hashes
        // to 42 for every row of that sense.
        return senseId;
    }
}
