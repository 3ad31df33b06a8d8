/*
 * Calendar cell storing a dash-separated day string, from which getShowDay derives the
 * day-of-month label.
 */
package com.brabevel.bean.calendar;

public class BaseCalendarBean {
    /**
     * 标记日期
     */
    private String day;

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public BaseCalendarBean() {
    }

    public BaseCalendarBean(String day) {
        this.day = day;
    }

    /**
     * Uses getDay, so overrides apply; the third dash field loses one leading zero ("07" to "7");
     * null gives "", and fewer than three fields throws.
     */
    public String getShowDay(){
        String dayOfMonth = "";
        String day = getDay();
        if(day != null){
            dayOfMonth = day.split("-")[2];
        }
        if(!dayOfMonth.isEmpty() && (dayOfMonth.charAt(0) == '0')) {
            dayOfMonth = dayOfMonth.substring(1);
        }
        return dayOfMonth;
    }
}
