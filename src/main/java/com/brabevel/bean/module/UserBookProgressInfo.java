/*
 * Plain holder for a user's progress in one book under one study type: words learned against the
 * book's word count, the daily plan and an expected finish date. No method computes anything;
 * every value comes from the caller.
 */
package com.brabevel.bean.module;

import com.brabevel.enums.MMStudyTypeEnum;

public class UserBookProgressInfo {
    private int bookId = 0;
    private String bookName = "";
    /**
     * Defaults to READ when no study type is set.
     */
    private MMStudyTypeEnum studyType = MMStudyTypeEnum.READ;
    private int learnCount = 0;
    private int wordCount = 0;
    /**
     * A fresh instance plans 10 per day until setEveryDayPlan overrides it.
     */
    private int everyDayPlan = 10;
    /**
     * Kept as preformatted text; nothing here derives it from wordCount, learnCount or
     * everyDayPlan.
     */
    private String inferFinishDate = "";

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setEveryDayPlan(int everyDayPlan) {
        this.everyDayPlan = everyDayPlan;
    }

    public void setInferFinishDate(String inferFinishDate) {
        this.inferFinishDate = inferFinishDate;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
    }

    public void setStudyType(MMStudyTypeEnum studyType) {
        this.studyType = studyType;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public MMStudyTypeEnum getStudyType() {
        return studyType;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getEveryDayPlan() {
        return everyDayPlan;
    }

    public String getInferFinishDate() {
        return inferFinishDate;
    }
}
