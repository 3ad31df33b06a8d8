/*
 * Maps a Gregorian year to its zodiac animal and its stem-branch name using arithmetic on the year
 * number. As a side effect, it stores that year's Chinese leap month in leapMonth, found by
 * walking ICU's ChineseCalendar month by month. leapMonth only reflects a year after one of the
 * two public methods has been called for it.
 */
package com.brabevel.view.calendar;

import android.icu.util.ChineseCalendar;

/**
 * 农历年的信息：生肖、干支纪年，以及 leapMonth（最近一次查询的农历年的闰月，0 表示没有闰月）
 */
public class LunarCalendar {

    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    // 农历纪年（EXTENDED_YEAR）与公历年份之差
    private static final int CHINESE_EPOCH_OFFSET = 2637;

    /**
     * Overwritten by every call to animalsYear or cyclical.
     */
    public int leapMonth = 0;

    /**
     * 生肖，如 2020 年为"鼠"
     */
    public String animalsYear(int year) {
        leapMonth = computeLeapMonth(year);
        // Year 4 is offset zero: for 2020, 2020 - 4 = 2016 and 2016 mod 12 = 0, which gives the
        // first animal.
        return ANIMALS[floorMod(year - 4, 12)];
    }

    /**
     * 干支纪年，如 2020 年为"庚子"
     */
    public String cyclical(int year) {
        leapMonth = computeLeapMonth(year);
        // The stem and branch cycles run independently. For 2020, 2016 mod 10 = 6 and 2016 mod 12
        // = 0, giving the seventh stem and the first branch.
        return GAN[floorMod(year - 4, 10)] + ZHI[floorMod(year - 4, 12)];
    }

    private static int floorMod(int a, int b) {
        // Gives a non-negative remainder even for years before 4: a = -3 gives 9 rather than -3.
        return ((a % b) + b) % b;
    }

    /**
     * 从该年正月初一起逐月查找闰月
     */
    private static int computeLeapMonth(int year) {
        ChineseCalendar cal = new ChineseCalendar();
        cal.clear();
        cal.set(ChineseCalendar.EXTENDED_YEAR, year + CHINESE_EPOCH_OFFSET);
        cal.set(ChineseCalendar.MONTH, 0);
        cal.set(ChineseCalendar.DATE, 1);
        cal.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        // Thirteen steps cover twelve regular months plus at most one leap month.
        for (int i = 0; i < 13; i++) {
            if (cal.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                // ICU gives a leap month the same MONTH as the month before it, so a leap month
                // following the 4th month returns 4.
                return cal.get(ChineseCalendar.MONTH) + 1;
            }
            cal.add(ChineseCalendar.MONTH, 1);
        }
        return 0;
    }
}
