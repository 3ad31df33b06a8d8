/*
 * Schedules or cancels a daily repeating wake-up alarm that broadcasts TNotify.ACTION_NOTIFY to
 * AlarmBroadcastReceiver, according to the user's reminder settings. uploadAlarm turns the
 * configured reminder time into today's timestamp and passes it to openAlarm, or calls closeAlarm
 * when reminders are off or the time is absent. Both helpers build equal PendingIntents (same
 * receiver, action and request code 0), which is what lets closeAlarm cancel the alarm openAlarm
 * set.
 */
package com.brabevel.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.receiver.AlarmBroadcastReceiver;

import java.util.Calendar;

public class TAlarm {
    private Context mContext;

    public TAlarm(Context context) {
        this.mContext = context;
    }

    /**
     * Sets the daily alarm at the reminder time ("H:mm") when the app reminder is on, else cancels it.
     */
    public void uploadAlarm(UserConfigInfo userConfigInfo) {
        if (userConfigInfo != null && userConfigInfo.isLearningRemindModel()
                && userConfigInfo.getLearningRemindTime() != null && userConfigInfo.getLearningRemindTime().contains(":")) {
            // For "7:30" this gives hour 7 and minute 30, so the calendar holds today at
            // 07:30:00.000; non-numeric parts make parseInt throw NumberFormatException.
            String[] times = userConfigInfo.getLearningRemindTime().split(":");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0].trim()));
            calendar.set(Calendar.MINUTE, Integer.parseInt(times[1].trim()));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            openAlarm(calendar.getTimeInMillis());
        } else {
            closeAlarm();
        }
    }

    public void uploadAlarm() {
        // Reads the cached config; a null result cancels the alarm.
        uploadAlarm(SUserCacheDataManager.getInstance().getUserConfigInfo());
    }

    private void openAlarm(long alarmTime) {
        Intent intent = new Intent(mContext, AlarmBroadcastReceiver.class);
        intent.setAction(TNotify.ACTION_NOTIFY);
        // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent and creates a fresh one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        long intervalTime = AlarmManager.INTERVAL_DAY;
        long selectTime = alarmTime;
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // 时间已过则从明天开始
        if (selectTime < nowTime) {
            // E.g. a 07:30 reminder set at 09:00 first fires at 07:30 the next day.
            selectTime += AlarmManager.INTERVAL_DAY;
        }
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Clearing the earlier alarm first leaves a single repeating schedule for this intent.
            alarmManager.cancel(pendingIntent);
            // RTC_WAKEUP fires on wall-clock time and wakes the device, then repeats every 24
            // hours.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, selectTime, intervalTime, pendingIntent);
        }
    }

    private void closeAlarm() {
        Intent intent = new Intent(mContext, AlarmBroadcastReceiver.class);
        intent.setAction(TNotify.ACTION_NOTIFY);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

}
