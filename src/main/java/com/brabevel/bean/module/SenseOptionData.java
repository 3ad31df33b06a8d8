/*
 * Carries one multiple-choice question for a sense: the option strings, an answer index and the
 * answer's word and translation.
 */
package com.brabevel.bean.module;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词（释义）选项数据
 */
public class SenseOptionData {
    /**
     * Starts at -1 until setAnswerIndex is called.
     */
    private int answerIndex = -1;
    private String answerTran = "";
    private String answerWord = "";
    private List<String> optionList = new ArrayList<>();

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
    }

    public void setAnswerTran(String answerTran) {
        this.answerTran = answerTran;
    }

    public void setAnswerWord(String answerWord) {
        this.answerWord = answerWord;
    }

    /**
     * Stores the caller's list itself, so later changes to it, or to the list getOptionList
     * returns, alter this object.
     */
    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    public String getAnswerTran() {
        return answerTran;
    }

    public String getAnswerWord() {
        return answerWord;
    }

    public List<String> getOptionList() {
        return optionList;
    }
}
