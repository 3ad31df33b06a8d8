/*
 * Carries a word's id, its collinsWord, a general pronunciation and separate pronAm and pronEn
 * values, with no fallback logic between them.
 */
package com.brabevel.bean.module;

public class WordBaseData {
    /**
     * All fields start at 0 or null; there is no "" default, so callers should expect null strings
     * until set.
     */
    private int wordId;
    private String collinsWord;
    private String pron;
    private String pronAm;
    private String pronEn;

    public void setCollinsWord(String collinsWord) {
        this.collinsWord = collinsWord;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }

    public void setPronAm(String pronAm) {
        this.pronAm = pronAm;
    }

    public void setPronEn(String pronEn) {
        this.pronEn = pronEn;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public int getWordId() {
        return wordId;
    }

    public String getCollinsWord() {
        return collinsWord;
    }

    public String getPron() {
        return pron;
    }

    public String getPronAm() {
        return pronAm;
    }

    public String getPronEn() {
        return pronEn;
    }
}
