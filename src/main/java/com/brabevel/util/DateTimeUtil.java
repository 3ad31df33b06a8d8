/*
 * Turns second counts into clock-style or Chinese duration text, and a timestamp string into a
 * relative Chinese label, working in the device's default time zone.
 */
package com.brabevel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时长与时间的显示格式
 */
public class DateTimeUtil {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * 秒数转为 mm:ss，满一小时为 hh:mm:ss
     */
    public static String getTimeString(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 s gives 1, 2 and 5, hence "01:02:05"; 125 s gives "02:05"; hours are not capped at
        // 24.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 秒数转为分钟数（不足一分钟的舍去）
     */
    public static String getTimeFromSecond(int seconds) {
        return String.valueOf(Math.max(seconds, 0) / 60);
    }

    /**
     * 秒数转为 X小时X分钟 / X分钟
     */
    public static String getTimeStringWithoutSecond(int seconds) {
        // Negative input is not clamped here: -90 gives hour 0 and minute -1, so the result is
        // "-1分钟".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        if (hour > 0) {
            return hour + "小时" + minute + "分钟";
        }
        return minute + "分钟";
    }

    /**
     * 今天起第 offset 天是星期几，如 getWeek(0, "星期") 得 "星期三"
     */
    public static String getWeek(int offset, String prefix) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEK_DAYS starting from
        // 日.
        return prefix + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 刚刚 / X分钟前 / X小时前 / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd
     * 无法解析的原样返回
     */
    public static String friendlyTimeFormat(String time) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            try {
                // The second pattern lets a value without seconds through before the method gives
                // up.
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time.trim());
            } catch (ParseException e1) {
                return time;
            }
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        long diff = (now.getTimeInMillis() - then.getTimeInMillis()) / 1000;
        // A future time gives a negative diff and so also shows 刚刚.
        if (diff < 60) {
            return "刚刚";
        }
        // Minutes are checked before the day, so 23:50 yesterday seen at 00:10 reads 20分钟前, not
        // 昨天.
        if (diff < 3600) {
            return diff / 60 + "分钟前";
        }
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        if (sameYear && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            // Reached only for times 1 to 23 hours back on the same calendar day.
            return diff / 3600 + "小时前";
        }
        // Cloning leaves now intact; the year is compared too because DAY_OF_YEAR alone repeats
        // every year.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (sameYear) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
