/*
 * Runs the radio-style word player screen. It starts RadioService, steers it by posting
 * ControlRadioServiceEvent codes on EventBus, and reacts to ChangeRadioPageEvent codes that bring
 * new words, timer ticks, play state and loading state. Each word payload is parsed into curWord
 * and drawn by setWord; in listening mode every text is replaced by HIDE_STRING until the user
 * taps it. Settings use two adapters: settingAdapter holds the summary rows and
 * RadioSettingAdapter holds the option pages, and each change posts code 5. Once stopRadioService
 * sets ending, start, pause, refreshPage and showAllSense do nothing, and the accumulated
 * listening time is saved to today's cache.
 */
package com.brabevel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.cunoraz.gifview.library.GifView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.adapter.RadioSettingAdapter;
import com.brabevel.adapter.SettingAdapter;
import com.brabevel.base.BaseActivity;
import com.brabevel.bean.SettingInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.MyCallBack;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.eventbus.ChangeRadioPageEvent;
import com.brabevel.eventbus.ControlRadioServiceEvent;
import com.brabevel.eventbus.FavouriteWordCollectFailEvent;
import com.brabevel.eventbus.RefreshRadioSettingEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.study.FragmentRadioWordList;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.service.RadioService;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.MediaPlayIconView;
import com.brabevel.view.dialog.TowordsDialog;
import com.brabevel.view.dialog.VipADDialog;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioActivity extends BaseActivity {
    RecyclerView rvSetting;
    RecyclerView rvNew;
    LinearLayout llSetting;
    ImageView ivPlaying;
    ImageView ivCollect;
    ConstraintLayout clWord;
    TextView tvProgress;
    RelativeLayout rlLoading;
    TextView tvCountDown;
    ConstraintLayout clBg;

    ImageView ivListening;
    GifView gifListening;
    RadioSettingAdapter adapter;
    SettingAdapter settingAdapter;
    MediaPlayIconView btnTran;
    MediaPlayIconView btnWord;
    MediaPlayIconView btnExample;

    TextView tvWord;
    TextView tvClock;
    TextView tvPron;
    TextView tvAllSense;
    SelectableTextView svTran;
    SelectableTextView svExample;
    TextView tvExample;
    TextView tvTran;

    /**
     * Sense currently on screen, replaced on each refreshPage call; it stays null until the first
     * word payload arrives, so the click handlers check it before use.
     */
    private SenseFullData curWord;
    //随身听是否已结束
    private boolean ending;
    //判断听写模式
    private boolean isListening;
    //判断定时关闭
    private boolean openCountDown;
    //定时关闭数字
    private int radioTime;
    /**
     * Mirrors the play button icon and decides whether the play button pauses or starts; it is
     * only changed through setPlayingStatus.
     */
    private boolean isPlaying;
    /**
     * Set by startRadioService and cleared by event code 7, so the next start() launches the
     * service again.
     */
    private boolean haveRadioService;
    /**
     * Placeholder written into every text view in listening mode; the tap handlers compare the
     * current text against it to decide whether to reveal the real content.
     */
    private String HIDE_STRING = "......^_^";
    TextView tvTrial;
    /**
     * Counts timer events so that only every third tick writes totalTime to the cache.
     */
    int timerTickCount = 0;
    private boolean isAutoPlay;
    /**
     * Running listening total parsed from each timer event; only values above zero are persisted.
     */
    private int totalTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    public void initView() {
        // The service is started before any data exists, so the loading overlay stays up until
        // event code 0 hides it.
        startRadioService();
        showLoading();
        setPlayingStatus(false);
        //设置选词组件属性
        svTran.setSelectTextBackColor(getResources().getColor(R.color.recite_selector_bg_normal));
        svTran.setSelectTextFrontColor(getResources().getColor(R.color.col_323640));
        svExample.setSelectTextBackColor(getResources().getColor(R.color.recite_selector_bg_normal));
        svExample.setSelectTextFrontColor(getResources().getColor(R.color.col_5f5f64));
        //监听触摸事件，用于显示被隐藏的释义与例句
        svTran.setOnTouchListener((view, motionEvent) -> {
            // Reveals only on ACTION_DOWN while the placeholder is shown; returning true consumes
            // that touch so the placeholder itself is not handled as a word click, and any other
            // touch returns false so word selection still works.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && HIDE_STRING.equals(svTran.getText().toString())) {
                String defStr = "";
                if (curWord != null) {
                    if (StringUtils.isNotBlank(curWord.getPosp())) {
                        // Builds the same text as setWord: part of speech, a dot, then the trimmed
                        // definition with newlines removed, e.g. "n" and "a small animal" give
                        // "n.a small animal".
                        defStr = curWord.getPosp() + "." + curWord.getDef().trim().replaceAll("\n", "");
                    } else {
                        defStr = curWord.getDef().trim().replaceAll("\n", "");
                    }
                }
                svTran.setText(defStr);
                CommonUtil.setBoldWordIncludeOther(defStr, svTran, curWord.getWord(), getResources().getColor(R.color.col_ff6d6d), "");
                return true;
            }
            return false;
        });
        svExample.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                TopLog.e(svExample.getText());
                if (HIDE_STRING.equals(svExample.getText().toString())) {
                    // With no example the placeholder is simply cleared, and the touch is still
                    // consumed.
                    if (curWord == null || TextUtils.isEmpty(curWord.getExampleEx())) {
                        svExample.setText("");
                    } else {
                        CommonUtil.setBoldWordIncludeOther(curWord.getExampleEx(), svExample, curWord.getWord(), getResources().getColor(R.color.col_ff6d6d), "");
                    }
                    return true;
                }
            }
            return false;
        });

        //设置全释义
        svTran.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String view) {
                // A tapped word in the definition or example opens its full-sense search, unless
                // the selection is empty.
                if (!StrUtil.isEmpty(view)) {
                    showAllSense(view);
                }
            }
        });
        //设置全释义
        svExample.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String view) {
                if (!StrUtil.isEmpty(view)) {
                    showAllSense(view);
                }
            }
        });

        //显示释义翻译
        tvTran.setOnClickListener(view -> {
            // Tapping only reveals; the text is hidden again by the next setWord while listening
            // mode is on.
            if (tvTran.getText().equals(HIDE_STRING)) {
                if (curWord != null) {
                    tvTran.setText(curWord.getTran());
                } else {
                    tvTran.setText("");
                }
            }
        });
        //显示例句翻译
        tvExample.setOnClickListener(view -> {
            if (tvExample.getText().equals(HIDE_STRING)) {
                if (curWord != null && !TextUtils.isEmpty(curWord.getExampleTran())) {
                    tvExample.setText(curWord.getExampleTran());
                } else {
                    tvExample.setText("");
                }
            }
        });
        //显示单词
        tvWord.setOnClickListener(view -> {
            if (tvWord.getText().equals(HIDE_STRING)) {
                if (curWord != null) {
                    tvWord.setText(curWord.getWord());
                    tvPron.setText(curWord.getPhoneticBySoundType());
                } else {
                    tvWord.setText("");
                }
            }
        });

        //播放单词声音
        clWord.setOnClickListener(view -> {
            // Pauses the radio before playing a single clip so that the service playback and the
            // clip are not running together; each callback updates the button icon through
            // runOnUiThread.
            pause();
            if (curWord != null)
                SAudioFileManager.getInstance().playWord(curWord.getWord(), true, new PlayWorldCallback() {
                    @Override
                    public void success() {
                        runOnUiThread(() -> btnWord.showDefault());
                    }

                    @Override
                    public void failed() {
                        // Only a missing network gets a toast; any other failure just resets the
                        // icon.
                        if (NetworkUtil.isNoSignal()) {
                            showToast(R.string.no_signal);
                        }
                        runOnUiThread(() -> btnWord.showDefault());
                    }

                    @Override
                    public void loading() {
                        runOnUiThread(() -> btnWord.showPreparing());
                    }

                    @Override
                    public void play() {
                        runOnUiThread(() -> btnWord.showActivity());
                    }
                });
        });

        //播放释义声音
        btnTran.setOnClickListener(view -> {
            pause();
            if (curWord != null)
                SAudioFileManager.getInstance().playDefAudio(curWord.getSenseId(), new PlayWorldCallback() {
                    @Override
                    public void success() {
                        runOnUiThread(() -> btnTran.showDefault());
                    }

                    @Override
                    public void failed() {
                        if (NetworkUtil.isNoSignal()) {
                            showToast(R.string.no_signal);
                        }
                        runOnUiThread(() -> btnTran.showDefault());
                    }

                    @Override
                    public void loading() {
                        runOnUiThread(() -> btnTran.showPreparing());
                    }

                    @Override
                    public void play() {
                        runOnUiThread(() -> btnTran.showActivity());
                    }
                });
        });

        //播放例句声音
        btnExample.setOnClickListener(view -> {
            pause();
            if (curWord != null)
                SAudioFileManager.getInstance().playExAudio(curWord.getSenseId(), 1, new PlayWorldCallback() {
                    @Override
                    public void success() {
                        runOnUiThread(() -> btnExample.showDefault());
                    }

                    @Override
                    public void failed() {
                        if (NetworkUtil.isNoSignal()) {
                            showToast(R.string.no_signal);
                        }
                        runOnUiThread(() -> btnExample.showDefault());
                    }

                    @Override
                    public void loading() {
                        runOnUiThread(() -> btnExample.showPreparing());
                    }

                    @Override
                    public void play() {
                        runOnUiThread(() -> btnExample.showActivity());
                    }
                });
        });

        ivCollect.setOnClickListener(view -> {
            if (curWord != null) {
                // The new state is the inverse of the cached collect state; the icon changes only
                // when changeMyFavouriteSense returns true, so a refused change keeps the old
                // icon.
                boolean newStatus = !FavouriteWordAndCrashUtil.getInstance().getSenseCollectStatus(curWord.getSenseId());
                if (SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(curWord.getSenseId()), newStatus)) {
                    ivCollect.setImageResource(newStatus ? R.drawable.collect_ignore_skin_active
                            : R.drawable.collect_ignore_skin_default);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Resets the per-session flags so a new instance starts unended, with no countdown and no
        // counted time.
        totalTime = 0;
        ending = false;
        openCountDown = false;
        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        isAutoPlay = userConfigInfo.isRadioAutoPlay();
        float radioVoiceSpeed = userConfigInfo.getRadioVoiceSpeed();
        // Maps the stored speed to an option index in steps of 0.2 from 0.8, e.g. 0.8 gives 0, 1.0
        // gives 1 and 1.2 gives 2.
        int index = Math.round((radioVoiceSpeed - 0.8f) / 0.2f);
        // Non-VIP users are held at index 1, speed 1.0; the config is saved back only when the
        // stored speed was different.
        if (!VipAuthManager.getInstance().isVip()) {
            if (index != 1) {
                userConfigInfo.setRadioVoiceSpeed(1f);
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
            }
            index = 1;
            tvTrial.setVisibility(View.VISIBLE);
        } else {
            tvTrial.setVisibility(View.GONE);
        }
        SAudioFileManager.getInstance().setRadioSpeed(index);
        adapter = new RadioSettingAdapter();
        adapter.setNeedAutoSetClickIndex(false);

        // Rows 0 to 2 show the current text of adapter pages 2, 3 and 4, and row 3 is the
        // auto-play switch.
        settingAdapter = new SettingAdapter(new ArrayList<SettingInfo>() {
            {
                add(new SettingInfo("语音加减速", adapter.getContent(2), true));
                add(new SettingInfo("间隔时间", adapter.getContent(3)));
                add(new SettingInfo("播放次数", adapter.getContent(4)));
                add(new SettingInfo("自动播放", adapter.getUserConfigInfo().isRadioAutoPlay()));
            }
        });
        settingAdapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 0:
                    adapter.show(2);
                    break;
                case 1:
                    adapter.show(3);
                    break;
                case 2:
                    adapter.show(4);
                    break;
                case 3:
                    // Only a click on the switch toggles auto-play; other clicks on that row do
                    // nothing.
                    if (view.getId() == R.id.v_switch_check) {
                        boolean isCheck = settingAdapter.getData(position).isCheck();
                        adapter.getUserConfigInfo().setRadioAutoPlay(!isCheck);
                        adapter.saveConfig();
                        settingAdapter.setSettingContent(position, !isCheck);
                        // Code 5 tells the service that the radio configuration changed.
                        EventBus.getDefault().post(new ControlRadioServiceEvent(5));
                        closeSetting();
                    }
                    break;
            }
            // Rows 0 to 2 install a fresh listener each time, replacing the last one; complete(-1)
            // means nothing was picked, so the row text stays and no event is posted.
            if (position < 3) {
                adapter.setSettingConfigListener(new RadioSettingAdapter.OnSettingConfigListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void complete(int index) {
                        if (index != -1) {
                            settingAdapter.setSettingContent(position, adapter.getData(index).getTitle());
                            EventBus.getDefault().post(new ControlRadioServiceEvent(5));
                        }
                        hideLoading();
                        closeSetting();
                    }
                });
                // Passing false shows the option list (rvNew) instead of the summary rows.
                showSetting(false);
            }
        });

        rvSetting.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNew.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSetting.setAdapter(settingAdapter);
        rvNew.setAdapter(adapter);
        adapter.setSkipListener(fragment -> loadRootFragment(R.id.fl_root, fragment));
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes the loading overlay first, then the settings panel, and only then stops the
        // service and leaves.
        if (rlLoading.getVisibility() == View.VISIBLE) {
            hideLoading();
        } else if (clBg.getVisibility() == View.VISIBLE) {
            closeSetting();
        } else {
            stopRadioService();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeRadioPageEvent event) {
        // Code 0 is the first payload, which hides loading, draws the word if present and starts
        // playback; 1 is a new word, 2 a timer tick, 3 an empty word range, 4 the VIP prompt, 5
        // play state, 6 loading state, 7 the service gone.
        switch (event.getCode()) {
            case 0:
                hideLoading();
                if (event.getData() != null) {
                    refreshPage(event.getData());
                }
                start();
                break;
            case 1:
                refreshPage(event.getData());
                break;
            case 2:
                setTimer(event.getData());
                break;
            case 3:
                ToastUtils.show("没有能播放的单词哦，请返回更换单词范围～");
                break;
            case 4:
                showDialog();
                break;
            case 5:
                setPlayingStatus(event.isStatus());
                break;
            case 6:
                if (event.isStatus()) {
                    showLoading();
                } else {
                    hideLoading();
                }
                break;
            case 7:
                haveRadioService = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus event) {
        // After a purchase, a speed the user tried to pick before paying is uploaded first and
        // saved locally and applied only when the upload succeeds.
        if (VipAuthManager.getInstance().isVip()) {
            int wantChooseSpeed = adapter.getWantChooseSpeed();
            if (wantChooseSpeed != -1) {
                showLoading();
                SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.RADIO_VOICE_SPEED,
                        adapter.speed[wantChooseSpeed], new MyCallBack() {
                            @Override
                            public void onSuccess() {
                                adapter.getUserConfigInfo().setRadioVoiceSpeed(adapter.speed[wantChooseSpeed]);
                                adapter.saveConfig();
                                SAudioFileManager.getInstance().setRadioSpeed(adapter.speed[wantChooseSpeed]);
                                hideLoading();
                            }

                            @Override
                            public void onError() {
                                hideLoading();
                            }
                        });
            }
            // The pending choice is cleared whether or not an upload was started or succeeded.
            adapter.setWantChooseSpeed(-1);
            tvTrial.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordCollectFailEvent event) {
        // Only non-VIP users get a confirm action, which opens the purchase fragment; VIP users
        // get the tip dialog with a null listener.
        TowordsDialog.ConfirmOnClickListener confirmOnClickListener = null;
        if (!VipAuthManager.getInstance().isVip()) {
            confirmOnClickListener = new TowordsDialog.ConfirmOnClickListener() {
                @Override
                public void onConfirmClick() {
                    loadRootFragment(R.id.fl_root, new FragmentPlus());
                }
            };
        }
        FavouriteWordAndCrashUtil.getInstance().showCollectFailTipDialog(getContext(), confirmOnClickListener);
    }

    /**
     * Dispatches clicks by view id; the three listening views share one toggle and the two clock
     * views share one handler.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_listening:
            case R.id.gif_listening:
            case R.id.tv_listening:
                changeListenStatus();
                break;

            case R.id.iv_back:
                stopRadioService();
                finish();
                break;
            case R.id.tv_progress:
            case R.id.tv_title:
                // Playback pauses before the word list fragment covers the screen.
                pause();
                loadRootFragment(R.id.fl_root, new FragmentRadioWordList());
                break;
            case R.id.iv_setting:
                showSetting(true);
                break;
            case R.id.tv_all_sense:
                pause();
                if (curWord != null)
                    showAllSense(curWord.getWord());
                break;
            case R.id.iv_clock:
            case R.id.tv_clock:
                showClock();
                break;
            case R.id.iv_pro:
                playPre();
                break;
            case R.id.iv_play:
                if (isPlaying) {
                    pause();
                } else {
                    start();
                }
                break;
            case R.id.iv_next:
                playNext();
                break;
            //设置页面
            case R.id.tv_cancel:
                start();
                closeSetting();
                break;
            case R.id.cl_bg:
                start();
                closeSetting();
                break;
            default:
                break;
        }
    }

    /**
     * The 500 ms fastClick guard drops repeated taps; otherwise it records a track event, opens
     * the benefit intro and pauses playback.
     */
    public void buyPlus() {
        if (CommonUtil.fastClick(500)) return;

        UserTrackActionManager.getInstance().zhuGeTrack("BuyWalkman");
        loadRootFragment(R.id.fl_root, FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.RADIO));
        pause();
    }

    /**
     * 刷新页面内容
     *
     * @param string
     */
    private void refreshPage(String string) {
        // Ignored after ending, before views are bound, or for an empty payload; the payload is
        // split on "##", so "A##B" puts JSON A into curWord and B into the progress text.
        if (ending || tvWord == null || StrUtil.isEmpty(string))
            return;
        String[] info = string.split("##");
        curWord = (SenseFullData) JsonUtil.fromJson(info[0], SenseFullData.class);
        tvProgress.setText(info[1]);
        setWord();
    }

    private void setWord() {
        if (curWord != null) {
            //听写模式隐藏单词
            if (isListening) {
                tvWord.setText(HIDE_STRING);
                tvPron.setText("");
                svTran.setText(HIDE_STRING);
                tvTran.setText(HIDE_STRING);
                svExample.setText(HIDE_STRING);
                tvExample.setText(HIDE_STRING);
            } else {
                tvWord.setText(curWord.getWord());
                updateCollectStatus();
                if (SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US)) {
                    tvPron.setText(curWord.getPhoneticBySoundType());
                } else {
                    tvPron.setText(curWord.getPhoneticBySoundType());
                }
                // The translation gets the short part of speech as a prefix, and ASCII semicolons
                // become full-width ones.
                tvTran.setText(String.format("%s%s", curWord.getShortPosp(),
                        curWord.getTran().trim().replaceAll(";", "；")));
                String locked;
                if (StringUtils.isNotBlank(curWord.getPosp())) {
                    locked = curWord.getPosp() + "." + curWord.getDef().trim().replaceAll("\n", "");
                } else {
                    locked = curWord.getDef().trim().replaceAll("\n", "");

                }
                CommonUtil.setBoldWordIncludeOther(locked, svTran, curWord.getWord(), getResources().getColor(R.color.col_ff6d6d), "");
                if (!TextUtils.isEmpty(curWord.getExampleTran())) {
                    tvExample.setText(curWord.getExampleTran());
                } else {
                    tvExample.setText("");
                }
                // The example audio button is shown only when the word has an example sentence.
                if (!TextUtils.isEmpty(curWord.getExampleEx())) {
                    CommonUtil.setViewDisplay(btnExample, true);
                    CommonUtil.setBoldWordIncludeOther(curWord.getExampleEx(), svExample, curWord.getWord(), getResources().getColor(R.color.col_ff6d6d), "");
                } else {
                    svExample.setText("");
                    CommonUtil.setViewDisplay(btnExample, false);
                }
            }
            // The sense count is shown in both modes.
            tvAllSense.setText(String.format("共%s条释义",
                    SCollinsBasicDataManager.getInstance().getSenseCountByWord(curWord.getWord())));
        }
    }

    private void start() {
        // Does nothing after ending; if code 7 cleared haveRadioService the service is started
        // again before code 0 asks it to play.
        if (!ending) {
            if (!haveRadioService) {
                startRadioService();
            }
            setPlayingStatus(true);
            EventBus.getDefault().post(new ControlRadioServiceEvent(0));
            UserTrackActionManager.getInstance().zhuGeTrack("Play");
        }
    }

    private void pause() {
        if (!ending) {
            setPlayingStatus(false);
            // Code 1 asks the service to pause.
            EventBus.getDefault().post(new ControlRadioServiceEvent(1));
        }
    }

    /**
     * Next and previous skip the ending check and always switch the icon to playing before posting
     * code 2 or 3.
     */
    private void playNext() {
        setPlayingStatus(true);
        EventBus.getDefault().post(new ControlRadioServiceEvent(2));
    }

    private void playPre() {
        setPlayingStatus(true);
        EventBus.getDefault().post(new ControlRadioServiceEvent(3));
    }

    private void showAllSense(String senseWord) {
        // Repeated taps within 500 ms are dropped; request code 0 returns through
        // onActivityResult, which redraws the collect icon.
        if (CommonUtil.fastClick(500)) return;
        if (!ending) {
            pause();
            Intent intent = new Intent(this, SearchWordActivity.class);
            intent.putExtra("ORIGIN_WORD", senseWord);
            intent.putExtra("FROM", 4);
            startActivityForResult(intent, 0);
        }
    }

    private void showClock() {
        // With no countdown running, option 0 is preselected before page 5 is shown.
        if (!openCountDown) {
            adapter.setCountDownIndex(0);
        }
        adapter.show(5);
        // Each call installs a new item listener that takes the chosen value from countDownKey,
        // applies it, resumes playback and closes the panel.
        adapter.setOnItemClickListener((view, position) -> {
            radioTime = adapter.countDownKey[position];
            setCountDown();
            start();
            closeSetting();
        });
        showSetting(false);
    }

    private void setCountDown() {
        if (tvClock != null) {
            // A value of 0 turns the countdown off and restores the label; any other value shows
            // the time; both cases post code 4 with the value.
            if (radioTime == 0) {
                openCountDown = false;
                tvClock.setText("定时关闭");
            } else {
                openCountDown = true;
                tvClock.setText(DateTimeUtil.getTimeString(radioTime));
            }
            EventBus.getDefault().post(new ControlRadioServiceEvent(4, radioTime));
        }
    }

    private void changeListenStatus() {
        // Toggles listening mode, swaps the static icon for the animated GIF, and redraws so the
        // texts are hidden or shown at once.
        this.isListening = !this.isListening;
        if (isListening) {
            gifListening.play();
        } else {
            gifListening.pause();
        }
        CommonUtil.setViewShow(gifListening, isListening);
        CommonUtil.setViewShow(ivListening, !isListening);
        setWord();
    }

    private void setPlayingStatus(boolean playing) {
        this.isPlaying = playing;
        if (this.isPlaying) {
            ivPlaying.setImageResource(R.drawable.radio_stop);
        } else {
            ivPlaying.setImageResource(R.drawable.radio_play);
        }
        // Any change of play state resets the three clip buttons to their idle icon.
        resetMediaPlayIcon();
    }

    private void updateCollectStatus() {
        // Expects curWord to be set, since it reads its sense id directly.
        boolean isFavourite = FavouriteWordAndCrashUtil.getInstance().getSenseCollectStatus(curWord.getSenseId());
        if (isFavourite) {
            ivCollect.setImageResource(R.drawable.collect_ignore_skin_active);
        } else {
            ivCollect.setImageResource(R.drawable.collect_ignore_skin_default);
        }
    }

    private void startRadioService() {
        Intent intent = new Intent(this, RadioService.class);
        // From Android O a background service has to be started with startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        haveRadioService = true;
    }

    private void stopRadioService() {
        // The ending flag makes this run only once, even when both back paths reach it.
        if (ending) return;

        ending = true;
        pause();
        stopService(new Intent(this, RadioService.class));
        SAudioFileManager.getInstance().releaseMediaPlayer();

        // Saves the listening total only when some time was counted and today's cache exists.
        if (totalTime > 0) {
            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            if (userTodayTempData != null) {
                userTodayTempData.setHaveUseRadioTime(totalTime);
                SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
            }
        }
        TopLog.i("随身听界面关闭");
    }

    private void setTimer(String data) {
        // Timer payload is "total##remaining", e.g. "125##0" sets totalTime 125, resets the clock
        // label and shows the play icon; a negative remaining value leaves the label unchanged.
        timerTickCount++;
        String[] split = data.split("##");
        try {
            totalTime = Integer.parseInt(split[0]);
            tvCountDown.setText(CommonUtil.convertToTimer(totalTime));
            radioTime = Integer.parseInt(split[1]);
            if (radioTime == 0) {
                tvClock.setText("定时关闭");
                openCountDown = false;
                setPlayingStatus(false);
            } else if (radioTime > 0) {
                tvClock.setText(DateTimeUtil.getTimeString(radioTime));
            }
            // Ticks 3, 6, 9 and so on persist the total; a parse error is logged and skips the
            // save for that tick, but the tick is still counted.
            if (timerTickCount % 3 == 0) {
                saveTotalTimer();
            }
        } catch (Exception e) {
            TopLog.e(e);
        }
    }

    private void showDialog() {
        // Playback pauses before the VIP prompt; the yes button opens the purchase flow and then
        // closes the dialog.
        pause();
        VipADDialog dialog = new VipADDialog(getContext(), "RADIO");
        dialog.setClickListener(new VipADDialog.VIPADClickListener() {
            @Override
            public void onYESClick() {
                buyPlus();
                dialog.dismiss();
            }

            @Override
            public void onNOClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        dialog.show();
    }

    private void saveTotalTimer() {
        // Same guard as in stopRadioService: nothing is written for a zero total or a missing
        // cache.
        if (totalTime > 0) {
            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            if (userTodayTempData != null) {
                userTodayTempData.setHaveUseRadioTime(totalTime);
                SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
            }
        }
    }

    private void resetMediaPlayIcon() {
        btnWord.showDefault();
        btnTran.showDefault();
        btnExample.showDefault();
    }

    final void showLoading() {
        CommonUtil.setViewDisplay(rlLoading, true);
    }

    final void hideLoading() {
        CommonUtil.setViewDisplay(rlLoading, false);
    }

    /**
     * Pauses playback, shows the summary rows when setting is true or the option list when false,
     * and always shows the backdrop.
     */
    private void showSetting(boolean setting) {
        pause();
        CommonUtil.setViewDisplay(rvNew, !setting);
        CommonUtil.setViewDisplay(llSetting, setting);
        CommonUtil.setViewDisplay(clBg, true);
    }

    /**
     * Hides only the backdrop; which list is visible inside it is decided again by the next
     * showSetting.
     */
    final void closeSetting() {
        CommonUtil.setViewDisplay(clBg, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the status bar style and refreshes the collect icon, since the returning screen
        // may have changed favourites.
        StatusBarUtil.setStatusBarColor(this, false);
        updateCollectStatus();
    }

    @Override
    protected void onDestroy() {
        // The total is saved once more before favourites are uploaded and code 5 of
        // RefreshRadioSettingEvent is posted, all before the base class tears down.
        saveTotalTimer();
        //上传收藏数据
        FavouriteWordAndCrashUtil.getInstance().uploadFavouriteData();
        EventBus.getDefault().post(new RefreshRadioSettingEvent(5));
        super.onDestroy();
    }
}
