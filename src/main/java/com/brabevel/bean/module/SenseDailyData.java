/*
 * Tracks one sense's study state for the current day. It keeps a snapshot of the SenseData taken
 * at the start (originSenseData) beside the live object being updated (finalSenseData), plus
 * today's right and wrong counts. answerRight, answerWrong and perfectScore change the score and
 * counts on finalSenseData and on the day counters, and reset writes a saved state back.
 */
package com.brabevel.bean.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SenseDailyData implements Serializable {

    private static final long serialVersionUID = 6167981721809598572L;
    // sense的id
    private int senseId;
    // 初始senseData数据，后续对比senseData变化，更新senseDailyData
    private SenseData originSenseData;
    // 要更新的senseData
    private SenseData finalSenseData;
    private SenseFullData senseFullData;
    // 当日错误数
    private int todayErrorNum;
    // 当日正确数
    private int todayRightNum;
    // word选项
    private List<String> optionList;
    // 答案下标
    private int answerIndex;
    // 答案
    private String answerTran;

    public int getSenseId() {
        return senseId;
    }

    public SenseData getOriginSenseData() {
        return originSenseData;
    }

    public SenseData getFinalSenseData() {
        return finalSenseData;
    }

    public int getTodayRightNum() {
        return todayRightNum;
    }

    public int getTodayErrorNum() {
        return todayErrorNum;
    }

    public SenseFullData getSenseFullData() {
        return senseFullData;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    public String getAnswerTran() {
        return answerTran;
    }

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
    }

    public void setAnswerTran(String answerTran) {
        this.answerTran = answerTran;
    }

    public void setFinalSenseData(SenseData finalSenseData) {
        this.finalSenseData = finalSenseData;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public void setOriginSenseData(SenseData originSenseData) {
        this.originSenseData = originSenseData;
    }

    public void setSenseFullData(SenseFullData senseFullData) {
        this.senseFullData = senseFullData;
    }

    public void setSenseId(int senseId) {
        this.senseId = senseId;
    }

    public void setTodayErrorNum(int todayErrorNum) {
        this.todayErrorNum = todayErrorNum;
    }

    public void setTodayRightNum(int todayRightNum) {
        this.todayRightNum = todayRightNum;
    }

    /**
     * Leaves both SenseData fields null, so the answer methods throw NullPointerException until
     * they are set.
     */
    public SenseDailyData(){
        this.senseId = 0;
        this.originSenseData = null;
        this.finalSenseData = null;
        this.senseFullData = null;
        this.todayErrorNum = 0;
        this.todayRightNum = 0;
        this.optionList = new ArrayList<String>();
        this.answerIndex = 0;
        this.answerTran = "";
    }

    /**
     * originSenseData holds senseData.clone(), taken before any update, while finalSenseData is
     * the caller's own object, so the answer methods change the caller's SenseData directly.
     */
    public SenseDailyData(SenseData senseData, SenseFullData senseFullData){
        this.senseId = senseData.getSenseId();
        this.originSenseData = senseData.clone();
        this.finalSenseData = senseData;
        this.senseFullData = senseFullData;
        this.todayErrorNum = 0;
        this.todayRightNum = 0;
        this.optionList = new ArrayList<String>();
        this.answerIndex = 0;
        this.answerTran = "";
    }

    /**
     * Shallow copy: the clone shares the same SenseData, SenseFullData and option list objects, so
     * answering on it also changes this instance's finalSenseData.
     */
    @Override
    public SenseDailyData clone(){
        SenseDailyData senseDailyData = new SenseDailyData();
        senseDailyData.setSenseId(senseId);
        senseDailyData.setOriginSenseData(originSenseData);
        senseDailyData.setFinalSenseData(finalSenseData);
        senseDailyData.setSenseFullData(senseFullData);
        senseDailyData.setTodayErrorNum(todayErrorNum);
        senseDailyData.setTodayRightNum(todayRightNum);
        senseDailyData.setOptionList(optionList);
        senseDailyData.setAnswerIndex(answerIndex);
        senseDailyData.setAnswerTran(answerTran);
        return senseDailyData;
    }

    // 回答正确
    public void answerRight(){
        // Reads the live totals before this answer is counted, then raises the score by a rule
        // chosen by whether the snapshot had any history.
        int rightNum = this.finalSenseData.getRightNum();
        int errorNum = this.finalSenseData.getErrorNum();
        int score = this.finalSenseData.getScore();

        // 没有background信息
        if(this.originSenseData.getRightNum() == 0 && this.originSenseData.getErrorNum() == 0){
            // With no history, the first case applies while the score is 0 and there are no
            // errors. Trace: start 0/0, score 0, a right answer gives score 2. A second right
            // answer with right 1, errors 0 and score 2 jumps to 10. A third adds 1, giving 11.
            if(score == 0 && errorNum == 0){
                this.finalSenseData.setScore(score + 2);
            }else if(score == 2 && rightNum == 1 && errorNum == 0) {
                this.finalSenseData.setScore(10);
            }else if(rightNum >= errorNum) {
                // If a wrong answer came first (errors 1, right 0), 0 < 1 so nothing is added; the
                // next right answer has right 1 ≥ errors 1 and adds 1.
                this.finalSenseData.setScore(score + 1);
            }
        }// 有background信息
        else{
            // 之前只答对过一次且今天没有答错
            if(this.originSenseData.getRightNum() == 1 && this.originSenseData.getErrorNum() == 0 &&
                    this.originSenseData.getScore() == 2 && this.todayErrorNum == 0){
                // Sets rather than adds, so every correct answer today keeps a sense that started
                // at one right, no errors and score 2 at 10, until an error occurs today.
                this.finalSenseData.setScore(10);
            } // 今天第一次作答
            else if(this.todayErrorNum == 0 && this.todayRightNum == 0){
                this.finalSenseData.setScore(score + 2);
            } else if(this.todayRightNum >= this.todayErrorNum){
                // The first answer of the day adds 2, and later ones add 1 only while today's
                // right answers are at least today's wrong ones. For example, after 1 right and 2
                // wrong, the next right answer adds nothing.
                this.finalSenseData.setScore(score + 1);
            }
        }

        // The counts are increased after scoring so the checks above see the totals before this
        // answer.
        rightNum += 1;
        this.finalSenseData.setRightNum(rightNum);
        this.todayRightNum += 1;
    }

    // 回答错误
    public void answerWrong(){
        // Only counts the error and never lowers the score, but a higher error count makes later
        // right answers less likely to add a point.
        int errorNum = this.finalSenseData.getErrorNum();
        errorNum += 1;
        this.finalSenseData.setErrorNum(errorNum);
        this.todayErrorNum += 1;
    }

    // 一次性记住（全）
    public void perfectScore(){
        // Overwrites the counts whatever came before: right becomes 1 and score 18, the error
        // count is untouched, and today's right count still grows by one.
        this.finalSenseData.setRightNum(1);
        this.finalSenseData.setScore(18);
        this.todayRightNum += 1;
    }

    // 覆盖初始数据
    public void reset(SenseData originSenseData, int originTodayErrorNum,
                                int originTodayRightNum){
        // Restores score and counts from the given state; the originSenseData field itself is not
        // replaced, so answerRight still compares against the start-of-day snapshot.
        this.finalSenseData.setScore(originSenseData.getScore());
        this.finalSenseData.setRightNum(originSenseData.getRightNum());
        this.finalSenseData.setErrorNum(originSenseData.getErrorNum());

        this.todayErrorNum = originTodayErrorNum;
        this.todayRightNum = originTodayRightNum;
    }
}
