/*
 * Builds a 42-cell month grid (six rows of seven) for a GridView. The constructor turns a base
 * year and a month offset into a target year and month. getCalendar asks SpecialCalendar for that
 * month's length, its first weekday and the previous month's length, then getweek writes the day
 * numbers into dayNumber, padding the front with the previous month's last days and the back with
 * the next month's first days. getView colours each cell, marks current-month days whose number is
 * in datelist, and uses col_5f5f64 for months before the system month. The system date read in the
 * constructor is shared by getweek, to find today's cell, and by getView.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.view.calendar.LunarCalendar;
import com.brabevel.view.calendar.SpecialCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    private boolean isLeapyear = false;  //是否为闰年
    private int daysOfMonth = 0;      //某月的天数
    private int dayOfWeek = 0;        //某月第一天是星期几
    private int lastDaysOfMonth = 0;  //上一个月的总天数
    private String[] dayNumber = new String[42];  //一个gridview中的日期存入此数组中(42=7 X 6) 
    private SpecialCalendar sc = null;
    private LunarCalendar lc = null;
    private Resources res = null;
    private Drawable drawable = null;
    private String currentYear = "";
    private String currentMonth = "";
    private String currentDay = "";
    /**
     * The pattern has no zero padding, so the split parts compare equal to String.valueOf(month)
     * and String.valueOf(day); for example, month 3 gives "3", not "03".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
    /**
     * Stays -1 unless the shown month contains today, and getView then treats every current-month
     * cell as coming after today.
     */
    private int currentFlag = -1;     //用于标记当天
    private int[] schDateTagFlag = null;

    private String showYear = "";
    private String showMonth = "";
    private String showDate = "";
    private String animalsYear = "";
    private String leapMonth = "";
    private String cyclical = "";
    //系统当前时间
    private String sysDate = "";
    private String sys_year = "";
    private String sys_month = "";
    private String sys_day = "";
    /**
     * Holds day-of-month strings that isCard matches against a cell's text, such as "5".
     */
    public List<String> datelist;

    private Context context;

    public CalendarAdapter() {

        // The system date is read once per adapter, so a date change while the adapter lives is
        // not seen.
        sysDate = sdf.format(new Date());
        sys_year = sysDate.split("-")[0];
        sys_month = sysDate.split("-")[1];
        sys_day = sysDate.split("-")[2];

    }

    public CalendarAdapter(Context context, Resources rs, int year_c, int jumpMonth, int day_c, List<String> datelist) {
        this();
        this.context = context;
        sc = new SpecialCalendar();
        lc = new LunarCalendar();
        this.res = rs;
        this.datelist = datelist;

        // jumpMonth counts months, with 1 meaning January of year_c. For example, 14 gives
        // year_c+1, month 2, and 12 takes the %12==0 branch to give year_c, month 12 instead of
        // month 0. Zero or negative values use Java's truncating / and %: 0 gives year_c-1, month
        // 12; -3 gives year_c-1, month 9; -12 gives year_c-2, month 12.
        int stepYear;
        int stepMonth = 12;
        if (jumpMonth > 0) {
            if (jumpMonth % 12 == 0) {
                stepYear = year_c + jumpMonth / 12 - 1;
            } else {
                stepYear = year_c + jumpMonth / 12;
                stepMonth = jumpMonth % 12;
            }
        } else {
            stepYear = year_c - 1 + jumpMonth / 12;
            stepMonth = 12 + jumpMonth % 12;
        }

        currentYear = String.valueOf(stepYear);  //得到当前的年份
        currentMonth = String.valueOf(stepMonth);  //得到本月 （jumpMonth为滑动的次数，每滑动一次就增加一月或减一月）
        currentDay = String.valueOf(day_c);  //得到当前日期是哪天
        // The values go through strings and back to ints because the string fields are also read
        // by getView.
        getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay));
    }

    @Override
    public int getCount() {
        // The count is always 42, whatever the month's length; cells outside the month hold
        // neighbouring-month numbers.
        return dayNumber.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
        }
        TextView tvtext = (TextView) convertView.findViewById(R.id.tvtext);
        ImageView img_select = (ImageView) convertView.findViewById(R.id.img_select);

        tvtext.setText(dayNumber[position]);
        img_select.setVisibility(View.GONE);
        //设置格子颜色
        tvtext.setTextColor(Color.GRAY);
          /* 本月的日期 */
        if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
            tvtext.setVisibility(View.VISIBLE);
            // Cells after today's index get col_b1b1b8, and today and earlier get col_5f5f64; with
            // currentFlag at -1, every cell takes col_b1b1b8 here.
            if (position > currentFlag) {
                tvtext.setTextColor(context.getResources().getColor(R.color.col_b1b1b8));
            } else {
                tvtext.setTextColor(context.getResources().getColor(R.color.col_5f5f64));
            }
            if (isCard(dayNumber[position])) {
                img_select.setVisibility(View.VISIBLE);
            }

            int thisYear = Integer.parseInt(currentYear);
            int thisMonth = Integer.parseInt(currentMonth);
            // sysYear holds the system year and sysMonth the system month.
            int sysYear = Integer.parseInt(sys_year);
            int sysMonth = Integer.parseInt(sys_month);

            // Overrides the colour for a whole month before the system month. For example, with
            // the system month at 5 of year Y, showing month 4 of Y turns every day col_5f5f64.
            if (thisYear < sysYear || (thisYear == sysYear && thisMonth < sysMonth)) {
                tvtext.setTextColor(context.getResources().getColor(R.color.col_5f5f64));
            }
        }

        return convertView;
    }

    //该日是否已打卡
    public boolean isCard(String time) {

        // Compares only the day-number text, so "5" matches whatever month it came from; getView
        // calls this only for current-month cells.
        if (datelist.contains(time)) {
            return true;
        } else {
            return false;
        }
    }

    //通过当前年月日得到 月的总天数 上个月总天数
    public void getCalendar(int year, int month, int day) {
        isLeapyear = sc.isLeapYear(year);              //是否为闰年
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);  //某月的总天数
        dayOfWeek = sc.getWeekdayOfMonth(year, month);      //某月第一天为星期几
        lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); //上一个月的总天数
        // Runs after the four fields above are set, because getweek reads dayOfWeek, daysOfMonth
        // and lastDaysOfMonth.
        getweek(year, month, day);

    }

    //将一个月中的每一天的值添加入数组dayNuber中
    private void getweek(int year, int month, int day) {
        int j = 1;
        for (int i = 0; i < dayNumber.length; i++) {
            // For example, with dayOfWeek 3, lastDaysOfMonth 30 and daysOfMonth 31, cells 0–2 get
            // 28, 29, 30, cells 3–33 get 1–31, and cells 34–41 get 1–8 from j.
            if (i < dayOfWeek) {  //前一个月
                int firstPrevMonthDay = lastDaysOfMonth - dayOfWeek + 1;
                dayNumber[i] = String.valueOf(firstPrevMonthDay + i);
            } else if (i < daysOfMonth + dayOfWeek) {   //本月
                String dayStr = String.valueOf(i - dayOfWeek + 1);   //得到的日期
                dayNumber[i] = String.valueOf(i - dayOfWeek + 1);
                //对于当前月才去标记当前日期
                if (sys_year.equals(String.valueOf(year)) && sys_month.equals(String.valueOf(month)) && sys_day.equals(dayStr)) {
                    currentFlag = i;
                }
                // These setters run once for each current-month cell with the same arguments, so
                // the end state is the same as a single call.
                setShowYear(String.valueOf(year));
                setShowMonth(String.valueOf(month));
                setShowDate(String.valueOf(day));
                setAnimalsYear(lc.animalsYear(year));
                // A leapMonth of 0 on lc becomes an empty string; any other value is stored as its
                // number.
                setLeapMonth(lc.leapMonth == 0 ? "" : String.valueOf(lc.leapMonth));
                setCyclical(lc.cyclical(year));
            } else {   //下一个月
                dayNumber[i] = String.valueOf(j);
                j++;
            }
        }
        String joinedDayNumbers = "";
        for (int i = 0; i < dayNumber.length; i++) {
            joinedDayNumbers = joinedDayNumbers + dayNumber[i] + ":";
        }
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    public void setShowMonth(String showMonth) {
        this.showMonth = showMonth;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setAnimalsYear(String animalsYear) {
        this.animalsYear = animalsYear;
    }

    public void setLeapMonth(String leapMonth) {
        this.leapMonth = leapMonth;
    }

    public void setCyclical(String cyclical) {
        this.cyclical = cyclical;
    }

}
