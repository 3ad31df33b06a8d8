/*
 * Turns a date range into month pages of a seven-column grid. On the first show(), buildDays
 * parses the three date strings and asks getCalendarBean for every day of every month from the
 * start month to the end month. It pads each month with leading nulls and caches the month lists
 * by month key. After that, show, preMonth and laterMonth only copy one cached month into the
 * adapter's data through refresh. showMonth is the only moving state, and it is kept between
 * startMonth and endMonth.
 */
package com.brabevel.adapter;

import com.brabevel.base.BaseRecyclerViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历Adapter：按月显示开始日期到结束日期之间的日子（7列，周日在第一列，1号之前用null占位），
 * 可切换上一月、下一月。日期格式为 yyyy-M-d（补零或不补零均可）。
 * 全部日子在第一次show()时按日期先后依次由getCalendarBean生成。
 */
public abstract class BaseCalendarAdapter<T> extends BaseRecyclerViewAdapter<T> {

    private final String startDate;
    private final String endDate;
    private final String nowDate;
    /**
     * key为年*12+月(0起)
     */
    private final Map<Integer, List<T>> monthDays = new LinkedHashMap<>();
    private int startMonth;
    private int endMonth;
    private int showMonth;

    /**
     * 从nowDate到endDate
     */
    public BaseCalendarAdapter(String nowDate, String endDate) {
        this(nowDate, endDate, nowDate);
    }

    public BaseCalendarAdapter(String startDate, String endDate, String nowDate) {
        super(new ArrayList<T>());
        this.startDate = startDate;
        this.endDate = endDate;
        this.nowDate = nowDate;
    }

    /**
     * 生成某一天的数据，month从1开始
     */
    public abstract T getCalendarBean(int year, int month, int dayOfMonth);

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNowDate() {
        return nowDate;
    }

    /**
     * Null or unparsable text gives null, which buildDays treats as a missing date and compareTo
     * reports as -2.
     */
    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 比较两个日期：date2晚于date1返回1，相同返回0，早于返回-1；任一日期无法解析返回-2
     */
    public int compareTo(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        if (d1 == null || d2 == null) {
            return -2;
        }
        // signum reduces Date.compareTo to -1, 0 or 1.
        return Integer.signum(d2.compareTo(d1));
    }

    private static int monthKey(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    private void buildDays() {
        monthDays.clear();
        Date start = parse(startDate);
        Date now = parse(nowDate);
        Date end = parse(endDate);
        // With no start date, the start falls back to nowDate, or to today if nowDate is also
        // missing. With no end date, or one before the start, the end becomes nowDate if that is
        // not before the start, otherwise the start itself. Either way the range always holds at
        // least one month.
        if (start == null) {
            start = now != null ? now : new Date();
        }
        if (end == null || end.before(start)) {
            end = now != null && !now.before(start) ? now : start;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        startMonth = monthKey(calendar);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        endMonth = monthKey(endCalendar);

        // Whole months are generated, including the days before the start date and after the end
        // date in the first and last months; any marking of those days is up to getCalendarBean.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int key = startMonth; key <= endMonth; key++) {
            List<T> days = new ArrayList<>();
            // Leading blanks put day 1 in its weekday column. DAY_OF_WEEK counts from SUNDAY = 1,
            // so a month that starts on a Wednesday (4) gets three nulls.
            int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            for (int i = 0; i < firstWeekDay; i++) {
                days.add(null);
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= maxDay; d++) {
                days.add(getCalendarBean(year, month, d));
            }
            monthDays.put(key, days);
            // Because the calendar sits on day 1, adding a month lands on the next month's first
            // day, which the next pass needs for its weekday offset.
            calendar.add(Calendar.MONTH, 1);
        }

        Calendar nowCalendar = Calendar.getInstance();
        if (now != null) {
            nowCalendar.setTime(now);
        }
        // Shows the month of nowDate, or of today if nowDate does not parse, clamped into the
        // range: a date before the start shows the first month, and one after the end shows the
        // last.
        showMonth = Math.max(startMonth, Math.min(endMonth, monthKey(nowCalendar)));
    }

    /**
     * 显示当前日期所在的月份（不在范围内时显示最近的一个月）
     */
    public void show() {
        // Days are built on the first show() and not in the constructor, so getCalendarBean runs
        // on a fully constructed subclass; later calls reuse the cache.
        if (monthDays.isEmpty()) {
            buildDays();
        }
        // refresh copies the cached month into the adapter's own list, so edits made through the
        // adapter never change the cache.
        refresh(monthDays.get(showMonth));
    }

    public boolean havePre() {
        return showMonth > startMonth;
    }

    public boolean haveNext() {
        return showMonth < endMonth;
    }

    public void preMonth() {
        if (havePre()) {
            showMonth--;
            show();
        }
    }

    public void laterMonth() {
        if (haveNext()) {
            showMonth++;
            show();
        }
    }

    /**
     * 当前显示的年月，如 2020年3月
     */
    public String getDateTime() {
        // For example, key 24242 gives 24242/12 = 2020 and 24242%12+1 = 3, which prints as
        // 2020年3月.
        return (showMonth / 12) + "年" + (showMonth % 12 + 1) + "月";
    }
}
