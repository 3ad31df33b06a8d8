/*
 * Reminder lead times held as plain int minute counts: ONE_HOUR is 60, so TWO_DAY works out to
 * 60*48 = 2880 and ONE_WEEK to 60*24*7 = 10080.
 */
package com.brabevel.bean.calendar;

public class AdvanceTime {
    /**
     * 提前时间
     */
    /**
     * 5分钟
     */
    public static final int FIVE_MINUTES = 5;
    /**
     * 15分钟
     */
    public static final int FIFTH_MINUTES = 15;
    /**
     * 30分钟
     */
    public static final int THIRTY_MINUTES = 30;
    /**
     * 1小时
     */
    public static final int ONE_HOUR = 60;
    /**
     * 2小时
     */
    public static final int TWO_HOUR = 60*2;
    /**
     * 1天
     */
    public static final int ONE_DAY = 60*24;
    /**
     * 2天
     */
    public static final int TWO_DAY = 60*48;
    /**
     * 1周
     */
    public static final int ONE_WEEK = 60*24*7;
}
