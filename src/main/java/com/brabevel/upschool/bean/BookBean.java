/*
 * Holds one book offered for choice, with a getter and setter per field and no logic; fastjson
 * reads beans through their getters, so renaming a getter changes the key it produces.
 */
package com.brabevel.upschool.bean;

/**
 * A book the user can choose (the login answer's "books").
 */
public class BookBean {
    /**
     * A long here, while LoginBookBean.getBookId is an int, so comparing the two widens the int.
     */
    private long id;
    private String nameZh;
    private int wordCount;
    private String category;
    private int grasped;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getGrasped() {
        return grasped;
    }

    public void setGrasped(int grasped) {
        this.grasped = grasped;
    }
}
