/*
 * Drives a radio-play settings picker. show loads one of six option lists from settingList and
 * marks the current choice, and click stores the tapped choice. Current choices come from a cached
 * UserConfigInfo, which is read at construction and can be reloaded with updateConfig, and most
 * picks go straight back to the cache. Speed is different: when isVip is false, any pick except
 * the standard speed goes to a benefit page instead, and an allowed speed is saved only after the
 * server upload succeeds. Page jumps and loading or completion signals go through the two listener
 * interfaces, and without them those calls do nothing.
 */
package com.brabevel.adapter;

import android.util.SparseArray;
import android.view.View;

import com.brabevel.bean.NewChooseInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.study.FragmentFavouriteWord;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.NetConstants;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class RadioSettingAdapter extends NewChooseAdapter {
    /**
     * These constants are also the keys of settingList and the settingType values that show and
     * click switch on.
     */
    public static final int CHOOSE_WORD_SETTING = 0;
    public static final int CHOOSE_CONTENT_SETTING = 1;
    public static final int CHOOSE_SPEED_SETTING = 2;
    public static final int CHOOSE_DELAY_SETTING = 3;
    public static final int CHOOSE_COUNT_SETTING = 4;
    public static final int CHOOSE_COUNT_DOWN_SETTING = 5;

    private OnOpenPageListener skipListener;
    private OnSettingConfigListener settingConfigListener;

    /**
     * Replaces the fifth word option if there is one, otherwise inserts it at index 4. The insert
     * needs at least four entries, and the initial list has four.
     */
    public void setBookName(String name) {
        if (wordList.size() > 4) {
            wordList.set(4, new NewChooseInfo(name, true));
        } else {
            wordList.add(4, new NewChooseInfo(name, true));
        }
    }

    /**
     * 延时时间 单位 ms
     */
    public int[] delay = new int[]{500, 2000, 5000, 8000, 10000};
    public float[] speed = new float[]{0.8f, 1.0f, 1.2f, 1.4f, 1.6f, 1.8f, 2.0f};

    /**
     * 定时关闭时间 单位 秒
     */
    public int[] countDownKey = new int[]{0, 600, 1200, 1800, 3600, 5400};


    /**
     * Positions 0 to 2 are stored directly as radioWord. Position 3 opens favourites, and a fifth
     * entry, added by setBookName, can open a guide page.
     */
    private List<NewChooseInfo> wordList = new ArrayList<NewChooseInfo>() {{
        add(new NewChooseInfo("今日新学单词"));
        add(new NewChooseInfo("今日复习单词"));
        add(new NewChooseInfo("今日新学+复习单词"));
        add(new NewChooseInfo("收藏夹", true));
    }};

    private List<NewChooseInfo> contentList = new ArrayList<NewChooseInfo>() {{
        add(new NewChooseInfo("播放单词"));
        add(new NewChooseInfo("播放单词+释义"));
        add(new NewChooseInfo("播放单词+例句"));
        add(new NewChooseInfo("播放单词+释义+例句"));
    }};

    private List<NewChooseInfo> speedList = new ArrayList<NewChooseInfo>() {{
        add(new NewChooseInfo("0.8 倍速"));
        add(new NewChooseInfo("标准语速（180词/分钟）"));
        add(new NewChooseInfo("1.2倍速"));
        add(new NewChooseInfo("1.4倍速"));
        add(new NewChooseInfo("1.6倍速"));
        add(new NewChooseInfo("1.8倍速"));
        add(new NewChooseInfo("2.0倍速"));
    }};

    private List<NewChooseInfo> delayList = new ArrayList<NewChooseInfo>() {{
        add(new NewChooseInfo("0.5秒"));
        add(new NewChooseInfo("2秒"));
        add(new NewChooseInfo("5秒"));
        add(new NewChooseInfo("8秒"));
        add(new NewChooseInfo("10秒"));
    }};

    private List<NewChooseInfo> countList = new ArrayList<NewChooseInfo>() {{
        // Position p stands for p+1 plays: click stores position + 1 and getCountIndex subtracts
        // 1.
        add(new NewChooseInfo("1次"));
        add(new NewChooseInfo("2次"));
        add(new NewChooseInfo("3次"));
        add(new NewChooseInfo("4次"));
        add(new NewChooseInfo("5次"));
    }};

    private List<NewChooseInfo> countDownList = new ArrayList<NewChooseInfo>() {{
        add(new NewChooseInfo("不开启"));
        add(new NewChooseInfo("10分钟后"));
        add(new NewChooseInfo("20分钟后"));
        add(new NewChooseInfo("30分钟后"));
        add(new NewChooseInfo("60分钟后"));
        add(new NewChooseInfo("90分钟后"));
    }};


    /**
     * Keyed 0 to 5 in the order of the CHOOSE_ constants, so settingList.get(settingType) gives
     * that setting's options. It holds the same list objects, so changes made by setBookName show
     * up here.
     */
    public SparseArray<List<NewChooseInfo>> settingList = new SparseArray<List<NewChooseInfo>>() {{
        append(0, wordList);
        append(1, contentList);
        append(2, speedList);
        append(3, delayList);
        append(4, countList);
        append(5, countDownList);
    }};


    private int countDownIndex = 0;    // 保存选择的定时关闭选项
    private int settingType = 0;

    /**
     * May be null when nothing is cached, and the index getters then fall back to 0.
     */
    private UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
    // 记录需要选择但是未选择的速度选项
    private int wantChooseSpeed = -1;

    /**
     * Loads the option list for the setting and marks the stored choice. settingType also decides
     * how the next click is handled.
     */
    public void show(int settingType) {
        this.settingType = settingType;
        refresh(settingList.get(settingType));
        setClickIndex(getIndex(settingType));
    }

    /**
     * settingType must be one of the CHOOSE_ constants, because other values have no list here.
     */
    public String getContent(int settingType) {
        return settingList.get(settingType).get(getIndex(settingType)).getTitle();
    }


    public int getIndex(int setting) {
        switch (setting) {
            case CHOOSE_WORD_SETTING:
                return getWordIndex();
            case CHOOSE_CONTENT_SETTING:
                return getContentIndex();
            case CHOOSE_SPEED_SETTING:
                return getSpeedIndex();
            case CHOOSE_DELAY_SETTING:
                return getDelayIndex();
            case CHOOSE_COUNT_SETTING:
                return getCountIndex();
            case CHOOSE_COUNT_DOWN_SETTING:
                return getCountDownIndex();
            default:
                return -1;
        }
    }

    /**
     * 获得用户配置的速度下标，默认0.8
     */
    public int getSpeedIndex() {
        if (userConfigInfo == null) return 0;
        // Turns the stored rate into a list position by multiplying by 10, subtracting 8 and
        // halving. So 1.0 gives (10-8)/2 = 1 and 2.0 gives (20-8)/2 = 6, following the 0.2 steps
        // in speed.
        float nowSpeed = userConfigInfo.getRadioVoiceSpeed() * 10;
        return ((int) nowSpeed - 8) / 2;
    }

    public int getDelayIndex() {
        if (userConfigInfo == null) return 0;
        int nowDelay = userConfigInfo.getRadioDelay();
        // Searches delay for the stored value, and a value not in the table falls back to index 0
        // (500 ms).
        for (int i = 0; i < delay.length; i++) {
            if (delay[i] == nowDelay) {
                return i;
            }
        }
        return 0;
    }

    public int getCountIndex() {
        // No config, or a stored count of 0 or less, gives index 0; otherwise a count of 3 gives
        // index 2.
        if (userConfigInfo != null && userConfigInfo.getRadioCount() > 0) {
            return userConfigInfo.getRadioCount() - 1;
        }
        return 0;
    }

    public int getWordIndex() {
        if (userConfigInfo == null) return 0;
        return userConfigInfo.getRadioWord();
    }

    /**
     * 获得内容下标
     */
    public int getContentIndex() {
        if (userConfigInfo == null) return 0;
        return userConfigInfo.getRadioContent();
    }


    @Override
    protected boolean click(View view, int position) {
        switch (settingType) {
            case CHOOSE_WORD_SETTING:
                // Positions 3 and 4 open pages instead of saving radioWord. The fifth entry opens
                // the guide only when its title is exactly "词表"; with any other title it only
                // reports completion.
                if (position == 4) {
                    if ("词表".equals(wordList.get(position).getTitle())) {
                        start(FragmentForWebView.newInstance(NetConstants.GUIDE_CHOOSE_RADIO));
                    }
                } else if (position == 3) {
                    start(FragmentFavouriteWord.newInstance("RADIO"));
                } else {
                    userConfigInfo.setRadioWord(position);
                    SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                }
                complete(position);
                break;
            case CHOOSE_CONTENT_SETTING:
                userConfigInfo.setRadioContent(position);
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                complete(position);
                break;
            case CHOOSE_SPEED_SETTING:
                // Only the standard speed (position 1) is open to non-members. Any other pick
                // stores the position, opens the benefit page and reports -1.
                if (!VipAuthManager.getInstance().isVip() && position != 1) {
                    wantChooseSpeed = position;
                    start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.RADIO));
                    complete(-1);
                } else {
                    wantChooseSpeed = -1;
                    showLoading();
                    // The config changes locally only inside onSuccess, so a failed upload leaves
                    // the cached rate as it was and reports -1.
                    SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.RADIO_VOICE_SPEED, speed[position], new MyCallBack() {
                        @Override
                        public void onSuccess() {
                            userConfigInfo.setRadioVoiceSpeed(speed[position]);
                            SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                            complete(position);
                        }

                        @Override
                        public void onError() {
                            complete(-1);
                        }
                    });
                }
                break;
            case CHOOSE_DELAY_SETTING:
                userConfigInfo.setRadioDelay(delay[position]);
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                complete(position);
                break;
            case CHOOSE_COUNT_SETTING:
                userConfigInfo.setRadioCount(position + 1);
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                complete(position);
                break;
            case CHOOSE_COUNT_DOWN_SETTING:
                // Only the in-memory countDownIndex changes, and nothing is written to the cache.
                setCountDownIndex(position);
                complete(position);
                break;
        }
        // The base class handling runs after every branch, including ones that opened a page or
        // are still waiting for the upload.
        return super.click(view, position);
    }


    public int getCountDownIndex() {
        return countDownIndex;
    }

    public void setCountDownIndex(int countDownIndex) {
        this.countDownIndex = countDownIndex;
    }


    public int getWantChooseSpeed() {
        return wantChooseSpeed;
    }

    public void setWantChooseSpeed(int wantChooseSpeed) {
        this.wantChooseSpeed = wantChooseSpeed;
    }


    /**
     * The host implements this to push a fragment, and start does nothing until one is set with
     * setSkipListener.
     */
    public interface OnOpenPageListener {
        void start(ISupportFragment fragment);
    }

    public void setSettingConfigListener(OnSettingConfigListener settingConfigListener) {
        this.settingConfigListener = settingConfigListener;
    }


    /**
     * 设置跳转监听
     */
    public void setSkipListener(OnOpenPageListener skipListener) {
        this.skipListener = skipListener;
    }

    /**
     * 保存配置
     */
    public void saveConfig() {
        // Writes the held config object back to the cache, including any changes made through the
        // object getUserConfigInfo returns.
        SUserCacheDataManager.getInstance().saveUserConfigInfo(this.userConfigInfo);
    }

    /**
     * 更新配置初始配置
     */
    public void updateConfig() {
        // Reads the config from the cache again, and the result may again be null.
        this.userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
    }

    /**
     * 获取userConfigInfo
     */
    public UserConfigInfo getUserConfigInfo() {
        if (this.userConfigInfo == null)
            updateConfig();
        return this.userConfigInfo;
    }


    /**
     * 通过listener设置fragment的跳转
     */
    private void start(ISupportFragment fragment) {
        if (skipListener != null) {
            skipListener.start(fragment);
        }
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        if (settingConfigListener != null) settingConfigListener.start();
    }

    /**
     * 配置设置完成
     */
    private void complete(int index) {
        if (settingConfigListener != null) settingConfigListener.complete(index);
    }


    /**
     * start is called just before the speed upload begins. complete gets the chosen position, or
     * -1 when the pick was redirected or the upload failed.
     */
    public interface OnSettingConfigListener {
        void start();

        void complete(int index);
    }

}
