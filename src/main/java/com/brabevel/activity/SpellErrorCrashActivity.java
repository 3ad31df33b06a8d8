/*
 * Runs a timed spelling drill over the words held by SUserCrashWordManager. Each word first gets a
 * question page, where the learner types the spelling on a custom ABC keyboard, and then an answer
 * page with the phonetic, the English definition, an example, affixes and audio. initData and
 * initView prepare state, initQuestion loads the current sense and starts the question countdown,
 * and dontKnow (or the expiring question timer) grades the input and calls jumpToAnswerPage;
 * calling dontKnow again on the answer page advances to the next word or ends the round with a
 * dialog. A one-second timeRunnable adds up totalTime for the whole session, while questionTimer
 * and answerTimer are per-page countdowns, and starting either one cancels the other. Which page
 * is showing is read from the visibility of rlAnswerArea, and the lifecycle hooks pause timers and
 * audio on stop and resume them unless the learner was away more than five minutes.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.brabevel.R;
import com.brabevel.adapter.AffixAdapter;
import com.brabevel.adapter.ChooseSkinAdapter;
import com.brabevel.base.ReciteBaseActivity;
import com.brabevel.bean.api.affix.AffixDetailInfo;
import com.brabevel.bean.api.affix.AffixInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.module.SenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.AffixTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.enums.UserConfigEnum;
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
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserCrashWordManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.SUserWordDataManager;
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
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.CrashCotinueDialog;
import com.brabevel.view.dialog.CrashFinishedDialog;
import com.brabevel.view.dialog.TowordsDialog;
import com.brabevel.view.keyboard.ABCKeyboard;
import com.brabevel.view.keyboard.KeyboardManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/**
 * Uses userInfo, showToast, getContext and loadRootFragment from its base class; tvQuestion and
 * tvSoundMark are not in the activity layout but in the footer view that initAffixView inflates
 * and attaches to lvAffix.
 */
public class SpellErrorCrashActivity extends ReciteBaseActivity {
    ImageView ivBack;
    TextView tvCountdown;
    EditText et_input_answer;
    private TextView tvQuestion;

    TextView tvTimer;
    TextView tvTaskProgress;
    TextView tv_my_spell;
    TextView tvTranWithPosp;
    ScrollView svAnswer;

    LinearLayout llWord;
    LinearLayout llQuestion;
    LinearLayout ll_my_spell;

    ImageView iv_pronunciation;
    private TextView tvSoundMark;
    TextView tvTran;
    ImageView ivHornTran;
    ImageView ivTran;

    RelativeLayout rl_sense_score;
    RelativeLayout rlAffix;
    RelativeLayout rlDontKnow;
    TextView tvExampleTran;
    ImageView ivHornExample;
    ImageView ivExample;
    RelativeLayout rl_example;
    RelativeLayout rlHornExample;
    RelativeLayout rlAnswer;
    RelativeLayout rlAnswerArea;
    RelativeLayout rlAnswerEngTran;
    TextView tvMiddleTips;
    FrameLayout flChooseSkin;
    ImageView ivSkin;
    ImageView ivCloseChangeSkin;
    TextView tvSkin;
    ImageView ivCollect;
    SelectableTextView tvAnswerExample;
    SelectableTextView tvAnswerEngTran;

    RelativeLayout rlMask;
    RelativeLayout rlLoading;

    ListView lvAffix;
    RecyclerView rvSkin;
    TextView tvAffixTip;

    GifView tranHornGif;
    GifView examHornGif;
    TextView tvReciteGraspDegree;

    TextView sense_count;
    ConstraintLayout clLeave;
    TextView tvLeaveContent;
    TextView tvLeaveTitle;
    ImageView ivLeave;


    /**
     * Frame animations taken from the backgrounds of ivHornTran and ivHornExample in initView;
     * each runs while its sentence audio plays and is stopped and reset to frame 0 when that audio
     * stops or is released.
     */
    private AnimationDrawable tranAnimationDrawable, examAnimationDrawable;
    private Typeface soundMarkTypeface;
    private KeyboardManager keyboardManagerAbc;
    private ABCKeyboard abcKeyboard;
    /**
     * Study type from the "study_type" extra; passed to mCrashManager.getCurrentSenseData, and
     * compared with MMStudyTypeEnum.SPELL to decide whether a non-VIP round ends after the last
     * word and which event onDestroy posts.
     */
    private String questionType;
    /**
     * Whether the short part of speech and Chinese translation appear on the question page; loaded
     * from config in initData and flipped and persisted by onTvTopTranClicked.
     */
    private boolean showDefInQuestionPage = true;

    /**
     * Favourited sense ids, read in jumpToAnswerPage to set the collect icon; collect and
     * changeFavoriteStatus add and remove entries so the list matches the icon.
     */
    private List<Integer> favouriteIds;
    /**
     * Latest text of et_input_answer, copied by the TextWatcher in initEvent; graded against word
     * by dontKnow and the question timer, and shown as "my spelling" on the answer page.
     */
    private String spellText = "";
    private UserConfigInfo configInfo;

    private MediaPlayer exampleMediaPlayer;
    private MediaPlayer defineMediaPlayer;
    /**
     * The played flags stop the automatic definition/example chain from replaying a sentence
     * already heard on this answer page, and initQuestion clears them per word; the playing flags
     * stop the chain from starting one sentence while the other is still sounding.
     */
    private boolean playedExampleSentence = false, playedDefineSentence = false, playingExampleSentence = false, playingDefineSentence = false;
    private MediaPlayer questionSentenceMediaPlayer;
    /**
     * canPlayAnswerSentence turns false while the word pronunciation plays, so taps on the
     * sentence horns are ignored; skipPlaySentenceSound blocks all sentence playback from leaving
     * an answer page until the next jumpToAnswerPage; spellRight keeps the last grading result for
     * colouring.
     */
    private boolean autoPlayWord, autoPlayTranSentence, autoPlayExampleSentence, canPlayAnswerSentence = true, showAffix = true, skipPlaySentenceSound, soundUs, spellRight;
    /**
     * Each timer is built once and then cancelled and restarted for every page; setQuestionTimer
     * cancels answerTimer and setAnswerTimer cancels questionTimer, so only the countdown of the
     * current page runs.
     */
    private CountDownTimer questionTimer, answerTimer;
    /**
     * Layout params of llWord and llQuestion captured in initView and changed in place: the
     * question page sets 298dp and 56dp bottom margins, the answer page 375dp and 0dp.
     */
    private FrameLayout.LayoutParams questionLayoutParams;
    private RelativeLayout.LayoutParams rlp;
    private SenseData originSenseData;

    private float audioSpeed = 1.0f;
    // 屏幕亮度
    private int mScreenBrightness = -1;
    private MediaPlayer answerTipMediaPlayer;
    /**
     * pause is set by stop and cleared by resume; alreadyFinish makes finishAllThing run once and
     * blocks initQuestion afterwards; affixOrSenseViewShow is true while a SearchWordActivity
     * opened from here is in front; continueAfterPause asks initQuestion to restart the session
     * clock; destroy makes pending timer callbacks do nothing after onDestroy.
     */
    private boolean pause, alreadyFinish, affixOrSenseViewShow, continueAfterPause, destroy;
    private AffixAdapter adapter;
    private AffixDetailInfo affixDetailInfo;
    private SStudyProgressDataManager studyProgressDataManager;
    /**
     * nowCountDown is the question countdown in seconds, the configured value plus 10; totalTime
     * is elapsed session seconds counted by timeRunnable; color is the skin code from CommonUtil,
     * where 0 picks the loading_voice gif and any other value the black-skin gif.
     */
    private int nowCountDown, totalTime, color;
    /**
     * Sense id of the word on screen; keys the sentence audio files, the affix lookup, the
     * favourite checks and the extras sent to SearchWordActivity.
     */
    private int nowSenseId;
    /**
     * word is the target spelling with hyphens and spaces removed, set in initQuestion;
     * chooseFocusTimeFormat is the limit shown after the elapsed time in tvTimer.
     */
    private String word, chooseFocusTimeFormat;
    // limit in minutes
    int timeLimit;
    /**
     * 1 while timeRunnable is queued, 0 when it is not; continueAllThings and initQuestion only
     * post the runnable when it is 0, so the clock is not queued twice and does not count double.
     */
    private int timerRunCount;
    /**
     * Longest stored session in seconds, read from "U_FOUCE_TIME"; onDestroy writes totalTime back
     * only when it is larger.
     */
    int lastFocusTime;
    /**
     * How tvQuestion is split on the answer page: openAffixDivider shows the affix word split on
     * "-", openDivider the Collins word split on "|"; both are seeded from config in
     * jumpToAnswerPage and stepped by onQuestionClicked.
     */
    boolean openAffixDivider, openDivider;
    boolean isCollect;
    // 正在学习页面
    private boolean isStudying = true;
    /**
     * When false, finishAllThing ends the session without posting PopReadyTowords or finishing, so
     * the leave panel shown by checkLeaveTime stays on screen.
     */
    boolean needCloseReadyFragment = true;
    /**
     * elapsedRealtime stamp taken in onStop; 0 means no absence is being tracked.
     */
    private long leaveTime;
    /**
     * Set by timeRunnable once totalTime reaches timeLimit minutes; it switches the leave panel to
     * the focus-session-ended title and text.
     */
    boolean studyOverTimeLimit = false;
    private SenseFullData currentSenseFullData;
    private SUserCrashWordManager mCrashManager;

    /**
     * The text shown is chosen from the value before the flip, so hiding shows the placeholder and
     * showing rebuilds posp plus translation; the new value is saved to config and the word is
     * pronounced again.
     */
    public void onTvTopTranClicked() {
        if (showDefInQuestionPage) {
            showToast(R.string.tip_spell_def_close);
            tvTran.setText(R.string.text_chinese_def_hide_spell);
        } else {
            showToast(R.string.tip_spell_def_open);
            tvTran.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran());
        }
        showDefInQuestionPage = !showDefInQuestionPage;
        configInfo.setShowSpellTypeDef(showDefInQuestionPage);
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        playQuestionSound();
    }

    @Override
    protected void onStop() {
        // Pauses timers and sentence audio; the absence stamp is skipped while an end dialog is up
        // (isStudying false) or while SearchWordActivity opened from here is in front, since
        // returning from that screen is not an absence.
        super.onStop();
        stop();
        if (isStudying && !affixOrSenseViewShow) {
            leaveTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When checkLeaveTime has already ended the session, resume is skipped so no timer
        // restarts behind the leave panel.
        if (checkLeaveTime()) {
            resume();
        }
    }

    // true 圈一下还没走 false 跳走了
    private boolean checkLeaveTime() {
        // 1000 * 60 * 5 is 300000 ms: leaving at elapsed 0 and returning at 301000 ends the
        // session, while returning at 120000 clears leaveTime and lets onResume continue.
        if (leaveTime > 0 && SystemClock.elapsedRealtime() - leaveTime > 1000 * 60 * 5) {
            // Both the custom keyboard and the system keyboard are hidden so neither covers
            // clLeave.
            keyboardManagerAbc.hideSoftKeyboard();
            CommonUtil.hideKeyboard(this);
            // Cleared before finishAllThing so it stops timers and reports the time but does not
            // post PopReadyTowords or finish the activity.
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
        leaveTime = 0L;
        return true;
    }

    private void resume() {
        // Timers restart only when stop had paused them and no end dialog is pending; pause is
        // cleared in both cases.
        if (pause && isStudying) {
            continueAllThings();
        }
        pause = false;
    }

    private void stop() {
        // Only the countdown of the page that is visible is cancelled; the clock runnable is
        // removed and timerRunCount reset to 0 so continueAllThings can post it again.
        pause = true;
        if (rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE && answerTimer != null) {
            answerTimer.cancel();
        }
        if (et_input_answer != null && et_input_answer.getVisibility() == View.VISIBLE && questionTimer != null) {
            questionTimer.cancel();
        }
        if (ivBack != null) {
            ivBack.removeCallbacks(timeRunnable);
            timerRunCount = 0;
        }
        releaseSentenceMediaPlayer();
        releaseQuestionSentencePlayer();
    }

    @Override
    public void onBackPressedSupport() {
        // Back handling goes in order: an open leave panel closes the activity, an open skin
        // chooser is hidden, and only otherwise is the confirm dialog shown.
        if (clLeave != null && clLeave.getVisibility() == View.VISIBLE) {
            leavePageClose();
            return;
        }
        if (flChooseSkin.getVisibility() == View.VISIBLE) {
            flChooseSkin.setVisibility(View.GONE);
            return;
        }
        // Timers pause while the dialog is up; the stay button restarts them through
        // continueAllThings and the leave button hides the keyboard and ends the session.
        pauseAllThings();
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTopMessage("");
        dialog.setTitle("确定要离开了吗？");
        dialog.setYesOnclickListener("再练会儿", () -> continueAllThings());
        dialog.setNoOnclickListener("确定离开", () -> {
            keyboardManagerAbc.hideSoftKeyboard();
            finishAllThing();
        });
        dialog.show();
    }

    public void playEngDefine() {
        // Ignored while the word pronunciation is playing, because the PlayWorldCallback sets
        // canPlayAnswerSentence to false during play.
        if (canPlayAnswerSentence) {
            playAnswerDefine(false);
        }
    }

    private void playAnswerDefine(boolean isAuto) {
        // No sentence plays after an answer page was left, while paused, or while an affix or
        // sense screen is in front.
        if (skipPlaySentenceSound || pause || affixOrSenseViewShow) {
            return;
        }
        try {
            // The old definition player is stopped and released before a new one is made, so a
            // repeated tap restarts the sentence instead of layering two players.
            if (defineMediaPlayer != null) {
                if (defineMediaPlayer.isPlaying()) {
                    defineMediaPlayer.stop();
                }
                defineMediaPlayer.release();
                defineMediaPlayer = null;
            }
            defineMediaPlayer = new MediaPlayer();
            // playSentenceAudio prepares asynchronously or downloads first, so the loading gif is
            // shown here and only swapped for the horn animation in onPrepared.
            playSentenceAudio(defineMediaPlayer, false, isAuto);
            if (tranHornGif != null) {
                tranHornGif.setVisibility(View.VISIBLE);
                tranHornGif.setGifResource(color == 0 ? R.drawable.loading_voice : R.drawable.loading_gif_black_skin);
            }
            ivTran.setVisibility(View.GONE);
            ivHornTran.setVisibility(View.GONE);

            examHornGif.setVisibility(View.GONE);
            ivHornExample.setVisibility(View.GONE);
            ivExample.setVisibility(View.VISIBLE);

            // On prepare: starts playback, applies audioSpeed only on API 23 and up where
            // PlaybackParams exists, releases any example player so one sentence sounds at a time,
            // and switches the icons to the definition horn animation.
            defineMediaPlayer.setOnPreparedListener(mp -> {
                if (defineMediaPlayer != null) {
                    defineMediaPlayer.start();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (audioSpeed != 1.0f) {
                            defineMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(audioSpeed));
                        }
                    }
                }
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
            });

            // After the definition ends its icons reset, and 300 ms later the example is
            // auto-played only when example auto-play is on, it has not played on this page and
            // the answer area is still visible.
            defineMediaPlayer.setOnCompletionListener(mp -> {
                tranHornGif.setVisibility(View.GONE);
                ivHornTran.setVisibility(View.GONE);
                ivTran.setVisibility(View.VISIBLE);

                tranAnimationDrawable.stop();
                tranAnimationDrawable.selectDrawable(0);
                playingDefineSentence = false;
                ivTran.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean notQuestionPage = rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;
                        if (autoPlayExampleSentence && !playedExampleSentence && notQuestionPage) {
                            playAnswerExample(true);
                        }
                    }
                }, 300L);
            });
        } catch (Exception e) {
            TopLog.e("播放例句失败：" + e.getMessage());
        }
    }

    public void playExample() {
        if (canPlayAnswerSentence) {
            playAnswerExample(false);
        }
    }

    private void playAnswerExample(boolean isAuto) {
        if (skipPlaySentenceSound || pause || affixOrSenseViewShow) {
            return;
        }
        try {
            // Same replace-the-player step as for the definition, so a second tap restarts the
            // example.
            if (exampleMediaPlayer != null) {
                if (exampleMediaPlayer.isPlaying()) {
                    exampleMediaPlayer.stop();
                }
                exampleMediaPlayer.release();
                exampleMediaPlayer = null;
            }
            exampleMediaPlayer = new MediaPlayer();
            playSentenceAudio(exampleMediaPlayer, true, isAuto);

            tranHornGif.setVisibility(View.GONE);
            ivHornTran.setVisibility(View.GONE);
            ivTran.setVisibility(View.VISIBLE);
            examHornGif.setVisibility(View.VISIBLE);
            examHornGif.setGifResource(color == 0 ? R.drawable.loading_voice : R.drawable.loading_gif_black_skin);
            ivHornExample.setVisibility(View.GONE);
            ivExample.setVisibility(View.GONE);

            // Mirror of the definition handler: starts the example at audioSpeed, releases the
            // definition player and stops its animation, and marks the example as played and
            // playing.
            exampleMediaPlayer.setOnPreparedListener(mp -> {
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
            });

            exampleMediaPlayer.setOnCompletionListener(mp -> {
                examHornGif.setVisibility(View.GONE);
                ivHornExample.setVisibility(View.GONE);
                ivExample.setVisibility(View.VISIBLE);

                if (examAnimationDrawable.isRunning()) {
                    examAnimationDrawable.stop();
                    examAnimationDrawable.selectDrawable(0);
                }
                playingExampleSentence = false;
                // The page check is taken when playback completes, before the 300 ms delay; the
                // definition is then auto-played only if definition auto-play is on and it has not
                // played yet.
                boolean notQuestionPage = rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;
                ivExample.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (autoPlayTranSentence && !playedDefineSentence && notQuestionPage) {
                            playAnswerDefine(true);
                        }
                    }
                }, 300L);
            });
        } catch (Exception e) {
            TopLog.e("播放例句失败：" + e.getMessage());
        }
    }

    /**
     * Looks up the local file for nowSenseId (example index 1, or the definition); with a file it
     * calls prepareAsync so the listeners set by the caller fire. Without one it downloads on the
     * shared executor and on success calls itself again with the same player, which now finds the
     * file. Offline, a tap gets a toast while auto-play stays silent.
     */
    private void playSentenceAudio(MediaPlayer mediaPlayer, boolean isExample, boolean isAuto) throws Exception {
        File file;
        if (isExample) {
            file = SAudioFileManager.getInstance().getLocalExAudioFile(nowSenseId, 1);
        } else {
            file = SAudioFileManager.getInstance().getLocalDefAudioFile(nowSenseId);
        }
        if (file != null && file.exists()) {
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepareAsync();
        } else {
            if (NetworkUtil.isNoSignal() && !isAuto) {
                showToast("整句发音需在线合成，请联网后再试");
                return;
            }
            if (NetworkUtil.isNoSignal()) {
                return;
            }
            // The download runs off the main thread, so in this branch prepareAsync happens later
            // on the executor thread, after the caller has attached its listeners.
            SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    if (isExample) {
                        if (SAudioFileManager.getInstance().downloadExAudioFile(nowSenseId, 1)) {
                            try {
                                playSentenceAudio(mediaPlayer, isExample, isAuto);
                            } catch (Exception e) {
                                TopLog.e("播放例句失败：" + e.getMessage());
                            }
                        }
                    } else {
                        if (SAudioFileManager.getInstance().downloadDefAudioFile(nowSenseId)) {
                            try {
                                playSentenceAudio(mediaPlayer, isExample, isAuto);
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
     * On the answer page each tap steps the split. With affix data it cycles affix split, word
     * split, plain, then affix split again; without it the word split toggles when a Collins word
     * exists, and both flags are cleared when it does not. The word is pronounced on every tap on
     * either page.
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
        }
        playQuestionSound();
    }

    /**
     * Affix split wins when its flag is set and the affix word is not blank; otherwise the Collins
     * word split on "|" is used when openDivider is set, falling back to the plain word when the
     * Collins word is blank or null. Also called after a skin switch to recolour the divider.
     */
    final void setTvQuestionInSentencePage() {
        if (showAffix && affixDetailInfo != null) {
            if (openAffixDivider && StringUtils.isNotBlank(affixDetailInfo.getAffixWord())) {
                CommonUtil.setCollinsDividerColor("-", affixDetailInfo.getAffixWord(), tvQuestion, SkinCompatResources.getInstance().getColor(R.color.recite_divider_line));
                return;
            }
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
     * Unfavouriting updates the flag, icon and list before calling the manager; favouriting only
     * changes them when changeMyFavouriteSense returns true.
     */
    public void collect() {
        Integer senseId = originSenseData.getSenseId();
        if (isCollect) {
            isCollect = false;
            showToast("该单词已取消收藏");
            setCollectWordView(false);
            // senseId is an Integer, so List.remove(Object) removes the value rather than the
            // element at that index.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFavoriteStatus(ChangeFavoriteStatus status) {
        if (status.getSenseId() == nowSenseId) {
            boolean favorite = status.isFavorite();
            if (favorite) {
                favouriteIds.add(Integer.valueOf(status.getSenseId()));
            } else {
                favouriteIds.remove(Integer.valueOf(status.getSenseId()));
            }
            setCollectWordView(favorite);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordCollectFailEvent event) {
        TowordsDialog.ConfirmOnClickListener listener = null;
        if (!VipAuthManager.getInstance().isVip()) {
            listener = new TowordsDialog.ConfirmOnClickListener() {
                @Override
                public void onConfirmClick() {
                    loadRootFragment(R.id.fl_container, new FragmentPlus());
                }
            };
        }
        FavouriteWordAndCrashUtil.getInstance().showCollectFailTipDialog(getContext(), listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickOpenVipInBenifitIntro msg) {
        StatusBarUtil.setStatusBarWithSkin(this);
        resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRecitePage msg) {
        StatusBarUtil.setStatusBarWithSkin(this);
        if (rlMask != null) {
            rlMask.setVisibility(View.GONE);
        }
        affixOrSenseViewShow = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix msg) {
        StatusBarUtil.setStatusBarWithSkin(this);
        // Reloads config after an affix purchase and recomputes showAffix with the same rule as
        // initData: word-link status and the affix setting must both be on.
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        showAffix = userInfo.isWordLinkStatus() && configInfo.isShowAffix();
        resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus msg) {
        StatusBarUtil.setStatusBarWithSkin(this);
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        resume();
    }

    final void setCollectWordView(boolean isCollect) {
        int drawable = R.drawable.collect_default;
        if (isCollect) {
            drawable = R.drawable.collect_active;
        }
        CommonUtil.setIVSkinDrawable(ivCollect, drawable);
    }

    /**
     * Only in tip-sound mode: any previous tip player is released, then the correct or incorrect
     * clip plays, and completion or an error both call pronounceComplete. MediaPlayer.create
     * returns null on failure, so start throws and the catch releases.
     */
    private void playSelectSound(boolean isRight) {
        if (SUserCacheDataManager.getInstance().isTipSoundModel()) {
            releaseTipMediaPlayer();
            try {
                if (isRight) {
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

    public void allSense() {
        if (currentSenseFullData != null) {
            showAllSense(currentSenseFullData.getWord());
            releaseSentenceMediaPlayer();
        }
    }

    /**
     * Flips and saves the definition setting, then shows short posp plus translation with ASCII
     * ";" turned into full-width "；", or the hidden placeholder; the toast is chosen from the new
     * value.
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
     * Same toggle for the example translation, whose newlines are removed before display.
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

    /**
     * Re-applies skin colours after a switch: the right or wrong colour of the word and its
     * background, the bolded word inside the example and the definition, and the selection colours
     * of both texts. Then a new KeyboardManager and ABCKeyboard are built and bound to the input,
     * replacing those from initView.
     */
    final void setAnswerPageColorText() {
        if (spellRight) {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_right_text));
            rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        } else {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));
            rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
        }
        // The definition has "posp." prepended only when posp is not blank, the same rule
        // jumpToAnswerPage uses.
        CommonUtil.setBoldWordIncludeOther(currentSenseFullData.getExampleEx().trim().replace("\n", ""), tvAnswerExample,
                currentSenseFullData.getWord(),
                spellRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), null);
        CommonUtil.setBoldWordIncludeOther(
                StringUtils.isNotBlank(currentSenseFullData.getPosp()) ? currentSenseFullData.getPosp() + "." + currentSenseFullData.getDef().trim().replaceAll("\n", "") : currentSenseFullData.getDef().trim().replaceAll("\n", ""),
                tvAnswerEngTran, currentSenseFullData.getWord(),
                spellRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), "");
        tvAnswerEngTran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
        tvAnswerEngTran.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tvAnswerEngTran.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));

        tvAnswerExample.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));
        tvAnswerExample.setSelectTextBackColor(SkinCompatResources.getInstance().getColor(R.color.recite_selector_bg_normal));
        tvAnswerExample.setSelectTextFrontColor(SkinCompatResources.getInstance().getColor(R.color.recite_example_text));

        keyboardManagerAbc = new KeyboardManager(this);
        abcKeyboard = new ABCKeyboard(this, R.xml.keyboard_abc);
        keyboardManagerAbc.bindToEditor(et_input_answer, abcKeyboard);
    }

    /**
     * Builds the question page for the manager's current word. It returns without changes once the
     * session ended, and after setting the margins and progress it returns before any timer when
     * the manager yields no full sense data.
     */
    private void initQuestion() {
        if (alreadyFinish) {
            return;
        }
        ivSkin.setVisibility(View.GONE);
        rlp.bottomMargin = ScreenUtil.dp2px(getContext(), 298);
        questionLayoutParams.bottomMargin = ScreenUtil.dp2px(getContext(), 56);
        llWord.setLayoutParams(questionLayoutParams);
        // Shows the current index over the total, for example "3/10".
        tvTaskProgress.setText(mCrashManager.getCurrQuestionIndex() + "/" + mCrashManager.getCrashSize());

        originSenseData = mCrashManager.getCurrentSenseData(questionType);
        currentSenseFullData = mCrashManager.getCurrentSenseFullData();
        if (currentSenseFullData == null) {
            return;
        }
        nowSenseId = currentSenseFullData.getSenseId();
        setQuestionTimer();
        // After the answer timer ran out or the continue dialog stopped the clock,
        // continueAfterPause makes the clock restart once the next question appears.
        if (continueAfterPause && timerRunCount == 0) {
            ivBack.postDelayed(timeRunnable, 1000);
            tvTimer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
            continueAfterPause = false;
            timerRunCount = 1;
        }
        rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
        if (rlAnswerArea != null) {
            rlAnswerArea.setVisibility(View.GONE);
        }
        llWord.setVisibility(View.VISIBLE);
        rlAffix.setVisibility(View.GONE);
        tvAffixTip.setVisibility(View.GONE);
        tvTran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_font_option));
        // Hyphens and spaces are stripped for grading: "ice-cream" becomes "icecream", which the
        // typed "Ice cream" matches because its spaces are also removed and the comparison ignores
        // case.
        word = currentSenseFullData.getWord().replaceAll("-", "").replaceAll(" ", "");
        et_input_answer.setVisibility(View.VISIBLE);
        et_input_answer.requestFocus();
        et_input_answer.getText().clear();

        if (showDefInQuestionPage) {
            tvTran.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran());
        } else {
            tvTran.setText(R.string.text_chinese_def_hide_spell);
        }
        tvTran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
        tvTran.setTextSize(15);
        tvTran.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_my_spell.setVisibility(View.GONE);
        tvSoundMark.setVisibility(View.GONE);
        // With the answer area hidden, playSound(false) goes to the branch that pronounces the
        // word.
        playSound(false);
        tvMiddleTips.setText(R.string.not_sure);
        // Score is capped at 10 for display, so a score of 14 shows "10/10", followed by the error
        // count.
        tvReciteGraspDegree.setText("掌握程度" + (originSenseData.getScore() <= 10 ? originSenseData.getScore() : 10) + "/10  答错" + originSenseData.getErrorNum() + "次");
        playedDefineSentence = false;
        playedExampleSentence = false;
    }


    public void playQuestionSound() {
        playSound(true);
    }

    public void continueAfterSelect() {
        dontKnow();
    }

    /**
     * One entry for both pages: on the question page it grades the spelling and shows the answer;
     * on the answer page it consumes the word and moves on or ends the round.
     */
    public void dontKnow() {
        if (rlAnswerArea.getVisibility() == View.GONE) {// 还是答题页面
            if (word.equalsIgnoreCase(spellText.replaceAll(" ", ""))) {
                spellRight = true;
                et_input_answer.clearFocus();
            } else {
                spellRight = false;
                rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
                // A miss is recorded in the manager, and its error count decides later whether the
                // round offers to continue.
                mCrashManager.doError();
            }
            playSelectSound(spellRight);
            jumpToAnswerPage();
            // Question-page audio stops and the keyboard is hidden once the answer page is built.
            releaseQuestionSentencePlayer();
            keyboardManagerAbc.hideSoftKeyboard();
        } else {  // 如果是整句页，则进入下一个单词答题页
            // The answered sense is removed from study progress, sentence audio is blocked until
            // the next answer page, and any sentence playback stops.
            studyProgressDataManager.deleteOneAfterUse(nowSenseId);
            skipPlaySentenceSound = true;
            releaseSentenceMediaPlayer();
            if (mCrashManager.isLastWord()) {
                // 非会员且为拼写模式
                if (!VipAuthManager.getInstance().isVip() && questionType.equals(MMStudyTypeEnum.SPELL.getCode())) {
                    // A non-VIP spelling run ends at the last word with a tracking event and no
                    // result dialog.
                    UserTrackActionManager.getInstance().track("TRIAL_PLUS_FINISH", null);
                    finishAllThing();
                    return;
                }
                // 错误列表数量大于0
                if (mCrashManager.getErrorSize() > 0) {
                    // The clock stops while the dialog is up; continueAfterPause makes
                    // initQuestion restart it if the user continues.
                    if (ivBack != null) {
                        ivBack.removeCallbacks(timeRunnable);
                        continueAfterPause = true;
                        timerRunCount = 0;
                    }
                    CrashCotinueDialog dialog = new CrashCotinueDialog(getContext());
                    dialog.setMessage(String.format("有%s个顽固单词未能通过查漏补缺\n继续巩固吧", mCrashManager.getErrorSize()));
                    dialog.setYesOnclickListener(new CrashCotinueDialog.YesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            isStudying = true;
                            // The manager's error list is reset before the question flow starts
                            // again with initQuestion.
                            mCrashManager.resetErrorList();
                            rlAnswerArea.setVisibility(View.GONE);
                            initQuestion();
                        }
                    });
                    dialog.setNoOnclickListener(new CrashCotinueDialog.CloseOnclickListener() {
                        @Override
                        public void onCloseClick() {
                            finishAllThing();
                        }
                    });
                    // With isStudying false, resume does not restart timers and onStop takes no
                    // absence stamp while the dialog is up.
                    isStudying = false;
                    dialog.show();
                } else {
                    if (ivBack != null) {
                        ivBack.removeCallbacks(timeRunnable);
                        timerRunCount = 0;
                    }
                    CrashFinishedDialog dialog = new CrashFinishedDialog(getContext());
                    // Reports the manager's total error count and the session time formatted from
                    // totalTime seconds.
                    dialog.setMessage(String.format("%s个顽固单词已全部查漏补缺", mCrashManager.getTotalErrorSize()), "用时：" + DateTimeUtil.getTimeString(totalTime));
                    dialog.setYesOnclickListener(new CrashFinishedDialog.YesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            finishAllThing();
                        }
                    });
                    isStudying = false;
                    dialog.show();
                }
            } else {
                // Hides the answer area first, because initQuestion and the page checks read its
                // visibility.
                rlAnswerArea.setVisibility(View.GONE);
                initQuestion();
            }
        }
    }

    public void finishRecite() {
        releaseSentenceMediaPlayer();
        releaseQuestionSentencePlayer();
        finishAllThing();
    }

    /**
     * Runs once per activity: cancels both countdowns and the clock, passes totalTime to
     * stopCrashWord, then, unless the leave panel must stay, posts PopReadyTowords and finishes
     * 200 ms later.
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


    @Override
    public void initData() {
        // Config values are copied into fields here; when config is null they keep their declared
        // defaults.
        favouriteIds = CommonUtil.getFavouriteSenseIds();
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (configInfo != null) {
            nowCountDown = configInfo.getCountDownTime();
            soundUs = configInfo.getSoundType() == SoundTypeEnum.US;
            autoPlayWord = configInfo.isAutoPlaySoundModel();
            autoPlayTranSentence = configInfo.isAutoPlayDefSentence();
            autoPlayExampleSentence = configInfo.isAutoPlayExampleSentence();
            showDefInQuestionPage = configInfo.isShowSpellTypeDef();
            audioSpeed = configInfo.getAudioSpeed();
            showAffix = userInfo.isWordLinkStatus() && configInfo.isShowAffix();
        }
        // Ten seconds are always added: a configured 20 gives a 30 s question timer and a 40 s
        // answer timer, and with no config nowCountDown goes from 0 to 10.
        nowCountDown += 10;
        color = CommonUtil.getSkinColor();
        mCrashManager = SUserCrashWordManager.getInstance();
        studyProgressDataManager = SStudyProgressDataManager.getInstance();
        initChangeSkin();
        // The first question is only built when the manager has crash words.
        if (mCrashManager.getCrashSize() > 0) {
            initQuestion();
        }

        lastFocusTime = SPUtil.getInstance().getInt("U_FOUCE_TIME", 0);
        // Starts the clock and the countdown of the page showing; the question timer that
        // initQuestion already started is cancelled and restarted by setQuestionTimer.
        continueAllThings();

    }

    /**
     * Sets the chooser header colours for the current skin and wires the horizontal skin list:
     * positions above 1 need VIP and otherwise open the benefit intro with everything stopped. Any
     * other choice switches the skin and, on success, recolours views, saves and uploads the skin
     * type and marks that a skin was chosen.
     */
    private void initChangeSkin() {
        UserConfigInfo configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (configInfo.getSkinType() == ColorTag.SKIN_WHITE) {
            tvSkin.setTextColor(getResources().getColor(R.color.col_323640));
            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
        } else {
            tvSkin.setTextColor(getResources().getColor(R.color.white));
            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
        }

        ChooseSkinAdapter adapter = new ChooseSkinAdapter();
        adapter.setOnItemClickListener((view, position) -> {
            List<ChooseSkinAdapter.ChooseSkinInfo> data = adapter.getData();
            int skinType = data.get(position).getColorTag();

            if (position > 1 && !VipAuthManager.getInstance().isVip()) {
                loadRootFragment(R.id.fl_container, FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.CHANGE_SKIN));
                stop();
            } else {
                SkinUtil.switchSkin(skinType, new SkinCompatManager.SkinLoaderListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        // Position 0 uses the same dark text and icon as the white-skin branch
                        // above; other positions use white.
                        if (position == 0) {
                            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse);
                            tvSkin.setTextColor(getResources().getColor(R.color.col_323640));
                        } else {
                            ivCloseChangeSkin.setImageResource(R.drawable.study_changecolor_collapse_other);
                            tvSkin.setTextColor(getResources().getColor(R.color.white));
                        }
                        setAnswerPageColorText();
                        setTvQuestionInSentencePage();
                        configInfo.setSkinType(skinType);
                        setCollectWordView(isCollect);
                        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
                        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.SKIN_TYPE, skinType);
                        StatusBarUtil.setStatusBarWithSkin(SpellErrorCrashActivity.this);
                        SPUtil.getInstance().putBoolean("IS_CLICK_SELECTED_SKIN", true);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        TopLog.e("更换皮肤错误:" + errMsg);
                    }
                });
                // The highlighted item is set as soon as the switch is requested, before
                // onSuccess.
                adapter.setClickIndex(position);
            }
        });
        rvSkin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSkin.setAdapter(adapter);
    }

    // 恢复计时
    private void continueAllThings() {
        // 如果是整句页
        if (isNotQuestionPage()) {
            setAnswerTimer();
        } else {
            setQuestionTimer();
        }
        // The clock is posted only when not already queued, which keeps totalTime from advancing
        // twice a second.
        if (timerRunCount == 0) {
            ivBack.postDelayed(timeRunnable, 1000);
            timerRunCount = 1;
        }
    }

    /**
     * Unlike stop, this leaves audio and the pause flag alone; it only halts both countdowns and
     * the clock for the back-press dialog.
     */
    private void pauseAllThings() {
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        ivBack.removeCallbacks(timeRunnable);
        timerRunCount = 0;
    }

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
                // The middle button text switches between the not-sure and confirm wording
                // depending on whether anything has been typed.
                spellText = et_input_answer.getText().toString();
                if (spellText.length() > 0) {
                    tvMiddleTips.setText(R.string.spell_complete_sure);
                } else {
                    tvMiddleTips.setText(R.string.not_sure);
                }
            }
        });
    }

    /**
     * Affix display off gives an empty list without a tip. With word-link status the sense's affix
     * is shown or the "none" tip. Otherwise the trial affix is shown, else the "none" tip when
     * hasTrialAffix is true, else the buy prompt.
     */
    private void getAffixFromLocal() {
        if (configInfo.isShowAffix()) {
            if (userInfo.isWordLinkStatus()) {
                affixDetailInfo = studyProgressDataManager.getAffixBySenseId(nowSenseId);
                if (affixDetailInfo != null) {
                    setAffixView();
                } else {
                    setEmptyAffixView(true, false);
                }
            } else {
                affixDetailInfo = studyProgressDataManager.getTrialAffixBySenseId(nowSenseId);
                if (affixDetailInfo != null) {
                    setAffixView();
                } else if (studyProgressDataManager.hasTrialAffix()) {
                    setEmptyAffixView(true, false);
                } else {
                    setEmptyAffixView(true, true);
                }
            }
        } else {
            setEmptyAffixView(false, false);
        }
    }

    private void setEmptyAffixView(boolean showTip, boolean showBuyButton) {
        // A single blank AffixInfo is listed; the anonymous ArrayList subclass is Serializable
        // like ArrayList, hence its serialVersionUID.
        List<AffixInfo> data = new ArrayList<AffixInfo>() {
            {
                add(new AffixInfo());
            }

            private static final long serialVersionUID = 3661500076257413449L;
        };
        if (adapter == null) {
            adapter = new AffixAdapter(data);
        } else {
            adapter.setData(data);
        }
        lvAffix.setAdapter(adapter);
        lvAffix.setOnItemClickListener(null);
        // The footer sits at index data.size(), so this scrolls to the footer holding the word.
        lvAffix.setSelection(data.size());
        if (showTip) {
            tvAffixTip.setVisibility(View.VISIBLE);
            if (showBuyButton) {
                tvAffixTip.setText("词根词缀试用结束，戳此开通 >");
                // The buy prompt hides itself, opens FragmentAffix and stops sentence audio one
                // second later.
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
        } else {
            tvAffixTip.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only entries with data or a translation, then adds the associate text as a MEMORY row.
     * Tapping a non-MEMORY row while online and not within 800 ms of the last tap opens
     * SearchWordActivity with FROM 2, the affix id, the row position and the sense id.
     */
    private void setAffixView() {
        List<AffixInfo> data = new ArrayList<>();
        for (AffixInfo info : affixDetailInfo.getAffixInfo()) {
            if (StringUtils.isNotBlank(info.getData()) || StringUtils.isNotBlank(info.getTran())) {
                data.add(info);
            }
        }
        final String associate = affixDetailInfo.getAssociate();
        if (StringUtils.isNotBlank(associate)) {
            AffixInfo affixInfo = new AffixInfo();
            affixInfo.setType(AffixTypeEnum.MEMORY.getCode());
            affixInfo.setTran(associate);
            data.add(affixInfo);
        }
        if (adapter == null) {
            adapter = new AffixAdapter(data);
        } else {
            adapter.setData(data);
        }
        lvAffix.setAdapter(adapter);
        lvAffix.setSelection(data.size());
        lvAffix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetworkUtil.isNoSignal()) {
                    showToast(R.string.no_signal);
                    return;
                }
                if (CommonUtil.fastClick(800)) {
                    return;
                }
                AffixInfo affixInfo = data.get(position);
                if (AffixTypeEnum.MEMORY.getCode().equalsIgnoreCase(affixInfo.getType())) {
                    return;
                }
                releaseSentenceMediaPlayer();
                Intent intent = new Intent(SpellErrorCrashActivity.this, SearchWordActivity.class);
                intent.putExtra("FROM", 2);
                intent.putExtra("AFFIX_ID", affixInfo.getId());
                intent.putExtra("CLICK_INDEX", position);
                intent.putExtra("SENSE_ID", nowSenseId);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.fade_in, 0);
                // Set after launch so sentence audio and the absence stamp stay off until
                // onActivityResult clears it.
                affixOrSenseViewShow = true;
            }
        });
    }

    @Override
    public void initView() {
        // Must run first: it assigns tvQuestion and tvSoundMark from the footer view, and the
        // lines below use tvQuestion.
        initAffixView();
        Intent intent = getIntent();
        if (intent != null) {
            questionType = intent.getStringExtra("study_type");
            // The focus limit is in minutes, 15 when the extra is missing; getChooseFocusTime
            // turns it into the shown limit.
            timeLimit = intent.getIntExtra("time_limit", 15);
            chooseFocusTimeFormat = getChooseFocusTime(timeLimit);
        }
        tvQuestion.setVisibility(View.VISIBLE);
        tvQuestion.setTextSize(18);
        et_input_answer.setVisibility(View.VISIBLE);
        if (examHornGif != null) {
            if (examHornGif.getVisibility() == View.VISIBLE) {
                examHornGif.setVisibility(View.GONE);
            }
        }
        if (tranHornGif != null) {
            if (tranHornGif.getVisibility() == View.VISIBLE) {
                tranHornGif.setVisibility(View.GONE);
            }
        }
        // The horn backgrounds must be AnimationDrawables or these casts throw.
        tranAnimationDrawable = (AnimationDrawable) ivHornTran.getBackground();
        examAnimationDrawable = (AnimationDrawable) ivHornExample.getBackground();
        soundMarkTypeface = CommonUtil.getSoundMarkTypeface(getContext());
        keyboardManagerAbc = new KeyboardManager(this);
        abcKeyboard = new ABCKeyboard(this, R.xml.keyboard_abc);
        keyboardManagerAbc.bindToEditor(et_input_answer, abcKeyboard);
        initEvent();
        // Captured once; initQuestion and jumpToAnswerPage change their bottom margins and set
        // them back on llWord.
        questionLayoutParams = (FrameLayout.LayoutParams) llWord.getLayoutParams();
        rlp = (RelativeLayout.LayoutParams) llQuestion.getLayoutParams();
    }

    /**
     * The word and phonetic sit in a footer of the affix list, so they scroll with it. Tapping the
     * footer pronounces the word, tapping the word steps the divider split, and tapping the
     * phonetic toggles and saves its visibility.
     */
    private void initAffixView() {
        View view = View.inflate(this, R.layout.footer_spell_affix, null);
        tvQuestion = view.findViewById(R.id.tv_question);
        tvSoundMark = view.findViewById(R.id.tv_soundmark);
        tvQuestion.setOnClickListener(v -> onQuestionClicked());
        view.setOnClickListener(v -> playSound(true));
        lvAffix.addFooterView(view);
        tvSoundMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configInfo.isShowPhon()) {
                    tvSoundMark.setText(R.string.text_phon_hide);
                    configInfo.setShowPhon(false);
                } else {
                    // Shows the phonetic for the chosen accent in brackets with the phonetic
                    // typeface, or an empty text when it is blank.
                    String phoneticBySoundType = currentSenseFullData.getPhoneticBySoundType();
                    if (StringUtils.isNotBlank(phoneticBySoundType)) {
                        tvSoundMark.setTypeface(soundMarkTypeface);
                        tvSoundMark.setText("[" + phoneticBySoundType + "]");
                    } else {
                        tvSoundMark.setText("");
                    }
                    configInfo.setShowPhon(true);
                }
                SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
            }
        });
    }

    private void jumpToAnswerPage() {
        // The divider state starts from config for every answer page, undoing taps on the previous
        // word.
        openAffixDivider = configInfo.isOpenAffixDivider();
        openDivider = configInfo.isOpenWordDivider();
        ivSkin.setVisibility(View.VISIBLE);
        rlp.bottomMargin = ScreenUtil.dp2px(getContext(), 375);
        questionLayoutParams.bottomMargin = ScreenUtil.dp2px(getContext(), 0);
        llWord.setLayoutParams(questionLayoutParams);
        // The manager is told this sense was answered before the affix and answer views are
        // filled.
        SUserCrashWordManager.getInstance().addAnsweredSense(nowSenseId);
        svAnswer.scrollTo(0, 0);
        llWord.setVisibility(View.GONE);
        rlAffix.setVisibility(View.VISIBLE);
        getAffixFromLocal();
        // Re-enables sentence audio that dontKnow blocked when the previous answer page was left.
        skipPlaySentenceSound = false;
        ll_my_spell.setVisibility(View.VISIBLE);
        tv_my_spell.setText(spellText);
        et_input_answer.setVisibility(View.GONE);
        tvQuestion.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (spellRight) {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_right_text));
        } else {
            tvQuestion.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));
        }
        // The layout switch and word colour above still apply when there is no sense data; the
        // content below needs it.
        if (currentSenseFullData == null) {
            return;
        }

        tvSoundMark.setVisibility(View.VISIBLE);
        String phoneticBySoundType = currentSenseFullData.getPhoneticBySoundType();
        if (configInfo.isShowPhon()) {
            if (StringUtils.isNotBlank(phoneticBySoundType)) {
                tvSoundMark.setTypeface(soundMarkTypeface);
                tvSoundMark.setText("[" + phoneticBySoundType + "]");
            } else {
                tvSoundMark.setText("");
            }
        } else {
            tvSoundMark.setText(R.string.text_phon_hide);
        }

        String exampleEx = currentSenseFullData.getExampleEx();
        String def = currentSenseFullData.getDef();
        if (TextUtils.isEmpty(exampleEx)) {
            rl_example.setVisibility(View.GONE);
        } else {
            rl_example.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(def)) {
            rlAnswerEngTran.setVisibility(View.GONE);
        } else {
            rlAnswerEngTran.setVisibility(View.VISIBLE);
        }

        // Starts the answer countdown and cancels the question countdown.
        setAnswerTimer();
        setTvQuestionInSentencePage();
        // Words longer than 18 characters use 30sp instead of 34sp so they fit.
        if (currentSenseFullData.getWord().length() > 18) {
            tvQuestion.setTextSize(30);
        } else {
            tvQuestion.setTextSize(34);
        }
        rlAnswerArea.setVisibility(View.VISIBLE);
        // Collect state comes from the favourite list using the id of originSenseData.
        isCollect = favouriteIds.contains(originSenseData.getSenseId());
        setCollectWordView(isCollect);
        tvMiddleTips.setText(R.string.crash_continue);
        CommonUtil.setBoldWordIncludeOther(currentSenseFullData.getExampleEx().trim().replace("\n", ""), tvAnswerExample,
                currentSenseFullData.getWord(),
                spellRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), null);
        CommonUtil.setBoldWordIncludeOther(
                StringUtils.isNotBlank(currentSenseFullData.getPosp()) ? currentSenseFullData.getPosp() + "." + currentSenseFullData.getDef().trim().replaceAll("\n", "") : currentSenseFullData.getDef().trim().replaceAll("\n", ""),
                tvAnswerEngTran, currentSenseFullData.getWord(),
                spellRight ? SkinCompatResources.getInstance().getColor(R.color.recite_right_text) : SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text), "");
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

        tvReciteGraspDegree.setText("掌握程度" + (originSenseData.getScore() <= 10 ? originSenseData.getScore() : 10) + "/10  答错" + originSenseData.getErrorNum() + "次");

        tvAnswerEngTran.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String s) {
                showAllSense(s);
                releaseSentenceMediaPlayer();
            }
        });

        tvAnswerExample.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String s) {
                showAllSense(s);
                releaseSentenceMediaPlayer();
            }
        });

        // With the answer area now visible: word auto-play off goes straight to the sentences,
        // otherwise the word plays first and its callback moves on to them.
        playSound(false);
        // Shows how many definitions the word has in the Collins data.
        sense_count.setText(String.format("共%d条释义 >", SCollinsBasicDataManager.getInstance().getSenseCountByWord(currentSenseFullData.getWord())));
    }

    /**
     * Example: nowCountDown 30 gives 30800 ms at 1000 ms steps; the first tick shows 30, the tick
     * at 1 posts a 0 a second later because no tick falls under one second, and onFinish grades
     * the input.
     */
    private void setQuestionTimer() {
        if (questionTimer == null) {
            questionTimer = new CountDownTimer(nowCountDown * 1000 + 800, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountdown.setText(String.valueOf((millisUntilFinished / 1000)));
                    if ((millisUntilFinished / 1000) == 1) {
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
                    // After onDestroy a pending finish must not touch views or the manager.
                    if (destroy) {
                        return;
                    }
                    // Same grading as dontKnow, but the keyboard stays and question audio is not
                    // released here.
                    if (word.equalsIgnoreCase(spellText.replaceAll(" ", ""))) {
                        spellRight = true;
                        rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_right_round_corner_view));
                        et_input_answer.clearFocus();
                    } else {
                        spellRight = false;
                        mCrashManager.doError();
                        rlDontKnow.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.recite_wrong_round_corner_view));
                    }
                    playSelectSound(spellRight);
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
            // Ten seconds longer than the question timer: nowCountDown 30 gives 40800 ms.
            answerTimer = new CountDownTimer((nowCountDown + 10) * 1000 + 800, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTimer.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
                    tvCountdown.setText(String.valueOf((millisUntilFinished / 1000)));
                    if ((millisUntilFinished / 1000) == 1) {
                        tvCountdown.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvCountdown.setText(String.valueOf(0));
                            }
                        }, 1000);
                    }
                }

                // Time running out does not advance the word; it stops the clock, changes
                // tvTimer's colour and sets continueAfterPause so the next initQuestion restarts
                // the clock.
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
     * 播放音频
     */
    public void playSound(boolean isQuestion) {
        // An answer-page call with word auto-play off and not a manual tap skips the word and goes
        // to the sentences. Otherwise the word plays, and success and failure both lead on to the
        // sentences.
        releaseSentenceMediaPlayer();
        boolean notQuestionPage = rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;
        if (!autoPlayWord && notQuestionPage && !isQuestion) {
            playSentenceAfterWord();
        } else {
            if (currentSenseFullData != null) {
                String word = currentSenseFullData.getWord();
                SAudioFileManager.getInstance().playWord(word, isQuestion, new PlayWorldCallback() {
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
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }
                        canPlayAnswerSentence = true;
                    }

                    @Override
                    public void play() {
                        iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
                        AnimationDrawable animationDrawable = (AnimationDrawable) iv_pronunciation.getBackground();
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }
                        // While the word plays, taps on the sentence horns are ignored; success,
                        // failure and loading set the flag back to true.
                        canPlayAnswerSentence = false;
                    }
                });
            }
        }
    }

    private void playSentenceAfterWord() {
        // The page is checked now and the choice made 300 ms later: the definition first, the
        // example only when the definition is already played or off, and neither while the other
        // is playing.
        boolean notQuestionPage = rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;
        rlAnswerArea.postDelayed(() -> {
            if (autoPlayTranSentence && !playedDefineSentence && notQuestionPage && !playingExampleSentence) {
                playAnswerDefine(true);
            } else if (autoPlayExampleSentence && !playedExampleSentence && notQuestionPage && !playingDefineSentence) {
                playAnswerExample(true);
            }
        }, 300L);
    }

    /**
     * isPlaying and release are wrapped because a player already released by pronounceComplete
     * throws IllegalStateException.
     */
    private void releaseTipMediaPlayer() {
        if (answerTipMediaPlayer != null) {
            boolean nowPlaying = false;
            try {
                nowPlaying = answerTipMediaPlayer.isPlaying();
            } catch (Exception e) {
                // ignore
            }
            if (nowPlaying) {
                answerTipMediaPlayer.stop();
            }
            try {
                answerTipMediaPlayer.release();
            } catch (Exception e) {
                // ignore
            }
            answerTipMediaPlayer = null;
        }
    }

    private void releaseQuestionSentencePlayer() {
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
     * Releases both sentence players, stops and rewinds both horn animations, resets the icons and
     * clears both playing flags; the played flags stay, so the automatic chain does not replay a
     * sentence.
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
            if (examHornGif != null) {
                if (examHornGif.getVisibility() == View.VISIBLE) {
                    examHornGif.setVisibility(View.GONE);
                }
            }
            if (ivExample != null) {
                ivExample.setVisibility(View.VISIBLE);
            }
            if (ivHornExample != null) {
                ivHornExample.setVisibility(View.GONE);
            }
            if (tranHornGif != null) {
                if (tranHornGif.getVisibility() == View.VISIBLE) {
                    tranHornGif.setVisibility(View.GONE);
                }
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
     * Ignores taps within 500 ms, marks the sense screen as shown, stops sentence audio, then
     * opens SearchWordActivity with FROM 1 and the tapped word.
     */
    private void showAllSense(String originWord) {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        affixOrSenseViewShow = true;
        releaseSentenceMediaPlayer();
        Intent intent = new Intent(this, SearchWordActivity.class);
        intent.putExtra("FROM", 1);
        intent.putExtra("ORIGIN_WORD", originWord);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.fade_in, 0);
    }

    /**
     * Reposts itself every second on ivBack; with a 15-minute limit, studyOverTimeLimit becomes
     * true when totalTime reaches 900.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            totalTime++;
            tvTimer.setText(String.format("%s/%s", CommonUtil.convertToTimer(totalTime), chooseFocusTimeFormat));
            ivBack.postDelayed(timeRunnable, 1000);
            if (totalTime == timeLimit * 60) {
                studyOverTimeLimit = true;
            }
        }
    };

    /**
     * 5 gives "05:00" and 25 gives "25:00"; only 5 gets a leading zero.
     */
    private String getChooseFocusTime(int time) {
        String format = "";
        if (time == 5) {
            format = String.format("0%d:00", 5);
        } else {
            format = String.format("%d:00", time);
        }
        return format;
    }

    /**
     * The answer area being visible is how every method tells the answer page from the question
     * page.
     */
    private boolean isNotQuestionPage() {
        return rlAnswerArea != null && rlAnswerArea.getVisibility() == View.VISIBLE;
    }


    /**
     * Used by the leave panel: closes the ready screen through PopReadyTowords and finishes.
     */
    public void leavePageClose() {
        EventBus.getDefault().post(new PopReadyTowords());
        finish();
    }

    public void continueStudy() {
        // Like leavePageClose, but passes questionType with the event so another session of the
        // same type can start.
        EventBus.getDefault().post(new PopReadyTowords(questionType,null));
        finish();
    }


    public void showChangeSkin() {
        flChooseSkin.setVisibility(View.VISIBLE);
    }


    public void closeChangeSkin() {
        flChooseSkin.setVisibility(View.GONE);
        // Saves mScreenBrightness under "U_SCREEN_BRIGHTNESS" when the chooser closes.
        SPUtil.getInstance().putInt("U_SCREEN_BRIGHTNESS", mScreenBrightness);
    }

    /**
     * Dismisses the mask and lets sentence audio and the absence stamp work again.
     */
    public void clickMask() {
        affixOrSenseViewShow = false;
        StatusBarUtil.setStatusBarWithSkin(this);
        rlMask.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from SearchWordActivity turns sentence audio and the absence stamp back on.
        affixOrSenseViewShow = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The tip player is reset and released but the field keeps it, so the try blocks in
     * releaseTipMediaPlayer absorb the next release.
     */
    private void pronounceComplete() {
        answerTipMediaPlayer.reset();
        answerTipMediaPlayer.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so timer callbacks still queued return without touching views.
        destroy = true;
        // VIP users and non-spelling types get a study-page refresh; a non-VIP spelling run gets
        // the VIP purchase dialog event instead.
        if (VipAuthManager.getInstance().isVip() || !questionType.equals(MMStudyTypeEnum.SPELL.getCode())) {
            EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_STUDY));
        } else {
            EventBus.getDefault().post(new ShowVipBuyDialogEvent());
        }
        releaseSentenceMediaPlayer();
        releaseQuestionSentencePlayer();
        // Only a session longer than the stored best replaces "U_FOUCE_TIME".
        if (totalTime > lastFocusTime) {
            SPUtil.getInstance().putInt("U_FOUCE_TIME", totalTime);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spell_error_crash;
    }
}
