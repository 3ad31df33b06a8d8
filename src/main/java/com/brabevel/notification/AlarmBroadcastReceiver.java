/*
 * Handles two broadcasts. On the alarm's ACTION_NOTIFY it posts the study reminder and schedules
 * the next day's alarm. On boot completion it only reschedules, because AlarmManager alarms are
 * cleared by a reboot.
 */
package com.brabevel.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmBroadcastReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		String act = intent.getAction();
		if(act!=null){
			if(act.equals(TNotify.ACTION_NOTIFY)){
				TNotify.getInstance().showNofitication(context);
				new TAlarm(context).repeatAlarm();
			}
			else if(act.equals(Intent.ACTION_BOOT_COMPLETED)){
				new TAlarm(context).repeatAlarm();
			}
		}
	}

}
