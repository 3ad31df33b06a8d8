/*
 * Handles two actions: the TNotify alarm shows the reminder notification, and boot completion
 * reschedules through TAlarm. Any other action is ignored.
 */
package com.brabevel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brabevel.view.TAlarm;
import com.brabevel.view.TNotify;

/**
 * 每日学习提醒：TAlarm设置的闹钟到时弹出通知；开机后按用户设置重新设置闹钟（闹钟不会在重启后保留）
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TNotify.ACTION_NOTIFY.equals(action)) {
            TNotify.getInstance().showNofitication(context);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            new TAlarm(context).uploadAlarm();
        }
    }
}
