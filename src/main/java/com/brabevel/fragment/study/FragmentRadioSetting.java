/*
 * Settings screen for the listening (radio) playback. It reads a word source and an optional list
 * name from its arguments, stores the source in the user config held by RadioSettingAdapter, and
 * builds a six-row SettingAdapter list. Rows 0–4 open an option panel in RadioSettingAdapter, and
 * row 5 toggles auto-play. A chosen option comes back through an OnSettingConfigListener that
 * updates the row text, resets today's playback progress when the word range changes, and hides
 * the overlay. EventBus events switch the source to favourites, rebuild the list, or apply a speed
 * that was picked before the user bought VIP.
 */
package com.brabevel.fragment.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabevel.R;
import com.brabevel.activity.RadioActivity;
import com.brabevel.adapter.RadioSettingAdapter;
import com.brabevel.adapter.SettingAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.SettingInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.eventbus.RefreshRadioSettingEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SRadioWordManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.StrUtil;

import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentRadioSetting extends BaseFragment {

    /**
     * Overlay that holds the option panel. Its visibility also decides whether back closes the
     * overlay or leaves the page.
     */
    ConstraintLayout clBg;
    RecyclerView rvNew;
    RecyclerView rvList;
    RelativeLayout rlLoading;
    /**
     * Owns the user config and the option lists shared by the list rows, the overlay panel and the
     * event handlers. It is created before initData, which depends on it.
     */
    RadioSettingAdapter adapter;
    SettingAdapter settingAdapter;
    /**
     * 收藏夹
     */
    public static final int FAVOURITE_WORD = 3;
    /**
     * 词表
     */
    public static final int BOOK_WORD = 4;
    public static final String BOOK_WORD_NAME = "词表";
    private static final String RADIO_WORD = "RADIO_WORD";
    private static final String RADIO_NAME = "RADIO_NAME";
    /**
     * Replaced by the argument value in onSafeActivityCreated. It becomes -1 when arguments exist
     * but carry no RADIO_WORD key.
     */
    private int word = 2;
    /**
     * Loaded in initData and then mutated and saved by the option callbacks and the favourites
     * event. Those handlers assume initData has already run.
     */
    UserTodayTempData userTodayTempData;

    @Override
    protected String getTitleStr() {
        return "随身听";
    }

    /**
     * Without a name, onSafeActivityCreated falls back to BOOK_WORD_NAME as the displayed list
     * name.
     */
    public static FragmentRadioSetting newInstance(int word) {
        FragmentRadioSetting fragment = new FragmentRadioSetting();
        Bundle args = new Bundle();
        args.putInt(RADIO_WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentRadioSetting newInstance(int word, String radioName) {
        FragmentRadioSetting fragment = new FragmentRadioSetting();
        Bundle args = new Bundle();
        args.putInt(RADIO_WORD, word);
        args.putString(RADIO_NAME, radioName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radio_setting;
    }

    @Override
    public void onSafeActivityCreated() {
        adapter = new RadioSettingAdapter();

        Bundle arguments = getArguments();
        if (arguments != null) {
            word = arguments.getInt(RADIO_WORD, -1);
            String radioName = arguments.getString(RADIO_NAME);
            adapter.setBookName(StrUtil.isEmpty(radioName) ? BOOK_WORD_NAME : radioName);
            // The stored source changes only when a valid, different source was passed. Example:
            // stored 3 (favourites) with argument 4 resets progress to 0 and stores 4. Otherwise,
            // if the stored source is already BOOK_WORD, the name saved with the loaded radio word
            // list replaces the one set just above.
            if (word != -1 && adapter.getUserConfigInfo().getRadioWord() != word) {
                // 如果引用另一个radio mode，则重新初始化播放进度
                userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
                userTodayTempData.setRadioProgress(0);
                SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
                adapter.getUserConfigInfo().setRadioWord(word);
                adapter.saveConfig();
            } else if (adapter.getUserConfigInfo().getRadioWord() == BOOK_WORD) {
                adapter.setBookName(SRadioWordManager.getInstance().loadRadioWordListInfo().getName());
            }
        }
        // Runs even without arguments, in which case the stored config is used unchanged.
        initData();
    }

    private void initData() {
        // Config is refreshed before the speed index is read, so the VIP check sees the current
        // stored speed.
        adapter.updateConfig();
        userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        // For non-VIP users, any speed index other than 1 is reset to speed[1] and saved, so the
        // list shows the normal speed.
        if (!VipAuthManager.getInstance().isVip() && adapter.getSpeedIndex() != 1) {
            // 未开通VIP一律变成正常倍速
            adapter.getUserConfigInfo().setRadioVoiceSpeed(adapter.speed[1]);
            adapter.saveConfig();
        }
        // Row order is relied on elsewhere. Positions 0–4 match adapter.getContent(i) and
        // adapter.show(i), the favourites event rewrites row 0, the VIP speed callback rewrites
        // row 2, and row 5 is the auto-play switch.
        settingAdapter = new SettingAdapter(new ArrayList<SettingInfo>() {{
            add(new SettingInfo("单词范围", adapter.getContent(0)));
            add(new SettingInfo("播放方式", adapter.getContent(1)));
            add(new SettingInfo("语音加减速", adapter.getContent(2), true));
            add(new SettingInfo("间隔时间", adapter.getContent(3)));
            add(new SettingInfo("播放次数", adapter.getContent(4)));
            add(new SettingInfo("自动播放", adapter.getUserConfigInfo().isRadioAutoPlay()));
        }});
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener((view, i) -> {
            switch (i) {
                case 0:
                    adapter.show(0);
                    break;
                case 1:
                    adapter.show(1);
                    break;
                case 2:
                    adapter.show(2);
                    break;
                case 3:
                    adapter.show(3);
                    break;
                case 4:
                    adapter.show(4);
                    break;
                case 5:
                    // Only a tap on the switch itself toggles auto-play. Other taps on row 5 do
                    // nothing and, since i is 5, open no panel.
                    if (view.getId() == R.id.v_switch_check) {
                        boolean oldState = settingAdapter.getData(i).isCheck();
                        adapter.getUserConfigInfo().setRadioAutoPlay(!oldState);
                        settingAdapter.setSettingContent(i, !oldState);
                        adapter.saveConfig();
                    }
                    break;
            }
            // Each tap on rows 0–4 installs a fresh listener that captures i, replacing the
            // previous one, so the result is written back to the row that opened the panel.
            if (i < 5) {
                adapter.setSettingConfigListener(new RadioSettingAdapter.OnSettingConfigListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void complete(int index) {
                        // An index of -1 leaves the row unchanged, but loading is still hidden and
                        // the overlay closed.
                        if (index != -1) {
                            if (i == 0) {
                                // Word-range options 0–2 reset today's progress to 0 and restore
                                // the default list name. Higher indexes leave the row text and
                                // progress untouched here.
                                if (index < 3) {
                                    // 选择单词范围的前3项时重置播放进度
                                    userTodayTempData.setRadioProgress(0);
                                    SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
                                    adapter.setBookName(BOOK_WORD_NAME);
                                    settingAdapter.setSettingContent(i, adapter.getData(index).getTitle());
                                }
                            } else {
                                settingAdapter.setSettingContent(i, adapter.getData(index).getTitle());
                            }
                        }
                        hideLoading();
                        closeSetting();
                    }
                });
                showSetting();
            }
        });
        rvNew.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNew.setAdapter(adapter);
        // Pages requested by the adapter are pushed onto this fragment's navigation stack.
        adapter.setSkipListener(new RadioSettingAdapter.OnOpenPageListener() {
            @Override
            public void start(ISupportFragment fragment) {
                FragmentRadioSetting.this.start(fragment);
            }
        });
    }

    /**
     * 接收切换单词类型事件通知
     * 主线程调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshRadioSettingEvent event) {
        // Code 3 switches the source to favourites, resets progress and rewrites row 0. Code 4 has
        // no effect. Code 5 re-runs initData, which rebuilds the settings list from the stored
        // config. Other codes are ignored.
        switch (event.getCode()) {
            case FAVOURITE_WORD:
                adapter.getUserConfigInfo().setRadioWord(FAVOURITE_WORD);
                adapter.saveConfig();
                userTodayTempData.setRadioProgress(0);
                SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
                settingAdapter.setSettingContent(0, "收藏夹");
                adapter.setBookName(BOOK_WORD_NAME);
                break;
            case BOOK_WORD:
                break;
            case 5: {
                initData();
                break;
            }
        }
    }

    /**
     * 刷新购买VIP后所页面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus event) {
        // Nothing happens for a non-VIP user, so a pending speed choice stays recorded.
        if (VipAuthManager.getInstance().isVip()) {
            // 判断是否有待选择的倍速
            int wantChooseSpeed = adapter.getWantChooseSpeed();
            // -1 means no speed was waiting. Otherwise it is an index into adapter.speed, sent to
            // the server first. Local config, row 2 and the audio speed change only after the
            // upload succeeds.
            if (wantChooseSpeed != -1) {
                showLoading();
                SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.RADIO_VOICE_SPEED, Float.valueOf(adapter.speed[wantChooseSpeed]), new MyCallBack() {
                    @Override
                    public void onSuccess() {
                        adapter.getUserConfigInfo().setRadioVoiceSpeed(adapter.speed[wantChooseSpeed]);
                        adapter.saveConfig();
                        settingAdapter.setSettingContent(2, adapter.getContent(2));
                        // 更新音频播放速度
                        SAudioFileManager.getInstance().setRadioSpeed((adapter.speed[wantChooseSpeed]));
                        hideLoading();
                    }

                    @Override
                    public void onError() {
                        hideLoading();
                    }
                });
            }
            // The pending choice is cleared right after the asynchronous upload is started,
            // whatever its outcome.
            adapter.setWantChooseSpeed(-1);
        }
    }

    /**
     * Shared click handler for the bound play, background and cancel views, which switches on the
     * clicked id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_play:
                // Playback opens only with remaining trial radio time or VIP. Otherwise the tap is
                // ignored.
                if (SUserCacheDataManager.getInstance().getUserTodayTempData().getHaveTrialRadioTime() > 0 || VipAuthManager.getInstance().isVip()) {
                    startActivity(new Intent(getActivity(), RadioActivity.class));
                }
                break;
            case R.id.cl_bg:
            case R.id.tv_cancel:
                closeSetting();
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes back so it only closes the open overlay. False lets the default
        // back handling run.
        if (clBg.getVisibility() == View.VISIBLE) {
            closeSetting();
            return true;
        }
        return false;
    }

    /**
     * Show and hide are package-visible so that other classes in this package can toggle the
     * loading view.
     */
    final void showLoading() {
        CommonUtil.setViewDisplay(rlLoading, true);
    }

    final void hideLoading() {
        CommonUtil.setViewDisplay(rlLoading, false);
    }

    private void showSetting() {
        CommonUtil.setViewDisplay(clBg, true);
    }

    final void closeSetting() {
        CommonUtil.setViewDisplay(clBg, false);
    }
}
