/*
 * Runs a timed review quiz over the words held by SUserCrashWordManager, with the question form
 * chosen by the "study_type" extra: a word, an audio-only prompt, a translation, a sentence or a
 * fill-in definition. Each round shows the question and a list of options under a countdown.
 * Picking an option, tapping "not sure" or running out of time all lead to jumpToAnswerPage, which
 * shows the definition, example, affixes and audio. A second "not sure" tap then moves to the next
 * question through initQuestion, or opens a continue or finished dialog. The visibility of
 * rlAnswerArea tells every method which page is showing. The pause, isStudying and
 * affixOrSenseViewShow flags control resuming and audio, and a one-second Runnable posted on
 * ivBack adds up totalTime. stop/resume and pauseAllThings/continueAllThings cancel and restart
 * the countdowns around lifecycle events, dialogs and overlay screens, and finishAllThing ends the
 * session only once.
 */
package com.brabevel.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.cunoraz.gifview.library.GifView;
import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.R;
import com.brabevel.adapter.AffixAdapter;
import com.brabevel.adapter.ChooseSkinAdapter;
import com.brabevel.adapter.SelectorAdapter;
import com.brabevel.base.ReciteBaseActivity;
import com.brabevel.bean.api.affix.AffixDetailInfo;
import com.brabevel.bean.api.affix.AffixInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.module.SenseDailyData;
import com.brabevel.bean.module.SenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.AffixTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.eventbus.ChangeFavoriteStatus;
import com.brabevel.eventbus.ClickOpenVipInBenifitIntro;
import com.brabevel.eventbus.FavouriteWordCollectFailEvent;
import com.brabevel.eventbus.PopReadyTowords;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.RefreshRecitePage;
import com.brabevel.eventbus.ShowVipBuyDialogEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.local.ColorTag;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SStudyProgressDataManager;
import com.brabevel.module.SThreadPoolManager;
import com.brabevel.module.STranConfuseOptionManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserCrashWordManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.SWordConfuseOptionManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.SkinUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.CrashCotinueDialog;
import com.brabevel.view.dialog.CrashFinishedDialog;
import com.brabevel.view.dialog.TowordsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * Handles clicks on lvSelector, the option list, through the OnItemClickListener interface;
 * lvAffix gets its own anonymous listener in initData, so the two lists never share a click path.
 */
public class ErrorCrashActivity extends ReciteBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Whether the current sense is in favouriteIds; jumpToAnswerPage sets it on each answer page,
     * and collect flips it.
     */
    boolean isCollect;
    /**
     * Seconds for the question countdown, read from the user config; initData adds 10 for sentence
     * and fill-out types, and setAnswerTimer adds another 10 for the answer page.
     */
    private int nowCountDown;
    private String questionType;
    /**
     * Index of the correct option, from SenseDailyData.getAnswerIndex; onItemClick compares the
     * tapped list position against it.
     */
    private int rightNumber;
    private SenseData originSenseData;
    private SenseFullData currentSenseFullData;
    private CountDownTimer questionTimer;
    private CountDownTimer answerTimer;
    private CountDownTimer easeOutTimer;
    private SelectorAdapter selectorAdapter;
    private SUserCrashWordManager mCrashManager;
    private SStudyProgressDataManager studyProgressDataManager;
    private MediaPlayer answerTipMediaPlayer;
    private AnimationDrawable tranAnimationDrawable;
    private AnimationDrawable examAnimationDrawable;
    private MediaPlayer defineMediaPlayer;
    private MediaPlayer exampleMediaPlayer;
    private MediaPlayer questionSentenceMediaPlayer;
    /**
     * Outcome of the current question; it picks the right or wrong colours for the question text,
     * the middle button and the highlighted word on the answer page.
     */
    private boolean selectRight = true;
    /**
     * Cleared by playSound's play() callback while the word audio is sounding and set again by
     * success, failed or loading; playEngDefine and playExample do nothing while it is false, so a
     * manual tap cannot overlap the word.
     */
    private boolean canPlayAnswerSentence = true;
    private boolean soundUs;
    /**
     * True means tapping the question plays the word. initQuestion sets it false for choose-word,
     * sentence and fill-out questions, and jumpToAnswerPage sets it back to true.
     */
    private boolean clickPlayWordSound = true;
    private boolean autoPlayWord;
    private boolean autoPlayTranSentence;
    private boolean autoPlayExampleSentence;
    /**
     * The played flags mark that a clip has started for this question, so the automatic chain
     * plays each clip at most once; initQuestion resets both.
     */
    private boolean playedExampleSentence = false;
    private boolean playedDefineSentence = false;
    /**
     * The playing flags are true from onPrepared until completion or release, so
     * playSentenceAfterWord does not start one clip while the other is running.
     */
    private boolean playingExampleSentence = false;
    private boolean playingDefineSentence = false;
    /**
     * Set when the question countdown runs out; onItemClick then ignores taps until initQuestion
     * clears it.
     */
    private boolean overQuestionTime = false;
    /**
     * Set when dontKnow advances from the answer page, so no definition or example clip can start
     * while moving on; jumpToAnswerPage clears it.
     */
    private boolean skipPlaySentenceSound;
    private float audioSpeed = 1.0f;
    private ImageView iv_pronunciation;
    /**
     * Set by stop(); resume() only restarts timers when it is set, and the ease-out auto-close and
     * sentence playback both check it.
     */
    private boolean pause;
    /**
     * The option row tapped for this question; non-null means an answer was already chosen, which
     * blocks further option taps and the first branch of dontKnow until initQuestion resets it.
     */
    private View selectView;
    private TextView tvSelectContent;
    public ScrollView svAnswer;
    public RelativeLayout rlAnswerArea;
    public ImageView ivHornTran;
    public ImageView ivTran;
    public ImageView ivHornExample;
    public ImageView ivExample;
    public RelativeLayout rlAnswerEngTran;
    public SelectableTextView tvAnswerEngTran;
    public ImageView ivCollect;
    public GifView tranHornGif;
    public GifView examHornGif;
    public RelativeLayout rlHornExample;
    public RelativeLayout rlAnswer;
    public RelativeLayout rlDontKnow;
    /**
     * Set in onDestroy so that countdowns finishing afterwards return before touching views or the
     * manager.
     */
    private boolean destroy;
    public RelativeLayout rl_example;
    public SelectableTextView tvAnswerExample;
    public TextView tvExampleTran;
    public FrameLayout flChooseSkin;
    public RecyclerView rvSkin;
    public ImageView ivSkin;
    /**
     * Skin colour from CommonUtil.getSkinColor; 0 selects the loading_voice gif for the horn
     * animations, and any other value selects the black-skin gif.
     */
    private int color;
    public TextView tvSkin;
    public ImageView ivCloseChangeSkin;
    public RelativeLayout rlLoading;
    public RelativeLayout rlEaseOut;
    public TextView tvEaseOut;
    public TextView tvTrialTip;
    private AffixDetailInfo affixDetailInfo;
    /**
     * clickTrialTip switches on tvTrialTip's exact text, so these two strings also decide which
     * screen a tap on the tip opens; changing either text changes that dispatch.
     */
    private final String TRIALEDEASEOUTTIP = "选项缓出试用结束，戳此开通 >";
    private final String TRIALAFFIXTIP = "词根词缀试用结束，戳此开通 >";
    private AffixAdapter adapter;
    /**
     * 1 while timeRunnable is posted and 0 after it is removed; the places that post it check for
     * 0 first, so the clock is never scheduled twice and never counts two seconds per second.
     */
    private int timerRunCount;
    public ListView lvAffix;
    public TextView tvTranWithPosp;
    public RelativeLayout rlAffix;
    public RelativeLayout rlMask;
    public TextView sense_count;
    /**
     * Overlay shown by checkLeaveTime when the user was away too long; onBackPressedSupport closes
     * the page while it is visible.
     */
    ConstraintLayout clLeave;
    public TextView tvMiddleTips;
    public TextView tvCloseTrial;
    public TextView tvCountdown;
    public ListView lvSelector;
    /**
     * Sense id of the current question; it keys the audio files, the affix lookup, the progress
     * deletion and the answered-sense record.
     */
    private int nowSenseId;
    /**
     * True while a SearchWordActivity started from here is in front. Because of it onStop does not
     * record a leave time and sentence audio stays blocked; onActivityResult, RefreshRecitePage
     * and clickMask clear it.
     */
    private boolean affixOrSenseViewShow;
    private TextView tvQuestion;
    private TextView tvSoundMark;
    private ImageView ivQuestionHorn;
    private LinearLayout llSoundmark;
    private List<Integer> favouriteIds;
    public TextView tvTimer;
    public TextView tvTaskProgress;
    private boolean showUnderLine;
    /**
     * Once finishAllThing sets it, initQuestion and later finishAllThing calls return at once.
     */
    private boolean alreadyFinish;
    private UserConfigInfo configInfo;
    private TextView tvReciteGraspDegree;
    /**
     * Last millisUntilFinished seen by the ease-out timer. The delayed auto-close checks it, so a
     * timer restarted in the meantime, which leaves a larger value, is not closed early.
     */
    private long easeOutNowTime;
    public ImageView ivBack;
    /**
     * Seconds counted by timeRunnable. It goes to stopCrashWord, into the finished dialog and, if
     * it beats lastFocusTime, into U_FOUCE_TIME.
     */
    private int totalTime;
    /**
     * Best focus time stored earlier, read in initData and compared in onDestroy.
     */
    int lastFocusTime;
    /**
     * Session length in minutes from the "time_limit" extra.
     */
    int timeLimit;

    /**
     * Choose which split form of the word the answer page shows: the affix form with "-" or the
     * collins form with "|". jumpToAnswerPage loads both from config, and onQuestionClicked cycles
     * them.
     */
    boolean openAffixDivider;
    boolean openDivider;
    /**
     * Set when the clock was stopped by the answer countdown finishing or by the continue dialog;
     * the next initQuestion restarts the clock and resets tvTimer's colour.
     */
    private boolean continueAfterPause;
    /**
     * True only when the user has word-link status and the config shows affixes; it decides
     * whether affix splitting takes part in the question-word display.
     */
    private boolean showAffix;


    /**
     * Starts at -1 and is written to U_SCREEN_BRIGHTNESS by closeChangeSkin.
     */
    private int mScreenBrightness = -1;

    @Override
    public void initView() {
        // Runs first because it inflates the footer and looks up tvQuestion, tvSoundMark and the
        // other question views that every later method uses.
        initAffixView();
        Intent intent = getIntent();
        if (intent != null) {
            // Decides the question form in initQuestion and which confuse-option manager fills the
            // options; initData and dontKnow also read it.
            questionType = intent.getStringExtra("study_type");
            // With no extra the limit is 15 minutes.
            String chooseFocusTime = intent.getIntExtra("time_limit", 15) + "";
            // For example, a limit of 15 makes timeRunnable set studyOverTimeLimit when totalTime
            // reaches 900 seconds.
            timeLimit = Integer.parseInt(chooseFocusTime);
            // Text shown after the running clock, for example "15:00".
            chooseFocusTimeFormat = getChooseFocusTime(Integer.parseInt(chooseFocusTime));
        }
        if (examHornGif != null && examHornGif.getVisibility() == View.VISIBLE) {
            examHornGif.setVisibility(View.GONE);
        }
        if (tranHornGif != null && tranHornGif.getVisibility() == View.VISIBLE) {
            tranHornGif.setVisibility(View.GONE);
        }

        // The layout must give both horns an AnimationDrawable background, or these casts throw
        // ClassCastException; the playback methods start and stop these two drawables.
        tranAnimationDrawable = (AnimationDrawable) ivHornTran.getBackground();
        examAnimationDrawable = (AnimationDrawable) ivHornExample.getBackground();
        // Kept so every place that shows a phonetic in brackets can set the same typeface.
        soundMarkTypeface = CommonUtil.getSoundMarkTypeface(getContext());
    }

    private String chooseFocusTimeFormat;
    /**
     * Cleared by checkLeaveTime, so that finishAllThing neither posts PopReadyTowords nor finishes
     * the activity and the leave overlay stays on screen.
     */
    boolean needCloseReadyFragment = true;
    /**
     * Switches the leave overlay to its timer-ended title and text.
     */
    boolean studyOverTimeLimit = false;
    ImageView ivLeave;
    TextView tvLeaveTitle;
    TextView tvLeaveContent;
    /**
     * False while the continue or finished dialog is up. onStop then records no leave time and
     * resume does not restart timers.
     */
    private boolean isStudying = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordCollectFailEvent favouriteWordCollectFailEvent) {
        TowordsDialog.ConfirmOnClickListener comfirmClickListener = VipAuthManager.getInstance().isVip() ? null : new TowordsDialog.ConfirmOnClickListener() {
            @Override
            public void onConfirmClick() {
                loadRootFragment(R.id.fl_container, new FragmentPlus());
            }
        };
        FavouriteWordAndCrashUtil.getInstance().showCollectFailTipDialog(getContext(), comfirmClickListener);
    }

    // 定时器
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            totalTime++;
            tvTimer.setText(String.format("%s/%s", CommonUtil.convertToTimer(totalTime), chooseFocusTimeFormat));
            ivBack.postDelayed(timeRunnable, 1000);
            // The flag is set only when totalTime equals the limit exactly, for example 900 for 15
            // minutes; the clock keeps running past it.
            if (totalTime == timeLimit * 60) {
                studyOverTimeLimit = true;
            }
        }
    };

    /**
     * Builds the question block (word, phonetic, horn, mastery text) and adds it as the footer of
     * lvAffix, so the affix rows sit above it and setWordView scrolls to it.
     */
    private void initAffixView() {
        View view = View.inflate(this, R.layout.footer_recite_affix, null);

        // 区域足够高时，题目区域占一半高度
        RelativeLayout rlQuestion = (RelativeLayout) view.findViewById(R.id.rl_question);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlQuestion.getLayoutParams();
        // Posted so the height is measured after layout; under 300dp the layout's own height
        // stays, otherwise the question gets half, for example 900px gives a 450px question area.
        rlAffix.post(() -> {
            int rlAffixHeight = rlAffix.getHeight();
            if (rlAffixHeight < ScreenUtil.dp2px(getContext(), 300f)) {
                return;
            }
            params.height = rlAffixHeight / 2;
            rlQuestion.setLayoutParams(params);
        });

        tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        tvSoundMark = (TextView) view.findViewById(R.id.tv_soundmark);
        ivQuestionHorn = (ImageView) view.findViewById(R.id.iv_question_horn);
        llSoundmark = (LinearLayout) view.findViewById(R.id.ll_soundmark);
        iv_pronunciation = (ImageView) view.findViewById(R.id.iv_pronunciation);
        tvReciteGraspDegree = (TextView) view.findViewById(R.id.tv_recite_grasp_degree);
        // The footer is added here, before setWordView first calls setAdapter on lvAffix.
        lvAffix.addFooterView(view);

        // On the answer page a tap cycles the word split; on a sentence question page it toggles
        // underlining; in every case it then plays the question sound.
        tvQuestion.setOnClickListener(v -> {
            onQuestionClicked();
        });

        // A tap anywhere else in the footer only plays the question sound.
        view.setOnClickListener(v -> {
            playQuestionSound();
        });

        // Toggles the phonetic between the hidden-hint text and "[phonetic]" (empty when the sense
        // has none) and saves the choice to the user config at once.
        tvSoundMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configInfo.isShowPhon()) {
                    tvSoundMark.setText(R.string.text_phon_hide);
                    configInfo.setShowPhon(false);
                } else {
                    String phonWord = currentSenseFullData.getPhoneticBySoundType();
                    if (StringUtils.isNotBlank(phonWord)) {
                        tvSoundMark.setTypeface(soundMarkTypeface);
                        tvSoundMark.setText("[" + phonWord + "]");
                    } else {
                        tvSoundMark.setText("");
                    }
                    configInfo.setShowPhon(true);
                }
                SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
            }
        });
    }


    /**
     * When the question tap plays the word, open sentence players are stopped so the two clips
     * don't overlap. Otherwise sentence questions replay the example if there is one, else the
     * definition, and fill-out questions replay the fill-out audio; other types play nothing.
     */
    public void playQuestionSound() {
        if (clickPlayWordSound) {
            playSound(true);
            releaseSentenceMediaPlayer();
        } else {
            if (MMStudyTypeEnum.SENTENCE.getCode().equals(questionType)) {
                if (currentSenseFullData != null) {
                    if (StringUtils.isNotBlank(currentSenseFullData.getExampleEx())) {
                        playQuestionSentence(false, true, true);
                    } else {
                        playQuestionSentence(false, true, false);
                    }
                }
            } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(questionType)) {
                if (currentSenseFullData != null) {
                    playQuestionSentence(false, false, false);
                }
            }
        }
    }

    /**
     * 播放推断题目发音
     */
    private void playQuestionSentence(boolean autoPlay, boolean thinkModel, boolean isExample) {
        try {
            // Swaps the horn to the animated drawable for the duration of playback; the completion
            // listener puts the static icon back.
            ivQuestionHorn.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
            AnimationDrawable animationDrawable = (AnimationDrawable) ivQuestionHorn.getBackground();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
            // Only one question player exists at a time; starting a new one drops the old even
            // mid-play.
            if (questionSentenceMediaPlayer != null) {
                if (questionSentenceMediaPlayer.isPlaying()) {
                    //                先停止
                    questionSentenceMediaPlayer.stop();
                }
                //                再释放
                questionSentenceMediaPlayer.release();
                questionSentenceMediaPlayer = null;
            }
            questionSentenceMediaPlayer = new MediaPlayer();
            // In think mode the second argument is the example flag: thinkModel (true) asks for
            // the example audio and !thinkModel (false) for the definition audio.
            if (thinkModel) {
                if (isExample) {
                    playSentenceAudio(questionSentenceMediaPlayer, thinkModel, autoPlay);
                } else {
                    playSentenceAudio(questionSentenceMediaPlayer, !thinkModel, autoPlay);
                }
            } else {
                SAudioFileManager.getInstance().checkAndGetFillOutLocalAudioFile(nowSenseId, new MyCallBackWithData<String>() {
                    @Override
                    public void onSuccess(String filePath) {
                        try {
                            questionSentenceMediaPlayer.setDataSource(filePath);
                            questionSentenceMediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            CrashReport.postCatchedException(new Throwable("巩固播放推断题目出错：" + e.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Object errorData) {
                        if (!autoPlay && !StrUtil.isEmpty(String.valueOf(errorData))) {
                            showToast(String.valueOf(errorData));
                        }
                    }
                });
            }
            // The listeners are attached after preparation has been requested; preparation
            // finishes asynchronously, so onPrepared is delivered after this method returns.
            questionSentenceMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (questionSentenceMediaPlayer != null) {
                        questionSentenceMediaPlayer.start();
                        // PlaybackParams needs API 23; at normal speed 1.0 the player is left at
                        // its default.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (audioSpeed != 1.0f) {
                                questionSentenceMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                            }
                        }
                    }
                }
            });

            questionSentenceMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (questionSentenceMediaPlayer != null) {
                        questionSentenceMediaPlayer.release();
                        questionSentenceMediaPlayer = null;
                    }
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    ivQuestionHorn.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));

                    // Only sentence questions follow the sentence with the word itself.
                    if (thinkModel) {
                        playSound(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The favourite ids are loaded once here; collect and changeFavoriteStatus keep this list
        // in step afterwards.
        favouriteIds = CommonUtil.getFavouriteSenseIds();
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (configInfo != null) {
            nowCountDown = configInfo.getCountDownTime();
            soundUs = configInfo.getSoundType() == SoundTypeEnum.US;
            autoPlayWord = configInfo.isAutoPlaySoundModel();
            autoPlayTranSentence = configInfo.isAutoPlayDefSentence();
            autoPlayExampleSentence = configInfo.isAutoPlayExampleSentence();
            audioSpeed = configInfo.getAudioSpeed();
            showUnderLine = configInfo.isShowSentenceUnderLine();
            // userInfo comes from the base activity; affixes show only when the user has word-link
            // status and has not turned them off.
            showAffix = userInfo.isWordLinkStatus() && configInfo.isShowAffix();
        }
        // 句型转换,填充选项增加10秒的时长
        if (MMStudyTypeEnum.FILL_OUT.getCode().equals(questionType) || MMStudyTypeEnum.SENTENCE.getCode().equals(questionType)) {
            // For example, a configured 20 seconds becomes 30 for these types, and the answer
            // countdown then runs 40.
            nowCountDown += 10;
        }
        color = CommonUtil.getSkinColor();
        mCrashManager = SUserCrashWordManager.getInstance();
        studyProgressDataManager = SStudyProgressDataManager.getInstance();
        // The activity itself is the option click handler; see onItemClick.
        lvSelector.setOnItemClickListener(this);
        // With no crash words nothing is shown, but continueAllThings below still starts the
        // timers and the clock.
        if (mCrashManager.getCrashSize() > 0) {
            initQuestion();
        }

        // 换肤
        initChangeSkin();

        // Opens the search screen for a tapped affix row.
        lvAffix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rejects taps with no signal or within 800 ms of the last tap.
                if (NetworkUtil.isNoSignal()) {
                    showToast(R.string.no_signal);
                    return;
                }
                if (CommonUtil.fastClick(800)) {
                    return;
                }
                if (adapter != null) {
                    List<AffixInfo> data = adapter.getData();
                    // Footer taps arrive with position equal to data.size() and are dropped by
                    // this bounds check; MEMORY rows, the associate text added by
                    // getAffixFromLocal, are dropped just below.
                    if (position >= 0 && position < data.size()) {
                        AffixInfo affixInfo = data.get(position);
                        if (AffixTypeEnum.MEMORY.getCode().equalsIgnoreCase(affixInfo.getType())) {
                            return;
                        }
                        releaseSentenceMediaPlayer();
                        // FROM 2 with the affix id, row index and sense id. affixOrSenseViewShow
                        // stays true until onActivityResult, so leaving for this screen is not
                        // counted as leaving the session.
                        Intent intent = new Intent(ErrorCrashActivity.this, SearchWordActivity.class);
                        intent.putExtra("FROM", 2);
                        intent.putExtra("AFFIX_ID", affixInfo.getId());
                        intent.putExtra("CLICK_INDEX", position);
                        intent.putExtra("SENSE_ID", nowSenseId);
                        startActivityForResult(intent, 0);
                        overridePendingTransition(R.anim.fade_in, 0);
                        affixOrSenseViewShow = true;
                    }
                }
            }
        });

        // Earlier best focus time; onDestroy overwrites it only if this session ran longer.
        lastFocusTime = SPUtil.getInstance().getInt("U_FOUCE_TIME", 0);
        // Starts the countdown of the current page and the session clock.
        continueAllThings();
    }


    /**
     * Sets up the horizontal skin picker. The first two skins (positions 0 and 1) are free; any
     * later one opens the VIP benefit screen for non-VIP users and pauses the session with stop().
     */
    private void initChangeSkin() {
        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (userConfigInfo.getSkinType() == ColorTag.SKIN_WHITE) {
            tvSkin.setTextColor(getResources().getColor(R.color.col_323640));
            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
        } else {
            tvSkin.setTextColor(getResources().getColor(R.color.white));
            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
        }
        ChooseSkinAdapter chooseSkinAdapter = new ChooseSkinAdapter();
        chooseSkinAdapter.setOnItemClickListener((view, position) -> {
            int colorTag = chooseSkinAdapter.getData().get(position).getColorTag();
            if (position > 1 && !VipAuthManager.getInstance().isVip()) {
                loadRootFragment(R.id.fl_container, FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.CHANGE_SKIN));
                stop();
            } else {
                // before() recolours the skin label and back icon before the switch; after() tells
                // the study fragment and rebuilds the question so the views pick up the new skin
                // resources.
                SkinUtil.switchSkin(colorTag, new SkinUtil.SwitchSkinCallback() {
                    @Override
                    public void before() {
                        if (position == 0) {
                            tvSkin.setTextColor(getResources().getColor(R.color.col_6005c5));
                        } else if (position == 1) {
                            tvSkin.setTextColor(getResources().getColor(R.color.white));
                        }
                        if (userConfigInfo.getSkinType() == ColorTag.SKIN_WHITE) {
                            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
                            CommonUtil.setIVSkinDrawable(ivBack, R.drawable.bg_btn_back);
                        } else {
                            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
                            CommonUtil.setIVSkinDrawable(ivBack, R.drawable.bg_btn_back_black_skin);
                        }
                    }

                    @Override
                    public void after() {
                        EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_CHANGE_SKIN));
                        // initQuestion redraws the current question from the manager, restarting
                        // its countdown and returning to the question page.
                        initQuestion();
                    }
                });
                chooseSkinAdapter.setClickIndex(position);
            }
        });
        rvSkin.setLayoutManager(new LinearLayoutManager(ErrorCrashActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvSkin.setAdapter(chooseSkinAdapter);
    }

    /**
     * 设置答案页颜色文字相关信息
     */
    final void setAnswerPageColorText() {
        if (selectRight) {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_right_text));
            rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        } else {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));
            rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
        }

        CommonUtil.setBoldWordIncludeOther(currentSenseFullData.getExampleEx().trim().replace("\n", ""), tvAnswerExample,
                currentSenseFullData.getWord(), selectRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), null);
        CommonUtil.setBoldWordIncludeOther(StringUtils.isNotBlank(currentSenseFullData.getPosp()) ?
                currentSenseFullData.getPosp() + "." + currentSenseFullData.getDef().trim().replaceAll("\n", "") :
                currentSenseFullData.getDef().trim().replaceAll("\n", ""), tvAnswerEngTran,
                currentSenseFullData.getWord(), selectRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), "");

        tvAnswerEngTran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        tvAnswerEngTran.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tvAnswerEngTran.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));

        tvAnswerExample.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        tvAnswerExample.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tvAnswerExample.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
    }

    /**
     * 初始化新的测试句
     */
    private void initQuestion() {
        // No new question after the session has ended.
        if (alreadyFinish) {
            return;
        }
        ivSkin.setVisibility(View.GONE);
        // For example "3/12": the manager's current index over its crash-word count.
        tvTaskProgress.setText(mCrashManager.getCurrQuestionIndex() + "/" + mCrashManager.getCrashSize());
        originSenseData = mCrashManager.getCurrentSenseData(questionType);
        currentSenseFullData = mCrashManager.getCurrentSenseFullData();
        // Without full data the method stops here, leaving the previous views on screen.
        if (currentSenseFullData == null) {
            return;
        }
        nowSenseId = currentSenseFullData.getSenseId();
        // Wraps the sense so a confuse-option manager can fill its option list and answer index.
        SenseDailyData senseDailyData = new SenseDailyData(originSenseData, currentSenseFullData);
        // Choose-word and fill-out questions offer words as options, so they use the word manager;
        // the other types use the translation manager.
        if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(questionType)
                || MMStudyTypeEnum.FILL_OUT.getCode().equals(questionType)) {
            SWordConfuseOptionManager.getInstance().fillOptions4SenseDailyData(senseDailyData);
        } else {
            STranConfuseOptionManager.getInstance().fillOptions4SenseDailyData(senseDailyData);
        }
        List<String> optionList = senseDailyData.getOptionList();
        if (optionList != null) {
            showOptions(optionList);
        }

        rightNumber = senseDailyData.getAnswerIndex();

        // Restarts the question countdown from full and cancels any answer countdown.
        setQuestionTimer();
        // Puts one empty row in lvAffix so the footer with the question still shows, and refreshes
        // the ease-out trial tip.
        setWordView(false, null);

        // The clock was stopped by an answer timeout or the continue dialog; it restarts only if
        // it is not already posted.
        if (continueAfterPause && timerRunCount == 0) {
            ivBack.postDelayed(timeRunnable, 1000);
            tvTimer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
            continueAfterPause = false;
            timerRunCount = 1;
        }
        //        质疑按钮显示质疑样式
        rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        //        隐藏答案区域
        if (rlAnswerArea != null) {
            rlAnswerArea.setVisibility(View.GONE);
        }
        //        显示question信息
        tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
        // Word questions show the word, with 30sp for words over 18 characters (a 19-letter word
        // gets 30) and 34sp otherwise, and play its sound.
        if (MMStudyTypeEnum.READ.getCode().equals(questionType)) {
            if (currentSenseFullData != null) {
                String word = currentSenseFullData.getWord();
                tvQuestion.setText(word);
                //                根据单词长度控制字体大小
                if (StringUtils.isNotBlank(word) && word.length() > 18) {
                    tvQuestion.setTextSize(30f);
                } else {
                    tvQuestion.setTextSize(34f);
                }
            }
            playSound(false);

        } else if (MMStudyTypeEnum.LISTEN.getCode().equals(questionType)) {
            tvQuestion.setText("*听发音*");
            tvQuestion.setTextSize(24f);
            ivQuestionHorn.setVisibility(View.GONE);
            tvSoundMark.setVisibility(View.GONE);
            playSound(false);

        } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(questionType)) {
            if (currentSenseFullData != null) {
                String tran = currentSenseFullData.getShortPosp() + currentSenseFullData.getTran();
                tvQuestion.setText(tran);
                //                根据单词长度控制字体大小
                if (StringUtils.isNotBlank(tran) && tran.length() > 18) {
                    tvQuestion.setTextSize(18f);
                } else {
                    tvQuestion.setTextSize(22f);
                }
            }
            llSoundmark.setVisibility(View.GONE);
            ivQuestionHorn.setVisibility(View.GONE);

            // With this false and the type not sentence or fill-out, tapping the question plays
            // nothing.
            clickPlayWordSound = false;

        } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(questionType)) {

            if (currentSenseFullData != null) {
                String exampleSen = currentSenseFullData.getExampleEx();
                if (StringUtils.isNotBlank(exampleSen)) {
                    if (showUnderLine) {
                        CommonUtil.setExampleOrDefineKeyword(true, exampleSen, tvQuestion);
                    } else {
                        tvQuestion.setText(exampleSen.replaceAll("<c>", "").replaceAll("</c>", ""));
                    }
                    // Auto-play passes autoPlay true, so missing audio gives no toast.
                    if (configInfo.isAutoPlaySoundModel()) {
                        playQuestionSentence(true, true, true);
                    }
                } else {
                    if (showUnderLine) {
                        CommonUtil.setExampleOrDefineKeyword(true, currentSenseFullData.getDef(), tvQuestion);
                    } else {
                        tvQuestion.setText(currentSenseFullData.getDef().replaceAll("<c>", "").replaceAll("</c>", ""));
                    }
                    if (configInfo.isAutoPlaySoundModel()) {
                        playQuestionSentence(true, true, false);
                    }
                }

                tvQuestion.setTextSize(16f);
            }
            llSoundmark.setVisibility(View.GONE);
            ivQuestionHorn.setVisibility(View.VISIBLE);

            clickPlayWordSound = false;

        } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(questionType)) {

            if (currentSenseFullData != null) {
                // Fill-out questions always render the definition through the keyword helper with
                // its first argument false, whatever showUnderLine is.
                CommonUtil.setExampleOrDefineKeyword(false, currentSenseFullData.getDef(), tvQuestion);
                //便捷模式，推断题目自动发音
                if (configInfo.isAutoPlaySoundModel()) {
                    playQuestionSentence(true, false, false);
                }

                tvQuestion.setTextSize(16f);
            }

            llSoundmark.setVisibility(View.GONE);
            ivQuestionHorn.setVisibility(View.VISIBLE);

            clickPlayWordSound = false;

        }

        //        重置缓出按钮
        showEaseOut();
        //        显示选项区域
        lvSelector.setVisibility(View.VISIBLE);

        //        如果上一题选择过选项，重置选项背景和text颜色等
        if (selectView != null) {
            selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_selector_background));
            selectView = null;
            tvSelectContent.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
        }

        // The middle button reads "not sure" on the question page; jumpToAnswerPage changes it to
        // the continue text.
        tvMiddleTips.setText(R.string.not_sure);

        //        音标显示隐藏
        String phonWord = currentSenseFullData.getPhoneticBySoundType();
        if (configInfo.isShowPhon()) {
            if (StringUtils.isNotBlank(phonWord)) {
                tvSoundMark.setTypeface(soundMarkTypeface);
                tvSoundMark.setText("[" + phonWord + "]");
            } else {
                tvSoundMark.setText("");
            }
        } else {
            tvSoundMark.setText(R.string.text_phon_hide);
        }

        // 掌握程度最高显示10
        tvReciteGraspDegree.setText("掌握程度" + (originSenseData.getScore() > 10 ? 10 : originSenseData.getScore()) + "/10  答错"
                + originSenseData.getErrorNum() + "次");
        // Clearing these lets the answer page auto-play the definition and example once more, and
        // lets options be picked again.
        playedDefineSentence = false;
        playedExampleSentence = false;
        overQuestionTime = false;

    }

    private Typeface soundMarkTypeface;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFavoriteStatus(ChangeFavoriteStatus changeFavoriteStatus) {
        if (changeFavoriteStatus.getSenseId() == nowSenseId) {
            boolean favorite = changeFavoriteStatus.isFavorite();
            if (favorite) {
                favouriteIds.add(changeFavoriteStatus.getSenseId());
            } else {
                favouriteIds.remove((Integer) changeFavoriteStatus.getSenseId());
            }
            setCollectWordView(favorite);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRecitePage refreshReciteDetailPage) {
        StatusBarUtil.setStatusBarWithSkin(this);
        if (rlMask != null) {

            rlMask.setVisibility(View.GONE);
        }
        affixOrSenseViewShow = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix refreshGlobalModuleData) {
        StatusBarUtil.setStatusBarWithSkin(this);
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        showAffix = userInfo.isWordLinkStatus() && configInfo.isShowAffix();
        resume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus refreshGlobalModuleData) {
        StatusBarUtil.setStatusBarWithSkin(this);
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickOpenVipInBenifitIntro switchChooseFocusTime) {
        StatusBarUtil.setStatusBarWithSkin(this);
        resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stop();
        if (isStudying && !affixOrSenseViewShow) {
            leaveTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkLeaveTime()) {
            resume();
        }
    }

    private long leaveTime;

    /**
     * Returns false and ends the session when more than 5 minutes (300,000 ms) passed since onStop
     * recorded leaveTime. For example, leaving at 1,000,000 ms and returning at 1,400,000 ms is
     * 400,000 ms away, which ends it. leaveTime 0 means no absence was recorded. elapsedRealtime
     * keeps counting while the device sleeps.
     */
    private boolean checkLeaveTime() {
        long now = SystemClock.elapsedRealtime();
        if (leaveTime > 0 && now - leaveTime > 5 * 60 * 1000L) {
            // 离开超过5分钟，结束本次学习
            needCloseReadyFragment = false;
            finishAllThing();
            if (clLeave != null) {
                if (studyOverTimeLimit) {
                    tvLeaveTitle.setText("番茄钟结束");
                    tvLeaveContent.setText("离开超过5分钟，本次番茄钟专注结束～\n专注当下，下次继续加油哦！");
                }
                clLeave.setVisibility(View.VISIBLE);
                StatusBarUtil.setStatusBarColor(this, false);
            }
            return false;
        }
        // Reset so a later onResume without a new onStop does not measure the same absence again.
        leaveTime = 0;
        return true;
    }

    /**
     * Full pause: sets pause, stops timers and clock and releases every sentence player; resume is
     * its counterpart.
     */
    private void stop() {
        pause = true;
        pauseAllThings();
        releaseSentenceMediaPlayer();
        releaseQuestionSentencePlayer();
    }

    /**
     * Restarts only if a pause happened while studying, so a resume with no earlier stop() or
     * while a dialog is up does nothing; pause is cleared in every case.
     */
    private void resume() {
        if (isStudying && pause) {
            continueAllThings();
        }
        pause = false;
    }

    public void continueAfterSelect() {
        dontKnow();
    }

    /**
     * The same button does two things. On the question page it counts a wrong answer and opens the
     * answer page. On the answer page it moves on. Taps within 500 ms of the last are ignored.
     */
    public void dontKnow() {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        if (rlAnswerArea.getVisibility() == View.GONE) {
            // An option was already picked and its delayed jump to the answer page is pending, so
            // this tap is ignored.
            if (selectView != null) {
                return;
            }
            selectRight = false;
            mCrashManager.doError();
            rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            playSelectSound(selectRight);
            jumpToAnswerPage();
            releaseQuestionSentencePlayer();
        } else {
            // Leaving the answer page removes the sense from the study progress store.
            studyProgressDataManager.deleteOneAfterUse(nowSenseId);
            //            题目区，点击下一项，跳过例句的播放
            skipPlaySentenceSound = true;
            releaseSentenceMediaPlayer();
            if (mCrashManager.isLastWord()) {
                // Non-VIP users on sentence or fill-out questions (a trial) end here without a
                // continue or finished dialog.
                if (!VipAuthManager.getInstance().isVip() && (questionType.equals(MMStudyTypeEnum.SENTENCE.getCode()) || questionType.equals(MMStudyTypeEnum.FILL_OUT.getCode()))) {
                    UserTrackActionManager.getInstance().track("TRIAL_PLUS_FINISH", null);
                    finishAllThing();
                    return;
                }
                // Words still failed: the clock stops, and continueAfterPause makes initQuestion
                // restart it if the user continues.
                if (mCrashManager.getErrorSize() > 0) {
                    if (ivBack != null) {
                        ivBack.removeCallbacks(timeRunnable);
                        continueAfterPause = true;
                        timerRunCount = 0;
                    }

                    CrashCotinueDialog crashCotinueDialog = new CrashCotinueDialog(getContext());
                    crashCotinueDialog.setMessage(String.format("有%s个顽固单词未能通过查漏补缺\n继续巩固吧", mCrashManager.getErrorSize()));
                    crashCotinueDialog.setYesOnclickListener(new CrashCotinueDialog.YesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            isStudying = true;
                            // Continuing resets the manager's error list and starts the next round
                            // through initQuestion.
                            mCrashManager.resetErrorList();
                            rlAnswerArea.setVisibility(View.GONE);
                            initQuestion();
                        }
                    });
                    crashCotinueDialog.setNoOnclickListener(new CrashCotinueDialog.CloseOnclickListener() {
                        @Override
                        public void onCloseClick() {
                            finishAllThing();
                        }
                    });
                    // Set before the dialog shows, so onStop while it is up records no leave time
                    // and resume does nothing.
                    isStudying = false;
                    crashCotinueDialog.show();
                } else {
                    if (ivBack != null) {
                        ivBack.removeCallbacks(timeRunnable);
                        timerRunCount = 0;
                    }
                    CrashFinishedDialog crashFinishedDialog = new CrashFinishedDialog(getContext());
                    // Shows the total count of stubborn words and the time spent, from totalTime.
                    crashFinishedDialog.setMessage(String.format("%s个顽固单词已全部查漏补缺", mCrashManager.getTotalErrorSize()), "用时：" + DateTimeUtil.getTimeString(totalTime));
                    crashFinishedDialog.setYesOnclickListener(new CrashFinishedDialog.YesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            finishAllThing();
                        }
                    });
                    isStudying = false;
                    crashFinishedDialog.show();
                }
            } else {
                // Not the last word: hide the answer page and load the next question.
                rlAnswerArea.setVisibility(View.GONE);
                initQuestion();
            }
        }
    }

    /**
     * ListView点击事件
     *
     * @param parent   父view
     * @param view     子view
     * @param position 点击位置
     * @param id       子view的id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        if (selectView != null || overQuestionTime) {
            return;
        }
        selectView = view;
        tvSelectContent = (TextView) view.findViewById(R.id.tv_selector);
        tvSelectContent.setTextColor(getResources().getColor(R.color.white));
        ((TextView) view.findViewById(R.id.tv_num)).setTextColor(getResources().getColor(R.color.white));
        if (questionTimer != null) {
            // Stops the countdown so it cannot also finish and record a second error.
            questionTimer.cancel();
        }
        if (position == rightNumber) {
            playSelectSound(true);
            //当前布局背景为选择布局，改变当前背景布局为正确答案布局
            selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
            rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
            selectRight = true;
        } else {
            playSelectSound(false);
            //当前布局背景为选择布局，改变当前背景布局为错误答案布局
            selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            selectRight = false;
            mCrashManager.doError();
        }
        // Stops any question sentence audio before the answer page starts its own.
        releaseQuestionSentencePlayer();
        //        延时100毫秒后跳转答案页
        tvMiddleTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToAnswerPage();
            }
        }, 100);
    }

    /**
     * Releases both sentence players before ending the session.
     */
    public void finishRecite() {
        releaseSentenceMediaPlayer();
        releaseQuestionSentencePlayer();
        finishAllThing();
    }

    /**
     * Removing a favourite updates the local state at once whatever the data manager does; adding
     * one changes state only when changeMyFavouriteSense returns true. favouriteIds.remove gets an
     * Integer, so it removes by value.
     */
    public void collect() {
        Integer senseId = originSenseData.getSenseId();
        if (isCollect) {
            isCollect = false;
            showToast("该单词已取消收藏");
            setCollectWordView(false);
            favouriteIds.remove(senseId);
            SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), false);
        } else {
            if (SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), true)) {
                isCollect = true;
                showToast("该单词已收藏");
                setCollectWordView(true);
                favouriteIds.add(senseId);
            }
        }
    }

    /**
     * Opens the search screen for the current word and stops the sentence audio.
     */
    public void allSense() {
        if (currentSenseFullData != null) {
            showAllSense(currentSenseFullData.getWord());
            releaseSentenceMediaPlayer();
        }
    }

    /**
     * Flips and saves the Chinese-definition setting. Shown translations get full-width
     * semicolons; hidden ones show the hide hint.
     */
    public void onTvTranClicked() {
        configInfo.setShowChineseDef(!configInfo.isShowChineseDef());
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);

        if (configInfo.isShowChineseDef()) {
            tvTranWithPosp.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran().trim().replaceAll(";", "；"));
            showToast(R.string.tip_switch_tran_off);
        } else {
            tvTranWithPosp.setText(R.string.text_chinese_def_hide);
            showToast(R.string.tip_switch_tran_on);
        }
    }

    /**
     * Same toggle and save for the example translation.
     */
    public void onTvExamTranClicked() {
        configInfo.setShowChineseSentence(!configInfo.isShowChineseSentence());
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);

        if (configInfo.isShowChineseSentence()) {
            tvExampleTran.setText(currentSenseFullData.getExampleTran().trim().replace("\n", ""));
            showToast(R.string.tip_switch_tran_off);
        } else {
            tvExampleTran.setText(R.string.text_chinese_def_hide);
            showToast(R.string.tip_switch_tran_on);
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (clLeave != null && clLeave.getVisibility() == View.VISIBLE) {
            leavePageClose();
        } else {
            if (flChooseSkin.getVisibility() == View.VISIBLE) {
                flChooseSkin.setVisibility(View.GONE);
            } else {
                // Only timers and clock pause here, without releasing audio or setting pause; the
                // stay option restarts them through continueAllThings.
                pauseAllThings();
                CommonDialog commonDialog = new CommonDialog(getContext());
                commonDialog.setTopMessage("");
                commonDialog.setTitle("确定要离开了吗？");
                commonDialog.setYesOnclickListener("再练会儿", new CommonDialog.RightOnclickListener() {
                    @Override
                    public void onRightClick() {
                        continueAllThings();
                    }
                });
                commonDialog.setNoOnclickListener("确定离开", new CommonDialog.LeftOnclickListener() {
                    @Override
                    public void onLeftClick() {
                        finishAllThing();
                    }
                });
                commonDialog.show();
            }
        }
    }

    /**
     * Used on the leave overlay: tells the ready screen to close, then finishes.
     */
    public void leavePageClose() {
        EventBus.getDefault().post(new PopReadyTowords());
        this.finish();
    }

    /**
     * Passes the question type with the event so the ready screen can start that type again.
     */
    public void continueStudy() {
        EventBus.getDefault().post(new PopReadyTowords(questionType, null));
        this.finish();
    }

    public void showChangeSkin() {
        flChooseSkin.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the picker and stores mScreenBrightness.
     */
    public void closeChangeSkin() {
        flChooseSkin.setVisibility(View.GONE);
        SPUtil.getInstance().putInt("U_SCREEN_BRIGHTNESS", mScreenBrightness);
    }

    /**
     * Tapping the mask hides it and allows sentence audio again.
     */
    public void clickMask() {
        affixOrSenseViewShow = false;
        StatusBarUtil.setStatusBarWithSkin(this);
        rlMask.setVisibility(View.GONE);
    }

    /**
     * Manual playback is refused while the word audio is sounding (see canPlayAnswerSentence).
     */
    public void playEngDefine() {
        if (canPlayAnswerSentence) {
            playAnswerDefine(false);
        }
    }

    public void playExample() {
        if (canPlayAnswerSentence) {
            playAnswerExample(false);
        }
    }

    /**
     * 点击不再试用
     */
    public void clickNotTrial() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("确定不再试用？");
        commonDialog.setMessage("关闭后无法再试用，将直接显示作答选项。");
        commonDialog.setYesOnclickListener("我再想想", null);
        commonDialog.setNoOnclickListener("不再试用", new CommonDialog.LeftOnclickListener() {
            @Override
            public void onLeftClick() {
                SStudyProgressDataManager.getInstance().closeTrialEaseOut();
                setPlusTrialText();
            }
        });
        commonDialog.show();
    }

    /**
     * Tapping the ease-out cover ends it early and shows the options.
     */
    public void clickEaseOut() {
        closeEaseOut();
    }

    /**
     * Only the two trial-ended texts lead anywhere; any other text, such as the no-affix hint,
     * falls to default.
     */
    public void clickTrialTip() {
        switch (tvTrialTip.getText().toString()) {
            case TRIALEDEASEOUTTIP:
                tvTrialTip.setVisibility(View.GONE);
                loadRootFragment(R.id.fl_container, FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.EASE_OUT));
                stop();
                break;
            case TRIALAFFIXTIP:
                tvTrialTip.setVisibility(View.GONE);
                loadRootFragment(R.id.fl_container, new FragmentAffix());
                stop();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the answer page: records the sense as answered, loads affixes (which also sets
     * affixDetailInfo, needed by setTvQuestionInSentencePage below), swaps the options for the
     * answer area, starts the answer countdown and plays the word and sentences.
     */
    private void jumpToAnswerPage() {
        // The split flags come back from config on every answer page, undoing the cycling done on
        // the previous word.
        openAffixDivider = configInfo.isOpenAffixDivider();
        openDivider = configInfo.isOpenWordDivider();
        ivSkin.setVisibility(View.VISIBLE);
        SUserCrashWordManager.getInstance().addAnsweredSense(nowSenseId);
        setWordView(true, getAffixFromLocal());
        // Each answer page starts scrolled to the top.
        svAnswer.scrollTo(0, 0);

        llSoundmark.setVisibility(View.VISIBLE);
        tvSoundMark.setVisibility(View.VISIBLE);
        ivQuestionHorn.setVisibility(View.GONE);
        //        点击选项或质疑，都会重置播放例句的判断条件
        skipPlaySentenceSound = false;
        // On the answer page a tap on the question always plays the word.
        clickPlayWordSound = true;

        if (selectRight) {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_right_text));
        } else {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));
        }

        // The views above are updated even without data; everything below needs the sense.
        if (currentSenseFullData == null) {
            return;
        }
        String phonWord = currentSenseFullData.getPhoneticBySoundType();
        if (configInfo.isShowPhon()) {
            if (StringUtils.isNotBlank(phonWord)) {
                tvSoundMark.setTypeface(soundMarkTypeface);
                tvSoundMark.setText("[" + phonWord + "]");
            } else {
                tvSoundMark.setText("");
            }
        } else {
            tvSoundMark.setText(R.string.text_phon_hide);
        }
        String exampleSen = currentSenseFullData.getExampleEx();
        String def = currentSenseFullData.getDef();
        // The example and definition rows are hidden when the sense has no such text.
        if (TextUtils.isEmpty(exampleSen)) {
            rl_example.setVisibility(View.GONE);
        } else {
            rl_example.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(def)) {
            rlAnswerEngTran.setVisibility(View.GONE);
        } else {
            rlAnswerEngTran.setVisibility(View.VISIBLE);
        }

        // Starts the answer countdown, which also cancels the question countdown.
        setAnswerTimer();
        setTvQuestionInSentencePage();
        //        根据单词长度控制字体大小
        if (currentSenseFullData.getWord().length() > 18) {
            tvQuestion.setTextSize(30f);
        } else {
            tvQuestion.setTextSize(34f);
        }
        //        隐藏选项区域
        lvSelector.setVisibility(View.GONE);
        //        显示答案区域
        rlAnswerArea.setVisibility(View.VISIBLE);
        //        收藏按钮设置颜色

        isCollect = favouriteIds.contains(originSenseData.getSenseId());
        setCollectWordView(isCollect);

        // The middle button now reads continue, and dontKnow takes its next-question branch.
        tvMiddleTips.setText(R.string.crash_continue);
        //        答题页，设置标红
        CommonUtil.setBoldWordIncludeOther(currentSenseFullData.getExampleEx().trim().replace("\n", ""), tvAnswerExample, currentSenseFullData.getWord(),
                selectRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), null);
        CommonUtil.setBoldWordIncludeOther(StringUtils.isNotBlank(currentSenseFullData.getPosp()) ?
                currentSenseFullData.getPosp() + "." + currentSenseFullData.getDef().trim().replaceAll("\n", "") :
                currentSenseFullData.getDef().trim().replaceAll("\n", ""), tvAnswerEngTran,
                currentSenseFullData.getWord(), selectRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), "");
        if (configInfo.isShowChineseDef()) {
            tvTranWithPosp.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran().trim().replaceAll(";", "；"));
        } else {
            tvTranWithPosp.setText(R.string.text_chinese_def_hide);
        }
        if (configInfo.isShowChineseSentence()) {
            tvExampleTran.setText(currentSenseFullData.getExampleTran().trim().replace("\n", ""));
        } else {
            tvExampleTran.setText(R.string.text_chinese_def_hide);
        }
        tvAnswerEngTran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        tvAnswerEngTran.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tvAnswerEngTran.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));

        tvAnswerExample.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        tvAnswerExample.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tvAnswerExample.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        // 掌握程度最高显示10
        tvReciteGraspDegree.setText("掌握程度" + (originSenseData.getScore() > 10 ? 10 : originSenseData.getScore()) + "/10  答错"
                + originSenseData.getErrorNum() + "次");
        //        关键词点击
        tvAnswerEngTran.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String word) {
                showAllSense(word);
                releaseSentenceMediaPlayer();
            }
        });
        tvAnswerExample.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String word) {
                showAllSense(word);

                releaseSentenceMediaPlayer();
            }
        });

        // On the answer page this plays the word only when auto-play word is on; otherwise it goes
        // straight to the sentence auto-play chain.
        playSound(false);
        long total = SCollinsBasicDataManager.getInstance().getSenseCountByWord(currentSenseFullData.getWord());
        // For example "共5条释义 >" when the word has five senses.
        sense_count.setText(String.format("共%d条释义 >", total));
    }

    /**
     * On the answer page with affix data, taps cycle affix split, then collins split, then plain
     * word, then back to affix split. Without affix data they toggle the collins split when a
     * collins word exists. On a sentence question page they flip and save the underline setting.
     * The question sound plays afterwards in every case.
     */
    public void onQuestionClicked() {
        if (isNotQuestionPage()) {
            if (showAffix && affixDetailInfo != null) {
                if (openAffixDivider) {
                    openAffixDivider = false;
                    openDivider = true;
                } else if (openDivider) {
                    openDivider = false;
                } else {
                    openAffixDivider = true;
                }
            } else {
                if (currentSenseFullData.getCollinsWord() != null) {
                    openDivider = !openDivider;
                } else {
                    openAffixDivider = false;
                    openDivider = false;
                }
            }

            setTvQuestionInSentencePage();
        } else {
            // 题目页，句子题型点击切换下划线显示
            if (MMStudyTypeEnum.SENTENCE.getCode().equals(questionType)) {
                if (showUnderLine) {
                    showToast(R.string.tip_underline_close);
                    if (currentSenseFullData != null) {
                        String exampleSen = currentSenseFullData.getExampleEx();
                        if (StringUtils.isNotBlank(exampleSen)) {
                            tvQuestion.setText(exampleSen.replaceAll("<c>", "").replaceAll("</c>", ""));
                        } else {
                            tvQuestion.setText(currentSenseFullData.getDef().replaceAll("<c>", "").replaceAll("</c>", ""));
                        }
                    }
                } else {
                    showToast(R.string.tip_underline_open);
                    if (currentSenseFullData != null) {
                        String exampleSen = currentSenseFullData.getExampleEx();
                        if (StringUtils.isNotBlank(exampleSen)) {
                            CommonUtil.setExampleOrDefineKeyword(true, exampleSen, tvQuestion);
                        } else {
                            CommonUtil.setExampleOrDefineKeyword(true, currentSenseFullData.getDef(), tvQuestion);
                        }

                    }
                }
                configInfo.setShowSentenceUnderLine(!showUnderLine);
                SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
                showUnderLine = !showUnderLine;
            }
        }
        // Runs after the display change, whichever branch was taken.
        playQuestionSound();
    }

    /**
     * Builds the limit text shown after the clock; 5 gives "05:00" and 25 gives "25:00".
     */
    private String getChooseFocusTime(int timeLimit) {
        if (timeLimit == 5) {
            return String.format("0%d:00", timeLimit);
        } else {
            return String.format("%d:00", timeLimit);
        }
    }


    /**
     * Users with word-link status get affixes for the sense only if their config shows them;
     * others get trial affixes. Rows with both data and tran blank are skipped, and the associate
     * text is added as a final MEMORY row. As a side effect affixDetailInfo is set, or cleared
     * when nothing applies.
     */
    private List<AffixInfo> getAffixFromLocal() {
        List<AffixInfo> affixInfos = new ArrayList<>();
        if (userInfo.isWordLinkStatus()) {
            //        增加用户配置的判断
            if (configInfo.isShowAffix()) {
                affixDetailInfo = studyProgressDataManager.getAffixBySenseId(nowSenseId);
            } else {
                affixDetailInfo = null;
            }
        } else {
            affixDetailInfo = studyProgressDataManager.getTrialAffixBySenseId(nowSenseId);
        }
        if (affixDetailInfo != null) {
            //去掉data和tran均为空的affix
            for (AffixInfo affixInfo : affixDetailInfo.getAffixInfo()) {
                if (StringUtils.isNotBlank(affixInfo.getData()) || StringUtils.isNotBlank(affixInfo.getTran())) {
                    affixInfos.add(affixInfo);
                }
            }
            String associate = affixDetailInfo.getAssociate();
            if (StringUtils.isNotBlank(associate)) {
                AffixInfo associateAffix = new AffixInfo();
                associateAffix.setType(AffixTypeEnum.MEMORY.getCode());
                associateAffix.setTran(associate);
                affixInfos.add(associateAffix);
            }
        }
        return affixInfos;
    }

    /**
     * Draws the answer-page word: the affix word split by "-" when the affix split is on, the
     * collins word split by "|" when that split is on, and the plain word whenever the needed text
     * is blank or both splits are off.
     */
    final void setTvQuestionInSentencePage() {
        if (showAffix && affixDetailInfo != null) {
            if (openAffixDivider && StringUtils.isNotBlank(affixDetailInfo.getAffixWord())) {
                CommonUtil.setCollinsDividerColor("-", affixDetailInfo.getAffixWord(), tvQuestion, SkinCompatResources.getInstance().getColor(R.color.recite_divider_line));
            } else {
                if (openDivider) {
                    String collinsWord = currentSenseFullData.getCollinsWord();
                    if (StringUtils.isNotBlank(collinsWord)) {
                        CommonUtil.setCollinsDividerColor("|", collinsWord, tvQuestion, SkinCompatResources.getInstance().getColor(R.color.recite_divider_line));
                    } else {
                        tvQuestion.setText(currentSenseFullData.getWord());
                    }
                } else {
                    tvQuestion.setText(currentSenseFullData.getWord());
                }
            }
        } else {
            if (currentSenseFullData.getCollinsWord() != null) {
                if (openDivider) {
                    String collinsWord = currentSenseFullData.getCollinsWord();
                    if (StringUtils.isNotBlank(collinsWord)) {
                        CommonUtil.setCollinsDividerColor("|", collinsWord, tvQuestion, SkinCompatResources.getInstance().getColor(R.color.recite_divider_line));
                    } else {
                        tvQuestion.setText(currentSenseFullData.getWord());
                    }
                } else {
                    tvQuestion.setText(currentSenseFullData.getWord());
                }
            } else {
                tvQuestion.setText(currentSenseFullData.getWord());
            }
        }

    }

    /**
     * Created once, so its length is fixed by nowCountDown at first use; later calls cancel and
     * restart it from full. The extra 800 ms makes the first tick show the full count, for example
     * 20 s gives 20,800 ms and shows "20". Starting it cancels the answer countdown.
     */
    private void setQuestionTimer() {
        if (questionTimer == null) {
            questionTimer = new CountDownTimer(nowCountDown * 1000 + 800, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountdown.setText(String.valueOf(millisUntilFinished / 1000));
                    // When a tick shows 1, a post shows 0 a second later.
                    if (millisUntilFinished / 1000 == 1) {
                        tvCountdown.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvCountdown.setText(String.valueOf(0));
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onFinish() {
                    if (destroy) {
                        return;
                    }
                    // A timeout counts as a wrong answer: wrong sound, error recorded, and
                    // overQuestionTime blocks late option taps.
                    rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
                    playSelectSound(false);
                    selectRight = false;
                    overQuestionTime = true;
                    mCrashManager.doError();
                    jumpToAnswerPage();
                }
            };
        } else {
            questionTimer.cancel();
        }
        questionTimer.start();
        if (answerTimer != null) {
            answerTimer.cancel();
        }
    }

    private void setAnswerTimer() {
        if (answerTimer == null) {
            // Runs nowCountDown plus 10 seconds, for example 30 s when the question countdown is
            // 20 s, with the same 800 ms margin.
            answerTimer = new CountDownTimer((nowCountDown + 10) * 1000 + 800, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Every tick resets the clock colour, undoing the warning colour left by an
                    // earlier timeout.
                    tvTimer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
                    tvCountdown.setText(String.valueOf(millisUntilFinished / 1000));
                    if (millisUntilFinished / 1000 == 1) {
                        tvCountdown.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvCountdown.setText(String.valueOf(0));
                            }
                        }, 1000);
                    }
                }

                // When the answer page sits idle for the whole countdown, the tip sound is
                // released and the session clock stops in the warning colour; continueAfterPause
                // makes the next initQuestion restart it.
                @Override
                public void onFinish() {

                    if (destroy) {
                        return;
                    }
                    releaseTipMediaPlayer();
                    ivBack.removeCallbacks(timeRunnable);
                    timerRunCount = 0;
                    tvTimer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.col_f85a44));
                    continueAfterPause = true;
                    if (answerTimer != null) {
                        answerTimer.cancel();
                    }
                }
            };
        } else {
            answerTimer.cancel();
        }
        answerTimer.start();
        if (questionTimer != null) {
            questionTimer.cancel();
        }
    }

    /**
     * Ends the session once: cancels both countdowns and the clock and reports totalTime to the
     * crash-word manager. Unless checkLeaveTime cleared needCloseReadyFragment, it also closes the
     * ready screen and finishes this activity 200 ms later.
     */
    private void finishAllThing() {
        if (alreadyFinish) {
            return;
        }
        alreadyFinish = true;
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (ivBack != null) {
            ivBack.removeCallbacks(timeRunnable);
            timerRunCount = 0;
        }
        SUserCrashWordManager.getInstance().stopCrashWord(totalTime);
        if (needCloseReadyFragment) {
            EventBus.getDefault().post(new PopReadyTowords());

            if (ivBack != null) {
                ivBack.postDelayed(() -> finish(), 200);
            }
        }
    }

    /**
     * 设置收藏按钮据颜色
     */
    final void setCollectWordView(boolean isCollect) {
        int collect = isCollect ? R.drawable.collect_active : R.drawable.collect_default;
        CommonUtil.setIVSkinDrawable(ivCollect, collect);
    }

    /**
     * With no affixes, one empty AffixInfo is used so the list has a row and its footer (the
     * question block) still shows. setSelection(listDatas.size()) targets the footer position; for
     * example, two affixes put the footer at position 2.
     */
    private void setWordView(boolean showDivider, List<AffixInfo> affixInfos) {
        List<AffixInfo> listDatas = new ArrayList<>();
        //        没有数据时给个空的item，让footerView可以显示
        if (affixInfos != null && affixInfos.size() > 0) {
            listDatas.addAll(affixInfos);
        } else {
            AffixInfo emptyAffixInfo = new AffixInfo();
            listDatas.add(emptyAffixInfo);
        }
        if (adapter == null) {
            adapter = new AffixAdapter(listDatas);
        } else {
            adapter.setData(listDatas);
        }
        // The adapter is set again on every call, even when only its data changed.
        lvAffix.setAdapter(adapter);
        lvAffix.setSelection(listDatas.size());

        // The answer page shows the affix trial tip; the question page shows the ease-out trial
        // tip.
        if (showDivider) {
            setAffixTrialText(affixInfos == null || affixInfos.size() == 0);
        } else {
            setPlusTrialText();
        }

    }

    /**
     * Shows the no-affix hint when there are no affix rows but affixes are on or a trial exists.
     * Otherwise it shows the affix trial-ended tip only for users with neither word-link status
     * nor a trial, and only when the progress manager allows the tip.
     */
    private void setAffixTrialText(boolean affixTranNull) {
        if (tvTrialTip == null) {
            return;
        }
        tvCloseTrial.setVisibility(View.GONE);
        if (affixTranNull && (showAffix || studyProgressDataManager.hasTrialAffix())) {
            String noAffixTip = "无词根词缀";
            tvTrialTip.setText(noAffixTip);
            tvTrialTip.setVisibility(View.VISIBLE);
        } else {
            if (userInfo.isWordLinkStatus() || studyProgressDataManager.hasTrialAffix()
                    || !studyProgressDataManager.canShowAffixTip()) {
                tvTrialTip.setVisibility(View.GONE);
            } else {
                tvTrialTip.setText(TRIALAFFIXTIP);
                tvTrialTip.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Non-VIP users still inside the ease-out trial see the stop-trial link; those whose trial is
     * used up see the trial-ended tip; VIP users see neither.
     */
    private void setPlusTrialText() {
        if (tvTrialTip == null) {
            return;
        }
        if (!VipAuthManager.getInstance().isVip()) {
            if (studyProgressDataManager.canUseEaseOut()) {
                tvTrialTip.setVisibility(View.GONE);
                tvCloseTrial.setVisibility(View.VISIBLE);
            } else {
                tvTrialTip.setText(TRIALEDEASEOUTTIP);
                tvTrialTip.setVisibility(View.VISIBLE);
                tvCloseTrial.setVisibility(View.GONE);
            }
        } else {
            tvTrialTip.setVisibility(View.GONE);
            tvCloseTrial.setVisibility(View.GONE);
        }
    }

    /**
     * 设置选项界面
     *
     * @param listDatas
     */
    private void showOptions(List<String> listDatas) {
        if (selectorAdapter == null) {
            selectorAdapter = new SelectorAdapter(listDatas, this);
            lvSelector.setAdapter(selectorAdapter);
        } else {
            selectorAdapter.setData(listDatas);
            selectorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查看全部释义
     */
    private void showAllSense(String searchKey) {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        affixOrSenseViewShow = true;
        releaseSentenceMediaPlayer();
        Intent intent = new Intent(this, SearchWordActivity.class);
        intent.putExtra("FROM", 1);
        intent.putExtra("ORIGIN_WORD", searchKey);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.fade_in, 0);
    }

    /**
     * 选项缓出
     */
    private void showEaseOut() {
        if (studyProgressDataManager.canUseEaseOut()) {
            if (rlEaseOut != null) {
                rlEaseOut.setVisibility(View.VISIBLE);
                studyProgressDataManager.trialEaseOut();
            }
//            开启timer
            startEaseOutTimer();
        } else {
            rlEaseOut.setVisibility(View.GONE);
        }
    }

    /**
     * 开启缓出timer
     */
    private void startEaseOutTimer() {
        int EO_TIME;
        if (MMStudyTypeEnum.SENTENCE.getCode().equals(questionType) || MMStudyTypeEnum.FILL_OUT.getCode().equals(questionType)) {
            EO_TIME = 13;
        } else {
            EO_TIME = 3;
        }
        if (easeOutTimer == null) {
            easeOutTimer = new CountDownTimer(EO_TIME * 1000 + 800, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (rlEaseOut == null || tvEaseOut == null) {
                        return;
                    }
                    easeOutNowTime = millisUntilFinished;
                    tvEaseOut.setText(String.format("%s 想起来了，点击屏幕显示选项", millisUntilFinished / 1000));
                    // onFinish is empty; the cover is closed by this post one second after the
                    // tick that shows 1, and only if the timer was not restarted and the session
                    // is not paused.
                    if (millisUntilFinished / 1000 == 1) {
                        rlEaseOut.postDelayed(() -> {
                            if (easeOutNowTime / 1000 <= 1 && !pause) {
                                closeEaseOut();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
        } else {
            easeOutTimer.cancel();
        }
        easeOutTimer.start();
    }

    /**
     * 关闭选项缓出
     */
    private void closeEaseOut() {
        if (easeOutTimer != null) {
            easeOutTimer.cancel();
        }
        if (rlEaseOut != null) {
            rlEaseOut.setVisibility(View.GONE);
        }
        easeOutNowTime = 0;
    }


    /**
     * The word plays when auto-play word is on, on the question page, or on a tap; otherwise the
     * sentence chain starts at once. Success and failure both move on to the sentences, and the
     * play callback blocks manual sentence taps until it ends.
     */
    public void playSound(boolean fromClick) {
        boolean inAnswerPage = rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;
        if (autoPlayWord || !inAnswerPage || fromClick) {
            if (currentSenseFullData != null) {
                String word = currentSenseFullData.getWord();

                SAudioFileManager.getInstance().playWord(word, fromClick, new PlayWorldCallback() {
                    @Override
                    public void success() {
                        iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                        canPlayAnswerSentence = true;

                        //                    播放例句
                        playSentenceAfterWord();
                    }

                    @Override
                    public void failed() {
                        iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                        canPlayAnswerSentence = true;
                        //                    播放例句
                        playSentenceAfterWord();
                    }

                    @Override
                    public void loading() {
                        iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
                        AnimationDrawable wordPlayAnimation = (AnimationDrawable) iv_pronunciation.getBackground();
                        if (wordPlayAnimation != null) {
                            wordPlayAnimation.start();
                        }
                        canPlayAnswerSentence = true;
                    }

                    @Override
                    public void play() {
                        iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
                        AnimationDrawable wordPlayAnimation = (AnimationDrawable) iv_pronunciation.getBackground();
                        if (wordPlayAnimation != null) {
                            wordPlayAnimation.start();
                        }
                        //                    不允许播放答案句子
                        canPlayAnswerSentence = false;
                    }
                });
            }
        } else {
            playSentenceAfterWord();
        }
    }

    /**
     * 单词朗读后自动播放例句和释义
     */
    private void playSentenceAfterWord() {
        //答题页判断
        boolean inAnswerPage = rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;
        //            播放例句和释义
        rlAnswerArea.postDelayed(() -> {
            // Page state is read now but checked 300 ms later. The definition goes first when its
            // auto-play is on and it has not played; otherwise the example, each skipped while the
            // other is playing.
            if (autoPlayTranSentence && !playedDefineSentence && inAnswerPage && !playingExampleSentence) {
                playAnswerDefine(true);
            } else {
                if (autoPlayExampleSentence && !playedExampleSentence && inAnswerPage && !playingDefineSentence) {
                    playAnswerExample(true);
                }
            }
        }, 300);
    }

    /**
     * 答案页，播放释义
     */
    private void playAnswerDefine(boolean autoPlayTranSentence) {
        // No playback while moving to the next question, while paused, or while a search screen is
        // open.
        if (skipPlaySentenceSound || pause || affixOrSenseViewShow) {
            return;
        }
        try {
            if (defineMediaPlayer != null) {
                if (defineMediaPlayer.isPlaying()) {
                    //                先停止
                    defineMediaPlayer.stop();
                }
                //                再释放
                defineMediaPlayer.release();
                defineMediaPlayer = null;
            }
            defineMediaPlayer = new MediaPlayer();
            playSentenceAudio(defineMediaPlayer, false, autoPlayTranSentence);
            if (tranHornGif != null) {
                tranHornGif.setVisibility(View.VISIBLE);
                tranHornGif.setGifResource(color == 0 ? R.drawable.loading_voice : R.drawable.loading_gif_black_skin);
            }
            ivTran.setVisibility(View.GONE);

            ivHornTran.setVisibility(View.GONE);

            //                restore
            examHornGif.setVisibility(View.GONE);
            ivHornExample.setVisibility(View.GONE);
            ivExample.setVisibility(View.VISIBLE);

            defineMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (defineMediaPlayer != null) {
                        defineMediaPlayer.start();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (audioSpeed != 1.0f) {
                                defineMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                            }
                        }
                    }
                    // Once the definition starts, any example player is released and its horn
                    // reset, so only one answer clip sounds.
                    if (exampleMediaPlayer != null) {
                        exampleMediaPlayer.release();
                        exampleMediaPlayer = null;
                    }

                    examAnimationDrawable.stop();
                    examAnimationDrawable.selectDrawable(0);
                    tranHornGif.setVisibility(View.GONE);
                    examHornGif.setVisibility(View.GONE);
                    ivHornTran.setVisibility(View.VISIBLE);
                    ivTran.setVisibility(View.GONE);
                    ivHornExample.setVisibility(View.GONE);
                    ivExample.setVisibility(View.VISIBLE);

                    tranAnimationDrawable.start();
                    playedDefineSentence = true;
                    playingDefineSentence = true;
                }
            });

            defineMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tranHornGif.setVisibility(View.GONE);
                    ivHornTran.setVisibility(View.GONE);
                    ivTran.setVisibility(View.VISIBLE);
                    tranAnimationDrawable.stop();
                    tranAnimationDrawable.selectDrawable(0);
                    playingDefineSentence = false;

                    // 300 ms after the definition ends, the example auto-plays if it is on, has
                    // not played, and the answer page is still showing.
                    ivTran.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean inAnswerPage = rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;
                            if (autoPlayExampleSentence && !playedExampleSentence && inAnswerPage) {
                                playAnswerExample(true);
                            }
                        }
                    }, 300);
                }
            });

        } catch (Exception e) {
            TopLog.e("播放例句失败：" + e.getMessage());
        }
    }

    /**
     * 答案页，播放例句
     */
    private void playAnswerExample(boolean autoPlay) {
        if (skipPlaySentenceSound || pause || affixOrSenseViewShow) {
            return;
        }
        try {
            if (exampleMediaPlayer != null) {
                if (exampleMediaPlayer.isPlaying()) {
                    //                先停止
                    exampleMediaPlayer.stop();
                }
                //                再释放
                exampleMediaPlayer.release();
                exampleMediaPlayer = null;
            }
            exampleMediaPlayer = new MediaPlayer();
            playSentenceAudio(exampleMediaPlayer, true, autoPlay);
            tranHornGif.setVisibility(View.GONE);
            ivHornTran.setVisibility(View.GONE);
            ivTran.setVisibility(View.VISIBLE);

            examHornGif.setVisibility(View.VISIBLE);
            examHornGif.setGifResource(color == 0 ? R.drawable.loading_voice : R.drawable.loading_gif_black_skin);
            ivHornExample.setVisibility(View.GONE);
            ivExample.setVisibility(View.GONE);

            exampleMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (exampleMediaPlayer != null) {
                        exampleMediaPlayer.start();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (audioSpeed != 1.0f) {
                                exampleMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                            }
                        }
                    }
                    if (defineMediaPlayer != null) {
                        defineMediaPlayer.release();
                        defineMediaPlayer = null;
                    }

                    tranAnimationDrawable.stop();
                    tranAnimationDrawable.selectDrawable(0);
                    examHornGif.setVisibility(View.GONE);
                    tranHornGif.setVisibility(View.GONE);
                    ivHornTran.setVisibility(View.GONE);
                    ivTran.setVisibility(View.VISIBLE);

                    ivHornExample.setVisibility(View.VISIBLE);
                    ivExample.setVisibility(View.GONE);

                    examAnimationDrawable.start();
                    playedExampleSentence = true;
                    playingExampleSentence = true;
                }
            });
            exampleMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    examHornGif.setVisibility(View.GONE);
                    ivHornExample.setVisibility(View.GONE);
                    ivExample.setVisibility(View.VISIBLE);
                    if (examAnimationDrawable.isRunning()) {
                        examAnimationDrawable.stop();
                        examAnimationDrawable.selectDrawable(0);
                    }
                    playingExampleSentence = false;
                    boolean inAnswerPage = rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;

                    ivExample.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (autoPlayTranSentence && !playedDefineSentence && inAnswerPage) {
                                playAnswerDefine(true);
                            }
                        }
                    }, 300);
                }
            });

        } catch (Exception e) {
            TopLog.e("播放例句失败：" + e.getMessage());
        }
    }

    /**
     * Plays the sense's example or definition file when it exists locally. If not, manual taps
     * without a signal get a toast, automatic ones stay silent, and with a signal the file is
     * downloaded on the shared executor and this method runs again on that thread to prepare the
     * same player.
     */
    private void playSentenceAudio(MediaPlayer mediaPlayer, boolean exampleSen, boolean autoPlay) throws Exception {
        File exampleAudioFile;
        if (exampleSen) {
            exampleAudioFile = SAudioFileManager.getInstance().getLocalExAudioFile(nowSenseId, 1);
        } else {
            exampleAudioFile = SAudioFileManager.getInstance().getLocalDefAudioFile(nowSenseId);
        }
        if (exampleAudioFile != null && exampleAudioFile.exists()) {
            mediaPlayer.setDataSource(exampleAudioFile.getPath());
            mediaPlayer.prepareAsync();
        } else {
            // 无网络且非自动播放时提示
            if (NetworkUtil.isNoSignal() && !autoPlay) {
                showToast("整句发音需在线合成，请联网后再试");
                return;
            }
            if (NetworkUtil.isNoSignal()) {
                return;
            }
            // 下载音频后再播放
            SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    if (exampleSen) {
                        if (SAudioFileManager.getInstance().downloadExAudioFile(nowSenseId, 1)) {
                            try {
                                playSentenceAudio(mediaPlayer, exampleSen, autoPlay);
                            } catch (Exception e) {
                                TopLog.e("播放例句失败：" + e.getMessage());
                            }
                        }
                    } else {
                        if (SAudioFileManager.getInstance().downloadDefAudioFile(nowSenseId)) {
                            try {
                                playSentenceAudio(mediaPlayer, exampleSen, autoPlay);
                            } catch (Exception e) {
                                TopLog.e("播放例句失败：" + e.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 选择选项后，点击下一项，确定，或者回答正确后等待三秒的音效
     *
     * @param selectRight
     */
    private void playSelectSound(boolean selectRight) {
        if (SUserCacheDataManager.getInstance().isTipSoundModel()) {
            //            先释放回答音效播放
            releaseTipMediaPlayer();

            try {
                if (selectRight) {
                    answerTipMediaPlayer = MediaPlayer.create(this, R.raw.correct);
                } else {
                    answerTipMediaPlayer = MediaPlayer.create(this, R.raw.incorrect);
                }
                answerTipMediaPlayer.start();
                // The player is released as soon as the sound ends or fails.
                answerTipMediaPlayer.setOnCompletionListener(mp -> pronounceComplete());
                answerTipMediaPlayer.setOnErrorListener((player, i, i1) -> {
                    pronounceComplete();
                    return false;
                });
            } catch (Exception e) {
                releaseTipMediaPlayer();
            }
        }
    }

    /**
     * Resets and releases the tip player but leaves the field set; releaseTipMediaPlayer allows
     * for that.
     */
    private void pronounceComplete() {
        answerTipMediaPlayer.reset();
        answerTipMediaPlayer.release();
    }

    /**
     * The field may point at a player already released by pronounceComplete, and isPlaying and
     * release can throw on it; the empty catches let the field still be cleared.
     */
    private void releaseTipMediaPlayer() {
        if (answerTipMediaPlayer != null) {
            boolean playing = false;
            try {
                playing = answerTipMediaPlayer.isPlaying();
            } catch (Exception e) {
            }
            if (playing) {
                answerTipMediaPlayer.stop();
            }
            try {
                answerTipMediaPlayer.release();
            } catch (Exception e) {
            }
            answerTipMediaPlayer = null;
        }
    }

    /**
     * IllegalStateException from a player in the wrong state is caught, so callers can use this at
     * any time.
     */
    private void releaseQuestionSentencePlayer() {
        try {
            if (questionSentenceMediaPlayer != null) {
                if (questionSentenceMediaPlayer.isPlaying()) {
                    //                先停止
                    questionSentenceMediaPlayer.stop();
                }
                //                再释放
                questionSentenceMediaPlayer.release();
                questionSentenceMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放例句和释义播放，添加try-catch防止异常抛出
     */
    private void releaseSentenceMediaPlayer() {
        try {
            if (exampleMediaPlayer != null) {
                if (exampleMediaPlayer.isPlaying()) {
                    exampleMediaPlayer.stop();
                }
                exampleMediaPlayer.release();
                exampleMediaPlayer = null;
            }

            if (defineMediaPlayer != null) {
                if (defineMediaPlayer.isPlaying()) {
                    defineMediaPlayer.stop();
                }
                defineMediaPlayer.release();
                defineMediaPlayer = null;
            }

            if (tranAnimationDrawable != null) {
                tranAnimationDrawable.stop();
                tranAnimationDrawable.selectDrawable(0);
            }

            if (examAnimationDrawable != null) {
                examAnimationDrawable.stop();
                examAnimationDrawable.selectDrawable(0);
            }

            if (rlAnswerEngTran != null) {
                rlAnswerEngTran.setEnabled(true);
            }
            if (rlHornExample != null) {
                rlHornExample.setEnabled(true);
            }

            if (examHornGif != null && examHornGif.getVisibility() == View.VISIBLE) {
                examHornGif.setVisibility(View.GONE);
            }
            if (ivExample != null) {
                ivExample.setVisibility(View.VISIBLE);
            }

            if (ivHornExample != null) {
                ivHornExample.setVisibility(View.GONE);
            }

            if (tranHornGif != null && tranHornGif.getVisibility() == View.VISIBLE) {
                tranHornGif.setVisibility(View.GONE);
            }

            if (ivTran != null) {
                ivTran.setVisibility(View.VISIBLE);
            }

            if (ivHornTran != null) {
                ivHornTran.setVisibility(View.GONE);
            }

            playingDefineSentence = false;
            playingExampleSentence = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared test for the answer page, used by the timers, onQuestionClicked and
     * continueAllThings.
     */
    private boolean isNotQuestionPage() {
        return rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;
    }

    /**
     * Cancels all three countdowns and removes the clock without touching the pause flag or audio;
     * stop() adds those.
     */
    private void pauseAllThings() {
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        if (easeOutTimer != null) {
            easeOutTimer.cancel();
        }
        ivBack.removeCallbacks(timeRunnable);
        timerRunCount = 0;
    }

    /**
     * Restarts the countdown of whichever page is showing from its full length, not from where it
     * stopped, and restarts ease-out only if its cover is still visible. The clock is posted only
     * when it is not already running.
     */
    private void continueAllThings() {
        if (isNotQuestionPage()) {
            setAnswerTimer();
        } else {
            setQuestionTimer();
            if (rlEaseOut != null && rlEaseOut.getVisibility() == View.VISIBLE) {
                startEaseOutTimer();
            }
        }
        if (timerRunCount == 0) {
            ivBack.postDelayed(timeRunnable, 1000);
            timerRunCount = 1;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        affixOrSenseViewShow = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy = true;
        if (!VipAuthManager.getInstance().isVip() && (questionType.equals(MMStudyTypeEnum.SENTENCE.getCode())
                || questionType.equals(MMStudyTypeEnum.FILL_OUT.getCode()))) {
            EventBus.getDefault().post(new ShowVipBuyDialogEvent());
        } else {
            EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_STUDY));
        }
        releaseSentenceMediaPlayer();
        releaseQuestionSentencePlayer();
        if (totalTime > lastFocusTime) {
            SPUtil.getInstance().putInt("U_FOUCE_TIME", totalTime);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_crash;
    }
}
