/*
 * Backs the pre-study screen, where the learner picks a session time limit, skin, audio speed,
 * word division and two toggles, then launches either the regular recite flow or the error-review
 * flow. onSafeActivityCreated reads the arguments once, then runs initView, initData and initEvent
 * in that order, because initData selects a wheel index from the list that initView builds. The
 * settings live in the shared userConfigInfo object, which the switch listeners, child setting
 * screens and EventBus events update. That object is saved before study starts, or when the view
 * is destroyed unless a PopReadyTowords event with code 0 turned that off. The ease-out toggle
 * goes through a server upload whose callback posts to the Handler.
 */
package com.brabevel.fragment.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.brabevel.R;
import com.brabevel.activity.ErrorCrashActivity;
import com.brabevel.activity.ReciteActivity;
import com.brabevel.activity.SpellErrorCrashActivity;
import com.brabevel.activity.SpellPractiseActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.eventbus.PopReadyTowords;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.mine.FragmentConfigSpeed;
import com.brabevel.fragment.mine.FragmentConfigWordDivider;
import com.brabevel.fragment.mine.FragmentStudySetting;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SStudyProgressDataManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.SkinUtil;
import com.brabevel.view.CircleSkinView;
import com.brabevel.view.WheelView;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.SettingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.SkinCompatManager;

public class FragmentReadyTowords extends BaseFragment implements FragmentChangeTheme.ChangeSkinInterface {
    /**
     * Argument key for the crash flag; when the flag is true, recite() goes to error review and
     * skips the study-progress check.
     */
    private static final String IS_CRASH = "is_crash";
    Switch switchAffix;
    LinearLayout llUnSelected;
    RelativeLayout rlHead;
    TextView tvSkinName;
    RelativeLayout rlSettingFifth;
    TextView tvAudioSpeed;
    LinearLayout llCircleView;
    CircleSkinView circleSkinView;
    UserConfigInfo userConfigInfo;
    WheelView wvTime;
    RelativeLayout loading;
    Switch switchEaseOut;
    TextView tvWordDivider;
    Button btnRecite;
    TextView tvChoose;
    private boolean isCrash;
    /**
     * Set from the arguments and possibly replaced by a PopReadyTowords event; compared with the
     * SPELL code to choose the spelling activity.
     */
    private String studyType;
    /**
     * 判断是否有点开选项缓出设定，避免弹开设定弹窗
     */
    private boolean hasTouch;
    /**
     * Guards onSafeActivityCreated so that a second call does not re-read the arguments or attach
     * the listeners again.
     */
    private boolean loaded;
    /**
     * Shared by all three child setting screens, so onFragmentResult tells their results apart by
     * resultCode, not requestCode.
     */
    public static final int REQ_CODE = 0;
    private static final String STUDY_TYPE = "studyType";
    private static final String TASK_TYPE = "taskType";
    private String taskType; //任务类型
    /**
     * 退出Fragment时是否要进行配置文件的保存
     * 如果重新开始学习，就不用再进行配置文件的保存
     */
    private boolean saveConfigWhenDestroy = true;

    /**
     * Holds the wheel selection parsed from timeItems; it is saved under LAST_CHOOSE_TIME and
     * passed as the "time_limit" extra when study starts.
     */
    private int chooseTime;
    private List<String> timeItems, speedItems;
    /**
     * Created without an explicit Looper, so it delivers on the looper of the thread that
     * constructs the fragment; it moves the upload result back onto that thread. what 1 carries
     * the new ease-out state and what 2 signals failure.
     */
    Handler handle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 1 changes the switch, so a failed upload (what 2) leaves the previous
            // state shown; every message hides the overlay.
            if (msg.getData() != null && msg.what == 1) {
                Bundle bundle = msg.getData();
                // When the state actually changes, setChecked fires the checked-change listener,
                // which saves the config and can show the explanation dialog because hasTouch was
                // set during the touch.
                switchEaseOut.setChecked(bundle.getBoolean("isCheck"));
            }
            hideLoading();
            return true;
        }
    });

    /**
     * Regular-flow factory: IS_CRASH is not put, so isCrash reads back as false.
     */
    public static FragmentReadyTowords newInstance(String studyType, String taskType) {
        FragmentReadyTowords changeTheme = new FragmentReadyTowords();
        Bundle args = new Bundle();
        args.putString(STUDY_TYPE, studyType);
        args.putString(TASK_TYPE, taskType);
        changeTheme.setArguments(args);
        return changeTheme;
    }

    /**
     * Crash-flow factory: TASK_TYPE is not put, so taskType reads back as null; only jumpToRecite
     * uses it.
     */
    public static FragmentReadyTowords newInstance(String studyType, boolean isCrash) {
        FragmentReadyTowords changeTheme = new FragmentReadyTowords();
        Bundle args = new Bundle();
        args.putString(STUDY_TYPE, studyType);
        args.putBoolean(IS_CRASH, isCrash);
        changeTheme.setArguments(args);
        return changeTheme;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ready_towords;
    }

    @Override
    public void onSafeActivityCreated() {
        if (loaded) {
            return;
        }
        loaded = true;
        // With no arguments the three fields keep their defaults: null, null and false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            studyType = bundle.getString(STUDY_TYPE);
            taskType = bundle.getString(TASK_TYPE);
            isCrash = bundle.getBoolean(IS_CRASH);
        }
        initView();
        initData();
        initEvent();
    }

    /**
     * The options must be the string forms of integers, because selection parses them with
     * Integer.valueOf and initData looks them up with indexOf(String.valueOf(chooseTime)).
     */
    private void initView() {
        timeItems = new ArrayList<>();
        timeItems.add("5");
        timeItems.add("10");
        timeItems.add("15");
        timeItems.add("20");
        timeItems.add("25");
        timeItems.add("30");
        timeItems.add("45");
        timeItems.add("60");
        wvTime.setItems(timeItems);
        wvTime.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onWheelItemSelected(int index) {
                //option是选中的数据信息
                String option = timeItems.get(index);
                // For example, index 6 gives "45", so chooseTime becomes 45.
                chooseTime = Integer.valueOf(option);
            }
        });

        speedItems = new ArrayList<>();
        speedItems.add("0.8倍速");
        speedItems.add("标准语速（180词/分）");
        speedItems.add("1.2倍速");
        speedItems.add("1.4倍速");
        speedItems.add("1.6倍速");
        speedItems.add("1.8倍速");
        speedItems.add("2.0倍速");
    }

    private void initData() {
        hasTouch = false;
        // Falls back to 5 when nothing was saved yet. For example, a saved 20 maps to "20", which
        // is index 3 on the wheel.
        chooseTime = SPUtil.getInstance().getInt(SPConstants.LAST_CHOOSE_TIME, 5);
        wvTime.selectIndex(timeItems.indexOf(String.valueOf(chooseTime)));
        // Later changes mutate this object in place and save it back through the same manager.
        userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        int skinType = userConfigInfo.getSkinType();
        boolean isVip = VipAuthManager.getInstance().isVip();
        // 非会员只能使用前两种皮肤
        if (!isVip && skinType != 0 && skinType != 1) {
            // Only the local skinType is reset. For example, a non-member with stored skin 5 sees
            // skin 0, while the stored value is left unchanged here.
            skinType = 0;
        }
        if (!isVip) {
            // The forced 1.0 speed is only in memory here; it is persisted when recite() or
            // onDestroyView saves the config, and setChangeSpeed then shows the standard label.
            userConfigInfo.setAudioSpeed(1.0f);
        }
        SkinUtil.switchSkin(skinType, new SkinCompatManager.SkinLoaderListener() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess() {
                hideLoading();
            }

            @Override
            public void onFailed(String errMsg) {
                hideLoading();
            }
        });
        // On the first run the listeners are not attached yet, because initEvent comes after
        // initData. When initData runs again after a purchase or result code 6, the setChecked
        // calls below fire those listeners if the state changes, and the listeners save the
        // config.
        setSkinCircleViewColor(skinType);
        setChangeSpeed();
        switchAffix.setChecked(userInfo.isWordLinkStatus() && userConfigInfo.isShowAffix());
        switchEaseOut.setChecked(userConfigInfo.isShowEaseOut() && VipAuthManager.getInstance().isVip());
        setWordDivider();
    }

    private void initEvent() {
        // For a user without affix access, ACTION_DOWN is consumed with true so the switch never
        // toggles, and a purchase prompt may open. Otherwise it returns false and the switch
        // toggles normally.
        switchAffix.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //没有权限
                if (!userInfo.isWordLinkStatus()) {
                    if (!CommonUtil.fastClick(500)) {
                        CommonDialog dialog = new CommonDialog(getContext());
                        dialog.setTitle("你还没有开通词根词缀，是否立即开通？");
                        dialog.setYesOnclickListener("立即开通", new CommonDialog.RightOnclickListener() {
                            @Override
                            public void onRightClick() {
                                //跳到开通页面之前，将设置保存起来
                                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                                // After purchase, the RefreshAfterBuyAffix handler reloads the
                                // config that was saved just above and syncs the switch.
                                start(new FragmentAffix());
                            }
                        });
                        dialog.setNoOnclickListener("暂不开通", null);
                        dialog.show();
                    }
                    return true;
                }
            }
            return false;
        });
        switchAffix.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //关闭词根划分时改为音节划分
            if (!isChecked && userConfigInfo.isOpenAffixDivider()) {
                userConfigInfo.setOpenWordDivider(true);
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
            }
            //只有用户开通了词根词缀，并打开词根词缀的开关，词根词缀才生效
            userConfigInfo.setShowAffix(isChecked && userInfo.isWordLinkStatus());
            // The affix divider flag follows the switch even without access, but setWordDivider
            // still needs access before it shows affix division.
            userConfigInfo.setOpenAffixDivider(isChecked);
            SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
            setWordDivider();
        });


        // Always returns true, so touching the switch never toggles it; its state changes only via
        // the Handler after a successful upload. A non-member's ACTION_DOWN opens the benefits
        // page instead, and an ACTION_DOWN while loading is ignored. hasTouch is set on every
        // other event, including the move and up events that follow.
        switchEaseOut.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //没有权限 弹出会员特权介绍页面
                if (!VipAuthManager.getInstance().isVip()) {
                    start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.EASE_OUT));
                    return true;
                }
                //如果操作成功前再次点击选项缓出，取消本次操作
                if (isLoading) {
                    return true;
                }
                //加载中
                showLoading();
                // The target state is captured before the upload and sent to the Handler, so the
                // switch ends up exactly where the server call was aimed.
                boolean isOpen = !switchEaseOut.isChecked();
                SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.SHOW_EASE_OUT, isOpen, new MyCallBack() {
                    @Override
                    public void onSuccess() {
                        // obtainMessage(1) sets what to 1, which is the only case where the
                        // Handler applies the new state.
                        Message message = handle.obtainMessage(1);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCheck", isOpen);
                        message.setData(bundle);
                        handle.sendMessage(message);
                    }

                    @Override
                    public void onError() {
                        handle.sendEmptyMessage(2);
                    }
                });
            }
            hasTouch = true;
            return true;
        });
        switchEaseOut.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //仅在用户点击开启时弹出说明框
            if (isChecked && getContext() != null && hasTouch) {
                new SettingDialog(getContext())
                        .setImage(R.drawable.setting_pop_img_optiondelay)
                        .setTvContent("选项缓出启用后，在回想作答页将先显示空白，避免看到选项才能想起来。点击屏幕或是到时间后（读词/听词/译词为3秒，语境/推断为13秒），显示作答选项。")
                        .setBold(45, 23)
                        .show();
                hasTouch = false;
            }
            // Repeats the membership gate, so the saved flag is false for non-members whatever the
            // switch shows.
            userConfigInfo.setShowEaseOut(isChecked && VipAuthManager.getInstance().isVip());
            SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix event) {
        //开通成功，刷新设置
        userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        switchAffix.setChecked(userConfigInfo.isShowAffix() && userInfo.isWordLinkStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus event) {
        //开通/续费成功后，界面刷新
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PopReadyTowords event) {
        if (event.getCode() == 0) {
            //不需要再走一次保存的流
            saveConfigWhenDestroy = false;
            pop();
        } else {
            //刷新学习类型和任务类型
            studyType = event.getStudyType();
            taskType = event.getTaskType();
        }
    }

    public void back() {
        pop();
    }

    public void chooseAudioSpeed() {
        // Hands over the same userConfigInfo; result code 3 then refreshes the speed label from
        // it.
        startForResult(FragmentConfigSpeed.newInstance(userConfigInfo), REQ_CODE);
    }

    public void changeTheme() {
        // Setting the flag before opening the theme screen makes setSkinCircleViewColor show the
        // colour circle even for skin 0. The skin type is captured now and the preview is redrawn
        // 200 ms later on rlSettingFifth's message queue.
        SPUtil.getInstance().putBoolean("IS_CLICK_SELECTED_SKIN", true);
        FragmentChangeTheme changeTheme = FragmentChangeTheme.newInstance(userConfigInfo);
        changeTheme.setChangeSkinInterface(this);
        start(changeTheme);
        int i = userConfigInfo.getSkinType();
        rlSettingFifth.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSkinCircleViewColor(i);
            }
        }, 200);
    }

    public void toFunction() {
        // When fastClick(200) returns true the tap is dropped; result code 6 from the settings
        // screen reruns initData.
        if (CommonUtil.fastClick(200)) {
            return;
        }
        startForResult(FragmentStudySetting.newInstance(userConfigInfo), REQ_CODE);
    }

    public void recite() {
        //启动背单词前保存配置
        SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
        SPUtil.getInstance().putInt(SPConstants.LAST_CHOOSE_TIME, chooseTime);
        SAudioFileManager.getInstance().refreshAudioSpeed();
        // In the regular flow, readyToStudy returning false means the word book is finished: a
        // toast is shown and nothing launches. The crash flow skips this check. The start is
        // tracked in both cases.
        if (!isCrash) {
            //非纠错点击开启背单词的流
            boolean isProgressSuccess = SStudyProgressDataManager.getInstance().readyToStudy();
            if (isProgressSuccess) {
                //启动背单词页面
                jumpToRecite(chooseTime);
            } else {
                showToast("当前单词书已学完，请更换单词书");
            }
        } else {
            jumpToCrash(studyType, chooseTime);
        }
        UserTrackActionManager.getInstance().track("StartTowords", null);
    }

    /**
     * 跳转到纠错复习流
     */
    private void jumpToCrash(String studyType, int timeLimit) {
        Intent intent;
        if (MMStudyTypeEnum.SPELL.getCode().equalsIgnoreCase(studyType)) {
            intent = new Intent(getContext(), SpellErrorCrashActivity.class);
        } else {
            intent = new Intent(getContext(), ErrorCrashActivity.class);
        }
        intent.putExtra("study_type", studyType);
        intent.putExtra("time_limit", timeLimit);
        startActivityForResult(intent, 0);
    }

    /**
     * 跳转到常规背单词流
     */
    private void jumpToRecite(int timeLimit) {
        // Picks the spelling or recite activity by exact code match and passes the time limit,
        // study type and task type as extras.
        Intent intent = new Intent();
        if (MMStudyTypeEnum.SPELL.getCode().equals(studyType)) {
            intent.setClassName(getContext(), SpellPractiseActivity.class.getName());
        } else {
            intent.setClassName(getContext(), ReciteActivity.class.getName());
        }
        intent.putExtra("time_limit", timeLimit);
        intent.putExtra("study_type", studyType);
        intent.putExtra("TASK_TYPE", taskType);
        startActivity(intent);
    }

    public void clickWordDivider() {
        // Result code 1 refreshes the divider label and re-syncs the affix switch.
        startForResult(FragmentConfigWordDivider.newInstance(userConfigInfo), REQ_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped only after a PopReadyTowords event with code 0. Otherwise this persists changes
        // made on this screen or its children and refreshes the audio speed.
        if (saveConfigWhenDestroy) {
            SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
            SAudioFileManager.getInstance().refreshAudioSpeed();
        }
        //恢复状态栏为白色背景
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
    }

    @Override
    public void changeSkin(int skinType) {
        setSkinCircleViewColor(skinType);
        EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_CHANGE_SKIN));
    }

    private void setChangeSpeed() {
        float audioSpeed = userConfigInfo.getAudioSpeed();
        // Exact float comparison; initData sets exactly 1.0f for non-members. For example, 1.4f is
        // shown as "1.4倍速".
        if (audioSpeed == 1.0f) {
            tvAudioSpeed.setText("标准语速（180词/分钟）");
        } else {
            tvAudioSpeed.setText(String.format("%.1f倍速", audioSpeed));
        }
    }

    /**
     * The placeholder shows only for skin 0 while IS_CLICK_SELECTED_SKIN was never set. Otherwise
     * the circle shows, and skin 0 gets a grey border so that the white circle stays visible. A
     * type outside 0 to 7 keeps the previous colour and name.
     */
    private void setSkinCircleViewColor(int skinType) {
        if (!SPUtil.getInstance().getBoolean("IS_CLICK_SELECTED_SKIN") && skinType == 0) {
            llCircleView.setVisibility(View.GONE);
            llUnSelected.setVisibility(View.VISIBLE);
        } else {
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
        }
    }

    private void setWordDivider() {
        // wordAffix开关打开，且用户开通过词根词缀权限，优先显示词根划分
        if (userConfigInfo.isOpenAffixDivider() && userInfo.isWordLinkStatus()) {
            tvWordDivider.setText("词根划分");
        } else if (userConfigInfo.isOpenWordDivider()) {
            //词根词缀开关没打开，查询音节的划分是否打开
            tvWordDivider.setText("音节划分");
        } else {
            tvWordDivider.setText("无划分");
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // resultCode 3 refreshes the speed label, 1 the divider label and affix switch, and 6
        // reruns initData; any other code is ignored.
        switch (resultCode) {
            case 3:
                setChangeSpeed();
                break;
            case 1:
                setWordDivider();
                //开关状态与userConfigInfo中的showAffix字段保持一致
                switchAffix.setChecked(userConfigInfo.isShowAffix() && userInfo.isWordLinkStatus());
                break;
            case 6:
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * 加载中时，返回键只隐藏加载框
     */
    @Override
    public boolean onBackPressedSupport() {
        // Hiding the overlay does not cancel an upload in progress; its callback still reaches the
        // Handler and applies the state.
        if (loading.getVisibility() == View.VISIBLE) {
            hideLoading();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    private void showLoading() {
        // The null check covers calls made before the overlay view is bound; isLoading mirrors the
        // overlay so the ease-out listener can drop repeated taps.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
            isLoading = true;
        }
    }

    /**
     * Read by the ease-out touch listener to ignore taps while an upload is pending.
     */
    boolean isLoading = false;

    private void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    private void setWarningTip() {
    }
}
