/*
 * Runs a timed spelling drill over the senses handed out by the study progress manager. Each sense
 * moves between a question page, where the word is typed on a custom ABC keyboard against one
 * countdown, and an answer page with definition, example, phonetics and affixes under a longer
 * countdown. The typed text is judged against the normalised word and recorded on the current
 * SenseDailyData. continueRecite then saves it and checks for book and task completion. A
 * self-reposting runnable adds to totalTime every second. stop, continueAllThings and cancelTimer
 * pause and restart that clock together with both countdowns, and ending the drill goes through
 * overRecite and the once-only finishAllThing.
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
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.brabevel.R;
import com.brabevel.adapter.AffixAdapter;
import com.brabevel.adapter.ChooseSkinAdapter;
import com.brabevel.base.ReciteBaseActivity;
import com.brabevel.bean.api.affix.AffixDetailInfo;
import com.brabevel.bean.api.affix.AffixInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.module.SenseDailyData;
import com.brabevel.bean.module.SenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.DialogListenerCallback;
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
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserTaskManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.ShareManager;
import com.brabevel.module.VipAuthManager;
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
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.CompleteAllModeTasksDialog;
import com.brabevel.view.dialog.CompleteNewAndReviewTaskDialog;
import com.brabevel.view.dialog.CompleteSingleTaskDialog;
import com.brabevel.view.dialog.TowordsDialog;
import com.brabevel.view.keyboard.ABCKeyboard;
import com.brabevel.view.keyboard.KeyboardManager;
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
 * 拼写练习
 */
public class SpellPractiseActivity extends ReciteBaseActivity {
    /**
     * Mirror of the input box, refreshed in afterTextChanged. Judging strips its spaces and
     * compares it case-insensitively with word, and the answer page shows it as the user's own
     * spelling.
     */
    private String spellText = "";
    /**
     * Created once by setQuestionTimer and afterwards only cancelled and restarted, so its length
     * stays as computed from nowCountDown at creation. answerTimer follows the same pattern, and
     * setting up either timer cancels the other, so only one page countdown runs at a time.
     */
    private CountDownTimer questionTimer;
    private CountDownTimer answerTimer;
    private boolean playingExampleSentence = false;
    private Bitmap shareBitmap;
    /**
     * 0 means timeRunnable is not posted and 1 means it is. Every postDelayed of the clock checks
     * it first, and every removeCallbacks resets it to 0, so the clock is never posted twice and
     * totalTime cannot advance twice per second.
     */
    private int timerRunCount;
    /**
     * True on the first attempt at a sense. answerRight and answerWrong are only recorded while it
     * is true, so a retry after a wrong answer, or after regretting a right one, is not counted a
     * second time.
     */
    private boolean isNewQuestion = true;
    /**
     * The sense being drilled. initQuestion replaces it with the next sense from the progress
     * manager unless the same question is being retried.
     */
    private SenseDailyData currentDailyData;
    /**
     * 待朗读的释义
     */
    private String defToRead;
    private String exampleToRead;
    private List<UserTaskInfo> userTaskInfoList;
    private UserTaskInfo curTaskInfo;
    private SStudyProgressDataManager studyProgressDataManager;
    /**
     * Word, definitions, example, phonetics and Collins split of the current sense, taken from
     * currentDailyData in initQuestion and read by nearly every display and audio method.
     */
    private SenseFullData currentSenseFullData;
    /**
     * Scores of the current sense as loaded. Its score and error count feed the mastery line, and
     * its sense id is used for the favourite checks and for collect.
     */
    private SenseData originSenseData;
    /**
     * Clone of originSenseData taken as soon as the sense is loaded, before any answer is
     * recorded. SenseDailyData.reset receives it together with todayErrorNum and todayRightNum to
     * undo an answer on regret or when leaving from the answer page.
     */
    private SenseData backUpSenseData;
    /**
     * Question countdown in seconds. 15 applies only until initData replaces it with the
     * configured countdown plus 10, and the answer page countdown runs 10 seconds longer again.
     */
    private int nowCountDown = 15;
    /**
     * Target text shown after the running clock, as built by getChooseFocusTime from timeLimit.
     */
    private String chooseFocusTimeFormat;
    private boolean autoPlayWord;
    public RelativeLayout rl_function;
    public TextView tv_timer;
    public TextView tvCountdown;
    public EditText et_input_answer;
    /**
     * Set from currentSenseFullData in jumpToAnswerPage and used for affix lookup, sentence audio
     * files and deleteOneAfterUse, so it always refers to the sense last shown on the answer page.
     */
    private int nowSenseId;
    public ImageView ivSkin;
    public TextView tv_function_name;
    public TextView tv_example_tran;
    public TextView tv_sense_study_tip;
    public SelectableTextView tv_answer_eng_tran;
    public TextView tv_tran_with_posp;
    public SelectableTextView tv_answer_example;
    public TextView tv_my_spell;
    public TextView tv_task_type;
    public TextView tv_task_progress;
    public TextView tv_user_name;
    public TextView tv_recite_grasp_degree;
    public FrameLayout flChooseSkin;
    public ImageView iv_back;
    /**
     * Set by stop and cleared by resume. While it is true, playDefine and playExample return
     * without playing.
     */
    private boolean pause;
    public TextView tv_middle_tips;
    public ScrollView sv;
    public LinearLayout ll_word;
    public RelativeLayout rl_answer_eng_tran;
    public RelativeLayout rl_example;
    public LinearLayout ll_my_spell;
    public RelativeLayout rl_sense_score;
    public ImageView iv_horn_tran;
    public ImageView iv_tran;
    public ImageView iv_example;
    public ImageView iv_horn_example;
    private AnimationDrawable tranAnimationDrawable;
    private AnimationDrawable examAnimationDrawable;
    private boolean skipPlaySentenceSound;
    public LinearLayout ll_question;
    public RelativeLayout rl_mask;
    public RelativeLayout rl_dont_know;
    public ImageView ivCloseChangeSkin;
    public RecyclerView rvSkin;
    public TextView tvSkin;
    public TextView tv_book_total_word;
    public TextView tv_bookname;
    public RelativeLayout rl_finish_book;
    public SimpleDraweeView iv_avatar;
    public FrameLayout fl_question;
    private FrameLayout.LayoutParams questionLayoutParams;
    public RelativeLayout rl_focus_result;
    public TextView tv_current_time;
    public ImageView iv_pronunciation;
    public RecyclerView rv_share;
    public TextView tv_focus_count;
    private ImageView ivFooterHorn;
    public TextView tv_focus_time;
    public ImageView stamp_focus_complete;
    public TextView sense_count;
    public RelativeLayout rl_info;
    ImageView ivLeave;
    ConstraintLayout clLeave;
    TextView tvLeaveTitle;
    TextView tvLeaveContent;
    /**
     * Allows only one regret per sense: function refuses a second one, and only a correct continue
     * in continueRecite clears it again.
     */
    private boolean isAlreadyRegret;
    public RelativeLayout rl_result;
    /**
     * openDivider and openAffixDivider decide how setTvQuestionInSentencePage draws the word.
     * jumpToAnswerPage loads them from config, and onQuestionClicked cycles them on taps.
     */
    boolean openDivider;
    boolean openAffixDivider;
    public RelativeLayout rl_answer_area;
    private ABCKeyboard abcKeyboard;
    private KeyboardManager keyboardManagerAbc;
    private AffixDetailInfo affixDetailInfo;
    public ListView lvAffix;
    private AffixAdapter adapter;
    public RelativeLayout rlAffix;
    /**
     * True only when the user has word-link status and the affix option is switched on. It is
     * recomputed after an affix purchase event.
     */
    private boolean showAffix;
    public TextView tvAffixTip;
    /**
     * Tells initQuestion to keep the current sense instead of fetching the next one.
     * backToQuestion sets it, and a correct continue clears it.
     */
    private boolean isFromBackToQuestion;
    private boolean autoPlayTranSentence;
    private MediaPlayer exampleMediaPlayer;
    private MediaPlayer tranMediaPlayer;
    /**
     * playedExampleSentence and playedDefineSentence mark that a sentence has already started for
     * this question. The auto-play chain between definition and example therefore runs each
     * sentence at most once, until initQuestion clears both flags.
     */
    private boolean playedExampleSentence = false;
    private boolean playedDefineSentence = false;
    /**
     * True from prepare to completion of the definition audio. playSentenceAfterWord will not
     * start the example while it is set; playingExampleSentence works the same way in the opposite
     * direction.
     */
    private boolean playingDefineSentence = false;
    private boolean autoPlayExampleSentence;
    private boolean soundUs;
    private Typeface soundMarkTypeface;
    /**
     * Set once the last pending task of this mode is finished.
     */
    private boolean completeAllTask;
    private boolean showDefInQuestionPage = true;
    /**
     * Result of the latest judgement, written by playSelectSound and the set-view helpers.
     * continueRecite reads it to choose between save-and-advance and retry, and the colour code
     * reads it to pick right or wrong tints.
     */
    private boolean spellRight = true;
    private LinearLayout.LayoutParams llp;
    private RelativeLayout.LayoutParams rlp;
    private UserConfigInfo configInfo;
    /**
     * Focus target in minutes, taken from the "time_limit" extra with a default of 15. The clock
     * tips, the exit dialog and getTaskDialogContent all compare totalTime with timeLimit * 60.
     */
    private int timeLimit;
    /**
     * Senses finished across all tasks in this session, shown on the result panel. Each task
     * switch or ending adds the current task's finish count minus lastFinishNum.
     */
    private int focusSenseNum;
    /**
     * Finish count of the current task at the moment startRecite ran.
     */
    private int lastFinishNum;
    /**
     * Becomes true in the second that totalTime reaches the target. It picks the exit dialog title
     * and the leave panel text, and decides whether the completion stamp animates.
     */
    private boolean studyOverTimeLimit;
    CompleteNewAndReviewTaskDialog completeNewAndReviewTaskDialog;

    public RelativeLayout rl_result_title;
    private TextView tvQuestion;
    private String word;
    private MediaPlayer answerTipMediaPlayer;
    /**
     * Cleared once the session has been ended by a dialog, so a later back press skips the exit
     * dialog and goes straight to resultBack.
     */
    private boolean showExitDialog = true;
    private float audioSpeed = 1.0f;
    private boolean showFullscoreBtn;
    private boolean showRegretBtn;
    /**
     * Screen brightness read when a skin is applied, or -1 when it cannot be read or no skin was
     * applied. closeChangeSkin stores it under "U_SCREEN_BRIGHTNESS".
     */
    private int mScreenBrightness = -1;
    /**
     * Set by finishAllThing. After that initQuestion does nothing and finishAllThing will not run
     * again.
     */
    private boolean alreadyFinish;
    /**
     * Seconds counted by timeRunnable over the whole activity, across every task.
     */
    private int totalTime;
    /**
     * Value of totalTime when the current task began. totalTime - preTaskTime is the time saved or
     * synced for the task.
     */
    private int preTaskTime;
    boolean isCollect;
    /**
     * Boxed ids of favourite senses, kept in step with collect and with ChangeFavoriteStatus
     * events. Removals must pass an Integer so that List.remove(Object) is chosen instead of
     * remove(int index).
     */
    private List<Integer> favouriteIds;
    private boolean isStudying = true;
    /**
     * Today's counts taken at load time and passed back into reset with backUpSenseData.
     * todayErrorNum also decides whether a direct full score is allowed.
     */
    private int todayErrorNum;
    private int todayRightNum;
    /**
     * True while a SearchWordActivity opened from this page is in front. It blocks sentence
     * playback and keeps onStop from recording leaveTime.
     */
    private boolean affixOrSenseViewShow;
    /**
     * Set when the answer countdown expires and stops the clock. The next initQuestion restarts
     * the clock and clears it.
     */
    private boolean continueAfterPause;
    /**
     * When false, finishAllThing does not post PopReadyTowords. checkLeaveTime clears it before
     * ending a session because of absence.
     */
    boolean needCloseReadyFragment = true;
    /**
     * elapsedRealtime at the moment the activity stopped mid-study, or 0 when there is nothing to
     * measure.
     */
    private long leaveTime;
    /**
     * Skin colour read in initView. 0 selects the default loading gif for the horns, and any other
     * value the dark-skin gif.
     */
    private int color;
    /**
     * Focus time stored under "U_FOUCE_TIME" when the activity opened. onDestroy overwrites it
     * only with a larger totalTime.
     */
    int lastFocusTime;
    /**
     * Set in onDestroy. Both countdown onFinish callbacks return at once when it is true, so
     * nothing is judged or redrawn after destruction.
     */
    private boolean destroy;
    public GifView examHornGif;
    public GifView tranHornGif;
    private PopupWindow tipsPopupWindow;
    private TextView tv_tips_content;
    private TextView tv_soundmark;
    private LinearLayout ll_soundmark;
    public ImageView iv_collect;
    public RelativeLayout rl_horn_example;
    public RelativeLayout rl_answer;
    public RelativeLayout rl_finish_book_back;
    public RelativeLayout rl_tran;
    public View rootView;
    public TextView tvTran;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spell_practise;
    }

    /**
     * Focus clock: each run adds one second, redraws "elapsed/target" and reposts itself on
     * iv_back, so it keeps running until removeCallbacks. With timeLimit 25 the target is 1500 s.
     * The target tip shows at exactly 1500, and the five-minute tip at 1800, 2100 and so on.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            totalTime++;
            tv_timer.setText(String.format("%s/%s", CommonUtil.convertToTimer(totalTime), chooseFocusTimeFormat));
            // Equality rather than >=, so the target flag and tip fire once even though the clock
            // keeps running past the target.
            if (totalTime == timeLimit * 60) {
                //专注时长达成
                studyOverTimeLimit = true;
                showTipsBoard(timeLimit + "分钟专注目标达成！");
            }
            // Only time beyond the target counts; (totalTime - target) % 300 == 0 selects each
            // further 300 seconds.
            if (totalTime > timeLimit * 60 && (totalTime - timeLimit * 60) % 300 == 0) {
                showTipsBoard("恭喜你又坚持了5分钟！");
            }
            // Reposting at the end makes the tick roughly one second plus the run time; pausing
            // relies on removing this callback.
            iv_back.postDelayed(this, 1000);
        }
    };

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // Must run first, because tvQuestion, tv_soundmark and the horn live in the footer it
        // inflates, and later methods write to them.
        initAffixView();
        if (examHornGif != null && examHornGif.getVisibility() == View.VISIBLE) {
            examHornGif.setVisibility(View.GONE);
        }
        if (tranHornGif != null && tranHornGif.getVisibility() == View.VISIBLE) {
            tranHornGif.setVisibility(View.GONE);
        }
        // Both horn backgrounds are cast to AnimationDrawable once. Playback starts, stops and
        // rewinds to frame 0 these same two instances.
        tranAnimationDrawable = (AnimationDrawable) iv_horn_tran.getBackground();
        examAnimationDrawable = (AnimationDrawable) iv_horn_example.getBackground();
        // The tips popup is inflated once without a parent and reused by showTipsBoard. Clipping
        // is disabled so the popup may extend past the screen bounds.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_recite_progress_tips, null);
        tipsPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopupWindow.setAnimationStyle(R.style.TopTipsPopupWindowStyle);
        tipsPopupWindow.setClippingEnabled(false);
        tv_tips_content = popView.findViewById(R.id.tv_tips_content);
        soundMarkTypeface = CommonUtil.getSoundMarkTypeface(getContext());
        tv_user_name.setText(userInfo.getUserName());
        CommonUtil.setUserAvatar(getContext(), iv_avatar, userInfo.getPortrait());
        // Binds the custom ABC keyboard to the answer box. setAnswerPageColorText builds and binds
        // a fresh pair after each skin switch.
        keyboardManagerAbc = new KeyboardManager(this);
        abcKeyboard = new ABCKeyboard(this, R.xml.keyboard_abc);
        keyboardManagerAbc.bindToEditor(et_input_answer, abcKeyboard);
        initEvent();
        initChangeSkin();
        // Screens 335 dp wide or narrower get 15sp labels; wider screens get 16sp.
        if (ScreenUtil.px2dp(this, ScreenUtil.getScreenWidth(this)) <= 335) {
            tv_middle_tips.setTextSize(15);
            tv_function_name.setTextSize(15);
        } else {
            tv_middle_tips.setTextSize(16);
            tv_function_name.setTextSize(16);
        }
        color = CommonUtil.getSkinColor();
        Typeface typeFace = CommonUtil.getTypeFace(this, "Staatliches-Regular.ttf");
        tv_focus_count.setTypeface(typeFace);
        tv_focus_time.setTypeface(typeFace);
    }

    /**
     * 每日任务收藏单词失败事件
     *
     * @param event -
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordCollectFailEvent event) {
        // Non-VIP users get a confirm action that opens the Plus page in fl_container, while VIP
        // users get null. The collect-fail dialog is shown in both cases.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickOpenVipInBenifitIntro event) {
        // Returns from the benefit intro that the skin picker opened after calling stop(). resume
        // restarts the timers if the drill is still running.
        StatusBarUtil.setStatusBarWithSkin(this);
        resume();
    }

    public void collect() {
        // Needs originSenseData to be loaded. Un-collecting updates the flag, icon and id list
        // first and ignores the persistence result, while collecting changes state only when
        // changeMyFavouriteSense returns true.
        Integer senseId = originSenseData.getSenseId();
        if (isCollect) {
            isCollect = false;
            showToast("该单词已取消收藏");
            setCollectWordView(isCollect);
            // senseId is an Integer, so this removes that value from the list rather than the
            // element at an index.
            favouriteIds.remove(senseId);
            SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), false);
        } else {
            if (SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), true)) {
                isCollect = true;
                showToast("该单词已收藏");
                setCollectWordView(isCollect);
                favouriteIds.add(senseId);
            }
        }
    }

    private void initAffixView() {
        // The footer is appended below the affix rows and carries the question word, phonetic and
        // horn, so on the answer page the word sits at the end of the affix list. Tapping the
        // footer replays the word as a user click.
        View view = View.inflate(this, R.layout.footer_spell_affix, null);
        tvQuestion = view.findViewById(R.id.tv_question);
        tv_soundmark = view.findViewById(R.id.tv_soundmark);
        ivFooterHorn = view.findViewById(R.id.iv_question_horn);
        ll_soundmark = (LinearLayout) view.findViewById(R.id.ll_soundmark);
        lvAffix.addFooterView(view);
        tvQuestion.setOnClickListener(v -> onQuestionClicked());
        view.setOnClickListener(v -> playSound(true));
        tv_soundmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the phonetic between the hidden text and "[phonetic]" (blank when the
                // sense has none) and saves the choice. jumpToAnswerPage reads the same flag on
                // the next answer page.
                if (configInfo.isShowPhon()) {
                    tv_soundmark.setText(R.string.text_phon_hide);
                    configInfo.setShowPhon(false);
                } else {
                    String soundMark = currentSenseFullData.getPhoneticBySoundType();
                    if (StringUtils.isNotBlank(soundMark)) {
                        tv_soundmark.setTypeface(soundMarkTypeface);
                        tv_soundmark.setText("[" + soundMark + "]");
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
     * 初始化事件监听
     */
    private void initEvent() {
        et_input_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                spellText = et_input_answer.getText().toString();
                // The tip text set here doubles as state: dontKnow judges the spelling only while
                // the tip reads spell_complete_sure, which is whenever the box is non-empty.
                if (spellText.length() > 0) {
                    tv_middle_tips.setText(R.string.spell_complete_sure);
                } else {
                    tv_middle_tips.setText(R.string.not_sure);
                }
            }
        });
    }

    private void initChangeSkin() {
        // Reads its own configInfo, which shadows the field. The skin callback writes the new skin
        // type into this object and saves it.
        UserConfigInfo configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (configInfo.getSkinType() == ColorTag.SKIN_WHITE) {
            tvSkin.setTextColor(getResources().getColor(R.color.col_323640));
            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
        } else {
            tvSkin.setTextColor(getResources().getColor(R.color.white));
            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
        }
        ChooseSkinAdapter adapter = new ChooseSkinAdapter();
        adapter.setOnItemClickListener((view1, position) -> {
            int colorTag = adapter.getData().get(position).getColorTag();
            // The first two skins are free. Any later position needs VIP; otherwise the benefit
            // intro opens instead.
            if (position <= 1 || VipAuthManager.getInstance().isVip()) {
                SkinUtil.switchSkin(colorTag, new SkinUtil.Callback() {
                    @Override
                    public void onResult() {
                        //切换皮肤肤色
                        configInfo.setSkinType(colorTag);
                        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
                        StatusBarUtil.setStatusBarWithSkin(SpellPractiseActivity.this);
                        if (colorTag == ColorTag.SKIN_WHITE) {
                            tvSkin.setTextColor(getResources().getColor(R.color.col_323640));
                            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
                        } else {
                            tvSkin.setTextColor(getResources().getColor(R.color.white));
                            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
                        }
                        //记录当前系统屏幕亮度
                        mScreenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
                        // On the question page the input loses focus after the switch.
                        if (!isNotQuestionPage()) {
                            et_input_answer.clearFocus();
                        }
                        // Colours taken from SkinCompatResources are re-read here so that
                        // right/wrong tints follow the new skin.
                        setAnswerPageColorText();
                    }
                });
                // The highlight only moves when the switch was allowed.
                adapter.setClickIndex(position);
            } else {
                //跳转至开通页
                loadRootFragment(R.id.fl_container, FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.CHANGE_SKIN));
                // Pauses timers and audio while the intro covers the drill; the
                // ClickOpenVipInBenifitIntro event resumes them.
                stop();
            }
        });
        rvSkin.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvSkin.setAdapter(adapter);
    }

    final void setAnswerPageColorText() {
        // Re-applies the right or wrong colours on the same rules as jumpToAnswerPage. The
        // function label is dimmed once the sense has been regretted.
        if (spellRight) {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_right_text));
            tv_function_name.setTextColor(isAlreadyRegret ?
                    SkinCompatResources.getInstance().getColor(R.color.recite_perfect_invalid) :
                    getResources().getColor(R.color.white));
            rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
            rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        } else {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));
            tv_function_name.setTextColor(isAlreadyRegret ?
                    SkinCompatResources.getInstance().getColor(R.color.recite_regret_invalid) :
                    getResources().getColor(R.color.white));
            rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
        }
        // Example and English definition are redrawn with the word in bold in the right or wrong
        // colour. The definition gets a "posp." prefix when a part of speech exists.
        CommonUtil.setBoldWordIncludeOther(
                currentSenseFullData.getExampleEx().trim().replace("\n", ""), tv_answer_example, currentSenseFullData.getWord(),
                spellRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text),
                null);
        CommonUtil.setBoldWordIncludeOther(
                StringUtils.isNotBlank(currentSenseFullData.getPosp()) ? (currentSenseFullData.getPosp() + "." + currentSenseFullData.getDef().trim().replaceAll("\n", "")) :
                        currentSenseFullData.getDef().trim().replaceAll("\n", ""), tv_answer_eng_tran,
                currentSenseFullData.getWord(),
                spellRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), "");
        tv_answer_eng_tran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        tv_answer_eng_tran.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tv_answer_eng_tran.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        tv_answer_example.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        tv_answer_example.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tv_answer_example.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        // A new keyboard and manager replace the ones created in initView and are bound to the
        // same input box.
        keyboardManagerAbc = new KeyboardManager(this);
        abcKeyboard = new ABCKeyboard(this, R.xml.keyboard_abc);
        keyboardManagerAbc.bindToEditor(et_input_answer, abcKeyboard);
    }

    @Override
    public void initData() {
        // Only the SPELL entry of the task map is kept. showTaskDialog later searches it for the
        // new-word and challenge tasks.
        userTaskInfoList = SUserTaskManager.getInstance().getUserTaskInfoList().get(MMStudyTypeEnum.SPELL);
        favouriteIds = CommonUtil.getFavouriteSenseIds();
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra gives 15; a null intent leaves timeLimit at 0.
            timeLimit = intent.getIntExtra("time_limit", 15);
        }
        chooseFocusTimeFormat = getChooseFocusTime(timeLimit);
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (null != configInfo) {
            autoPlayTranSentence = configInfo.isAutoPlayDefSentence();
            autoPlayExampleSentence = configInfo.isAutoPlayExampleSentence();
            autoPlayWord = configInfo.isAutoPlaySoundModel();
            showDefInQuestionPage = configInfo.isShowSpellTypeDef();
            soundUs = configInfo.getSoundType() == SoundTypeEnum.US;
            // For example, a configured countdown of 5 gives 15 seconds for the question and 25
            // seconds for the answer page.
            nowCountDown = configInfo.getCountDownTime() + 10;
            audioSpeed = configInfo.getAudioSpeed();
            showFullscoreBtn = configInfo.isShowFullscoreBtn();
            showRegretBtn = configInfo.isShowRegretBtn();
            // Affixes need both the user's word-link status and the config switch.
            showAffix = userInfo.isWordLinkStatus() && configInfo.isShowAffix();
        }
        studyProgressDataManager = SStudyProgressDataManager.getInstance();
        // Posted so the first question is built after the views are laid out.
        sv.post(() -> startRecite());
        // These three layout-params objects are kept and mutated in place by initQuestion and
        // jumpToAnswerPage to move the word block between the two page layouts.
        questionLayoutParams = (FrameLayout.LayoutParams) ll_word.getLayoutParams();
        rlp = (RelativeLayout.LayoutParams) ll_question.getLayoutParams();
        llp = (LinearLayout.LayoutParams) rl_sense_score.getLayoutParams();
        lastFocusTime = SPUtil.getInstance().getInt("U_FOUCE_TIME", 0);
        // Starts whichever countdown matches rl_answer_area's current visibility, plus the clock.
        // When the posted startRecite reaches initQuestion, the question countdown is restarted
        // from full length.
        continueAllThings();
    }

    /**
     * 开始背诵
     */
    private void startRecite() {
        // Does nothing until the progress manager has a current task. Only new-word and review
        // tasks get a label here.
        curTaskInfo = studyProgressDataManager.getCurTaskInfo();
        if (curTaskInfo == null) {
            return;
        }
        String taskType = curTaskInfo.getTaskType();
        if (MMTaskTypeEnum.NEW_WORD_TASK.getCode().equals(taskType)) {
            tv_task_type.setText("新学 ");
        } else if (MMTaskTypeEnum.REVIEW_WORD_TASK.getCode().equals(taskType)) {
            tv_task_type.setText("复习 ");
        }
        // Snapshot used for focusSenseNum: if the count is 12 here and 20 when the task ends, 8
        // senses are added.
        lastFinishNum = curTaskInfo.getFinishTaskSenseNum();
        initQuestion();
    }

    @Override
    protected void onStop() {
        // stop pauses timers, clock and audio whenever the activity leaves the screen.
        super.onStop();
        stop();
        // Leave time is recorded only mid-study and not while a word lookup from this page is in
        // front, so looking up a word never counts as leaving.
        if (isStudying && !affixOrSenseViewShow) {
            leaveTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A false result means the session was ended for absence, so nothing is resumed.
        if (checkLeaveTime()) {
            resume();
        }
    }

    private boolean checkLeaveTime() {
        // 300000 ms is five minutes of elapsedRealtime, which keeps counting during sleep. Past
        // that limit the session ends without closing the ready screen, and the leave panel
        // appears with a different text once the target was reached.
        if (leaveTime > 0 && (SystemClock.elapsedRealtime() - leaveTime) > 300000L) {
            keyboardManagerAbc.hideSoftKeyboard();
            needCloseReadyFragment = false;
            overRecite(false);
            if (null != clLeave) {
                if (studyOverTimeLimit) {
                    tvLeaveTitle.setText("番茄钟结束");
                    tvLeaveContent.setText("离开超过5分钟，本次番茄钟专注结束～\n专注当下，下次继续加油哦！");
                }
                clLeave.setVisibility(View.VISIBLE);
                StatusBarUtil.setStatusBarColor(this, false);
            }
            return false;
        } else {
            // Within the limit, or with nothing recorded, the mark is cleared and resuming goes
            // ahead.
            leaveTime = 0;
            return true;
        }
    }

    private void resume() {
        // Timers restart only if stop ran earlier and the drill is still in progress; a finished
        // drill stays stopped.
        if (pause) {
            if (isStudying) {
                continueAllThings();
            }
        }
        pause = false;
    }

    /**
     * 切出应用，暂停一切动作
     */
    private void stop() {
        // While the result page shows, the timers are left alone, because ending already cancelled
        // them.
        pause = true;
        if (!checkResultPageShow()) {
            //答题页停止倒计时
            if (rl_answer_area != null && rl_answer_area.getVisibility() == View.VISIBLE) {
                if (answerTimer != null)
                    answerTimer.cancel();
            }
            //做题页暂停
            if (et_input_answer != null && et_input_answer.getVisibility() == View.VISIBLE) {
                if (questionTimer != null) {
                    questionTimer.cancel();
                }
            }
            if (iv_back != null) {
                iv_back.removeCallbacks(timeRunnable);
                // Reset so that continueAllThings posts the clock again.
                timerRunCount = 0;
            }
        }
        //停止所有音频以及动画
        releaseSentenceMediaPlayer();
        // Favourite changes are uploaded every time the drill pauses.
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveStudyDataEvent event) {
        // External request to end the drill and show the result panel.
        overRecite(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFavoriteStatus(ChangeFavoriteStatus changeFavoriteStatus) {
        // Events for other senses are ignored here; only the sense on screen updates its list
        // entry and icon.
        if (currentDailyData != null && changeFavoriteStatus.getSenseId() == currentDailyData.getSenseId()) {
            boolean isFavorite = changeFavoriteStatus.isFavorite();
            if (isFavorite) {
                favouriteIds.add(changeFavoriteStatus.getSenseId());
            } else {
                // Integer.valueOf makes this a removal by value instead of by index.
                favouriteIds.remove(Integer.valueOf(changeFavoriteStatus.getSenseId()));
            }
            setCollectWordView(isFavorite);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRecitePage event) {
        StatusBarUtil.setStatusBarWithSkin(this);
        // The mask is hidden first. Hiding the keyboard is posted so it runs after this layout
        // change.
        if (rl_mask != null) {
            rl_mask.setVisibility(View.GONE);
            rl_mask.post(() -> keyboardManagerAbc.hideSoftKeyboard());
        }
        affixOrSenseViewShow = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix event) {
        StatusBarUtil.setStatusBarWithSkin(this);
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        // Recomputed after buying affixes so the next answer page can show them.
        showAffix = userInfo.isWordLinkStatus() && configInfo.isShowAffix();
        resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus event) {
        StatusBarUtil.setStatusBarWithSkin(this);
        // Reloads the saved config and resumes the drill if stop had paused it.
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        resume();
    }

    public void showChangeSkin() {
        flChooseSkin.setVisibility(View.VISIBLE);
    }

    public void closeChangeSkin() {
        // Saves the brightness read at the last skin switch, or -1 if no switch happened.
        flChooseSkin.setVisibility(View.GONE);
        SPUtil.getInstance().putInt("U_SCREEN_BRIGHTNESS", mScreenBrightness);
    }

    /**
     * 返回
     */
    public void back() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Back is handled in priority order: leave panel, skin picker, finished-book panel, exit
        // dialog while the result page is hidden, and otherwise leaving the screen.
        keyboardManagerAbc.hideSoftKeyboard();
        if (clLeave != null && clLeave.getVisibility() == View.VISIBLE) {
            leavePageClose();
        } else if (flChooseSkin.getVisibility() == View.VISIBLE) {
            flChooseSkin.setVisibility(View.GONE);
        } else if (rl_finish_book != null && rl_finish_book.getVisibility() == View.VISIBLE) {
            //点击返回按钮关闭完成词书页
            closeFinishBook();
        } else if (showExitDialog && !checkResultPageShow()) {
            // Timers stay paused while the dialog is open. "Keep practising" restarts them and, on
            // the question page, rebinds and shows the keyboard.
            pauseAllThings();
            CommonDialog commonDialog = new CommonDialog(getContext());
            commonDialog.setTopMessage("");
            commonDialog.onBackDismissEnable(false);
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
                    if (!isNotQuestionPage()) {
                        keyboardManagerAbc.bindToEditor(et_input_answer, abcKeyboard);
                        keyboardManagerAbc.showSoftKeyboard(et_input_answer);
                    }
                }
            });
            commonDialog.setNoOnclickListener("结束训练", new CommonDialog.LeftOnclickListener() {
                @Override
                public void onLeftClick() {
                    releaseSentenceMediaPlayer();
                    // Leaving from the answer page rolls the sense back to its backup, so the
                    // shown but unsaved judgement is not synced.
                    if (isNotQuestionPage() && currentDailyData != null) {
                        currentDailyData.reset(backUpSenseData, todayErrorNum, todayRightNum);
                    }
                    overRecite(false);
                    // Later back presses go straight to resultBack.
                    showExitDialog = false;
                }
            });
            commonDialog.show();
        } else {
            resultBack();
        }
    }

    public void resultBack() {
        // Pops the top fragment when the back stack holds one; otherwise closes the activity.
        keyboardManagerAbc.hideSoftKeyboard();
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            pop();
        } else {
            finish();
        }
    }

    public void leavePageClose() {
        // Restores the status bar and asks the ready screen to close.
        clLeave.setVisibility(View.GONE);
        StatusBarUtil.setStatusBarColor(this, true);
        EventBus.getDefault().post(new PopReadyTowords());
    }

    public void continueStudy() {
        // Passes the task's study type, task type and timeLimit to the ready screen before this
        // screen goes away.
        EventBus.getDefault().post(new PopReadyTowords(curTaskInfo.getStudyType(), curTaskInfo.getTaskType(), timeLimit));
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            pop();
        } else {
            finish();
        }
    }

    public void writeExp() {
        // The keyboard is disabled so it cannot open over the fragment.
        loadRootFragment(R.id.fl_container, FragmentWriteExperience.newInstance(null));
        keyboardManagerAbc.setShowable(false);
    }

    /**
     * 暂时不会
     */
    public void continueAfterSelect() {
        dontKnow();
    }

    /**
     * 不会点击事件
     */
    public void dontKnow() {
        // One button with two roles. On the question page a non-empty box is judged and an empty
        // one counts as wrong, and either way the answer page opens. On the answer page it moves
        // on through continueRecite.
        if (rl_answer_area.getVisibility() == View.GONE) {
            if (tv_middle_tips.getText().toString().equals(getString(R.string.spell_complete_sure))) {
                // Both sides lose spaces and case. For the word "ice-cream", word is "icecream",
                // and a typed "Ice cream" becomes "Icecream", which matches.
                if (word.equalsIgnoreCase(spellText.replaceAll(" ", ""))) {
                    setViewWhenSpellRight();
                    if (isNewQuestion) {
                        currentDailyData.answerRight();
                    }
                } else {
                    setViewWhenSpellWrong();
                    if (isNewQuestion) {
                        currentDailyData.answerWrong();
                    }
                }
                et_input_answer.clearFocus();
                // Stops the countdown so its onFinish cannot judge the same answer a second time.
                if (null != questionTimer) {
                    questionTimer.cancel();
                }
            } else {
                // An empty box is recorded as wrong only on the first attempt. The wrong colours
                // and sound are set directly here.
                if (isNewQuestion) {
                    currentDailyData.answerWrong();
                }
                spellRight = false;
                playSelectSound(false);
                rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
                rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
            }
            // false means a give-up shows the plain wrong tip, not the timeout tip.
            jumpToAnswerPage(false);
            keyboardManagerAbc.hideSoftKeyboard();
            releaseSentenceMediaPlayer();
        } else {
            // A correctly spelled sense is taken out of the memory area before moving on; a wrong
            // one stays.
            if (spellRight) {
                //从记忆区移除当前单词
                studyProgressDataManager.deleteOneAfterUse(nowSenseId);
            }
            // Blocks the pending auto-play chain until the next jumpToAnswerPage clears the flag.
            skipPlaySentenceSound = true;
            releaseSentenceMediaPlayer();
            continueRecite();
        }
    }

    /**
     * 单词补充并继续背诵
     */
    public void continueRecite() {
        if (curTaskInfo == null) {
            return;
        }
        //拼写正确才会提交数据
        if (spellRight) {
            // Per-sense flags are reset so the next sense starts as a fresh first attempt.
            isAlreadyRegret = false;
            isFromBackToQuestion = false;
            isNewQuestion = true;
            et_input_answer.getText().clear();
            spellText = "";
            //记录使用时长，再save到数据库
            int focusUseTime = totalTime - preTaskTime;
            //保存数据
            studyProgressDataManager.saveUserAnswerResult(currentDailyData, focusUseTime);
            // The next sense is loaded before the completion checks, so when a book or task has
            // just finished, the panel or dialog appears over the already loaded question.
            initQuestion();
            //判断是否完成了该词书
            boolean finish = studyProgressDataManager.checkCurStudyBookFinishStatus();
            // A finished book takes priority over a finished task and stops studying.
            if (finish) {
                isStudying = false;
                finishBook();
                return;
            }
            boolean isFinish = studyProgressDataManager.checkCurTaskFinish();
            if (isFinish) {
                isStudying = false;
                // If another task remains, the single-task dialog offers to continue with it; if
                // none remains, the all-tasks dialog opens instead.
                UserTaskInfo nextTaskInfo = studyProgressDataManager.getNextTaskInfo();
                if (nextTaskInfo != null) {
                    String taskName = curTaskInfo.getTaskName();
                    showTaskDialog(getResources().getString(R.string.you_has_completed_task), taskName, 1);
                } else {
                    //超额学习10词及以上时显示“已超额学习N词”，否则显示“拼写训练·新学和复习任务已完成”
                    int overCount = (curTaskInfo.getFinishTaskSenseNum() - curTaskInfo.getTaskSenseNum()) / 10;
                    // For example, 35 finished of a 20-sense task gives 15 / 10 = 1, so the title
                    // reports 15 extra words; 28 finished gives 8 / 10 = 0 and the default title.
                    String message = overCount >= 1 ?
                            "已超额学习" + (curTaskInfo.getFinishTaskSenseNum() - curTaskInfo.getTaskSenseNum()) + "词" :
                            "拼写训练·新学和复习任务已完成";
                    showTaskDialog(message, getTaskDialogContent(), 2);
                    // Marked so the exit dialog can tell that every task is complete.
                    completeAllTask = true;
                }
            }
        } else {
            // A wrong spelling repeats the same sense, and the retry is not recorded again.
            isNewQuestion = false;
            backToQuestion();
        }
    }

    /**
     * 后悔和满分
     */
    public void function() {
        // On the answer page this regrets the judgement; on the question page it gives a direct
        // full score.
        if (rl_answer_area.getVisibility() == View.VISIBLE) {
            if (isAlreadyRegret) {
                showToast("本词已反悔过，无法重复反悔");
                return;
            }
            skipPlaySentenceSound = true;
            releaseSentenceMediaPlayer();
            // Regretting a right answer restores the backup and records a wrong answer instead.
            // The mastery line is built from the backup, with score capped at 10 and errors plus
            // one: a backup score of 12 with 2 errors shows 10/10 and 3 errors.
            if (spellRight) {
                if (currentDailyData != null) {
                    currentDailyData.reset(backUpSenseData, todayErrorNum, todayRightNum);
                    isAlreadyRegret = true;
                    currentDailyData.answerWrong();
                    showToast("上次作答已记为答错");
                    tv_recite_grasp_degree.setText("掌握程度" + (backUpSenseData.getScore() <= 10 ? backUpSenseData.getScore() : 10)
                            + "/10分  答错" + (backUpSenseData.getErrorNum() + 1) + "次");
                    spellRight = false;
                    isNewQuestion = false;
                    backToQuestion();
                }
            } else {
                // Regretting a wrong answer restores the backup without recording anything and
                // returns to the question as a fresh first attempt, so the next answer is
                // recorded.
                if (currentDailyData != null) {
                    //回到了补充页
                    currentDailyData.reset(backUpSenseData, todayErrorNum, todayRightNum);

                }
                isAlreadyRegret = true;
                showToast("上次作答已作废");
                tv_recite_grasp_degree.setText("掌握程度" + (backUpSenseData.getScore() <= 10 ? backUpSenseData.getScore() : 10)
                        + "/10分  答错" + backUpSenseData.getErrorNum() + "次");
                spellRight = true;
                isNewQuestion = true;
                backToQuestion();
            }
        } else {
            // Allowed only when there were no errors today and the current state is right. This
            // matches how initQuestion dims the label.
            if (todayErrorNum <= 0 && spellRight) {
                if (currentDailyData != null) {
                    currentDailyData.perfectScore();
                }
                playSelectSound(true);
                if (currentSenseFullData != null) {
                    showToast(currentSenseFullData.getWord() + " 已满分，再不相见");
                }
                jumpToAnswerPage(false);
                keyboardManagerAbc.hideSoftKeyboard();
            } else {
                showToast("今日已答错过，无法直接满分");
            }
        }
    }

    /**
     * 关闭结束词书页
     */
    public void closeFinishBook() {
        rl_finish_book.setVisibility(View.GONE);
    }

    /**
     * 题目
     */
    public void clickQuestion() {
        playSound(true);
    }

    /**
     * 释义
     */
    public void onTvTopTranClicked() {
        // Toggles the translation on the question page, saves the choice and replays the word.
        if (showDefInQuestionPage) {
            showToast(R.string.tip_spell_def_close);
            tvTran.setText(R.string.text_chinese_def_hide_spell);
        } else {
            showToast(R.string.tip_spell_def_open);
            tvTran.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran());
        }
        //重新设置
        showDefInQuestionPage = !showDefInQuestionPage;
        configInfo.setShowSpellTypeDef(showDefInQuestionPage);
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        //朗读单词
        clickQuestion();
    }

    public void onTvTranClicked() {
        // The setting is flipped and saved first, and the text then follows the new value. ASCII
        // semicolons become full-width ones.
        configInfo.setShowChineseDef(!configInfo.isShowChineseDef());
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        if (configInfo.isShowChineseDef()) {
            tv_tran_with_posp.setText(currentSenseFullData.getShortPosp() +
                    currentSenseFullData.getTran().trim().replaceAll(";", "；"));
            showToast(R.string.tip_switch_tran_off);
        } else {
            tv_tran_with_posp.setText(R.string.text_chinese_def_hide);
            showToast(R.string.tip_switch_tran_on);
        }
    }

    public void onTvExamTranClicked() {
        // Same flip-save-show order for the example's translation.
        configInfo.setShowChineseSentence(!configInfo.isShowChineseSentence());
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        if (configInfo.isShowChineseSentence()) {
            tv_example_tran.setText(currentSenseFullData.getExampleTran().trim().replace("\n", ""));
            showToast(R.string.tip_switch_tran_off);
        } else {
            tv_example_tran.setText(R.string.text_chinese_def_hide);
            showToast(R.string.tip_switch_tran_on);
        }
    }

    public void clickMask() {
        // Closes the mask and clears the lookup flag so sentence playback is allowed again.
        affixOrSenseViewShow = false;
        StatusBarUtil.setStatusBarWithSkin(this);
        if (rl_mask != null && rl_mask.getVisibility() == View.VISIBLE) {
            rl_mask.setVisibility(View.GONE);
        }
    }

    /**
     * 查看全部可能
     */
    public void allSense() {
        if (null != currentSenseFullData) {
            showAllSense(currentSenseFullData.getWord());
            releaseSentenceMediaPlayer();
        }
    }

    private void initQuestion() {
        //刷新后会调用
        if (alreadyFinish) {
            return;
        }
        ivSkin.setVisibility(View.VISIBLE);
        // Shows the second space-separated token of the progress tip. A tip with fewer than two
        // tokens leaves the label unchanged.
        String curTaskFinishProgress = studyProgressDataManager.getCurTaskFinishProgressTip();
        if (StringUtils.isNotBlank(curTaskFinishProgress)) {
            String[] split = curTaskFinishProgress.split(" ");
            if (split.length >= 2) {
                tv_task_progress.setText(split[1]);
            }
        }
        if (!isFromBackToQuestion) {
            //从答案页返回题目时沿用当前单词，否则取下一个单词
            currentDailyData = studyProgressDataManager.getOneSense4Study();
            // Any missing piece returns early, leaving the previous screen as it was.
            if (currentDailyData == null) {
                return;
            }
            //获取单词释义
            currentSenseFullData = currentDailyData.getSenseFullData();
            if (currentSenseFullData == null) {
                return;
            }
            originSenseData = currentDailyData.getFinalSenseData();
            if (originSenseData == null) {
                return;
            }
            // The backup is taken before any answer changes the daily data.
            backUpSenseData = originSenseData.clone();
            if (backUpSenseData == null) {
                return;
            }
            todayRightNum = currentDailyData.getTodayRightNum();
            todayErrorNum = currentDailyData.getTodayErrorNum();
            // Hyphens and spaces are removed so the comparison ignores them on the word side as
            // well.
            word = currentSenseFullData.getWord().replaceAll("-", "")
                    .replaceAll(" ", "");
        }
        et_input_answer.requestFocus();
        et_input_answer.getText().clear();
        if (et_input_answer != null) {
            et_input_answer.setVisibility(View.VISIBLE);
        }
        ll_word.setVisibility(View.VISIBLE);
        rlAffix.setVisibility(View.GONE);
        tvAffixTip.setVisibility(View.GONE);
        // Starts the question countdown from full length and cancels the answer one.
        setQuestionTimer();

        // After the answer countdown expired and stopped the clock, the next question restarts it
        // and restores its colour. timerRunCount prevents a second post.
        if (continueAfterPause) {
            if (timerRunCount == 0) {
                iv_back.postDelayed(timeRunnable, 1000);
                tv_timer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
                continueAfterPause = false;
                timerRunCount = 1;
            }
        }
        if (rl_answer_area != null) {
            rl_answer_area.setVisibility(View.GONE);
        }
        if (showFullscoreBtn) {
            rl_function.setVisibility(View.VISIBLE);
        } else {
            rl_function.setVisibility(View.GONE);
        }
        playSound(false);
        rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        tv_function_name.setText(R.string.direct_full_score);
        // The full-score label looks active only when function() would accept it.
        tv_function_name.setTextColor(todayErrorNum <= 0 && spellRight ?
                SkinCompatResources.getInstance().getColor(R.color.white) :
                SkinCompatResources.getInstance().getColor(R.color.recite_perfect_invalid));
        if (currentSenseFullData != null) {
            tvTran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
            tvTran.setTextSize(15);
            tvTran.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (showDefInQuestionPage) {
                tvTran.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran());
            } else {
                tvTran.setText(R.string.text_chinese_def_hide_spell);
            }
        }
        tv_middle_tips.setText(R.string.not_sure);
        tv_soundmark.setVisibility(View.GONE);
        ll_my_spell.setVisibility(View.GONE);
        int score = originSenseData.getScore();
        int errorNum = originSenseData.getErrorNum();
        // The score is shown capped at 10, so a stored 13 reads "10/10".
        tv_recite_grasp_degree.setText("掌握程度" + (score > 10 ? 10 : score) + "/10分" + "  答错" + errorNum + "次");
        // A sense is brand new when both score and errors are 0, in training below 10, and under
        // review at 10 or more.
        if (score == 0 && errorNum == 0) {
            tv_sense_study_tip.setText("全新单词开始学");
        } else if (score < 10) {
            tv_sense_study_tip.setText("记忆模型训练中");
        } else if (score >= 10) {
            tv_sense_study_tip.setText("遗忘曲线复习中");
        }
        // Cleared so the auto-play chain can run once on the coming answer page.
        playedDefineSentence = false;
        playedExampleSentence = false;
        /**
         * 改变模板布局
         */
        questionLayoutParams.bottomMargin = ScreenUtil.dp2px(getContext(), 56);
        // Question-page margins are 56 dp under the word block, 298 dp under the question and 0
        // above the score row. jumpToAnswerPage swaps these to 0, 324 and 50.
        rlp.bottomMargin = ScreenUtil.dp2px(getContext(), 298);
        llp.bottomMargin = ScreenUtil.dp2px(getContext(), 0);
        rl_sense_score.setLayoutParams(llp);
        ll_question.setLayoutParams(rlp);
        ll_word.setLayoutParams(questionLayoutParams);
    }

    public void backToQuestion() {
        // Retry path: hides the answer area and resets the labels, and the flag set below makes
        // initQuestion keep the same sense.
        if (rl_answer_area != null && rl_answer_area.getVisibility() == View.VISIBLE) {
            rl_answer_area.setVisibility(View.GONE);
        }
        tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
        tv_middle_tips.setText(R.string.not_sure);
        tv_function_name.setText(R.string.direct_full_score);
        isFromBackToQuestion = true;
        initQuestion();
    }

    private void jumpToAnswerPage(boolean beTimeOut) {
        // beTimeOut only changes the tip text on the wrong branch.
        ivSkin.setVisibility(View.VISIBLE);
        // The divider state is reloaded from config on every answer page, undoing earlier taps.
        openAffixDivider = configInfo.isOpenAffixDivider();
        openDivider = configInfo.isOpenWordDivider();
        sv.scrollTo(0, 0);
        // Re-enables the sentence playback blocked by dontKnow or function.
        skipPlaySentenceSound = false;
        //无数据时
        if (null == currentSenseFullData) {
            return;
        }
        ll_word.setVisibility(View.GONE);
        rlAffix.setVisibility(View.VISIBLE);
        // Must be set before getAffixFromLocal and the audio calls, which read it.
        nowSenseId = currentSenseFullData.getSenseId();
        exampleToRead = currentSenseFullData.getExampleEx();
        defToRead = currentSenseFullData.getDef();
        getAffixFromLocal();
        if (spellRight) {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_right_text));
            tv_middle_tips.setText(R.string.right_recite_continue_spell);
            tv_function_name.setTextColor(isAlreadyRegret ? SkinCompatResources.getInstance().getColor(R.color.recite_perfect_invalid) :
                    getResources().getColor(R.color.white));
            tv_function_name.setText(R.string.regret_right_spell);
            tv_sense_study_tip.setText("答对 请快速巩固");
        } else {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));
            tv_function_name.setTextColor(isAlreadyRegret ? SkinCompatResources.getInstance().getColor(R.color.recite_regret_invalid) :
                    getResources().getColor(R.color.white));
            tv_function_name.setText(R.string.regret_wrong_spell);
            tv_middle_tips.setText(R.string.wrong_recite_continue_spell);
            if (beTimeOut) {
                tv_sense_study_tip.setText("超时 请快速巩固");
            } else {
                tv_sense_study_tip.setText("答错 请快速巩固");
            }
        }
        tvQuestion.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ll_my_spell.setVisibility(View.VISIBLE);
        tv_my_spell.setText(spellText);
        if (TextUtils.isEmpty(exampleToRead)) {
            rl_example.setVisibility(View.GONE);
        } else {
            rl_example.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(defToRead)) {
            rl_answer_eng_tran.setVisibility(View.GONE);
        } else {
            rl_answer_eng_tran.setVisibility(View.VISIBLE);
        }
        if (showRegretBtn) {
            rl_function.setVisibility(View.VISIBLE);
        } else {
            rl_function.setVisibility(View.GONE);
        }
        setAnswerTimer();
        setTvQuestionInSentencePage();
        // Words longer than 18 characters shrink to 30sp.
        if (currentSenseFullData.getWord().length() > 18) {
            tvQuestion.setTextSize(30);
        } else {
            tvQuestion.setTextSize(34);
        }
        et_input_answer.setVisibility(View.GONE);
        rl_answer_area.setVisibility(View.VISIBLE);
        // The collected state comes from the in-memory id list, not from storage.
        isCollect = favouriteIds.contains(originSenseData.getSenseId());
        setCollectWordView(isCollect);
        tv_soundmark.setVisibility(View.VISIBLE);
        String soundMark = currentSenseFullData.getPhoneticBySoundType();
        if (configInfo.isShowPhon()) {
            if (StringUtils.isNotBlank(soundMark)) {
                tv_soundmark.setTypeface(soundMarkTypeface);
                tv_soundmark.setText("[" + soundMark + "]");
            } else {
                tv_soundmark.setText("");
            }
        } else {
            tv_soundmark.setText(R.string.text_phon_hide);
        }

        CommonUtil.setBoldWordIncludeOther(
                currentSenseFullData.getExampleEx().trim().replace("\n", ""), tv_answer_example, currentSenseFullData.getWord(),
                spellRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text),
                null);
        CommonUtil.setBoldWordIncludeOther(
                StringUtils.isNotBlank(currentSenseFullData.getPosp()) ? (currentSenseFullData.getPosp() + "." + currentSenseFullData.getDef().trim().replaceAll("\n", "")) :
                        currentSenseFullData.getDef().trim().replaceAll("\n", ""), tv_answer_eng_tran,
                currentSenseFullData.getWord(),
                spellRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), "");

        if (configInfo.isShowChineseDef()) {
            tv_tran_with_posp.setText(currentSenseFullData.getShortPosp() +
                    currentSenseFullData.getTran().trim().replaceAll(";", "；"));
        } else {
            tv_tran_with_posp.setText(R.string.text_chinese_def_hide);
        }

        if (configInfo.isShowChineseSentence()) {
            tv_example_tran.setText(currentSenseFullData.getExampleTran().trim().replace("\n", ""));
        } else {
            tv_example_tran.setText(R.string.text_chinese_def_hide);
        }
        tv_answer_eng_tran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        tv_answer_eng_tran.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tv_answer_eng_tran.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        tv_answer_example.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        tv_answer_example.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tv_answer_example.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        tv_recite_grasp_degree.setText("掌握程度" + (originSenseData.getScore() <= 10 ? originSenseData.getScore() : 10)
                + "/10分  答错" + originSenseData.getErrorNum() + "次");
        tv_answer_eng_tran.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String selectText) {
                showAllSense(selectText);
                releaseSentenceMediaPlayer();
            }
        });
        tv_answer_example.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String selectText) {
                showAllSense(selectText);
                releaseSentenceMediaPlayer();
            }
        });
        // Plays the word, or goes straight to the sentences depending on config, and then chains
        // the sentences.
        playSound(false);
        /**
         * 改变整个模板的布局
         */
        questionLayoutParams.bottomMargin = ScreenUtil.dp2px(getContext(), 0);
        // Answer-page margins, mirroring the question-page values set in initQuestion.
        rlp.bottomMargin = ScreenUtil.dp2px(getContext(), 324);
        llp.bottomMargin = ScreenUtil.dp2px(getContext(), 50);
        ll_question.setLayoutParams(rlp);
        rl_sense_score.setLayoutParams(llp);
        ll_word.setLayoutParams(questionLayoutParams);
        // Shows how many senses the word has in the Collins data.
        sense_count.setText(String.format("共%d条释义 >", SCollinsBasicDataManager.getInstance().getSenseCountByWord(currentSenseFullData.getWord())));
    }

    private void getAffixFromLocal() {
        // Three outcomes. With the option on and word-link status, the sense's affixes or an empty
        // view appear. With the option on but no status, trial affixes appear, or an empty view
        // that shows the open prompt when hasTrialAffix() is false. With the option off, an empty
        // view without tip appears.
        if (configInfo.isShowAffix()) {
            //已开通词根词缀
            if (userInfo.isWordLinkStatus()) {
                affixDetailInfo = studyProgressDataManager.getAffixBySenseId(nowSenseId);
                if (affixDetailInfo != null) {
                    setAffixView();
                } else {
                    //已开通词根词缀且单词无词根词缀显示空
                    setEmptyAffixView(true, false);
                }
            } else {
                affixDetailInfo = studyProgressDataManager.getTrialAffixBySenseId(nowSenseId);
                if (affixDetailInfo != null) {
                    setAffixView();
                } else {
                    if (studyProgressDataManager.hasTrialAffix()) {
                        //使用过词根词缀，但单词无词根词缀
                        setEmptyAffixView(true, false);
                    } else {
                        //未使用过词根词缀
                        setEmptyAffixView(true, true);
                    }
                }
            }
        } else {
            //未开启词根词缀
            setEmptyAffixView(false, false);
        }
    }

    private void setAffixView() {
        //显示词根词缀
        final List<AffixInfo> data = new ArrayList<>();
        // Rows whose data and translation are both blank are dropped.
        for (AffixInfo affixInfo : affixDetailInfo.getAffixInfo()) {
            if (StringUtils.isBlank(affixInfo.getData())
                    && StringUtils.isBlank(affixInfo.getTran())) {
                continue;
            }
            data.add(affixInfo);
        }

        //记忆方法如果存在则添加在词根词缀末尾
        String think = affixDetailInfo.getAssociate();
        // A non-blank memory hint is added last as a MEMORY row.
        if (StringUtils.isNotBlank(think)) {
            AffixInfo affixInfo = new AffixInfo();
            affixInfo.setType(AffixTypeEnum.MEMORY.getCode());
            affixInfo.setTran(think);
            data.add(affixInfo);
        }

        // The adapter is reused and only its data replaced.
        if (adapter == null) {
            adapter = new AffixAdapter(data);
        } else {
            adapter.setData(data);
        }
        lvAffix.setAdapter(adapter);
        // Position data.size() is the footer row directly after the data rows, so the list scrolls
        // to the word.
        lvAffix.setSelection(data.size());

        lvAffix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are refused offline, dropped within 800 ms of the last tap, and ignored on
                // MEMORY rows.
                if (NetworkUtil.isNoSignal()) {
                    showToast(R.string.no_signal);
                    return;
                }
                if (CommonUtil.fastClick(800)) {
                    return;
                }
                AffixInfo clickAffixInfo = data.get(position);
                if (AffixTypeEnum.MEMORY.getCode().equalsIgnoreCase(clickAffixInfo.getType())) {
                    return;
                }
                releaseSentenceMediaPlayer();
                // Opens SearchWordActivity for the tapped affix. affixOrSenseViewShow stays true
                // until onActivityResult clears it.
                Intent intent = new Intent(SpellPractiseActivity.this, SearchWordActivity.class);
                intent.putExtra("FROM", 2);
                intent.putExtra("AFFIX_ID", clickAffixInfo.getId());
                intent.putExtra("CLICK_INDEX", position);
                intent.putExtra("SENSE_ID", nowSenseId);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.fade_in, 0);
                affixOrSenseViewShow = true;
            }
        });
    }

    public void onQuestionClicked() {
        // Only on the answer page does a tap change how the word is drawn; the word is replayed
        // either way.
        if (isNotQuestionPage()) {
            //题目上下滑
            if (showAffix && null != affixDetailInfo) {
                //有词根词缀
                if (openAffixDivider) {
                    // With affixes the taps cycle through three states: affix split, then Collins
                    // split, then plain, then affix split again.
                    openAffixDivider = false;
                    openDivider = true;
                } else if (openDivider) {
                    openDivider = false;
                } else {
                    openAffixDivider = true;
                }
            } else if (null != currentSenseFullData.getCollinsWord()) {
                // Without affixes but with a Collins word, the split simply toggles.
                openDivider = !openDivider;
            } else {
                openDivider = false;
                openAffixDivider = false;
            }
            setTvQuestionInSentencePage();
        }
        clickQuestion();
    }

    final void setTvQuestionInSentencePage() {
        // The affix split uses "-" on affixWord and the Collins split uses "|" on collinsWord. A
        // blank source falls back to the plain word.
        if (showAffix && null != affixDetailInfo) {
            if (openAffixDivider && StringUtils.isNotBlank(affixDetailInfo.getAffixWord())) {
                CommonUtil.setCollinsDividerColor("-", affixDetailInfo.getAffixWord(), tvQuestion, SkinCompatResources.getInstance().getColor(R.color.recite_divider_line));
            } else if (openDivider) {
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
            // A null Collins word always gives the plain word, whatever openDivider holds.
            if (null != currentSenseFullData.getCollinsWord()) {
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


    private void hideTipsBoard() {
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
        }
    }

    private void showTipsBoard(String content) {
        tvQuestion.removeCallbacks(new Runnable() {
            @Override
            public void run() {
                hideTipsBoard();
            }
        });
        // Skipped once the activity is destroyed. The popup appears at the top of rootView and is
        // dismissed 3 seconds later.
        if (!isDestroyed()) {
            tipsPopupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
            tv_tips_content.setText(content);
            tvQuestion.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //3s后自动关闭
                    hideTipsBoard();
                }
            }, 3000);
        }
    }

    public void showSharePlatform() {
        // The navigation bar is shown and the share callbacks are set before the share row
        // appears.
        CommonUtil.showNavigation(this);
        setShareListener();
        if (rv_share != null) {
            rv_share.post(() -> {
                keyboardManagerAbc.setShowable(false);
                // Captured inside the post so rl_info is laid out. onDestroy recycles this bitmap.
                shareBitmap = BitmapUtil.convertViewToBitmap(rl_info);
                rv_share.setVisibility(View.VISIBLE);
                ShareManager.getInstance().showReciteSharePlatform(rv_share, SpellPractiseActivity.this, shareBitmap);
                UMImage image = new UMImage(getContext(), shareBitmap);
                image.isLoadImgByCompress = false;
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                ShareManager.getInstance().setMediaContent(image);
            });
        }
    }

    public void playEngDefine() {
        playDefine(false);
    }

    private void playDefine(boolean auto) {
        // Playback is refused after a skip, while paused, while a lookup screen is open, and once
        // the result page is shown.
        if (skipPlaySentenceSound || pause || affixOrSenseViewShow || checkResultPageShow()) {
            return;
        }
        try {
            // Any earlier definition player is stopped and released before a new one is made.
            if (tranMediaPlayer != null) {
                if (tranMediaPlayer.isPlaying()) {
                    tranMediaPlayer.stop();
                }
                tranMediaPlayer.release();
                tranMediaPlayer = null;
            }
            tranMediaPlayer = new MediaPlayer();
            // The data source may be set later, on a pool thread after a download, in which case
            // onPrepared fires later too.
            playSentenceAudio(tranMediaPlayer, false, auto);
            if (tranHornGif != null) {
                tranHornGif.setVisibility(View.VISIBLE);
                tranHornGif.setGifResource(color == 0 ?
                        R.drawable.loading_voice : R.drawable.loading_gif_black_skin);
            }
            iv_tran.setVisibility(View.GONE);
            iv_horn_tran.setVisibility(View.GONE);
            examHornGif.setVisibility(View.GONE);
            iv_horn_example.setVisibility(View.GONE);
            iv_example.setVisibility(View.VISIBLE);
            // Once prepared, the player starts at the configured speed, the example player is
            // released so only one sentence is heard, the loading gif becomes the animated horn,
            // and the definition is marked played and playing.
            tranMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (tranMediaPlayer != null) {
                        tranMediaPlayer.start();
                        // PlaybackParams needs API 23, and the call is skipped at normal speed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioSpeed != 1.0f) {
                            tranMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                        }
                    }
                    if (exampleMediaPlayer != null) {
                        exampleMediaPlayer.release();
                        exampleMediaPlayer = null;
                    }
                    //先停止播放例句动画
                    examAnimationDrawable.stop();
                    examAnimationDrawable.selectDrawable(0);
                    //停止loading
                    tranHornGif.setVisibility(View.GONE);
                    examHornGif.setVisibility(View.GONE);
                    iv_horn_tran.setVisibility(View.VISIBLE);
                    iv_tran.setVisibility(View.GONE);
                    iv_horn_example.setVisibility(View.GONE);
                    iv_example.setVisibility(View.VISIBLE);
                    tranAnimationDrawable.start();
                    playedDefineSentence = true;
                    playingDefineSentence = true;
                }
            });
            // On completion the horn resets. After 300 ms the example plays automatically if
            // enabled, not yet played for this question, and the answer page is still visible.
            tranMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tranHornGif.setVisibility(View.GONE);
                    iv_horn_tran.setVisibility(View.GONE);
                    iv_tran.setVisibility(View.VISIBLE);
                    tranAnimationDrawable.stop();
                    tranAnimationDrawable.selectDrawable(0);
                    playingDefineSentence = false;
                    iv_tran.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The visibility check runs at the time of the delayed call, so
                            // leaving the answer page within 300 ms cancels the chain.
                            boolean isOnAnswerPage = rl_answer_area != null && rl_answer_area.getVisibility() == View.VISIBLE;
                            if (autoPlayExampleSentence && !playedExampleSentence && isOnAnswerPage) {
                                playExample(true);
                            }
                        }
                    }, 300);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playAnswerExample() {
        playExample(false);
    }

    private void playExample(boolean auto) {
        // Mirror of playDefine with the roles of the two sentences swapped.
        if (skipPlaySentenceSound || pause || affixOrSenseViewShow || checkResultPageShow()) {
            return;
        }
        try {
            if (exampleMediaPlayer != null) {
                if (exampleMediaPlayer.isPlaying()) {
                    exampleMediaPlayer.stop();
                }
                exampleMediaPlayer.release();
                exampleMediaPlayer = null;
            }
            exampleMediaPlayer = new MediaPlayer();
            // Unlike playDefine, the example's loading gif is shown unconditionally.
            playSentenceAudio(exampleMediaPlayer, true, auto);
            //清除定义动画
            tranHornGif.setVisibility(View.GONE);
            iv_horn_tran.setVisibility(View.GONE);
            iv_tran.setVisibility(View.VISIBLE);
            examHornGif.setVisibility(View.VISIBLE);
            examHornGif.setGifResource(color == 0 ?
                    R.drawable.loading_voice : R.drawable.loading_gif_black_skin);
            iv_horn_example.setVisibility(View.GONE);
            iv_example.setVisibility(View.GONE);
            exampleMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (exampleMediaPlayer != null) {
                        exampleMediaPlayer.start();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioSpeed != 1.0f) {
                            exampleMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                        }
                    }
                    if (tranMediaPlayer != null) {
                        tranMediaPlayer.release();
                        tranMediaPlayer = null;
                    }
                    //先停止播放定义动画
                    tranAnimationDrawable.stop();
                    tranAnimationDrawable.selectDrawable(0);
                    //停止loading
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
                public void onCompletion(MediaPlayer mp) {
                    examHornGif.setVisibility(View.GONE);
                    iv_horn_example.setVisibility(View.GONE);
                    iv_example.setVisibility(View.VISIBLE);
                    // The animation is stopped and rewound only if it is running.
                    if (examAnimationDrawable.isRunning()) {
                        examAnimationDrawable.stop();
                        examAnimationDrawable.selectDrawable(0);
                    }
                    playingExampleSentence = false;
                    iv_example.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean isOnAnswerPage = rl_answer_area != null && rl_answer_area.getVisibility() == View.VISIBLE;
                            if (autoPlayTranSentence && !playedDefineSentence && isOnAnswerPage) {
                                playDefine(true);
                            }
                        }
                    }, 300);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playSentenceAudio(MediaPlayer mediaPlayer, boolean example, boolean auto) throws Exception {
        File audioFile;
        // Example audio is looked up with index 1, definition audio by sense id alone.
        if (example) {
            audioFile = SAudioFileManager.getInstance().getLocalExAudioFile(nowSenseId, 1);
        } else {
            audioFile = SAudioFileManager.getInstance().getLocalDefAudioFile(nowSenseId);
        }

        // A local file is prepared asynchronously; the caller's onPrepared listener then starts
        // it.
        if (audioFile != null && audioFile.exists()) {
            //播放音频文件
            mediaPlayer.setDataSource(audioFile.getPath());
            mediaPlayer.prepareAsync();
        } else {
            // With no file and no signal, a manual request shows a toast while an automatic one
            // stays silent.
            if (NetworkUtil.isNoSignal() && !auto) {
                showToast("整句发音需在线合成，请联网后再试");
                return;
            } else if (NetworkUtil.isNoSignal()) {
                return;
            }
            // The download runs on the shared pool. On success this method is called again there,
            // now finds the file and prepares it, and failures of that retry are logged.
            SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
                if (example) {
                    if (SAudioFileManager.getInstance().downloadExAudioFile(nowSenseId, 1)) {
                        try {
                            playSentenceAudio(mediaPlayer, example, auto);
                        } catch (Exception e) {
                            TopLog.e("播放例句失败：" + e.getMessage());
                        }
                    }
                } else {
                    if (SAudioFileManager.getInstance().downloadDefAudioFile(nowSenseId)) {
                        try {
                            playSentenceAudio(mediaPlayer, example, auto);
                        } catch (Exception e) {
                            TopLog.e("播放例句失败：" + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * 计时器
     */
    private void setQuestionTimer() {
        // The length is nowCountDown * 1000 + 800 ms, fixed when the timer is created. With
        // nowCountDown 15 that is 15800 ms, so the first tick reads 15800 / 1000 = 15 and later
        // ticks count down by one.
        if (questionTimer == null) {
            questionTimer = new CountDownTimer(nowCountDown * 1000 + 800, 1000L) {
                //倒计时
                @Override
                public void onTick(long l) {
                    tvCountdown.setText(String.valueOf(l / 1000));
                    // When a tick shows 1, a post one second later writes 0, so the label reaches
                    // zero near onFinish.
                    if (l / 1000 == 1) {
                        tvCountdown.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvCountdown.setText(String.valueOf(0));
                            }
                        }, 1000);
                    }
                }

                //超时回调
                @Override
                public void onFinish() {
                    if (destroy) {
                        return;
                    }
                    // On timeout, whatever is in the box is judged as a submission. A right
                    // spelling opens the answer page without the timeout tip, and a wrong or empty
                    // one with it.
                    if (word.equalsIgnoreCase(spellText.replaceAll(" ", ""))) {
                        if (isNewQuestion && currentDailyData != null) {
                            currentDailyData.answerRight();
                        }
                        setViewWhenSpellRight();
                        jumpToAnswerPage(false);
                    } else {
                        if (isNewQuestion && currentDailyData != null) {
                            currentDailyData.answerWrong();
                        }
                        setViewWhenSpellWrong();
                        jumpToAnswerPage(true);
                    }
                }
            };
        } else {
            // An existing timer is cancelled and started again from its full length.
            questionTimer.cancel();
        }
        questionTimer.start();
        // Only one page countdown runs at a time.
        if (null != answerTimer) {
            answerTimer.cancel();
        }
    }

    private void setAnswerTimer() {
        if (answerTimer == null) {
            // The answer page gets 10 more seconds: with nowCountDown 15 that is 25800 ms, shown
            // as 25 down to 0.
            answerTimer = new CountDownTimer((nowCountDown + 10) * 1000 + 800, 1000L) {
                @Override
                public void onTick(long l) {
                    tv_timer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
                    tvCountdown.setText(String.valueOf(l / 1000));
                    if (l / 1000 == 1) {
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
                    //释放答对答错声音资源
                    releaseTipMediaPlayer();
                    // Expiry of the answer page stops the focus clock and paints it red. The drill
                    // stays on the answer page, and the clock restarts only with the next
                    // question.
                    iv_back.removeCallbacks(timeRunnable);
                    timerRunCount = 0;
                    tv_timer.setTextColor(getResources().getColor(R.color.col_f85a44));
                    continueAfterPause = true;
                    if (null != answerTimer) {
                        answerTimer.cancel();
                    }
                }
            };
        } else {
            answerTimer.cancel();
        }
        answerTimer.start();
        if (null != questionTimer) {
            questionTimer.cancel();
        }
    }

    /**
     * 结束背诵
     */
    private void overRecite(boolean realGoBack) {
        // Without a task nothing is synced or shown.
        if (curTaskInfo == null) {
            return;
        }
        releaseTipMediaPlayer();
        // Once the focus result is showing, a repeat call only releases the tip sound, so ending
        // twice cannot sync twice.
        if (null != rl_focus_result && rl_focus_result.getVisibility() == View.VISIBLE) {
            return;
        }
        hideTipsBoard();
        if (null != tv_timer) {
            tv_timer.setVisibility(View.GONE);
        }
        //结束时同步数据到服务器
        int focusUseTime = totalTime - preTaskTime;
        // Syncs the time since the task began, tagged "type_4".
        studyProgressDataManager.syncUserAnswerResultToDbAndServer(focusUseTime, "type_4");
        // Adds this task's progress since startRecite to the session total.
        focusSenseNum = focusSenseNum + (curTaskInfo.getFinishTaskSenseNum() - lastFinishNum);
        // true closes the activity without showing the result panel.
        if (realGoBack) {
            finishAllThing(true);
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.col_252950);
            if (null != tv_focus_count) {
                tv_focus_count.setText(String.valueOf(focusSenseNum));
            }
            String resultTime = CommonUtil.convertToTimer(totalTime);
            tv_focus_time.setText(resultTime);
            if (null != rl_result) {
                rl_result.setVisibility(View.VISIBLE);
            }
            if (null != rl_focus_result) {
                rl_focus_result.setVisibility(View.VISIBLE);
                showSharePlatform();
                tv_current_time.setText(GDateUtil.getDateStrWithZhUnitNoSecond(new Date()));
            }
            finishAllThing(false);
            // The stamp animates in only when the focus target was reached; otherwise it stays
            // invisible.
            if (studyOverTimeLimit) {
                showAnimAndPlaysound();
            } else {
                stamp_focus_complete.setAlpha(0);
            }
        }
    }

    public void playSound(boolean click) {
		/*是否在答案区域*/
        releaseSentenceMediaPlayer();
        // On the answer page with automatic word playback off, an automatic call skips the word
        // and goes straight to the sentences. On the question page, or on a tap, the word is
        // always played.
        boolean isOnChartletPage = rl_answer_area != null && rl_answer_area.getVisibility() == View.VISIBLE;
        if (!autoPlayWord && isOnChartletPage && !click) {
            playSentenceAfterWord();
        } else if (currentSenseFullData != null) {
            // This local word shadows the normalised field, so playback uses the word as stored,
            // hyphens and spaces included.
            String word = currentSenseFullData.getWord();
            // Sentences follow on both success and failure. The pronunciation icon animates while
            // the word is loading or playing.
            SAudioFileManager.getInstance().playWord(word, click, new PlayWorldCallback() {
                @Override
                public void success() {
                    playSentenceAfterWord();
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                }

                @Override
                public void failed() {
                    playSentenceAfterWord();
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                }

                @Override
                public void loading() {
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
                    AnimationDrawable background = (AnimationDrawable) iv_pronunciation.getBackground();
                    if (background != null) {
                        background.start();
                    }
                }

                @Override
                public void play() {
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
                    AnimationDrawable background = (AnimationDrawable) iv_pronunciation.getBackground();
                    if (background != null) {
                        background.start();
                    }
                }
            });
        }
    }

    private void playSentenceAfterWord() {
        // The page check is taken now and used 300 ms later. The definition is preferred, and the
        // example is only chosen when the definition is off or already played.
        boolean isOnChartletPage = rl_answer_area != null && rl_answer_area.getVisibility() == View.VISIBLE;
        tv_answer_eng_tran.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoPlayTranSentence && !playedDefineSentence && isOnChartletPage && !playingExampleSentence) {
                    playDefine(true);
                } else if (autoPlayExampleSentence && !playedExampleSentence && isOnChartletPage && !playingDefineSentence) {
                    playExample(true);
                }
            }
        }, 300);
    }


    private void showAnimAndPlaysound() {
        //处理印章动画
        stamp_focus_complete.setAlpha(0);
        // The stamp fades from 0 to 1 while shrinking from 1.5 to 1 over 200 ms after a 200 ms
        // delay. The seal sound plays when it ends.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 1f);
        ObjectAnimator obj = ObjectAnimator.ofPropertyValuesHolder(stamp_focus_complete, alpha, scaleX, scaleY);
        obj.setStartDelay(200);
        obj.setDuration(200).start();
        obj.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playSealSound();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    public void playSealSound() {
        releaseTipMediaPlayer();
        try {
            // The seal sound uses the same player field as the answer tip sounds, which
            // releaseTipMediaPlayer clears first.
            answerTipMediaPlayer = MediaPlayer.create(this, R.raw.seal);
            answerTipMediaPlayer.start();
            answerTipMediaPlayer.setOnCompletionListener(mp -> pronounceComplete());
            answerTipMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                pronounceComplete();
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
            releaseTipMediaPlayer();
        }
    }

    private void finishAllThing(boolean realBack) {
        // Runs once per activity; alreadyFinish also freezes initQuestion.
        if (alreadyFinish) {
            return;
        }
        alreadyFinish = true;
        cancelTimer();
        // The study page is told to refresh. The ready screen is closed only when
        // needCloseReadyFragment allows it, and the activity finishes only for a real back.
        EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_STUDY));
        if (needCloseReadyFragment) {
            EventBus.getDefault().post(new PopReadyTowords());
        }
        if (realBack) {
            finish();
        }
    }

    private void finishBook() {
        // Stops both countdowns and the clock, then shows the result overlay with the
        // finished-book panel.
        if (null == curTaskInfo) {
            return;
        }
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (iv_back != null) {
            iv_back.removeCallbacks(timeRunnable);
            timerRunCount = 0;
        }
        rl_result.setVisibility(View.VISIBLE);
        if (isVisiable(rl_focus_result)) {
            rl_focus_result.setVisibility(View.GONE);
        }
        rl_finish_book.setVisibility(View.VISIBLE);
        UserTaskInfo userTaskInfo = studyProgressDataManager.getCurTaskInfo();
        if (userTaskInfo != null) {
            int bookId = userTaskInfo.getBookId();
            BookInfo bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(bookId);
            if (bookInfo != null) {
                tv_bookname.setText("《" + bookInfo.getName() + "》");
                // For book id 9999 the total is the favourite-word count instead of the book's
                // word count.
                if (bookId == 9999) {
                    int count = FavouriteWordAndCrashUtil.getInstance().getFavouriteWordCount();
                    tv_book_total_word.setText(String.valueOf(count));
                } else {
                    tv_book_total_word.setText(String.valueOf(bookInfo.getWordCount()));
                }
            }
        }
        // overRecite then syncs the time and fills the focus result panel.
        overRecite(false);
    }

    /**
     * 显示任务完成弹窗
     *
     * @param title 标题
     * @param message 内容
     * @param type  弹窗类型：1 单个任务完成，2 新学和复习任务全部完成
     */
    private void showTaskDialog(String title, String message, int type) {
        if (curTaskInfo == null) {
            return;
        }
        // The timers stay paused until a dialog choice either continues or ends the drill.
        pauseAllThings();
        if (type == 1) {
            CompleteSingleTaskDialog completeSingleTaskDialog = new CompleteSingleTaskDialog(getContext());
            completeSingleTaskDialog.setTitle(title);
            completeSingleTaskDialog.setMessage(message);
            completeSingleTaskDialog.setYesOnclickListener(new CompleteSingleTaskDialog.RightOnclickListener() {
                @Override
                public void onRightClick() {
                    UserTaskInfo nextTaskInfo = studyProgressDataManager.getNextTaskInfo();
                    // Moving to the next task syncs the time since the task start and then marks
                    // totalTime as the new task start. focusSenseNum adds the finished task's words
                    // before the next one is loaded, and startRecite takes a fresh lastFinishNum
                    // snapshot.
                    if (nextTaskInfo != null) {
                        studyProgressDataManager.syncUserAnswerResultToDbAndServer(totalTime - preTaskTime, "type_5");
                        preTaskTime = totalTime;
                        focusSenseNum = focusSenseNum + (curTaskInfo.getFinishTaskSenseNum() - lastFinishNum);
                        try {
                            studyProgressDataManager.loadUserTaskInfo(nextTaskInfo, true, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        continueAllThings();
                        startRecite();
                    }
                }
            });
            // Leaving from the single-task dialog ends the drill and disables the exit dialog.
            completeSingleTaskDialog.setNoOnclickListener(new CompleteSingleTaskDialog.LeftOnclickListener() {
                @Override
                public void onLeftClick() {
                    overRecite(false);
                    showExitDialog = false;
                }
            });
            completeSingleTaskDialog.show();
        }
        if (type == 2) {
            // Type 2 scans this mode's tasks for a new-word task and a challenge task.
            boolean hasNewWordTask = false;
            // Local count offered for "learn more", shadowing the session field: 10 normally, and
            // 5 when the new-word task holds fewer than 10 senses.
            int focusSenseNum = 10;
            UserTaskInfo newWordTask = null;
            UserTaskInfo challengeTaskInfo = null;
            for (UserTaskInfo userTaskInfo : userTaskInfoList) {
                if (userTaskInfo.getTaskType().equals(MMTaskTypeEnum.NEW_WORD_TASK.getCode())) {
                    hasNewWordTask = true;
                    newWordTask = userTaskInfo.clone();
                    // When the current task is the new-word task, its live finish count is copied
                    // onto newWordTask.
                    if (curTaskInfo.getTaskType().equals(MMTaskTypeEnum.NEW_WORD_TASK.getCode())) {
                        newWordTask.setFinishTaskSenseNum(curTaskInfo.getFinishTaskSenseNum());
                    }
                }
                if (userTaskInfo.getTaskType().equals(MMTaskTypeEnum.CHALLENGE_TASK.getCode())) {
                    challengeTaskInfo = userTaskInfo;
                }
            }

            // "Learn more" is offered only when a new-word task exists and isLastNewWordTask() is
            // false.
            boolean showExtendDialog = hasNewWordTask && (newWordTask != null && !newWordTask.isLastNewWordTask());
            if (newWordTask != null && newWordTask.getTaskSenseNum() < 10) {
                focusSenseNum = 5;
            }
            // With no challenge task, or a finished one, the all-modes dialog opens; otherwise a
            // dialog that can also start the challenge.
            if (challengeTaskInfo == null || challengeTaskInfo.isFinishStatus()) {
                CompleteAllModeTasksDialog completeAllModeTasksDialog = new CompleteAllModeTasksDialog(getContext());
                completeAllModeTasksDialog.setTitle(title);
                completeAllModeTasksDialog.setMessage(message);
                if (!showExtendDialog) {
                    completeAllModeTasksDialog.setShowMore(false);
                } else {
                    completeAllModeTasksDialog.setTaskNum(focusSenseNum);
                }
                completeAllModeTasksDialog.setYesOnclickListener(new CompleteAllModeTasksDialog.RightOnclickListener() {
                    @Override
                    public void onRightClick() {
                        overRecite4Dialog();
                    }
                });
                UserTaskInfo finalNewWordTask = newWordTask;
                completeAllModeTasksDialog.setOnLeftClickListener(new CompleteAllModeTasksDialog.LeftOnclickListener() {
                    @Override
                    public void onLeftClick() {
                        learnMore4Dialog(finalNewWordTask);
                    }
                });
                completeAllModeTasksDialog.show();
            } else {
                completeNewAndReviewTaskDialog = new CompleteNewAndReviewTaskDialog(this);
                completeNewAndReviewTaskDialog.setTitle(title);
                if (!showExtendDialog) {
                    completeNewAndReviewTaskDialog.setShowContinue(false);
                } else {
                    completeNewAndReviewTaskDialog.setTaskNum(focusSenseNum);
                }
                UserTaskInfo finalChallengeTaskInfo = challengeTaskInfo;
                completeNewAndReviewTaskDialog.setStartChallengeListener(new DialogListenerCallback() {
                    @Override
                    public void click() {
                        // Ends the drill and closes this activity, then loads the challenge task
                        // and opens SpellPkActivity.
                        overRecite(true);
                        startChallenge(finalChallengeTaskInfo);
                    }
                });
                completeNewAndReviewTaskDialog.setOverReciteListener(new DialogListenerCallback() {
                    @Override
                    public void click() {
                        overRecite4Dialog();
                    }
                });
                UserTaskInfo finalNewWordTask = newWordTask;
                completeNewAndReviewTaskDialog.setContinueReciteListener(new DialogListenerCallback() {
                    @Override
                    public void click() {
                        learnMore4Dialog(finalNewWordTask);
                    }
                });
                completeNewAndReviewTaskDialog.show();
            }
        }
    }

    private void pauseAllThings() {
        // Pausing only cancels the timers and clock; audio is left to the callers.
        cancelTimer();
    }

    private void continueAllThings() {
        // Marks the drill as running again, so resume and onStop treat it as active.
        isStudying = true;
        // The countdown for the visible page restarts from its full length, not from where it was
        // paused.
        boolean isVisibale = rl_answer_area.getVisibility() == View.VISIBLE;
        if (isVisibale) {
            setAnswerTimer();
        } else {
            setQuestionTimer();
        }
        // Posts the clock only if no earlier post is pending.
        if (timerRunCount == 0) {
            iv_back.postDelayed(timeRunnable, 1000);
            timerRunCount = 1;
        }
    }

    private void setShareListener() {
        // Every share outcome hides the mask.
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(SHARE_MEDIA shareMedia) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(SHARE_MEDIA shareMedia) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                rl_mask.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the flag set before opening SearchWordActivity, so sentence playback and leave
        // timing work again.
        affixOrSenseViewShow = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String getTaskDialogContent() {
        // For example, timeLimit 25 with totalTime 1320 passes 1500 - 1320 = 180 seconds to
        // getTimeString.
        if (totalTime >= timeLimit * 60) {
            return "专注目标已达成";
        } else {
            return "专注目标还差 " + DateTimeUtil.getTimeString(timeLimit * 60 - totalTime) + " 达成";
        }
    }

    final void setCollectWordView(boolean collect) {
        // Chooses the active or default collect icon and applies it through the skin helper.
        int drawable = collect ? R.drawable.collect_active : R.drawable.collect_default;
        CommonUtil.setIVSkinDrawable(iv_collect, drawable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked by both countdown onFinish callbacks, which can still fire after this point.
        destroy = true;
        releaseSentenceMediaPlayer();
        // Keeps the larger of the stored and current focus time.
        if (totalTime > lastFocusTime) {
            SPUtil.getInstance().putInt("U_FOUCE_TIME", totalTime);
        }
        // Frees the share capture once the screen is gone.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (completeNewAndReviewTaskDialog != null) {
            completeNewAndReviewTaskDialog.dismiss();
        }
    }

    private void playSelectSound(boolean selectRight) {
        // spellRight is set even when tip sounds are off, so callers rely on this for state as
        // well as sound.
        spellRight = selectRight;
        // The tip sound plays only when the user enabled it; any earlier tip player is released
        // first.
        boolean isTipSoundOpen = SUserCacheDataManager.getInstance().isTipSoundModel();
        if (isTipSoundOpen) {
            releaseTipMediaPlayer();
            try {
                if (selectRight) {
                    answerTipMediaPlayer = MediaPlayer.create(this, R.raw.correct);
                } else {
                    answerTipMediaPlayer = MediaPlayer.create(this, R.raw.incorrect);
                }
                answerTipMediaPlayer.start();
                answerTipMediaPlayer.setOnCompletionListener(mp -> pronounceComplete());
                answerTipMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    pronounceComplete();
                    return false;
                });
            } catch (Exception e) {
                releaseTipMediaPlayer();
            }
        }
    }

    private void pronounceComplete() {
        // Called when the tip sound completes or fails; the field keeps pointing at the released
        // player.
        answerTipMediaPlayer.reset();
        answerTipMediaPlayer.release();
    }

    private boolean checkResultPageShow() {
        // The result overlay counts as ended; stop, playback and the back handler check it.
        return rl_result != null && rl_result.getVisibility() == View.VISIBLE;
    }

    private void releaseTipMediaPlayer() {
        // isPlaying and release are guarded because pronounceComplete may already have released
        // this player, and isPlaying throws on a released MediaPlayer.
        if (answerTipMediaPlayer != null) {
            boolean isPlaying = false;
            try {
                isPlaying = answerTipMediaPlayer.isPlaying();
            } catch (Exception e) {

            }
            if (isPlaying) {
                answerTipMediaPlayer.stop();
            }
            try {
                answerTipMediaPlayer.release();
            } catch (Exception e) {
            }
            answerTipMediaPlayer = null;
        }
    }

    private void releaseSentenceMediaPlayer() {
        // Stops and drops both sentence players, rewinds both animations, restores the idle horn
        // icons and clears the playing flags. The played flags are left alone, so the auto-play
        // chain does not restart.
        try {
            if (exampleMediaPlayer != null) {
                if (exampleMediaPlayer.isPlaying()) {
                    exampleMediaPlayer.stop();
                }
                exampleMediaPlayer.release();
                exampleMediaPlayer = null;
            }
            if (tranMediaPlayer != null) {
                if (tranMediaPlayer.isPlaying()) {
                    tranMediaPlayer.stop();
                }
                tranMediaPlayer.release();
                tranMediaPlayer = null;
            }
            if (tranAnimationDrawable != null) {
                //先停止播放句子动画
                tranAnimationDrawable.stop();
                tranAnimationDrawable.selectDrawable(0);
            }
            if (examAnimationDrawable != null) {
                examAnimationDrawable.stop();
                examAnimationDrawable.selectDrawable(0);
            }
            if (null != rl_answer_eng_tran) {
                rl_answer_eng_tran.setEnabled(true);
            }
            if (null != rl_horn_example) {
                rl_horn_example.setEnabled(true);
            }
            if (null != examHornGif && examHornGif.getVisibility() == View.VISIBLE) {
                examHornGif.setVisibility(View.GONE);
            }
            if (null != iv_example) {
                iv_example.setVisibility(View.VISIBLE);
            }
            if (null != iv_horn_example) {
                iv_horn_example.setVisibility(View.GONE);
            }
            if (null != tranHornGif && tranHornGif.getVisibility() == View.VISIBLE) {
                tranHornGif.setVisibility(View.GONE);
            }
            if (null != iv_tran) {
                iv_tran.setVisibility(View.VISIBLE);
            }
            if (null != iv_horn_tran) {
                iv_horn_tran.setVisibility(View.GONE);
            }
            playingDefineSentence = false;
            playingExampleSentence = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setEmptyAffixView(boolean show, boolean firstOnline) {
        // A one-row list with a blank AffixInfo, so the list shows one empty row above the word
        // footer.
        final List<AffixInfo> data = new ArrayList<AffixInfo>() {
            private static final long serialVersionUID = 3661500076257413449L;

            {
                add(new AffixInfo());
            }
        };
        if (adapter == null) {
            adapter = new AffixAdapter(data);
        } else {
            adapter.setData(data);
        }
        lvAffix.setAdapter(adapter);
        // Item clicks are turned off for the placeholder row.
        lvAffix.setOnItemClickListener(null);
        lvAffix.setSelection(data.size());
        // show false hides the tip entirely.
        if (!show) {
            //不显示空
            tvAffixTip.setVisibility(View.GONE);
        } else {
            //显示空
            tvAffixTip.setVisibility(View.VISIBLE);
            // firstOnline shows the open prompt, which opens FragmentAffix and releases sentence
            // audio a second later; otherwise the tip says there are no affixes.
            if (firstOnline) {
                tvAffixTip.setText("词根词缀试用结束，戳此开通 >");
                tvAffixTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvAffixTip.setVisibility(View.GONE);
                        loadRootFragment(R.id.fl_container, new FragmentAffix());
                        tvAffixTip.postDelayed(() -> releaseSentenceMediaPlayer(), 1000);
                    }
                });
            } else {
                tvAffixTip.setText("无词根词缀");
            }
        }
    }

    private void showAllSense(String word) {
        // Debounced at 500 ms. The flag is set before launch so playback and leave timing pause
        // while the lookup is open.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        affixOrSenseViewShow = true;
        Intent intent = new Intent(this, SearchWordActivity.class);
        intent.putExtra("FROM", 1);
        intent.putExtra("ORIGIN_WORD", word);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.fade_in, 0);
    }

    private void setViewWhenSpellRight() {
        // The state is set before the sound, and the button backgrounds switch to the right-answer
        // drawable.
        spellRight = true;
        playSelectSound(true);
        rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
    }

    private void setViewWhenSpellWrong() {
        // Besides the wrong backgrounds, the function label takes the wrong-timer colour.
        spellRight = false;
        playSelectSound(false);
        rl_function.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
        rl_dont_know.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
        tv_function_name.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_circle_timer_wrong));
    }

    private String getChooseFocusTime(int timeLimit) {
        // Only 5 gets a leading zero: 5 gives "05:00" and 25 gives "25:00".
        return timeLimit == 5 ? String.format("0%d:00", 5) : String.format("%d:00", timeLimit);
    }

    private boolean isVisiable(View view) {
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    private boolean isNotQuestionPage() {
        // True on the answer page, where rl_answer_area is visible.
        return rl_answer_area != null && rl_answer_area.getVisibility() == View.VISIBLE;
    }

    private void learnMore4Dialog(UserTaskInfo newWordTask) {
        // "Learn more" syncs with the "type_6" tag, restarts task timing, adds the finished count,
        // then loads the new-word task and starts the drill again.
        studyProgressDataManager.syncUserAnswerResultToDbAndServer(totalTime - preTaskTime, "type_6");
        preTaskTime = totalTime;
        focusSenseNum = focusSenseNum + (curTaskInfo.getFinishTaskSenseNum() - lastFinishNum);
        // With no new-word task nothing is loaded or resumed.
        if (newWordTask != null) {
            try {
                studyProgressDataManager.loadUserTaskInfo(newWordTask, true, true);
            } catch (Exception e) {
                TopLog.e("载入任务错误：" + e.getMessage());
            }
            continueAllThings();
            startRecite();
        }
    }

    private void overRecite4Dialog() {
        overRecite(false);
        showExitDialog = false;
    }

    private void startChallenge(UserTaskInfo challengeTaskInfo) {
        // A null task does nothing.
        if (challengeTaskInfo != null) {
            SStudyProgressDataManager.getInstance().loadUserTaskInfo(challengeTaskInfo, false, false);
            Intent intent = new Intent(getContext(), SpellPkActivity.class);
            startActivity(intent);
        }
    }

    private void cancelTimer() {
        // Shared by pauseAllThings and finishAllThing. It cancels both countdowns and the clock,
        // and resets timerRunCount so a later continue can post the clock again.
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (iv_back != null) {
            iv_back.removeCallbacks(timeRunnable);
            timerRunCount = 0;
        }
    }
}
