/*
 * Check-in calendar cell whose recordDate, not the inherited day, feeds getDay and so getShowDay;
 * Lombok's toString lists only this class's fields.
 */
package com.brabevel.bean.calendar;

import lombok.ToString;

@ToString
public class DevilCalendarBean extends BaseCalendarBean {
    private String recordDate; // 日期
    private boolean finishStatus; // 完成状态，是否完成日常任务
    private int resultStatus; // 打卡结果
    /**
     * Leaves recordDate null, so getShowDay returns an empty string until setRecordDate runs.
     */
    public DevilCalendarBean() {
    }

    public DevilCalendarBean(int year, int month, int day) {
        super(String.format("%s-%s-%s", year, month, day));
        this.recordDate = String.format("%s-%s-%s", year, month, day);
        this.resultStatus = 0;
    }

    public void setFinishStatus(boolean finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public boolean isFinishStatus() {
        return finishStatus;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    /**
     * Returning recordDate means setRecordDate changes the shown day while the base day field
     * keeps its constructor value.
     */
    @Override
    public String getDay() {
        return this.recordDate;
    }
}
