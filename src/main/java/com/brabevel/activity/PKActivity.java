/*
 * Runs a timed multiple-choice word challenge: a three-second ready countdown, then one question
 * at a time from the list SUserPkManager returns for the study type, each with its own countdown,
 * then a result screen. initData reads the user config and the question list, and initView starts
 * the ready countdown through enterPk and soundRunnable, whose last step shows the first question
 * and starts timeRunnable and countdownRunnable. An answer comes from onItemClick, dontKnow or the
 * countdown running out; each updates rightCount or wrongCount and the right or wrong list, then
 * either advances nowIndex or calls finishPK. finishPK shows the result, uploads it, updates the
 * rank and saves a ChallengeResult into the day's cache; leaving before that through back or
 * onStop shows the result marked incomplete. The flags canSelct, canPlay and isFinish, together
 * with the visibility of sv, keep these callbacks from acting twice or after the run has ended.
 */
package com.brabevel.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.R;
import com.brabevel.adapter.ChallengeSelectorAdapter;
import com.brabevel.adapter.PkResultAdapter;
import com.brabevel.base.BaseActivity;
import com.brabevel.bean.ChallengeResult;
import com.brabevel.bean.api.PKChart;
import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.module.ChallengeSenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.AllSenseClickListener;
import com.brabevel.callback.MyCallBack;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.eventbus.FavouriteWordCollectFailEvent;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.study.FragmentPkRankList;
import com.brabevel.fragment.study.FragmentSearchWord;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserTaskManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.module.pk.SUserPkManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.SkinUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.TowordsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * 挑战
 */
public class PKActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra key for the study type code; pkAgain puts the same type back under it when it
     * starts a new run.
     */
    public static final String STUDYTYPE = "STUDYTYPE";

    /**
     * 点击题目时是否播放单词发音
     */
    private boolean clickPlayWordSound = true;
    public LinearLayout llRight;
    public RecyclerView rvRight;
    public LinearLayout llWrong;
    public RecyclerView rvWrong;
    public TextView tvRightCount;
    public TextView tvWrongCount;
    /**
     * Kept in a field so onCollectAllClicked can refresh the favourite marks on the wrong-answer
     * list after collecting.
     */
    private PkResultAdapter wrongAdapter;
    /**
     * Cached user config, read in initData; onTvQuestionClicked changes its underline setting and
     * saves it back.
     */
    private UserConfigInfo configInfo;
    /**
     * Study type code compared with MMStudyTypeEnum codes; it picks how a question is drawn,
     * whether 10 extra seconds are given and which result slot saveChallengeResult fills.
     */
    private String studyType;

    /**
     * Shown during the ready countdown; onBackPressedSupport ignores back while it is visible.
     */
    public RelativeLayout rl_ready_anim;

    /**
     * Shows the 3, 2, 1 of the ready countdown written by soundRunnable.
     */
    public TextView tv_count_down;

    /**
     * Each question lands here at most once, because every add is guarded by contains; the list
     * feeds the result screen and the saved ChallengeResult.
     */
    public List<ChallengeSenseData> rightList;
    public List<ChallengeSenseData> wrongList;
    public RelativeLayout rl_title;
    public RelativeLayout rlResultBack;
    /**
     * Progress text such as "3/20", answered over total.
     */
    public TextView tv_record;
    /**
     * Elapsed time text, refreshed every second by timeRunnable.
     */
    public TextView tv_timer;
    public LinearLayout ll_pk;
    public RelativeLayout sv;
    public TextView tv_question;
    public TextView tv_recite_grasp_degree;
    public ImageView iv_question_horn;
    public LinearLayout ll_soundmark;
    public TextView tv_soundmark;
    /**
     * True when US pronunciation is the selected sound type; in this class it is only logged.
     */
    private boolean soundUs;
    /**
     * Per-question seconds left; countdownRunnable is posted on and removed from this view.
     */
    public TextView tvCountdown;
    //判断状态是否完成
    private boolean isFinish = false;
    /**
     * tv_select_content and selectView hold the option row last highlighted; initQuestion restores
     * its normal background and text color when the next question appears, then clears selectView.
     */
    private TextView tv_select_content;
    private View selectView;
    /**
     * Option list; its row position is compared with rightNumber to judge an answer.
     */
    public ListView lv_selector;
    public LinearLayout ll_result_content;
    public RelativeLayout rl_answer;
    public LinearLayout ll_word;
    public ImageView iv_pronunciation;
    public TextView tvScore;
    private int wrongCount;
    private int rightCount;
    private List<String> selectorList;
    /**
     * Index of the correct option in selectorList, taken from the question's answer index.
     */
    private int rightNumber;

    private boolean canSelct = true;//问题加载时，禁止点击选项
    private MediaPlayer mediaPlayer;//提示音播放器

    /**
     * Plays sentence, definition or inference audio; created on demand, reset between questions,
     * released on completion, back press and finishPK.
     */
    private MediaPlayer questionSentenceMediaPlayer;
    /**
     * Created for the first question and then reused, with setData and notifyDataSetChanged for
     * each later question.
     */
    private ChallengeSelectorAdapter selectorAdapter;

    private boolean canPlay = true; //页面是否可以播放声音
    private boolean showUnderLine;//是否显示下划线

    /**
     * Set only in initData, then copied into countdown each time a question is shown.
     */
    private int nowCountDown;//当前单题倒计时秒数
    /**
     * Playback speed for sentence audio; playQuestionSentence applies it only on API 23 and up and
     * only when it is not 1.0.
     */
    private float audioSpeed = 1.0f;

    public ImageView iv_snail; //蜗牛

    TextView tvCostTime;
    /**
     * Set by showPkResult, "0" when too few answers to rank, and stored in the saved
     * ChallengeResult.
     */
    String rankNum;
    TextView tv_rank_num;
    TextView tvUploadTip;
    TextView tvRate;
    ImageView ivResult;
    TextView tvFail;
    TextView tvRankList;
    LinearLayout llComplete;
    public TextView tvCollectAll;
    TextView tv_upload_success;
    public TextView tv_complete_chalenge;
    public TextView tv_once_more;
    public TextView tv_complete;

    /**
     * Finish timestamp string set by finishPK before anything else, since the rank lookup, the
     * PKChart and the upload parameters all read it.
     */
    private String finish_time;
    /**
     * 当前正确答案的senseId
     */
    private int nowSenseId;

    /**
     * Word data of the question on screen; playSound, playQuestionSound and onTvQuestionClicked
     * read it.
     */
    private SenseFullData currentSenseFullData;

    /**
     * Seconds left on the current question; reset to nowCountDown in showQuestion and lowered by
     * countdownRunnable, and reaching -1 counts the question as wrong.
     */
    private int countdown;
    /**
     * Seconds since the first question appeared, raised once a second by timeRunnable; shown in
     * the result, used for ranking and uploaded.
     */
    private int costTime;

    private List<ChallengeSenseData> challengeSenseList;
    private ChallengeSenseData nowSense;


    /**
     * Index of the question on screen; starts at 0, showNextQuestion raises it, and an answer on
     * the last index calls finishPK.
     */
    private int nowIndex;
    /**
     * Read once in initView; setViewAndListenerByCompletion takes the devil challenge target type,
     * accuracy and plan from it.
     */
    private UserDcAndPartnerInfo dcStatusInfo;

    @Override
    public void initData() {
        // Sizes the question and option areas for the screen height before the run starts.
        requestLayout();
        challengeSenseList = new ArrayList<>();
        rightList = new ArrayList<>();
        wrongList = new ArrayList<>();
        rightList.clear();
        wrongList.clear();

        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        Intent intent = getIntent();
        if (intent != null) {
            studyType = intent.getStringExtra(STUDYTYPE);
            if (configInfo != null) {
                // With no config nowCountDown stays 0; the next line lifts anything under 5 to 5,
                // so a configured 3 becomes 5 and 8 stays 8.
                nowCountDown = configInfo.getCountDownTime();
            }
            nowCountDown = nowCountDown < 5 ? 5 : nowCountDown;
            // Example: a configured 8 seconds becomes 18 for the inference and example-fill types.
            if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyType) || MMStudyTypeEnum.SENTENCE.getCode().equals(studyType)) {
                nowCountDown += 10;//推断题和例句填空需要多加10秒
            }
            // Starting value for the first question; showQuestion resets it for every later one.
            countdown = nowCountDown;
        }
        // Speed, underline mode and skin all come from the config; without one the defaults stay
        // 1.0 and no underline.
        if (configInfo != null) {
            audioSpeed = configInfo.getAudioSpeed();
            showUnderLine = configInfo.isShowSentenceUnderLine();
            SkinUtil.switchSkin(configInfo.getSkinType(), null);
        }

        soundUs = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
        if (soundUs) {
            TopLog.e("美音");
        } else {
            TopLog.e("英音");
        }
        // The question list depends on the study type; with no list or an empty one the activity
        // finishes at once.
        challengeSenseList = SUserPkManager.getInstance().getChallengeSenseDataList(studyType);
        if (challengeSenseList == null || challengeSenseList.size() == 0) {
            finish();
            return;
        }

        //去联网获取排行榜
        SUserPkManager.getInstance().getRankData(studyType, null);

    }

    @Override
    public void initView() {

        //倒计时动画
        rl_ready_anim.setVisibility(View.VISIBLE);
        // The question area and title stay hidden until the last step of soundRunnable shows them.
        ll_pk.setVisibility(View.GONE);
        rl_title.setVisibility(View.GONE);
        // Underlines the rank list link text.
        tvRankList.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Read once here so the result step can compare the accuracy against the devil challenge
        // threshold.
        dcStatusInfo = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();
        enterPk();
    }

    @Override
    public void onBackPressedSupport() {
        // Back is ignored during the ready countdown; otherwise the sentence player is released
        // and quitPk decides between showing an incomplete result and leaving.
        if (rl_ready_anim != null && rl_ready_anim.getVisibility() == View.VISIBLE) {
            return;
        }
        if (questionSentenceMediaPlayer != null) {
            questionSentenceMediaPlayer.release();
            questionSentenceMediaPlayer = null;
        }
        quitPk();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordCollectFailEvent event) {
        boolean isVip = VipAuthManager.getInstance().isVip();
        TowordsDialog.ConfirmOnClickListener confirmOnClickListener = null;
        if (!isVip) {
            confirmOnClickListener = new TowordsDialog.ConfirmOnClickListener() {
                @Override
                public void onConfirmClick() {
                    loadRootFragment(R.id.fl_pk_container, new FragmentPlus());
                }
            };
        }
        FavouriteWordAndCrashUtil.getInstance().showCollectFailTipDialog(getContext(), confirmOnClickListener);
    }

    @Override
    protected void onStop() {
        // Leaving the screen blocks further sound, clears the sentence player and runs quitPk, so
        // a run still in progress ends as incomplete.
        super.onStop();
        canPlay = false;
        resetQuestionSentencePlayer();
        quitPk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns sound back on; canPlay gates playSound, playQuestionSentence and playSelectSound.
        canPlay = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pk;
    }

    /**
     * 调整布局适配
     */
    private void requestLayout() {
        // Reads the real pixel height of the display to choose the layout.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_word.getLayoutParams();
        RelativeLayout.LayoutParams selectorLayoutParams = (RelativeLayout.LayoutParams) lv_selector.getLayoutParams();

        LinearLayout.LayoutParams answerLayoutParams = (LinearLayout.LayoutParams) rl_answer.getLayoutParams();
        // Example: height 2160 centers the word and adds the top margin; 800 centers it and fixes
        // the options to 254dp and the answer area to 325dp; from 900 to 1920 only the gravity is
        // set.
        if (height > 1920) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.recite_question_margin_top), 0, 0);
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        if (height < 900) {
            selectorLayoutParams.height = ScreenUtil.dp2px(this, 254);
            answerLayoutParams.height = ScreenUtil.dp2px(this, 325);
            lv_selector.setLayoutParams(selectorLayoutParams);
            rl_answer.setLayoutParams(answerLayoutParams);
        }

        ll_word.setLayoutParams(layoutParams);
    }


    /**
     * 显示问题+选项
     *
     * @param nowSense
     */
    private void showQuestion(ChallengeSenseData nowSense) {
        // The countdown is reset and shown before the question is drawn, so the new question
        // starts with the full time.
        countdown = nowCountDown;
        tvCountdown.setText(String.valueOf(countdown));
        initQuestion(nowSense);

        if (nowSense != null) {
            this.nowSense = nowSense;
            // Options and answer index come from the question; the click listener is attached only
            // once, with the adapter.
            selectorList = nowSense.getOptionList();
            rightNumber = nowSense.getAnswerIndex();
            if (selectorAdapter == null) {
                selectorAdapter = new ChallengeSelectorAdapter(selectorList, this);
                lv_selector.setAdapter(selectorAdapter);
                lv_selector.setOnItemClickListener(this);
            } else {
                selectorAdapter.setData(selectorList);
                selectorAdapter.notifyDataSetChanged();
            }

        }

    }


    /**
     * 显示当前对错数并初始化题目
     *
     * @param data
     */
    private void initQuestion(ChallengeSenseData data) {
        // Shows the running tally, e.g. 4 right and 1 wrong, before the question changes.
        tv_recite_grasp_degree.setText("当前正确 " + rightCount + " 个，错误 " + wrongCount + "个");
        if (data != null) {
            currentSenseFullData = data.getSenseFullData();
            // Without word data nothing else is drawn and nowSenseId keeps the previous value.
            if (currentSenseFullData == null) return;
            this.nowSenseId = currentSenseFullData.getSenseId();
            //初始化题目类型

            if (MMStudyTypeEnum.READ.getCode().equals(studyType)) {

                String word = currentSenseFullData.getWord();
                tv_question.setText(word);
                iv_question_horn.setVisibility(View.GONE);
                // Long words shrink the font: a 19-letter word gets size 30, shorter ones 34.
                if (StringUtils.isNotBlank(word) && word.length() > 18) {
                    tv_question.setTextSize(30);
                } else {
                    tv_question.setTextSize(34);
                }
                int score = data.getScore();
                // The score shown is capped at 10, so a score of 13 reads 10/10.
                tvScore.setText(String.format("掌握程度%d/10分 答错%d次", score < 10 ? score : 10, data.getErrorNum()));
                playSound(false);
            } else if (MMStudyTypeEnum.LISTEN.getCode().equals(studyType)) {
                // The listening type hides the word and only plays it.
                tv_question.setText("*听发音*");
                tv_question.setTextSize(24);
                iv_question_horn.setVisibility(View.GONE);
                tv_soundmark.setVisibility(View.GONE);
                tvScore.setText(String.format("掌握程度%d/10分 答错%d次", data.getScore() < 10 ? data.getScore() : 10, data.getErrorNum()));
                playSound(false);
            } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyType)) {
                // Part of speech followed by the translation; over 18 characters it drops to size
                // 18.
                String questionText = currentSenseFullData.getShortPosp() + currentSenseFullData.getTran();
                tv_question.setText(questionText);
                if (StringUtils.isNotBlank(questionText) && questionText.length() > 18) {
                    tv_question.setTextSize(18);
                } else {
                    tv_question.setTextSize(22);
                }
                ll_soundmark.setVisibility(View.GONE);
                iv_question_horn.setVisibility(View.GONE);
                // Tapping the question no longer plays the word for this type; the flag is never
                // set back because studyType is fixed for the run.
                clickPlayWordSound = false;
                tvScore.setText(String.format("掌握程度%d/10分 答错%d次", data.getScore() < 10 ? data.getScore() : 10, data.getErrorNum()));
            } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyType)) {
                if (currentSenseFullData != null) {
                    String exampleEx = currentSenseFullData.getExampleEx();

                    // An example sentence is used when present; otherwise the sense definition is
                    // the text to fill.
                    if (StringUtils.isNotBlank(exampleEx)) {//例句填空

                        if (showUnderLine) {
                            CommonUtil.setExampleOrDefineKeyword(true, exampleEx, tv_question);
                        } else {
                            // Without underline mode the keyword tags are stripped, so "a
                            // <c>word</c> here" shows as "a word here".
                            exampleEx = exampleEx.replaceAll("<c>", "").replaceAll("</c>", "");
                            tv_question.setText(exampleEx);
                        }
                        // Auto-play passes isHorn true, which skips the offline check, and asks
                        // for the word to be played when the sentence ends.
                        if (configInfo.isAutoPlaySoundModel()) {
                            String exampleFilePath = SAudioFileManager.getInstance().getSenseExAudioFilePath(nowSenseId);
                            playQuestionSentence(exampleFilePath, true, true);
                        }
                    } else {//无例句时使用该词的定义填空
                        if (showUnderLine) {
                            CommonUtil.setExampleOrDefineKeyword(true, currentSenseFullData.getDef(), tv_question);
                        } else {
                            tv_question.setText(currentSenseFullData.getDef().replaceAll("<c>", "").replaceAll("</c>", ""));
                        }
                        if (configInfo.isAutoPlaySoundModel()) {
                            String defFilePath = SAudioFileManager.getInstance().getSenseDefAudioFilePath(nowSenseId);
                            // Definition audio plays without the word afterwards.
                            playQuestionSentence(defFilePath, true, false);
                        }
                    }
                    tv_question.setTextSize(16);
                }
                tvScore.setText(String.format("掌握程度%d/10分 答错%d次", data.getScore() < 10 ? data.getScore() : 10, data.getErrorNum()));
                ll_soundmark.setVisibility(View.GONE);
                iv_question_horn.setVisibility(View.VISIBLE);
                clickPlayWordSound = false;
            } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyType)) {
                if (currentSenseFullData != null) {
                    //释义
                    CommonUtil.setExampleOrDefineKeyword(false, currentSenseFullData.getDef(), tv_question);
                    if (configInfo.isAutoPlaySoundModel()) {
                        //播放发音
                        SAudioFileManager.getInstance().checkAndGetFillOutLocalAudioFile(nowSenseId, new MyCallBackWithData<String>() {
                            @Override
                            public void onSuccess(String s) {
                                try {
                                    playQuestionSentence(s, true, false);
                                } catch (Exception e) {
                                    CrashReport.postCatchedException(new Throwable("挑战播放推断题目出错：" + e.getMessage()));
                                }
                            }

                            @Override
                            public void onError(Object object) {

                            }
                        });
                    }
                    tv_question.setTextSize(16);
                }
                tvScore.setText(String.format("掌握程度%d/10分 答错%d次", data.getScore() < 10 ? data.getScore() : 10, data.getErrorNum()));
                ll_soundmark.setVisibility(View.GONE);
                iv_question_horn.setVisibility(View.VISIBLE);
                clickPlayWordSound = false;
            }

            // Clears the right or wrong color the previous answer left on the question.
            tv_question.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
            if (selectView != null) {
                // Restores the previously highlighted option row to its normal look.
                selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_selector_background));
                selectView = null;
                tv_select_content.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
            }

            String phoneticBySoundType = currentSenseFullData.getPhoneticBySoundType();
            // A phonetic shows in brackets; with none the text is emptied and the font set to sans
            // serif.
            if (!TextUtils.isEmpty(phoneticBySoundType)) {
                tv_soundmark.setText("[" + phoneticBySoundType + "]");
            } else {
                tv_soundmark.setTypeface(Typeface.SANS_SERIF);
                tv_soundmark.setText("");
            }
        }

    }

    private void showNextQuestion() {
        // Re-enables option taps, moves to the next question and clears sentence audio left from
        // the one before.
        canSelct = true;
        nowIndex++;
        resetQuestionSentencePlayer();
        if (challengeSenseList != null) {
            showQuestion(challengeSenseList.get(nowIndex));
            // The counts are added before the string is joined: 1 wrong and 2 right on 20
            // questions gives "3/20".
            tv_record.setText(wrongCount + rightCount + "/" + challengeSenseList.size());
        }
    }

    /**
     * 不认识
     */
    public void dontKnow() {
        // Taps within 300 ms are ignored; "don't know" counts as wrong and moves on at once,
        // without the 100 ms delay used for a chosen option.
        if (CommonUtil.fastClick(300)) {
            return;
        }
        wrongCount++;
        playSelectSound(false);
        if (!wrongList.contains(nowSense)) {
            wrongList.add(nowSense);
        }
        // On the last index the run ends; otherwise the next question is shown.
        if (nowIndex == challengeSenseList.size() - 1) {
            finishPK();
        } else {
            showNextQuestion();
        }
    }

    /**
     * 选择某个答案
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Taps within 200 ms are dropped, and canSelct blocks a second answer until
        // showNextQuestion sets it again.
        if (CommonUtil.fastClick(200)) {
            return;
        }
        if (!canSelct) return;
        canSelct = false;
        selectView = view;
        // Turns the text of the chosen row white before its background shows right or wrong.
        tv_select_content = (TextView) selectView.findViewById(R.id.tv_selector);
        tv_select_content.setTextColor(getResources().getColor(R.color.white));
        TextView number = (TextView) selectView.findViewById(R.id.tv_num);
        number.setTextColor(getResources().getColor(R.color.white));

        // Position is the tapped row; it matches rightNumber only for the correct option.
        if (position == rightNumber) {
            tv_question.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_right_text));
            selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
            rightCount++;
            playSelectSound(true);
            if (!rightList.contains(nowSense)) {
                rightList.add(nowSense);
            }
        } else {
            tv_question.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));

            selectView.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));

            wrongCount++;
            playSelectSound(false);
            if (!wrongList.contains(nowSense)) {
                wrongList.add(nowSense);
            }
        }

        // Finishing or advancing waits 100 ms; canSelct stays false meanwhile, which also stops
        // countdownRunnable from counting a timeout on the same question.
        tv_question.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (nowIndex == challengeSenseList.size() - 1) {
                    finishPK();
                } else {
                    showNextQuestion();
                }
            }
        }, 100);
    }


    /**
     * 播放单词发音
     */
    public void playSound(boolean isNotifyWhenFail) {
        // Nothing plays while the screen is stopped; the horn icon animates until the word player
        // reports success or failure, then goes back to the static icon.
        if (!canPlay) return;
        if (currentSenseFullData != null) {
            String word = currentSenseFullData.getWord();
            //设置动态图
            iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
            final AnimationDrawable pronunciationAnim = (AnimationDrawable) iv_pronunciation.getBackground();
            if (pronunciationAnim != null) {
                pronunciationAnim.start();
            }
            // isNotifyWhenFail is passed on; automatic plays pass false and question taps pass
            // true.
            SAudioFileManager.getInstance().playWord(word, isNotifyWhenFail, new PlayWorldCallback() {
                @Override
                public void play() {

                }

                @Override
                public void loading() {

                }

                @Override
                public void success() {
                    if (pronunciationAnim != null) {
                        pronunciationAnim.stop();
                    }
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));

                }

                @Override
                public void failed() {
                    if (pronunciationAnim != null) {
                        pronunciationAnim.stop();
                    }
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));

                }
            });
        }
    }

    /**
     * 播放题目音
     */
    public void playQuestionSound() {
        // READ and LISTEN replay the word; the sentence type replays its example or definition
        // audio, and the inference type fetches its file first.
        if (clickPlayWordSound) {

            playSound(true);
        } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyType)) {//例句
            if (currentSenseFullData != null) {
                if (StringUtils.isNotBlank(currentSenseFullData.getExampleEx())) {
                    String exampleFilePath = SAudioFileManager.getInstance().getSenseExAudioFilePath(nowSenseId);
                    // isHorn false means that playing without a network shows a toast instead.
                    playQuestionSentence(exampleFilePath, false, true);
                } else {
                    String defFilePath = SAudioFileManager.getInstance().getSenseDefAudioFilePath(nowSenseId);
                    playQuestionSentence(defFilePath, false, false);
                }
            }
        } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyType)) {//推断题
            //播放发音
            if (currentSenseFullData != null) {
                SAudioFileManager.getInstance().checkAndGetFillOutLocalAudioFile(nowSenseId, new MyCallBackWithData<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            playQuestionSentence(s, false, false);
                        } catch (Exception e) {
                            CrashReport.postCatchedException(new Throwable("挑战播放推断题目出错：" + e.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Object object) {

                    }
                });
            }
        }
    }


    /**
     * 例句下划线模式 点击切换 发音 和 下划线模式
     */
    public void onTvQuestionClicked() {
        // Sound plays on every tap; only the sentence type also toggles underline mode.
        playQuestionSound();
        if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyType)) {
            // The text is redrawn in the opposite mode: tags stripped when turning underline off,
            // keyword marked when turning it on.
            if (showUnderLine) {
                showToast(R.string.tip_underline_close);
                if (currentSenseFullData != null) {
                    String exampleEx = currentSenseFullData.getExampleEx();
                    if (StringUtils.isNotBlank(exampleEx)) {
                        exampleEx = exampleEx.replaceAll("<c>", "").replaceAll("</c>", "");
                        tv_question.setText(exampleEx);
                    } else { //无例句时使用该词的定义填空
                        tv_question.setText(currentSenseFullData.getDef().replaceAll("<c>", "").replaceAll("</c>", ""));
                    }
                }
            } else {
                showToast(R.string.tip_underline_open);
                if (currentSenseFullData != null) {
                    String exampleEx = currentSenseFullData.getExampleEx();
                    if (StringUtils.isNotBlank(exampleEx)) {
                        CommonUtil.setExampleOrDefineKeyword(true, exampleEx, tv_question);
                    } else { //无例句时使用该词的定义填空
                        CommonUtil.setExampleOrDefineKeyword(true, currentSenseFullData.getDef(), tv_question);
                    }
                }
            }
            // The saved value and the field both become the new mode, so it stays the same for
            // later questions and later runs.
            configInfo.setShowSentenceUnderLine(!showUnderLine);
            SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
            showUnderLine = !showUnderLine;
        }
    }

    //退出
    public void back() {
        onBackPressedSupport();
    }

    private void quitPk() {
        // Progress and timer are hidden and the timers stopped before either path below.
        if (tv_record != null) {
            tv_record.setVisibility(View.GONE);
        }
        if (tv_timer != null) {
            tv_timer.setVisibility(View.GONE);
        }

        removeAllTimers();
        // If the result is not showing yet, the run ends as incomplete, which is shown, listed and
        // saved; otherwise back pops a fragment opened over the result or closes the activity.
        if (sv != null && sv.getVisibility() == View.GONE) {
            rl_ready_anim.setVisibility(View.GONE);
            ll_pk.setVisibility(View.GONE);
            sv.setVisibility(View.VISIBLE);
            rlResultBack.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.GONE);
            // Building the word lists is posted to run after the views above have become visible.
            tvCostTime.post(() -> setPkResultWordList());
            setViewAndListenerByCompletion(false);
            saveChallengeResult();
        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count >= 1) {
                pop();
            } else {
                finish();
            }
        }
    }

    public void fail_back() {
        finish();
    }

    /**
     * 播放例句
     */
    private void playQuestionSentence(String soundFilePath, boolean isHorn, final boolean isShowWordPlayAnim) {
        // isHorn true comes from auto-play and skips the offline check; false comes from a tap and
        // needs a network.
        try {
            if (!canPlay) return;
            if (NetworkUtil.isNoSignal() && !isHorn) {
                showToast("整句发音需在线合成，请联网后再试");
                return;
            }
            iv_question_horn.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
            final AnimationDrawable anim = (AnimationDrawable) iv_question_horn.getBackground();
            if (anim != null) {
                anim.start();
            }

            // An existing player is stopped and reset so it can take a new source; a released one
            // was set to null and is created again below.
            if (questionSentenceMediaPlayer != null) {
                if (questionSentenceMediaPlayer.isPlaying()) {
                    questionSentenceMediaPlayer.stop();
                }
                questionSentenceMediaPlayer.reset();
            }

            if (questionSentenceMediaPlayer == null) {
                questionSentenceMediaPlayer = new MediaPlayer();
            }

            questionSentenceMediaPlayer.setDataSource(soundFilePath);

            // Preparation is asynchronous, so playback starts only in onPrepared.
            questionSentenceMediaPlayer.prepareAsync();
            questionSentenceMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The player may be released and cleared, by back press or finishPK, before
                    // preparing completes.
                    if (questionSentenceMediaPlayer == null)
                        return;
                    questionSentenceMediaPlayer.start();

                    // PlaybackParams needs API 23; below that the sentence plays at normal speed.
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        if (audioSpeed != 1.0f) {
                            questionSentenceMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                        }
                    }
                }
            });

            questionSentenceMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (questionSentenceMediaPlayer != null) {
                        // The player is released after each sentence, so the next call builds a
                        // new one.
                        questionSentenceMediaPlayer.release();
                        questionSentenceMediaPlayer = null;
                    }
                    if (anim != null) {
                        anim.stop();
                    }

                    iv_question_horn.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                    if (isShowWordPlayAnim) {//对于整句就要返回播放关键字
                        playSound(false);
                    }
                }
            });

        } catch (Exception e) {
            // A bad path or wrong player state is logged, and the horn goes back to its static
            // icon.
            TopLog.e(e.getMessage());
            iv_question_horn.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
        }

    }

    /**
     * Ready countdown: with countTime 3 it shows 3, 2 and 1 a second apart, plays the tick sound
     * each time, and 600 ms after the 1 shows the first question.
     */
    private Runnable soundRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops as soon as sv is visible, which showPkResult and quitPk set.
            if (sv != null && sv.getVisibility() == View.VISIBLE) return;
            tv_count_down.setText(String.valueOf(countTime));
            countTime--;
            if (countTime > 0) {
                new Handler().postDelayed(soundRunnable, 1000);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //倒计时结束，显示题目
                        if (sv != null && sv.getVisibility() == View.VISIBLE) return;
                        rl_ready_anim.setVisibility(View.GONE);
                        ll_pk.setVisibility(View.VISIBLE);
                        rl_title.setVisibility(View.VISIBLE);
                        new Handler().removeCallbacks(soundRunnable);
                        //展示问题
                        if (challengeSenseList == null || challengeSenseList.size() <= 0) {
                            //题目为空，直接结束

                            finish();
                            return;
                        }
                        // Shows the question at nowIndex 0 and starts both timers on their views.
                        showQuestion(challengeSenseList.get(nowIndex));
                        tv_record.setText("0/" + challengeSenseList.size());
                        tv_timer.post(timeRunnable);
                        tvCountdown.post(countdownRunnable);
                    }
                }, 600);
            }
            playCountDownSound();
        }
    };
    /**
     * Ticks left in the ready countdown, set to 3 by enterPk.
     */
    private int countTime;

    /**
     * 播放答对/答错提示音
     */
    private void playSelectSound(boolean isRight) {
        // Only in tip sound mode; the previous tip sound is released first, and nothing new plays
        // while the screen is stopped.
        if (SUserCacheDataManager.getInstance().isTipSoundModel()) {
            releaseMediaPlayer();
            if (!canPlay) return;
            if (isRight) {
                mediaPlayer = MediaPlayer.create(getContext(), R.raw.correct);
            } else {
                mediaPlayer = MediaPlayer.create(getContext(), R.raw.incorrect);
            }
            mediaPlayer.start();
            // Completion or error both hand the player to pronounceComplete.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> pronounceComplete());
            mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                pronounceComplete();
                return false;
            });
        }
    }

    private void finishPK() {
        // Runs once; a delayed advance, a timeout and dontKnow can each reach the last question.
        if (isFinish) return;
        isFinish = true;
        // finish_time is set first because showPkResult and the upload both read it.
        finish_time = GDateUtil.getDateTimeStrByTimeStamp(System.currentTimeMillis());
        //显示结果
        showPkResult();
        //上传数据 record
        uploadMyChallengeInfo();
        //释放播放器
        releaseQuestionSentencePlayer();

        //清除倒计时循环
        removeAllTimers();

        setViewAndListenerByCompletion(true);
        // Keeps the total from passing the question count: with 20 questions and 15 right, a wrong
        // count of 6 becomes 5.
        if (wrongCount + rightCount > challengeSenseList.size()) {
            wrongCount = challengeSenseList.size() - rightCount;
        }
        PKChart myPKChart = null;

        // The chart entry built from the final counts and time updates the stored rank for this
        // type.
        myPKChart = SUserPkManager.getInstance().getPKChart(rightCount, wrongCount, costTime, finish_time);

        SUserPkManager.getInstance().updateMyRankNum(studyType, myPKChart);
        saveChallengeResult();
    }

    private void uploadMyChallengeInfo() {
        // Correct rate is an integer percent: 17 right of 20 gives 85, and 0 answers gives 0.
        int correctRate = 0;
        int totalTest = rightCount + wrongCount;
        if (totalTest == 0) {
            correctRate = totalTest;
        } else {
            correctRate = rightCount * 100 / totalTest;
        }

        //先更新扩展类型的练习
        SUserPkManager.getInstance().uploadMyExtStudyData(correctRate > 25 ? costTime : 0);


        // A full result is uploaded only when the answered count equals the challenge size; both
        // callbacks recheck pending uploads.
        if (totalTest == SUserPkManager.CHALLENGE_WORD_NUM_NON_SPELL) {
            HashMap<String, Object> parmas = ParamsUtil.makeOneByToken();
            parmas.put("study_type", studyType);
            parmas.put("cost_time", costTime);
            parmas.put("error_num", wrongCount);
            parmas.put("right_num", rightCount);
            parmas.put("finish_time", finish_time);
            TopLog.e(JsonUtil.toJson(parmas));
            SUserUploadDataManager.getInstance().uploadPkResult(parmas, null, new MyCallBack() {
                @Override
                public void onSuccess() {
                    checkHasNeedUploadData();
                }

                @Override
                public void onError() {
                    checkHasNeedUploadData();
                }
            });
        } else {
            // A shorter run in general devil status at 95 percent or more records an error upload
            // for the type instead.
            if (userInfo.isGeneralDevilStatus() && correctRate >= 95) {
                SUserPkManager.getInstance().uploadPkRecord4Error(studyType);
            }
        }
        // Shows the uploading text and checks pending uploads again after 1 second.
        tvUploadTip.setText("数据上传中，请稍后。。。");
        tv_upload_success.setVisibility(View.GONE);
        tvUploadTip.setTextColor(getResources().getColor(R.color.col_b1b1b8));
        tvUploadTip.postDelayed(() -> checkHasNeedUploadData(), 1000);
    }

    private void saveChallengeResult() {
        //保存到结果
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        if (userTodayTempData == null) {
            userTodayTempData = new UserTodayTempData();
        }
        ChallengeResult challengeResult = new ChallengeResult();
        challengeResult.setRightList(rightList);
        challengeResult.setWrongList(wrongList);
        challengeResult.setRankNum(rankNum);
        challengeResult.setCostTime(costTime);
        challengeResult.setStudyType(studyType);
        // Complete only when every question got an answer.
        challengeResult.setComplete(challengeSenseList.size() == rightCount + wrongCount);
        // Each study type has its own result slot, compared ignoring case; an unknown type saves
        // the record unchanged.
        if (MMStudyTypeEnum.READ.getCode().equalsIgnoreCase(studyType)) {
            userTodayTempData.setReadTypeResult(challengeResult);
        } else if (MMStudyTypeEnum.LISTEN.getCode().equalsIgnoreCase(studyType)) {
            userTodayTempData.setListenTypeResult(challengeResult);
        } else if (MMStudyTypeEnum.SENTENCE.getCode().equalsIgnoreCase(studyType)) {
            userTodayTempData.setSentenceTypeResult(challengeResult);
        } else if (MMStudyTypeEnum.FILL_OUT.getCode().equalsIgnoreCase(studyType)) {
            userTodayTempData.setFillOutTypeResult(challengeResult);
        } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equalsIgnoreCase(studyType)) {
            userTodayTempData.setChooseWordTypeResult(challengeResult);
        }
        SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
    }

    /**
     * 显示本次挑战结果
     */
    private void showPkResult() {
        tv_record.setVisibility(View.GONE);
        tv_timer.setVisibility(View.GONE);
        rl_title.setVisibility(View.GONE);
        sv.setVisibility(View.VISIBLE);
        ll_pk.setVisibility(View.GONE);
        rlResultBack.setVisibility(View.VISIBLE);
        // Rate over all questions, not only those answered: 12 right of 20 shows 60%.
        int correctRate = rightCount * 100 / challengeSenseList.size();
        tvRate.setText(correctRate + "%");

        String time = DateTimeUtil.getTimeString(costTime);
        // A rank appears only when the answered count equals the challenge size; otherwise a hint
        // and rank "0" are set.
        if (wrongCount + rightCount == SUserPkManager.CHALLENGE_WORD_NUM_NON_SPELL) {
            tvCostTime.setText(String.format("耗时：%s", time));
            rankNum = SUserPkManager.getInstance().getRankNum(studyType, rightCount,
                    wrongCount, costTime, finish_time);
            tv_rank_num.setText(String.format("排名：%s", rankNum));
        } else {
            tvCostTime.setText(String.format("学够%s词后，参与排名", SUserPkManager.CHALLENGE_WORD_NUM_NON_SPELL));
            tv_rank_num.setText("");
            rankNum = "0";
        }
        // Word lists are built after the result views have been made visible.
        tvCostTime.post(() -> setPkResultWordList());
    }

    /**
     * 根据是否完成挑战设置结果文字和按钮
     */
    private void setViewAndListenerByCompletion(boolean isCompletion) {
        if (isCompletion) {
            tv_complete_chalenge.setText("挑战成功");

            int challengeAccuracy = 0;
            String targetStudyType = "";
            // Without devil info the target type stays empty and the threshold 0.
            if (dcStatusInfo != null) {
                targetStudyType = dcStatusInfo.getConfigInfo().getStudyType();
                challengeAccuracy = (int) (dcStatusInfo.getConfigInfo().getChallengeAccuracy() * 100);
            }
            // Example: a configured accuracy of 0.9 gives 90; 17 of 20 right gives 85, which fails
            // when the study type is the devil target.
            int complete_accuracy = rightCount * 100 / challengeSenseList.size();
            if (studyType.equalsIgnoreCase(targetStudyType)) {
                if (complete_accuracy < challengeAccuracy) {//魔鬼挑战失败
                    // %% prints a literal percent sign, e.g. "挑战失败，正确率不足90%".
                    tv_complete_chalenge.setText(String.format("挑战失败，正确率不足%s%%", challengeAccuracy));
                    setBtnStatus(false);
                } else {
                    //魔鬼挑战成功
                    SUserTaskManager.getInstance().finishChallengeTask(studyType, true, studyType.equalsIgnoreCase(targetStudyType), dcStatusInfo.getConfigInfo().getStudyPlan());
                    setBtnStatus(true);
                }
            } else {
                // For other types the task is finished with the devil flag false and plan 0 when
                // no devil info exists.
                SUserTaskManager.getInstance().finishChallengeTask(studyType, true, studyType.equalsIgnoreCase(targetStudyType), dcStatusInfo == null ? 0 : dcStatusInfo.getConfigInfo().getStudyPlan());
                setBtnStatus(true);
            }
        } else {
            tv_complete_chalenge.setText("挑战未完成");
            setBtnStatus(false);
        }
    }

    /**
     * 设置底部按钮的状态
     *
     * @param isSuccess
     */
    private void setBtnStatus(boolean isSuccess) {
        // On success the buttons mean "again" and "done"; on failure they change roles, so the
        // left one gives up and the right one starts again.
        if (isSuccess) {
            ivResult.setImageResource(R.drawable.challenge_succeed);
            tvFail.setVisibility(View.GONE);
            llComplete.setVisibility(View.VISIBLE);
            tv_once_more.setText("再战一次");
            tv_complete.setText("完成");
            tv_once_more.setOnClickListener(v -> pkAgain());
            tv_complete.setOnClickListener(v -> finish());
        } else {
            ivResult.setImageResource(R.drawable.challenge_unfinished);
            tvFail.setVisibility(View.VISIBLE);
            llComplete.setVisibility(View.GONE);
            tv_once_more.setText("放弃挑战");
            tv_complete.setText("再战一次");
            tv_once_more.setOnClickListener(v -> finish());
            tv_complete.setOnClickListener(v -> pkAgain());
        }
    }

    /**
     * 再来一局
     */
    public void pkAgain() {
        // Starts a fresh run of the same type; the new instance loads its own questions in
        // initData.
        finish();
        Intent intent = new Intent(getContext(), PKActivity.class);
        intent.putExtra(STUDYTYPE, studyType);
        startActivity(intent);
    }

    /**
     * 全部收藏
     */
    public void onCollectAllClicked() {
        // Gathers sense ids of the wrong answers, skipping entries without data, and marks them
        // all as favourites in one call.
        if (wrongList.size() > 0) {
            String senseIds = "";
            List<Integer> senseIdList = new ArrayList<>();
            for (ChallengeSenseData challengeSenseData : wrongList) {
                if (challengeSenseData != null) {
                    SenseFullData senseFullData = challengeSenseData.getSenseFullData();
                    if (senseFullData != null) {
                        senseIdList.add(senseFullData.getSenseId());
                    }
                }
            }

            senseIds = SenseDataUtil.getSenseIdsFromSenseIdList(senseIdList);
            boolean isSuccess = SUserWordDataManager.getInstance().changeMyFavouriteSense(senseIds, true);
            // On success the button is disabled and the wrong list refreshed; a failure leaves the
            // button as it was.
            if (isSuccess) {
                tvCollectAll.setText("已收藏");
                tvCollectAll.setEnabled(false);
                tvCollectAll.setTextColor(getResources().getColor(R.color.white));
                tvCollectAll.setBackground(getResources().getDrawable(R.drawable.bg_collect_all_disable));
                if (wrongAdapter != null) {
                    wrongAdapter.setFavouriteIds(CommonUtil.getFavouriteSenseIds(), true);
                }
            }
        }

    }

    /**
     * 检查是否有没有上传成功的请求
     */
    private void checkHasNeedUploadData() {
        // Pending upload data shows a red retry tip, with the part given by 9 and 13 underlined;
        // none shows the success text.
        if (tvUploadTip != null) {
            tv_upload_success.setVisibility(View.GONE);
            if (SUserUploadDataManager.getInstance().existNeedUploadUserData()) {
                tvUploadTip.setVisibility(View.VISIBLE);
                tvUploadTip.setTextColor(getResources().getColor(R.color.col_ff6d6d));
                CommonUtil.setTextColorAndUnderLine("数据上传失败，戳此重新上传", tvUploadTip,
                        getResources().getColor(R.color.col_ff6d6d), 9, 13);
            } else {
                tvUploadTip.setVisibility(View.GONE);
                tv_upload_success.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 重新上传数据
     */
    public void onViewClicked() {
        // Taps are ignored while the uploading text is showing.
        if ("数据上传中，请稍后。。。".equals(tvUploadTip.getText().toString())) {
            return;
        }
        int existNeedUploadNum = SUserUploadDataManager.getInstance().existNeedUploadAPINum();
        // The recheck delay grows with pending requests: 0 gives 1 s, 3 gives 2 s, and 10 would
        // give 6 but is capped at 3 s.
        int delay = (existNeedUploadNum / 2) + 1;
        delay = Math.min(delay, 3) * 1000;
        SUserUploadDataManager.getInstance().reUploadFailRequestWithThreadPool("type_11");
        tvUploadTip.setText("数据上传中，请稍后。。。");
        tv_upload_success.setVisibility(View.GONE);
        tvUploadTip.setTextColor(getResources().getColor(R.color.col_b1b1b8));
        tvUploadTip.postDelayed(PKActivity.this::checkHasNeedUploadData, delay);
    }

    /**
     * 显示排行榜
     */
    public void onRankListViewClicked() {
        // Opens the rank list for this study type in the container; taps within 300 ms are
        // ignored.
        if (CommonUtil.fastClick(300)) {
            return;
        }
        loadRootFragment(R.id.fl_pk_container, FragmentPkRankList.newInstance(studyType));
    }

    private void setPkResultWordList() {
        // Headers show count over answered, e.g. "答错 3/20"; an empty list hides its section.
        if (wrongList.size() > 0) {
            llWrong.setVisibility(View.VISIBLE);
            tvWrongCount.setText(String.format("答错 %d/%d", wrongCount, wrongCount + rightCount));
            wrongAdapter = new PkResultAdapter(this, studyType, wrongList, true);
            wrongAdapter.setFavouriteIds(CommonUtil.getFavouriteSenseIds(), false);
            // Each list's own vertical scrolling is turned off.
            rvWrong.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvWrong.setFocusable(false);
            rvWrong.setAdapter(wrongAdapter);
            // Tapping a word opens the word search page for that sense, ignoring taps within 200
            // ms.
            wrongAdapter.setAllSenseListener(new AllSenseClickListener() {
                @Override
                public void click(String senseId) {
                    if (CommonUtil.fastClick(200)) {
                        return;
                    }
                    loadRootFragment(R.id.fl_pk_container, FragmentSearchWord.newInstance(senseId));
                }
            });
        } else {
            llWrong.setVisibility(View.GONE);
        }

        if (rightList.size() > 0) {
            llRight.setVisibility(View.VISIBLE);
            tvRightCount.setText(String.format("答对 %d/%d", rightCount, wrongCount + rightCount));
            PkResultAdapter wordAdapter = new PkResultAdapter(this, studyType, rightList, false);
            wordAdapter.setFavouriteIds(CommonUtil.getFavouriteSenseIds(), false);
            rvRight.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvRight.setFocusable(false);
            rvRight.setAdapter(wordAdapter);
            wordAdapter.setAllSenseListener(new AllSenseClickListener() {
                @Override
                public void click(String senseId) {
                    if (CommonUtil.fastClick(200)) {
                        return;
                    }
                    loadRootFragment(R.id.fl_pk_container, FragmentSearchWord.newInstance(senseId));
                }
            });
        } else {
            llRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timers and posts the refresh event with CODE_AFTER_STUDY to subscribers.
        removeAllTimers();
        EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_STUDY));
    }

    /**
     * 释放提示音播放器
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // pronounceComplete can release mediaPlayer while the field still points to it, so
            // isPlaying and release are each wrapped and their errors ignored.
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (Exception e) {
            }
            if (isPlaying) mediaPlayer.stop();
            try {
                mediaPlayer.release();
            } catch (Exception e) {
            }
            mediaPlayer = null;
        }
    }

    /**
     * 清空播放器的音频
     */
    private void resetQuestionSentencePlayer() {
        // Keeps the instance but drops its source; used before the next question and on stop.
        try {
            if (questionSentenceMediaPlayer != null) {
                questionSentenceMediaPlayer.reset();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放例句播放器
     */
    private void releaseQuestionSentencePlayer() {
        // Releases and clears the field so a later play builds a new player.
        try {
            if (questionSentenceMediaPlayer != null) {
                questionSentenceMediaPlayer.release();
                questionSentenceMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除倒计时的runnable
     */
    private void removeAllTimers() {
        // Stops both question timers; the ready countdown runs on its own handlers and checks sv
        // instead.
        if (tvCountdown != null) {
            tvCountdown.removeCallbacks(timeRunnable);
            tvCountdown.removeCallbacks(countdownRunnable);
        }
    }

    private void pronounceComplete() {
        // Frees the tip player after it ends or errors; the field is not cleared, which
        // releaseMediaPlayer allows for.
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    /**
     * 开始准备倒数
     */
    private void enterPk() {
        // Three ticks of soundRunnable, posted at once on the main thread.
        countTime = 3;
        new Handler().post(soundRunnable);
    }

    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // The count is raised before it is shown, and the first run comes straight from post,
            // so the timer reads 1 when the first question appears.
            costTime++;
            tv_timer.postDelayed(this, 1000);
            tv_timer.setText(CommonUtil.convertToTimer(costTime));
        }
    };

    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows then lowers the count every 1.1 s: with 5 it shows 5 down to 0, and the tick
            // after 0 counts a timeout.
            tvCountdown.setText(String.valueOf(countdown));
            countdown--;
            tvCountdown.postDelayed(this, 1100);
            // canSelct stops a timeout from counting a question that was already answered and
            // still waiting out its 100 ms.
            if (countdown == -1 && canSelct) {
                canSelct = false;
                // The first visible row becomes selectView so initQuestion resets its look on the
                // next question.
                selectView = lv_selector.getChildAt(0);
                if (selectView != null) {
                    tv_select_content = (TextView) selectView.findViewById(R.id.tv_selector);
                }
                wrongCount++;
                playSelectSound(false);
                tv_question.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));//倒计时结束，算答错并切换下一个
                // As with a tap, the question joins the wrong list and the run advances or
                // finishes after 100 ms.
                tv_question.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!wrongList.contains(nowSense)) {
                            wrongList.add(nowSense);
                        }
                        if (nowIndex == challengeSenseList.size() - 1) {
                            finishPK();
                        } else {
                            showNextQuestion();
                        }
                    }
                }, 100);

                resetQuestionSentencePlayer();
            }
        }
    };

    /**
     * 播放倒计时音频
     */
    private void playCountDownSound() {
        // Only in tip sound mode; any current tip sound is stopped and released before the
        // countdown sound is created.
        if (SUserCacheDataManager.getInstance().isTipSoundModel()) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            try {
                mediaPlayer = MediaPlayer.create(getContext(), R.raw.counting_down);
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
