/*
 * Shows and edits the word-study settings held in one UserConfigInfo object, taken from the
 * arguments or else from the user cache. Most sound and button switches take the touch themselves
 * and go through changeConfig, which uploads the inverted value; on success it updates and caches
 * the config, then posts a message whose handler sets the switch and hides the loading overlay.
 * While the overlay is up, isLoading makes a second upload return early. The summary rows open
 * child fragments for result, and onFragmentResult redraws the matching label from the shared
 * config. EventBus events after a purchase reload the config, and FragmentChangeTheme reports skin
 * changes back through changeSkin.
 */
package com.brabevel.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.study.FragmentChangeTheme;
import com.brabevel.module.SStudyProgressDataManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.SPUtil;
import com.brabevel.view.CircleSkinView;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.SettingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 背单词设置界面
 */

public class FragmentStudySetting extends BaseFragment implements FragmentChangeTheme.ChangeSkinInterface {

    /**
     * Result codes compared against resultCode in onFragmentResult; CHANGE_STUDY_SETTING is the
     * code this fragment itself sends to its caller from onDestroyView.
     */
    public static final int COUNT_DOWN = 0;//倒计时
    public static final int WORD_DIVIDER = 1;//单词划分
    public static final int CHANGE_SPEED = 3;//语速切换
    public static final int REVIEW_REGULAR = 4;//回想策略
    public static final int CHOOSE_DEGREE = 5;//选择难度
    public static final int CHANGE_STUDY_SETTING = 6;//切换设置

    @BindView(R.id.tv_skin_name)
    TextView tvSkinName;
    @BindView(R.id.rl_setting_fifth)
    RelativeLayout rlSettingFifth;
    @BindView(R.id.ll_circle_view)
    LinearLayout llCircleView;
    @BindView(R.id.circle_skin_view)
    CircleSkinView circleSkinView;
    @BindView(R.id.ll_unSelected)
    LinearLayout llUnSelected;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.switch_tran_sound)
    Switch switchTranSound;
    @BindView(R.id.sound_type_change)
    ImageView soundTypeChange;
    @BindView(R.id.switch_example_sound)
    Switch switchExampleSound;
    @BindView(R.id.switch_affix)
    Switch switchAffix;
    @BindView(R.id.switch_word_sound)
    Switch switchWordSound;
    @BindView(R.id.switch_tips_sound)
    Switch switch_tips_sound;
    @BindView(R.id.switch_fullscore)
    Switch switchFullscore;
    @BindView(R.id.switch_regret)
    Switch switchRegret;
    @BindView(R.id.switch_ease_out)
    Switch switchEaseOut;
    @BindView(R.id.switch_phon)
    Switch switchPhon;
    @BindView(R.id.switch_def_Chinese)
    Switch switchDefChinese;
    @BindView(R.id.switch_exampleChinese)
    Switch switchExampleChinese;
    //以下是需要用到的view
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_word_divider)
    TextView tvWordDivider;
    @BindView(R.id.tv_change_speed)
    TextView tvChangeSpeed;
    @BindView(R.id.tv_review_regular)
    TextView tvReviewRegular;
    @BindView(R.id.tv_choose_degree)
    TextView tvChooseDegree;


    /**
     * Bundle key under which newInstance stores the serialized config and onCreate reads it back.
     */
    private static final String CONFIGINFO = "UserConfigInfo";
    /**
     * The single config object that every switch and label reads. The same reference is handed to
     * each child settings fragment and to FragmentChangeTheme, and labels are re-read from it when
     * they return.
     */
    private UserConfigInfo userConfigInfo;
    /**
     * Set and cleared only by showLoading and hideLoading. It makes changeConfig and
     * changeVoiceType drop any request started while another is pending.
     */
    boolean isLoading;
    /**
     * Armed by any touch on the ease-out switch so that its checked listener shows the explanation
     * dialog for touch-driven changes. Programmatic setChecked calls, such as the one after a Plus
     * purchase, stay silent unless a touch is still pending.
     */
    private boolean hasTouch;//标记是否监听到了switch的点击事件

    /**
     * Puts the config into the arguments so it survives fragment recreation; onCreate falls back
     * to the cached config when it is absent.
     */
    public static FragmentStudySetting newInstance(UserConfigInfo userConfigInfo) {
        FragmentStudySetting fragmentStudySetting = new FragmentStudySetting();
        Bundle args = new Bundle();
        args.putSerializable(CONFIGINFO, userConfigInfo);
        fragmentStudySetting.setArguments(args);
        return fragmentStudySetting;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_setting;
    }

    @Override
    protected String getTitleStr() {
        return "背单词设置";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userConfigInfo = (UserConfigInfo) bundle.getSerializable(CONFIGINFO);
        }
        // Covers both a missing arguments bundle and a bundle without the key.
        if (userConfigInfo == null) {
            userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        }
    }

    /**
     * initData must run before initEvent. The checked-change listeners are attached only
     * afterwards, so the first setChecked calls neither open dialogs nor write into
     * userConfigInfo.
     */
    @Override
    public void onSafeActivityCreated() {
        initData();
        initEvent();
    }

    private void initData() {
        //初始化发音
        if (SoundTypeEnum.UK == userConfigInfo.getSoundType()) {
            soundTypeChange.setBackgroundResource(R.drawable.switch_english);
        } else {
            soundTypeChange.setBackgroundResource(R.drawable.switch_america);
        }
        setSwitchImage(switchTranSound, userConfigInfo.isAutoPlayDefSentence());
        setSwitchImage(switchExampleSound, userConfigInfo.isAutoPlayExampleSentence());
        // The affix switch shows on only when the user enabled affixes and userInfo, from the base
        // class, reports word-link access as bought.
        setSwitchImage(switchAffix, userConfigInfo.isShowAffix() && userInfo.isWordLinkStatus());
        setSwitchImage(switchWordSound, userConfigInfo.isAutoPlaySoundModel());
        setSwitchImage(switch_tips_sound, userConfigInfo.isTipSoundModel());
        setSwitchImage(switchFullscore, userConfigInfo.isShowFullscoreBtn());
        setSwitchImage(switchRegret, userConfigInfo.isShowRegretBtn());
        setSwitchImage(switchPhon, userConfigInfo.isShowPhon());
        setSwitchImage(switchDefChinese, userConfigInfo.isShowChineseDef());
        setSwitchImage(switchExampleChinese, userConfigInfo.isShowChineseSentence());
        // Ease-out is displayed on only for VIP users, whatever the stored flag says.
        setSwitchImage(switchEaseOut, VipAuthManager.getInstance().isVip() && userConfigInfo.isShowEaseOut());
        int skinType = userConfigInfo.getSkinType();
        boolean vip = VipAuthManager.getInstance().isVip();
        // Only skins 0 and 1 are free. A non-VIP user with another skin sees skin 0 here, but the
        // stored skinType in the config is left as it was.
        if (!vip && skinType != 0 && skinType != 1) {//不是会员且切换皮肤为付费皮肤
            skinType = 0;//经典白
        }
        if (!vip) {
            // Changes the in-memory config only, and initData saves nothing; setChangeSpeed below
            // then shows the standard-speed label.
            userConfigInfo.setAudioSpeed(1);//倍速改为1
        }
        setSkinCircleViewColor(skinType);
        setCountDown();
        setWordDivider();
        setChangeSpeed();
        setReviewRegular();
        setChooseDegree();
    }

    /**
     * Each touch listener returns true, which consumes the event so the Switch never toggles on
     * its own. The visible state changes only when the handler applies a successful upload. The
     * last argument, 1 to 7, is the message what that selects the switch in the handler.
     */
    private void initEvent() {
        switchTranSound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    changeConfig(UserConfigEnum.AUTO_PLAY_DEF_SENTENCE, switchTranSound, 1);
                return true;
            }
        });
        switchExampleSound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    changeConfig(UserConfigEnum.AUTO_PLAY_EXAMPLE_SENTENCE, switchExampleSound, 2);
                return true;
            }
        });
        switchWordSound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    changeConfig(UserConfigEnum.AUTO_PLAY_SOUND_MODEL, switchWordSound, 3);
                return true;
            }
        });
        switch_tips_sound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    changeConfig(UserConfigEnum.TIP_SOUND_MODEL, switch_tips_sound, 4);
                return true;
            }
        });
        switchFullscore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    changeConfig(UserConfigEnum.SHOW_FULL_SCORE_BTN, switchFullscore, 5);
                return true;
            }
        });

        // Runs on every checked change, including the handler's setChecked after a successful
        // upload, and explains the feature only when it was turned off.
        switchFullscore.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b && getContext() != null) {
                new SettingDialog(getContext())
                        .setImage(R.drawable.setting_pop_img_pass)
                        .setTvContent("「烂熟，踢掉吧」按钮已关闭")
                        .setBold().show();
            }
        });

        switchRegret.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    changeConfig(UserConfigEnum.SHOW_REGRET_BTN, switchRegret, 6);
                return true;
            }
        });
        switchRegret.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b && getContext() != null) {
                new SettingDialog(getContext())
                        .setImage(R.drawable.setting_pop_img_repent)
                        .setTvContent("「手滑，重新答」按钮已关闭")
                        .setBold().show();
            }
        });
        // hasTouch is set before the action check, so any touch event arms it. Non-VIP users are
        // sent to the Plus benefit page, and nothing is uploaded.
        switchEaseOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hasTouch = true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (!VipAuthManager.getInstance().isVip()) {
                        start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.EASE_OUT));
                        return true;
                    }
                    changeConfig(UserConfigEnum.SHOW_EASE_OUT, switchEaseOut, 7);
                }
                return true;
            }
        });

        // Shows the dialog only when ease-out is turned on after a touch, then disarms hasTouch.
        switchEaseOut.setOnCheckedChangeListener((compoundButton, b) -> {
            if (hasTouch && b && getContext() != null) {
                new SettingDialog(getContext())
                        .setImage(R.drawable.setting_pop_img_optiondelay)
                        .setTvContent("选项缓出启用后，在回想作答页将先显示空白，避免看到选项才能想起来。点击屏幕或是到时间后（读词/听词/译词为3秒，语境/推断为13秒），显示作答选项。")
                        .setBold().show();
                hasTouch = false;
            }
        });

        // These three switches have no touch listener, so they toggle themselves. The listener
        // only changes the in-memory config; it neither uploads nor saves to the cache.
        switchPhon.setOnCheckedChangeListener((compoundButton, b) -> {
            userConfigInfo.setShowPhon(b);
            if (!b && getContext() != null) {
                new SettingDialog(getContext())
                        .setImage(R.drawable.setting_pop_img_phonetic)
                        .setTvContent("单词音标已隐藏，显示为…………^ ^，学习过程点击省略号，即可恢复显示")
                        .setBold().show();
            }
        });
        switchDefChinese.setOnCheckedChangeListener((compoundButton, b) -> {
            userConfigInfo.setShowChineseDef(b);
            if (!b && getContext() != null) {
                new SettingDialog(getContext())
                        .setImage(R.drawable.setting_pop_img_interpretation)
                        .setTvContent("英英释义的中文翻译已隐藏，显示为 …………^ ^。学习过程点击省略号，即可恢复显示中文翻译。")
                        .setBold().show();
            }
        });
        switchExampleChinese.setOnCheckedChangeListener((compoundButton, b) -> {
            userConfigInfo.setShowChineseSentence(b);
            if (!b && getContext() != null) {
                new SettingDialog(getContext())
                        .setImage(R.drawable.setting_pop_img_translation)
                        .setTvContent("语境例句的中文翻译已隐藏，显示为 …………^ ^。学习过程点击省略号，即可恢复显示中文翻译。")
                        .setBold().show();
            }
        });

        // Returns true only when word-link access is missing, which blocks the toggle and offers
        // the purchase dialog. Otherwise it returns false, so the Switch toggles normally and the
        // checked listener below handles the change.
        switchAffix.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && !userInfo.isWordLinkStatus()) {
                    CommonDialog commonDialog = new CommonDialog(getContext());
                    commonDialog.setTitle("你还没有开通词根词缀，是否立即开通？");
                    commonDialog.setYesOnclickListener("立即开通", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            // Persists the current config before leaving for the purchase page.
                            SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                            start(new FragmentAffix());
                        }
                    });
                    commonDialog.setNoOnclickListener("暂不开通", null);
                    commonDialog.show();
                    return true;
                }
                return false;
            }
        });
        // Fires on user toggles and also on setChecked from the purchase event or the word-divider
        // result. Example: the affix divider is on and the switch goes off, so openWordDivider
        // becomes true and openAffixDivider false, and the label reads syllable division. The
        // change is saved to the cache but not uploaded.
        switchAffix.setOnCheckedChangeListener((compoundButton, b) -> {
            //开启词根词缀时操作
            if (!b && userConfigInfo.isOpenAffixDivider()) {
                userConfigInfo.setOpenWordDivider(true);
            }
            userConfigInfo.setShowAffix(b && userInfo.isWordLinkStatus());
            userConfigInfo.setOpenAffixDivider(b);
            SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
            setWordDivider();
        });
    }

    /**
     * Once listeners are attached, a call that changes the state also triggers the checked-change
     * listener.
     */
    private void setSwitchImage(Switch switchs, boolean isCheck) {
        if (isCheck) {
            switchs.setChecked(true);
        } else {
            switchs.setChecked(false);
        }
    }

    /**
     * 设置倒计时
     */
    private void setCountDown() {
        // For example, a time of 5 renders as 回想作答：传统5秒.
        int time = userConfigInfo.getCountDownTime();
        tvCountDown.setText(String.format("回想作答：传统%s秒", time));
    }

    /**
     * 设置单词划分
     */
    private void setWordDivider() {
        // Affix division wins, but only with word-link access; otherwise the syllable flag
        // decides, even if the affix flag is set.
        if (userConfigInfo.isOpenAffixDivider() && userInfo.isWordLinkStatus()) {
            tvWordDivider.setText("词根划分");
        } else if (userConfigInfo.isOpenWordDivider()) {
            tvWordDivider.setText("音节划分");
        } else {
            tvWordDivider.setText("无划分");
        }
    }

    /**
     * 切换语速
     */
    private void setChangeSpeed() {
        float audioSpeed = userConfigInfo.getAudioSpeed();
        // Exact float comparison. 1.0 shows the standard label, while 1.5 renders as 1.5倍速 with
        // one decimal.
        if (audioSpeed == 1.0f) {
            tvChangeSpeed.setText("标准语速（180词/分钟）");
        } else {
            tvChangeSpeed.setText(String.format("%.1f倍速", audioSpeed));
        }
    }

    /**
     * 设置回想策略
     */
    private void setReviewRegular() {
        int textNum = userConfigInfo.getPerfectScoreReviewScore();
        // The same count fills both placeholders; a score of 3 gives 答错3次以上(含3次).
        tvReviewRegular.setText(String.format("答错%s次以上(含%s次)", textNum, textNum));
    }

    /**
     * 选择难度
     */
    private void setChooseDegree() {
        if (userConfigInfo.isHarderModel()) {
            // For example, a begin score of 7 shows 7/10以上.
            tvChooseDegree.setText(String.format("%s/10以上", userConfigInfo.getHarderBeginScore()));
        } else {
            tvChooseDegree.setText("不出现");
        }

    }

    /**
     * 切换发音
     */
    public void changeVoiceType() {
        // Toggles US to UK and any other value to US. The server upload comes first. The local
        // config, the cache and the audio pre-download change only on success, and message 9 then
        // swaps the icon.
        if (isLoading) {
            return;
        }
        showLoading();
        SoundTypeEnum type = (SoundTypeEnum.US == userConfigInfo.getSoundType()) ? SoundTypeEnum.UK : SoundTypeEnum.US;
        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.SOUND_TYPE, type, new MyCallBack() {
            @Override
            public void onSuccess() {
                // Sends the chosen type as a string so the handler picks the icon without reading
                // the config.
                Message message = handle.obtainMessage(9);
                Bundle bundle = new Bundle();
                if (SoundTypeEnum.US == type) {
                    bundle.putString("soundType", "US");
                    userConfigInfo.setSoundType(SoundTypeEnum.US);
                } else {
                    bundle.putString("soundType", "UK");
                    userConfigInfo.setSoundType(SoundTypeEnum.UK);
                }
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                SStudyProgressDataManager.getInstance().preCheckAndDownloadWordAudio();
                message.setData(bundle);
                handle.sendMessage(message);
            }

            @Override
            public void onError() {
                // what 8 matches no handler case, so an error only hides the overlay and the
                // previous sound type stays.
                handle.sendEmptyMessage(8);
            }
        });
    }


    /**
     * Callbacks are funnelled through this handler so that view updates run on the thread that
     * created it. Every message ends in hideLoading, whatever its what value. Cases 1 to 7 mirror
     * the flag passed to changeConfig.
     */
    private Handler handle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.getData() != null) {
                switch (msg.what) {
                    case 1:
                        switchTranSound.setChecked(msg.getData().getBoolean("isCheck"));
                        break;
                    case 2:
                        switchExampleSound.setChecked(msg.getData().getBoolean("isCheck"));
                        break;
                    case 3:
                        switchWordSound.setChecked(msg.getData().getBoolean("isCheck"));
                        break;
                    case 4:
                        switch_tips_sound.setChecked(msg.getData().getBoolean("isCheck"));
                        break;
                    case 5:
                        switchFullscore.setChecked(msg.getData().getBoolean("isCheck"));
                        break;
                    case 6:
                        switchRegret.setChecked(msg.getData().getBoolean("isCheck"));
                        break;
                    case 7:
                        switchEaseOut.setChecked(msg.getData().getBoolean("isCheck"));
                        break;
                    case 9:
                        if ("US".equals(msg.getData().getString("soundType"))) {
                            soundTypeChange.setBackgroundResource(R.drawable.switch_america);
                        } else {
                            soundTypeChange.setBackgroundResource(R.drawable.switch_english);
                        }
                        break;
                }
            }
            hideLoading();
            return true;
        }
    });

    /**
     * Replaces the config reference with the cached one. Later child fragments and callbacks
     * therefore work on the reloaded object, not the one from the arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix refreshAfterBuyAffix) {
        userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        setSwitchImage(switchAffix, userConfigInfo.isShowAffix() && userInfo.isWordLinkStatus());
    }

    /**
     * Re-syncs the ease-out switch after a Plus purchase. Setting it does not open the dialog
     * unless hasTouch is still set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus refreshAfterBuyPlus) {
        userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        setSwitchImage(switchEaseOut, VipAuthManager.getInstance().isVip() && userConfigInfo.isShowEaseOut());
    }


    /**
     * Every row uses request code 0; the returning fragment is told apart by resultCode in
     * onFragmentResult.
     */
    @OnClick({R.id.rl_change_speed, R.id.rl_choose_degree, R.id.rl_countdown, R.id.rl_review_regular, R.id.rl_word_divider})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_speed:
                startForResult(FragmentConfigSpeed.newInstance(userConfigInfo), 0);
                break;
            case R.id.rl_choose_degree:
                startForResult(FragmentConfigHarder.newInstance(userConfigInfo), 0);
                break;
            case R.id.rl_countdown:
                startForResult(FragmentConfigCountDown.newInstance(userConfigInfo), 0);
                break;
            case R.id.rl_review_regular:
                startForResult(FragmentConfigReview.newInstance(userConfigInfo), 0);

                break;
            case R.id.rl_word_divider:
                startForResult(FragmentConfigWordDivider.newInstance(userConfigInfo), 0);
                break;
        }
    }


    /**
     * Records that the skin chooser was opened, so setSkinCircleViewColor will show the circle
     * even for skin 0. It also registers this fragment as the skin callback.
     */
    public void changeTheme() {
        SPUtil.getInstance().putBoolean("IS_CLICK_SELECTED_SKIN", true);
        FragmentChangeTheme fragmentChangeTheme = FragmentChangeTheme.newInstance(userConfigInfo);
        fragmentChangeTheme.setChangeSkinInterface(this);
        start(fragmentChangeTheme);
        // The skin type is captured before any change. The redraw runs 200 ms later through the
        // row view's message queue and shows the chooser-opened state.
        int skinType = userConfigInfo.getSkinType();
        rlSettingFifth.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSkinCircleViewColor(skinType);
            }
        }, 200);
    }

    /**
     * Dispatches on resultCode rather than requestCode. An unknown code only reaches the super
     * call.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (resultCode) {
            case COUNT_DOWN://倒计时
                setCountDown();
                break;
            case WORD_DIVIDER://单词划分
                setWordDivider();
                // Re-syncs the affix switch from the config; if its state differs, its checked
                // listener runs, saves the config and redraws the divider label again.
                setSwitchImage(switchAffix, userConfigInfo.isShowAffix() && userInfo.isWordLinkStatus());
                break;
            case CHANGE_SPEED://语速切换
                setChangeSpeed();
                break;
            case REVIEW_REGULAR://回想策略
                setReviewRegular();
                break;
            case CHOOSE_DEGREE://选择难度
                setChooseDegree();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reports CHANGE_STUDY_SETTING with no data to the caller each time the view is destroyed.
        setFragmentResult(CHANGE_STUDY_SETTING, null);
    }

    /*********************
     * 以下是背单词换肤事件
     *****************************/
    @Override
    public void changeSkin(int skinType) {
        setSkinCircleViewColor(skinType);
        EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_CHANGE_SKIN));
    }

    /**
     * 更改换肤选项
     *
     * @param skinType
     */
    private void setSkinCircleViewColor(int skinType) {
        // The circle appears once the chooser has been opened or for any non-zero skin; otherwise
        // the placeholder row shows. Only skin 0 draws a border. Skins 2 and 3 share a colour, and
        // values above 7 keep the previous colour and name.
        if (SPUtil.getInstance().getBoolean("IS_CLICK_SELECTED_SKIN") || skinType != 0) {
            llCircleView.setVisibility(View.VISIBLE);
            llUnSelected.setVisibility(View.GONE);
            circleSkinView.setHaveBorder(false);
            if (skinType == 0) {
                circleSkinView.setHaveBorder(true);
                circleSkinView.setBorderColor(getResources().getColor(R.color.col_b1b1b8));
                circleSkinView.setCircleColor(getResources().getColor(R.color.white));
                tvSkinName.setText("经典白");
            } else if (skinType == 1) {
                circleSkinView.setCircleColor(getResources().getColor(R.color.col_setting_item_bg));
                tvSkinName.setText("夜间黑");
            } else if (skinType == 2) {
                circleSkinView.setCircleColor(getResources().getColor(R.color.col_564fc0));
                tvSkinName.setText("帝王紫");
            } else if (skinType == 3) {
                circleSkinView.setCircleColor(getResources().getColor(R.color.col_564fc0));
                tvSkinName.setText("冷静蓝");
            } else if (skinType == 4) {
                circleSkinView.setCircleColor(getResources().getColor(R.color.col_0073c0));
                tvSkinName.setText("天空蓝");
            } else if (skinType == 5) {
                circleSkinView.setCircleColor(getResources().getColor(R.color.col_009d98));
                tvSkinName.setText("护眼绿");
            } else if (skinType == 6) {
                circleSkinView.setCircleColor(getResources().getColor(R.color.col_008faf));
                tvSkinName.setText("橄榄绿");
            } else if (skinType == 7) {
                circleSkinView.setCircleColor(getResources().getColor(R.color.col_e0486b));
                tvSkinName.setText("喜庆红");
            }
        } else {
            llCircleView.setVisibility(View.GONE);
            llUnSelected.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The requested value is the inverse of the current checked state. Because the touch was
     * consumed, the switch keeps its old state until the upload succeeds. On error only the
     * overlay is hidden, and the config and switch stay unchanged.
     */
    private void changeConfig(UserConfigEnum userConfigEnum, Switch switchs, int flag) {
        if (isLoading) {
            return;
        }
        boolean isTag = !switchs.isChecked();
        showLoading();
        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(userConfigEnum, isTag, new MyCallBack() {
            @Override
            public void onSuccess() {
                // The config is updated and cached before the message is posted, so the handler's
                // setChecked and the listeners it fires see the new value.
                userConfigInfo.setConfig(userConfigEnum, isTag);
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                Message message = handle.obtainMessage(flag);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCheck", isTag);
                message.setData(bundle);
                handle.sendMessage(message);
            }

            @Override
            public void onError() {
                handle.sendEmptyMessage(8);
            }
        });

    }

    @Override
    public boolean onBackPressedSupport() {
        // While the overlay is visible, back only hides it and clears isLoading. A pending upload
        // callback still runs afterwards and applies its result.
        if (loading.getVisibility() == View.VISIBLE) {
            hideLoading();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    private void showLoading() {
        // loading is a bound view. When it is null, neither the visibility nor isLoading changes.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
            isLoading = true;
        }
    }

    private void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
            isLoading = false;
        }
    }
}
