/*
 * Runs a timed multiple-choice word quiz and records each result. showQuestion calls prepareWord,
 * which gets the next word and its distractors from the subclass's getWord; showWord then fills
 * the question and details, and showItems lays out four choices and starts the countdown. A
 * choice, a timeout or a "don't know" tap ends in answerRight or showAnswer; both run the
 * subclass's scoreCalc and then saveWord, which sends the word to the offline and answer services
 * before the next question. The methods share the fields nowWord, words, isAnswerRight,
 * isFirstQuestion, ansNumber and skillType, along with the static OnlineTime counters and
 * regretMillisecond. Any layout swap has to be followed by findContentView and bindListener,
 * because the old view references point at removed views.
 */
package com.brabevel.recite;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.brabevel.CommonActivity;
import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.concurrent.ServiceAnswer;
import com.brabevel.concurrent.ServiceofflineAnswer;
import com.brabevel.db.ReciteWord;
import com.brabevel.db.WordFactory;
import com.brabevel.grasp.GraspData;
import com.brabevel.logs.TLogDB;
import com.brabevel.offline.OfflineData;
import com.brabevel.offline.OfflineTime;
import com.brabevel.perference.LocalSetting;
import com.brabevel.perference.RedEye;
import com.brabevel.perference.TGate;
import com.brabevel.sound.Sound;
import com.brabevel.state.TState;
import com.brabevel.upschool.service.GetFDCallback;
import com.brabevel.user.User;
import com.brabevel.user.UserGuide;
import com.brabevel.util.Constants;
import com.brabevel.util.IFactory;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.TError;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.ReciteSettingView;
import com.brabevel.view.ViewHelper;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Base quiz screen; subclasses supply the word source (getWord), scoring (scoreCalc) and removal
 * (removeWord), and can override the pass, regret and hint hooks. Toolbar and panel clicks go
 * through onClick, while the four choices use mOnItemSelected.
 */
public class ReciteActivity extends CommonActivity implements
		View.OnClickListener {
	/**
	 * Answer kinds passed to showAnswer and getAnserHitMsg to choose the hint text; ANSWER_TIMEOUT
	 * comes from the countdown's onFinish, the others from a wrong choice or a tap on the question
	 * area.
	 */
	final protected int ANSWER_WRONG = 1;
	final protected int ANSWER_UNKNOW = 2;
	final protected int ANSWER_TIMEOUT = 3;
	/**
	 * Text that showItems puts on the fourth button during a word's first round, so that option D
	 * means "none of the other three".
	 */
	final String TEXT_ALL_WRONG = "以上三个选项都不对";
	// 计时器毫秒间隔
	final int COUNTDOWN_INTERVAL = 100;
	// 干扰项单词
	protected List<Map> words = null;
	// 答案是否正确
	protected boolean isAnswerRight = true;
	// 是否是每次出题后第一次答题
	protected boolean isFirstQuestion = true;
	// 当前单词
	public ReciteWord nowWord = null;

	// 上一个单词，用于出题提示语
	private ReciteWord preWord = null;

	private GestureDetector mDetector;

	/**
	 * Copied from nowWord in showWord after any fallback; it decides which text the choices show
	 * and whether sound may be played before answering.
	 */
	protected int skillType;
	/**
	 * Regret budget in milliseconds, shared across instances. Each regret costs 180000,
	 * getRegrateTime caps it at 900000 (five regrets), and cancelAnswerRight adds the time spent
	 * on each answered question. The starting 360000 gives 360000 / 180000 = 2 regrets.
	 */
	public static long regretMillisecond = 360000;
	protected ImageView mImagePassRegret;
	private TextView mTextRegretTimes;

	// View不同区域
	private LinearLayout mLayoutContent;
	private View mLayoutQuestion, mLayoutDetail, mLayoutItems,
			mLayoutQuestionDetail;
	private TextView mReciteContent, mDetailWordBody, mDetailSoundMark,
			mDetailWordSample, mDetailWordZh, mTxtGraspDegree;
	private ImageView mBtnExplainContinue;
	private TextView mSelectTextA, mSelectTextB, mSelectTextC, mSelectTextD;
	private TextView[] sButtons;
	private View mBtnBack;
	protected View mBtnPassRegret;
	private ImageView mBtnSetting;
	private View mSelectA, mSelectB, mSelectC, mSelectD;
	private ReciteSettingView mLayoutSetting;
	private TextView mReciteHintText;
	private ImageButton mBtnSound;
	private RedEye mSettingEye;
	/**
	 * Measured height of the content area; findContentView gives 2/5 of it to the question and 3/5
	 * to the detail and choice areas.
	 */
	private int mContentHeight;
	/**
	 * Kept after it is cancelled so that startCountDown can start it again; setCountDownTimer
	 * replaces it for every new set of choices.
	 */
	protected CountDownTimer cdtQuestion;
	private ProgressBar timeprogress;
	/**
	 * nowWord's score as it was when the question was shown, read again once a right answer has
	 * been handled.
	 */
	private int score;
	/**
	 * Random slot 0–3 of the correct answer; it is compared with the tags 0–3 set on the choice
	 * views, and it also indexes the horn GIFs.
	 */
	protected int ansNumber;

	// 主题
	private int rBgColor;
	/**
	 * Theme values filled by bindResourceAndSetView, day resources for flag 0 and night resources
	 * otherwise; switchView reads the icon drawables, so they must be loaded before it runs.
	 */
	private int rTxtColor;
	private Drawable rActionBarBg;
	private Drawable rActionBackBack;
	private Drawable rBtnExplain;
	private Drawable rBtnContinue;
	private Drawable rEasyEnable;
	private Drawable rEasyDisable;
	private Drawable rRegret;
	private Drawable rSoundEnable;
	private Drawable rSoundDisable;
	private Drawable rSetting;
	private Drawable rItemA;
	private Drawable rItemB;
	private Drawable rItemC;
	private Drawable rItemD;

	/**
	 * Order matters: the layout must be set and the views found before bindListener attaches
	 * handlers, and showQuestion needs all of them to draw the first word.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GraspData.firstGetGrasp = true;

		// Makes the hardware volume keys change the media stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_recite);
		mDetector = new GestureDetector(this, gestureListener);

		findViews();
		bindListener();
		showQuestion();
	}

	// 初始化所有View
	private void findViews() {
		mBtnBack = findViewById(R.id.recite_actionbar_back);
		mBtnSetting = (ImageView) findViewById(R.id.recite_actionbar_setting);
		mReciteHintText = (TextView) findViewById(R.id.recite_actionbar_hint);
		mLayoutSetting = (ReciteSettingView) findViewById(R.id.recite_setting_layout);
		mLayoutContent = (LinearLayout) findViewById(R.id.recite_layout_content);
		// Left-hand mode inflates the mirrored layout. switchContentLayout also applies the theme,
		// which skips switchView here because mLayoutDetail is still null before findContentView
		// runs.
		switchContentLayout(!LocalSetting.lefthand);
		findContentView();
		mLayoutSetting.setToggleView(findViewById(R.id.recite_layout));
		mLayoutSetting.setReciteActivity(this);
	}

	/**
	 * Clears the content container, inflates the right- or left-hand layout to fill it, re-finds
	 * the horn GIFs (disposing the old ones) and reapplies the theme. Callers must then run
	 * findContentView and bindListener, because the previous view references now belong to removed
	 * views.
	 */
	private void switchContentLayout(boolean isRight) {
		mLayoutContent.removeAllViews();
		View view;
		if (isRight) {
			view = LayoutInflater.from(this).inflate(
					R.layout.layout_recite_content_righthand, null);
		} else {
			view = LayoutInflater.from(this).inflate(
					R.layout.layout_recite_content_lefthand, null);
		}
		mLayoutContent.addView(view);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		findAllHornPicture();
		switchTheme(LocalSetting.nightMode ? 1 : 0);
	}

	/**
	 * Caches the content views, tags the choice views 0–3 and splits the measured height. For
	 * example, 1000 px gives a 400 px question area and 600 px each for the detail and choice
	 * areas, which share the lower space because switchView shows only one at a time.
	 */
	private void findContentView() {
		mLayoutQuestion = findViewById(R.id.recite_layout_question);
		mLayoutDetail = findViewById(R.id.recite_layout_detail);
		mLayoutItems = findViewById(R.id.recite_layout_items);
		mLayoutQuestionDetail = findViewById(R.id.recite_layout_question_detail);
		mBtnExplainContinue = (ImageView) findViewById(R.id.recite_btn_explain_continue);
		mBtnPassRegret = findViewById(R.id.recite_btn_pass_regret);
		mImagePassRegret = (ImageView) findViewById(R.id.recite_image_pass_regret);
		mTextRegretTimes = (TextView) findViewById(R.id.recite_regret_times);
		mTxtGraspDegree = (TextView) findViewById(R.id.recite_text_grasp_degree);
		mBtnSound = (ImageButton) findViewById(R.id.recite_btn_sound);

		mSelectA = findViewById(R.id.recite_selected_a);
		mSelectB = findViewById(R.id.recite_selected_b);
		mSelectC = findViewById(R.id.recite_selected_c);
		mSelectD = findViewById(R.id.recite_selected_d);

		mReciteContent = (TextView) findViewById(R.id.recite_contents);

		mSelectTextA = (TextView) findViewById(R.id.recite_selected_text_a);
		mSelectTextB = (TextView) findViewById(R.id.recite_selected_text_b);
		mSelectTextC = (TextView) findViewById(R.id.recite_selected_text_c);
		mSelectTextD = (TextView) findViewById(R.id.recite_selected_text_d);

		mDetailSoundMark = (TextView) findViewById(R.id.recite_detail_soundmark);
		mDetailWordBody = (TextView) findViewById(R.id.recite_detail_wordbody);
		mDetailWordZh = (TextView) findViewById(R.id.recite_detail_ch);
		mDetailWordSample = (TextView) findViewById(R.id.recite_detail_sample);

		// The array order matches the view tags, so index i is both the text slot and the answer
		// position compared with ansNumber.
		sButtons = new TextView[4];
		sButtons[0] = mSelectTextA;
		sButtons[1] = mSelectTextB;
		sButtons[2] = mSelectTextC;
		sButtons[3] = mSelectTextD;

		mSelectA.setTag(0);
		mSelectB.setTag(1);
		mSelectC.setTag(2);
		mSelectD.setTag(3);

		// Measured here so that getMeasuredHeight can be read before the first layout pass sizes
		// the areas.
		ViewHelper.measureView(mLayoutContent);
		ViewHelper.measureView(mLayoutQuestion);
		ViewHelper.measureView(mLayoutDetail);
		ViewHelper.measureView(mLayoutItems);

		mContentHeight = mLayoutContent.getMeasuredHeight();
		mLayoutQuestion.getLayoutParams().height = mContentHeight * 2 / 5;
		mLayoutDetail.getLayoutParams().height = mContentHeight * 3 / 5;
		mLayoutItems.getLayoutParams().height = mContentHeight * 3 / 5;
	}

	/**
	 * 为View添加绑定事件
	 */
	private void bindListener() {
		mBtnBack.setOnClickListener(this);
		refreshSettingEye();
		mBtnExplainContinue.setOnClickListener(this);
		mBtnPassRegret.setOnClickListener(this);
		mBtnSound.setOnClickListener(this);
		mSelectA.setOnClickListener(mOnItemSelected);
		mSelectB.setOnClickListener(mOnItemSelected);
		mSelectC.setOnClickListener(mOnItemSelected);
		mSelectD.setOnClickListener(mOnItemSelected);
		mLayoutQuestionDetail.setOnClickListener(this);
		mLayoutDetail.setOnClickListener(this);
		mLayoutSetting.setOnClickListener(this);
	}

	/**
	 * 移除设置按钮上的红点并绑定点击事件
	 */
	public void refreshSettingEye() {
		if (mSettingEye != null) {
			mSettingEye.removeEye();
		}
		mBtnSetting.setOnClickListener(this);
	}

	/**
	 * Rebuilds the screen for the chosen hand, then redraws the current word (with freshly
	 * shuffled choices) or fetches a new one. The countdown started by showItems is stopped at the
	 * end, so it stays stopped until a click closes the settings panel and calls startCountDown.
	 */
	public void switchDirect(boolean isRight) {
		switchContentLayout(isRight);
		findContentView();
		bindListener();
		if (nowWord != null)
			showWord(nowWord);
		else
			showQuestion();
		stopCountDown();
	}

	/**
	 * Cancels the countdown so that a question cannot time out while the screen is not in front.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		TopLog.e("onPause");
		stopCountDown();
	}

	/**
	 * Uploads the queued words with flag true on exit; the per-answer upload in
	 * getAndmenuQuestion2 passes false.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		OfflineData.Instance(User.id, Book.id).uploadWordsToServer(true);
	}

	/**
	 * 出新题
	 */
	protected void showQuestion() {
		hideAllHornPicture();
		prepareWord();
		if (nowWord != null)
			showWord(nowWord);
		else
			finish();
	}

	/**
	 * Runs from switchView for every question view. For ZH_TO_EN the sound icon is shown as
	 * disabled and nothing is played, because hearing the word would give away the answer; the
	 * other question types pronounce automatically when sound is on.
	 */
	protected void afterShowQuestion() {
		// 释义选拼写题，不能出题后自动读音
		if (nowWord.skillType == ReciteWord.SKILL_ZH_TO_EN) {
			mBtnSound.setImageDrawable(rSoundDisable);
		} else {
			if (Sound.soundOpen) {
				pronounce();
			}
			mBtnSound.setImageDrawable(rSoundEnable);
		}
	}

	protected void prepareWord() {
		// An empty offline queue triggers a "getwords" request to the offline service.
		if (WordQueue.Instant().sizeOffline() == 0)
			startUpOffline(null, 1);
		// The gate value or guide mode forces online mode. Otherwise an empty online queue
		// switches to offline mode and, when TState.getStateChanged() is 0, sets the flag that
		// asks the caching thread for words.
		if (TGate.getValue("localTowords") || UserGuide.isOn) {
			LocalSetting.offlineMode = false;
		} else {
			if (WordQueue.Instant().sizeOnline() == 0) {
				if (TState.getStateChanged() == 0) {
					// 通知缓存线程缓存单词
					Constants.getWords = true;
				}
				LocalSetting.offlineMode = true;
			} else {
				LocalSetting.offlineMode = false;
			}
		}
		// 上一题答对后取下一个单词
		if (isAnswerRight) {
			// In offline mode without the sound package, this returns without changing nowWord, so
			// showQuestion shows the current word again, or finishes if there is none.
			if (LocalSetting.offlineMode && !SoundZipDownloader.checkSoundZipDown()) {
				TError.RECITE_NO_NETWORK_NO_SOUNDPACKAGE.toast();
				return;
			}
			// The outgoing word is kept so the next prompt can name it.
			preWord = nowWord;
			HashMap<Integer, Object> w = getWord();
			// A null result or a missing right-word entry sets nowWord to null, which makes
			// showQuestion finish the activity.
			if (w != null && w.get(WordQueue.RIGHT_WORD) != null) {
				// 由缓存数据创建当前单词
				nowWord = (new WordFactory()).CreateByReciteMap((Map) w.get(WordQueue.RIGHT_WORD));
				nowWord.refreshToday();
				words = (List<Map>) w.get(WordQueue.WRONG_WORDS);
			} else {
				nowWord = null;
			}
		}
	}

	/**
	 * 获取下一个单词及其干扰项，由子类实现
	 * 
	 * @return key 0 为单词数据，key 1 为干扰项单词列表
	 */
	protected HashMap<Integer, Object> getWord() {
		return null;
	}

	/**
	 * 设置选项的文字
	 */
	protected List<Object> getButtonText() {
		// 随机决定正确答案所在的位置
		ansNumber = new Random().nextInt(4);
		if(UserGuide.isOn){
		}			
		if(isFirst())
			return new ArrayList<Object>(words.subList(0, 3)) {
				{
					add(ansNumber, nowWord);
				}
			};
		else
			return new ArrayList<Object>(words.subList(3, 6)) {
				{
					add(ansNumber, nowWord);
				}
			};
	}
	
	/**
	 * In guide mode this follows isFirstQuestion. Otherwise it returns false only when the round
	 * is not the first, three-wrong mode is on and more than four distractors exist. With
	 * isFirstQuestion false, the mode on and six distractors, the second slice is used; with only
	 * four distractors, the first slice is reused.
	 */
	private boolean isFirst(){
		return UserGuide.isOn ? isFirstQuestion : 
			((!isFirstQuestion) && LocalSetting.getThreeWrongMode() && words.size()>4) ? false : true;
	}

	/**
	 * 动态设置文字大小
	 */
	protected void setButtonTextAndSize(TextView btn, String s) {
		if (s.length() < 25) {			
			btn.setTextSize(22);
		} else if (s.length() >= 25 && s.length() < 32) {
			btn.setTextSize(18);
		} else if (s.length() >= 32 && s.length() <= 50) {
			 btn.setTextSize(14);
		} else if (s.length() > 50) {
			btn.setTextSize(10);
		}
		btn.setText(s);
	}

	/** 从Word对象获得应该显示在答案按钮上的文本 */
	protected String getChoiceString(Object word) {
		if (word == null) {
			finish();
		}
		String s = "";
		boolean isMap = word instanceof Map;
		if (skillType == ReciteWord.SKILL_EN_TO_ZH || skillType == ReciteWord.SKILL_SD_TO_ZH) {
			s = isMap ? ((Map) word).get("bodyZh").toString()
					: ((ReciteWord) word).bodyZh;
		} else if (skillType == ReciteWord.SKILL_ZH_TO_EN) {
			s = isMap ? ((Map) word).get("body").toString()
					: ((ReciteWord) word).body;
		}
		return s;
	}

	// 设置倒计时的进度条
	private void setReciteProgress(int p) {
		if (p == 0) {
			timeprogress.setProgress(0);
			timeprogress.setSecondaryProgress(0);
		}
		if (p <= timeprogress.getMax() / 2) {
			timeprogress.setSecondaryProgress(p);
		} else {
			timeprogress.setProgress(p);
		}
	}

	/**
	 * 启动答题倒计时，超时后显示答案
	 */
	private void setCountDownTimer() {
		try {
			if (timeprogress == null) {
				timeprogress = (ProgressBar) findViewById(R.id.timeProgress);
			}
			timeprogress.setMax(Constants.countDown);
			setReciteProgress(0);
			if (cdtQuestion != null) {
				cdtQuestion.cancel();
			}
			cdtQuestion = new CountDownTimer(
					(Constants.countDown + 1) * 1000, COUNTDOWN_INTERVAL) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Elapsed whole seconds: with countDown 10 the timer runs 11000 ms, and at
					// 8500 ms remaining this gives 11 - 8 = 3.
					setReciteProgress((int) (Constants.countDown + 1 - millisUntilFinished / 1000));
					OnlineTime.oneQTime += COUNTDOWN_INTERVAL;
				}

				@Override
				public void onFinish() {
					// 答案设为错误
					isAnswerRight = false;
					showAnswer(ANSWER_TIMEOUT);
				}
			};
			if (TState.getStateChanged() == 1) {
				cdtQuestion = null;
				stopCountDown();
			} else {
				cdtQuestion.start();
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}
	}

	/**
	 * Cancels without discarding the timer. CountDownTimer.start() begins again at the full
	 * length, so a later startCountDown restarts the question time instead of resuming it.
	 */
	public void stopCountDown() {
		if (cdtQuestion != null)
			cdtQuestion.cancel();
		if (timeprogress != null)
			setReciteProgress(0);
	}

	public void startCountDown() {
		if (cdtQuestion != null)
			cdtQuestion.start();
	}

	/**
	 * 显示标准的单词界面 包括四个按钮，以及题型一的例句，题型二的释义
	 * 
	 * @param targetWord
	 *            需要显示出题界面的单词,
	 */
	private void showWord(ReciteWord targetWord) {
		// 显示基本的单词信息
		if (nowWord == null) {
			finish();
		} else {
			// A sound-to-meaning question becomes spelling-to-meaning when sound is off or the
			// word has no audio; this changes nowWord.skillType itself, so the change also reaches
			// scoring and saving.
			if (!(Sound.soundOpen && Sound.Inst().hasSound(nowWord.body,
					nowWord.polyphone)) && nowWord.skillType == ReciteWord.SKILL_SD_TO_ZH) {
				nowWord.skillType = ReciteWord.SKILL_EN_TO_ZH;
			}
			skillType = nowWord.skillType;
			mReciteContent.setTextSize(26);
			switch (skillType) {
			case ReciteWord.SKILL_EN_TO_ZH:
				// 题型1，显示word的body选择中文
				Log.i("题型1", "题型1");
				mReciteContent.setText(targetWord.body);
				break;
			case ReciteWord.SKILL_SD_TO_ZH:
				// 题型2，播放单词的发音选择中文，发音如果没加载出来，变成题型1，也就是直接显示body
				Log.i("题型2", "题型2");
				mReciteContent.setText("*听发音*");
				if (Sound.soundOpen) {
					pronounce();
				}
				break;
			case ReciteWord.SKILL_ZH_TO_EN:
				Log.i("题型3", "题型3");
				// 题型3，显示bodyCn，选择正确单词
				String questionText = targetWord.bodyZh;
				mReciteContent.setText(questionText);
				mReciteContent.setClickable(false);
				break;
			default:
				break;
			}
			score = nowWord.score;

			// 题库中已掌握
			if (score >= 10 && TState.state >= TState.REVIEW) {
				notifyMsg(5, "");
			}
			
			// 显示详细的单词信息
			mDetailWordBody.setText(targetWord.body);
			String soundmark = getSoundMark();
			// The phonetic font comes from an app asset so that the IPA symbols render.
			Typeface mFace = Typeface.createFromAsset(getAssets(),
					"font/segoeui.ttf");
			mDetailSoundMark.setTypeface(mFace);
			mDetailSoundMark.setText(Html.fromHtml(soundmark));
			setButtonTextAndSize(mDetailWordZh, nowWord.bodyZh);
			// The English example and its Chinese translation are separated by a blank line.
			setWordSample(nowWord.usageEn + "\n\n" + nowWord.usageZh);
			showItems(getButtonText());
			switchView(ViewType.RECITE);
		}
	}

	/**
	 * Sizes by trimmed length: under 22 characters 22sp, 22–149 18sp, 150 or more 14sp; the text
	 * itself is set untrimmed.
	 */
	private void setWordSample(String ans) {
		if (ans.trim().length() < 22) {
			mDetailWordSample.setTextSize(22);
		} else if (ans.trim().length() >= 22 && ans.trim().length() < 150) {
			mDetailWordSample.setTextSize(18);
		} else if (ans.trim().length() >= 150) {
			mDetailWordSample.setTextSize(14);
		}
		mDetailWordSample.setText(ans);
	}

	/**
	 * 处理单词音标显示的格式问题，Constants.accent 为 2 时显示英音，否则显示美音，显示格式如[美]/ˈæsɪm/
	 * 
	 * @return 渲染之后可以直接显示在界面上的音标文字
	 */
	private String getSoundMark() {
		String soundmark;
		if (Constants.accent == 2) {
			soundmark = nowWord.soundmark;
		} else {
			soundmark = nowWord.soundmark2;
		}
		// An empty or literal "null" mark becomes "音标暂无", so with the US accent the result reads
		// "[美]音标暂无".
		if (soundmark.trim().length() <= 0
				|| soundmark.trim().equalsIgnoreCase("null")) {
			soundmark = "音标暂无";
		} else {
			soundmark = "/" + soundmark + "/";
		}
		if (Constants.accent == 2) {
			soundmark = "[英]" + soundmark;
		} else {
			soundmark = "[美]" + soundmark;
		}
		return soundmark;
	}

	/**
	 * 显示所有的选项文字和选项图片
	 * 
	 * @param list
	 *            包含四个选项的List，在算法中只从word或reciteword分离出字符元素,即显示的文字
	 */
	private void showItems(List<Object> list) {
		// 设置四个选项的文字
		for (int i = 0; i < list.size(); i++) {
			setButtonTextAndSize(sButtons[i], getChoiceString(list.get(i)));
		}
		TopLog.e("nowword " + nowWord);
		TopLog.e("prepareWord " + preWord);
		// 首轮作答时，第四个选项改为“以上三个选项都不对”
		if (isFirstQuestion && nowWord.score >= 4
				&& (UserGuide.isOn || LocalSetting.getThreeWrongMode())) {
			setButtonTextAndSize(sButtons[3], TEXT_ALL_WRONG);
		} else {
			isFirstQuestion = false;
		}
		// 题型3在正确选项上显示喇叭图标
		if (skillType == ReciteWord.SKILL_ZH_TO_EN)
			setHornPicture(ansNumber);
		// 开始答题计时
		setCountDownTimer();
	}

	@Override
	public void onClick(View v) {
		if (mLayoutSetting.isOpen()) {
			mLayoutSetting.toggle();
			if (mLayoutDetail.getVisibility() != View.VISIBLE) {
				startCountDown();
			}
		} else {
			if (v == mBtnBack) {
				onBtnBack();
			} else if (v == mBtnSetting) {
				onBtnSetting();
			} else if (v == mLayoutQuestionDetail || v == mLayoutDetail) {
				onViewSwitch();
			} else if (v == mBtnPassRegret) {
				if (mLayoutItems.getVisibility() == View.VISIBLE) {
					onBtnPass();
				} else {
					onBtnRegret();
				}
			} else if (v == mBtnSound) {
				onBtnSound();
			}
		}
	}

	// 释义选拼写题在作答前不允许听发音
	private void onBtnSound() {
		if (nowWord.skillType == ReciteWord.SKILL_ZH_TO_EN && mLayoutItems.getVisibility() == View.VISIBLE) {
			stopCountDown();
			ViewHelper.showDialog(this, "释义选拼写,不能先听发音,作答后,会自动发音",
					"知道了", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (mLayoutDetail.getVisibility() != View.VISIBLE) {
								startCountDown();
							}
						}
					});
		} else {
			pronounce();
		}
	}

	/**
	 * Reached only while the panel is closed, because onClick handles clicks with it open before
	 * dispatching here.
	 */
	private void onBtnSetting() {
		if (!mLayoutSetting.isOpen()) {
			stopCountDown();
		}
		mLayoutSetting.toggle();
	}

	/**
	 * On the details view, a tap returns to the same word with reshuffled options and adds the
	 * time spent viewing the answer, capped at 15000 ms: 20 seconds of viewing records 15000. On
	 * the question view, a tap counts as "don't know".
	 */
	private void onViewSwitch() {
		if (mLayoutDetail.getVisibility() == View.VISIBLE) {
			if (OnlineTime.timeShowAnswer > 0) {
				OnlineTime.oneATime += System.currentTimeMillis()
						- OnlineTime.timeShowAnswer;
				OnlineTime.timeShowAnswer = 0;
				// 显示答案修正为15秒
				if (OnlineTime.oneATime > 15000) {
					OnlineTime.oneATime = 15000;
				}
			}
			isAnswerRight = false;
			showItems(getButtonText());
			switchView(ViewType.RECITE);
		} else {
			isAnswerRight = false;
			showAnswer(ANSWER_UNKNOW);
		}
	}

	protected void onBtnBack() {
		finish();
	}

	/**
	 * Undoes the wrong counts, marks the answer right so that prepareWord moves on, sends the
	 * corrected word to the offline service and spends 180000 ms of the regret budget.
	 */
	public void regrat() {
		isAnswerRight = true;
		--nowWord.today_wrong;
		--nowWord.wrong;
		// showAnswer already saved the wrong counts and put them on the head of the offline list,
		// which the word asked again is read back from; both get the corrected counts.
		startUpOffline(nowWord, 0);
		if (OfflineData.rightWordList != null && OfflineData.rightWordList.size() != 0)
			((Map) OfflineData.rightWordList.get(0)).put("errortimes", nowWord.wrong);
		regretMillisecond -= 180000;
	}

	/**
	 * 最多能点5次button
	 */
	private int getRegrateTime() {
		if (regretMillisecond > 900000)
			regretMillisecond = 900000;
		return (int) regretMillisecond / 180000;
	}

	/**
	 * 做题模块更新悔一悔button状态
	 * 
	 * 重写
	 */
	protected void updateRegretBtnState() {
		int remainTimes = getRegrateTime();
		this.setRegretTimes(remainTimes);
	}

	/**
	 * 执行悔一悔操作
	 */
	private void onProcessRegret() {
		OnlineTime.timeAnswer = System.currentTimeMillis();
		OnlineTime.oneATime = OnlineTime.timeAnswer - OnlineTime.timeShowAnswer;
		if (OnlineTime.oneATime > 15000)
			OnlineTime.oneATime = 15000;
		regrat();
		showQuestion();
	}

	/**
	 * 点击 悔一悔
	 * 
	 * 重写，如果需要更改点击悔一悔的行为
	 */
	protected void onBtnRegret() {
		int remainTimes = getRegrateTime();
		if (remainTimes > 0) {
			getPassRegretBtn().setEnabled(true);
			String str = OfflineUtil.getCookie(this, "Regret_Btn_Hint");
			if (str != null && str.equalsIgnoreCase("Never_Shown")) {
				onProcessRegret();
			} else {
				ViewHelper
						.showDialog(
								this,
								"确认刚才为误操作，不记录结果？",
								null,
								"不再提示",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										OfflineUtil.setCookie(
												getApplicationContext(),
												"Regret_Btn_Hint",
												"Never_Shown");
										onProcessRegret();
									}
								}, "取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}, "确认",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										onProcessRegret();
									}
								});
			}
		} else {
			ViewHelper.showDialog(this, "反悔机会已用完，每学3分钟获得1次，上限为5次",
					"知道了");
		}
	}

	/**
	 * 点击 pass
	 * 
	 * 重写，如果需要更改点击pass的行为
	 */
	protected void onBtnPass() {
		if (nowWord != null) {
			if (nowWord.wrong != 0 || nowWord.score >= 7 || !isAnswerRight) {
				stopCountDown();
				ViewHelper.showDialog(this, "本词已经答错过，不再允许直接判定为掌握",
						"知道了", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								startCountDown();
							}
						});
			} else {
				String str = OfflineUtil.getCookie(this, "Pass_Btn_Hint");
				if (str != null && str.equalsIgnoreCase("Never_Shown")) {
					onProgressPass();
				} else {
					ViewHelper.showDialog(this, "确认直接pass本词，判定为掌握，不再学习？",
							null, "不再提示", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									OfflineUtil.setCookie(
											getApplicationContext(),
											"Pass_Btn_Hint", "Never_Shown");
									onProgressPass();
								}
							}, "取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}, "确认", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									onProgressPass();
								}
							});
				}
			}
		}
	}

	/**
	 * 执行点击pass操作
	 */
	private void onProgressPass() {
		OnlineTime.timeAnswer = new Date().getTime();
		stopCountDown();
		nowWord.score = 9;
		answerRight();
	}

	/**
	 * 做题模块更新pass button状态
	 */
	protected void updatePassBtnState() {
		// 能否点击
		if (nowWord.wrong == 0 && nowWord.score < 7 && isAnswerRight) {
			mImagePassRegret.setImageDrawable(rEasyEnable);
		} else {
			mImagePassRegret.setImageDrawable(rEasyDisable);
		}
	}

	// -----------------------------------------------------------------------------

	public void pronounce() {
		if (nowWord != null) {
			Sound.Inst().pronounceFromZip(nowWord.body, nowWord.polyphone);
		}
	}

	/**
	 * One GIF per choice slot A–D, indexed the same way as ansNumber.
	 */
	private GifView[] mHornPicturesList = new GifView[4];

	/**
	 * 通过findViewById先获取到所有的mHornPictures
	 */
	private void findAllHornPicture() {
		for (int i = 0; i < mHornPicturesList.length; i++) {
			if (mHornPicturesList[i] != null) {
				mHornPicturesList[i].disposeT();
				mHornPicturesList[i] = null;
			}
		}
		mHornPicturesList[0] = (GifView) findViewById(R.id.buttongif_a);
		mHornPicturesList[1] = (GifView) findViewById(R.id.buttongif_b);
		mHornPicturesList[2] = (GifView) findViewById(R.id.buttongif_c);
		mHornPicturesList[3] = (GifView) findViewById(R.id.buttongif_d);
	}

	private void showHornPicture(int id) {
		mHornPicturesList[id].showAnimation();
		mHornPicturesList[id].setVisibility(View.VISIBLE);
	}

	/**
	 * Loads the horn image and its cover without changing visibility; hideAllHornPicture has
	 * already hidden it, and showHornPicture reveals it.
	 */
	private void setHornPicture(int id) {
		mHornPicturesList[id].setGifImage(R.drawable.souding_1x);
		mHornPicturesList[id].showCover();
	}

	/**
	 * Relies on findAllHornPicture having filled every slot.
	 */
	private void hideAllHornPicture() {
		for (int i = 0; i < mHornPicturesList.length; i++) {
			mHornPicturesList[i].setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Maps codes 1–7 to hint texts; any other code clears the hint. Within this class only code 5
	 * is sent.
	 */
	protected void notifyMsg(int msg, String word) {
		String text = "";
		switch (msg) {

		case 1:
			text = word + " 直接判定为熟词,不再出现";
			break;
		case 2:
			text = "选错了,看一遍,继续,系统自动安排复习";
			break;
		case 3:
			text = word + " 作答正确!请继续";
			break;
		case 4:
			text = "不会的,看一遍,系统自动安排复习";
			break;
		case 5:
			text = "已掌握,正在复习所有已掌握单词";
			break;
		case 6:
			text = "恭喜!你刚搞定了单词 " + word;
			break;
		case 7:
			text = word + "你本来就认识,以后不再出现";
			break;
		}
		mReciteHintText.setText(text);
	}

	/**
	 * 首轮作答且正确答案为“以上三个选项都不对”时，换一组选项重新作答
	 * 
	 * @return 是否已换一组选项重新出题
	 */
	protected boolean cancelAnswerRight() {
		regretMillisecond += (OnlineTime.oneATime + OnlineTime.oneQTime);
		if (isFirstQuestion && ansNumber == 3) {
			isFirstQuestion = false;
			// 换一组选项
			showItems(getButtonText());
			preWord = null;
			setQuestionHit();
			return true;
		}
		boolean isCancel = false;
		isFirstQuestion = true;
		return isCancel;
	}

	/**
	 * 设置每道题答完后的提示语句
	 */
	void setQuestionHit() {
		if (isAnswerRight && preWord != null) {
			mReciteHintText.setText(getQuestionHitMsg(preWord));
		} else {
			String s = "";
			if (!isFirstQuestion)
				s = "继续";
			switch (nowWord.skillType) {
			case ReciteWord.SKILL_EN_TO_ZH:// 题型1
				mReciteHintText.setText("请根据拼写，" + s + "选择正确释义");
				break;
			case ReciteWord.SKILL_SD_TO_ZH:
				mReciteHintText.setText("请根据发音，" + s + "选择正确释义");
				break;
			case ReciteWord.SKILL_ZH_TO_EN:
				mReciteHintText.setText("请根据释义，" + s + "选择正确拼写");
				break;
			default:
				break;
			}
		}
	}

	/** 获得答对的单词上一道题的提示语句 */
	protected String getQuestionHitMsg(ReciteWord w) {
		return preWord.score >= 10 ? "[" + preWord.body + "]已搞定"
				: "[" + preWord.body + "]答对了";
	}

	/** 获得点击答错或点击不会按钮时的提示语句 */
	protected String getAnserHitMsg(int anwserType) {
		String s = "";
		switch (anwserType) {
		case ANSWER_WRONG:
			s = "答错了，速看一遍，继续";
			break;
		case ANSWER_UNKNOW:
			s = "不会的，速看一遍，继续";
			break;
		case ANSWER_TIMEOUT:
			s = "走神了吧？拓词得专注";
			break;
		default:
			break;
		}
		return s;
	}

	/**
	 * RECITE is the question with its choices; DETAIL is the answer page.
	 */
	enum ViewType {
		RECITE, DETAIL
	}

	/**
	 * 根据viewType来切换选择题或者详细解释页面
	 */
	protected void switchView(ViewType viewType) {
		switch (viewType) {
		case RECITE:// 按钮界面
			mLayoutDetail.setVisibility(View.GONE);
			mDetailWordBody.setVisibility(View.GONE);
			mDetailSoundMark.setVisibility(View.GONE);

			mReciteContent.setVisibility(View.VISIBLE);
			mLayoutItems.setVisibility(View.VISIBLE);
			mTextRegretTimes.setVisibility(View.GONE);

			mBtnExplainContinue.setImageDrawable(rBtnExplain);
			updatePassBtnState();
			setQuestionHit();
			afterShowQuestion();
			break;
		case DETAIL:
			mLayoutItems.setVisibility(View.GONE);
			mReciteContent.setVisibility(View.GONE);
			mDetailSoundMark.setVisibility(View.VISIBLE);
			mDetailWordBody.setVisibility(View.VISIBLE);

			mLayoutDetail.setVisibility(View.VISIBLE);
			mImagePassRegret.setImageDrawable(rRegret);
			mTextRegretTimes.setVisibility(View.VISIBLE);

			mBtnExplainContinue.setImageDrawable(rBtnContinue);
			mBtnSound.setEnabled(true);
			mBtnSound.setImageDrawable(rSoundEnable);
			updateRegretBtnState();
			break;
		}
		mTxtGraspDegree.setText(new StringBuilder("掌握程度")
				.append((nowWord.score <= 10) ? nowWord.score : 10)
				.append("/10  答错").append(nowWord.wrong).append("次"));
	}

	/**
	 * 重写，设置“悔一悔”
	 */
	protected void setRegretTimes(int times) {
		mTextRegretTimes.setText(String.valueOf(times));
	}

	/**
	 * Subclasses reach the shared pass/regret button through this.
	 */
	View getPassRegretBtn() {
		return mBtnPassRegret;
	}

	/**
	 * Empty hooks run just before and just after the answer page is set up in showAnswer.
	 */
	protected void beforeShowAnswer() {
	}

	protected void afterShowAnswer(int type) {
	}

	/**
	 * 显示答案页
	 */
	public void showAnswer(int type) {
		nowWord = scoreCalc(nowWord, isAnswerRight);
		if (nowWord == null) {
			finish();
			return;
		}
		stopCountDown();
		beforeShowAnswer();
		// This timestamp is where onViewSwitch and onProcessRegret measure answer-viewing time
		// from.
		OnlineTime.timeShowAnswer = System.currentTimeMillis();// 显示答案的时间点
		if (Sound.soundOpen) {
			pronounce();
		}
		// 直接处理答错或者不会的情况
		isFirstQuestion = false;
		switchView(ViewType.DETAIL);
		mReciteHintText.setText(getAnserHitMsg(type));
		afterShowAnswer(type);
		// 在后台记录学习信息
		saveWord();

		// The new wrong count is copied into the head entry of the offline right-word list as
		// "errortimes".
		if (OfflineData.rightWordList == null
				|| OfflineData.rightWordList.size() == 0) {
			return;
		}
		((Map) OfflineData.rightWordList.get(0)).put("errortimes", nowWord.wrong);
	}

	/**
	 * 答完一题后移除单词，由子类重写
	 */
	protected void removeWord() {
	}

	/**
	 * 移除在线队列中的第一个单词
	 * 
	 * @return 是否移除了单词
	 */
	protected boolean removeOnlineWord() {
		boolean removed = false;
		WordQueue wqueue = WordQueue.Instant();
		if (wqueue.sizeOnline() > 0) {
			wqueue.removeOnline(0);
			removed = true;
		}

		return removed;
	}

	/**
	 * Below five offline words a refill is requested first. startService returns before the
	 * service runs, so the size check that follows reads the queue as it currently is.
	 */
	protected void removeOfflineWord() {
		WordQueue wqueue = WordQueue.Instant();
		// 如果离线队列少于5个单词，则开启缓存
		if (wqueue.sizeOffline() < 5) {
			startUpOffline(null, 1);
			if (wqueue.sizeOffline() > 0) {
				TopLog.e("Morgan", "离线队列 " + wqueue.sizeOffline());
				wqueue.removeOffline(0);
			}
		} else {
			wqueue.removeOffline(0);
		}

	}

	/**
	 * 根据作答结果计算单词的掌握程度，由子类实现
	 * 
	 * @param rw
	 *            需要被计算的Reciteword
	 * @param isAnswerRight
	 *            答案是否对了
	 * @return 计算过后的Reciteword
	 */
	protected ReciteWord scoreCalc(ReciteWord rw, boolean isAnswerRight) {
		return null;
	}

	/** 答对后的处理 */
	protected void answerRight() {
		if (cancelAnswerRight()) {
			return;
		}

		if (LocalSetting.offlineMode) {
			++Constants.toReloginTime;
		}

		// 计算当前单词的新状态
		nowWord = scoreCalc(nowWord, isAnswerRight);
		if (nowWord == null) {
			finish();
			return;
		}
		stopCountDown();
		// Whether the sound lookup succeeds or fails, the work continues on the UI thread. Only
		// success with a ZH_TO_EN question and sound on plays the word and animates the horn over
		// the correct option.
		Sound.Inst().getFD(nowWord.body, nowWord.polyphone,
				new GetFDCallback() {
					@Override
					public void success(final FileDescriptor fd, File file) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								TopLog.e("播放声音--");
								if (fd != null && skillType == ReciteWord.SKILL_ZH_TO_EN
										&& Sound.soundOpen) {
									pronounce();
									showHornPicture(ansNumber);
								}
								answerRightHandle();
							}
						});
					}

					@Override
					public void failed() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								answerRightHandle();
							}
						});
					}
				});
	}

	private void answerRightHandle() {
		try {
			if ((nowWord.wrong != 0 || nowWord.right != 3) && score == 10) {
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}
		getAndmenuQuestion();
	}

	/**
	 * While a ZH_TO_EN pronunciation is still playing, the next question waits for the completion
	 * callback so the word is not cut off; otherwise it proceeds at once.
	 */
	public void getAndmenuQuestion() {
		if (Sound.soundOpen && skillType == ReciteWord.SKILL_ZH_TO_EN && Sound.Inst().isPlaying()) {
			Sound.Inst().setMediaComplete(new IFactory.IWorker() {
				@Override
				public void dowork() {
					getAndmenuQuestion2();
				}
			});
		} else {
			getAndmenuQuestion2();
		}
	}

	/**
	 * Clears the completion callback so it cannot fire again, saves the word, lets the subclass
	 * remove it, then marks the answer right so that prepareWord fetches a new word.
	 */
	public void getAndmenuQuestion2() {
		OfflineData.Instance(User.id, Book.id).uploadWordsToServer(false);
		Sound.Inst().unsetMediaComplete();
		saveWord();
		removeWord();
		isAnswerRight = true;
		showQuestion();
	}

	/**
	 * Logs the attempt locally for user types above 1, sends an "update" with the word to the
	 * offline service, saves offline time, and reports "1" or "0" to the answer service only in
	 * online mode with the gate off.
	 */
	private void saveWord() {
		ReciteWord wordToSave = nowWord;
		if (wordToSave != null) {
			if (User.userType > 1)
				TLogDB.addLog(User.id, wordToSave.body, wordToSave.wordId,
						new Date().getTime(), OnlineTime.oneATime
								+ OnlineTime.oneQTime, skillType,
						isAnswerRight, wordToSave.scoreBefore,
						wordToSave.score, wordToSave.wrong);
			startUpOffline(wordToSave, 0);
			OfflineTime.saveOffTime();
			if (!LocalSetting.offlineMode && !TGate.getValue("localTowords")) {
				startServiceAnswer(wordToSave, isAnswerRight ? "1" : "0");
			}
		}
	}

	// ////////////////////////////////////////////////////——离线服务端线程//////////////////////////////////////////////
	public void startUpOffline(ReciteWord rw, int t) {
		Bundle bundle = new Bundle();
		if (t == 0) {
			bundle.putString("sign", "update");
			bundle.putSerializable("word", rw);
		} else {
			bundle.putString("sign", "getwords");
		}
		Intent intent = new Intent(this, ServiceofflineAnswer.class);
		intent.putExtra("wordInfo", bundle);
		startService(intent);
	}

	// ////////////////////////////////////////////////////——在线服务端线程//////////////////////////////////////////////
	/**
	 * 启动服务向服务端提交用户的答案
	 */
	public void startServiceAnswer(ReciteWord w, String correct) {
		Intent intent = new Intent(this, ServiceAnswer.class);
		Bundle bundle = new Bundle();
		try {
			if (correct.equals("3") && OnlineTime.oneATime <= 0) {
				// 超时且没有答案时间，不附带答案数据
			} else {
				bundle.putString("correct", correct);
				bundle.putSerializable("word", w);
				if (!correct.equals("0")) {
					// 放入pass列表
					putIntoPassList(w.wordId, w.score);
				}

				bundle.putLong("otime", OnlineTime.oneQTime);
				bundle.putLong("atime", OnlineTime.oneATime);
				OnlineTime.oneQTime = 0;
				OnlineTime.oneATime = 0;
				Log.d("TWA", "计时 答题=" + OnlineTime.oneQTime + " 答案="
						+ OnlineTime.oneATime);
				if (correct.equals("1")) {
					bundle.putString("errorOrUnknow", "1");
				} else {
					bundle.putString("errorOrUnknow", "0");
				}
				intent.putExtra("word", bundle);
			}
			if (correct.equals("1") || correct.equals("2")) {
				OnlineTime.oneATime = 0;
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}
		startService(intent);
	}

	/**
	 * 将已掌握的单词加入今日pass列表
	 */
	private void putIntoPassList(long wordid, long score) {
		if (TState.state < TState.REVIEW && score >= 10) {
			Constants.TodayPassList.add(wordid);
		}
	}

	/**
	 * Only fling is handled. A swipe right of more than 150 px with under 100 px of vertical
	 * drift, such as x 100→300 with 40 px drift, calls flingRight.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if ((e2.getX() - e1.getX() > 150) && (Math.abs(e2.getY() - e1.getY()) < 100)) {
				return flingRight();
			}
			return false;
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return (mDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev));
	}

	/**
	 * Overridable; the base version closes the screen and consumes the fling.
	 */
	protected boolean flingRight() {
		finish();
		return true;
	}

	/**
	 * A click while the settings panel is open only closes the panel. Otherwise the view's tag is
	 * compared with ansNumber to decide between answerRight and showAnswer.
	 */
	private View.OnClickListener mOnItemSelected = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mLayoutSetting.isOpen()) {
				mLayoutSetting.toggle();
				if (mLayoutDetail.getVisibility() != View.VISIBLE) {
					startCountDown();
				}
			} else {
				int itemIndex = ((Integer) v.getTag()).intValue();
				if (itemIndex == ansNumber) {
					isAnswerRight = true;
				} else {
					isAnswerRight = false;
				}
				if (isAnswerRight) {
					answerRight();
				} else {
					showAnswer(ANSWER_WRONG);
				}
			}
		}
	};

	/**
	 * Flag 0 is day and any other value is night. The current view is redrawn so the icons set by
	 * switchView use the new drawables; this is skipped until findContentView has run.
	 */
	public void switchTheme(int flag) {
		bindResourceAndSetView(flag);
		if (mLayoutDetail != null) {
			if (mLayoutDetail.getVisibility() == View.VISIBLE) {
				switchView(ViewType.DETAIL);
			} else {
				switchView(ViewType.RECITE);
			}
		}
	}

	private void bindResourceAndSetView(int flag) {
		if (flag == 0) {
			rTxtColor = getColorById(R.color.recite_blue);
			rBgColor = getColorById(R.color.towords_bg_grey);
			rActionBarBg = getDrawableById(R.drawable.title_background);
			rActionBackBack = getDrawableById(R.drawable.new_btn_backh);
			rBtnExplain = getDrawableById(R.drawable.recite_question);
			rBtnContinue = getDrawableById(R.drawable.recite_arraw_continue);
			rEasyEnable = getDrawableById(R.drawable.recite_easy_enable);
			rEasyDisable = getDrawableById(R.drawable.recite_easy_disable);
			rRegret = getDrawableById(R.drawable.recite_regret_enable);
			rSoundEnable = getDrawableById(R.drawable.recite_sound_enable);
			rSoundDisable = getDrawableById(R.drawable.recite_sound_disable);
			rSetting = getDrawableById(R.drawable.recite_setting);
			rItemA = getDrawableById(R.drawable.recite_item_index_a);
			rItemB = getDrawableById(R.drawable.recite_item_index_b);
			rItemC = getDrawableById(R.drawable.recite_item_index_c);
			rItemD = getDrawableById(R.drawable.recite_item_index_d);
		} else {
			rTxtColor = getColorById(R.color.grasp_blue_night);
			rBgColor = getColorById(R.color.towords_bg_black);
			rActionBarBg = getDrawableById(R.drawable.title_background_night);
			rActionBackBack = getDrawableById(R.drawable.new_btn_backh_night);
			rBtnExplain = getDrawableById(R.drawable.recite_question_night);
			rBtnContinue = getDrawableById(R.drawable.recite_arraw_continue_night);
			rEasyEnable = getDrawableById(R.drawable.recite_easy_enable_night);
			rEasyDisable = getDrawableById(R.drawable.recite_easy_disable_night);
			rRegret = getDrawableById(R.drawable.recite_regret_enable_night);
			rSoundEnable = getDrawableById(R.drawable.recite_sound_enable_night);
			rSoundDisable = getDrawableById(R.drawable.recite_sound_disable_night);
			rSetting = getDrawableById(R.drawable.recite_setting_night);
			rItemA = getDrawableById(R.drawable.recite_item_index_a_night);
			rItemB = getDrawableById(R.drawable.recite_item_index_b_night);
			rItemC = getDrawableById(R.drawable.recite_item_index_c_night);
			rItemD = getDrawableById(R.drawable.recite_item_index_d_night);
		}
		setViewImage(flag);
	}

	/**
	 * The pass/regret image is always set to the enabled pass icon here, and the switchView call
	 * in switchTheme replaces it with the right icon for the current state.
	 */
	private void setViewImage(int flag) {
		findViewById(R.id.recite_layout_background)
				.setBackgroundColor(rBgColor);
		findViewById(R.id.recite_actionbar_layout).setBackgroundDrawable(
				rActionBarBg);
		((ImageView) findViewById(R.id.recite_actionbar_back))
				.setImageDrawable(rActionBackBack);

		setBackground(R.id.recite_layout_question_detail,
				getSelectorByType(flag));
		setImage(R.id.recite_btn_explain_continue, rBtnExplain);
		setBackground(R.id.recite_btn_pass_regret, getSelectorByType(flag));
		setImage(R.id.recite_image_pass_regret, rEasyEnable);

		setBackground(R.id.recite_btn_sound, getSelectorByType(flag));
		setImage(R.id.recite_btn_sound, Sound.soundOpen ? rSoundEnable
				: rSoundDisable);

		setBackground(R.id.recite_layout_detail, getSelectorByType(flag));
		setImage(R.id.recite_detail_continue, rBtnContinue);

		setImage(R.id.recite_img_choice_a, rItemA);
		setImage(R.id.recite_img_choice_b, rItemB);
		setImage(R.id.recite_img_choice_c, rItemC);
		setImage(R.id.recite_img_choice_d, rItemD);

		setImage(R.id.recite_actionbar_setting, rSetting);

		setBackground(R.id.recite_selected_a, getSelectorByType(flag));
		setBackground(R.id.recite_selected_b, getSelectorByType(flag));
		setBackground(R.id.recite_selected_c, getSelectorByType(flag));
		setBackground(R.id.recite_selected_d, getSelectorByType(flag));

		setTextColor(R.id.recite_actionbar_hint, rTxtColor);
		setTextColor(R.id.recite_selected_text_a, rTxtColor);
		setTextColor(R.id.recite_selected_text_b, rTxtColor);
		setTextColor(R.id.recite_selected_text_c, rTxtColor);
		setTextColor(R.id.recite_selected_text_d, rTxtColor);
		setTextColor(R.id.recite_contents, rTxtColor);
		setTextColor(R.id.recite_regret_times, rTxtColor);
		setTextColor(R.id.recite_detail_soundmark, rTxtColor);
		setTextColor(R.id.recite_detail_wordbody, rTxtColor);
		setTextColor(R.id.recite_detail_ch, rTxtColor);
	}

	/**
	 * Each call looks the drawable up again, so every view that is themed gets its own instance.
	 */
	public Drawable getSelectorByType(int flag) {
		return flag == 0 ? getDrawableById(R.drawable.recite_item_choice)
				: getDrawableById(R.drawable.recite_item_choice_night);
	}

	public Drawable getDrawableById(int id) {
		return getResources().getDrawable(id);
	}

	public int getColorById(int id) {
		return getResources().getColor(id);
	}

	public void setBackground(int id, Drawable d) {
		findViewById(id).setBackgroundDrawable(d);
	}

	/**
	 * The ids given to setTextColor and setImage must refer to a TextView and an ImageView
	 * respectively, because of the casts.
	 */
	public void setTextColor(int id, int color) {
		((TextView) findViewById(id)).setTextColor(color);
	}

	public void setImage(int id, Drawable d) {
		((ImageView) findViewById(id)).setImageDrawable(d);
	}

}
