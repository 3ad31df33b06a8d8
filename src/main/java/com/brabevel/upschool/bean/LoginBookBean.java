/*
 * Holds the user's current book from the login answer, with only getters and setters;
 * UserService.initUserData turns it into Book.bookjson through fastjson, which reads these
 * getters, so the getter names become that JSON's keys.
 */
package com.brabevel.upschool.bean;

/**
 * The user's current book in the login answer ("book").
 */
public class LoginBookBean {
    private int bookId;
    private String nameZh;
    private int wordCount;
    /**
     * The only boxed field, so it stays null when no value is set, while the int fields default to
     * 0.
     */
    private Integer reviews;
    /**
     * Kept as raw text, like createTime below; nothing in this class parses or checks the format.
     */
    private String planDate;
    private String createTime;
    private int state;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public Integer getReviews() {
        return reviews;
    }

    public void setReviews(Integer reviews) {
        this.reviews = reviews;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
