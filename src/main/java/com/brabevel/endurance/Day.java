package com.brabevel.endurance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One day of the endurance timeline. A timeline entry reads
 * "yyyyMMdd,time,suggestTime,level,hint" (times in seconds, level like "B2", hint a text shown
 * under the week strip), optionally followed by ",n" when the level was reached that day and
 * ",r" on the plan's last day.
 */
public class Day {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /** The entry's date part, yyyyMMdd. */
    public String dayString;
    public Date date;
    /** Seconds studied that day. */
    public int time;
    /** Seconds of the day's task. */
    public int suggestTime;
    public String level = "";
    public String hint = "";
    public boolean isNewLevel;
    private boolean mEmpty;

    public Day(String entry) {
        String[] parts = entry.split(",");
        dayString = parts[0].length() >= 8 ? parts[0].substring(0, 8) : parts[0];
        date = parse(dayString);
        if (parts.length > 1) time = toInt(parts[1]);
        if (parts.length > 2) suggestTime = toInt(parts[2]);
        if (parts.length > 3) level = parts[3].trim();
        for (int i = 4; i < parts.length; i++) {
            String part = parts[i].trim();
            if ("n".equals(part)) {
                isNewLevel = true;
            } else if (i == 4 && !"r".equals(part)) {
                hint = part;
            }
        }
    }

    private Day(Date day) {
        date = day;
        dayString = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(day);
        mEmpty = true;
    }

    /** A day the timeline holds nothing for. */
    public static Day emptyDay(Date day) {
        return new Day(day);
    }

    public boolean isEmpty() {
        return mEmpty;
    }

    public boolean isToday() {
        return dayString.equals(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
    }

    /** 一 ... 日 */
    public String getWeekDay() {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** e.g. 3月8日 */
    public String toMonthDay() {
        return new SimpleDateFormat("M月d日", Locale.getDefault()).format(date);
    }

    /** e.g. 2015年3月 */
    public String toYearMonth() {
        return new SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(date);
    }

    /** Whole hours of the day's task. */
    public int getHours() {
        return suggestTime / 3600;
    }

    /** Minutes of the day's task beyond the whole hours. */
    public int getMinutes() {
        return suggestTime % 3600 / 60;
    }

    private static Date parse(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(yyyyMMdd);
        } catch (ParseException e) {
            return new Date();
        }
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
