/*
 * Formats, parses and shifts dates for the app. Most helpers build a fresh SimpleDateFormat from
 * one of the static pattern strings and use the device's default time zone and locale, while a few
 * pin a zone (Asia/Shanghai, GMT) or a locale. Offsets from now are applied with Calendar.add, and
 * differences come from millisecond subtraction. Several helpers work on strings directly, by
 * splitting on "-" or by digit arithmetic. No state is shared beyond the pattern constants, and
 * getDayResult4SubTime, getMonthIndexByDate and getWeekIndexByDate reuse the second-difference and
 * short-date parsing helpers.
 */
package com.brabevel.util;

import android.text.TextUtils;

import com.brabevel.util.log.TopLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

/**
 * 日期时间基类封装
 */
public class GDateUtil {

    /**
     * Patterns shared by the formatting and parsing helpers. Each call wraps one in a new
     * SimpleDateFormat, so no formatter instance is shared between threads; SimpleDateFormat
     * itself is not thread-safe.
     */
    private static String dateFormatStr = "yyyy-MM-dd HH:mm:ss";
    private static String dateFormatStrWithoutSec = "yyyy-MM-dd HH:mm";
    private static String dateFormatStrWithZhUnitNoSec = "yyyy年MM月dd日 HH:mm";
    private static String timeFormatStr = "HH:mm:ss";
    private static String shortDateFormatStr = "yyyy-MM-dd";
    private static String shortDateFormatStrPoint = "yyyy.MM.dd";
    private static String shortTimeFormatStr = "yyyyMMddHHmmss";
    private static String monthDateFormatStr = "yyyy年MM月";
    private static String shortDateFormatStrWithZhUnit = "yyyy年MM月dd日";
    /**
     * Alias of the dotted pattern, used by the two "Simple" helpers.
     */
    private static String dateFormatSimple = shortDateFormatStrPoint;

    /**
     * 时间格式:yyyy.MM.dd
     *
     * @return 日期字符串
     */
    public static String getDateFormatSimple() {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatSimple);
        return sdf.format(new Date());
    }

    /**
     * 时间格式:yyyy.MM.dd
     *
     * @return 日期字符串
     */
    public static String getDateStrSimpleFormat(Date d) {
        SimpleDateFormat simpe = new SimpleDateFormat(dateFormatSimple);
        return simpe.format(d);
    }

    /**
     * 时间格式:yyyy-MM-dd HH:mm:ss
     *
     * @return 日期字符串
     */
    public static String getDateStr(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatStr);
        return sdf.format(d);
    }

    /**
     * 日期转字符串，格式【yyyy-MM-dd HH:mm】
     *
     * @return
     */
    public static String getDateStrWithoutSecond(Date d) {
        return new SimpleDateFormat(dateFormatStrWithoutSec).format(d);
    }

    /**
     * 日期转字符串，格式【yyyy年MM月dd日 HH:mm】
     *
     * @return
     */
    public static String getDateStrWithZhUnitNoSecond(Date d) {
        return new SimpleDateFormat(dateFormatStrWithZhUnitNoSec).format(d);
    }

    /**
     * 时间格式:HH:mm:ss
     *
     * @return 日期字符串
     */
    public static String getOnlyTimeStr(Date d) {
        // Unlike the other formatters, this one fixes the zone to Asia/Shanghai, so the result is
        // the same wall-clock time whatever the device's zone, e.g. an instant at 00:30 UTC prints
        // as 08:30:00.
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormatStr, Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(d);
    }

    /**
     * 时间格式:yyyy-MM-dd
     *
     * @return 日期字符串
     */
    public static String getShortDateStr(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat(shortDateFormatStr);
        return sdf.format(d);
    }

    /**
     * 时间格式:yyyy年MM月dd日
     *
     * @return 日期字符串
     */
    public static String getShortDateStrWithZhUnit(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat(shortDateFormatStrWithZhUnit);
        return sdf.format(d);
    }

    /**
     * 时间格式:dd日
     *
     * @return 日期字符串
     */
    public static String getDayStr(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd日");
        return sdf.format(d);
    }

    /**
     * 时间格式:yyyy年MM月
     *
     * @return 日期字符串
     */
    public static String getMonthStr(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat(monthDateFormatStr);
        return sdf.format(d);
    }

    /**
     * 获得相对当前日期dayIndex的过去或未来某天的日期
     *
     * @param dayIndex
     * @return
     */
    public static Date getDateByDayIndex(int dayIndex) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(new Date());
        // Calendar.add rolls over month and year boundaries, e.g. adding -1 on the 1st of March
        // gives the last day of February.
        gc.add(Calendar.DATE, dayIndex);
        return gc.getTime();
    }

    /**
     * 获得相对当前日期monthIndex的过去或未来某个月的日期
     *
     * @param monthIndex
     * @return
     */
    public static Date getDateByMonthIndex(int monthIndex) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(new Date());
        // Adding months clamps the day to the target month's length, e.g. from 31 January adding 1
        // gives 28 or 29 February.
        gc.add(Calendar.MONTH, monthIndex);
        return gc.getTime();
    }

    /**
     * 获得相对指定日期index天的日期，date为空时返回null
     *
     * @param date
     * @param index
     * @return
     */
    public static Date getDateBySpecialDateAndIndex(Date date, int index) {
        if (date != null) {
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(date);
            gc.add(Calendar.DATE, index);
            return gc.getTime();
        } else {
            return null;
        }
    }

    /**
     * 获得相对当前日期偏移后的日期字符串yyyy-MM-dd
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static String getDateStr(int year, int month, int day) {
        Date nowTime = new Date(); //获取当前时间点
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowTime);
        // The three adds run in the order year, month, day, and that order matters at month ends:
        // from 31 January 2016 with year 0, month 1 and day 1, the month step first clamps to 29
        // February and the day step then gives 1 March.
        calendar.add(Calendar.YEAR, year); //这里year是int类型，大于0或小于0，eg -1；month是int，eg [11,0]
        calendar.add(Calendar.MONTH, month); // 这里month是int，eg [11,0] 可直接计算下一年份的几月份
        calendar.add(Calendar.DAY_OF_YEAR, day); //这里是int
        Date addMonthOfDate = calendar.getTime();// 将此时的日历点转为date格式

        return new SimpleDateFormat(shortDateFormatStr).format(addMonthOfDate);
    }

    /**
     * <br/>方 法 名：getDateFromStr
     * <br/>方法描述：根据日期字符串返回日期，如  data = 2014-01-01 00:00:00
     *
     * @param data 字符串
     * @return
     * @throws
     */
    public static Date getDateFromStr(String data) throws ParseException {
        // Parses from the start of the text; a string that does not match the whole pattern from
        // its beginning throws ParseException, e.g. "2014-01-01" without a time part fails.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatStr);
        return sdf.parse(data);
    }

    /**
     * 获取当前的短格式字符串
     *
     * @return
     */
    public static String getCurShortDateStr() {
        return new SimpleDateFormat(shortDateFormatStr).format(new Date());
    }

    /**
     * 通用的是否过时校验方法
     *
     * @param saveTime           起始时间
     * @param offsetAfter         多少秒后过期
     * @return
     * @throws
     */
    public static Boolean checkExpired(Date saveTime, int offsetAfter) {
        // Expiry is saveTime plus offsetAfter seconds, and the result is true only when that
        // moment is strictly earlier than now. Example: saved at 10:00:00 with 60 expires at
        // 10:01:00, so at 10:01:01 the method returns true.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(saveTime);
        gc.add(Calendar.SECOND, offsetAfter);
        Date expireTime = gc.getTime();//过期时间
        Date curTime = new Date();//当前时间

        return expireTime.getTime() < curTime.getTime();
    }

    /**
     * 计算2个时间差，返回秒为单位
     */
    public static Integer getSecondResult4SubTime(Date startTime, Date endTime) {
        // The millisecond difference is divided with integer division, which truncates toward
        // zero: 90999 ms gives 90 and -1500 ms gives -1. The result is negative when endTime is
        // before startTime, and the int cast keeps it exact only within the int range, about 68
        // years.
        long days = (endTime.getTime() - startTime.getTime()) / 1000;//单位：秒
        return (int) days;
    }

    /**
     * 计算2个时间差，返回天为单位
     */
    public static Integer getDayResult4SubTime(Date cmpTime) {
        // Measures from now to cmpTime, so future dates are positive. Whole days are cut toward
        // zero: 36 hours ahead is 129600 s, which gives 1, and 36 hours back gives -1.
        long day = getSecondResult4SubTime(new Date(), cmpTime) / 60 / 60 / 24;//单位：天

        return (int) day;
    }

    /**
     * <br/>方 法 名：getFutureDate
     * <br/>方法描述：根据指定秒，获得对应时间精度的未来时间
     *
     * @param seconds 秒
     * @return
     * @throws
     */
    public static Date getFutureDate(int seconds) {
        // A negative value gives a time in the past; DateUtils.addSeconds returns a new Date.
        return DateUtils.addSeconds(new Date(), seconds);
    }

    /**
     * 获取当前时间戳
     */
    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();//获取当前时间戳, 单位：毫秒序
    }

    /**
     * 获取当前的日期标准字符串格式，【yyyy-MM-dd】
     *
     * @return
     */
    public static String getCurStandardShortDate() {
        return new SimpleDateFormat(shortDateFormatStr).format(new Date());
    }

    /**
     * 获取当前月份索引(1~12)
     *
     * @return
     */
    public static int getCurMonthIndex() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0), hence the +1.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取当前周索引(1~53)
     *
     * @return
     */
    public static int getCurWeekIndex() {
        //周一为第一天（周日为最后一天）
        Calendar cal = Calendar.getInstance();
        // WEEK_OF_YEAR follows the default locale's first day of the week and its minimal days in
        // the first week.
        int curWeekIndex = cal.get(Calendar.WEEK_OF_YEAR);
        // When the locale starts weeks on Sunday and today is Sunday (DAY_OF_WEEK 1), the index is
        // lowered by one so that Sunday counts with the preceding Monday-to-Saturday days. Week 1
        // is left alone, so the index never drops to 0.
        if (curWeekIndex > 1) {
            int date = cal.get(Calendar.DAY_OF_WEEK);
            if (date == 1 && cal.getFirstDayOfWeek() == Calendar.SUNDAY) {
                curWeekIndex = curWeekIndex - 1;
            }
        }

        return curWeekIndex;
    }

    /**
     * Parses "yyyy-MM-dd" text. DateFormat.parse ignores any trailing text after the date, and a
     * non-matching start throws ParseException.
     */
    public static Date getDateFromShortDateStr(String data) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(shortDateFormatStr);
        return sdf.parse(data);
    }

    /**
     * Same as above for the dotted form, e.g. "2017.12.24".
     */
    public static Date getDateFromShortDateStrPoint(String data) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(shortDateFormatStrPoint);
        return sdf.parse(data);
    }

    /**
     * 根据日期返回月索引(1~12)
     *
     * @param data 需要传入“yyyy-MM-dd”
     * @return
     * @throws
     */
    public static int getMonthIndexByDate(String data) throws Exception {
        // The parse step throws ParseException when the text is not in yyyy-MM-dd form.
        Date targetDate = getDateFromShortDateStr(data);
        Calendar cal = Calendar.getInstance();
        cal.setTime(targetDate);
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * Week index of a given yyyy-MM-dd date, with the same Sunday adjustment as getCurWeekIndex.
     */
    public static int getWeekIndexByDate(String data) throws Exception {
        Date targetDate = getDateFromShortDateStr(data);
        Calendar cal = Calendar.getInstance();
        cal.setTime(targetDate);
        int weekIndex = cal.get(Calendar.WEEK_OF_YEAR);
        if (weekIndex > 1) {
            int date = cal.get(Calendar.DAY_OF_WEEK);
            if (date == 1 && cal.getFirstDayOfWeek() == Calendar.SUNDAY) {
                weekIndex = weekIndex - 1;
            }
        }

        return weekIndex;
    }

    /**
     * 返回dateFormatStr格式的日期
     *
     * @param intTime
     * @return
     */
    public static String getDateTimeStrByTimeStamp(long intTime) {
        // The timestamp is milliseconds since the epoch, formatted in the default time zone, e.g.
        // 0 in a UTC+8 zone gives 1970-01-01 08:00:00.
        Date date = new Date(intTime);
        SimpleDateFormat simple = new SimpleDateFormat(dateFormatStr);
        return simple.format(date);
    }

    /**
     * 返回yyyy-MM-dd格式的日期
     *
     * @param intTime
     * @return
     */
    public static String getDateStrByTimeStamp(long intTime) {
        Date date = new Date(intTime);
        SimpleDateFormat simple = new SimpleDateFormat(shortDateFormatStr);
        return simple.format(date);
    }

    /**
     * 按照英语标准格式，将时间文本按指定格式解析为日期，解析失败返回null
     *
     * @param longTime
     * @return
     */
    public static Date stringToDateInEnglish(String longTime, String paramFormat) {
        // Empty or null text returns null before the formatter is built. An invalid paramFormat
        // still throws IllegalArgumentException from the constructor, since the constructor is
        // outside the try.
        if (TextUtils.isEmpty(longTime)) {
            return null;
        }
        // Locale.ENGLISH lets month and weekday names such as "Jan" or "Mon" parse whatever the
        // device language. Any parse failure is swallowed and null is returned.
        SimpleDateFormat sdf = new SimpleDateFormat(paramFormat, Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf.parse(longTime);
            return date;
        } catch (Exception e) {

        }
        return date;
    }

    /**
     * 比较time字符串1和time字符串2
     */
    public static boolean compareTime(String str1, String str2) {
        // Returns true only when both strings parse and str1 is strictly earlier; equal times or a
        // parse failure give false.
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatStr);
        try {
            Date date1 = sdf.parse(str1);
            Date date2 = sdf.parse(str2);

            result = date1.before(date2);
        }catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Splits on "-" and keeps the parts in order, so "2017-12-24" gives "2017年12月24日" with its
     * zero padding as given. Fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    public static String getDateWithCnByDateStr(String data) {
        // 返回时间格式：xxxx年xx月xx日

        String[] temDate = data.split("-");

        return String.format("%s年%s月%s日", temDate[0], temDate[1], temDate[2]);
    }


    /**
     * 返回时间格式：MM.dd
     *
     * @param data
     * @return
     */
    public static String getMonthWithDayByDateStr(String data) {

        // Keeps the second and third parts, e.g. "2017-12-24" gives "12.24".
        String[] temDate = data.split("-");

        return String.format("%s.%s", temDate[1], temDate[2]);
    }

    /**
     * @return 返回UTC时间
     */
    public static String getUTCTime() {
        final Date currentTime = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The zone is GMT and 'Z' is a quoted literal, so the text is UTC with milliseconds, e.g.
        // 2017-12-24T02:05:09.123Z.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(currentTime);
    }

    /**
     * 获得当前日期8位值
     * 例如：2017年12月24日，值为20171224
     * isAfterFirstDay为true时只保留年份，值为20170000
     *
     * @return
     */
    public static int getCurrentDateValue(boolean isAfterFirstDay) {
        int result = 0;

        Date nowTime = new Date(); //获取当前时间点
        // yyyyMMdd packs the date into eight digits, so 24 December 2017 gives 20171224. With
        // isAfterFirstDay, the month and day digits are replaced by 0000, giving 20170000.
        SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd");//时间格式化
        String curTime = spf.format(nowTime);
        if (isAfterFirstDay){
            curTime = curTime.substring(0, 4);
            curTime += "0000";
        }
        try {
            result = Integer.parseInt(curTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获得当前月日-月份+日期
     * 例如：6月25日，值为625
     *
     * @return
     */
    public static int getMonthAndDayValue() {
        Date nowTime = new Date(); //获取当前时间点
        SimpleDateFormat spf = new SimpleDateFormat("MMdd");//时间格式化
        // Integer.parseInt drops the leading zero of a one-digit month, so "0625" becomes 625
        // while "1125" stays 1125.
        String curTime = spf.format(nowTime);//一位月份的话格式化后为【625】，2位月份为【1125】
        int result= 0;
        try {
            result = Integer.parseInt(curTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获得当前年份起始值加上偏移后的[yyyy.MM.dd]格式字符串
     * 例如：值为20171224，返回2017.12.24
     *
     * @return
     */
    public static String getDateStrForFavouriteWord(int dayOffset) {

        // Plain integer addition to the yyyy0000 value, so dayOffset is added as MMdd digits: 1224
        // in 2017 gives 20171224 and then "2017.12.24". The substring calls need an eight-digit
        // sum.
        String dateStr = String.valueOf(dayOffset + GDateUtil.getCurrentDateValue(true));

        return dateStr.substring(0, 4) + "." + dateStr.substring(4, 6) + "." + dateStr.substring(6, 8);
    }

    /**
     * @param date1
     * @param date2
     * @param diff  分隔符
     * @return
     * @description:获得时间date1 到时间date2之间相差的天数
     */
    public static int getIntervalDaysCount(String date1,
                                           String date2, String diff) {

        // result starts at Integer.MAX_VALUE, which is returned when either string has fewer than
        // three parts; Integer.MIN_VALUE marks a part that is not a number.
        long quot = 0;
        int result = Integer.MAX_VALUE;
        try {
            // diff is a regular expression for String.split, so a dot separator has to be passed
            // as "\\.".
            String[] temStrings1 = date1.split(diff);
            String[] temStrings2 = date2.split(diff);
            Integer itemOneYear = Integer.valueOf(temStrings1[0]);
            Integer itemOneMonth = Integer.valueOf(temStrings1[1]);
            Integer itemOneDay = Integer.valueOf(temStrings1[2]);

            Integer itemtwoYear = Integer.valueOf(temStrings2[0]);
            Integer itemtwoMonth = Integer.valueOf(temStrings2[1]);
            Integer itemtwoDay = Integer.valueOf(temStrings2[2]);

            // GregorianCalendar months are zero-based, hence the -1. Both calendars take midnight
            // in the default zone.
            Calendar ca1 = new GregorianCalendar(itemOneYear.intValue(), itemOneMonth.intValue() - 1,itemOneDay.intValue());
            Calendar ca2 = new GregorianCalendar(itemtwoYear.intValue(), itemtwoMonth.intValue() - 1,itemtwoDay.intValue());
            long time1 = ca1.getTimeInMillis();
            long time2 = ca2.getTimeInMillis();

            quot = time1 - time2;
            // The sign is date1 minus date2. Rounding absorbs a 23- or 25-hour day from a
            // daylight-saving change, e.g. "2017-03-01" and "2017-02-28" with "-" give 1.
            result = (int) Math.round(quot / (1000.0 * 60 * 60 * 24));
        } catch (IndexOutOfBoundsException e) {
            TopLog.i("数组越界，请检查入参格式和合法性");
            e.printStackTrace();

            return result;
        } catch (NumberFormatException e) {
            TopLog.i("传入的是什么卵子日期！！！检查入参格式和合法性");
            e.printStackTrace();
            result = Integer.MIN_VALUE;

            return result;
        }

        return result;
    }
/**************关于时间的函数方法到此结束**************/
}
