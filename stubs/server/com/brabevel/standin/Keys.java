// Stands in for the app's backend: the field names of the app's requests and answers. Literal ones are read off the
// app's code; the rest are the values of the app's ConstUtil constants named beside them.
package com.brabevel.standin;

public final class Keys {

    private Keys() {
    }

    // envelope (ConstUtil.REQ_RESULT_FIELD_*)
    public static final String CODE = "code";
    public static final String RESULT = "result";
    public static final String MESSAGE = "message";
    public static final String STATUS = "status";

    // request fields (ApiFactory, ParamsUtil; ConstUtil.PARAM_NAME_*)
    public static final String TOKEN = "token";                                   // NODE_NAME_TOKEN
    public static final String MOBILE_PHONE = "mobile_phone";
    public static final String COUNTRY_CODE = "country_code";                     // PARAM_NAME_COUNTRY_CODE
    public static final String SIM_VERIFY_CODE = "sim_verify_code";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_NEW_PASSWORD = "user_new_password";
    public static final String USER_NAME_PARAM = "user_name";
    public static final String DEVICE_CODE = "device_code";                       // PARAM_NAME_DEVICE_CODE
    public static final String SOURCE_FROM = "source_from";                       // PARAM_NAME_SOURCE_FROM
    public static final String CLIENT_VERSION = "client_version";                 // PARAM_NAME_CLIENT_VERSION
    public static final String USER_ID_PARAM = "user_id";                         // PARAM_NAME_USER_ID
    public static final String LOGIN_SESSION_ID_PARAM = "login_session_id";
    public static final String STUDY_TYPE_PARAM = "study_type";                   // PARAM_NAME_STUDY_TYPE
    public static final String CURRENT_BOOK_ID = "current_book_id";               // PARAM_NAME_CURRENT_BOOK_ID
    public static final String EVERYDAY_PLAN = "everyday_plan";                   // PARAM_NAME_EVERYDAY_PLAN
    public static final String BEGIN_DATE = "begin_date";                         // PARAM_NAME_BEGIN_DATE
    public static final String USER_WORD_DATA = "user_word_data";                 // PARAM_NAME_USER_WORD_DATA
    public static final String USER_DAILY_TASK_DATA = "user_daily_task_data";     // PARAM_NAME_USER_DAILY_TASK_DATE
    public static final String FAV_SENSE_INFO = "fav_sense_info";                 // PARAM_NAME_FAV_SENSE_INFO
    public static final String CANCEL_FAV_SENSE_INFO = "cancel_fav_sense_info";   // PARAM_NAME_CANCEL_FAV_SENSE_INFO
    public static final String USER_SHARE_INFO_MAP_LIST_PARAM = "user_share_info_map_list"; // PARAM_NAME_USER_SHARE_INFO_MAP_LIST
    public static final String SHARE_TYPE_PARAM = "share_type";                   // PARAM_NAME_SHARE_TYPE
    public static final String SHARE_DATE_PARAM = "share_date";                   // PARAM_NAME_SHARE_DATE
    public static final String SYS_MEDAL_LIST_MD5 = "sys_medal_list_md5";
    public static final String SYS_AD_TYPE = "sys_ad_type";
    public static final String SYS_AD_ID = "sys_ad_id";

    // answer nodes (ConstUtil.NODE_NAME_*)
    public static final String USER_ID = "userId";
    public static final String LOGIN_SESSION_ID = "loginSessionId";
    public static final String MOBILEPHONE = "mobilePhone";
    public static final String USER_NAME = "userName";
    public static final String USER_TYPE = "userType";
    public static final String PORTRAIT = "portrait";
    public static final String JOIN_TIME = "joinTime";
    public static final String GENDER = "gender";
    public static final String NEW_REGISTER_USER = "newRegisterUser";            // also a literal in the login screens
    public static final String CREATED_PLAN = "hasCreatedLearnPlan";             // literal in the login screens; NODE_NAME_CREATED_PLAN
    public static final String SWITCH_CLIENT = "switchClient";
    public static final String INIT_USER_WORD_DATA = "initUserWordData";
    public static final String VALID = "VALID";                                  // NODE_NAME_VALID, compared ignoring case
    public static final String CURRENT_GROUP_ID = "currentGroupId";
    public static final String WORD_AUDIO_REVISE_VERSION = "wordAudioReviseVersion";
    public static final String MM_BOOKS_LATEST_UPDATE_INFO = "mmBooksLatestUpdateInfo";
    public static final String LATEST_NOTICE_PUBLISH_TIME = "latestNoticePublishTime";
    public static final String VIP_EXPIRE_TIP = "vipExpireTip";
    public static final String DEVILCAMPSTATUS = "devilCampStatus";
    public static final String WORDLINKSTATUS = "wordLinkStatus";
    public static final String DC_STUDY_TYPE = "dcStudyType";
    public static final String DC_ACCURACY = "dcAccuracy";
    public static final String PARTNERSTATUS = "partnerStatus";
    public static final String PHVBSTATUS = "phvbStatus";
    public static final String PARTNERDEEDSTATUS = "partnerDeedStatus";
    public static final String DC_EXPERIENCE_STATUS = "dcExperienceStatus";
    public static final String ONCE_BEEN_DEVIL_CAMP = "onceBeenDevilCamp";       // literal in the app
    public static final String IDENTITY = "identity";                            // literal in the app
    public static final String ANDROID_APP_VERSION = "androidAppVersion";
    public static final String ANDROID_LAST_UPDATE_DETAIL = "androidLastUpdateDetail";
    public static final String RDM_EXPERIENCE_TOPIC_INFO_LIST = "rdmExperienceTopicInfoList";
    public static final String BOOKINFOMD5 = "bookInfoMd5";
    public static final String FAV_MAX_NUM = "favMaxNum";
    public static final String TARGET = "target";
    public static final String TARGET_DEADLINE = "targetDeadline";
    public static final String USER_SHARE_INFO_MAP_LIST = "userShareInfoMapList";
    public static final String SHARE_DATE = "shareDate";
    public static final String FAVOURITE_SENSE_IDS = "favouriteSenseIds";
    public static final String TOP_SENSE_IDS = "topSenseIds";
    public static final String STUDY_TYPE = "studyType";
}
