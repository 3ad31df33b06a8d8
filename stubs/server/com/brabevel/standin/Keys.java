// Stands in for the app's backend: the field names of the app's requests and answers, the app's own ConstUtil names
// where it has them, else the literals its code sends and reads.
package com.brabevel.standin;

import com.brabevel.util.ConstUtil;

public final class Keys {

    private Keys() {
    }

    // envelope (ConstUtil.REQ_RESULT_FIELD_*)
    public static final String CODE = ConstUtil.REQ_RESULT_FIELD_CODE;
    public static final String RESULT = ConstUtil.REQ_RESULT_FIELD_RESULT;
    public static final String MESSAGE = ConstUtil.REQ_RESULT_FIELD_MESSAGE;
    public static final String STATUS = ConstUtil.REQ_RESULT_FIELD_STATUS;

    // request fields (ApiFactory, ParamsUtil; ConstUtil.PARAM_NAME_*)
    public static final String TOKEN = ConstUtil.NODE_NAME_TOKEN;
    public static final String MOBILE_PHONE = "mobile_phone";
    public static final String COUNTRY_CODE = ConstUtil.PARAM_NAME_COUNTRY_CODE;
    public static final String SIM_VERIFY_CODE = "sim_verify_code";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_NEW_PASSWORD = "user_new_password";
    public static final String USER_NAME_PARAM = "user_name";
    public static final String DEVICE_CODE = ConstUtil.PARAM_NAME_DEVICE_CODE;
    public static final String SOURCE_FROM = ConstUtil.PARAM_NAME_SOURCE_FROM;
    public static final String CLIENT_VERSION = ConstUtil.PARAM_NAME_CLIENT_VERSION;
    public static final String USER_ID_PARAM = ConstUtil.PARAM_NAME_USER_ID;
    public static final String LOGIN_SESSION_ID_PARAM = "login_session_id";
    public static final String STUDY_TYPE_PARAM = ConstUtil.PARAM_NAME_STUDY_TYPE;
    public static final String CURRENT_BOOK_ID = ConstUtil.PARAM_NAME_CURRENT_BOOK_ID;
    public static final String EVERYDAY_PLAN = ConstUtil.PARAM_NAME_EVERYDAY_PLAN;
    public static final String BEGIN_DATE = ConstUtil.PARAM_NAME_BEGIN_DATE;
    public static final String USER_WORD_DATA = ConstUtil.PARAM_NAME_USER_WORD_DATA;
    public static final String USER_DAILY_TASK_DATA = ConstUtil.PARAM_NAME_USER_DAILY_TASK_DATE;
    public static final String FAV_SENSE_INFO = ConstUtil.PARAM_NAME_FAV_SENSE_INFO;
    public static final String CANCEL_FAV_SENSE_INFO = ConstUtil.PARAM_NAME_CANCEL_FAV_SENSE_INFO;
    public static final String USER_SHARE_INFO_MAP_LIST_PARAM = ConstUtil.PARAM_NAME_USER_SHARE_INFO_MAP_LIST;
    public static final String SHARE_TYPE_PARAM = ConstUtil.PARAM_NAME_SHARE_TYPE;
    public static final String SHARE_DATE_PARAM = ConstUtil.PARAM_NAME_SHARE_DATE;
    public static final String SYS_MEDAL_LIST_MD5 = "sys_medal_list_md5";
    public static final String SYS_AD_TYPE = "sys_ad_type";
    public static final String SYS_AD_ID = "sys_ad_id";

    // answer nodes (ConstUtil.NODE_NAME_*)
    public static final String USER_ID = ConstUtil.NODE_NAME_USER_ID;
    public static final String LOGIN_SESSION_ID = ConstUtil.NODE_NAME_LOGIN_SESSION_ID;
    public static final String MOBILEPHONE = ConstUtil.NODE_NAME_MOBILEPHONE;
    public static final String USER_NAME = ConstUtil.NODE_NAME_USER_NAME;
    public static final String USER_TYPE = ConstUtil.NODE_NAME_USER_TYPE;
    public static final String PORTRAIT = ConstUtil.NODE_NAME_PORTRAIT;
    public static final String JOIN_TIME = ConstUtil.NODE_NAME_JOIN_TIME;
    public static final String GENDER = ConstUtil.NODE_NAME_GENDER;
    public static final String NEW_REGISTER_USER = ConstUtil.NODE_NAME_NEW_REGISTER_USER;  // also a literal in the login screens
    public static final String CREATED_PLAN = ConstUtil.NODE_NAME_CREATED_PLAN;  // literal in the login screens
    public static final String SWITCH_CLIENT = ConstUtil.NODE_NAME_SWITCH_CLIENT;
    public static final String INIT_USER_WORD_DATA = ConstUtil.NODE_NAME_INIT_USER_WORD_DATA;
    public static final String VALID = ConstUtil.NODE_NAME_VALID;  // compared ignoring case
    public static final String CURRENT_GROUP_ID = ConstUtil.NODE_NAME_CURRENT_GROUP_ID;
    public static final String WORD_AUDIO_REVISE_VERSION = ConstUtil.NODE_NAME_WORD_AUDIO_REVISE_VERSION;
    public static final String MM_BOOKS_LATEST_UPDATE_INFO = ConstUtil.NODE_NAME_MM_BOOKS_LATEST_UPDATE_INFO;
    public static final String LATEST_NOTICE_PUBLISH_TIME = ConstUtil.NODE_NAME_LATEST_NOTICE_PUBLISH_TIME;
    public static final String VIP_EXPIRE_TIP = ConstUtil.NODE_NAME_VIP_EXPIRE_TIP;
    public static final String DEVILCAMPSTATUS = ConstUtil.NODE_NAME_DEVILCAMPSTATUS;
    public static final String WORDLINKSTATUS = ConstUtil.NODE_NAME_WORDLINKSTATUS;
    public static final String DC_STUDY_TYPE = ConstUtil.NODE_NAME_DC_STUDY_TYPE;
    public static final String DC_ACCURACY = ConstUtil.NODE_NAME_DC_ACCURACY;
    public static final String PARTNERSTATUS = ConstUtil.NODE_NAME_PARTNERSTATUS;
    public static final String PHVBSTATUS = ConstUtil.NODE_NAME_PHVBSTATUS;
    public static final String PARTNERDEEDSTATUS = ConstUtil.NODE_NAME_PARTNERDEEDSTATUS;
    public static final String DC_EXPERIENCE_STATUS = ConstUtil.NODE_NAME_DC_EXPERIENCE_STATUS;
    public static final String ONCE_BEEN_DEVIL_CAMP = "onceBeenDevilCamp";       // literal in the app
    public static final String IDENTITY = "identity";                            // literal in the app
    public static final String ANDROID_APP_VERSION = ConstUtil.NODE_NAME_ANDROID_APP_VERSION;
    public static final String ANDROID_LAST_UPDATE_DETAIL = ConstUtil.NODE_NAME_ANDROID_LAST_UPDATE_DETAIL;
    public static final String RDM_EXPERIENCE_TOPIC_INFO_LIST = ConstUtil.NODE_NAME_RDM_EXPERIENCE_TOPIC_INFO_LIST;
    public static final String BOOKINFOMD5 = ConstUtil.NODE_NAME_BOOKINFOMD5;
    public static final String FAV_MAX_NUM = ConstUtil.NODE_NAME_FAV_MAX_NUM;
    public static final String TARGET = ConstUtil.NODE_NAME_TARGET;
    public static final String TARGET_DEADLINE = ConstUtil.NODE_NAME_TARGET_DEADLINE;
    public static final String USER_SHARE_INFO_MAP_LIST = ConstUtil.NODE_NAME_USER_SHARE_INFO_MAP_LIST;
    public static final String SHARE_DATE = ConstUtil.NODE_NAME_SHARE_DATE;
    public static final String FAVOURITE_SENSE_IDS = ConstUtil.NODE_NAME_FAVOURITE_SENSE_IDS;
    public static final String TOP_SENSE_IDS = ConstUtil.NODE_NAME_TOP_SENSE_IDS;
    public static final String STUDY_TYPE = ConstUtil.NODE_NAME_STUDY_TYPE;
}
