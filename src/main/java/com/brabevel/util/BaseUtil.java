package com.brabevel.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date, text and digest helpers of the v1 screens. Plan dates travel as "yyyy-MM-dd" strings.
 */
public class BaseUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /** Start (00:00) of today. */
    public static Date getTodayTime() {
        return getBeginTimeByDate(new Date());
    }

    /** Start (00:00) of the given day. */
    public static Date getBeginTimeByDate(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Start (00:00) of the day after the given day. */
    public static Date getNextDate(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(getBeginTimeByDate(day));
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getLongtoDate(Long time) {
        return new Date(time);
    }

    /** Upper-case hex MD5 of the UTF-8 bytes. */
    public static String MD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** e.g. 2015-03-08 */
    public static String getDateString(long time) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    public static String getDate_String(long time) {
        return getDateString(time);
    }

    /** e.g. 2015.03.08 */
    public static String getDateStringPoint(long time) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(time));
    }

    /** e.g. 3月8日 */
    public static String getDate(Date date) {
        return new SimpleDateFormat("M月d日", Locale.getDefault()).format(date);
    }

    /** A "yyyy-MM-dd" date shown in the given pattern; a date that does not parse is returned as given. */
    public static String getLocalDateString(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(stringToDate(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static Date stringToDate(String date) throws ParseException {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date);
    }

    /** "yyyy-MM-dd" as {year, month (1-12), day}. */
    public static int[] parseDate(String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(stringToDate(date));
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * True when the "yyyy-MM-dd" date is today or later; a date that does not parse is false.
     */
    public static boolean compareDate(String date) {
        try {
            return !stringToDate(date).before(getTodayTime());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A server time stamp ("yyyy-MM-dd HH:mm:ss", possibly with a fraction, or milliseconds) as
     * a Date; null when empty or not readable.
     */
    public static Date GLZstringToDate(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String t = time.trim();
        try {
            return new Date(Long.parseLong(t));
        } catch (NumberFormatException e) {
            // not milliseconds
        }
        int dot = t.indexOf('.');
        if (dot > 0) {
            t = t.substring(0, dot);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(t);
        } catch (ParseException e) {
            try {
                return stringToDate(t);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /** Seconds as study time, e.g. 3725 gives 1小时2分钟, 125 gives 2分钟, 40 gives 40秒. */
    public static String getTimeString(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return seconds + "秒";
    }

    /** Display length: a Chinese character counts 2, any other character 1. */
    public static int getTextLength(String text) {
        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            len += (c >= 0x4e00 && c <= 0x9fa5) ? 2 : 1;
        }
        return len;
    }
}
