/*
 * Records one word challenge item: the word, its score and right and wrong counts, option strings
 * with the correct option's index, the full sense data, and the user's spelling. Strings and the
 * list start non-null, but senseFullData starts null. Writing an instance to an object stream only
 * succeeds if the SenseFullData it holds is serializable too.
 */
package com.brabevel.bean.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChallengeSenseData implements Serializable {
    private static final long serialVersionUID = -1912662632234700678L;
    private String word = "";
    private int score = 0;
    private int rightNum = 0;
    private int errorNum = 0;
    private List<String> optionList = new ArrayList<>();
    /**
     * Starts at -1, outside any 0-based position in optionList, until an answer index is set.
     */
    private int answerIndex = -1;
    private SenseFullData senseFullData = null;
    private String mySpell = "";

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setMySpell(String mySpell) {
        this.mySpell = mySpell;
    }

    /**
     * The caller's list reference is kept without copying, so later changes to that list show
     * through getOptionList.
     */
    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSenseFullData(SenseFullData senseFullData) {
        this.senseFullData = senseFullData;
    }

    public void setWord(String word) {
        this.word = word;
    }


    public String getWord() {
        return word;
    }

    public int getScore() {
        return score;
    }

    public int getRightNum() {
        return rightNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public String getMySpell() {
        return mySpell;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    public SenseFullData getSenseFullData() {
        return senseFullData;
    }

}
