/*
 * Holds one vocabulary book that a viewed user is studying. Each of its four fields has a plain
 * setter and getter with no checks, so null strings pass straight through.
 */
package com.brabevel.bean.api.others_home_page;

public class CurrentBookInfo {
    /**
     * 当前在学它的词汇书对象
     * logo			logo
     * bookName		词汇书名
     * studyType    模式类型(准备：zz ，预习：yx，记忆：jy ，测试：cs)
     * bookId       词汇书id;
     */
    private String logo;
    private String bookName;
    /**
     * The study type is a free string, and nothing here limits it to the listed codes.
     */
    private String studyType;
    /**
     * As a primitive int, the book id reads 0 until a setter runs.
     */
    private int bookId;

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public String getLogo() {
        return logo;
    }

    public String getBookName() {
        return bookName;
    }

    public String getStudyType() {
        return studyType;
    }

    public int getBookId() {
        return bookId;
    }
}
