/*
 * Holds the constants that the other classes use as JSON keys and values: names of fields in
 * server responses, names of request parameters, enum-like values the server sends or expects,
 * Chinese labels for the six study modes and the follow pages, and keys for third-party platforms
 * and the ticket cipher. Nothing here runs. Every member is a compile-time constant, so the
 * compiler copies its value into each class that reads it, and a changed value reaches those
 * classes only once they are rebuilt too.
 */
package com.brabevel.util;

/**
 * 常量：接口返回字段名、请求参数名、学习模式名称、第三方平台key等
 * Response fields are camelCase node names; request parameters are snake_case, like the literal
 * keys the callers put beside them.
 */
public class ConstUtil {

    // ---------------- 接口返回 ----------------
    public static final String REQ_RESULT_FIELD_CODE = "code";
    public static final String REQ_RESULT_FIELD_RESULT = "result";
    public static final String REQ_RESULT_FIELD_MESSAGE = "message";
    /**
     * Same string as NODE_NAME_STATUS below, so either constant reads the one status key.
     */
    public static final String REQ_RESULT_FIELD_STATUS = "status";
    /**
     * The only int in this class, and a value rather than a key: it is named as the success value
     * of the code field.
     */
    public static final int HTTP_CODE_SUCCESS = 200;

    // ---------------- 返回节点名 ----------------
    public static final String NODE_NAME_TOKEN = "token";
    public static final String NODE_NAME_USER_ID = "userId";
    public static final String NODE_NAME_USER_NAME = "userName";
    public static final String NODE_NAME_USER_TYPE = "userType";
    public static final String NODE_NAME_MOBILEPHONE = "mobilePhone";
    public static final String NODE_NAME_PORTRAIT = "portrait";
    public static final String NODE_NAME_GENDER = "gender";
    public static final String NODE_NAME_LOGIN_SESSION_ID = "loginSessionId";
    public static final String NODE_NAME_JOIN_TIME = "joinTime";
    public static final String NODE_NAME_LATEST_NOTICE_PUBLISH_TIME = "latestNoticePublishTime";
    public static final String NODE_NAME_MM_BOOKS_LATEST_UPDATE_INFO = "mmBooksLatestUpdateInfo";
    public static final String NODE_NAME_WORD_AUDIO_REVISE_VERSION = "wordAudioReviseVersion";
    public static final String NODE_NAME_NEW_REGISTER_USER = "newRegisterUser";
    public static final String NODE_NAME_SWITCH_CLIENT = "switchClient";
    public static final String NODE_NAME_INIT_USER_WORD_DATA = "initUserWordData";
    public static final String NODE_NAME_CURRENT_GROUP_ID = "currentGroupId";
    public static final String NODE_NAME_VIP_EXPIRE_TIP = "vipExpireTip";
    public static final String NODE_NAME_DEVILCAMPSTATUS = "devilCampStatus";
    public static final String NODE_NAME_WORDLINKSTATUS = "wordLinkStatus";
    public static final String NODE_NAME_DC_STUDY_TYPE = "dcStudyType";
    public static final String NODE_NAME_DC_ACCURACY = "dcAccuracy";
    public static final String NODE_NAME_PARTNERSTATUS = "partnerStatus";
    public static final String NODE_NAME_PHVBSTATUS = "phvbStatus";
    public static final String NODE_NAME_PARTNERDEEDSTATUS = "partnerDeedStatus";
    public static final String NODE_NAME_DC_EXPERIENCE_STATUS = "dcExperienceStatus";
    /**
     * The key is hasCreatedLearnPlan, not the constant's name, so search for the literal when
     * matching server output.
     */
    public static final String NODE_NAME_CREATED_PLAN = "hasCreatedLearnPlan";
    public static final String NODE_NAME_STATUS = "status";
    // token校验结果为有效
    public static final String NODE_NAME_VALID = "VALID";
    public static final String NODE_NAME_ANDROID_APP_VERSION = "androidAppVersion";
    public static final String NODE_NAME_ANDROID_LAST_UPDATE_DETAIL = "androidLastUpdateDetail";
    public static final String NODE_NAME_RDM_EXPERIENCE_TOPIC_INFO_LIST = "rdmExperienceTopicInfoList";
    /**
     * The same kind of response key as the NODE_NAME_ ones despite the shorter prefix;
     * NODE_CURRENT_RANK_INFO, NODE_CHIEF_RANK_NUM and the two list nodes below follow the same
     * pattern.
     */
    public static final String NODE_USER_VIP_INFO = "userVipInfo";
    public static final String NODE_NAME_BOOKINFOMD5 = "bookInfoMd5";
    public static final String NODE_NAME_FAV_MAX_NUM = "favMaxNum";
    public static final String NODE_NAME_TARGET = "target";
    public static final String NODE_NAME_TARGET_DEADLINE = "targetDeadline";
    public static final String NODE_NAME_USER_SHARE_INFO_MAP_LIST = "userShareInfoMapList";
    public static final String NODE_NAME_SHARE_DATE = "shareDate";
    public static final String NODE_NAME_STUDY_TYPE = "studyType";
    public static final String NODE_NAME_TOP_SENSE_IDS = "topSenseIds";
    public static final String NODE_NAME_FAVOURITE_SENSE_IDS = "favouriteSenseIds";

    // 小组
    public static final String NODE_NAME_GROUP_INFO = "groupInfo";
    /**
     * Holds the same string as NODE_NAME_GROUP_INFO, so both constants read one and the same node;
     * changing one without the other makes them diverge.
     */
    public static final String NODE_NAME_GROUP_INFO_NEW = "groupInfo";
    public static final String NODE_NAME_GROUP_MEMBER_LIST = "groupMemberList";
    public static final String NODE_NAME_WEEK_PRACTISE_TIME_CHARTS = "weekPractiseTimeCharts";
    public static final String NODE_NAME_MONTH_PRACTISE_TIME_CHARTS = "monthPractiseTimeCharts";

    // 排行榜
    public static final String NODE_NAME_TODAY_CHARTS = "todayCharts";
    public static final String NODE_NAME_WEEK_CHARTS = "weekCharts";
    public static final String NODE_NAME_MONTH_CHARTS = "monthCharts";
    public static final String NODE_NAME_WEEK_GROUP_CHARTS = "weekGroupCharts";
    public static final String NODE_NAME_MONTH_GROUP_CHARTS = "monthGroupCharts";
    public static final String NODE_NAME_RANK_LIST = "rankList";
    public static final String NODE_CURRENT_RANK_INFO = "currentRankInfo";
    public static final String NODE_CHIEF_RANK_NUM = "chiefRankNum";

    // 礼品卡
    public static final String NODE_SHOPPING_LIST = "shoppingList";
    public static final String NODE_PURCHASE_LIST = "purchaseList";

    // ---------------- 请求参数名 ----------------
    public static final String PARAM_NAME_ID = "id";
    public static final String PARAM_NAME_MODIFY_TIME = "modify_time";
    public static final String PARAM_NAME_USER_ID = "user_id";
    public static final String PARAM_NAME_BOOK_ID = "book_id";
    public static final String PARAM_NAME_CURRENT_BOOK_ID = "current_book_id";
    public static final String PARAM_NAME_STUDY_TYPE = "study_type";
    public static final String PARAM_NAME_STUDY_PLAN = "study_plan";
    public static final String PARAM_NAME_EVERYDAY_PLAN = "everyday_plan";
    public static final String PARAM_NAME_DC_ID = "dc_id";
    public static final String PARAM_NAME_DEVIL_TAKE_OFF_CONTENT = "take_off_content";
    public static final String PARAM_NAME_BEGIN_DATE = "begin_date";
    public static final String PARAM_NAME_GROUP_ID = "group_id";
    public static final String PARAM_NAME_TOPIC_ID = "topic_id";
    public static final String PARAM_NAME_CLIENT_TYPE = "client_type";
    public static final String PARAM_NAME_CLIENT_VERSION = "client_version";
    public static final String PARAM_NAME_DEVICE_CODE = "device_code";
    public static final String PARAM_NAME_SOURCE_FROM = "source_from";
    public static final String PARAM_NAME_COUNTRY_CODE = "country_code";
    public static final String PARAM_NAME_PUSH_TOKEN = "push_token";
    public static final String PARAM_NAME_CONTAIN_FAV = "contain_fav";
    public static final String PARAM_NAME_SENSE_ID_LIST = "sense_id_list";
    public static final String PARAM_NAME_FAV_SENSE_INFO = "fav_sense_info";
    public static final String PARAM_NAME_CANCEL_FAV_SENSE_INFO = "cancel_fav_sense_info";
    public static final String PARAM_NAME_USER_DAILY_TASK_DATE = "user_daily_task_data";
    public static final String PARAM_NAME_USER_WORD_DATA = "user_word_data";
    public static final String PARAM_NAME_USER_SHARE_INFO_MAP_LIST = "user_share_info_map_list";
    public static final String PARAM_NAME_SHARE_TYPE = "share_type";
    public static final String PARAM_NAME_SHARE_DATE = "share_date";
    /**
     * These three parameter names drop the NAME_ part of the prefix but are used the same way.
     */
    public static final String PARAM_COURSE_TYPE = "course_type";
    public static final String PARAM_KICK_WORDS = "kick_words";
    public static final String PARAM_EXCEPT_WORDS = "except_words";

    // 个推透传内容
    public static final String PAYLOAD_CONTENT = "payload_content";

    // 推送平台
    public static final String PLATFORM_PUSH_GE_TUI = "GE_TUI";
    public static final String PLATFORM_PUSH_HUA_WEI = "HUA_WEI";
    public static final String PLATFORM_PUSH_XIAO_MI = "XIAO_MI";

    // ---------------- 学习模式 ----------------
    public static final String MODE_READ = "读词训练";
    public static final String MODE_LISTEN = "听词训练";
    public static final String MODE_CHOOSE_WORD = "译词训练";
    public static final String MODE_SPELL = "拼读训练";
    public static final String MODE_SENTENCE = "语境训练";
    public static final String MODE_FILLOUT = "推断训练";

    public static final String MODE_READ_DESC = "看英文单词，回想中文词义";
    public static final String MODE_LISTEN_DESC = "听单词发音，回想中文词义";
    public static final String MODE_CHOOSE_WORD_DESC = "看中文词义，回想英文单词";
    public static final String MODE_SPELL_DESC = "看中文词义，拼写英文单词";
    public static final String MODE_SENTENCE_DESC = "在语境例句中理解单词用法";
    public static final String MODE_FILLOUT_DESC = "根据例句语境，推断所缺单词";

    // 扩展学习类型
    public static final String CHALLENGE = "CHALLENGE";
    public static final String STRENGTHEN_STUDY = "STRENGTHEN_STUDY";

    public static final String SIMPLE_STRATEGY = "新词和复习词交替学习，先完成复习任务，再学习新词";

    // 排行榜时间类型
    public static final String TODAY = "TODAY";
    public static final String WEEK = "WEEK";
    public static final String MONTH = "MONTH";

    // 性别
    public static final String MALE = "MALE";
    public static final String FEMALE = "FEMALE";

    // 身份
    public static final String PUPIL = "PUPIL";
    public static final String JUNIOR_SCHOOL_STUDENT = "JUNIOR_SCHOOL_STUDENT";

    // 关注关系
    public static final String FOLLOW_TYPE_FOLLOWING = "FOLLOWING";
    public static final String FOLLOW_TYPE_FOLLOWED = "FOLLOWED";
    public static final String TITLE_MY_FOLLOWING = "我关注的";
    public static final String TITLE_MY_FOLLOWED = "关注我的";
    public static final String TITLE_OTHERS_FOLLOWING = "TA关注的";
    public static final String TITLE_OTHERS_FOLLOWED = "关注TA的";
    public static final String TIP_NONE_MY_FOLLOWING = "你还没有关注任何人";
    public static final String TIP_NONE_MY_FOLLOWED = "还没有人关注你";
    public static final String TIP_NONE_OTHERS_FOLLOWING = "TA还没有关注任何人";
    public static final String TIP_NONE_OTHERS_FOLLOWED = "还没有人关注TA";

    // ---------------- 第三方平台 ----------------
    public static final String WX_ID = "YOUR_WX_APP_ID";
    public static final String WX_SECRET = "YOUR_WX_APP_SECRET";
    public static final String QQ_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_KEY = "YOUR_QQ_APP_KEY";
    public static final String WEIBO_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_SECRET = "YOUR_WEIBO_APP_SECRET";
    /**
     * Redirect address paired with the WEIBO_ key and secret.
     */
    public static final String WEIBO_REDIRECT_URL = "http://sns.whalecloud.com";

    // ticket先用解密key解密，再用加密key重新加密（DES，取前8字节）
    public static final String DES_DECRYPT_KEY = "YOUR_DECRYPT_KEY";
    public static final String DES_ENCODE_KEY = "YOUR_ENCODE_KEY";
}
