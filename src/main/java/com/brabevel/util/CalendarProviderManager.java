/*
 * Manages a local calendar account and its events through the Android calendar content provider.
 * obtainCalendarAccountID finds or creates a calendar named by the static fields, and
 * addCalendarEvent inserts an event into it, plus an optional reminder row keyed by the new event
 * id. setupEvent and getFullRRuleForRRule map a CalendarEvent to provider columns, giving repeat
 * rules an UNTIL end. Other methods delete the account by name or open the system calendar's
 * insert, edit and view screens by intent. Results use 0 or an id for success, -1 for failure and
 * -2 for a missing WRITE_CALENDAR permission.
 */
package com.brabevel.util;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import com.brabevel.bean.calendar.CalendarEvent;
import com.brabevel.util.log.TopLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarProviderManager {

	// 帐户名称
	private static String CALENDAR_NAME = "ToWords";
	// 账户的account_name
	private static String CALENDAR_ACCOUNT_NAME = "ToWords";
	// 显示名称
	private static String CALENDAR_DISPLAY_NAME = "ToWords的账户";

	/**
	 * 返回已有的日历账户id,如果找不到则新建一个账户
	 *
	 * @param context
	 * @return 账户id, -1:创建失败, -2:没有权限
	 */
	public static long obtainCalendarAccountID(Context context) {
		// Any non-negative id from checkCalendarAccount is reused; only -1 leads to creating a new
		// calendar, whose result may itself be -1 or -2.
		boolean hasAccount = false;
		long calID = checkCalendarAccount(context);
		if (calID >= 0) {
			hasAccount = true;
		} else {
			hasAccount = false;
		}
		if (hasAccount) {
			return calID;
		} else {
			return createCalendarAccount(context);
		}
	}

	/**
	 * 检查是否存在日历账户,存在则返回第一个账户的id,否则返回-1
	 */
	private static long checkCalendarAccount(Context context) {
		// The query has no selection, so the first row among all calendars on the device is taken,
		// whatever account owns it.
		Cursor cursor = context.getContentResolver().query(
				CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
		if(cursor == null){
			if(cursor!=null){
				cursor.close();
			}
			return -1;
		}
		try{
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				// _ID is read as an int and widened to long for the caller.
				return cursor.getInt(cursor
						.getColumnIndex(CalendarContract.Calendars._ID));
			} else {
				return -1;
			}
		}finally {
			if(cursor !=null){
				cursor.close();
			}
		}
	}

	/**
	 * 创建新的账户
	 * @return 账户id, -1:创建失败, -2:没有权限
	 */
	private static long createCalendarAccount(Context context) {
		Uri  returnUri = null;
		Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
		ContentValues value = new ContentValues();
		// Columns for a calendar the app fully owns: visible, synced, owner access level, the
		// device's time zone, and up to 8 reminders per event.
		value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
		value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
		value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
		value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
		value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor("#515bd4"));
		value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
		value.put(CalendarContract.Calendars.VISIBLE, 1);
		value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
		value.put(CalendarContract.Calendars.CAN_MODIFY_TIME_ZONE, 1);
		value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
		value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
		value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 1);
		value.put(CalendarContract.Calendars.MAX_REMINDERS, 8);
		value.put(CalendarContract.Calendars.ALLOWED_REMINDERS, "0,1,2,3,4");
		value.put(CalendarContract.Calendars.ALLOWED_AVAILABILITY, 	"0,1,2");
		value.put(CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES,"0,1,2");

		// The provider accepts inserts into Calendars only from a sync adapter, so the URI marks
		// the caller as one and names the account it acts for.
		Uri syncAdapterUri = calendarUri.buildUpon()
				.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "calendar_location").build();
		try {
			// The runtime permission check exists only from API 23; below that the manifest grant
			// applies and the insert runs directly.
			if (Build.VERSION.SDK_INT >= 23) {
				if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
					return -2;
				}
			}
			returnUri = context.getContentResolver().insert(syncAdapterUri, value);
		} catch (Exception e) {
			TopLog.e(e);
		}
		// A null URI from the insert or any thrown exception becomes -1; otherwise the new
		// calendar's id is parsed from the end of the returned URI.
		return (returnUri == null) ? -1 : ContentUris.parseId(returnUri);
	}

	/**
	 * 根据账户delete账户
	 */
	public static int deleteCalendarAccountByName(Context context) {
		// Throws IllegalArgumentException for a null context before any provider access.
		Util.checkContextNull(context);

		int row = -1;
		Uri deleteUri = CalendarContract.Calendars.CONTENT_URI;
		// Matches rows by the current static account name and the LOCAL account type, so after
		// setCalendarAccountName only calendars under the new name are removed.
		String selection = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND ("
				+ CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
		String[] selectionArgs = new String[]{CALENDAR_ACCOUNT_NAME, "LOCAL"};
		if (Build.VERSION.SDK_INT >= 23) {
			if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
				return -2;
			}
		}
		// Returns the provider's count of deleted rows, 0 when nothing matched.
		row = context.getContentResolver().delete(deleteUri, selection, selectionArgs);
		return row;
	}

	/**
	 * 增加日程安排,需要时同时添加提醒
	 * @return 0:成功, -1:失败, -2:没有权限
	 */
	public static int addCalendarEvent(Context context, CalendarEvent calendarEvent) {
		Util.checkContextNull(context);
		// A negative id is already the result code (-1 creation failed, -2 no permission), so it
		// is returned as an int unchanged.
		long calID = obtainCalendarAccountID(context);
		if (calID < 0) {
			return (int) calID;
		}
		Uri eventUri = CalendarContract.Events.CONTENT_URI;
		Uri reminderUri = CalendarContract.Reminders.CONTENT_URI;
		Uri returnUri = null;
		ContentValues eventvalues = new ContentValues();
		eventvalues.put(CalendarContract.Events.CALENDAR_ID, calID);
		setupEvent(calendarEvent, eventvalues);
		if (Build.VERSION.SDK_INT >= 23) {
			if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
				return -2;
			}
			returnUri = context.getContentResolver().insert(eventUri, eventvalues);
		}else{
			returnUri = context.getContentResolver().insert(eventUri, eventvalues);
		}
		if (returnUri == null) {
			return -1;
		}
		// -2 表示不需要提醒
		if(-2 != calendarEvent.getAdvanceTime()) {
			// The reminder links to the event through the id parsed from its URI and fires as an
			// alert advanceTime minutes before the start; if this insert fails the method returns
			// -1 although the event row already exists.
			long eventId = ContentUris.parseId(returnUri);
			TopLog.e(eventId);
			ContentValues reminderValues = new ContentValues();
			reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
			reminderValues.put(CalendarContract.Reminders.MINUTES, calendarEvent.getAdvanceTime());
			reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
			Uri insertedReminderUri = context.getContentResolver().insert(
					reminderUri, reminderValues);
			if (insertedReminderUri == null) {
				return -1;
			}
		}
		return 0;
	}

	/**
	 * 配置event的value
	 */
	private static void setupEvent(CalendarEvent calendarEvent,
								   ContentValues eventValues) {
		// DTSTART and DTEND are passed through as given, and HAS_ALARM is set to 1 even when no
		// reminder row is added later.
		eventValues.put(CalendarContract.Events.DTSTART, calendarEvent.getStart());
		eventValues.put(CalendarContract.Events.DTEND, calendarEvent.getEnd());
		eventValues.put(CalendarContract.Events.TITLE, calendarEvent.getTitle());
		eventValues.put(CalendarContract.Events.DESCRIPTION, calendarEvent.getDescription());
		eventValues.put(CalendarContract.Events.EVENT_LOCATION,calendarEvent.getEventLocation());
		eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		eventValues.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT);
		eventValues.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_TENTATIVE);
		eventValues.put(CalendarContract.Events.HAS_ALARM,1);
		eventValues.put(CalendarContract.Events.AVAILABILITY,CalendarContract.Events.AVAILABILITY_BUSY);
		// 如果没有额外的RRule则不是重复事件
		if (null != calendarEvent.getRRule()) {
			// Repeat rules get an end date computed from the event's end time; see
			// getFullRRuleForRRule.
			eventValues.put(CalendarContract.Events.RRULE, getFullRRuleForRRule(calendarEvent.getRRule(),calendarEvent.getStart(),calendarEvent.getEnd()));
		}
	}

	/**
	 * 确保rrule有结束时间
	 * @param rrule
	 * @param dtStart 选择该日子有效
	 * @param dtEnd 结束日子
	 */
	private static String getFullRRuleForRRule(String rrule,long dtStart,long dtEnd){
		// The builder is a static field reused across calls, so it is emptied before each rule is
		// built.
		builder.delete(0, builder.length());
		switch (rrule){
			// The seven weekly templates with a fixed day already end in UNTIL=, so only the end
			// stamp is appended: if dtEnd falls on local day D in yyyyMMdd form, the result is the
			// template followed by DT235959Z.
			case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=MO;UNTIL=":
				builder.append(rrule).append(Util.getFinalRRuleMode(dtEnd));
				return builder.toString();
			case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=TU;UNTIL=":
				builder.append(rrule).append(Util.getFinalRRuleMode(dtEnd));
				return builder.toString();
			case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=WE;UNTIL=":
				builder.append(rrule).append(Util.getFinalRRuleMode(dtEnd));
				return builder.toString();
			case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=TH;UNTIL=":
				builder.append(rrule).append(Util.getFinalRRuleMode(dtEnd));
				return builder.toString();
			case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=FR;UNTIL=":
				builder.append(rrule).append(Util.getFinalRRuleMode(dtEnd));
				return builder.toString();
			case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=SA;UNTIL=":
				builder.append(rrule).append(Util.getFinalRRuleMode(dtEnd));
				return builder.toString();
			case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=SU;UNTIL=":
				builder.append(rrule).append(Util.getFinalRRuleMode(dtEnd));
				return builder.toString();
			// This template takes its weekday from dtStart; e.g. a Wednesday start gives
			// BYDAY=WE;UNTIL= followed by the end stamp.
			case "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=":
				builder.append(rrule).append(Util.getWeekForDate(dtStart)).append(";UNTIL=").append(Util.getFinalRRuleMode(dtEnd));
				return builder.toString();
			// Appends the day of month of dtStart, e.g. 15 for a start on the 15th, then ;UNTIL=
			// and the end stamp.
			case "FREQ=WEEKLY;INTERVAL=2;WKST=SU;BYMONTHDAY =":
				builder.append(rrule).append(Util.getDayOfMonth(dtStart)).append(";UNTIL=").append(Util.getFinalRRuleMode(dtEnd));
				return builder.toString();
		}
		// Any rule that does not match a template exactly is stored as given, with no end date
		// added.
		return rrule;
	}
	/**
	 * 打开系统日历的新建日程界面
	 */
	public static void startCalendarForIntentToInsert(Context context,long startTime,long endTime,String title,String description,String address,boolean allDay){
		checkCalendarAccount(context);
		Intent intent = new Intent(Intent.ACTION_INSERT)
				.setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
				.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
				.putExtra(CalendarContract.Events.TITLE, title)
				.putExtra(CalendarContract.Events.DESCRIPTION, description)
				.putExtra(CalendarContract.Events.EVENT_LOCATION, address);
		// resolveActivity guards against devices with no app handling the intent, where
		// startActivity would throw ActivityNotFoundException.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}

	}

	/**
	 * Opens the system editor for the event with the given provider id, doing nothing if no app
	 * can handle the intent.
	 */
	public static void startCalendarForIntentToEdit(Context context,long id){
		checkCalendarAccount(context);
		Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,  id);
		Intent intent = new Intent(Intent.ACTION_EDIT)
				.setData(uri);
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * Opens the system calendar's view of the event with the given provider id, under the same
	 * no-handler guard.
	 */
	public static void startCalendarForIntentToView(Context context,long id){
		checkCalendarAccount(context);
		Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
		Intent intent = new Intent(Intent.ACTION_VIEW)
				.setData(uri);
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
	}

	static class Util {
		private static String getEndDate(long endTime){
			// Formats in the default locale and time zone, so the result is the local calendar day
			// of endTime.
			Date endDate = new Date(endTime);
			return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(endDate);
		}

		/**
		 * 给定结束时间
		 * @param endTime
		 */
		public static String getFinalRRuleMode(long endTime){
			// Builds the UNTIL stamp from the end day's date plus the last second of that day.
			return getEndDate(endTime) + "T235959Z";
		}

		/**
		 * 给dtStart来获取星期
		 * @param dtStart
		 */
		public static String getWeekForDate(long dtStart){
			Date startDate = new Date(dtStart);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDate);
			// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
			// gives 0 to 6 for formatWeek; e.g. Wednesday is 4, which gives 3 and WE.
			int weekday = calendar.get(Calendar.DAY_OF_WEEK)-1;
			if(weekday < 0) {
				weekday = 0;
			}
			return formatWeek(weekday);
		}

		/**
		 * 给定dtStart来获取日期
		 * @param dtStart
		 */
		public static int getDayOfMonth(long dtStart){
			Date startDate = new Date(dtStart);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDate);
			// Uses the default time zone, so a start near midnight can map to a different day than
			// it would in UTC.
			return calendar.get(Calendar.DAY_OF_MONTH);

		}

		private static String formatWeek(int weekday){
			// Indices map to the two-letter RRULE day codes with Sunday first; an index outside 0
			// to 6 returns null.
			switch (weekday){
				case 0:
					return "SU";
				case 1:
					return "MO";
				case 2:
					return "TU";
				case 3:
					return "WE";
				case 4:
					return "TH";
				case 5:
					return "FR";
				case 6:
					return "SA";
			}
			return null;
		}

		/**
		 * 检查Context是否为null
		 * @param context
		 */
		public static void checkContextNull(Context context){
			if (context == null) {
				throw new IllegalArgumentException("context can not be null");
			}
		}
	}

	// 拼接rrule时复用的StringBuilder
	private static StringBuilder builder = new StringBuilder();

	public static String getCalendarName() {
		return CALENDAR_NAME;
	}

	/**
	 * Only calendars created afterwards take this name; calendars already in the provider keep
	 * their stored names.
	 */
	public static void setCalendarName(String name) {
		CALENDAR_NAME = name;
	}

	public static String getCalendarAccountName() {
		return CALENDAR_ACCOUNT_NAME;
	}

	/**
	 * Changes the account name used both when creating calendars and when selecting them for
	 * deletion, so a calendar made under the old name no longer matches
	 * deleteCalendarAccountByName.
	 */
	public static void setCalendarAccountName(String name) {
		CALENDAR_ACCOUNT_NAME = name;
	}

	public static String getCalendarDisplayName() {
		return CALENDAR_DISPLAY_NAME;
	}

	/**
	 * Used only as the display name of calendars created afterwards.
	 */
	public static void setCalendarDisplayName(String name) {
		CALENDAR_DISPLAY_NAME = name;
	}
}
