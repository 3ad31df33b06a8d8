/*
 * Schedules and cancels the single daily reminder through AlarmManager. The alarm is a broadcast
 * PendingIntent aimed at AlarmBroadcastReceiver with action ACTION_NOTIFY. repeatAlarm reads the
 * saved "orderTime" as hour and minute, sets today's date to that time and hands it to openAlarm,
 * which pushes a time already past to the next day.
 */
package com.brabevel.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brabevel.util.Constants;
import com.brabevel.util.OfflineUtil;

import java.util.Date;

public class TAlarm {
	Context mContext;

	public TAlarm(Context c) {
		mContext = c;
	}

	public void openAlarm(Date alarmDate) {
		Intent intent = new Intent(mContext,AlarmBroadcastReceiver.class);
		intent.setAction(TNotify.ACTION_NOTIFY);
		// Request code 0 with the same intent and FLAG_CANCEL_CURRENT replaces any earlier pending
		// intent, so at most one reminder is scheduled.
		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager am;
		am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		Date date = new Date();
		//时间已过则推迟到明天同一时间
		if(alarmDate.getTime()<=date.getTime()){
			// 86400000 ms is 24 hours. Example: a target of 09:00 asked for at 10:30 fires at
			// 09:00 tomorrow.
			am.set(AlarmManager.RTC_WAKEUP, alarmDate.getTime()+86400000, pi);
		}else{
			am.set(AlarmManager.RTC_WAKEUP, alarmDate.getTime(), pi);
		}
	}

	public void closeAlarm() {
		Intent intent = new Intent(mContext,AlarmBroadcastReceiver.class);
		intent.setAction(TNotify.ACTION_NOTIFY);
		// The intent matches openAlarm's in component, action and request code 0, so this
		// PendingIntent equals the scheduled one and cancel removes it.
		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, intent,0);

		AlarmManager am;
		am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}
	
	public void repeatAlarm(){
		// The cookie is expected as "hour:minute". Example: "08:30" splits into "08" and "30",
		// giving an alarm at 08:30:00.
		String[] times = OfflineUtil.getCookie(mContext, "orderTime").split(":");
		Date futureDate = new Date();
		int hour;
		int min;
		try{
			hour = Integer.parseInt(times[0]);
			min = Integer.parseInt(times[1]);
			futureDate.setHours(hour);
			futureDate.setMinutes(min);
			futureDate.setSeconds(0);
			Constants.notifyTo = true;
		}catch(Exception e){
			futureDate.setHours(9);
			futureDate.setMinutes(0);
			futureDate.setSeconds(0);
			Constants.notifyTo = false;
		}
		this.openAlarm(futureDate);
	}
}
