/*
 * Picks, scores and removes words for the traditional recite screen, using the offline queue when
 * the "localTowords" gate is on and the online queue otherwise. getWord reads the head of the
 * chosen queue, and on the online path it drops words already scored 10 and grasped today before
 * review state. scoreCalc counts a wrong answer once per word, then hands scoring to the shared
 * offline method in ReciteUnknow or to the older online method here. removeWord takes the head off
 * the matching queue.
 */
package com.brabevel.recite;

import com.brabevel.db.ReciteWord;
import com.brabevel.db.WordFactory;
import com.brabevel.offline.OfflineTime;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.TGate;
import com.brabevel.state.TState;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.log.TopLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 传统背诵界面
 */
public class ReciteNormal extends ReciteActivity {

	public static final int CODE = 1023;

	/**
	 * 当前正在算分数的单词
	 */
	private ReciteWord nowCalcWord;

	@Override
	protected HashMap<Integer, Object> getWord() {
		HashMap<Integer, Object> word = null;
		if (TGate.getValue("localTowords")) {
			word = WordQueue.Instant().get(0, WordQueue.WORD_OFFLINE);
		} else {

			word = WordQueue.Instant().get(0);
			// A missing head entry or a map with no right-word part both end in null, so an empty
			// queue and a failed read look the same to callers.
			if (word != null && word.get(WordQueue.RIGHT_WORD) != null) {
				// 如果state状态正确，并且当前单词已经掌握过到今天
				long score = ((Number) ((Map<String, Object>) word.get(WordQueue.RIGHT_WORD))
						.get("score")).longValue();
				// The word is removed and the method recurses when all of these hold: state before
				// REVIEW, not offline, score at least 10, and grasp time no earlier than the start
				// of today. For example, a word scored 10 and grasped this morning is skipped. The
				// recursion repeats until a head fails the test or the queue runs out.
				if (TState.state < TState.REVIEW && !LocalSetting.offlineMode
						&& word != null && score >= 10
						&& WordFactory.parseGraspTime((Map<String, Object>) word
								.get(WordQueue.RIGHT_WORD)) >= BaseUtil.getTodayTime().getTime()) {
					removeOnlineWord();
					word = getWord();
				}
			} else {
				word = null;
			}

		}
		return word;

	}

	/**
	 * 计算分数，新版离线或老版在线
	 */
	@Override
	protected ReciteWord scoreCalc(ReciteWord rw, boolean isRight) {
		// 在答错之后ReciteWord不会释放
		if (rw == null) {
			TopLog.e("now word 是空的----");
			return null;
		}
		// A word that matches the last wrongly answered word is returned unscored, whether this
		// answer is right or wrong. So repeated taps on one question add to wrong only once.
		if (rw.equals(nowCalcWord)) {
			TopLog.e("错误次数已经+1，本次错误不计算在内，答错单词 " + rw.body + "答错次数为 "
					+ rw.wrong);
			return rw;
		} else {
			// A right answer clears the marker and a wrong one sets it, which arms the check above
			// for the next call on the same word.
			if (isRight) {
				nowCalcWord = null;
			} else {
				nowCalcWord = rw;
			}
			if (TGate.getValue("localTowords")) {
				/**
				 * 新版离线，ReciteUnknow
				 */
				rw = ReciteUnknow.scoreCalcMethod(rw, isRight);
			} else {
				/**
				 * 老版在线计算分数程序
				 */
				rw = scoreCalcOld(rw, isRight);
			}
		}
		return rw;
	}

	/**
	 * 老版在线版计算积分、答错次数
	 * 
	 * @param rw
	 * @param isRight
	 * @return
	 */
	private ReciteWord scoreCalcOld(ReciteWord rw, boolean isRight) {
		int score = rw.score;
		if (isRight) {
			// 如果是 暂不认识模式，答对会传闪卡的信号
			if (TState.state >= TState.REVIEW) {
				// The signal for a right answer is 0 if a wrong answer in review had marked the
				// word as hard (2), and 1 otherwise.
				rw.signal = rw.signal == 2 ? 0 : 1;
			}
			// Score steps, worked through: 3 with no wrongs jumps to 10, 9 goes to 10, 0 goes to
			// 2, and 5 goes to 6. A wrong answer leaves the score alone and only raises wrong.
			if ((score == 3 && rw.wrong == 0) || score == 9) {

				score = 10;
			} else if (score == 0) {
				score = 2;
			} else {
				score++;
			}
			rw.score = score;
			rw.right++;
			TopLog.e("老版计算分数 -- 答对单词 " + rw.body + "现在分数为 " + score);
		} else {
			// 如果是 暂不认识模式，答错的是难点
			if (TState.state >= TState.REVIEW) {
				rw.signal = 2;
			}
			rw.wrong++;
			TopLog.e("老版计算分数 -- 答错单词 " + rw.body + "答错次数为 " + rw.wrong);
		}
		return rw;
	}

	@Override
	protected void removeWord() {
		if (TGate.getValue("localTowords")) {
			/**
			 * 移除离线队列的单词
			 */
			removeOfflineWord();
		} else {
			// 尝试从在线删除单词，无法删掉说明在线队列已经空了，则从离线删除
			if (!removeOnlineWord()) {
				removeOfflineWord();
			}
		}
	}

	@Override
	protected void afterShowQuestion() {
		super.afterShowQuestion();
		OfflineTime.Instance();
	}


}
