/*
 * Lazily created singleton for two user-facing messages. show pops up an announcement dialog that
 * loads the page at the static noteUrl in a WebView. It appears only when that URL differs from
 * the one last stored through SPUtil, and closing it records noteVersion in LocalSetting.
 * showNofitication posts the study reminder that AlarmBroadcastReceiver raises when the alarm
 * fires. noteUrl and noteVersion are static, so they must be assigned before show is called.
 */
package com.brabevel.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.brabevel.LaunchActivity;
import com.brabevel.R;
import com.brabevel.perference.LocalSetting;
import com.brabevel.util.NoChoiceWebView;
import com.brabevel.local.SPConstants;
import com.brabevel.util.SPUtil;
import com.brabevel.util.TPop;
import com.brabevel.util.log.TopLog;

public class TNotify {
	/**
	 * Action string shared by TAlarm's PendingIntent and AlarmBroadcastReceiver's check, so both
	 * must use this constant to match.
	 */
	public final static String ACTION_NOTIFY = "com.brabevel.selfnofity";

	private static TNotify instance;

	public static String noteUrl;
	public static int noteVersion;

	private TNotify() {
		super();
	}

	public static TNotify getInstance() {
		// Created on the first call; later calls return the same object.
		if (instance == null) {
			instance = new TNotify();
		}

		return instance;
	}

	/**
	 * Returns true only for a non-empty URL that differs from the stored one, and stores the new
	 * URL at once. Example: stored "" and newUrl "a" returns true and stores "a", so a second call
	 * with "a" returns false even if the dialog was never displayed.
	 */
	private boolean shouldShow(String newUrl) {
		boolean isNewUrl = false;
		TopLog.e("show 拓词公告 --- newUrl " + newUrl);
		if (!TextUtils.isEmpty(newUrl)) {
			String oldUrl = SPUtil.getInstance().getString(SPConstants.NOTE_URL, "");
			TopLog.e("show 拓词公告 --- oldUrl" + oldUrl);
			if (!newUrl.equals(oldUrl)) {
				isNewUrl = true;
				SPUtil.getInstance().putString(SPConstants.NOTE_URL, newUrl);
			}
		}

		return isNewUrl;
	}

	public void show(Context c) {
		boolean show = shouldShow(noteUrl);
		if (show) {
			TPop tp = TPop.make(c, Toast.LENGTH_SHORT);
			// When make returns null nothing is shown, yet shouldShow has already stored the URL,
			// so this announcement will not be offered again.
			if (tp != null) {
				tp.setTitle("拓词公告");
				WebView wv = new WebView(c);
				WebSettings webSettings = wv.getSettings();
				// 让WebView能够执行javaScript
				webSettings.setJavaScriptEnabled(true);
				// Wide viewport plus overview mode fit the loaded page to the dialog width.
				webSettings.setUseWideViewPort(true);
				webSettings.setLoadWithOverviewMode(true);

				wv.setWebViewClient(new NoChoiceWebView());

				wv.loadUrl(noteUrl);
				tp.setView(wv);

				tp.show();
				// 关闭后更新配置文件
				tp.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						// noteVersion is read when the dialog closes, not when it opened, so a
						// value changed in between is the one saved.
						LocalSetting.setConfig(LocalSetting.ConfigName.U_LOCAL_NOTE_VERSION, noteVersion);
					}
				});

			}
		}
	}

	public void showNofitication(Context c) {
		TopLog.e("showNofitication");
		NotificationManager notifyManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent mainIntent = new Intent(c, LaunchActivity.class);
		// Tapping the notification opens LaunchActivity, and setAutoCancel removes the
		// notification on that tap.
		PendingIntent mainPendingIntent = PendingIntent.getActivity(c, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(c)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle("开始拓词了")
				.setContentText("约定的时间到了，开始拓词吧")
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL)
				.setContentIntent(mainPendingIntent);
		// The fixed id 1 makes each alarm replace the previous reminder instead of stacking new
		// ones.
		notifyManager.notify(1, builder.build());
	}

}
