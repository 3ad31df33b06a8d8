/*
 * Holds one sense row for display: word, counts, selection flags and a time value. It overrides
 * neither equals nor hashCode, so two items for the same sense stay distinct objects in sets and
 * lists.
 */
package com.brabevel.bean.module;

public class UserFavouriteSenseItem {

    private int senseId;
    private String word;
    private int errorNum;
    private int score;
    /**
     * Both selection flags start false.
     */
    private boolean selected;
    private boolean titleSelected;
    /**
     * Stored as a plain int; no unit or conversion is applied here.
     */
    private int time;

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSenseId(int senseId) {
        this.senseId = senseId;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitleSelected(boolean titleSelected) {
        this.titleSelected = titleSelected;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getSenseId() {
        return senseId;
    }

    public int getTime() {
        return time;
    }

    public String getWord() {
        return word;
    }

    public int getScore() {
        return score;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTitleSelected() {
        return titleSelected;
    }
}
