/*
 * Gregorian helpers for laying out a month grid: a leap-year test, the length of a month, and the
 * weekday of the 1st. Each is computed from its arguments alone.
 */
package com.brabevel.view.calendar;

import java.util.Calendar;

/**
 * 公历月历的计算：闰年、某月天数、某月 1 号是星期几
 */
public class SpecialCalendar {

    public boolean isLeapYear(int year) {
        // Century years are leap years only when divisible by 400: 1900 is not, 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 某月的总天数，month 为 1-12；0 表示上一年的 12 月
     */
    public int getDaysOfMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                // Any other value, including 0 and out-of-range months, is treated as a 31-day
                // month.
                return 31;
        }
    }

    /**
     * 某月 1 号是星期几：0 为星期日，6 为星期六
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // Calendar months are 0-based. clear() drops the current time so only the date is set, and
        // month 0 becomes -1, which rolls back to December of the previous year.
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0..6.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
