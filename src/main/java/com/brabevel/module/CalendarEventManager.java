/*
 * Manages one daily study reminder in the system calendar, found by its fixed title. Each public
 * operation first checks the calendar permission it needs; on API levels below 23 that check
 * always passes. setCalendar calls deleteCalendar first, so repeated calls leave one event. The
 * new event lasts thirty minutes and repeats through RRULE_DAILY. haveCalendar counts events with
 * the title that are not marked deleted.
 */
package com.brabevel.module;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.CalendarContract;

import com.brabevel.bean.calendar.CalendarEvent;
import com.brabevel.util.CalendarProviderManager;
import com.brabevel.util.log.TopLog;

/**
 * 日历每日学习提醒：在系统日历中添加、查询、删除一条每天重复的学习日程（按标题识别）
 */
public class CalendarEventManager {

    /**
     * The title is the only key for the query and the delete, so events created under a different
     * title are not found or removed.
     */
    private static final String EVENT_TITLE = "每日背单词提醒";
    private static final String EVENT_DESCRIPTION = "今天的单词还没背，打开App完成今日学习任务吧";
    // 日程时长：30分钟
    private static final long EVENT_DURATION = 30 * 60 * 1000L;
    // 日程开始时提醒
    private static final int ADVANCE_MINUTES = 0;
    private static final String RRULE_DAILY = "FREQ=DAILY;INTERVAL=1";

    private CalendarEventManager() {

    }

    public static CalendarEventManager getInstance() {
        return CalendarEventManager.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final CalendarEventManager INSTANCE = new CalendarEventManager();
    }

    private boolean hasPermission(Context context, String permission) {
        // Before API 23 the check returns true without asking the system.
        return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 系统日历中是否已有学习提醒日程；没有读日历权限时返回false
     */
    public boolean haveCalendar(Context context) {
        if (context == null || !hasPermission(context, Manifest.permission.READ_CALENDAR)) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events._ID},
                    CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DELETED + " = 0",
                    new String[]{EVENT_TITLE}, null);
            // Only the _ID column is fetched, since only the row count is needed.
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            TopLog.e("查询日历日程失败:" + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 设置每天time时刻的学习提醒日程（先删除原有的），成功返回true
     */
    public boolean setCalendar(Context context, long time) {
        if (context == null || !hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
            return false;
        }
        // The result of the delete is ignored; the new event is added even if the delete failed.
        deleteCalendar(context);
        // time is in milliseconds, so a start of 09:00 ends at 09:30 after adding EVENT_DURATION.
        CalendarEvent event = new CalendarEvent(EVENT_TITLE, EVENT_DESCRIPTION, "",
                time, time + EVENT_DURATION, ADVANCE_MINUTES, RRULE_DAILY);
        try {
            // Only a return value of 0 counts as success; any other value or an exception gives
            // false.
            return CalendarProviderManager.addCalendarEvent(context, event) == 0;
        } catch (Exception e) {
            TopLog.e("添加日历日程失败:" + e.getMessage());
            return false;
        }
    }

    /**
     * 删除学习提醒日程，成功（或本来就没有）返回true
     */
    public boolean deleteCalendar(Context context) {
        if (context == null || !hasPermission(context, Manifest.permission.WRITE_CALENDAR)) {
            return false;
        }
        try {
            // Unlike the query, this filter does not check DELETED, and true is returned whether
            // or not any rows matched.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ?", new String[]{EVENT_TITLE});
            return true;
        } catch (Exception e) {
            TopLog.e("删除日历日程失败:" + e.getMessage());
            return false;
        }
    }
}
