/*
 * Runs a timed vocabulary drill. Each round takes one word sense from the study-progress manager
 * and shows it as a multiple-choice question in one of five study modes. The round then flips to
 * an answer page with the definition, example, affixes and audio before moving on. A
 * self-reposting one-second runnable keeps a focus clock against the chosen goal in minutes.
 * Separate question, answer and ease-out countdowns drive the page flow, and
 * pauseAllThings/continueAllThings stop and restart all of them together. Answers go onto the
 * current daily data with a cloned backup so one regret per word can undo them, and finishing a
 * task or book opens dialogs that either load the next task or end on a result page.
 */
package com.brabevel.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.R;
import com.brabevel.adapter.AffixAdapter;
import com.brabevel.adapter.ChooseSkinAdapter;
import com.brabevel.adapter.SelectorAdapter;
import com.brabevel.base.ReciteBaseActivity;
import com.brabevel.bean.api.affix.AffixDetailInfo;
import com.brabevel.bean.api.affix.AffixInfo;
import com.brabevel.bean.cache.GuideVisitRecord;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.module.SenseDailyData;
import com.brabevel.bean.module.SenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.DialogListenerCallback;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.callback.MySkinCallback;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.callback.ShareCallback;
import com.brabevel.enums.AffixTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.eventbus.ChangeFavoriteStatus;
import com.brabevel.eventbus.ClickOpenVipInBenifitIntro;
import com.brabevel.eventbus.FavouriteWordCollectFailEvent;
import com.brabevel.eventbus.PopReadyTowords;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.RefreshRecitePage;
import com.brabevel.eventbus.SaveStudyDataEvent;
import com.brabevel.eventbus.WebviewCloseEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.local.ColorTag;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SStudyProgressDataManager;
import com.brabevel.module.SThreadPoolManager;
import com.brabevel.module.STranConfuseOptionManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserTaskManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.ShareManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.util.BitmapUtil;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.SkinUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.CompleteAllModeTasksDialog;
import com.brabevel.view.dialog.CompleteNewAndReviewTaskDialog;
import com.brabevel.view.dialog.CompleteSingleTaskDialog;
import com.brabevel.view.dialog.TowordsDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * Also serves as the item-click listener of the answer option list, wired in initData; the affix
 * list uses its own anonymous listener instead.
 */
public class ReciteActivity extends ReciteBaseActivity implements AdapterView.OnItemClickListener {
    public static final int MIN_SCREEN_HEIGHT = 900;
    public GifView tranHornGif;
    public GifView examHornGif;
    public FrameLayout flChooseSkin;
    public ImageView ivCloseChangeSkin, ivSkin;
    public TextView tvSkin;
    public SimpleDraweeView iv_avatar;
    public TextView tv_bookname,
            tv_book_total_word, tv_timer,
            tv_task_type, tv_task_progress,
            tv_current_time, tv_focus_time,
            tv_focus_count, tv_user_name, tv_middle_tips, tv_function_name,
            tv_tran_with_posp, sense_count,
            tv_example_tran;
    public SelectableTextView tv_answer_eng_tran, tv_answer_example;
    public ImageView iv_horn_example, iv_horn_tran,
            iv_example, iv_tran,
            iconT, iv_collect, iv_back,
            stamp_focus_complete;
    public RecyclerView rv_share, rvSkin;
    public RelativeLayout rl_finish_book_back, rl_answer_eng_tran,
            rl_answer, rl_tran,
            rl_example, rl_horn_example,
            rl_dont_know, rl_function,
            rl_focus_result, rl_info, rl_finish_book,
            rl_result_title, rl_result,
            rl_answer_area,
            rlAffix, rlEaseOut, rl_mask;
    public TextView tvEaseOut, tvCountdown;
    public TextView tvTrialTip, tvCloseTrial;
    public ListView lvAffix;
    public ListView lv_selector;
    public ScrollView svAnswer;
    public View rootView;
    ImageView ivLeave;
    ConstraintLayout clLeave;
    TextView tvLeaveTitle, tvLeaveContent;
    //词根词缀或释义页面显示中
    private boolean affixOrSenseViewShow;
    /**
     * Focus-clock seconds at the moment the current task began; totalTime minus this is the time
     * charged to the task when results are synced, e.g. 420 - 300 = 120 s.
     */
    private int preTaskTime;
    /**
     * Focus goal in minutes from the launching intent (15 when absent); compared with totalTime in
     * seconds, so 15 means the goal is hit at 900.
     */
    private int timeLimit;
    private UserTaskInfo curTaskInfo;
    private SStudyProgressDataManager studyProgressDataManager;
    /**
     * The task's finished-sense count when startRecite ran, the baseline subtracted when adding
     * this session's words to focusSenseNum.
     */
    private int lastFinishNum;
    /**
     * Seconds of focus time in this session, advanced only by timeRunnable.
     */
    private int totalTime;
    private int focusSenseNum;
    private UserConfigInfo configInfo;
    private Typeface soundMarkTypeface;
    private TextView tv_select_content, tv_sense_study_tip;
    private TextView tv_soundmark;
    private TextView tv_tips_content;
    private int color;
    private boolean soundUs, showAffix, autoPlayExampleSentence;
    private String chooseFocusTimeFormat;
    private SelectorAdapter selectorAdapter;
    private String questionType;
    /**
     * 0 or 1: whether timeRunnable is currently posted; every start checks it first so the clock
     * never runs two chains at once.
     */
    private int timerRunCount;
    private List<UserTaskInfo> userTaskInfoList;
    /**
     * Question countdown in seconds; replaced by the user's configured value in initData and
     * raised by 10 for sentence and fill-out modes.
     */
    private int nowCountDown = 7;
    /**
     * The option row the user tapped, non-null from the tap until initQuestion or backToQuestion
     * restores its look; while set, further option taps and the don't-know button are ignored.
     */
    private View selectView;
    /**
     * When true the next answer is scored on currentDailyData; a wrong answer, or a right one that
     * was regretted, sets it false so the retry of the same word is not scored again.
     */
    private boolean isNewQuestion = true;
    /**
     * Result of the latest attempt; it gates direct full score and decides whether continueRecite
     * saves and moves on or sends the user back to the same word.
     */
    private boolean selectRight = true;
    /**
     * When true, tapping the question area plays the word; choose-word, sentence and fill-out
     * modes clear it on the question page so a tap replays the sentence instead, and the answer
     * page sets it again.
     */
    private boolean clickPlayWordSound = true, showSentenceUnderLine;
    private GuideVisitRecord guideRecord;
    /**
     * Copies of the guide-visit flags for the question and answer pages, refreshed by
     * setIconTResource and used by guide() to save a visit only once.
     */
    private boolean questionDone, sentenceDone;
    /**
     * Set when totalTime first reaches the goal; it picks the back-dialog title, the leave-overlay
     * text and whether the result stamp animates.
     */
    private boolean studyOverTimeLimit;
    private boolean completeAllTask;
    private PopupWindow tipsPopupWindow;
    private List<Integer> favouriteIds;
    boolean isCollect;
    private String taskType;
    private CountDownTimer answerTimer;
    private CountDownTimer questionTimer;
    /**
     * Today's right and wrong counts as they were when the word was fetched; passed to reset() on
     * regret or exit so the counts return to their pre-answer values.
     */
    private int todayRightNum;
    /**
     * Clone of originSenseData taken when the word is fetched, before any answer changes it;
     * regret and exit restore the daily data from it.
     */
    private SenseData backUpSenseData;
    private MediaPlayer answerTipMediaPlayer;
    private boolean showFullscoreBtn;
    private boolean overQuestionTime;
    /**
     * False in choose-word and fill-out modes, where option order is kept on retries; other modes
     * reshuffle the options when a word is shown again.
     */
    private boolean reOrderConfuseOption;
    private AnimationDrawable tranAnimationDrawable, examAnimationDrawable;
    private AffixAdapter adapter;
    /**
     * The played flags stop the auto-play chain from repeating a clip within one round and are
     * reset in initQuestion; the playing flags stop the definition and example auto-plays from
     * starting over each other.
     */
    private boolean playedExampleSentence = false, playedDefineSentence = false, playingExampleSentence = false,
            canPlayAnswerSentence = true,
            playingDefineSentence = false;
    /**
     * Set when leaving the answer page so a delayed auto-play, queued by the word-sound callback,
     * returns without starting; cleared again on entering the answer page.
     */
    private boolean skipPlaySentenceSound;
    /**
     * The user's live score record for the current sense; its id drives favourites and its score
     * and error count fill the mastery line.
     */
    private SenseData originSenseData;
    /**
     * Allows one regret per word; only a right answer that moves on to the next word clears it.
     */
    private boolean isAlreadyRegret, showRegretBtn;
    /**
     * True between stop() and resume(); blocks answer-page sentence playback and the ease-out
     * overlay's automatic close.
     */
    private boolean pause;
    /**
     * Set when the answer countdown expires and stops the focus clock, so the next initQuestion
     * restarts it.
     */
    private boolean continueAfterPause;
    private MediaPlayer exampleMediaPlayer;
    private MediaPlayer defineMediaPlayer;
    private String exampleToRead;
    private boolean autoPlayWord;
    private boolean autoPlayTranSentence;
    private float audioSpeed = 1f;
    /**
     * True when initQuestion is reached from backToQuestion; the same word is then reused instead
     * of fetching a new one, taking a new backup and showing the ease-out overlay.
     */
    private boolean isFromBackToQuestion;
    /**
     * Ticks the focus clock once a second by reposting itself on iv_back, so removeCallbacks on
     * that view in cancelTimer or in the answer countdown's finish stops it.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            totalTime += 1;
            // Text is elapsed time over the goal, e.g. 00:42/15:00 with a 15-minute goal.
            tv_timer.setText(String.format("%s/%s", CommonUtil.convertToTimer(totalTime), chooseFocusTimeFormat));
            // Reposted before the goal checks, so the chain keeps running after a tip is shown.
            iv_back.postDelayed(timeRunnable, 1000);
            //时间达到目标时长
            if (totalTime == timeLimit * 60) {
                studyOverTimeLimit = true;
                showTipsBoard(timeLimit + "分钟专注目标达成！");
            }
            //超过时间且每五分钟提示一次
            if (totalTime > timeLimit * 60 && (totalTime - timeLimit * 60) % 300 == 0) {
                showTipsBoard("恭喜你又坚持了5分钟！");
            }
        }
    };
    private AffixDetailInfo affixDetailInfo;
    private TextView tvQuestion;
    private TextView tv_recite_grasp_degree;
    private ImageView iv_question_horn;
    private ImageView iv_pronunciation;
    private LinearLayout ll_soundmark;
    private SenseFullData currentSenseFullData;
    private SenseDailyData currentDailyData;
    private String defToRead;
    private Bitmap shareBitmap;

    /**
     * Index of the right option in the current option list, compared directly with the tapped list
     * position.
     */
    private int rightNumber;

    /**
     * Which split of the word the answer-page title shows; both are reloaded from config on each
     * answer page and cycled by onQuestionClicked.
     */
    private boolean openDivider;
    private boolean openAffixDivider;
    /**
     * Milliseconds left on the ease-out countdown at its last tick; read by the delayed automatic
     * close and set to 0 by closeEaseOut.
     */
    private long easeOutNowTime;
    /**
     * Sense id of the current word; keys the audio files, the affix lookups and the progress
     * manager's delete call.
     */
    private int nowSenseId;
    private int todayErrorNum;
    private CountDownTimer easeOutTimer;

    /**
     * Set once by finishAllThing; after that, finishAllThing and initQuestion return at once, so
     * no new question is built behind the result page.
     */
    private boolean alreadyFinish;
    private MediaPlayer questionSentenceMediaPlayer;
    private int lastFocusTime;

    /**
     * When false, back finishes the activity without the confirm dialog; cleared once the session
     * has been ended through a dialog.
     */
    private boolean showExitDialog = true;
    /**
     * Both texts double as the keys clickTrialTip matches against the text on screen, so the shown
     * tip must be set from these constants.
     */
    private final String TRIALEDEASEOUTTIP = "选项缓出试用结束，戳此开通 >";
    private final String TRIALAFFIXTIP = "词根词缀试用结束，戳此开通 >";
    private int mScreenBrightness = -1;
    /**
     * elapsedRealtime recorded at onStop while studying, 0 otherwise; onResume compares the gap
     * with the five-minute limit.
     */
    private long leaveTime;
    /**
     * Cleared when a long absence ends the session, so finishAllThing skips posting
     * PopReadyTowords; leavePageClose posts it when the overlay is dismissed.
     */
    private boolean needCloseReadyFragment = true;
    CompleteNewAndReviewTaskDialog completeNewAndReviewTaskDialog;
    /**
     * Set in onDestroy so countdowns that finish afterwards skip their UI work.
     */
    private boolean destroy;
    /**
     * False once a task or the book is finished; resume() then keeps the timers stopped while the
     * completion dialog or result page is up.
     */
    private boolean isStudying = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recite;
    }

    /**
     * Sets up the horn animations, the top tip popup, user name and avatar, size-dependent fonts
     * and the affix-list footer.
     */
    @Override
    public void initView() {
        // Both loading gifs start hidden so the answer-page horns show their idle icons.
        if (examHornGif != null && examHornGif.getVisibility() == View.VISIBLE) {
            examHornGif.setVisibility(View.GONE);
        }
        if (tranHornGif != null && tranHornGif.getVisibility() == View.VISIBLE) {
            tranHornGif.setVisibility(View.GONE);
        }

        // The horn backgrounds must be AnimationDrawables for these casts; the same two drawables
        // are started and stopped by every sentence player.
        tranAnimationDrawable = (AnimationDrawable) iv_horn_tran.getBackground();
        examAnimationDrawable = (AnimationDrawable) iv_horn_example.getBackground();
        View popContentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_recite_progress_tips, null);
        // Full-width popup for the goal tips, shown at the top of rootView by showTipsBoard; with
        // clipping off it may extend beyond the screen bounds.
        tipsPopupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setAnimationStyle(R.style.TopTipsPopupWindowStyle);
        tipsPopupWindow.setClippingEnabled(false);
        tv_tips_content = (TextView) popContentView.findViewById(R.id.tv_tips_content);
        //自定义字体soundmark
        soundMarkTypeface = CommonUtil.getSoundMarkTypeface(getContext());
        tv_user_name.setText(userInfo.getUserName());
        CommonUtil.setUserAvatar(getContext(), iv_avatar, userInfo.getPortrait());

        int screenWidth = ScreenUtil.getScreenWidth(this);
        // Screen width in dp chooses the bottom button font: 335 dp or less gets 15, anything
        // wider gets 16.
        int dp = ScreenUtil.px2dp(this, screenWidth);
        if (dp <= 335) {
            tv_middle_tips.setTextSize(15);
            tv_function_name.setTextSize(15);

        } else {
            tv_middle_tips.setTextSize(16);
            tv_function_name.setTextSize(16);
        }

        Typeface typeFace = CommonUtil.getTypeFace(this, "Staatliches-Regular.ttf");
        tv_focus_count.setTypeface(typeFace);
        tv_focus_time.setTypeface(typeFace);
        // Builds the footer that holds tvQuestion, the phonetic row and the mastery line, which
        // initQuestion fills later.
        initAffixView();
    }

    /**
     * Reads intent extras and user config, wires list and word-click listeners, then posts
     * startRecite and starts the timers.
     */
    @Override
    public void initData() {
        // Ids of favourite senses; kept in sync by collect() and ChangeFavoriteStatus events and
        // read on each answer page to show the collect icon.
        favouriteIds = CommonUtil.getFavouriteSenseIds();
        //初始化用户配置信息
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        soundUs = configInfo.getSoundType() == SoundTypeEnum.US;//美音
        Intent intent = getIntent();
        if (intent != null) {
            // Goal minutes and study-mode code come from the launcher; the mode code also selects
            // this mode's task list, which the all-tasks-done dialog scans.
            timeLimit = intent.getIntExtra("time_limit", 15);
            questionType = intent.getStringExtra("study_type");
            userTaskInfoList = SUserTaskManager.getInstance().getUserTaskInfoList().get(MMStudyTypeEnum.getEnumByCode(questionType));
        }
        // e.g. 15 becomes "15:00", the fixed right half of the timer text.
        chooseFocusTimeFormat = String.format("%02d:00", timeLimit);
        lv_selector.setOnItemClickListener(this);
        if (configInfo != null) {
            // Config values override the field defaults; the countdown is adjusted for the
            // sentence modes just below.
            nowCountDown = configInfo.getCountDownTime(); //获取用户配置的倒计时
            autoPlayWord = configInfo.isAutoPlaySoundModel();
            autoPlayTranSentence = configInfo.isAutoPlayDefSentence();
            autoPlayExampleSentence = configInfo.isAutoPlayExampleSentence();
            audioSpeed = configInfo.getAudioSpeed();
            showSentenceUnderLine = configInfo.isShowSentenceUnderLine();
            showFullscoreBtn = configInfo.isShowFullscoreBtn();
            showRegretBtn = configInfo.isShowRegretBtn();
        }

        // Sentence and fill-out questions get 10 extra seconds, e.g. a configured 7 becomes 17,
        // giving a 17.8 s question countdown and a 27.8 s answer countdown.
        if (MMStudyTypeEnum.SENTENCE.getCode().equals(questionType) || MMStudyTypeEnum.FILL_OUT.getCode().equals(questionType)) {
            nowCountDown += 10;
        }

        reOrderConfuseOption = !MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(questionType) &&
                !MMStudyTypeEnum.FILL_OUT.getCode().equals(questionType);
        color = CommonUtil.getSkinColor();
        // Affix content needs both word-link status on the account and the user's show-affix
        // setting; RefreshAfterBuyAffix recomputes it.
        showAffix = userInfo.isWordLinkStatus() && configInfo.isShowAffix();
        setIconTResource();
        studyProgressDataManager = SStudyProgressDataManager.getInstance();
        // Posted so the first question is built after the views have been laid out.
        iconT.post(() -> startRecite());

        lvAffix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An affix tap opens a search page, so it needs network and is limited to one per
                // 800 ms.
                if (NetworkUtil.isNoSignal()) {
                    showToast(R.string.no_signal);
                    return;
                }
                if (CommonUtil.fastClick(800)) {
                    return;
                }
                if (adapter != null) {
                    List<AffixInfo> affixList = adapter.getData();
                    // The bounds check also skips the question footer, whose position equals the
                    // data size.
                    if (position >= 0 && position < affixList.size()) {
                        AffixInfo affixInfo = affixList.get(position);
                        String affixType = affixInfo.getType();
                        // Mnemonic rows are added locally by getAffixFromLocal without an affix
                        // id, so tapping them does nothing.
                        if (AffixTypeEnum.MEMORY.getCode().equalsIgnoreCase(affixType)) {
                            return;
                        }
                        releaseSentencePlayer();
                        Intent intent = new Intent(ReciteActivity.this, SearchWordActivity.class);
                        intent.putExtra("FROM", 2);
                        intent.putExtra("AFFIX_ID", affixInfo.getId());
                        intent.putExtra("CLICK_INDEX", position);
                        intent.putExtra("SENSE_ID", nowSenseId);
                        startActivityForResult(intent, 0);
                        overridePendingTransition(R.anim.fade_in, 0);

                        // Keeps sentence auto-play off and stops onStop from counting this as
                        // leaving; onActivityResult clears it when the page returns.
                        affixOrSenseViewShow = true;
                    }
                }
            }
        });
        initChangeSkin();

        // Tapping a word in the definition or example opens that word's full senses and stops
        // answer audio.
        tv_answer_eng_tran.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String text) {
                showAllSense(text);
                releaseSentencePlayer();
            }
        });
        tv_answer_example.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String text) {
                showAllSense(text);
                releaseSentencePlayer();
            }
        });
        // Best focus time stored so far; onDestroy only overwrites it with a larger session time.
        lastFocusTime = SPUtil.getInstance().getInt("U_FOUCE_TIME", 0);

        // Starts the question countdown and the focus clock right away; the posted startRecite
        // then runs initQuestion, which restarts the countdown for the first word.
        continueAllThings();
    }

    /**
     * Only events for the sense on screen matter; the (Integer) cast makes remove() delete by
     * value rather than by index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFavoriteStatus(ChangeFavoriteStatus changeFavoriteStatus) {
        if (currentDailyData != null && changeFavoriteStatus.getSenseId() == currentDailyData.getSenseId()) {
            boolean isFavorite = changeFavoriteStatus.isFavorite();
            if (isFavorite) {   //需要收藏,在收藏夹id
                favouriteIds.add(changeFavoriteStatus.getSenseId());
            } else {
                favouriteIds.remove((Integer) changeFavoriteStatus.getSenseId());
            }
            setCollectWordView(isFavorite);
        }
    }

    /**
     * After a web page closes, restarts the countdown for the page on screen and the focus clock,
     * and reapplies the skinned status bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebviewCloseEvent event) {
        continueAllThings();
        StatusBarUtil.setStatusBarWithSkin(this);
    }

    /**
     * Hides the share mask and clears the overlay flag so auto-play and the leave clock work
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRecitePage event) {
        StatusBarUtil.setStatusBarWithSkin(this);
        if (rl_mask != null) {
            rl_mask.setVisibility(View.GONE);
        }
        affixOrSenseViewShow = false;
    }

    /**
     * Rereads config after an affix purchase so showAffix reflects it before timers resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix event) {
        StatusBarUtil.setStatusBarWithSkin(this);
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        showAffix = userInfo.isWordLinkStatus() && configInfo.isShowAffix();
        resume();
    }

    /**
     * Rereads config after a membership purchase and resumes only if the session was paused and
     * still studying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus event) {
        StatusBarUtil.setStatusBarWithSkin(this);
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickOpenVipInBenifitIntro event) {
        StatusBarUtil.setStatusBarWithSkin(this);
        resume();
    }

    /**
     * Saves results and shows the result page without leaving the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveStudyDataEvent event) {
        overRecite(false);
    }

    /**
     * Non-VIP users get a confirm action that opens the membership page; VIP users get the same
     * dialog with a null confirm listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordCollectFailEvent event) {
        TowordsDialog.ConfirmOnClickListener confirmOnClickListener = null;

        if (!VipAuthManager.getInstance().isVip()) {
            confirmOnClickListener = new TowordsDialog.ConfirmOnClickListener() {
                @Override
                public void onConfirmClick() {
                    loadRootFragment(R.id.fl_container, new FragmentPlus());
                }
            };
        }

        FavouriteWordAndCrashUtil.getInstance().showCollectFailTipDialog(getContext(), confirmOnClickListener);
    }

    public void showChangeSkin() {
        flChooseSkin.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the skin panel and stores mScreenBrightness under the brightness key.
     */
    public void closeChangeSkin() {
        flChooseSkin.setVisibility(View.GONE);
        SPUtil.getInstance().putInt("U_SCREEN_BRIGHTNESS", mScreenBrightness);
    }

    public void guide() {
        // Opens the guide for the page on screen and saves the visit only the first time, so the T
        // icon switches to its visited look once both pages have been seen. Timers pause and all
        // sentence audio stops while the guide covers this page.
        affixOrSenseViewShow = true;
        Intent intent = new Intent(this, SearchWordActivity.class);
        //3:引导页
        intent.putExtra("FROM", 3);
        // isNotQuestionPage is true while the answer area is visible, i.e. on the answer page.
        if (isNotQuestionPage()) {
            intent.putExtra("URL", NetConstants.GUIDE_RECITE_SENTECE_PAGE);
            if (!sentenceDone) {
                //设置为已访问
                guideRecord.setSentencePageDone(true);
                SUserCacheDataManager.getInstance().saveGuideVisitRecord(guideRecord);
            }
        } else {
            intent.putExtra("URL", NetConstants.GUIDE_RECITE_QUESTION_PAGE);
            if (!questionDone) {
                //设置为已访问
                guideRecord.setQuestionPageDone(true);
                SUserCacheDataManager.getInstance().saveGuideVisitRecord(guideRecord);
            }
        }
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.fade_in, 0);
        setIconTResource();
        pauseAllThings();
        releaseQuestionSentencePlayer();
        releaseSentencePlayer();
    }

    /**
     * 点击翻译
     */
    public void onTvTranClicked() {
        // Flips and saves the Chinese-definition setting; showing it rebuilds the text from short
        // part of speech plus translation, with ASCII semicolons turned into full-width ones.
        configInfo.setShowChineseDef(!configInfo.isShowChineseDef());
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        boolean showChineseDef = configInfo.isShowChineseDef();
        if (showChineseDef) {
            tv_tran_with_posp.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran().trim().replaceAll(";", "；"));
            showToast(R.string.tip_switch_tran_off);
        } else {
            tv_tran_with_posp.setText(R.string.text_chinese_def_hide);
            showToast(R.string.tip_switch_tran_on);
        }
    }

    /**
     * 点击例句翻译
     */
    public void onTvExamTranClicked() {
        // Flips and saves the example-translation setting; showing it strips line breaks from the
        // translation.
        configInfo.setShowChineseSentence(!configInfo.isShowChineseSentence());
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        boolean isShowChineseSentence = configInfo.isShowChineseSentence();
        if (isShowChineseSentence) {
            tv_example_tran.setText(currentSenseFullData.getExampleTran().trim().replace("\n", ""));
            showToast(R.string.tip_switch_tran_off);
        } else {
            tv_example_tran.setText(R.string.text_chinese_def_hide);
            showToast(R.string.tip_switch_tran_on);
        }
    }

    /**
     * 不知道
     */
    public void dontKnow() {
        // The same button has two roles: on the question page it gives up, on the answer page it
        // continues to the next round.
        if (rl_answer_area.getVisibility() == View.GONE) {
            // An option has been tapped and its delayed jump to the answer page is still pending.
            if (selectView != null) {
                return;
            }
            // Only the first attempt at a word is scored; retries after a wrong answer leave the
            // data alone.
            if (isNewQuestion) {
                currentDailyData.answerWrong();
            }
            selectRight = false;
            playSelectSound(false);
            jumpToAnswerPage(false);
            rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            releaseQuestionSentencePlayer();

        } else {
            // deleteOneAfterUse runs for this sense only when the answer stands as right, just
            // before continueRecite saves it.
            if (selectRight) {
                studyProgressDataManager.deleteOneAfterUse(nowSenseId);
            }
            // Stops a delayed auto-play queued by the word-sound callback from starting sentences
            // on the next page.
            skipPlaySentenceSound = true;
            continueRecite();
            releaseSentencePlayer();
        }
    }

    /**
     * 功能
     */
    public void function() {
        // On the answer page this button is the one-time regret; on the question page it is direct
        // full score.
        if (rl_answer_area.getVisibility() == View.VISIBLE) { //解析页：反悔
            if (isAlreadyRegret) {
                showToast("本词已反悔过，无法重复反悔");
                return;
            }
            // Regret leaves the answer page, so pending and playing answer sentences are cut off.
            skipPlaySentenceSound = true;
            releaseSentencePlayer();
            if (selectRight) {
                //重置
                if (currentDailyData != null) {
                    // Restores score and today's counts from the backup, then records a wrong
                    // answer, so a right answer becomes a wrong one. The line shows the backup
                    // score capped at 10 and its error count plus one, e.g. score 12 with 2 errors
                    // shows 10/10 and 3 errors.
                    currentDailyData.reset(backUpSenseData, todayErrorNum, todayRightNum);
                    isAlreadyRegret = true;
                    currentDailyData.answerWrong();
                    showToast("上次作答已记为答错");
                    if (backUpSenseData != null) {
                        String format = "掌握程度" + (backUpSenseData.getScore() <= 10 ? backUpSenseData.getScore() : 10) + "/10分" + "  " +
                                "答错" + (backUpSenseData.getErrorNum() + 1) + "次";
                        tv_recite_grasp_degree.setText(format);
                    } else {
                        tv_recite_grasp_degree.setText("");
                    }

                    // The retry is not scored again because isNewQuestion is now false.
                    selectRight = false;
                    isNewQuestion = false;
                    // In modes that allow it, the options are reshuffled before the word is shown
                    // again, so the right option moves.
                    if (reOrderConfuseOption) {
                        STranConfuseOptionManager.getInstance().reorderOptionList(currentDailyData.getOptionList(), currentDailyData);
                    }
                    backToQuestion();
                }
            } else {
                if (currentDailyData != null) {
                    // A wrong answer is voided: the data goes back to the backup and the retry
                    // counts as a fresh, scored first attempt.
                    currentDailyData.reset(backUpSenseData, todayErrorNum, todayRightNum);

                }
                isAlreadyRegret = true;
                showToast("上次作答已作废");
                if (backUpSenseData != null) {
                    String format = "掌握程度" + (backUpSenseData.getScore() <= 10 ? backUpSenseData.getScore() : 10) + "/10分" + "  " +
                            "答错" + (backUpSenseData.getErrorNum() + 1) + "次";
                    tv_recite_grasp_degree.setText(format);
                } else {
                    tv_recite_grasp_degree.setText("");
                }
                // Both flags are reset so the next tap on an option is scored as a new answer.
                selectRight = true;
                isNewQuestion = true;
                if (reOrderConfuseOption) { //反悔之后重新排序选项
                    STranConfuseOptionManager.getInstance().reorderOptionList(currentDailyData.getOptionList(), currentDailyData);
                }
                backToQuestion();
            }
        } else { //直接满分逻辑
            //取消播放界面的句子声音
            releaseQuestionSentencePlayer();
            // Full score is refused once the word has a wrong answer today or the current attempt
            // is already wrong.
            if (todayErrorNum > 0 || !selectRight) { //今日答错过则不能直接满分
                showToast("今日已答错过，无法直接满分");
                return;
            }
            if (currentDailyData != null) {
                //直接满分：修改当前答题信息的结果项为满分
                currentDailyData.perfectScore();
            }
            //播放选中声音
            playSelectSound(true);
            if (currentSenseFullData != null) {
                showToast(currentSenseFullData.getWord() + " 已满分，再不相见");
            }
            // playSelectSound(true) above already set this; the answer page then shows the
            // right-answer texts.
            selectRight = true;
            //跳转到解析界面
            jumpToAnswerPage(false);
        }
    }

    /**
     * Back closes, in this order, the leave overlay, the skin panel and the finish-book panel, and
     * only then offers the exit dialog or finishes.
     */
    @Override
    public void onBackPressedSupport() {
        if (clLeave != null && clLeave.getVisibility() == View.VISIBLE) {
            leavePageClose();
        } else {
            if (flChooseSkin.getVisibility() == View.VISIBLE) {
                flChooseSkin.setVisibility(View.GONE);
                return;
            }
            if (rl_finish_book != null && rl_finish_book.getVisibility() == View.VISIBLE) {
                closeFinishBook();
                return;
            }
            //interrupt dialog
            if (showExitDialog && !checkResultPageShow()) {
                // While the result page is hidden and no dialog has ended the session, back asks
                // for confirmation with all timers paused.
                pauseAllThings();
                CommonDialog commonDialog = new CommonDialog(getContext());
                commonDialog.setTopMessage("");
                if (studyOverTimeLimit) {
                    if (!completeAllTask) {
                        commonDialog.setTitle("训练任务还未完成，确定要结束吗？");
                    } else {
                        commonDialog.setTitle("训练任务还未完成，确定要结束吗？");
                    }
                } else {
                    commonDialog.setTitle("番茄钟目标还未完成，确定要结束吗？");
                }
                commonDialog.setYesOnclickListener("再练会儿", new CommonDialog.RightOnclickListener() {
                    @Override
                    public void onRightClick() {
                        continueAllThings();
                    }
                });
                commonDialog.setNoOnclickListener("结束训练", new CommonDialog.LeftOnclickListener() {
                    @Override
                    public void onLeftClick() {
                        // Ending uploads the whole session time; if the answer page is up, its
                        // unsaved answer is rolled back to the backup before overRecite syncs
                        // results.
                        releaseSentencePlayer();
                        releaseQuestionSentencePlayer();
                        SUserUploadDataManager.getInstance().uploadStudyTime(totalTime);
                        if (isNotQuestionPage()) { //不在做题页面 将答题答错信息重置
                            if (currentDailyData != null) {
                                currentDailyData.reset(backUpSenseData, todayErrorNum, todayRightNum);
                            }
                        }
                        overRecite(false);
                        // Any later back press finishes directly without the dialog.
                        showExitDialog = false;
                    }
                });
                commonDialog.show();
            } else {
                finish();
            }
        }
    }

    public void back() {
        onBackPressedSupport();
    }

    /**
     * 答题结果返回事件
     */
    public void resultBack() {
        // Pops the top fragment if one is stacked, otherwise closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            pop();
        } else {
            finish();
        }
    }

    /**
     * leave page
     */
    public void leavePageClose() {
        // Hides the long-absence overlay and posts PopReadyTowords, which finishAllThing skipped
        // for that ending.
        clLeave.setVisibility(View.GONE);
        StatusBarUtil.setStatusBarColor(this, true);
        EventBus.getDefault().post(new PopReadyTowords());
    }

    public void continueStudy() {
        // Posts PopReadyTowords carrying the current study type, task type and goal minutes, then
        // pops a fragment or finishes like resultBack.
        EventBus.getDefault().post(new PopReadyTowords(curTaskInfo.getStudyType(), curTaskInfo.getTaskType(), timeLimit));
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            pop();
        } else {
            finish();
        }

    }

    /**
     * 关闭词书完成页
     */
    public void closeFinishBook() {
        rl_finish_book.setVisibility(View.GONE);
    }

    /**
     * 收藏
     */
    public void collect() {
        // Uses the id of originSenseData; adding changes the icon and list only when the manager
        // reports success, while removing always updates them.
        if (originSenseData != null) {
            Integer senseId = originSenseData.getSenseId();
            if (isCollect) {
                isCollect = false;
                showToast("该单词已取消收藏");
                setCollectWordView(false);
                favouriteIds.remove(senseId); //remove position must object.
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
    }

    public void clickMask() {
        // Hides the share mask and clears the overlay flag so sentence auto-play and the leave
        // clock work again.
        affixOrSenseViewShow = false;
        StatusBarUtil.setStatusBarWithSkin(this);
        if (rl_mask != null && rl_mask.getVisibility() == View.VISIBLE) {
            rl_mask.setVisibility(View.GONE);
        }
    }

    /**
     * 查看所有释义
     */
    public void allSense() {
        // Opens all senses of the current word and stops answer audio.
        if (currentSenseFullData != null) {
            showAllSense(currentSenseFullData.getWord());
            releaseSentencePlayer();
        }
    }

    /**
     * 写经历
     */
    public void writeExp() {
        loadRootFragment(R.id.fl_container, FragmentWriteExperience.newInstance(null));
    }

    /**
     * 播放答案定义
     */
    public void playAnswerDefine() {
        // Manual replay passes false, so a missing audio file while offline gives a toast instead
        // of staying silent.
        if (canPlayAnswerSentence) {
            playAnswerDefine(false);
        }
    }

    /**
     * 播放答案例句
     */
    public void playAnswerExample() {
        if (canPlayAnswerSentence) {
            playAnswerExample(false);
        }
    }

    /**
     * 不再试用选项缓出
     */
    public void clickNotTrial() {
        // Confirming ends the ease-out trial through the progress manager and then refreshes the
        // trial tip.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定不再试用？");
        dialog.setMessage("关闭后无法再试用，将直接显示作答选项。");
        dialog.setYesOnclickListener("我再想想", null);
        dialog.setNoOnclickListener("不再试用", new CommonDialog.LeftOnclickListener() {
            @Override
            public void onLeftClick() {
                SStudyProgressDataManager.getInstance().closeTrialEaseOut();
                setPlusTrialText();
            }
        });
        dialog.show();
    }

    /**
     * 关闭选项缓出
     */
    public void closeEaseOut() {
        // Cancels the countdown, hides the overlay and clears the stored remaining time;
        // jumpToAnswerPage calls this on every answer page.
        if (easeOutTimer != null) {
            easeOutTimer.cancel();
        }
        if (rlEaseOut != null) {
            rlEaseOut.setVisibility(View.GONE);
        }
        easeOutNowTime = 0;
    }

    /**
     * 点击词根词缀、选项缓出试用结束
     */
    public void clickTrialTip() {
        // The action is chosen by the text on screen: the ease-out tip opens its benefit page, the
        // affix tip opens the affix page, and any other text, such as the no-affix notice, does
        // nothing. Both actions pause the session through stop().
        String tip = tvTrialTip.getText().toString();
        switch (tip) {
            case TRIALEDEASEOUTTIP:
                tvTrialTip.setVisibility(View.GONE);
                loadRootFragment(R.id.fl_container, FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.EASE_OUT), true, false);
                stop();
                break;
            case TRIALAFFIXTIP:
                tvTrialTip.setVisibility(View.GONE);
                loadRootFragment(R.id.fl_container, new FragmentAffix());
                stop();
                break;
        }
    }

    /**
     * 答案选择
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored within 200 ms of the last, after an option has been chosen, and after
        // the question countdown has run out.
        if (CommonUtil.fastClick(200) || selectView != null || overQuestionTime) {
            return;
        }
        selectView = view;
        // The chosen option's text and number turn white over the colored right or wrong
        // background.
        tv_select_content = (TextView) view.findViewById(R.id.tv_selector);
        tv_select_content.setTextColor(getResources().getColor(R.color.white));
        ((TextView) view.findViewById(R.id.tv_num)).setTextColor(getResources().getColor(R.color.white));

        // The countdown is stopped so it cannot also score this word as wrong.
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        // List positions map one to one to options, so the tapped position is compared directly
        // with the answer index.
        if (position == rightNumber) {
            playSelectSound(true);
            selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
            rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
            rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
            if (isNewQuestion) {
                currentDailyData.answerRight();
            }
            selectRight = true;
        } else {
            playSelectSound(false);
            selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            tv_function_name.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_circle_timer_wrong));
            if (isNewQuestion) {
                currentDailyData.answerWrong();
            }
            selectRight = false;
        }
        //在做题页才会停止做题音频，且已答题后未反悔，不可能会在做题音频播放
        releaseQuestionSentencePlayer();
        // The 100 ms delay lets the right or wrong colors show before the page switches.
        tv_middle_tips.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToAnswerPage(false);
            }
        }, 100);
    }

    /**
     * 初始化词根词缀列表尾部的题目区域
     */
    private void initAffixView() {
        // The question area is the footer of the affix list, so affix rows scroll above the
        // question.
        View headView = View.inflate(this, R.layout.footer_recite_affix, null);
        RelativeLayout rl_question = (RelativeLayout) headView.findViewById(R.id.rl_question);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_question.getLayoutParams();
        // After layout, a list 300 dp or taller gives the question area half its height, e.g. 800
        // px becomes 400 px; shorter lists keep the layout height.
        rlAffix.post(() -> {
            int affixHeight = rlAffix.getHeight();
            if (affixHeight < ScreenUtil.dp2px(getContext(), 300)) { //高度小于300dp不调整,否则题目区域占一半
                return;
            }
            layoutParams.height = affixHeight / 2;
            rl_question.setLayoutParams(layoutParams);
        });
        tvQuestion = (TextView) headView.findViewById(R.id.tv_question);
        tv_soundmark = (TextView) headView.findViewById(R.id.tv_soundmark);
        iv_question_horn = (ImageView) headView.findViewById(R.id.iv_question_horn);
        ll_soundmark = (LinearLayout) headView.findViewById(R.id.ll_soundmark);
        iv_pronunciation = (ImageView) headView.findViewById(R.id.iv_pronunciation);
        tv_sense_study_tip = (TextView) headView.findViewById(R.id.tv_sense_study_tip);
        tv_recite_grasp_degree = (TextView) headView.findViewById(R.id.tv_recite_grasp_degree);
        lvAffix.addFooterView(headView);
        // Tapping the question text cycles splits or underline and plays audio; tapping elsewhere
        // in the footer only plays audio.
        tvQuestion.setOnClickListener(v -> onQuestionClicked());
        headView.setOnClickListener(v -> playQuestionSound());
        tv_soundmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭音标显示
                if (configInfo.isShowPhon()) {
                    tv_soundmark.setText(R.string.text_phon_hide);
                    configInfo.setShowPhon(false);
                } else {
                    String phonic = currentSenseFullData.getPhoneticBySoundType();
                    if (StringUtils.isNotBlank(phonic)) {
                        tv_soundmark.setTypeface(soundMarkTypeface);
                        tv_soundmark.setText("[" + phonic + "]");
                    } else {
                        tv_soundmark.setText("");
                    }
                    configInfo.setShowPhon(true);
                }
                SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
            }
        });
    }

    /**
     * Sets the panel text and collapse icon for the white skin versus the others, then lists the
     * skins horizontally.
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
            ChooseSkinAdapter.ChooseSkinInfo chooseSkinInfo = chooseSkinAdapter.getData().get(position);
            int colorTag = chooseSkinInfo.getColorTag();
            // Skins after the first two need VIP; other users get the benefit page and the session
            // pauses.
            if (position > 1 && !VipAuthManager.getInstance().isVip()) {
                loadRootFragment(R.id.fl_container, FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.CHANGE_SKIN));
                stop();
            } else {
                SkinUtil.switchSkin(colorTag, new MySkinCallback() {
                    @Override
                    public void onSuccess() {
                        // The list position, not the color tag, is saved as the skin type;
                        // position 0 gets the same dark text as the white-skin branch above.
                        userConfigInfo.setSkinType(position);
                        SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                        if (position == 0) {
                            tvSkin.setTextColor(getResources().getColor(R.color.col_323640));
                            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
                        } else {
                            tvSkin.setTextColor(getResources().getColor(R.color.white));
                            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
                        }
                    }

                    @Override
                    public void onError(Object msg) {
                        showToast(String.valueOf(msg));
                    }
                });
                // Marks the tapped skin as selected in the list without waiting for the switch
                // callback.
                chooseSkinAdapter.setClickIndex(position);
            }
        });
        rvSkin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSkin.setAdapter(chooseSkinAdapter);
    }

    /**
     * Builds the question page. A new word is fetched from the progress manager unless the user is
     * returning from the answer page. The method then sets the options, the countdown, a prompt
     * that depends on the study mode, the phonetic and the mastery line.
     */
    private void initQuestion() {
        // After the session has ended, no further question is built.
        if (alreadyFinish) {
            return;
        }
        // The skin button shows only on the answer page.
        ivSkin.setVisibility(View.GONE);
        String progressTip = studyProgressDataManager.getCurTaskFinishProgressTip();
        if (StringUtils.isNotBlank(progressTip)) {
            // Only the second space-separated token of the progress tip is shown, and only when
            // there is one.
            String[] split = progressTip.split(" ");
            if (split.length >= 2) {
                tv_task_progress.setText(split[1]);
            }
        }
        //在进入做题界面时（第一次进入或者从下一题进入）需要查询本地数据
        if (!isFromBackToQuestion) {
            // Any missing piece stops the build early, leaving the page as it was.
            currentDailyData = studyProgressDataManager.getOneSense4Study();
            if (currentDailyData == null) {
                return;
            }
            currentSenseFullData = currentDailyData.getSenseFullData();
            if (currentSenseFullData == null) {
                return;
            }
            originSenseData = currentDailyData.getFinalSenseData(); //get user sense data.
            //备份未修改原数据
            if (originSenseData == null) {
                return;
            }
            // The backup is taken before the first answer so regret and exit can restore it.
            backUpSenseData = originSenseData.clone();
            if (backUpSenseData == null) {
                return;
            }
            todayRightNum = currentDailyData.getTodayRightNum();
            todayErrorNum = currentDailyData.getTodayErrorNum();
            nowSenseId = currentSenseFullData.getSenseId();
            // The ease-out overlay appears only for freshly fetched words, not for retries.
            showEaseOut();
        }
        // The question page shows a placeholder affix row and the membership trial tip.
        setAffixView(false, null);


        // On a retry the options may be reshuffled first, which also moves the answer index read
        // below.
        List<String> optionList = currentDailyData.getOptionList();
        if (optionList != null) {
            if (!isNewQuestion) { //如果点击不知道，更换选项
                if (reOrderConfuseOption) { //选择单词和填空不重新打乱选项位置
                    STranConfuseOptionManager.getInstance().reorderOptionList(optionList, currentDailyData);
                }
            }
            showOptions(optionList);
        }

        //计时器
        rightNumber = currentDailyData.getAnswerIndex();
        setQuestionTimer();
        // Restarts the focus clock if the answer countdown stopped it; timerRunCount prevents a
        // second chain.
        if (continueAfterPause && timerRunCount == 0) {
            iv_back.postDelayed(timeRunnable, 1000);
            continueAfterPause = false;
            timerRunCount = 1;
        }
        tv_timer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));

        rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        tv_function_name.setText(R.string.direct_full_score);

        // A freshly fetched new-task word with no right or wrong answer today gets a different
        // hint from the usual not-sure text.
        if (MMTaskTypeEnum.NEW_WORD_TASK.getCode().equals(taskType) && !isFromBackToQuestion
                && (todayRightNum + todayErrorNum) == 0) {
            tv_middle_tips.setText(R.string.not_sure_from_back);
        } else {
            tv_middle_tips.setText(R.string.not_sure);
        }
        // The full-score label is white only while it can be used: no error today and the current
        // attempt not wrong.
        tv_function_name.setTextColor(todayErrorNum <= 0 && selectRight ? getResources().getColor(R.color.white)
                : SkinCompatResources.getInstance().getColor(R.color.recite_perfect_invalid));
        if (isNull(rl_answer_area)) {
            rl_answer_area.setVisibility(View.GONE);
        }
        if (isNull(lv_selector)) {
            lv_selector.setVisibility(View.VISIBLE);
        }
        if (showFullscoreBtn) {
            rl_function.setVisibility(View.VISIBLE);
        } else {
            rl_function.setVisibility(View.GONE);
        }
        // Read mode: shows the word, 30 when longer than 18 characters and 34 otherwise, and plays
        // it.
        if (MMStudyTypeEnum.READ.getCode().equals(questionType)) {
            if (currentSenseFullData != null) {
                String word = currentSenseFullData.getWord();
                tvQuestion.setText(word);
                iv_question_horn.setVisibility(View.GONE);
                if (StringUtils.isNotBlank(word) && word.length() > 18) {
                    tvQuestion.setTextSize(30);
                } else {
                    tvQuestion.setTextSize(34);
                }
            }
            playSound(false);
        } else if (MMStudyTypeEnum.LISTEN.getCode().equals(questionType)) {
            // Listen mode hides the word behind a placeholder and only plays it.
            tvQuestion.setText("*听发音*");
            tvQuestion.setTextSize(24);
            iv_question_horn.setVisibility(View.GONE);
            tv_soundmark.setVisibility(View.GONE);
            playSound(false);
        } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(questionType)) {
            // Choose-word mode shows part of speech plus translation, 18 when longer than 18
            // characters and 22 otherwise; a tap does not play the word.
            if (currentSenseFullData != null) {
                String text = currentSenseFullData.getShortPosp() + currentSenseFullData.getTran();
                tvQuestion.setText(text);
                if (StringUtils.isNotBlank(text) && text.length() > 18) {
                    tvQuestion.setTextSize(18);
                } else {
                    tvQuestion.setTextSize(22);
                }
            }
            ll_soundmark.setVisibility(View.GONE);
            iv_question_horn.setVisibility(View.GONE);
            clickPlayWordSound = false;
        } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(questionType)) {
            // Sentence mode shows the example, or the definition when the example is blank, either
            // underlining the <c>-marked keyword or stripping the markers; auto-play reads
            // whichever sentence is shown.
            if (currentSenseFullData != null) {
                String exampleEx = currentSenseFullData.getExampleEx();
                if (StringUtils.isNotBlank(exampleEx)) {
                    if (showSentenceUnderLine) {
                        CommonUtil.setExampleOrDefineKeyword(true, exampleEx, tvQuestion);
                    } else {
                        tvQuestion.setText(exampleEx.replaceAll("<c>", "").replaceAll("</c>", ""));
                    }
                    if (configInfo.isAutoPlaySoundModel()) {
                        playQuestionSentence(true, true, true);
                    }
                } else {
                    if (showSentenceUnderLine) {
                        CommonUtil.setExampleOrDefineKeyword(true, currentSenseFullData.getDef(), tvQuestion);
                    } else {
                        tvQuestion.setText(currentSenseFullData.getDef().replaceAll("<c>", "").replaceAll("</c>", ""));
                    }
                    if (configInfo.isAutoPlaySoundModel()) {
                        playQuestionSentence(true, true, false);
                    }
                }
                tvQuestion.setTextSize(16);
            }
            ll_soundmark.setVisibility(View.GONE);
            iv_question_horn.setVisibility(View.VISIBLE);
            clickPlayWordSound = false;
        } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(questionType)) {
            // Fill-out mode shows the definition with the keyword handled by the false flag;
            // auto-play uses the separately fetched fill-out audio.
            if (currentSenseFullData != null) {
                CommonUtil.setExampleOrDefineKeyword(false, currentSenseFullData.getDef(), tvQuestion);
                if (configInfo.isAutoPlaySoundModel()) {
                    playQuestionSentence(true, false, false);
                }
                tvQuestion.setTextSize(16);
            }
            ll_soundmark.setVisibility(View.GONE);
            iv_question_horn.setVisibility(View.VISIBLE);
            clickPlayWordSound = false;
        }
        tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
        // Restores the look of the option chosen in the previous attempt.
        if (selectView != null) {
            //恢复上次选中选项的背景色和文字颜色
            selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_selector_background));
            selectView = null;
            tv_select_content.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
        }

        setPhon();
        int score = originSenseData.getScore();
        int errorNum = originSenseData.getErrorNum();
        // The score is capped at 10 for display, e.g. 13 shows as 10/10.
        tv_recite_grasp_degree.setText(String.format("掌握程度%s/10分  答错%s次", score > 10 ? 10 : score, errorNum));
        // A score of 0 with no errors counts as a new word, a score under 10 as still in training,
        // and 10 or more as in review.
        if (score == 0 && errorNum == 0) {
            tv_sense_study_tip.setText("全新单词开始学");
        } else if (score < 10) {
            tv_sense_study_tip.setText("记忆模型训练中");
        } else {
            tv_sense_study_tip.setText("遗忘曲线复习中");
        }
        // A new round, so the answer-page clips may auto-play again and option taps are accepted.
        playedDefineSentence = false;
        playedExampleSentence = false;
        overQuestionTime = false;
    }

    private void jumpToAnswerPage(boolean outOfTime) {
        svAnswer.scrollTo(0, 0);  //need call at first
        // The split choice is reloaded from config on each answer page, dropping any toggling done
        // on the previous word.
        openAffixDivider = configInfo.isOpenAffixDivider();
        openDivider = configInfo.isOpenWordDivider();
        // Re-enables sentence auto-play and makes a tap on the question play the word.
        skipPlaySentenceSound = false;
        clickPlayWordSound = true;
        if (currentSenseFullData == null) {
            return;
        }
        // Closes the ease-out overlay, shows the skin button and loads this word's affixes.
        closeEaseOut();
        ivSkin.setVisibility(View.VISIBLE);
        setAffixView(true, getAffixFromLocal());
        exampleToRead = currentSenseFullData.getExampleEx();
        defToRead = currentSenseFullData.getDef();
        ll_soundmark.setVisibility(View.VISIBLE);
        iv_question_horn.setVisibility(View.GONE);

        // Example and definition rows are hidden when their text is empty; the regret button
        // follows the config.
        rl_example.setVisibility(CommonUtil.getDisplay(!TextUtils.isEmpty(exampleToRead)));
        rl_answer_eng_tran.setVisibility(CommonUtil.getDisplay(!TextUtils.isEmpty(defToRead)));
        rl_function.setVisibility(CommonUtil.getDisplay(showRegretBtn));

        // Starts the answer countdown, which also cancels the question countdown.
        setAnswerTimer();

        //题目信息
        setTvQuestionInSentencePage();
        // Same size rule as read mode: 30 above 18 characters, otherwise 34.
        String word = currentSenseFullData.getWord();
        tvQuestion.setTextSize(word.length() > 18 ? 30 : 34);

        lv_selector.setVisibility(View.GONE);
        rl_answer_area.setVisibility(View.VISIBLE);
        // The collect icon is set from favouriteIds, which collect() and favourite events keep
        // current.
        isCollect = favouriteIds.contains(originSenseData.getSenseId());
        setCollectWordView(isCollect);

        //读音音标
        tv_soundmark.setVisibility(View.VISIBLE);
        setPhon();

        // The outOfTime flag only changes the tip text, telling a timeout apart from a wrong
        // answer.
        if (selectRight) {
            tv_sense_study_tip.setText("答对 请快速巩固");
            tv_middle_tips.setText(R.string.right_recite_continue);
            tv_function_name.setText(R.string.regret_right);
        } else {
            tv_middle_tips.setText(R.string.wrong_recite_continue);
            tv_function_name.setText(R.string.regret_wrong);
            if (outOfTime) {
                tv_sense_study_tip.setText("超时 请快速巩固");
            } else {
                tv_sense_study_tip.setText("答错 请快速巩固");
            }
        }
        setAnswerPageColorText();
        tv_recite_grasp_degree.setText(String.format("掌握程度%s/10分  答错%s次",
                originSenseData.getScore() > 10 ? 10 : originSenseData.getScore(), originSenseData.getErrorNum()));

        if (configInfo.isShowChineseDef()) {
            tv_tran_with_posp.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran().trim().replaceAll(";", "；"));
        } else {
            tv_tran_with_posp.setText(R.string.text_chinese_def_hide);
        }
        if (configInfo.isShowChineseSentence()) {
            tv_example_tran.setText(currentSenseFullData.getExampleTran().trim().replace("\n", ""));
        } else {
            tv_example_tran.setText(R.string.text_chinese_def_hide);
        }
        // Plays the word only if word auto-play is on, since the answer page is now visible;
        // otherwise it goes straight to the sentence chain.
        playSound(false);
        // The link shows how many senses the dictionary holds for this word.
        sense_count.setText(String.format("共%s条释义 >", SCollinsBasicDataManager.getInstance().getSenseCountByWord(currentSenseFullData.getWord())));
    }

    /**
     * Returns to the same word: restores the question look and sets isFromBackToQuestion so
     * initQuestion skips fetching, the backup and the ease-out overlay.
     */
    public void backToQuestion() {
        if (isNotQuestionPage()) {
            rl_answer_area.setVisibility(View.GONE);
        }
        tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
        if (selectView != null) {
            selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_selector_background));
            selectView = null;
            tv_select_content.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
        }
        tv_middle_tips.setText(R.string.not_sure);
        tv_function_name.setText(R.string.direct_full_score);
        if (isNull(lv_selector)) {
            lv_selector.setVisibility(View.VISIBLE);
        }
        isFromBackToQuestion = true;
        initQuestion();
    }

    /**
     * 点击题目：切换单词拆分或例句下划线显示，并播放音频
     */
    public void onQuestionClicked() {
        // On the answer page a tap cycles the title split. With affix data the order is affix
        // split, then Collins split, then plain, then back to affix. Without it the Collins split
        // toggles if the word has one, otherwise both are turned off. On a sentence question it
        // toggles the underline. Any tap also plays audio.
        if (isNotQuestionPage()) { //click answer area
            //依次切换：词根词缀拆分 -> 柯林斯拆分 -> 不拆分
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
                // A word with no Collins split always shows plain.
                if (currentSenseFullData.getCollinsWord() != null) {
                    openDivider = !openDivider;
                } else {
                    openDivider = false;
                    openAffixDivider = false;
                }
            }
            setTvQuestionInSentencePage();
        } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(questionType)) {
            //切换下划线
            if (showSentenceUnderLine) {
                // Flips the underline on the prompt, saves it to config, and flips the local flag
                // last because the branch above reads it.
                showToast(R.string.tip_underline_close);
                if (currentSenseFullData != null) {
                    String exampleEx = currentSenseFullData.getExampleEx();
                    if (StringUtils.isNotBlank(exampleEx)) {
                        tvQuestion.setText(exampleEx.replaceAll("<c>", "").replaceAll("</c>", ""));
                    } else {
                        tvQuestion.setText(currentSenseFullData.getDef().replaceAll("<c>", "").replaceAll("</c>", ""));
                    }
                }
            } else {
                showToast(R.string.tip_underline_open);
                if (currentSenseFullData != null) {
                    String exampleEx = currentSenseFullData.getExampleEx();
                    if (StringUtils.isNotBlank(exampleEx)) {
                        CommonUtil.setExampleOrDefineKeyword(true, exampleEx, tvQuestion);
                    } else {
                        CommonUtil.setExampleOrDefineKeyword(true, currentSenseFullData.getDef(), tvQuestion);
                    }
                }
            }
            configInfo.setShowSentenceUnderLine(!showSentenceUnderLine);
            SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
            showSentenceUnderLine = !showSentenceUnderLine;
        }
        //点击题目播放音频
        playQuestionSound();
    }

    /**
     * Does nothing without a current task. A right answer is saved and the next word is loaded,
     * then book and task completion are checked. A wrong answer goes back to the same word.
     */
    public void continueRecite() {
        if (curTaskInfo == null) {
            return;
        }
        if (selectRight) {
            isAlreadyRegret = false;
            isFromBackToQuestion = false;
            isNewQuestion = true;
            // e.g. preTaskTime 300 and totalTime 420 give 120 s, the time since the task began.
            int useTime = totalTime - preTaskTime; //单位为s
            studyProgressDataManager.saveUserAnswerResult(currentDailyData, useTime);
            initQuestion();
            // Finishing the book takes priority over finishing the task.
            if (studyProgressDataManager.checkCurStudyBookFinishStatus()) {
                isStudying = false;
                finishBook();
            } else {
                if (studyProgressDataManager.checkCurTaskFinish()) { //当前任务完成
                    isStudying = false;
                    // With another task left, the single-task dialog offers to go on; the answer
                    // countdown is stopped first.
                    if (studyProgressDataManager.getNextTaskInfo() != null) {
                        String taskName = curTaskInfo.getTaskName();
                        if (answerTimer != null) {
                            answerTimer.cancel();
                        }
                        showTaskDialog(getResources().getString(R.string.you_has_completed_task),
                                taskName, 1);
                    } else {
                        String studyType = curTaskInfo.getStudyType();
                        // Surplus is finished minus target. Under 10 (integer division by 10 below
                        // 1) shows the all-done text, otherwise the surplus count. For example, 35
                        // finished against 20 shows 15, while 25 against 20 gives 5, which shows
                        // all-done.
                        String message = (curTaskInfo.getFinishTaskSenseNum().intValue() - curTaskInfo.getTaskSenseNum().intValue()) / 10 < 1 ?
                                String.format("%s·新学和复习任务已完成", MMStudyTypeEnum.getEnumByCode(studyType).getDes()) :
                                "已超额学习" + (curTaskInfo.getFinishTaskSenseNum().intValue() - curTaskInfo.getTaskSenseNum().intValue()) + "词";
                        showTaskDialog(message, getTaskDialogContent(), 2);
                        completeAllTask = true;
                    }
                }
            }

        } else { //判断答题结果为wrong
            // The next attempt at this word is not scored.
            isNewQuestion = false;
            backToQuestion();
        }
    }

    /**
     * Reads the current task, records its finished count as the baseline, labels it as new or
     * review, and builds the first question; it runs at start and after a dialog loads another
     * task.
     */
    private void startRecite() {
        curTaskInfo = studyProgressDataManager.getCurTaskInfo();
        if (this.curTaskInfo == null) {
            return;
        }
        lastFinishNum = curTaskInfo.getFinishTaskSenseNum();
        taskType = curTaskInfo.getTaskType();
        if (MMTaskTypeEnum.NEW_WORD_TASK.getCode().equals(taskType)) {
            tv_task_type.setText("新学 ");
        } else if (MMTaskTypeEnum.REVIEW_WORD_TASK.getCode().equals(taskType)) {
            tv_task_type.setText("复习 ");
        }
        initQuestion();
    }

    /**
     * Ends the session: it syncs answer results with the time since the task began and adds the
     * words finished since startRecite. It then either closes or shows the result page. Once the
     * result page is up, a second call returns at once without syncing again.
     */
    private void overRecite(boolean over) {
        if (curTaskInfo == null) {
            return;
        }
        releaseTipPlayer();
        //已经在结果页
        if (rl_focus_result != null && rl_focus_result.getVisibility() == View.VISIBLE) {
            return;
        }
        hideTipsBoard();
        if (tv_timer != null) {
            tv_timer.setVisibility(View.GONE);
        }
        // The time passed here is the current task's share, e.g. 1500 - 900 = 600 s.
        studyProgressDataManager.syncUserAnswerResultToDbAndServer(this.totalTime - preTaskTime, "type_1");

        // e.g. a baseline of 10 and 30 finished now adds 20.
        focusSenseNum = focusSenseNum + (this.curTaskInfo.getFinishTaskSenseNum().intValue() - lastFinishNum);
        // True closes the activity, as the challenge path does; false keeps it open on the result
        // page.
        if (over) {
            finishAllThing(true);
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.col_252950);
            if (tv_focus_count != null) {
                tv_focus_count.setText(String.valueOf(focusSenseNum));
            }
            String convertToTimer = CommonUtil.convertToTimer(this.totalTime);
            tv_focus_time.setText(convertToTimer);

            if (rl_result != null) {
                rl_result.setVisibility(View.VISIBLE);
            }

            if (rl_focus_result != null) {
                rl_focus_result.setVisibility(View.VISIBLE);
                showSharePlatform();
                tv_current_time.setText(GDateUtil.getDateStrWithZhUnitNoSecond(new Date()));
            }
            finishAllThing(false);
            // The stamp animates and plays the seal sound only when the focus goal was reached;
            // otherwise it stays transparent.
            if (studyOverTimeLimit) {
                showAnimAndPlaysound();
            } else {
                stamp_focus_complete.setAlpha(0f);
            }
        }
    }

    /**
     * Shows the finish-book panel with the book name and word count, then overRecite also makes
     * the focus result visible; closeFinishBook hides only the book panel.
     */
    private void finishBook() {
        rl_result.setVisibility(View.VISIBLE);
        if (isVisiable(rl_focus_result)) {
            rl_focus_result.setVisibility(View.GONE);
        }
        rl_finish_book.setVisibility(View.VISIBLE);
        UserTaskInfo curTaskInfo = studyProgressDataManager.getCurTaskInfo();
        if (curTaskInfo != null) {
            int bookId = curTaskInfo.getBookId();
            BookInfo bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(bookId);
            if (bookInfo != null) {
                tv_bookname.setText(String.format("《%s》", bookInfo.getName()));
                // This id is treated as the favourites book, so its count comes from the
                // favourites store rather than the book record.
                if (bookId == 9999) { //收藏词书
                    int favouriteWordCount = FavouriteWordAndCrashUtil.getInstance().getFavouriteWordCount();
                    tv_book_total_word.setText(String.valueOf(favouriteWordCount));
                } else {
                    tv_book_total_word.setText(String.valueOf(bookInfo.getWordCount()));
                }
            }
        }
        overRecite(false);
    }

    /**
     * e.g. a 15-minute goal with totalTime 600 shows 300 s still to go, formatted by the date
     * utility.
     */
    private String getTaskDialogContent() {
        return totalTime >= timeLimit * 60 ? "专注目标已达成" : "专注目标还差 " + DateTimeUtil.getTimeString(timeLimit * 60 - totalTime) + " 达成";
    }

    /**
     * Members get affixes only with the show-affix setting on; others get trial data. Entries with
     * both data and translation blank are dropped, and a mnemonic is appended as a MEMORY row. The
     * affixDetailInfo field set here is what the split logic reads.
     */
    private List<AffixInfo> getAffixFromLocal() {
        List<AffixInfo> affixList = new ArrayList<>();
        if (userInfo.isWordLinkStatus()) {
            if (configInfo.isShowAffix()) {
                affixDetailInfo = studyProgressDataManager.getAffixBySenseId(nowSenseId);
            } else {
                affixDetailInfo = null;
            }
        } else {
            affixDetailInfo = studyProgressDataManager.getTrialAffixBySenseId(nowSenseId);
        }
        if (affixDetailInfo != null) {
            List<AffixInfo> tempList = affixDetailInfo.getAffixInfo();
            for (AffixInfo affixInfo : tempList) {
                if (StringUtils.isNotBlank(affixInfo.getData()) || StringUtils.isNotBlank(affixInfo.getTran())) {
                    affixList.add(affixInfo);
                }
            }
            String associate = affixDetailInfo.getAssociate(); //助记
            if (StringUtils.isNotBlank(associate)) {
                AffixInfo info = new AffixInfo();
                info.setType(AffixTypeEnum.MEMORY.getCode());
                info.setTran(associate);
                affixList.add(info);
            }
        }
        return affixList;
    }

    /**
     * With affixes shown and available, the affix split uses '-' and the Collins split uses '|';
     * any split whose text is blank falls back to the plain word.
     */
    final void setTvQuestionInSentencePage() {
        //词根词缀打开
        if (showAffix && affixDetailInfo != null) {
            if (openAffixDivider && StringUtils.isNotBlank(affixDetailInfo.getAffixWord())) {
                CommonUtil.setCollinsDividerColor("-", affixDetailInfo.getAffixWord(), tvQuestion, SkinCompatResources.getInstance().getColor(R.color.recite_divider_line));
            } else if (openDivider) {
                String dividerWord = currentSenseFullData.getCollinsWord();
                if (StringUtils.isNotBlank(dividerWord)) {
                    CommonUtil.setCollinsDividerColor("|", dividerWord, tvQuestion, SkinCompatResources.getInstance().getColor(R.color.recite_divider_line));
                } else {
                    tvQuestion.setText(currentSenseFullData.getWord());
                }
            } else {
                tvQuestion.setText(currentSenseFullData.getWord());
            }
        } else {
            //单词字典有拆分
            if (currentSenseFullData.getCollinsWord() != null) {
                if (openDivider) {
                    String dividerWord = currentSenseFullData.getCollinsWord();
                    if (StringUtils.isNotBlank(dividerWord)) {
                        CommonUtil.setCollinsDividerColor("|", dividerWord, tvQuestion, SkinCompatResources.getInstance().getColor(R.color.recite_divider_line));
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
     * Colors follow the result. After a regret the function label is dimmed, with a different
     * color for each result. The word is bolded in the example and the definition, and the
     * definition gets "posp." in front when there is a part of speech.
     */
    final void setAnswerPageColorText() {
        if (selectRight) {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_right_text));
            tv_function_name.setTextColor(isAlreadyRegret ? SkinCompatResources.getInstance().getColor(R.color.recite_perfect_invalid)
                    : getResources().getColor(R.color.white));
            //更改不知道和直接满分的背景
            rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
            rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        } else {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));
            tv_function_name.setTextColor(isAlreadyRegret ? SkinCompatResources.getInstance().getColor(R.color.recite_regret_invalid)
                    : getResources().getColor(R.color.white));
            rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
        }

        if (currentSenseFullData != null) {
            CommonUtil.setBoldWordIncludeOther(currentSenseFullData.getExampleEx().trim().replace("\n", ""),
                    tv_answer_example,
                    currentSenseFullData.getWord(),
                    selectRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text)
                            : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), null);
            CommonUtil.setBoldWordIncludeOther(
                    StringUtils.isNotBlank(currentSenseFullData.getPosp()) ? currentSenseFullData.getPosp() + "." + currentSenseFullData.getDef().trim().replaceAll("\n", "") :
                            currentSenseFullData.getDef().trim().replaceAll("\n", ""),
                    tv_answer_eng_tran, currentSenseFullData.getWord(),
                    selectRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text)
                            : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), "");
        }
        tv_answer_eng_tran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        tv_answer_eng_tran.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tv_answer_eng_tran.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        tv_answer_example.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        tv_answer_example.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tv_answer_example.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
    }

    /**
     * Reloads the guide flags; the visited icon shows only when both pages have been seen, and
     * color 0 picks the default-skin variant.
     */
    private void setIconTResource() {
        guideRecord = SUserCacheDataManager.getInstance().getGuideVisitRecord();
        if (guideRecord != null) {
            questionDone = guideRecord.isQuestionPageDone();
            sentenceDone = guideRecord.isSentencePageDone();
            if (questionDone && sentenceDone) { //都访问过
                if (color == 0) {
                    iconT.setImageResource(R.drawable.study_icon_t_visited);
                } else {
                    iconT.setImageResource(R.drawable.study_icon_t_theme_visited);
                }
            } else {
                if (color == 0) {
                    iconT.setImageResource(R.drawable.study_icon_t_default);
                } else {
                    iconT.setImageResource(R.drawable.study_icon_t_theme);
                }
            }
        }
    }

    /**
     * Shows the phonetic for the configured accent in brackets, blank when there is none, or the
     * hidden text when phonetics are off.
     */
    private void setPhon() {
        String phonic = currentSenseFullData.getPhoneticBySoundType();
        if (configInfo.isShowPhon()) {
            if (StringUtils.isNotBlank(phonic)) {
                tv_soundmark.setTypeface(soundMarkTypeface);
                tv_soundmark.setText(String.format("[%s]", phonic));
            } else {
                tv_soundmark.setText("");
            }
        } else {
            tv_soundmark.setText(R.string.text_phon_hide);
        }
    }

    /**
     * 题目页倒计时
     */
    private void setQuestionTimer() {
        // Built once with nowCountDown at the first call; later calls cancel and restart the same
        // countdown. The extra 800 ms makes the first tick read whole seconds, e.g. 7 gives 7800
        // ms and shows 7 down to 1.
        if (questionTimer == null) {
            questionTimer = new CountDownTimer((nowCountDown) * 1000 + 800, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountdown.setText(String.valueOf(millisUntilFinished / 1000));
                    // No tick arrives at 0, so at 1 s left the 0 is posted a second later.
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
                    // A countdown that ends after onDestroy leaves the views alone.
                    if (destroy) {
                        return;
                    }
                    rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
                    rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
                    playSelectSound(false);
                    //答错扣分等先执行
                    if (isNewQuestion && currentDailyData != null) {
                        currentDailyData.answerWrong();
                    }
                    selectRight = false;
                    // Blocks option taps that arrive after the timeout.
                    overQuestionTime = true;
                    releaseQuestionSentencePlayer();
                    jumpToAnswerPage(true);
                }
            };
        } else {
            questionTimer.cancel();
        }
        // Once started, the answer countdown is cancelled so only one countdown drives
        // tvCountdown.
        questionTimer.start();
        if (answerTimer != null) {
            answerTimer.cancel();
        }
    }

    /**
     * 解析页倒计时
     */
    private void setAnswerTimer() {
        // 10 s longer than the question countdown: 7 gives 17.8 s, and the sentence modes' 17
        // gives 27.8 s.
        if (answerTimer == null) {
            answerTimer = new CountDownTimer((nowCountDown + 10) * 1000 + 800, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_timer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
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

                @Override
                public void onFinish() {
                    if (destroy) {
                        return;
                    }
                    // Expiry does not leave the page: it stops the focus clock, turns the timer
                    // red and sets continueAfterPause so the next initQuestion restarts the clock.
                    releaseTipPlayer();
                    iv_back.removeCallbacks(timeRunnable);
                    timerRunCount = 0;
                    tv_timer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.col_f85a44));
                    continueAfterPause = true;
                    if (answerTimer != null) {
                        answerTimer.cancel();
                    }
                }
            };
        } else {
            answerTimer.cancel();
        }
        // Only one countdown runs; the question countdown is cancelled.
        answerTimer.start();
        //避免冲突
        if (questionTimer != null) {
            questionTimer.cancel();
        }
    }


    /**
     * Every share outcome, including start, only hides the mask.
     */
    private void setShareListener() {
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);
            }
        });
    }

    final void setCollectWordView(boolean isCollect) {
        int collectImage = isCollect ? R.drawable.collect_active : R.drawable.collect_default;
        CommonUtil.setIVSkinDrawable(iv_collect, collectImage);
    }

    /**
     * An empty list gets one placeholder row so the adapter always has data; selecting position
     * size scrolls to the question footer, which follows the data rows.
     */
    private void setAffixView(boolean isAnswerPage, List<AffixInfo> list) {
        List<AffixInfo> shownAffixList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            shownAffixList.addAll(list);
        } else {
            shownAffixList.add(new AffixInfo());
        }
        if (adapter == null) {
            adapter = new AffixAdapter(shownAffixList);
        } else {
            adapter.setData(shownAffixList);
        }
        lvAffix.setAdapter(adapter);
        lvAffix.setSelection(shownAffixList.size());
        if (isAnswerPage) {
            // On the answer page, the no-affix or affix-purchase tip depends on whether the real
            // list was empty.
            setAffixTrialText(list == null || list.size() == 0);
        } else {
            setPlusTrialText();
        }
    }

    /**
     * The no-affix notice wins when the list is empty and affixes are shown or on trial; otherwise
     * non-members with no trial see the affix purchase tip if the manager allows it; else the tip
     * hides.
     */
    private void setAffixTrialText(boolean isEmpty) {
        if (tvTrialTip == null) {
            return;
        }
        tvCloseTrial.setVisibility(View.GONE);
        if (isEmpty && (showAffix || studyProgressDataManager.hasTrialAffix())) {
            tvTrialTip.setText("无词根词缀");
            tvTrialTip.setVisibility(View.VISIBLE);
        } else if (!userInfo.isWordLinkStatus() && !studyProgressDataManager.hasTrialAffix() && studyProgressDataManager.canShowAffixTip()) {
            tvTrialTip.setText(TRIALAFFIXTIP);
            tvTrialTip.setVisibility(View.VISIBLE);
        } else {
            tvTrialTip.setVisibility(View.GONE);
        }
    }

    /**
     * Non-VIP users see the ease-out-ended tip once the trial can no longer be used, or the
     * close-trial button while it can; VIP users see neither.
     */
    private void setPlusTrialText() {
        if (tvTrialTip == null) {
            return;
        }
        //非vip
        if (!VipAuthManager.getInstance().isVip()) {
            if (!studyProgressDataManager.canUseEaseOut()) {
                tvTrialTip.setText(TRIALEDEASEOUTTIP);
                tvTrialTip.setVisibility(View.VISIBLE);
                tvCloseTrial.setVisibility(View.GONE);
            } else {
                tvTrialTip.setVisibility(View.GONE);
                tvCloseTrial.setVisibility(View.VISIBLE);
            }
        } else {
            tvTrialTip.setVisibility(View.GONE);
            tvCloseTrial.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the word when allowed; otherwise replays the sentence or fill-out prompt as a manual
     * play, so offline errors show a toast.
     */
    public void playQuestionSound() {
        if (clickPlayWordSound) {
            playSound(true);
            releaseSentencePlayer();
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
     * 播放单词发音，解析页未开启自动播放时直接播放句子
     */
    public void playSound(boolean isChecked) {
        // On the question page the word always plays. On the answer page it plays only with word
        // auto-play on or on a tap; otherwise the sentence chain starts directly.
        boolean notQuestionPage = isNotQuestionPage();
        if (autoPlayWord || !notQuestionPage || isChecked) {
            if (currentSenseFullData == null) {
                return;
            }
            String word = currentSenseFullData.getWord();
            // Success and failure both go on to the sentence chain; loading and play only animate
            // the horn.
            SAudioFileManager.getInstance().playWord(word, isChecked, new PlayWorldCallback() {
                @Override
                public void success() {
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                    canPlayAnswerSentence = true;
                    playSentenceAfterWord();
                }

                @Override
                public void failed() {
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                    canPlayAnswerSentence = true;
                    playSentenceAfterWord();
                }

                @Override
                public void loading() {
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv_pronunciation.getBackground();
                    if (null != animationDrawable) {
                        animationDrawable.start();
                    }
                    canPlayAnswerSentence = true;
                }

                @Override
                public void play() {
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv_pronunciation.getBackground();
                    if (null != animationDrawable) {
                        animationDrawable.start();
                    }
                    canPlayAnswerSentence = true;
                }
            });
        } else {
            playSentenceAfterWord();
        }
    }

    /**
     * 播放完单词后播放sense下例句声音
     */
    private void playSentenceAfterWord() {
        // The page is read now and checked 300 ms later. The definition goes first when its
        // auto-play is on, it has not played this round and the example is not playing; otherwise
        // the example is tried.
        boolean notQuestionPage = isNotQuestionPage();
        tv_answer_eng_tran.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoPlayTranSentence && !playedDefineSentence && notQuestionPage && !playingExampleSentence) {
                    playAnswerDefine(true);
                } else if (autoPlayExampleSentence && !playedExampleSentence && notQuestionPage && !playingDefineSentence) {
                    playAnswerExample(true);
                }
            }
        }, 300);
    }

    /**
     * 播放答案区释义
     */
    private void playAnswerDefine(boolean sign) {
        // No answer-page sentence plays after leaving the page, while paused, under an overlay
        // page or on the result page.
        if (skipPlaySentenceSound || pause || affixOrSenseViewShow || checkResultPageShow()) {
            return;
        }
        try {
            // Any earlier definition player is stopped and released before a new one is made.
            if (defineMediaPlayer != null) {
                if (defineMediaPlayer.isPlaying()) {
                    defineMediaPlayer.stop();
                }
                defineMediaPlayer.release();
                defineMediaPlayer = null;
            }
            defineMediaPlayer = new MediaPlayer();
            // Loading may be immediate or may wait for a background download; the prepared
            // listener below starts playback.
            playSentenceAudio(defineMediaPlayer, false, sign);
            if (tranHornGif != null) {
                tranHornGif.setVisibility(View.VISIBLE);
                tranHornGif.setGifResource(color == 0 ? R.drawable.loading_voice : R.drawable.loading_gif_black_skin);
            }
            iv_tran.setVisibility(View.GONE);
            iv_horn_tran.setVisibility(View.GONE);
            examHornGif.setVisibility(View.GONE);
            iv_horn_example.setVisibility(View.GONE);
            iv_example.setVisibility(View.VISIBLE);
            defineMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (defineMediaPlayer != null) {
                        //准备完后播放
                        defineMediaPlayer.start();
                        // Playback speed is applied only from API 23 and only when it is not 1.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioSpeed != 1f) {
                            defineMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                        }
                    }
                    if (exampleMediaPlayer != null) { //在快速切换两个按钮时，可能出现播放异常
                        exampleMediaPlayer.release();
                        exampleMediaPlayer = null;
                    }
                    // The example horn is reset since only the definition is playing now.
                    examAnimationDrawable.stop();
                    examAnimationDrawable.selectDrawable(0);
                    tranHornGif.setVisibility(View.GONE);
                    examHornGif.setVisibility(View.GONE);
                    iv_horn_tran.setVisibility(View.VISIBLE);
                    iv_tran.setVisibility(View.GONE);
                    iv_horn_example.setVisibility(View.GONE);
                    iv_example.setVisibility(View.VISIBLE);
                    tranAnimationDrawable.start();
                    // Played stops a repeat this round; playing keeps the example auto-play from
                    // starting over it.
                    playedDefineSentence = true;
                    playingDefineSentence = true;
                }
            });
            defineMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    tranHornGif.setVisibility(View.GONE);
                    iv_horn_tran.setVisibility(View.GONE);
                    iv_tran.setVisibility(View.VISIBLE);
                    tranAnimationDrawable.stop();
                    tranAnimationDrawable.selectDrawable(0);
                    playingDefineSentence = false;
                    // 300 ms after finishing, the example follows if its auto-play is on, it has
                    // not played this round and the answer page is still up.
                    iv_tran.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean notQuestionPage = isNotQuestionPage();
                            if (autoPlayExampleSentence && !playedExampleSentence && notQuestionPage) {
                                playAnswerExample(true);
                            }
                        }
                    }, 300);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放答案区例句
     */
    private void playAnswerExample(boolean sign) {
        // Mirror of the definition player for the example sentence, with the same guards.
        if (skipPlaySentenceSound || pause || affixOrSenseViewShow || checkResultPageShow()) {
            return;
        }
        try {
            //如果存在先停止播放,释放资源
            if (exampleMediaPlayer != null) {
                if (exampleMediaPlayer.isPlaying()) {
                    exampleMediaPlayer.stop();
                }
                exampleMediaPlayer.release();
                exampleMediaPlayer = null;
            }
            // Loading may wait for a background download; the prepared listener starts playback.
            exampleMediaPlayer = new MediaPlayer();
            playSentenceAudio(exampleMediaPlayer, true, sign);
            //设置logo 为 加载中
            tranHornGif.setVisibility(View.GONE);
            iv_horn_tran.setVisibility(View.GONE);
            iv_tran.setVisibility(View.VISIBLE);
            examHornGif.setVisibility(View.VISIBLE);
            examHornGif.setGifResource(color == 0 ? R.drawable.loading_voice : R.drawable.loading_gif_black_skin);
            iv_horn_example.setVisibility(View.GONE);
            iv_example.setVisibility(View.GONE);
            exampleMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (exampleMediaPlayer != null) {
                        exampleMediaPlayer.start();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioSpeed != 1f) {
                            exampleMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                        }
                    }
                    // The definition player is released so only one answer sentence plays.
                    if (defineMediaPlayer != null) {
                        defineMediaPlayer.release();
                        defineMediaPlayer = null;
                    }
                    tranAnimationDrawable.stop();
                    tranAnimationDrawable.selectDrawable(0);
                    examHornGif.setVisibility(View.GONE);
                    tranHornGif.setVisibility(View.GONE);
                    iv_horn_tran.setVisibility(View.GONE);
                    iv_tran.setVisibility(View.VISIBLE);
                    iv_horn_example.setVisibility(View.VISIBLE);
                    iv_example.setVisibility(View.GONE);
                    examAnimationDrawable.start();
                    playedExampleSentence = true;
                    playingExampleSentence = true;
                }
            });
            exampleMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    //播放完立即停止动画
                    examHornGif.setVisibility(View.GONE);
                    iv_horn_example.setVisibility(View.GONE);
                    iv_example.setVisibility(View.VISIBLE);
                    if (examAnimationDrawable.isRunning()) {
                        examAnimationDrawable.stop();
                        examAnimationDrawable.selectDrawable(0);
                    }
                    playingExampleSentence = false;
                    // 300 ms after finishing, the definition follows if its auto-play is on, it
                    // has not played this round and the answer page is still up.
                    iv_example.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean notQuestionPage = isNotQuestionPage();
                            if (autoPlayTranSentence && !playedDefineSentence && notQuestionPage) {
                                playAnswerDefine(true);
                            }
                        }
                    }, 300);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放题目例句
     */
    private void playQuestionSentence(boolean autoPlay, boolean isExample, boolean isPlayTrans) {
        // autoPlay marks automatic playback, which stays silent offline. isExample true reads a
        // sentence from file and false fetches fill-out audio. With isExample true, isPlayTrans
        // true reads the example and false reads the definition, for sentence questions without an
        // example.
        try {
            iv_question_horn.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_question_horn.getBackground();
            if (null != animationDrawable) {
                animationDrawable.start();
            }
            // The previous question player is stopped and released before a new one is made.
            if (questionSentenceMediaPlayer != null) {
                if (questionSentenceMediaPlayer.isPlaying()) {
                    questionSentenceMediaPlayer.stop();
                }
                questionSentenceMediaPlayer.release();
                questionSentenceMediaPlayer = null;
            }
            this.questionSentenceMediaPlayer = new MediaPlayer();
            if (isExample) {
                if (isPlayTrans) {
                    playSentenceAudio(questionSentenceMediaPlayer, isExample, autoPlay);
                } else {
                    playSentenceAudio(questionSentenceMediaPlayer, !isExample, autoPlay);
                }
            } else {
                // The fill-out file path arrives through a callback; errors are shown only for
                // manual plays with a non-empty message.
                SAudioFileManager.getInstance().checkAndGetFillOutLocalAudioFile(nowSenseId, new MyCallBackWithData<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (questionSentenceMediaPlayer != null) {
                                questionSentenceMediaPlayer.setDataSource(data);
                                questionSentenceMediaPlayer.prepareAsync();
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(new Throwable("练习播放推断题目出错：" + e.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Object msg) {
                        if (!autoPlay && !StrUtil.isEmpty(String.valueOf(msg))) {
                            showToast(String.valueOf(msg));
                        }
                    }
                });
            }
            questionSentenceMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (questionSentenceMediaPlayer != null) {
                        //准备完后播放
                        questionSentenceMediaPlayer.start();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioSpeed != 1f) {
                            questionSentenceMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                        }
                    }
                }
            });
            questionSentenceMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // On completion the player is released and the horn reset; a sentence-mode
                    // clip then plays the word.
                    if (questionSentenceMediaPlayer != null) {
                        questionSentenceMediaPlayer.release();
                        questionSentenceMediaPlayer = null;
                    }
                    if (null != animationDrawable) {
                        animationDrawable.stop();
                    }
                    iv_question_horn.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                    if (isExample) { //例句播完播放单词
                        playSound(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The report carries the user id, both flags and the sense id.
            String message = String.format("%s sentenceMode: %s normalSentence %s 播放%s失败：%s",
                    userInfo.getUserId(), isExample, isPlayTrans, nowSenseId, e.getMessage());
            CrashReport.postCatchedException(new Throwable(message));
        }
    }

    /**
     * @param sentenceMediaPlayer 接收播放句子的MediaPlayer
     * @param isExample           是否是例句，True例句，False为释义
     * @param autoPlay            是否是自动播放
     * @throws Exception
     */
    private void playSentenceAudio(MediaPlayer sentenceMediaPlayer, boolean isExample, boolean autoPlay) throws Exception {
        // A local file is played at once; otherwise it is downloaded on a pool thread and this
        // method runs again, now finding the file. A failed download plays nothing.
        File audioFile;
        if (isExample) {
            audioFile = SAudioFileManager.getInstance().getLocalExAudioFile(nowSenseId, 1);
        } else {
            audioFile = SAudioFileManager.getInstance().getLocalDefAudioFile(nowSenseId);
        }
        if (audioFile != null && audioFile.exists()) {
            sentenceMediaPlayer.setDataSource(audioFile.getPath());
            sentenceMediaPlayer.prepareAsync();
        } else {
            // Offline, a manual play shows a toast and an automatic play stays silent.
            if (NetworkUtil.isNoSignal() && !autoPlay) {
                showToast("整句发音需在线合成，请联网后再试");
                return;
            }
            if (NetworkUtil.isNoSignal()) {
                return;
            }
            SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    if (isExample) {
                        if (SAudioFileManager.getInstance().downloadExAudioFile(nowSenseId, 1)) {
                            try {
                                playSentenceAudio(sentenceMediaPlayer, isExample, autoPlay);
                            } catch (Exception e) {
                                TopLog.e("播放例句失败：" + e.getMessage());
                            }
                        }
                    } else {
                        if (SAudioFileManager.getInstance().downloadDefAudioFile(nowSenseId)) {
                            try {
                                playSentenceAudio(sentenceMediaPlayer, isExample, autoPlay);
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
     * 印章音频
     */
    public void playSealSound() {
        // Any earlier tip sound is released before the seal sound starts.
        releaseTipPlayer();
        try {
            answerTipMediaPlayer = MediaPlayer.create(ReciteActivity.this, R.raw.seal);
            answerTipMediaPlayer.start();
            answerTipMediaPlayer.setOnCompletionListener(mediaPlayer -> pronounceComplete());
            answerTipMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    pronounceComplete();
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            releaseTipPlayer();
        }
    }

    /**
     * 答对 答错 音频
     */
    private void playSelectSound(boolean right) {
        // selectRight is set here even when tip sounds are off; answer callers rely on that.
        this.selectRight = right;
        boolean tipSoundModel = SUserCacheDataManager.getInstance().isTipSoundModel();
        // Right or wrong tones play only with tip sounds enabled.
        if (tipSoundModel) {
            releaseTipPlayer();
            try {
                if (right) {
                    answerTipMediaPlayer = MediaPlayer.create(ReciteActivity.this, R.raw.correct);
                } else {
                    answerTipMediaPlayer = MediaPlayer.create(ReciteActivity.this, R.raw.incorrect);
                }
                answerTipMediaPlayer.start();
                answerTipMediaPlayer.setOnCompletionListener(mediaPlayer -> pronounceComplete()
                );
                answerTipMediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                    pronounceComplete();
                    return false;
                });
            } catch (Exception e) {
                releaseTipPlayer();
            }
        }
    }

    /**
     * The adapter is made once and reused, with its data replaced on later questions.
     */
    private void showOptions(List<String> list) {
        if (selectorAdapter == null) {
            selectorAdapter = new SelectorAdapter(list, this);
            lv_selector.setAdapter(selectorAdapter);
        } else {
            selectorAdapter.setData(list);
            selectorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a tip at the top of rootView and hides it 3 s later; nothing shows if the activity is
     * destroyed.
     */
    private void showTipsBoard(String content) {
        tvQuestion.removeCallbacks(new Runnable() {
            @Override
            public void run() {
                hideTipsBoard();
            }
        });
        if (isDestroyed()) {
            return;
        }
        tipsPopupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
        tv_tips_content.setText(content);
        tvQuestion.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideTipsBoard();
            }
        }, 3000);
    }

    /**
     * Dismisses the tip popup only if it is showing.
     */
    private void hideTipsBoard() {
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
        }
    }

    /**
     * 显示Dialog
     */
    private void showTaskDialog(String title, String content, int type) {
        // Pauses all timers first. Type 1 offers the next task or ending. Type 2 offers a
        // challenge, ending, or continuing new words.
        if (curTaskInfo == null) {
            return;
        }
        pauseAllThings();
        int showNum = 1;//是否显示继续学习
        //完成一个任务弹框
        if (type == 1) {
            CompleteSingleTaskDialog completeSingleTaskDialog = new CompleteSingleTaskDialog(getContext());
            completeSingleTaskDialog.setTitle(title);
            completeSingleTaskDialog.setMessage(content);
            completeSingleTaskDialog.setYesOnclickListener(new CompleteSingleTaskDialog.RightOnclickListener() {
                @Override
                public void onRightClick() {
                    UserTaskInfo nextTaskInfo = studyProgressDataManager.getNextTaskInfo();
                    // Syncs the finished task with its own time, moves preTaskTime to now, adds
                    // its words, loads the next task, restarts timers and builds its first
                    // question.
                    if (nextTaskInfo != null) {
                        //存储上一任务数据
                        studyProgressDataManager.syncUserAnswerResultToDbAndServer(totalTime - preTaskTime, "type_2");
                        preTaskTime = totalTime;
                        focusSenseNum = focusSenseNum + (curTaskInfo.getFinishTaskSenseNum().intValue() - lastFinishNum);
                        try {
                            studyProgressDataManager.loadUserTaskInfo(nextTaskInfo, true, false);
                        } catch (Exception e) {
                            TopLog.e(e.getMessage());
                        }
                        continueAllThings();
                        startRecite();
                    }
                    completeSingleTaskDialog.dismiss();
                }
            });
            // Ends the session on the result page and turns off the exit confirm.
            completeSingleTaskDialog.setNoOnclickListener(new CompleteSingleTaskDialog.LeftOnclickListener() {
                @Override
                public void onLeftClick() {
                    overRecite4Dialog();
                }
            });
            completeSingleTaskDialog.show();
        }
        if (type == 2) {
            UserTaskInfo newWordInfo = null;
            UserTaskInfo challengeInfo = null;
            boolean hasNewWordTask = false;
            // Scans this mode's tasks. The new-word task is cloned, with the current finished
            // count when the current task is new-word, and any challenge task is kept.
            for (UserTaskInfo temp : userTaskInfoList) {
                if (temp.getTaskType().equals(MMTaskTypeEnum.NEW_WORD_TASK.getCode())) {
                    newWordInfo = temp.clone();
                    if (curTaskInfo.getTaskType().equals(MMTaskTypeEnum.NEW_WORD_TASK.getCode())) {
                        newWordInfo.setFinishTaskSenseNum(curTaskInfo.getFinishTaskSenseNum());
                    }
                    hasNewWordTask = true;
                }
                if (temp.getTaskType().equals(MMTaskTypeEnum.CHALLENGE_TASK.getCode())) {
                    challengeInfo = temp;
                }
            }
            //没有新学任务或已是最后一个新学任务时不显示继续学习
            if (!hasNewWordTask || (newWordInfo != null && newWordInfo.isLastNewWordTask())) {
                showNum = 0;
            }
            int taskNodeNum = 10; //默认继续学习10个
            if (newWordInfo != null && newWordInfo.getTaskSenseNum().intValue() < 10) { //任务量小于10则继续学习5个
                taskNodeNum = 5;
            }
            //完成新学和复习任务弹框
            if (challengeInfo != null && !challengeInfo.isFinishStatus()) { //挑战任务未完成
                // This dialog offers a challenge, ending, and unless hidden, continuing with
                // taskNodeNum more words.
                completeNewAndReviewTaskDialog = new CompleteNewAndReviewTaskDialog(this);
                completeNewAndReviewTaskDialog.setTitle(title);
                if (showNum == 0) {
                    completeNewAndReviewTaskDialog.setShowContinue(false);
                } else {
                    completeNewAndReviewTaskDialog.setTaskNum(taskNodeNum);
                }
                UserTaskInfo finalChallengeInfo = challengeInfo;
                completeNewAndReviewTaskDialog.setStartChallengeListener(new DialogListenerCallback() {
                    @Override
                    public void click() {
                        // Closes the activity, then opens the challenge screen for the same study
                        // type.
                        overRecite(true);
                        startChallenge(finalChallengeInfo);
                    }
                });
                completeNewAndReviewTaskDialog.setOverReciteListener(new DialogListenerCallback() {
                    @Override
                    public void click() {
                        overRecite4Dialog();
                    }
                });
                UserTaskInfo finalNewWordInfo = newWordInfo;
                completeNewAndReviewTaskDialog.setContinueReciteListener(new DialogListenerCallback() {
                    @Override
                    public void click() {
                        continueRecite4Dialog(finalNewWordInfo);
                    }
                });
                completeNewAndReviewTaskDialog.show();
            } else {
                // With no unfinished challenge, the all-modes dialog offers ending or, unless
                // hidden, continuing.
                CompleteAllModeTasksDialog completeAllModeTasksDialog = new CompleteAllModeTasksDialog(getContext());
                completeAllModeTasksDialog.setTitle(title);
                completeAllModeTasksDialog.setMessage(content);
                if (showNum == 0) {
                    completeAllModeTasksDialog.setShowMore(false);
                } else {
                    completeAllModeTasksDialog.setTaskNum(taskNodeNum);
                }
                completeAllModeTasksDialog.setYesOnclickListener(new CompleteAllModeTasksDialog.RightOnclickListener() {
                    @Override
                    public void onRightClick() {
                        overRecite4Dialog();
                    }
                });
                UserTaskInfo finalNewWordInfo = newWordInfo;
                completeAllModeTasksDialog.setOnLeftClickListener(new CompleteAllModeTasksDialog.LeftOnclickListener() {
                    @Override
                    public void onLeftClick() {
                        continueRecite4Dialog(finalNewWordInfo);
                    }
                });
                completeAllModeTasksDialog.show();
            }
        }
    }

    /**
     * 查看单词的全部释义
     *
     * @param word
     */
    private void showAllSense(String word) {
        // Limited to one open per 500 ms; the overlay flag stays set until onActivityResult.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        affixOrSenseViewShow = true;
        Intent intent = new Intent(ReciteActivity.this, SearchWordActivity.class);
        intent.putExtra("ORIGIN_WORD", word);
        intent.putExtra("FROM", 1);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.fade_in, 0);
    }

    /**
     * Resets and releases the tip player after its sound ends or fails.
     */
    private void pronounceComplete() {
        answerTipMediaPlayer.reset();
        answerTipMediaPlayer.release();
    }

    /**
     * The field may still hold a player already released by pronounceComplete, so isPlaying can
     * throw; the catch covers it and the field is cleared either way.
     */
    private void releaseTipPlayer() {
        if (answerTipMediaPlayer != null) {
            try {
                if (answerTipMediaPlayer.isPlaying()) {
                    answerTipMediaPlayer.stop();
                }
                answerTipMediaPlayer.release();
            } catch (Exception e) {

            }
            answerTipMediaPlayer = null;
        }
    }

    /**
     * 释放题目例句的MediaPlayer资源
     */
    private void releaseQuestionSentencePlayer() {
        // Stops and releases the question sentence player; a player in a bad state is caught and
        // logged.
        try {
            if (questionSentenceMediaPlayer != null) {
                if (questionSentenceMediaPlayer.isPlaying()) {
                    questionSentenceMediaPlayer.stop();
                }
                questionSentenceMediaPlayer.release();
                questionSentenceMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放答案区例句,释义的MediaPlayer资源
     */
    private void releaseSentencePlayer() {
        // Stops both answer players and resets both horns. The playing flags are cleared but not
        // the played flags, so the auto chain will not repeat a clip this round.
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
            if (rl_answer_eng_tran != null) {
                rl_answer_eng_tran.setEnabled(true);
            }
            if (rl_horn_example != null) {
                rl_horn_example.setEnabled(true);
            }
            if (examHornGif != null && examHornGif.getVisibility() == View.VISIBLE) {
                examHornGif.setVisibility(View.GONE);
            }
            if (iv_example != null) {
                iv_example.setVisibility(View.VISIBLE);
            }
            if (iv_horn_example != null) {
                iv_horn_example.setVisibility(View.GONE);
            }
            if (tranHornGif != null && tranHornGif.getVisibility() == View.VISIBLE) {
                tranHornGif.setVisibility(View.GONE);
            }
            if (iv_tran != null) {
                iv_tran.setVisibility(View.VISIBLE);
            }
            if (iv_horn_tran != null) {
                iv_horn_tran.setVisibility(View.GONE);
            }
            playingDefineSentence = false;
            playingExampleSentence = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结果页是否显示
     *
     * @return
     */
    private boolean checkResultPageShow() {
        // The result area is visible once overRecite or finishBook has run.
        return rl_result != null && rl_result.getVisibility() == View.VISIBLE;
    }

    /**
     * 是否在解析页面
     *
     * @return
     */
    private boolean isNotQuestionPage() {
        // True while the answer area is visible.
        return rl_answer_area != null && rl_answer_area.getVisibility() == View.VISIBLE;
    }

    private boolean isVisiable(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Each freshly fetched word records one ease-out trial use while the trial is available, then
     * starts the countdown.
     */
    private void showEaseOut() {
        if (studyProgressDataManager.canUseEaseOut()) {
            if (rlEaseOut != null) {
                rlEaseOut.setVisibility(View.VISIBLE);
                studyProgressDataManager.trialEaseOut();
            }
            startEaseOutTimer();
        } else {
            rlEaseOut.setVisibility(View.GONE);
        }
    }

    private void startEaseOutTimer() {
        // Sentence and fill-out modes get 13 s, other modes 3 s; the extra 800 ms makes the first
        // tick show the full count.
        int time = MMStudyTypeEnum.SENTENCE.getCode().equals(questionType) ||
                MMStudyTypeEnum.FILL_OUT.getCode().equals(questionType) ? 13 : 3;
        // Built once with the first mode's time and restarted on later calls.
        if (easeOutTimer == null) {
            easeOutTimer = new CountDownTimer((time) * 1000 + 800, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (rlEaseOut == null || tvEaseOut == null) {
                        return;
                    }
                    easeOutNowTime = millisUntilFinished;
                    tvEaseOut.setText(String.format("%s 想起来了，点击屏幕显示选项", millisUntilFinished / 1000));
                    if (millisUntilFinished / 1000 == 1) {
                        // The close runs only if the countdown is still at 1 s or less and the
                        // session is not paused, so a pause near the end keeps the overlay up.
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
     * After layout, renders the result card into a bitmap used for the share buttons and the share
     * image at full quality; onDestroy recycles it.
     */
    public void showSharePlatform() {
        CommonUtil.showNavigation(this);
        if (isNull(rv_share)) {
            rv_share.post(() -> {
                shareBitmap = BitmapUtil.convertViewToBitmap(rl_info);
                rv_share.setVisibility(View.VISIBLE);
                ShareManager.getInstance().showReciteSharePlatform(rv_share, ReciteActivity.this, shareBitmap);
                UMImage image = new UMImage(getContext(), shareBitmap);
                image.isLoadImgByCompress = false;
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                ShareManager.getInstance().setMediaContent(image);
                setShareListener();
            });
        }

    }

    /**
     * The stamp fades in and shrinks from 1.5x to 1x over 200 ms after a 200 ms delay, then the
     * seal sound plays.
     */
    private void showAnimAndPlaysound() {
        stamp_focus_complete.setAlpha(0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 1f);
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(stamp_focus_complete, alpha, scaleX, scaleY);
        oa.setStartDelay(200);
        oa.setDuration(200).start();
        oa.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playSealSound();
            }
        });
    }

    /**
     * Pausing only cancels the countdowns and the focus clock; audio is released separately.
     */
    private void pauseAllThings() {
        cancelTimer();
    }

    /**
     * Marks the session as studying and restarts the countdown for the page on screen; ease-out
     * resumes only while its overlay is still visible.
     */
    private void continueAllThings() {
        isStudying = true;
        if (rl_answer_area.getVisibility() == View.VISIBLE) {
            setAnswerTimer();
        } else {
            setQuestionTimer();

            if (rlEaseOut != null && rlEaseOut.getVisibility() == View.VISIBLE) {
                startEaseOutTimer();
            }
        }
        // Starts the focus clock unless it is already running.
        if (timerRunCount == 0) {
            iv_back.postDelayed(timeRunnable, 1000);
            timerRunCount = 1;
        }
    }

    /**
     * Runs only once. It stops timers, tells the study page to refresh, posts PopReadyTowords
     * unless a long absence cleared that, and closes the activity if asked.
     */
    private void finishAllThing(boolean exitRecite) {
        if (alreadyFinish) {
            return;
        }
        alreadyFinish = true;
        cancelTimer();
        EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_STUDY));
        if (needCloseReadyFragment) {
            EventBus.getDefault().post(new PopReadyTowords());
        }
        if (exitRecite) {
            finish();
        }
    }

    /**
     * Timers restart only when the session was paused and is still studying; the pause flag is
     * cleared in both cases.
     */
    private void resume() {
        if (pause && isStudying) {
            continueAllThings();
        }
        pause = false;
    }

    /**
     * Pauses timers, stops every sentence player and uploads favourites.
     */
    private void stop() {
        pause = true;
        pauseAllThings();
        releaseSentencePlayer();
        releaseQuestionSentencePlayer();
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData(); //上传收藏数据
    }

    /**
     * Leaving starts the absence clock only while studying and not merely on an overlay page
     * opened from here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stop();
        if (isStudying && !affixOrSenseViewShow) {
            leaveTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * A long absence ends the session instead of resuming it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (checkLeaveTime()) {
            resume();
        }
    }

    /**
     * An absence over 5 * 60 * 1000 = 300000 ms of elapsed realtime, which includes deep sleep,
     * ends the session and shows the leave overlay. Otherwise the clock is cleared and true lets
     * onResume resume.
     */
    private boolean checkLeaveTime() {
        if (leaveTime > 0 && SystemClock.elapsedRealtime() - leaveTime > 5 * 60 * 1000) {
            needCloseReadyFragment = false;
            overRecite(false);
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
        leaveTime = 0;
        return true;
    }

    /**
     * 释放全部资源
     */
    @Override
    protected void onDestroy() {
        // Sets destroy for late countdown callbacks and releases players. It saves totalTime as
        // the best focus time when larger, e.g. 1200 over 900, recycles the share bitmap and
        // dismisses the challenge dialog.
        super.onDestroy();
        destroy = true;
        releaseSentencePlayer();
        releaseQuestionSentencePlayer();
        if (totalTime > lastFocusTime) {
            SPUtil.getInstance().putInt("U_FOUCE_TIME", totalTime);
        }
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (completeNewAndReviewTaskDialog != null) {
            completeNewAndReviewTaskDialog.dismiss();
        }
    }

    /**
     * Any page opened for a result has closed, so the overlay flag is cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        affixOrSenseViewShow = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels all three countdowns and removes the focus-clock runnable, resetting timerRunCount
     * so it can be started again.
     */
    private void cancelTimer() {
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (easeOutTimer != null) {
            easeOutTimer.cancel();
        }
        if (iv_back != null) {
            iv_back.removeCallbacks(timeRunnable);
            timerRunCount = 0;
        }
    }

    /**
     * Loads the challenge task in the progress manager, then opens the challenge screen with the
     * study type.
     */
    private void startChallenge(UserTaskInfo userTaskInfo) {
        if (userTaskInfo != null) {
            SStudyProgressDataManager.getInstance().loadUserTaskInfo(userTaskInfo, false, false);
            Intent intent = new Intent(getContext(), PKActivity.class);
            intent.putExtra("STUDYTYPE", questionType);
            startActivity(intent);
        }
    }

    /**
     * Ends on the result page; back then finishes without asking.
     */
    private void overRecite4Dialog() {
        overRecite(false);
        showExitDialog = false;
    }

    /**
     * Syncs the finished task with its own time and adds its words. When a new-word task is given,
     * loads it, restarts timers and builds its first question; otherwise the timers stay paused.
     */
    private void continueRecite4Dialog(UserTaskInfo userTaskInfo) {
        studyProgressDataManager.syncUserAnswerResultToDbAndServer(totalTime - preTaskTime, "type_3");
        preTaskTime = totalTime;
        focusSenseNum = focusSenseNum + (curTaskInfo.getFinishTaskSenseNum().intValue() - lastFinishNum);
        if (userTaskInfo != null) {
            try {
                studyProgressDataManager.loadUserTaskInfo(userTaskInfo, true, true);
            } catch (Exception e) {
                TopLog.e("载入任务错误：" + e.getMessage());
            }
            continueAllThings();
            startRecite();
        }
    }

    /**
     * True when the view exists; callers use it as the guard before touching the view.
     */
    private boolean isNull(View view) {
        return view != null;
    }
}
