/*
 * String keys for stored values, gathered as static fields; most values start with U_, the rest do
 * not, and the prefix is part of the key itself. A lookup matches the string value, not the field
 * name, so changing a value points at a different entry while renaming a field does not. Some
 * fields are final and some are plain static, so the latter can be reassigned at run time.
 */
package com.brabevel.local;

public class SPConstants {


    /**
     * Not final, so any code may reassign it, and every read after that sees the new key; the
     * final fields here are fixed compile-time constants.
     */
    public static String JUST_INSTALL = "JUST_INSTALL";

    /**
     * The stored key carries the U_ prefix even though the field name does not.
     */
    public static final String SYS_MEDAL_LIST_MD5 = "U_SYS_MEDAL_LIST_MD5";

    public static String LAST_HUAWEI_UPDATE_DIALOG_TIME = "LAST_HUAWEI_UPDATE_DIALOG_TIME";
    //是否绑定了别名
    public static final String ALREADY_BIND_ALIAS = "U_ALREADY_BIND_ALIAS";


    public static final String BOOK_ALREADY_BUY = "U_BOOK_ALREADY_BUY";
    // 旧版公告页最近显示过的url（不分用户）
    public static final String NOTE_URL = "NOTE_URL";
    /**
     * The value drops the underscores of the field name, so it is not a simple echo of the name.
     */
    public static String THE_POSITION_TO_BOOKDETAIL = "U_THEPOSITIONTOBOOKDETAIL";
    public static String TODAYSINGINSTATE = "U_TODAYSINGINSTATE";
    public static String SIGNINNUM = "U_SIGNINNUM";
    public static final String RADIO_WORD = "U_RADIO_WORD";
    public static final String REGRET = "U_REGRET";
    public static final String RANDOM_CRASH_WORD_NUM = "U_RANDOM_CRASH_WORD_NUM";
    public static final String CONTINUE_STUDY = "U_CONTINUE_STUDY";
    public static final String FOUCE_TIME = "U_FOUCE_TIME";
    public static final String CHOOSE_IN_TIME = "U_CHOOSE_IN_TIME";
    public static final String BOOK_LIBRARY_MENU = "U_BOOK_LIBRARY_MENU";
    public static final String RADIO_CONTENT = "U_RADIO_CONTENT";
    public static final String TRIAL_EASE_OUT = "U_TRIAL_EASE_OUT";
    public static final String TRIAL_AFFIX_TIP = "U_TRIAL_AFFIX_TIP";

    /**
     * Unlike the other skin key, SKIN_COLOR, this value has no U_ prefix.
     */
    public static final String IS_CLICK_SELECTED_SKIN = "IS_CLICK_SELECTED_SKIN";
    // 登录入口的类型
    public static String LOGIN_STATUS = "U_LOGIN_STATUS";
    /**
     * These three CHANGE_ keys have no U_ prefix, unlike the keys for the target and deadline
     * below.
     */
    public static final String CHANGE_THEME = "CHANGE_THEME";
    public static final String CHANGE_VOICE_TYPE = "CHANGE_VOICE_TYPE";
    public static final String CHANGE_TASK = "CHANGE_TASK";//用来存储用户更换的是哪个模式的任务

    public static final String ALL_SENSE = "U_ALL_SENSE";

    // 存储用户的目标
    public static final String TARGET = "U_TARGET";
    // 用户的学习截止日期
    public static final String TARGET_DEADLINE = "U_TARGET_DEADLINE";
    /**
     * The START_ and FULLSCORE values equal their field names with no prefix.
     */
    public static final String START_TASK_ORDER = "START_TASK_ORDER";
    public static final String START_TASK_SPECIAL = "START_TASK_SPECIAL";
    public static final String START_NOW = "START_NOW";
    public static final String FULLSCORE = "FULLSCORE";
    /** 以天为单位 */
    public static final String SOLIDIFY_BY_DAY = "SOLIDIFY_BY_DAY";
    /** 以日历为单位 */
    public static final String CALENDAR = "CALENDAR";
    /** 选择学习时间 */
    public static final String CHOOSE_STUDY_TIME = "CHOOSE_STUDY_TIME";
    /** 注册时直接设置目标 */
    public static final String CHOOSE_STUDY_TARGET_FOR_REGISTER = "CHOOSE_STUDY_TARGET_FOR_REGISTER";


    //是否拥有组tab
    public static final String HAVE_GROUP = "HAVE_GROUP";

    //华为推送的Token
    public static final String HUAWEI_PUSH_TOKEN = "HUAWEI_PUSH_TOKEN";
    //华为推送的Token的时间
    public static final String HUAWEI_PUSH_TOKEN_TIME = "HUAWEI_PUSH_TOKEN_TIME";

    //OPEN_ID
    public static final String OPEN_ID = "OPEN_ID";

    //上次请求班级以及班级排行数据的时间
    public static String LAST_GROUP_AND_GROUP_RANK_DATA_TIME = "U_LAST_GROUP_AND_GROUP_RANK_DATA_TIME";

    //最后的华为推送的Token的时间
    public static String LAST_HUAWEI_PUSH_TOKEN_TIME = "U_LAST_HUAWEI_PUSH_TOKEN_TIME";

    public static final String CONTENT_EXPERIENCE_DRAFT = "U_CONTENT_EXPERIENCE_DRAFT";

    public static final String ALREADY_ZHUGE_IDENTITY = "U_ALREADY_ZHUGE_IDENTITY";

    //未上传的收藏释义
    public static final String NOT_UPLOAD_FAVOURITE_SENSE = "U_NOT_UPLOAD_FAVOURITE_SENSE";

    /**
     * Counterpart to NOT_UPLOAD_FAVOURITE_SENSE, with its own key so pending cancellations are
     * held apart from pending additions.
     */
    public static final String NOT_UPLOAD_CANCEL_FAVOURITE_SENSE = "U_NOT_UPLOAD_CANCEL_FAVOURITE_SENSE";


    //上次上传个推TYPE等信息的时间
    public static String ALREADY_UPLOAD_PUSH_TYPE_INFO = "U_ALREADY_UPLOAD_PUSH_TYPE_INFO";

    //历史搜索
    public static final String SEARCH_WORD_HISTORY = "U_SEARCH_WORD_HISTORY";

    /**
     * Plain static like the other LAST_ time keys here, so it too can be reassigned.
     */
    public static String LAST_SHOW_GO_APPSTORE_COMMENT_TIME = "U_LAST_SHOW_GO_APPSTORE_COMMENT_TIME";

    public static String LAST_CHOOSE_TIME = "U_LAST_CHOOSE_TIME";

    //国家码
    public static String COUNTRY_CODE = "U_COUNTRY_CODE";
    //国家缩写
    public static String COUNTRY_SHORTNAME = "U_COUNTRY_SHORTNAME";

    //是否已上传设备信息
    public static String ALREADY_UPLOAD_DEVICE_INFO = "ALREADY_UPLOAD_DEVICE_INFO";

    public static String ALREADY_SHOW_PRIVATE_POLICY = "ALREADY_SHOW_PRIVATE_POLICY";
    public static String ALREADY_SHOW_VIP_EXPIRE_TIP = "ALREADY_SHOW_VIP_EXPIRE_TIP";
    public static String ALREADY_SHOW_VIP_TRY_DIALOG = "U_ALREADY_SHOW_VIP_TRY_DIALOG"; //已经展示过限时开通VIP

    /**
     * The field name has an extra P that the stored value lacks, so search by value when tracing
     * this key.
     */
    public static String ALREADY_SHOWP_COMMENT_DIALOG_TIME = "U_ALREADY_SHOW_COMMENT_DIALOG_TIME"; //评论弹框显示时间


    public static String SHELLNUM = "U_SHELLNUM"; //贝壳数量


    /**
     * 阅读听力任务已经排序结束
     */
    public static final String READ_AND_LISTEN_WORD_SORT = "READ_AND_LISTEN_WORD_SORT";
    /**
     * 学习任务已经排序结束
     */
    public static final String ALREADY_STUDY_SORT = "ALREADY_STUDY_SORT";

    /**
     * 收藏考点
     */
    public static final String FAVOURITE_SENSE_LIST = "FAVOURITE_SENSE_LIST";
    /** 用户最大词条收藏数量 */
    public static final String FAV_MAX_NUM ="U_FAV_MAX_NUM";
    /** 新版本的词库数据列表md5 */
    public static final String NEW_BOOKINFO_MD5 ="U_NEW_BOOKINFO_MD5";
    /**
     * Stored under a separate key from NEW_BOOKINFO_MD5, so the two digests can be held side by
     * side.
     */
    public static final String OLD_BOOKINFO_MD5 ="U_OLD_BOOKINFO_MD5";
    /** 屏幕亮度 */
    public static final String SCREEN_BRIGHTNESS = "U_SCREEN_BRIGHTNESS";

    //皮肤ID
    public static String SKIN_COLOR = "U_SKIN_COLOR";

}
