/*
 * Turns a server word response into app state and builds the parameters for the online submit.
 * parseWord stores the response's flags in shared static fields. It then has praseWord2 fill each
 * word entry with dictionary fields, fetching words that are not stored locally through UserApi,
 * and pass the entries with their distractor lists to WordQueue. saveAndGetWords builds its
 * parameters through getParams before resetting the Constants flags those parameters read.
 */
package com.brabevel.util;

import com.brabevel.util.log.TopLog;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.TowordsApp;
import com.brabevel.book.Book;
import com.brabevel.db.BookWord;
import com.brabevel.db.TowordsDB;
import com.brabevel.recite.OnlineTime;
import com.brabevel.recite.WordQueue;
import com.brabevel.schedule.Schedule;
import com.brabevel.state.TState;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.callback.HTTPCallback;
import com.brabevel.upschool.utils.http.Pairs;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public class WordUtil {
	/**
	 * 普通
	 */
	public static final int TYPE_NORMAL = 0;
	/**
	 * 状态变更
	 */
	public static final int TYPE_STATE_CHANGE = 1;

	/**
	 * 获取服务器的单词数据并解析
	 *
	 * @param all 包含单词数据的JSONObject
	 */
	public static synchronized void parseWord(JSONObject all) {
		// Synchronized because each step writes shared static fields; an exception from a missing
		// or mistyped key is logged below, and loginSymbol then keeps its old value.
		try {
			// Set before the words are handled because saveWordInfo reads Constants.msg for words
			// that have no local data.
			Constants.msg = all.getString("cas");
			TState.setLocalState(all.getIntValue("state"));
			Long nofifySymbol = all.getLongValue("notify");
			String contentNotify;
			// A notice is kept only when it is non-empty and differs from the stored one, so a
			// repeated message does not raise webNotify again.
			if (nofifySymbol == 1L) {
				contentNotify = (String) all.get("message");
				if (!contentNotify.equals(Constants.notifyStr) && contentNotify.length() > 0) {
					Constants.notifyStr = contentNotify;
					Constants.webNotify = true;
					OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "notifyContent", Constants.notifyStr);//调用函数在本地cookie中储存notifyContent
				}
			}
			try {
				if (Constants.isAPI2) {
					JSONArray jsonBooks = all.getJSONArray("books");
					for (int i = 0; jsonBooks != null && i < jsonBooks.size(); i++) {
					}
				}
			} catch (Exception e) {
				Log.e("error", "some thing error", e);
			}
			praseWord2(all.getJSONArray("words"), all.getJSONArray("errwords"));
			Constants.loginSymbol = false;
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}
	}

	/**
	 * Fills each rightWords entry in place with dictionary fields, from the database when the word
	 * is stored, otherwise from the UserApi reply; WordQueue then receives those same JSONObject
	 * instances.
	 */
	private static void praseWord2(JSONArray rightWords, JSONArray wrongWords) {
		if (rightWords != null) {
			List<Map> newWordList = new ArrayList<>();
			for (int i = 0; i < rightWords.size(); i++) {
				JSONObject wordJson = rightWords.getJSONObject(i);
				long wordId = wordJson.getLongValue("wordId");
				if (!TowordsDB.Instance().existWord(wordId)) {
					// One request per missing word; its entry is filled only when onSuccess runs.
					UserApi.getUserWords(wordId, new SingleSubscriber<String>() {
						@Override
						public void onSuccess(String s) {
							try {
								BookWord word = new BookWord();
								JSONObject all = JSON.parseObject(s);
								all = all.getJSONObject("userWord");
								long UwordId = all.getLongValue("wordId");
								String Ubody = all.getString("body");
								String UbodyZh = all.getString("bodyZh");
								String UbodyEn = all.getString("bodyEn");
								String UusageZh = all.getString("usageZh");
								String UusageEn = all.getString("usageEn");
								String Usoundmark = all.getString("soundmark");
								String Usoundmark2 = all.getString("soundmark2");
								String UsoundEx = all.getString("soundEx");
								// A missing modifyTime or createTime makes this cast throw; the
								// catch logs it and the entry stays unfilled.
								Date UmodifyTime = BaseUtil.getLongtoDate(((Number) all.get("modifyTime")).longValue());
								Date UcreateTime = BaseUtil.getLongtoDate(((Number) all.get("createTime")).longValue());
								int Upolyphone;
								// An absent polyphone becomes 0; getLong tells absence apart from
								// a stored value.
								if (all.getLong("polyphone") == null) {
									Upolyphone = 0;
								} else {
									Upolyphone = all.getIntValue("polyphone");
								}
								word.setWordId(UwordId);
								word.setBody(Ubody);
								word.setBodyZh(UbodyZh);
								word.setBodyEn(UbodyEn);
								word.setUsageZh(UusageZh);
								word.setUsageEn(UusageEn);
								word.setSoundmark(Usoundmark);
								word.setSoundmark2(Usoundmark2);
								word.setSoundEx(UsoundEx);
								word.setModifyTime(UmodifyTime);
								word.setCreateTime(UcreateTime);
								word.setPolyphone(Upolyphone);
								TowordsDB.Instance();
								saveWordInfo(word, wordJson, newWordList);
							} catch (Exception e) {
								Log.e("json", "json parse error", e);
							}
						}

						@Override
						public void onError(Throwable error) {
							Log.e("error", "get user word error", error);
						}
					});
				} else {
					BookWord localWord = TowordsDB.Instance().getWordById(wordId);
					saveWordInfo(localWord, wordJson, newWordList);
				}
			}
		}
		// 生成错词的干扰选项
		if (wrongWords != null)
			WordQueue.Instant().addOnlineAll(rightWords, setErrorWords(wrongWords));
	}

	/**
	 * A found word's text, usage, polyphone and sound marks overwrite the same keys in wordJson
	 * before the entry is added to newWordList.
	 */
	private static void saveWordInfo(BookWord localWord, JSONObject wordJson, List<Map> newWordList) {
		if (localWord != null) {
			wordJson.put("body", localWord.getBody());
			wordJson.put("bodyZh", localWord.getBodyZh());
			wordJson.put("usageEn", localWord.getUsageEn());
			wordJson.put("usageZh", localWord.getUsageZh());
			wordJson.put("polyphone", localWord.getPolyphone());
			wordJson.put("soundmark", localWord.getSoundmark());
			wordJson.put("soundmark2", localWord.getSoundmark2());
			newWordList.add(wordJson);
		} else {
			// For a null word: if cas was not "0", msg is set to "0"; otherwise the current book
			// id and accent are kept as history and the accent is stored in the cookie. With cas
			// "3", a first null word sets msg to "0" and a second saves the history.
			if (Constants.msg != null && Constants.msg.equals("0")) {
				Constants.bookId_history = Book.id;
				Constants.accent_history = Constants.accent;
				OfflineUtil.setCookie(TowordsApp.getInstance().appContext, "accent", "" + Constants.accent_history);
			} else {
				Constants.msg = "0";
			}
		}
	}

	/**
	 * Gives one list per errwords entry, in order, each string becoming a map with body and bodyZh
	 * both equal to it; a null entry gives an empty list. Example: [["cat","dog"], null] gives two
	 * lists, of two maps and of none.
	 */
	private static ArrayList<ArrayList<Map>> setErrorWords(JSONArray errwordList) {
		ArrayList<ArrayList<Map>> errorWords = new ArrayList<>();
		for (int index = 0; index < errwordList.size(); index++) {
			JSONArray distractors = errwordList.getJSONArray(index);
			ArrayList<Map> distractorList = new ArrayList<>();
			for (int i = 0; distractors != null && i < distractors.size(); i++) {
				Map distractorWord = new HashMap<>();
				String show = distractors.getString(i);
				distractorWord.put("bodyZh", show);
				distractorWord.put("body", show);
				distractorList.add(distractorWord);
			}
			errorWords.add(distractorList);
		}
		return errorWords;
	}


	/**
	 * 启用API2
	 */
	public static void enableAPI2() {
		Constants.isAPI2 = true;
	}

	public static String saveAndGetWords(HTTPCallback callback) {
		return saveAndGetWords(WordUtil.TYPE_NORMAL, callback);
	}

	/**
	 * 按类型提交在线数据
	 *
	 * @param type {@link WordUtil#TYPE_NORMAL}
	 *             {@link WordUtil#TYPE_STATE_CHANGE}
	 */
	public static String saveAndGetWords(int type, HTTPCallback callback) {
		TopLog.e("saveAndGetWords ---- ");
		String res = null;
		Pairs paras = getParams(type);
		switch (type) {
			// For a state change nothing follows building the parameters.
			case TYPE_STATE_CHANGE:
				break;
			case TYPE_NORMAL:
				TopLog.d("Charles", "在线提交 " + paras.toString());
				// If the reply's message has the next-word notice, only the online time is
				// cleared; otherwise scheduleInfo, when present, is saved first. If the reply
				// cannot be read, the time is saved offline instead.
				try {
					JSONObject object = JSON.parseObject(res);
					if (object.containsKey("message") && object.getString("message").contains("获取下一词")) {
						OnlineTime.clear();
					} else {
						if (object.containsKey("scheduleInfo")) {
							Schedule.saveOnlineSchedule(object.get("scheduleInfo").toString());
						}
						OnlineTime.clear();
					}
				} catch (Exception e) {
					OnlineTime.saveToOffline();
				}

				// Reset on every normal submit, so the next one sends close=false and an empty
				// params value unless they are set again.
				Constants.getWords = false;
				Constants.saveParams = "";
				Constants.confirm = false;
				break;
		}

		return res;
	}

	/**
	 * Type pairs come first, then bookId, version and isAPI2 for every type; an unknown type gives
	 * only those three. Example: TYPE_STATE_CHANGE, Book.id 7, API2 off gives stateChanged=1,
	 * close=false, bookId=7, version=2.0, isAPI2=false.
	 */
	public static Pairs getParams(int type) {
		Pairs paras = Pairs.create();
		switch (type) {
			case TYPE_STATE_CHANGE:
				paras.add(Pair.create("stateChanged", "1"));
				paras.add(Pair.create("close", "false"));
				break;
			case TYPE_NORMAL:
				paras.add(Pair.create("stateChanged", "" + TState.getStateChanged()));
				paras.add(Pair.create("close", "" + Constants.confirm));
				// Skipped only for null; an empty saveParams still sends params.
				if (Constants.saveParams != null) {
					paras.add(Pair.create("params", Constants.saveParams));
				}
				break;
			default:
		}
		paras.add(Pair.create("bookId", "" + Book.id));
		paras.add(Pair.create("version", "2.0"));
		if (Constants.isAPI2) {
			paras.add(Pair.create("isAPI2", "true"));
		} else {
			paras.add(Pair.create("isAPI2", "false"));
		}
		return paras;
	}
}
