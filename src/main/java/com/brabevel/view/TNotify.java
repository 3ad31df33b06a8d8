/*
 * Shows the study reminder notification, which opens LaunchActivity when tapped, and defines the
 * broadcast action that TAlarm schedules. A single lazily created instance is shared through
 * getInstance.
 */
package com.brabevel.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brabevel.LaunchActivity;

public class TNotify {

    /**
     * Action string set on the alarm intents built in TAlarm.
     */
    public final static String ACTION_NOTIFY = "com.brabevel.selfnofity";

    private static TNotify instance;

    public static TNotify getInstance() {
        if (instance == null) {
            instance = new TNotify();
        }
        return instance;
    }

    private TNotify() {
    }

    public void showNofitication(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "com.brabevel.alarm";

        // Notification channels exist only from Android 8.0 (API 26); on older versions
        // NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "towords_notice";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // Removes sound from the channel, which on API 26 and later decides the sound rather
            // than the builder's defaults.
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, LaunchActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, channelId).setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("开始拓词了")
                .setContentText("约定的时间到了，开始拓词吧")
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent).build();
        // Fixed id 1, so each call replaces the previous reminder instead of adding another.
        manager.notify(1, notification);
    }

}
