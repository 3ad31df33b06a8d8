/*
 * Mutable holder for one schedule record: a flat set of counters, times and labels exposed through
 * matching getters and setters, with no validation or logic. Numeric fields read 0 and String
 * fields null until a setter runs, so an unset count cannot be told from a real zero.
 */
package com.brabevel.upschool.bean;

public class ScheduleBean {
    private int countReviewRightToDay;
    /**
     * Kept as a long, unlike the int counters, so it can hold values past 2147483647.
     */
    private long createTime;
    /**
     * Held as text; nothing in this class parses or checks its format.
     */
    private String planDate;
    private int countReviewRight;
    /**
     * This is a String, not a map; any structure inside it is left to whoever reads it.
     */
    private String unknownRateMap;
    private int state;
    private int T;
    private int soundType;
    private int countGrasp;
    private int bookCount;
    /**
     * Set independently of state, so nothing here keeps the two consistent.
     */
    private String stateName;
    private int countGraspTody;
    /**
     * Time values are plain ints; this class records no unit for them.
     */
    private int suggestedTime;
    private int offLineStudyTime;
    private int countStudyToDay;
    private int countReviewToDay;
    private int studyTime;

    public int getCountReviewRightToDay() {
        return countReviewRightToDay;
    }

    public void setCountReviewRightToDay(int countReviewRightToDay) {
        this.countReviewRightToDay = countReviewRightToDay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getCountReviewRight() {
        return countReviewRight;
    }

    public void setCountReviewRight(int countReviewRight) {
        this.countReviewRight = countReviewRight;
    }

    public String getUnknownRateMap() {
        return unknownRateMap;
    }

    public void setUnknownRateMap(String unknownRateMap) {
        this.unknownRateMap = unknownRateMap;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getT() {
        return T;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without this.
     */
    public void setT(int t) {
        T = t;
    }

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public int getCountGrasp() {
        return countGrasp;
    }

    public void setCountGrasp(int countGrasp) {
        this.countGrasp = countGrasp;
    }

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public int getCountGraspTody() {
        return countGraspTody;
    }

    public void setCountGraspTody(int countGraspTody) {
        this.countGraspTody = countGraspTody;
    }

    public int getSuggestedTime() {
        return suggestedTime;
    }

    public void setSuggestedTime(int suggestedTime) {
        this.suggestedTime = suggestedTime;
    }

    public int getOffLineStudyTime() {
        return offLineStudyTime;
    }

    public void setOffLineStudyTime(int offLineStudyTime) {
        this.offLineStudyTime = offLineStudyTime;
    }

    public int getCountStudyToDay() {
        return countStudyToDay;
    }

    public void setCountStudyToDay(int countStudyToDay) {
        this.countStudyToDay = countStudyToDay;
    }

    public int getCountReviewToDay() {
        return countReviewToDay;
    }

    public void setCountReviewToDay(int countReviewToDay) {
        this.countReviewToDay = countReviewToDay;
    }

    public int getStudyTime() {
        return studyTime;
    }

    /**
     * Like every setter here, it stores the value as given, negative numbers included.
     */
    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }
}
