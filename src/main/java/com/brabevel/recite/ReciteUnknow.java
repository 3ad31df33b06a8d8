/*
 * Runs the unknown-word-rate test over the offline queue. onCreate filters the offline lists with
 * calcProgress first and seeds _taskProgress from them. scoreCalc applies the shared
 * scoreCalcMethod and adds to progress and to the UserGuide counters. removeWord takes the head
 * word off and appends it back, with its updated fields, if it was answered right but still scores
 * under 10. Progress goes into the action bar after each question, and the pass, right-fling and
 * back actions are redirected.
 */
package com.brabevel.recite;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.db.ReciteWord;
import com.brabevel.logs.TLog;
import com.brabevel.offline.OfflineData;
import com.brabevel.state.TState;
import com.brabevel.user.UserGuide;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生词率界面
 */
public class ReciteUnknow extends ReciteActivity {

	/**
	 * Caps how many offline entries calcProgress will look at.
	 */
	private static final int WORD_QUEUE_LENGTH = 50;

	/**
	 * 用于显示任务进度
	 */
	private int _taskProgress = 0;

	private UserGuide userGuide = null;

	/**
	 * Shared scoring for offline words. Before REVIEW state, a right answer moves score 2 with no
	 * wrongs ever to 10, raises a score under 9 with no wrongs today by 2 (4 becomes 6), and
	 * otherwise adds 1 (9 becomes 10). In review state the score stays the same and only the
	 * signal and the right counters change. A wrong answer raises wrong and today_wrong.
	 */
	public static ReciteWord scoreCalcMethod(ReciteWord rw, boolean isRight) {
		int score = rw.score;
		TopLog.e("计算分数 -- 单词 " + rw.body + "之前分数为 " + score);
		if (isRight) {
			// 如果是 暂不认识模式，答对会传闪卡的信号
			if (TState.state >= TState.REVIEW) {
				rw.signal = rw.signal == 2 ? 0 : 1;
			} else {
				if (score == 2 && rw.wrong == 0) {
					score = 10;
				} else if (score < 9 && rw.today_wrong == 0) {
					score += 2;
				} else {
					score += 1;
				}
			}

			// 累计今日得分
			rw.today_score += score - rw.score;
			rw.score = score;
			rw.today_right++;
			rw.right++;

			TopLog.e("新版计算分数 -- 答对单词 " + rw.body + "现在分数为 " + score);
		} else {
			// 如果是 暂不认识模式，答错的是难点
			if (TState.state >= TState.REVIEW) {
				rw.signal = 2;
			}
			rw.wrong++;
			rw.today_wrong++;
			TopLog.e("新版计算分数 -- 答错单词 " + rw.body + "答错次数为 " + rw.wrong);
		}
		return rw;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		userGuide = UserGuide.Inst();
		// 计算进度并过滤离线队列
		calcProgress();
		// Runs before super.onCreate so OfflineData already holds the filtered lists when the base
		// activity starts.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected HashMap<Integer, Object> getWord() {
		return WordQueue.Instant().get(0, WordQueue.WORD_OFFLINE);
	}

	/**
	 * 离线队列中去掉认识的词
	 */
	public void calcProgress() {
		int len = WordQueue.Instant().sizeOffline();
		if (len > WORD_QUEUE_LENGTH) {
			len = WORD_QUEUE_LENGTH;
		}
		int rightLen = userGuide.getUnknowRightNum();
		List newRList = new ArrayList();
		List newWList = new ArrayList();
		// Only the first len minus rightLen entries are checked, where len is the queue size
		// capped at 50. For example, 50 entries with rightLen 10 checks indexes 0 to 39. Entries
		// with errors add 2 progress and one wrong count. Error-free entries under score 10 are
		// kept, adding 1 if righttimes is 1. Everything else is dropped when the lists are
		// replaced.
		for (int i = 0; i + rightLen < len; i++) {
			Map rightWord = (Map) OfflineData.rightWordList.get(i);
			List wrongWords = OfflineData.wrongWordList.get(i);
			// 答错过的单词
			if (((Number) rightWord.get("errortimes")).longValue() > 0) {
				_taskProgress += 2;
				userGuide.unknowWrongNum++;
			} else {
				// 没有掌握的单词，加入累加池
				if (((Number) rightWord.get("score")).longValue() < 10) {
					if (((Number) rightWord.get("righttimes")).longValue() == 1) {
						_taskProgress += 1;
					}
					newRList.add(rightWord);
					newWList.add(wrongWords);
				}
			}
		}
		// 提升进度
		_taskProgress += rightLen * 2;
		TLog.d("TWA", "生词率队列 " + newRList.size());

		// 写会离线版中
		OfflineData.rightWordList = newRList;
		OfflineData.wrongWordList = (ArrayList) newWList;
	}

	/**
	 * 设置任务进度
	 */
	private void setTaskProgress() {
		// 如果是生词率测试
		if (userGuide.NOW_TASK == 1) {
			// 修改进度，总是有一张牌是学习之后，才取
			if (_taskProgress >= 100 && WordQueue.Instant().sizeOffline() > 1) {
				// 有一个未完成的单词
				_taskProgress = 99;
			}

			// An event is logged only when progress lands exactly on one of these values.
			if (_taskProgress == 5 || _taskProgress == 10
					|| _taskProgress == 30 || _taskProgress == 50
					|| _taskProgress == 80) {
				UserGuide.logEvent("B036_TestRank_" + _taskProgress);
			}

			TextView tv = (TextView) findViewById(R.id.recite_actionbar_title);
			tv.setText("生词率测试中...  进度:" + _taskProgress + "%");
		}
	}

	/**
	 * 提升进度
	 */
	@Override
	protected void afterShowQuestion() {
		super.afterShowQuestion();
		// 提升进度
		setTaskProgress();
		mImagePassRegret.setImageResource(R.drawable.recite_easy_disable);
	}

	@Override
	protected boolean flingRight() {
		return false;
	}

	@Override
	protected void onBtnPass() {
		// The countdown is paused while the dialog is up and restarted when it is dismissed.
		stopCountDown();
		ViewHelper.showDialog(this, "生词率测试完成后，本功能自动解锁", "知道了",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						startCountDown();
					}
				});
	}

	/**
	 * 计算分数
	 */
	@Override
	protected ReciteWord scoreCalc(ReciteWord rw, boolean isRight) {
		ReciteWord w = scoreCalcMethod(rw, isRight);
		if (isRight) {
			// Reaching 10 counts one more right word in UserGuide. Every right answer adds 1
			// progress. A wrong answer adds 1 if the word was already answered right today, and 2
			// otherwise.
			if (w.score == 10) {
				userGuide.setUnknowRightNum(userGuide.getUnknowRightNum() + 1);
			}
			_taskProgress += 1;
		} else {
			userGuide.unknowWrongNum++;
			// 如果之前不认识
			if (w.today_right > 0) {
				_taskProgress += 1;
			} else {
				_taskProgress += 2;
			}
		}
		return w;
	}

	@Override
	protected void removeWord() {
		WordQueue wqueue = WordQueue.Instant();
		HashMap<Integer, Object> w = wqueue.removeOffline(0);
		// 分数小于10的词丢回离线库,包括暂时未认识的词
		if (isAnswerRight && nowWord.score < 10) {
			// 保存分数
			Map<String, Object> m = (Map<String, Object>) w.get(WordQueue.RIGHT_WORD);
			m.put("score", (long) nowWord.score);
			m.put("errortimes", (long) nowWord.wrong);
			m.put("righttimes", (long) nowWord.right);

			// Stamps the start of today so the saved today_* counters are tied to this day.
			m.put("today_time", BaseUtil.getTodayTime().getTime());
			m.put("today_right", nowWord.today_right);
			m.put("today_wrong", nowWord.today_wrong);
			m.put("today_score", nowWord.today_score);

			OfflineData.rightWordList.add(m);
			OfflineData.wrongWordList.add((ArrayList) w.get(WordQueue.WRONG_WORDS));
		}

		Log.d("TWA", "生词率队列长度 " + wqueue.sizeOffline());
		if (wqueue.sizeOffline() == 0) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back opens the UserGuide pause instead of taking the default key handling.
		case KeyEvent.KEYCODE_BACK:
			onBtnBack();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onBtnBack() {
		userGuide.showPause(this);
	}

}
