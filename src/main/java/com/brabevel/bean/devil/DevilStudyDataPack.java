/*
 * Pairs a study time with a count of studied words. The constructor sets both, either setter may
 * replace one later, and no value is checked for sign or range.
 */
package com.brabevel.bean.devil;

/**
 * 魔鬼营日报打卡打包数据
 */
public class DevilStudyDataPack {

    // 学习时长
    private int studyTime;
    // 学习单词数量
    private int wordCount;

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public int getWordCount() {
        return wordCount;
    }

    public DevilStudyDataPack(int studyTime, int wordCount){
        this.studyTime = studyTime;
        this.wordCount = wordCount;
    }

}
