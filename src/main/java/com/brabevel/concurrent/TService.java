package com.brabevel.concurrent;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;

import com.brabevel.LaunchActivity;
import com.brabevel.R;
import com.brabevel.endurance.EnduranceData;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.OfflineUtil;

import java.util.Date;

public class TService extends Service {
	private final static String TAG = "TService";
	/**
	 * Static and assigned in onStart, so onDestroy depends on onStart having run at least once.
	 */
	public static NotificationManager notificationManager;
	public class LocalBinder extends Binder {
		public TService getService() {
			return TService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return false;
	}

	@Override
	public void onRebind(Intent intent) {
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Same id as the notify call in showNotification, so this removes that reminder.
		notificationManager.cancel(R.string.service_start);
		super.onDestroy();
	}

	private void showNotification() {
		String lanchTitle = "约定拓词";
		String title = "开始拓词了";
		String message = "约定的时间到了，开始拓词吧";

		// Only with an empty "orderTime" cookie can the ticker and message switch to the endurance
		// task; title always stays the default.
		if (OfflineUtil.getCookie(getApplicationContext(), "orderTime").length() == 0) {
			EnduranceData.loadLeveInfo();
			if (EnduranceData.isOn) {
				lanchTitle = "拓词任务";
				// The message is the task's minutes from getMaxTime for the currently loaded
				// level.
				message = "今日拓词任务" + EnduranceData.getMaxTime(EnduranceData.level)
						+ "分钟";
			}
		}
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		final Notification.Builder nb = new Notification.Builder(this).setLargeIcon(largeIcon).setTicker(lanchTitle).setWhen(System.currentTimeMillis());
		Intent intent = new Intent(this, LaunchActivity.class);
		intent.putExtra("FLG", 1);
		// Tapping the notification opens LaunchActivity with extra FLG set to 1.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
		nb.setAutoCancel(true);
		boolean isRun = ActivityUtil.isTopActivity(getApplicationContext());
		nb.setDefaults(Notification.DEFAULT_SOUND);
		// While the app is on top, neither the notification nor the next-day alarm is set.
		if (!isRun) {
			nb.setContentTitle(title);
			nb.setContentText(message);
			nb.setContentIntent(contentIntent);
			Notification notification = nb.getNotification();
			notification.audioStreamType = AudioManager.STREAM_SYSTEM;

			notificationManager.notify(R.string.service_start, notification);
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			Intent startIntent = new Intent("android.intent.action.START_MY_APP");
			Date futureDate = new Date();
			// FLAG_CANCEL_CURRENT replaces any earlier pending broadcast with request code 0; 1000
			// * 3600 * 24 = 86,400,000 ms still fits in an int before being added to the long
			// time.
			PendingIntent startPendingIntent = PendingIntent.getBroadcast(this, 0, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			// schedule the same reminder again one day later
			am.set(AlarmManager.RTC_WAKEUP, futureDate.getTime() + 1000 * 3600 * 24, startPendingIntent);
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Shows a reminder notification each time the service is started and gets no bindings,
		// since onBind returns null. showNotification uses default texts, or an endurance-task
		// message when no "orderTime" cookie is stored and EnduranceData.isOn holds. It posts
		// nothing while ActivityUtil.isTopActivity reports true. When it does post, it also sets
		// an RTC_WAKEUP alarm that broadcasts START_MY_APP a day later. The notification id
		// R.string.service_start links notify and the cancel in onDestroy.
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		showNotification();
		super.onStart(intent, startId);
	}

}
