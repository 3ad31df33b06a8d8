/*
 * Keeps the current course as static state backed by one JSON object. load parses the stored
 * config text into bookjson, and init copies the review count, id, name and word count out of it
 * and saves it back. The two setPlanDate methods move the plan date between the online schedule
 * config and planDateText. Code that replaces bookjson must call init to refresh the copied
 * fields.
 */
package com.brabevel.book;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.perference.LocalSetting;
import com.brabevel.schedule.Schedule;
import com.brabevel.state.Review;
import com.brabevel.util.log.TopLog;
import com.brabevel.util.BaseUtil;

public class Book {
	public static int id;
	public static int wordCount;
	public static String name;

	public static String planDateText = "";// 计划日期
	public static String changePlanDate = "";// 计划日期

	public static void init() {
		// With no book JSON, the fields keep their previous values and nothing is saved.
		if (bookjson != null) {
			// 以策万全
			Integer reviews = bookjson.getInteger("reviews");
			// A missing "reviews" key counts as 0 instead of failing on unboxing.
			Review.nowReviewCount = reviews == null ? 0 : reviews.intValue();

			id = bookjson.getIntValue("bookId");
			name = bookjson.getString("nameZh");
			wordCount = bookjson.getIntValue("wordCount");
			save();
		}
	}

	public static void save() {
		// Requires bookjson to be non-null; init checks this before calling.
		LocalSetting.setConfig(LocalSetting.ConfigName.BOOK_INFO, bookjson.toJSONString());
	}

	public static void load() {
		String bookinfo=LocalSetting.getDefConf(LocalSetting.ConfigName.BOOK_INFO, "{}");
		try {
			// If parsing fails, bookjson keeps its previous object, and init then re-saves that
			// object.
			bookjson=JSON.parseObject(bookinfo);
		} catch (Exception e) {
			TopLog.e(e, "load book info error:%s",bookinfo);
		}
		init();
	}

	public static void setPlanDate(String date) {
		try {
			// The text is stored before the date is parsed, so it holds the raw argument even if
			// parsing or saving fails.
			planDateText = date;
			JSONObject jo = Schedule.getOnlineSchedule();
			if (jo == null)
				TopLog.e("error", "json parse error");
			else {
				// The date is stored as epoch milliseconds under "planDate", the key the
				// no-argument setPlanDate reads back.
				jo.put("planDate", BaseUtil.stringToDate(date).getTime());
				LocalSetting.setConfig(LocalSetting.ConfigName.SCHEDULE_ONLINE_JSON, jo.toString());
			}
		} catch (Exception e) {
			Log.e("error", "json parse error", e);
		}
	}

	public static void setPlanDate() {
		try {
			// Any failure, including a missing schedule, leaves planDateText empty.
			planDateText = BaseUtil.getDateString(Schedule.getOnlineSchedule().getLongValue("planDate"));
		} catch (Exception e) {
			planDateText = "";
		}
		TopLog.e("setPlanDate --- " + planDateText);
	}

	public static JSONObject bookjson = null;
}
