/*
 * Takes one answered word from the "word" bundle extra, appends a pipe-separated record of it to
 * the shared Constants.saveParams buffer and bumps Constants.wordNum. It then hands the answer's
 * timing to OnlineTime.saveUnCheck and checks the network. When a flag is set or the online
 * WordQueue size matches a trigger, it calls WordUtil.saveAndGetWords. The reply goes to
 * WordUtil.parseWord or to Schedule.saveOnlineSchedule depending on its content.
 */
package com.brabevel.concurrent;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.brabevel.db.ReciteWord;
import com.brabevel.perference.TEnviroment;
import com.brabevel.recite.OnlineTime;
import com.brabevel.recite.WordQueue;
import com.brabevel.schedule.Schedule;
import com.brabevel.state.TState;
import com.brabevel.callback.HTTPCallback;
import com.brabevel.util.Constants;
import com.brabevel.util.log.TopLog;
import com.brabevel.util.WordUtil;

import java.net.URLEncoder;

public class ServiceAnswer extends IntentService {
	public ServiceAnswer() {
		super("ServiceAnswer");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		synchronized (this) {
			String body = null;
			// These defaults survive if reading the bundle throws partway: values read before the
			// failing call are kept, the rest stay "0", 0 or "".
			String correct = "0";
			long otime = 0, atime = 0;
			String errorOrUnknow = "";
			Bundle bundle = intent.getBundleExtra("word");
			if (bundle != null) {
				ReciteWord word = null;
				try {
					word = (ReciteWord) bundle.getSerializable("word");
					// URLEncoder turns "|" into %7C and "," into %2C, so the word body cannot
					// split the record or record list built below.
					body = URLEncoder.encode(word.body, "utf-8");
					correct = bundle.getString("correct");
					otime = bundle.getLong("otime");
					atime = bundle.getLong("atime");
					errorOrUnknow = (String) bundle.get("errorOrUnknow");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Records are comma-separated; the comma is added only when the buffer already
				// holds text, so the first record has no leading comma.
				if (Constants.saveParams != null && Constants.saveParams.length() > 0)
					Constants.saveParams += ",";
				Constants.wordNum++;
				// A record has 13 "|"-separated fields in this order: correct, ref, TState.state,
				// signal, score, wrong, right, wordId, encoded body, a literal 0, otime, atime,
				// errorOrUnknow.
				Constants.saveParams += correct + "|" + word.ref + "|" + TState.state
						+ "|" + word.signal + "|" + word.score
				        + "|" + word.wrong + "|" + word.right + "|" + word.wordId + "|" + body
						+ "|0" + "|" + otime + "|" + atime + "|" + errorOrUnknow;
				
				OnlineTime.saveUnCheck(otime, atime);
				TEnviroment.checkNetwork();
				TopLog.e("测试同步测试同步测试同步测试同步");
                // Upload runs when confirm or getWords is set, when fewer than 2 online words
                // remain, or when the count is a multiple of 5 (5, 10, ...); otherwise the record
                // only accumulates in saveParams.
                if (Constants.confirm || Constants.getWords
                        || WordQueue.Instant().sizeOnline() < 2 || WordQueue.Instant().sizeOnline() % 5 == 0) {
                    WordUtil.saveAndGetWords(new HTTPCallback() {
                        @Override
                        public void success(String s) {
                            if (null != s) {
                                // "message" is checked first, so a reply containing both keys goes
                                // to parseWord; a null reply skips both branches but still logs
                                // success.
                                if (s.contains("message")) {
                                    WordUtil.parseWord(JSON.parseObject(s));
                                } else if (s.contains("scheduleInfo")) {
                                    Schedule.saveOnlineSchedule(JSON.parseObject(s).get("scheduleInfo").toString());
                                }
                            }
                            TopLog.d("Charles", "upload anwser success!");
                        }

                        @Override
                        public void failed() {
                            TopLog.d("Charles", "upload anwser failed!");
                        }
                    });
                }
			}

		}
	}
}
