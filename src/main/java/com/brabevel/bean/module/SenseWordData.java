/*
 * Serializable link from a sense id to its word id and word text.
 */
package com.brabevel.bean.module;

import java.io.Serializable;

public class SenseWordData implements Serializable {
    private static final long serialVersionUID = 8593616036887764199L;

    /**
     * No explicit defaults: ids start at 0 and word at null until set, unlike the "" defaults in
     * SenseData's neighbours.
     */
    private int senseId;
    private int wordId;
    private String word;

    public void setSenseId(int senseId) {
        this.senseId = senseId;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public int getSenseId() {
        return senseId;
    }

    public int getWordId() {
        return wordId;
    }

    public String getWord() {
        return word;
    }
}
