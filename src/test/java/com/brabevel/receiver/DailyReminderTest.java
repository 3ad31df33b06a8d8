/*
 * Drives the learning reminder end to end. The saved user config turns the reminder on at 20:30,
 * and TAlarm schedules an AlarmManager alarm for it. The alarm's saved intent is handed straight
 * to AlarmBroadcastReceiver, which posts the notification. Turning the setting off and
 * rescheduling leaves no alarm. Each save comes before the uploadAlarm call that is expected to
 * reflect it.
 */
package com.brabevel.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brabevel.AppDriver;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.view.TAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The daily reminder: TAlarm sets the alarm at the user's reminder time; when it rings the receiver notifies. */
@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {

    @Test
    public void theReminderAlarmRingsAsANotificationAndIsCancelledWhenTurnedOff() {
        AppDriver.start();
        Application app = AppDriver.app();
        UserConfigInfo config = SUserCacheDataManager.getInstance().getUserConfigInfo();
        // The switch and the time are set on one config object and saved together. The scheduled
        // alarm is checked against this 20:30.
        config.setLearningRemindModel(true);
        config.setLearningRemindTime("20:30");
        SUserCacheDataManager.getInstance().saveUserConfigInfo(config);

        // as the reminder screens do once the user's settings are saved
        new TAlarm(app).uploadAlarm();

        // The shadow only records alarms. getNextScheduledAlarm gives null when none is set, which
        // the final assertion relies on.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // Only hour and minute are compared, so a trigger at 20:30 today or tomorrow both pass.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // The PendingIntent is unwrapped to the intent it carries, and the receiver is called
        // directly, as the system would do when the alarm fires.
        Intent ring = shadowOf(alarm.operation).getSavedIntent();
        new AlarmBroadcastReceiver().onReceive(app, ring);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 1; if it were posted under any other id, shown would
        // be null.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertNotNull(shown);
        assertEquals("开始拓词了", shadowOf(shown).getContentTitle().toString());

        // The same config object is reused, so only the switch changes while the time stays 20:30.
        // Rescheduling must then drop the earlier alarm.
        config.setLearningRemindModel(false);
        SUserCacheDataManager.getInstance().saveUserConfigInfo(config);
        new TAlarm(app).uploadAlarm();
        assertNull(alarms.getNextScheduledAlarm());
    }
}
