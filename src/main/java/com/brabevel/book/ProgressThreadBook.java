/*
 * Switches the user's course to Constants.changeBookId and reports progress through an optional
 * Handler. run fetches that book's config from the server, caching the reply per user and book, or
 * reads the cache in offline mode; handlerHttpResult then parses it. parseResutl, also called
 * directly for upgrades, installs the returned book into Book, stores or builds the schedule,
 * records the sound-pack URL, and starts a thread that measures the pack size. Reported codes are
 * 100 for done, 101 for network or parse failure, and 199 for a lost session.
 */
package com.brabevel.book;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.TowordsApp;
import com.brabevel.perference.LocalSetting;
import com.brabevel.recite.WordQueue;
import com.brabevel.schedule.Schedule;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.user.User;
import com.brabevel.util.Constants;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.TError;
import com.brabevel.util.log.TopLog;
import com.brabevel.util.WordUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

public class ProgressThreadBook extends Thread {
	Activity mActivity;
	Handler mHandler;
	/**
	 * Holds the last reported code, even when there is no Handler.
	 */
	int total;
	int bookId;
	
	public ProgressThreadBook(Handler h,Activity t) {
		mHandler = h;
		mActivity=t;
	}
	
	public boolean parseResutl(JSONObject map){

		WordUtil.enableAPI2();
		TopLog.json("更换课程后test", map.toString());
		// Throws if "userConfigResult" or its "book" is missing, so callers wrap this in
		// try/catch.
		Book.bookjson = map.getJSONObject("userConfigResult").getJSONObject("book");

		//将解析到的各种json数据缓存到本地
		TopLog.json("更换课程后收到服务器的下发json --- ", Book.bookjson.toString());
		Book.init();
		// The upgrade flag is read from the top level of the response, not from the book object.
		BookUpdrade.setShouldUpdate(map);
		
		// The schedule is saved only in online mode.
		if (!LocalSetting.offlineMode)// 在线模式
		{
			try {
				if(map.containsKey("scheduleInfo")) {
					Schedule.saveOnlineSchedule(map.get("scheduleInfo").toString());
				} else{
					//如果服务器没有返回scheduleInfo，自己创建一个
					JSONObject scheduleInfo = new JSONObject();
					scheduleInfo.put("createTime", System.currentTimeMillis());
					// In the fallback schedule, planDate comes from Book.changePlanDate, which
					// handlerHttpResult sets to "" just before calling.
					scheduleInfo.put("planDate", Book.changePlanDate);
					map.put("scheduleInfo",scheduleInfo);

					Schedule.saveOnlineSchedule(map.get("scheduleInfo").toString());
				}

			} catch (Exception e) {
				Log.e("error", "some thing error", e);
			}	
		}


		OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "bookId", String.valueOf(Book.id));
		OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "bookName", Book.name);

		// Expects "bookFile.bookFileUrl" to be a string; a missing "bookFile" throws here.
		Constants.bookDownUrl = (String) map.getJSONObject("bookFile").get("bookFileUrl");	//获取需要下载的语音包URL
		TopLog.e("需要下载的语音包URL为----"+Constants.bookDownUrl+"Book.id -- "+Book.id);
		Constants.bookId_history=Book.id;//存储旧的教材Id
		// Runs on its own thread, so code 100 arrives after this method returns.
		getBookDownSize();

		return true;
	}


	private void report(int t) {
		total = t;
		// 无进度回调时（如课程升级）不发送消息
		if (mHandler == null) {
			return;
		}
		Message msg = mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putInt("total", total);
		switch (t) {
		// Only code 101 carries TError.NO_NETWORK; other codes send just "total".
		case 101:
			b.putSerializable("message", TError.NO_NETWORK);
			break;
		}
		msg.setData(b);
		mHandler.sendMessage(msg);
	}

	@Override
	public void run() {
		total = 0;
		WordUtil.enableAPI2();
		Pairs paras = Pairs.create();
		paras.add(Pair.create("paramName", "lastBookId"));
		paras.add(Pair.create("value", "" + Constants.changeBookId));
		paras.add(Pair.create("bookId", "" + Constants.changeBookId));
		paras.add(Pair.create("isAPI2", "" + Constants.isAPI2));
		paras.add(Pair.create("version", "2.0"));
		// Session parameters are added only when both ids are present and the session id is
		// non-empty.
		if (Constants.Jsessionid != null && !Constants.Jsessionid.equals("") && Constants.towordsSId != null) {
			paras.add("mySessionId", Constants.Jsessionid).add("toWords_sId", Constants.towordsSId);
		}
		// The word queue is cleared before the new book's data arrives.
		WordQueue.Instant().clear();
		try {
			if (!LocalSetting.offlineMode) {
				UserApi.saveUserConfig(paras.toMap(), new SingleSubscriber<String>() {
					@Override
					public void onSuccess(String s) {
						OfflineUtil.setCookie(TowordsApp.getInstance().appContext,
								"offline_bookInfo_" + User.id + "_" + Constants.changeBookId, s);
						handlerHttpResult(s);
					}

					@Override
					public void onError(Throwable error) {
						report(101);
					}
				});
			} else {
				String s = OfflineUtil
						.getCookie(TowordsApp.getInstance().appContext, "offline_bookInfo_" + User.id + "_" + Constants.changeBookId);
				handlerHttpResult(s);
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}
	}

	private void handlerHttpResult(String s) {
		// The lost-session text is checked before any parsing.
		if (StringUtils.contains(s, "会话信息丢失")) {
			report(199);
		} else if ("".equals(s)) {
			report(101);
		} else {
			JSONObject map = null;
			try {
				map = JSON.parseObject(s);
			} catch (Exception e1) {
				Log.e("error", "json parse error:" + s, e1);
			}
			if (map != null) {
				try {
					// Set before parsing; Book.init inside parseResutl then overwrites it with the
					// "bookId" from the response.
					Book.id = Constants.changeBookId;
					Book.changePlanDate = "";
					parseResutl(map);

					// Words are parsed only after the book info and schedule are in place.
					if (map.containsKey("wordsInfo"))
						WordUtil.parseWord(map.getJSONObject("wordsInfo"));
				} catch (Exception e) {
					Log.e("error", "some thing error", e);
					// If parseResutl already succeeded, its size thread may still report 100 after
					// this 101.
					report(101);
				}
			} else {
				report(101);
			}
		}
	}

	// 获取语音包的大小
	private void getBookDownSize() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The pack URL is built from the Book.id just installed by parseResutl.
					URL url = new URL("http://sounds.example/soundZipFiles/US/" + Book.id + "_US.zip");
					URLConnection conn = url.openConnection();
					try {
						// URLConnection.getContentLength returns -1 when the length is unknown.
						Constants.downloadFileSize = conn.getContentLength();
					} finally {
						if (conn instanceof HttpURLConnection) {
							((HttpURLConnection) conn).disconnect();
						}
					}
					report(100);
				} catch (Exception e) {
					e.printStackTrace();
					// Failure also reports 100, so the course switch finishes even without a known
					// pack size.
					report(100);
				}
			}
		}).start();
	}
}
