/*
 * Saves and restores app-wide and per-user cached objects as JSON, using either one private
 * SharedPreferences store or text files under a fixed data folder. Each save method serializes
 * through JsonUtil and most getters parse the stored text back, some returning a fresh default
 * object when nothing usable is stored. Per-user entries are keyed by appending the user id held
 * in curLoginUserInfo. A user must therefore be loaded through saveLoginUserInfo or
 * getLastLoginUserInfo before that user's data can be found. The single instance also caches the
 * current sound type, and saveUserConfigInfo clears that cache.
 */
package com.brabevel.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.TowordsApp;
import com.brabevel.bean.DiscoveryEntryInfo;
import com.brabevel.bean.ExperienceListInfo;
import com.brabevel.bean.RadioWordListInfo;
import com.brabevel.bean.api.AdInfo;
import com.brabevel.bean.api.GroupPractiseTimeChart;
import com.brabevel.bean.api.MyBasicInfo;
import com.brabevel.bean.api.PKChart;
import com.brabevel.bean.api.PkRecord;
import com.brabevel.bean.api.StudyTimeRankInfo;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.bean.cache.GuideVisitRecord;
import com.brabevel.bean.cache.LocalSystemData;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.cache.PunchCardRecord;
import com.brabevel.bean.cache.UserBookReviseData;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.bean.cache.UserFavouriteWordData;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.cache.UserTopWordData;
import com.brabevel.bean.cache.UserVipInfo;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.bean.group.GroupNoticeInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.LocalFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 用来保存各类bean数据的本地缓存，存储于SharedPreferences或本地文件
 */
public class SUserCacheDataManager {

    //SharedPreferences文件名UserCacheData
    private SharedPreferences sharedPreferences;
    /**
     * The constructor obtains one editor, and every write reuses it; saveObj commits after each
     * put or remove instead of batching changes.
     */
    private SharedPreferences.Editor editor;

    //缓存数据文件保存路径
    private String USER_DATA_FOLDER_PATH = "/data/data/com.brabevel/user_data/";

    /**
     * Prefixes are completed when used. User-scoped ones get the logged-in user id appended by
     * getUserKey. File prefixes become "<prefix><userId>.txt", or "<prefix>visitor.txt" with no
     * user. USER_EXTRA_DATA and USER_BASIC_DATA take the id passed in. LOCAL_SYSTEM_DATA and
     * USER_LAST_LOGIN_USER_INFO are used unchanged, so they do not depend on who is logged in.
     */
    private static final String USER_CONFIG_INFO_PREFIX = "USER_CONFIG_INFO_";//用户配置信息，包含发音类型、自动发音等
    private static final String USER_LAST_LOGIN_USER_INFO = "USER_LAST_LOGIN_USER_INFO";//用户登录信息，仅用来保存最后一次登录的用户信息，区分对应的用户数据
    private static final String
            USER_DEVIL_INFO_PREFIX = "USER_DEVIL_INFO_";//用户打卡及伙伴信息
    private static final String USER_GROUP_INFO_PREFIX = "USER_GROUP_INFO_";//用户缓存的群组信息
    private static final String USER_FAVOURITE_WORD_DATA_PREFIX = "USER_FAVOURITE_WORD_DATA_";//用户收藏的单词列表
    private static final String USER_TOP_WORD_DATA_PREFIX = "USER_TOP_WORD_DATA_";//用户置顶的单词列表
    private static final String USER_BOOK_REVISE_DATA_PREFIX = "USER_BOOK_REVISE_DATA_";//单词书的复习数据
    private static final String PUNCH_CARD_RECORD_PREFIX = "PUNCH_CARD_RECORD_";//打卡记录
    private static final String
            USER_STUDY_TYPE_CONFIG_INFO_PREFIX = "USER_STUDY_TYPE_CONFIG_INFO_";//用户各个学习法的学习信息配置
    private static final String LOCAL_SYSTEM_DATA = "LOCAL_SYSTEM_DATA";//本地软件信息，与登录用户无关
    private static final String USER_EXTRA_DATA = "USER_EXTRA_DATA_";//用户额外存储的信息
    private static final String USER_BASIC_DATA = "USER_BASIC_DATA_";//用户基本信息
    /**
     * The six PK prefixes have the current short date and then the user id appended. Each date
     * value therefore reads and writes its own entry, and entries from other dates stay stored but
     * are not read.
     */
    private static final String USER_MY_READ_PK_DATA_PREFIX = "USER_MY_READ_PK_DATA_PREFIX";//我的排名
    private static final String USER_MY_LISTEN_PK_DATA_PREFIX = "USER_MY_LISTEN_PK_DATA_PREFIX";//我的排名
    private static final String USER_MY_SPELL_PK_DATA_PREFIX = "USER_MY_SPELL_PK_DATA_PREFIX";//我的排名
    private static final String USER_MY_CHOOSE_WORD_PK_DATA_PREFIX = "USER_MY_CHOOSE_WORD_PK_DATA_PREFIX";//我的排名
    private static final String USER_MY_SENTENCE_PK_DATA_PREFIX = "USER_MY_SENTENCE_PK_DATA_PREFIX";//我的排名
    private static final String USER_MY_FILL_OUT_PK_DATA_PREFIX = "USER_MY_FILL_OUT_PK_DATA_PREFIX";//我的排名
    private static final String USER_TODAY_FRIENDS_RANK_PREFIX = "USER_TODAY_FRIENDS_RANK_";//好友排行数据 -- 今日
    private static final String USER_WEEK_FRIENDS_RANK_PREFIX = "USER_WEEK_FRIENDS_RANK_";//好友排行数据 -- 本周
    private static final String USER_MONTH_FRIENDS_RANK_PREFIX = "USER_MONTH_FRIENDS_RANK_";//好友排行数据 -- 本月
    private static final String TODAY_WORLD_RANK_PREFIX = "TODAY_WORLD_RANK_";//全球排行数据 -- 今日
    private static final String WEEK_WORLD_RANK_PREFIX = "WEEK_WORLD_RANK_";//全球排行数据 -- 本周
    private static final String MONTH_WORLD_RANK_PREFIX = "MONTH_WORLD_RANK_";//全球排行数据 -- 本月
    private static final String MY_TODAY_STUDY_TIME_RANK_PREFIX = "MY_TODAY_STUDY_TIME_RANK_";//练习时段排名--今日
    private static final String MY_WEEK_STUDY_TIME_RANK_PREFIX = "MY_WEEK_STUDY_TIME_RANK_";//练习时段排名--本周
    private static final String MY_MONTH_STUDY_TIME_RANK_PREFIX = "MY_MONTH_STUDY_TIME_RANK_";//练习时段排名--本月
    private static final String USER_TODAY_PK_RECORD_PREFIX = "USER_TODAY_PK_RECORD_";//用户今日pk记录
    private static final String USER_TODAY_TEMP_DATA_PREFIX = "USER_TODAY_TEMP_DATA_";//用户今日记录的一些临时数据
    private static final String MY_GUIDE_VISIT_RECORD = "MY_GUIDE_VISIT_RECORD_";//登录前的访问记录缓存
    private static final String USER_VIP_INFO_PREFIX = "USER_VIP_INFO_";//用户的vip信息
    private static final String USER_DATA_FILE_HOT_EXPERIENCE_LIST_PREFIX = "HOT_EXPERIENCE_";//缓存热门经验列表
    private static final String USER_DATA_FILE_HOT_TOPIC_INFO_LIST_PREFIX = "HOT_TOPIC_INFO_LIST_";//缓存热门话题列表
    private static final String USER_DATA_FILE_TOPIC_INFO_LIST_PREFIX = "TOPIC_INFO_LIST_";//缓存全部话题列表
    private static final String TOP_AD_TOWORDS_RANK_PREFIX = "TOP_AD_TOWORDS_RANK_";//排名界面的AdInfo缓存
    private static final String TOP_TOPIC_TOWORDS_EXPERIENCE_PREFIX = "TOP_AD_TOWORDS_EXPERIENCE_";//体验界面的TopicInfo缓存
    private static final String USER_DATA_FILE_GROUP_RANK_LIST_PREFIX = "GROUP_RANK_LIST_";//本地缓存群组排行数据
    private static final String USER_DISCOVERY_ENTRY_LIST = "USER_DISCOVERY_ENTRY_LIST";//发现页的入口信息
    private static final String USER_ENGLISH_PAGE_INFO = "USER_ENGLISH_PAGE_INFO";//缓存英语页面信息
    /**
     * These two names have no trailing underscore, so for user id 42 the week file is named
     * GROUP_WEEK_RANK_LIST42.txt.
     */
    private static final String USER_DATA_FILE_GROUP_WEEK_RANK_LIST_PREFIX = "GROUP_WEEK_RANK_LIST";//本地缓存群组本周排行信息
    private static final String USER_DATA_FILE_GROUP_MONTH_RANK_LIST_PREFIX = "GROUP_MONTH_RANK_LIST";//本地缓存群组本月排行信息
    private static final String USER_RADIO_WORD_INFO_PREFIX = "USER_RADIO_WORD_INFO_";//用户随身听内容
    private static final String USER_DATA_FILE_GROUP_TOTAL_INFO = "GROUP_TOTAL_INFO";//缓存群组汇总信息
    private static final String USER_DATA_FILE_GROUP_NOTICE_INFO_LIST_PREFIX = "GROUP_NOTICE_INFO_LIST_";//本地缓存群组通知列表

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE the first time getInstance touches
     * LazyHolder, and class initialization runs only once.
     */
    private static class LazyHolder {
        private static final SUserCacheDataManager INSTANCE = new SUserCacheDataManager();
    }

    public static SUserCacheDataManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Private, so the holder is the only source of instances. The preferences are opened here,
     * which relies on TowordsApp.getInstance() supplying a Context at first use.
     */
    private SUserCacheDataManager() {
        //定义SharedPreferences存储名
        this.sharedPreferences = TowordsApp.getInstance().getSharedPreferences("UserCacheData",
                Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    //发音类型
    private SoundTypeEnum curSoundType = null;

    /**
     * curSoundType is loaded from the stored config on first use and cached until
     * saveUserConfigInfo clears it. If the config yields null, the lookup repeats on every call.
     */
    public boolean checkCurSoundType(SoundTypeEnum type) {
        if (curSoundType == null) {
            //配置
            UserConfigInfo config = getUserConfigInfo();
            // getUserConfigInfo falls back to a new UserConfigInfo, so config is not null here;
            // only the sound type it carries can be null.
            curSoundType = config.getSoundType();
        }
        return curSoundType == type;
    }

    /**
     * Shares the curSoundType cache with checkCurSoundType, so either call fills it for the other
     * until the next saveUserConfigInfo.
     */
    public SoundTypeEnum getCurSoundType() {
        if (curSoundType == null) {
            //配置
            UserConfigInfo config = getUserConfigInfo();
            curSoundType = config.getSoundType();
        }
        return curSoundType;
    }

    /**
     * This flag is not cached like the sound type; each call deserializes the stored config again.
     */
    public boolean isAutoPlaySoundModel() {
        //配置
        UserConfigInfo config = getUserConfigInfo();
        return config.isAutoPlaySoundModel();
    }

    /**
     * Read-modify-write of the whole config: the other settings in the stored object are kept, and
     * saveUserConfigInfo also drops the cached sound type.
     */
    public void setAutoPlaySoundModel(boolean autoPlaySoundModel) {
        //配置
        UserConfigInfo config = getUserConfigInfo();
        config.setAutoPlaySoundModel(autoPlaySoundModel);
        saveUserConfigInfo(config);
    }

    public boolean isTipSoundModel() {
        //配置
        UserConfigInfo config = getUserConfigInfo();
        return config.isTipSoundModel();
    }

    /**
     * Same pattern as setAutoPlaySoundModel; only the tip flag changes.
     */
    public void setTipSoundModel(boolean tipSoundModel) {
        //配置
        UserConfigInfo config = getUserConfigInfo();
        config.setTipSoundModel(tipSoundModel);
        saveUserConfigInfo(config);
    }

    //当前登录用户信息
    private LoginUserInfo curLoginUserInfo;

    //保存当前登录用户信息
    public void saveLoginUserInfo(LoginUserInfo loginUserInfo) {
        // A null argument is ignored, leaving both the in-memory user and the stored copy
        // unchanged.
        if (loginUserInfo != null) {
            // The field is set before saving, so every later per-user key uses this user's id.
            this.curLoginUserInfo = loginUserInfo;
            //单独保存该内容
            saveObj(USER_LAST_LOGIN_USER_INFO, loginUserInfo);
        }
    }

    //获取用户登录信息
    public LoginUserInfo getCurLoginUserInfo() {
        // Returns a placeholder instead of null when no user is loaded. The placeholder stays in
        // the field, so getUserKey then sees a non-null object and builds keys only if its user id
        // is non-blank.
        if (curLoginUserInfo == null) {
            curLoginUserInfo = new LoginUserInfo();
        }
        return curLoginUserInfo;
    }

    //获取上次登录信息
    public LoginUserInfo getLastLoginUserInfo() {
        // Replaces the in-memory user with the stored one. If parsing yields null, the field
        // becomes null and per-user keys cannot be built until a user is saved again.
        this.curLoginUserInfo = JsonUtil.fromJson(getJsonStrByKey(USER_LAST_LOGIN_USER_INFO),
                LoginUserInfo.class);
        return this.curLoginUserInfo;
    }

    //用户退出登录，清空当前登录用户信息
    public void clearLastLoginUserInfo() {
        // The field is cleared first, so later per-user reads and writes find no user id. The null
        // object goes to saveObj, which removes the key when the serialized form is blank.
        this.curLoginUserInfo = null;
        //单独保存该内容
        saveObj(USER_LAST_LOGIN_USER_INFO, null);
    }

    //保存本地软件数据
    public void saveLocalSystemData(LocalSystemData localSystemData) {
        //单独保存该内容
        saveObj(LOCAL_SYSTEM_DATA, localSystemData);
    }

    //获取本地软件数据
    public LocalSystemData getLocalSystemData() {
        // The key is fixed, not user-scoped, so this data is read whoever is logged in.
        LocalSystemData data = JsonUtil.fromJson(getJsonStrByKey(LOCAL_SYSTEM_DATA),
                LocalSystemData.class);
        // Does not return null; callers get a default object when nothing parses.
        return data == null ? new LocalSystemData() : data;
    }
    //==========================================上部分无需登录，下部分需要登录==================================================

    //保存用户配置信息
    public void saveUserConfigInfo(UserConfigInfo config) {
        // Writes under the user-scoped key of the currently loaded user.
        saveObj4UserData(USER_CONFIG_INFO_PREFIX, config);
        // Cleared after the write, so the next sound-type query rereads the config just saved
        // instead of an old value.
        curSoundType = null;
    }

    //获取用户配置信息
    public UserConfigInfo getUserConfigInfo() {
        UserConfigInfo config = JsonUtil.fromJson(getJsonStrByKey4UserData(USER_CONFIG_INFO_PREFIX),
                UserConfigInfo.class);
        return config == null ? new UserConfigInfo() : config;
    }

    //保存用户打卡及伙伴信息
    public void saveUserDevilAndPartnerInfo(UserDcAndPartnerInfo devilInfo) {
        saveObj4UserData(USER_DEVIL_INFO_PREFIX, devilInfo);
    }

    //获取用户打卡及伙伴信息
    public UserDcAndPartnerInfo getUserDevilAndPartnerInfo() {
        // No default is substituted, so this returns null when the current user has nothing
        // stored.
        return JsonUtil.fromJson(getJsonStrByKey4UserData(USER_DEVIL_INFO_PREFIX),
                UserDcAndPartnerInfo.class);
    }

    //保存群组信息
    public void saveGroupInfo(GroupInfo info) {
        saveObj4UserData(USER_GROUP_INFO_PREFIX, info);
    }

    //获取群组信息
    public GroupInfo getGroupInfo() {
        // Can return null, like getUserDevilAndPartnerInfo.
        return JsonUtil.fromJson(getJsonStrByKey4UserData(USER_GROUP_INFO_PREFIX),
                GroupInfo.class);
    }

    //保存用户配置的各个学习法数据
    public void saveUserStudyTypeConfigInfo(List<UserStudyTypeConfigInfo> studyConfigList) {
        saveObj4UserData(USER_STUDY_TYPE_CONFIG_INFO_PREFIX, studyConfigList);
    }

    //获取用户配置的各个学习法数据
    public List<UserStudyTypeConfigInfo> getUserStudyTypeConfigInfo() {
        // The list is stored as a JSON array; the TypeToken passes the generic element type to
        // JsonUtil.fromJson.
        List<UserStudyTypeConfigInfo> studyConfigList =
                JsonUtil.fromJson(getJsonStrByKey4UserData(USER_STUDY_TYPE_CONFIG_INFO_PREFIX),
                        new TypeToken<ArrayList<UserStudyTypeConfigInfo>>() {
                        }.getType());
        //没有缓存时返回默认配置
        if (studyConfigList == null) {
            // The defaults built here are returned but not saved, so they are rebuilt on every
            // call until saveUserStudyTypeConfigInfo stores a list.
            studyConfigList = new ArrayList<>();
            //依次设置这几个学习法的学习类型
            UserStudyTypeConfigInfo readTypeConfig = new UserStudyTypeConfigInfo();
            // Example: a user who has never been VIP gets three entries, READ, LISTEN and
            // CHOOSE_WORD. Anyone else also gets SPELL, SENTENCE and FILL_OUT, six entries in
            // total.
            readTypeConfig.setStudyType(MMStudyTypeEnum.READ);
            UserStudyTypeConfigInfo listenTypeConfig = new UserStudyTypeConfigInfo();
            listenTypeConfig.setStudyType(MMStudyTypeEnum.LISTEN);
            UserStudyTypeConfigInfo chooseWordTypeConfig = new UserStudyTypeConfigInfo();
            chooseWordTypeConfig.setStudyType(MMStudyTypeEnum.CHOOSE_WORD);

            //如果是非会员，默认就只有这三个学习法保存
            studyConfigList.add(readTypeConfig);
            studyConfigList.add(listenTypeConfig);
            studyConfigList.add(chooseWordTypeConfig);

            //只有是会员权限，才需要有这三个学习法数据
            if (!VipAuthManager.getInstance().neverBeenVip()) {
                UserStudyTypeConfigInfo spellTypeConfig = new UserStudyTypeConfigInfo();
                spellTypeConfig.setStudyType(MMStudyTypeEnum.SPELL);
                UserStudyTypeConfigInfo sentenceTypeConfig = new UserStudyTypeConfigInfo();
                sentenceTypeConfig.setStudyType(MMStudyTypeEnum.SENTENCE);
                UserStudyTypeConfigInfo fillOutTypeConfig = new UserStudyTypeConfigInfo();
                fillOutTypeConfig.setStudyType(MMStudyTypeEnum.FILL_OUT);

                studyConfigList.add(spellTypeConfig);
                studyConfigList.add(sentenceTypeConfig);
                studyConfigList.add(fillOutTypeConfig);
            }
        }
        return studyConfigList;
    }

    //获取用户各个学习法当前的学习书
    public HashMap<MMStudyTypeEnum, Integer> getCurrentStudyBookIdMap() {
        // Maps each study type to its configured current book id. Because put replaces, if the
        // list holds two configs of the same type, the later one wins.
        HashMap<MMStudyTypeEnum, Integer> currentStudyMap = new HashMap<>();
        List<UserStudyTypeConfigInfo> userStudyTypeConfigList = getUserStudyTypeConfigInfo();
        if (userStudyTypeConfigList != null) {
            for (UserStudyTypeConfigInfo configInfo : userStudyTypeConfigList) {
                // READ, LISTEN and CHOOSE_WORD are copied for every user. SPELL, SENTENCE and
                // FILL_OUT are copied only when the user has ever been VIP, so a stored config of
                // those types is left out of the map for a never-VIP user. The VIP check runs once
                // per config.
                if (configInfo.getStudyType() == MMStudyTypeEnum.READ) {
                    currentStudyMap.put(MMStudyTypeEnum.READ, configInfo.getCurrentBookId());
                } else if (configInfo.getStudyType() == MMStudyTypeEnum.LISTEN) {
                    currentStudyMap.put(MMStudyTypeEnum.LISTEN, configInfo.getCurrentBookId());
                } else if (configInfo.getStudyType() == MMStudyTypeEnum.CHOOSE_WORD) {
                    currentStudyMap.put(MMStudyTypeEnum.CHOOSE_WORD, configInfo.getCurrentBookId());
                }
                //默认对非会员等的取值过滤
                if (!VipAuthManager.getInstance().neverBeenVip()) {
                    if (configInfo.getStudyType() == MMStudyTypeEnum.SPELL) {
                        currentStudyMap.put(MMStudyTypeEnum.SPELL, configInfo.getCurrentBookId());
                    } else if (configInfo.getStudyType() == MMStudyTypeEnum.SENTENCE) {
                        currentStudyMap.put(MMStudyTypeEnum.SENTENCE, configInfo.getCurrentBookId());
                    } else if (configInfo.getStudyType() == MMStudyTypeEnum.FILL_OUT) {
                        currentStudyMap.put(MMStudyTypeEnum.FILL_OUT, configInfo.getCurrentBookId());
                    }
                }
            }
        }
        return currentStudyMap;
    }

    //保存当前的用户复习数据
    public void saveUserBookReviseData(UserBookReviseData bookReviseData) {
        saveObj4UserData(USER_BOOK_REVISE_DATA_PREFIX, bookReviseData);

    }

    //获取用户当前的复习数据
    public UserBookReviseData getUserBookReviseData() {
        // No default here; null means no revise data is stored for the current user.
        return JsonUtil.fromJson(getJsonStrByKey4UserData(USER_BOOK_REVISE_DATA_PREFIX),
                UserBookReviseData.class);
    }

    //保存用户当前的打卡记录
    public void savePunchCardRecord(PunchCardRecord record) {
        saveObj4UserData(PUNCH_CARD_RECORD_PREFIX, record);

    }

    //获取用户当前的打卡记录
    public PunchCardRecord getPunchCardRecord() {
        return JsonUtil.fromJson(getJsonStrByKey4UserData(PUNCH_CARD_RECORD_PREFIX),
                PunchCardRecord.class);
    }

    //保存用户收藏信息列表
    public void saveUserFavouriteWordData(UserFavouriteWordData data) {
        saveObj4UserData(USER_FAVOURITE_WORD_DATA_PREFIX, data);
    }

    //获取用户收藏的单词列表
    public UserFavouriteWordData getUserFavouriteWordData() {
        UserFavouriteWordData data = JsonUtil.fromJson(
                getJsonStrByKey4UserData(USER_FAVOURITE_WORD_DATA_PREFIX),
                UserFavouriteWordData.class);
        //无数据时应该返回一个空数据
        return data == null ? new UserFavouriteWordData() : data;
    }

    //保存用户置顶单词列表
    public void saveUserTopWordData(UserTopWordData data) {
        saveObj4UserData(USER_TOP_WORD_DATA_PREFIX, data);
    }

    //获取用户置顶的单词列表
    public UserTopWordData getUserTopWordData() {
        UserTopWordData data = JsonUtil.fromJson(
                getJsonStrByKey4UserData(USER_TOP_WORD_DATA_PREFIX),
                UserTopWordData.class);
        //无数据时应该返回一个空数据
        return data == null ? new UserTopWordData() : data;
    }

    //保存用户的各个学习法PK数据
    public void saveMyRankData(PKChart pkChart, String studyType) {
        // The date is part of the key, so getMyRankData finds a chart only while
        // getCurStandardShortDate returns the same value as when the chart was saved. An
        // unrecognized studyType saves nothing.
        String curDate = GDateUtil.getCurStandardShortDate();
        if (MMStudyTypeEnum.READ.getCode().equals(studyType)) {
            saveObj4UserData(USER_MY_READ_PK_DATA_PREFIX + curDate, pkChart);
        } else if (MMStudyTypeEnum.LISTEN.getCode().equals(studyType)) {
            saveObj4UserData(USER_MY_LISTEN_PK_DATA_PREFIX + curDate, pkChart);
        } else if (MMStudyTypeEnum.SPELL.getCode().equals(studyType)) {
            saveObj4UserData(USER_MY_SPELL_PK_DATA_PREFIX + curDate, pkChart);
        } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyType)) {
            saveObj4UserData(USER_MY_CHOOSE_WORD_PK_DATA_PREFIX + curDate, pkChart);
        } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyType)) {
            saveObj4UserData(USER_MY_SENTENCE_PK_DATA_PREFIX + curDate, pkChart);
        } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyType)) {
            saveObj4UserData(USER_MY_FILL_OUT_PK_DATA_PREFIX + curDate, pkChart);
        }
    }

    //获取用户的各个学习法PK数据
    public PKChart getMyRankData(String studyType) {
        // Rebuilds the same date-stamped key as saveMyRankData. It returns null when that key
        // holds nothing, and also for an unrecognized studyType.
        String curDate = GDateUtil.getCurStandardShortDate();
        if (MMStudyTypeEnum.READ.getCode().equals(studyType)) {
            return
                    JsonUtil.fromJson(
                            getJsonStrByKey4UserData(USER_MY_READ_PK_DATA_PREFIX + curDate),
                            PKChart.class);
        } else if (MMStudyTypeEnum.LISTEN.getCode().equals(studyType)) {
            return JsonUtil.fromJson(
                    getJsonStrByKey4UserData(USER_MY_LISTEN_PK_DATA_PREFIX + curDate),
                    PKChart.class);
        } else if (MMStudyTypeEnum.SPELL.getCode().equals(studyType)) {
            return JsonUtil.fromJson(
                    getJsonStrByKey4UserData(USER_MY_SPELL_PK_DATA_PREFIX + curDate),
                    PKChart.class);
        } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equals(studyType)) {
            return JsonUtil.fromJson(
                    getJsonStrByKey4UserData(USER_MY_CHOOSE_WORD_PK_DATA_PREFIX + curDate),
                    PKChart.class);
        } else if (MMStudyTypeEnum.SENTENCE.getCode().equals(studyType)) {
            return JsonUtil.fromJson(
                    getJsonStrByKey4UserData(USER_MY_SENTENCE_PK_DATA_PREFIX + curDate),
                    PKChart.class);
        } else if (MMStudyTypeEnum.FILL_OUT.getCode().equals(studyType)) {
            return JsonUtil.fromJson(
                    getJsonStrByKey4UserData(USER_MY_FILL_OUT_PK_DATA_PREFIX + curDate),
                    PKChart.class);
        }
        return null;
    }

    /**
     * Rank lists are stored in files, one per period and scope. rankDateType must equal
     * ConstUtil.TODAY, WEEK or MONTH, or nothing is written. Example: WEEK with isWorld false
     * writes USER_WEEK_FRIENDS_RANK_42.txt for user 42, or USER_WEEK_FRIENDS_RANK_visitor.txt with
     * no logged-in user.
     */
    public void saveStudyRankData(List<StudyTimeRankInfo> studyRankList, String rankDateType, boolean isWorld) {
        if (ConstUtil.TODAY.equals(rankDateType)) {
            if (isWorld) {
                saveObj4UserDataToFile(TODAY_WORLD_RANK_PREFIX, studyRankList);
            } else {
                saveObj4UserDataToFile(USER_TODAY_FRIENDS_RANK_PREFIX, studyRankList);
            }
        } else if (ConstUtil.WEEK.equals(rankDateType)) {
            if (isWorld) {
                saveObj4UserDataToFile(WEEK_WORLD_RANK_PREFIX, studyRankList);
            } else {
                saveObj4UserDataToFile(USER_WEEK_FRIENDS_RANK_PREFIX, studyRankList);
            }

        } else if (ConstUtil.MONTH.equals(rankDateType)) {
            if (isWorld) {
                saveObj4UserDataToFile(MONTH_WORLD_RANK_PREFIX, studyRankList);
            } else {
                saveObj4UserDataToFile(USER_MONTH_FRIENDS_RANK_PREFIX, studyRankList);
            }
        }
    }

    /**
     * Chooses the same file as saveStudyRankData; returns null for an unrecognized period.
     */
    public List<StudyTimeRankInfo> getStudyRankData(String rankDateType, boolean isWorld) {
        if (ConstUtil.TODAY.equals(rankDateType)) {
            if (isWorld) {
                return JsonUtil.fromJson(getJsonStrFromUserDataFile(TODAY_WORLD_RANK_PREFIX),
                        new TypeToken<ArrayList<StudyTimeRankInfo>>() {
                        }.getType());
            } else {
                return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_TODAY_FRIENDS_RANK_PREFIX),
                        new TypeToken<ArrayList<StudyTimeRankInfo>>() {
                        }.getType());
            }
        } else if (ConstUtil.WEEK.equals(rankDateType)) {
            if (isWorld) {
                return JsonUtil.fromJson(getJsonStrFromUserDataFile(WEEK_WORLD_RANK_PREFIX),
                        new TypeToken<ArrayList<StudyTimeRankInfo>>() {
                        }.getType());
            } else {
                return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_WEEK_FRIENDS_RANK_PREFIX),
                        new TypeToken<ArrayList<StudyTimeRankInfo>>() {
                        }.getType());
            }
        } else if (ConstUtil.MONTH.equals(rankDateType)) {
            if (isWorld) {
                return JsonUtil.fromJson(getJsonStrFromUserDataFile(MONTH_WORLD_RANK_PREFIX),
                        new TypeToken<ArrayList<StudyTimeRankInfo>>() {
                        }.getType());
            } else {
                return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_MONTH_FRIENDS_RANK_PREFIX),
                        new TypeToken<ArrayList<StudyTimeRankInfo>>() {
                        }.getType());
            }
        }
        return null;
    }

    //保存我的学习时段排名记录
    public void saveMyStudyTimeRankData(StudyTimeRankInfo studyTimeRank, String rankDateType) {
        // Stored in SharedPreferences, unlike the rank lists; an unrecognized period is ignored.
        if (ConstUtil.TODAY.equals(rankDateType)) {
            saveObj4UserData(MY_TODAY_STUDY_TIME_RANK_PREFIX, studyTimeRank);
        } else if (ConstUtil.WEEK.equals(rankDateType)) {
            saveObj4UserData(MY_WEEK_STUDY_TIME_RANK_PREFIX, studyTimeRank);
        } else if (ConstUtil.MONTH.equals(rankDateType)) {
            saveObj4UserData(MY_MONTH_STUDY_TIME_RANK_PREFIX, studyTimeRank);
        }
    }

    //获取我的学习时段排名记录
    public StudyTimeRankInfo getMyStudyTimeRankData(String rankDateType) {
        // Any period other than TODAY or WEEK, including null, falls through to the month entry
        // instead of returning null straight away.
        if (ConstUtil.TODAY.equals(rankDateType)) {
            return JsonUtil.fromJson(
                    getJsonStrByKey4UserData(MY_TODAY_STUDY_TIME_RANK_PREFIX),
                    StudyTimeRankInfo.class);
        } else if (ConstUtil.WEEK.equals(rankDateType)) {
            return JsonUtil.fromJson(
                    getJsonStrByKey4UserData(MY_WEEK_STUDY_TIME_RANK_PREFIX),
                    StudyTimeRankInfo.class);
        } else {
            return JsonUtil.fromJson(
                    getJsonStrByKey4UserData(MY_MONTH_STUDY_TIME_RANK_PREFIX),
                    StudyTimeRankInfo.class);
        }
    }

    //保存我的今日pk记录
    public void saveMyTodayPkRecord(List<PkRecord> recordList) {
        saveObj4UserData(USER_TODAY_PK_RECORD_PREFIX, recordList);
    }

    //获取我的今日pk记录
    public List<PkRecord> getMyTodayPkRecord() {
        // Decoded with a List TypeToken, so each element is parsed as PkRecord.
        return JsonUtil.fromJson(getJsonStrByKey4UserData(USER_TODAY_PK_RECORD_PREFIX),
                new TypeToken<List<PkRecord>>() {
                }.getType());
    }

    //保存用户今日的临时数据
    public void saveUserTodayTempData(UserTodayTempData todayTempData) {
        saveObj4UserData(USER_TODAY_TEMP_DATA_PREFIX, todayTempData);
    }

    //获取用户今日的临时数据
    public UserTodayTempData getUserTodayTempData() {
        // Can return null; no default temp data is created.
        return JsonUtil.fromJson(
                getJsonStrByKey4UserData(USER_TODAY_TEMP_DATA_PREFIX),
                UserTodayTempData.class);
    }

    //保存登录前的访问记录
    public void saveGuideVisitRecord(GuideVisitRecord guideRecord) {
        saveObj4UserData(MY_GUIDE_VISIT_RECORD, guideRecord);

    }

    //获取登录前的访问记录
    public GuideVisitRecord getGuideVisitRecord() {
        // Uses the same user-scoped key as saveGuideVisitRecord; a new GuideVisitRecord is
        // returned when nothing parses.
        GuideVisitRecord guideRecord = JsonUtil.fromJson(getJsonStrByKey4UserData(MY_GUIDE_VISIT_RECORD),
                GuideVisitRecord.class);
        return guideRecord == null ? new GuideVisitRecord() : guideRecord;
    }

    //保存用户的vip数据
    public void saveUserVipInfo(UserVipInfo vipInfo) {
        saveObj4UserData(USER_VIP_INFO_PREFIX, vipInfo);
    }

    //获取用户的vip数据
    public UserVipInfo getUserVipInfo() {
        UserVipInfo vipInfo = JsonUtil.fromJson(
                getJsonStrByKey4UserData(USER_VIP_INFO_PREFIX),
                UserVipInfo.class);
        // Callers always get an object; an absent record becomes a default UserVipInfo.
        return vipInfo == null ? new UserVipInfo() : vipInfo;
    }

    /**
     * 保存用户额外的一些信息
     */
    public void saveUserDetailInfo(UserDetailData userDetailData) {
        // Keyed by the record's own user id, not by the logged-in user, so details for several
        // users can be cached side by side; a blank id skips the write.
        if (userDetailData != null && userDetailData != null && StringUtils.isNotBlank(userDetailData.getUserId())) {
            saveObj(String.format("%s%s", USER_EXTRA_DATA, userDetailData.getUserId()), userDetailData);
        }
    }

    /**
     * 获取用户额外的一些信息
     */
    public UserDetailData getUserDetailInfo(String userId) {
        String key = "";
        // With an empty userId the key stays empty and no prefix is applied.
        if (!TextUtils.isEmpty(userId)) {
            key = String.format("%s%s", USER_EXTRA_DATA, userId);
        }
        // If no stored record parses, a new UserDetailData carrying the requested id is returned,
        // so callers do not receive null.
        UserDetailData userDetailData = JsonUtil.fromJson(sharedPreferences.getString(key, ""), UserDetailData.class);
        if (userDetailData == null) {
            userDetailData = new UserDetailData();
            userDetailData.setUserId(userId);
        }
        return userDetailData;
    }

    /**
     * 保存用户基本信息
     */
    public void saveUserBasicInfo(MyBasicInfo myBasicInfo) {
        // Same scheme as saveUserDetailInfo, under the USER_BASIC_DATA prefix.
        if (myBasicInfo != null && myBasicInfo != null && StringUtils.isNotBlank(myBasicInfo.getUserId())) {
            saveObj(String.format("%s%s", USER_BASIC_DATA, myBasicInfo.getUserId()), myBasicInfo);
        }
    }

    /**
     * 获取用户基本信息
     */
    public MyBasicInfo getUserBasicInfo(String userId) {
        String key = "";
        if (!TextUtils.isEmpty(userId)) {
            key = String.format("%s%s", USER_BASIC_DATA, userId);
        }
        // Unlike getUserDetailInfo, no default is supplied, so this can return null.
        return JsonUtil.fromJson(sharedPreferences.getString(key, ""), MyBasicInfo.class);
    }


    /**
     * File-backed and user-scoped; with no logged-in user it shares the visitor file for this
     * prefix.
     */
    public void saveRadioPlayList(RadioWordListInfo info) {
        saveObj4UserDataToFile(USER_RADIO_WORD_INFO_PREFIX, info);
    }

    public RadioWordListInfo getRadioWordListInfo() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_RADIO_WORD_INFO_PREFIX), RadioWordListInfo.class);
    }

    public void saveHOTExperiences(List<ExperienceListInfo> experienceListInfo) {
        saveObj4UserDataToFile(USER_DATA_FILE_HOT_EXPERIENCE_LIST_PREFIX,
                experienceListInfo);
    }

    public ArrayList<ExperienceListInfo> getHOTExperiences() {
        // Lists are read back through an ArrayList TypeToken, which is why this getter can declare
        // ArrayList as its return type.
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_DATA_FILE_HOT_EXPERIENCE_LIST_PREFIX),
                new TypeToken<ArrayList<ExperienceListInfo>>() {
                }.getType());
    }

    public void saveRankAD(AdInfo info) {
        saveObj4UserDataToFile(TOP_AD_TOWORDS_RANK_PREFIX, info);
    }

    public AdInfo getRankAD() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(TOP_AD_TOWORDS_RANK_PREFIX), AdInfo.class);
    }

    public void saveEXPTopicInfo(TopicInfo info) {
        saveObj4UserDataToFile(TOP_TOPIC_TOWORDS_EXPERIENCE_PREFIX, info);
    }

    public TopicInfo getEXPTopicInfo() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(TOP_TOPIC_TOWORDS_EXPERIENCE_PREFIX), TopicInfo.class);
    }

    public void saveTopics(List<TopicInfo> topicInfoList) {
        saveObj4UserDataToFile(USER_DATA_FILE_TOPIC_INFO_LIST_PREFIX, topicInfoList);
    }

    public ArrayList<TopicInfo> getTopics() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_DATA_FILE_TOPIC_INFO_LIST_PREFIX),
                new TypeToken<ArrayList<TopicInfo>>() {
                }.getType());
    }

    /**
     * Linear search over the full topic list, reparsed from its file on every call. Returns the
     * first topic whose id matches, or null when the list is absent or has no match.
     */
    public TopicInfo getTopic(int topicId) {
        List<TopicInfo> topicList = getInstance().getTopics();
        if (topicList != null) {
            for (TopicInfo topicInfo : topicList) {
                if (topicInfo.getTopicId() == topicId) {
                    return topicInfo;
                }
            }
        }
        return null;
    }

    public void saveHotTopics(List<TopicInfo> topicInfoList) {
        saveObj4UserDataToFile(USER_DATA_FILE_HOT_TOPIC_INFO_LIST_PREFIX, topicInfoList);
    }

    public ArrayList<TopicInfo> getHotTopics() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_DATA_FILE_HOT_TOPIC_INFO_LIST_PREFIX),
                new TypeToken<ArrayList<TopicInfo>>() {
                }.getType());
    }

    /**
     * The String is passed through JsonUtil like any object. Its text is recovered only by parsing
     * it back with String.class, as getGroupRankData does.
     */
    public void saveGroupRankData(String rankData) {
        saveObj4UserDataToFile(USER_DATA_FILE_GROUP_RANK_LIST_PREFIX, rankData);
    }

    public String getGroupRankData() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_DATA_FILE_GROUP_RANK_LIST_PREFIX), String.class);
    }

    public void saveGroupNoticeInfoList(List<GroupNoticeInfo> list) {
        saveObj4UserDataToFile(USER_DATA_FILE_GROUP_NOTICE_INFO_LIST_PREFIX, list);
    }

    public List<GroupNoticeInfo> getGroupNoticeInfoList() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_DATA_FILE_GROUP_NOTICE_INFO_LIST_PREFIX), new TypeToken<ArrayList<GroupNoticeInfo>>() {
        }.getType());
    }

    public void saveEntryListData(List<DiscoveryEntryInfo> entryList) {
        saveObj4UserDataToFile(USER_DISCOVERY_ENTRY_LIST, entryList);
    }

    public List<DiscoveryEntryInfo> getEntryListData() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_DISCOVERY_ENTRY_LIST), new TypeToken<ArrayList<DiscoveryEntryInfo>>() {
        }.getType());
    }

    /**
     * Written through JsonUtil, but getEnglishPageData returns the file's text without parsing it,
     * so callers receive the serialized JSON string.
     */
    public void saveEnglishPageData(JSONObject englishPage) {
        saveObj4UserDataToFile(USER_ENGLISH_PAGE_INFO, englishPage);
    }

    public String getEnglishPageData() {
        return getJsonStrFromUserDataFile(USER_ENGLISH_PAGE_INFO);
    }

    /**
     * Week and month charts use separate files; their getters decode them with a List TypeToken.
     */
    public void saveGroupWeekRankData(List<GroupPractiseTimeChart> list) {
        saveObj4UserDataToFile(USER_DATA_FILE_GROUP_WEEK_RANK_LIST_PREFIX, list);
    }

    public void saveGroupMonthRankData(List<GroupPractiseTimeChart> list) {
        saveObj4UserDataToFile(USER_DATA_FILE_GROUP_MONTH_RANK_LIST_PREFIX, list);
    }

    public List<GroupPractiseTimeChart> getGroupWeekRankData() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_DATA_FILE_GROUP_WEEK_RANK_LIST_PREFIX), new TypeToken<List<GroupPractiseTimeChart>>() {
        }.getType());
    }

    public List<GroupPractiseTimeChart> getGroupMonthRankData() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_DATA_FILE_GROUP_MONTH_RANK_LIST_PREFIX), new TypeToken<List<GroupPractiseTimeChart>>() {
        }.getType());
    }


    /**
     * Stored and read the same way as saveGroupRankData: JsonUtil on the way in, String.class
     * parsing on the way out.
     */
    public void saveGroupTotalInfo(String jsonObject) {
        saveObj4UserDataToFile(USER_DATA_FILE_GROUP_TOTAL_INFO, jsonObject);
    }

    public String getGroupTotalInfo() {
        return JsonUtil.fromJson(getJsonStrFromUserDataFile(USER_DATA_FILE_GROUP_TOTAL_INFO), String.class);
    }

    /**
     * 根据key保存用户信息到{@link #sharedPreferences}
     *
     */
    private void saveObj4UserData(String keyPrefix, Object obj) {
        // The key comes from getUserKey, which is null when no logged-in user id is loaded.
        saveObj(getUserKey(keyPrefix), obj);
    }

    /**
     * 根据key保存用户信息到本地文件
     *
     */
    private void saveObj4UserDataToFile(String keyPrefix, Object obj) {
        // Falls back to a visitor file name when no user is loaded, so anonymous data is shared in
        // one file per prefix.
        saveObjToFile(getUserDataFilePath(keyPrefix), obj);
    }

    /**
     * 根据key保存信息到{@link #sharedPreferences}
     *
     */
    private void saveObj(String key, Object obj) {
        //实体类序列化
        String jsonStr = JsonUtil.toJson(obj);
        // A blank serialization removes any existing entry instead of storing an empty string; the
        // contains check skips the remove when the key is absent.
        if (StringUtils.isNotBlank(jsonStr)) {
            editor.putString(key, jsonStr);
        } else if (sharedPreferences.contains(key)) {
            editor.remove(key);
        }
        // commit writes synchronously, so each save finishes its write before returning.
        editor.commit();
    }

    /**
     * 保存信息到{@link #USER_DATA_FOLDER_PATH}下的文件
     *
     */
    private void saveObjToFile(String keyPrefix, Object obj) {
        //实体类序列化
        String jsonStr = JsonUtil.toJson(obj);
        // When serialization is blank nothing is written, and any existing file for this name is
        // left as it is.
        if (StringUtils.isNotBlank(jsonStr)) {
            // makeFilePath joins the folder with the name produced by getUserDataFilePath.
            LocalFileUtil.writeToFile(LocalFileUtil.makeFilePath(USER_DATA_FOLDER_PATH, keyPrefix), jsonStr);
        }
    }

    /**
     * 根据key获取用户信息json内容
     *
     */
    private String getJsonStrByKey4UserData(String keyPrefix) {
        String key = getUserKey(keyPrefix);
        // A null default marks a missing entry, which the typed getters then parse or replace with
        // a default.
        return sharedPreferences.getString(key, null);
    }

    /**
     * 获取{@link #USER_DATA_FOLDER_PATH}下的fileName对应的内容，fileName中取名都有userId区分
     *
     */
    private String getJsonStrFromUserDataFile(String keyPrefix) {
        String userDataFilePath = getUserDataFilePath(keyPrefix);
        String jsonStr = null;
        if (StringUtils.isNotBlank(userDataFilePath)) {
            // Builds the read path by plain concatenation of the folder and the file name.
            jsonStr = LocalFileUtil
                    .readFromFile(String.format("%s%s", USER_DATA_FOLDER_PATH, userDataFilePath));
        }
        return jsonStr;
    }

    /**
     * 根据key获取登录用户信息json内容
     *
     */
    private String getJsonStrByKey(String key) {
        // Unscoped lookup used for the app-wide keys, LOCAL_SYSTEM_DATA and the last login.
        return sharedPreferences.getString(key, null);
    }

    /**
     * 根据key获取登录用户id，并返回拼接的结果，未登录时返回null
     *
     */
    private String getUserKey(String keyPrefix) {
        String key = null;
        // Example: prefix USER_VIP_INFO_ with user id 42 gives USER_VIP_INFO_42. A null user or a
        // blank id gives null.
        if (this.curLoginUserInfo != null && StringUtils
                .isNotBlank(this.curLoginUserInfo.getUserId())) {
            key = String.format("%s%s", keyPrefix, this.curLoginUserInfo.getUserId());
        }
        return key;
    }

    /**
     * 根据key获取登录用户id，并返回拼接的结果，在文件路径下，是需要以.txt结尾拼接文件目录
     *
     */
    private String getUserDataFilePath(String keyPrefix) {
        String key = null;
        if (this.curLoginUserInfo != null && StringUtils
                .isNotBlank(this.curLoginUserInfo.getUserId())) {
            // Example: prefix HOT_EXPERIENCE_ with user id 42 gives HOT_EXPERIENCE_42.txt. Without
            // a usable id it gives HOT_EXPERIENCE_visitor.txt, so this method does not return
            // null.
            key = String.format("%s%s.txt", keyPrefix, this.curLoginUserInfo.getUserId());
        } else {
            //游客的话就是统一的一份
            key = String.format("%s%s.txt", keyPrefix, "visitor");
        }
        return key;
    }
}
