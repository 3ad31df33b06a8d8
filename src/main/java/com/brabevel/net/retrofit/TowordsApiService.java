/*
 * Declares the server's HTTP endpoints for Retrofit. Each method sends a form-encoded POST, or a
 * GET for downloads, and hands back the raw ResponseBody, leaving parsing to the caller. Path
 * constants sit beside the methods so annotations can use them and so two variants can share one
 * path. Call versions, mostly suffixed 4Sync, are run with execute or enqueue, while rx Single
 * versions send the request when subscribed. Most calls carry only the session token field; the
 * rest take a caller-built map whose entries become form fields.
 */
package com.brabevel.net.retrofit;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Single;

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path the base URL carries. Fields declared in an interface are implicitly public static
 * final, which is what lets them serve as annotation values.
 */
public interface TowordsApiService {

    /**
     * 获取最新单词api
     */
    String MM_SYNC_DATA_GET_USER_LATEST_WORD_DATA = "/mm_sync_data/get_user_latest_word_data.do";

    /**
     * 下载文件（zip）
     *
     * @param downloadZipUrl
     * @return
     */
    @GET
    @Streaming
    Single<ResponseBody> downloadFileByUrl(@Url String downloadZipUrl);

    /******************************************
     *MM升级后的接口
     *******************************************/

    /*************   学习相关 ***************/
    /**
     * 获取今日学习任务
     */
    String MM_TASK_GET_TODAY_TASK_INFO = "/mm_task/get_today_task_info.do";

    @FormUrlEncoded
    @POST(MM_TASK_GET_TODAY_TASK_INFO)
    Call<ResponseBody> getTodayTaskInfo(@Field("token") String token);

    /**
     * 获取今日学习监督任务
     */
    String MM_TASK_GET_TODAY_COACH_TASK_INFO = "/mm_task/get_today_coach_task_info.do";

    /**
     * Single return types only work when the Retrofit instance has an RxJava call adapter, and
     * each subscription issues a fresh request.
     */
    @FormUrlEncoded
    @POST(MM_TASK_GET_TODAY_COACH_TASK_INFO)
    Single<ResponseBody> getTodayCoachTaskInfo(@Field("token") String token);

    /**
     * 上传单词学习任务
     */
    String MM_TASK_UPLOAD_USER_TASK = "/mm_task/upload_user_task.do";

    /**
     * Retrofit's converters turn the map values into strings. A null map, or a null value in it,
     * makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST(MM_TASK_UPLOAD_USER_TASK)
    Single<ResponseBody> uploadUserTask(@FieldMap Map<String, Object> params);


    /**
     * 放弃今日学习任务
     */
    String MM_TASK_ABANDON_USER_TASK = "/mm_task/abandon_user_task.do";

    /**
     * 保存用户单词数据
     */
    String MM_SYNC_DATA_SAVE_USER_WORD_DATA = "/mm_sync_data/save_user_word_data.do";

    /**
     * The same map rules as uploadUserTask apply: every key must map to a non-null value.
     */
    @FormUrlEncoded
    @POST(MM_SYNC_DATA_SAVE_USER_WORD_DATA)
    Single<ResponseBody> saveUserWordData(@FieldMap Map<String, Object> params);

    /**
     * 获取用户成就列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/medal/get_user_medal_info.do")
    Single<ResponseBody> getUserMedalInfo(@Field("token") String token);

    /******************************************
     *MM升级后的接口
     *******************************************/

    /*************   点赞相关 ***************/
    //获取 点赞单词
    String MM_SYNC_GET_MM_USER_FAV_SENSE_INFO = "/mm_sync_data/get_mm_user_fav_sense_info.do";
    //添加 点赞单词
    String MM_SYNC_DATA_ADD_MM_USER_FAVOURITE_WORD = "/mm_sync_data/add_mm_user_favourite_word.do";


    /*************   置顶相关 ***************/

    //获取 置顶单词
    String MM_SYNC_GET_MM_USER_TOP_WORD = "/mm_sync_data/get_mm_user_top_word.do";
    //添加 置顶单词
    String MM_SYNC_DATA_ADD_MM_USER_TOP_WORD = "/mm_sync_data/add_mm_user_top_word.do";


    /**
     * 获取点赞的单词
     *
     * @return
     */
    @FormUrlEncoded
    @POST(MM_SYNC_GET_MM_USER_FAV_SENSE_INFO)
    Call<ResponseBody> getMmUserFavouriteWord(@Field("token") String token);


    //点赞记录
    @FormUrlEncoded
    @POST(MM_SYNC_DATA_ADD_MM_USER_FAVOURITE_WORD)
    Single<ResponseBody> addMmUserFavouriteWord(@FieldMap Map<String, Object> params);


    /**
     * 获取置顶的单词
     *
     * @return
     */
    @FormUrlEncoded
    @POST(MM_SYNC_GET_MM_USER_TOP_WORD)
    Call<ResponseBody> getMmUserTopWord(@Field("token") String token);

    //置顶单词记录
    @FormUrlEncoded
    @POST(MM_SYNC_DATA_ADD_MM_USER_TOP_WORD)
    Single<ResponseBody> addMmUserTopWord(@FieldMap Map<String, Object> params);


    /**
     * 放弃今日任务
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(MM_TASK_ABANDON_USER_TASK)
    Single<ResponseBody> abandonUserTask(@FieldMap Map<String, Object> params);


    /**
     * 获取提示列表
     *
     * @param params
     * @return
     */
    String MEDAL_GET_SYS_MEDAL_INFO_LIST = "/medal/get_sys_medal_info_list.do";

    /**
     * Unlike its token-only neighbours, this list call takes a map, so the caller decides which
     * fields go in, the token included.
     */
    @FormUrlEncoded
    @POST(MEDAL_GET_SYS_MEDAL_INFO_LIST)
    Call<ResponseBody> getSysMedalInfoList(@FieldMap Map<String, Object> params);


    //获取单词情况的接口
    @FormUrlEncoded
    @POST(MM_SYNC_DATA_GET_USER_LATEST_WORD_DATA)
    Single<ResponseBody> getUserLatestWordData(@FieldMap Map<String, Object> params);

    /**
     * Shares its path with getUserLatestWordData and differs only in return type, so a server
     * change to this endpoint affects both.
     */
    @FormUrlEncoded
    @POST(MM_SYNC_DATA_GET_USER_LATEST_WORD_DATA)
    Call<ResponseBody> getUserLatestWordData4Sync(@FieldMap Map<String, Object> params);

    /**
     * 获取用户单词练习记录（最近刷新时间后的）
     *
     * @param token
     * @return
     */
    String MM_SYNC_DATA_GET_USER_ALL_PRACTISE_RECORD_DATA = "/mm_sync_data/get_user_all_practise_record_data.do";

    /**
     * This is the blocking twin of the Single below. A Call can be executed or enqueued only once,
     * so a retry needs clone().
     */
    @FormUrlEncoded
    @POST(MM_SYNC_DATA_GET_USER_ALL_PRACTISE_RECORD_DATA)
    Call<ResponseBody> getUserAllPractiseRecord4Sync(@Field("token") String token);

    @FormUrlEncoded
    @POST(MM_SYNC_DATA_GET_USER_ALL_PRACTISE_RECORD_DATA)
    Single<ResponseBody> getUserAllPractiseRecord(@Field("token") String token);

    /**
     * 获取用户的所有单词相关数据(包括错误个数,学习次数等)
     *
     * @param token
     * @return
     */
    String MM_SYNC_DATA_GET_USER_ALL_WORD_DETAIL_DATA = "/mm_sync_data/get_user_all_word_detail_data.do";

    /**
     * Posts only the token and returns the body for the full per-word detail data.
     */
    @FormUrlEncoded
    @POST(MM_SYNC_DATA_GET_USER_ALL_WORD_DETAIL_DATA)
    Call<ResponseBody> getUserWordData4Sync(@Field("token") String token);


    /**
     * 上传用户词怕
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mm_sync_data/save_mm_user_fav_sense_info.do")
    Call<ResponseBody> uploadFavouriteWordData(@FieldMap Map<String, Object> params);


    //***********************api接口***************************


    /**
     * 获取当前用户的签到信息和分享信息
     *
     * @param token
     * @return
     */
    String SYS_GET_USER_SHARE_INFO_AND_COUNT = "/sys/get_user_share_info_and_count.do";

    /**
     * The 4Sync and plain variants share one constant, so both reach the same endpoint.
     */
    @FormUrlEncoded
    @POST(SYS_GET_USER_SHARE_INFO_AND_COUNT)
    Call<ResponseBody> getUserShareInfoAndCount4Sync(@Field("token") String token);

    @FormUrlEncoded
    @POST(SYS_GET_USER_SHARE_INFO_AND_COUNT)
    Single<ResponseBody> getUserShareInfoAndCount(@Field("token") String token);


    /**
     * 获取发布和课程info
     *
     * @param token
     * @return
     * @desc 后台合并课程和动态的接口。
     */

    String FIND_GET_DYNAMIC_AND_COURSE_INFO_LIST = "/find/get_dynamic_and_course.do";

    /**
     * Posting only the token returns the combined dynamic and course listing; the two endpoints
     * below return each part separately.
     */
    @FormUrlEncoded
    @POST(FIND_GET_DYNAMIC_AND_COURSE_INFO_LIST)
    Single<ResponseBody> getDynamicAndCourseInfoList(@Field("token") String token);

    /**
     * 获取发布信息
     *
     * @param token
     * @return
     */
    String FIND_GET_DYNAMIC_INFO_LIST = "/find/get_dynamic_info_list.do";

    @FormUrlEncoded
    @POST(FIND_GET_DYNAMIC_INFO_LIST)
    Single<ResponseBody> getDynamicInfoList(@Field("token") String token);

    /**
     * 获取课程info
     *
     * @param token
     * @return
     */
    String FIND_GET_COURSE_INFO_LIST = "/find/get_course_info_list.do";

    @FormUrlEncoded
    @POST(FIND_GET_COURSE_INFO_LIST)
    Single<ResponseBody> getCourseInfoList(@Field("token") String token);


    /**
     * 获取公告列表
     *
     * @param token
     * @return
     */
    String ACCOUNT_GET_SYS_NOTICE_LIST = "/account/get_sys_notice_list.do";

    @FormUrlEncoded
    @POST(ACCOUNT_GET_SYS_NOTICE_LIST)
    Single<ResponseBody> getSysNoticeList(@Field("token") String token);

    /**
     * This is the Call twin of getSysNoticeList, on the same path.
     */
    @FormUrlEncoded
    @POST(ACCOUNT_GET_SYS_NOTICE_LIST)
    Call<ResponseBody> getSysNoticeList4Sync(@Field("token") String token);


    /**
     * 获取单词书下载的链接
     *
     * @param params
     * @return
     */
    String TOKEN = "token";
    /**
     * TOKEN holds the form key that other methods write literally as "token", so either spelling
     * produces the same field.
     */
    String BOOK_GET_BOOK_WORDS_INFO_URL = "/book/get_book_words_info_url.do";

    /**
     * The caller must close or fully read the returned ResponseBody, or the underlying connection
     * is not released.
     */
    @FormUrlEncoded
    @POST(BOOK_GET_BOOK_WORDS_INFO_URL)
    Call<ResponseBody> getBookWordsInfoUrl(@FieldMap Map<String, Object> params);

    String BOOK_GET_BOOK_WORDS_REVISE_INFO_URL = "/book/get_book_words_revise_info_url.do";

    @FormUrlEncoded
    @POST(BOOK_GET_BOOK_WORDS_REVISE_INFO_URL)
    Single<ResponseBody> getBookWordsReviseInfoUrl(@FieldMap Map<String, Object> params);

    String BOOK_GET_BOOK_LIST = "/book/get_book_list.do";

    @FormUrlEncoded
    @POST(BOOK_GET_BOOK_LIST)
    Single<ResponseBody> getBookList(@Field(TOKEN) String token);

    /**
     * The v2 list path is reached only through the Call method below, while the plain list path
     * uses a Single.
     */
    String BOOK_GET_BOOK_LIST_V2 = "/book/get_book_list_v2.do";

    /**
     * 获取单词书列表（含老版本MM）
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(BOOK_GET_BOOK_LIST_V2)
    Call<ResponseBody> getBookList4Sync(@Field(TOKEN) String token);

    /**
     * 获取排行theme
     *
     * @param token
     * @return
     */
    String CHARTS_GET_USER_CHARTS_DAILY_PK_LIST = "/charts/get_user_charts_daily_pk_list.do";

    @FormUrlEncoded
    @POST(CHARTS_GET_USER_CHARTS_DAILY_PK_LIST)
    Call<ResponseBody> getPkRecord(@Field(TOKEN) String token);

    /**
     * 获取附加信息
     *
     * @param token
     * @return
     */
    String CONFIG_GET_USER_CONFIG_INFO = "/config/get_user_config_info.do";

    @FormUrlEncoded
    @POST(CONFIG_GET_USER_CONFIG_INFO)
    Call<ResponseBody> getUserConfigInfo4Sync(@Field(TOKEN) String token);

    /**
     * 4Async is the Single counterpart of getUserConfigInfo4Sync; both post the token to the same
     * config path.
     */
    @FormUrlEncoded
    @POST(CONFIG_GET_USER_CONFIG_INFO)
    Single<ResponseBody> getUserConfigInfo4Async(@Field(TOKEN) String token);

    /**
     * 保存附加信息
     *
     * @param params
     * @return
     */
    String CONFIG_SAVE_USER_CONFIG = "/config/save_user_config_info.do";

    @FormUrlEncoded
    @POST(CONFIG_SAVE_USER_CONFIG)
    Single<ResponseBody> saveUserConfigInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取MM用的config数据
     */
    String MM_CONFIG_GET_USER_CONFIG_INFO = "/mm_config/get_user_config_info.do";

    /**
     * This path differs from CONFIG_GET_USER_CONFIG_INFO only by its mm_ prefix, and the two are
     * separate endpoints, each with its own pair of methods.
     */
    @FormUrlEncoded
    @POST(MM_CONFIG_GET_USER_CONFIG_INFO)
    Call<ResponseBody> getUserMultiTypeConfig4Sync(@Field(TOKEN) String token);

    @FormUrlEncoded
    @POST(MM_CONFIG_GET_USER_CONFIG_INFO)
    Single<ResponseBody> getUserMultiTypeConfig4Async(@Field(TOKEN) String token);

    /**
     * 保存MM用的config数据
     */

    String MM_CONFIG_SAVE_USER_CONFIG_INFO = "/mm_config/save_user_config_info.do";

    /**
     * Saving goes through a map, unlike the token-only reads of the same mm_config prefix.
     */
    @FormUrlEncoded
    @POST(MM_CONFIG_SAVE_USER_CONFIG_INFO)
    Single<ResponseBody> saveUserMultiTypeConfig(@FieldMap Map<String, Object> params);


    /**
     * 保存用户勋章信息
     *
     * @param params
     * @return
     */
    String MEDAL_ADD_USER_MEDAL_INFO = "/medal/add_user_medal_info.do";

    @FormUrlEncoded
    @POST(MEDAL_ADD_USER_MEDAL_INFO)
    Single<ResponseBody> addUserMedalInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取用户成就勋章
     *
     * @param token
     * @return
     */
    String MEDAL_GET_USER_MEDAL_INFO = "/medal/get_user_medal_info.do";

    /**
     * Posts to the same path as getUserMedalInfo, which spells it as a literal string, so a path
     * change must be made in both places.
     */
    @FormUrlEncoded
    @POST(MEDAL_GET_USER_MEDAL_INFO)
    Call<ResponseBody> getUserMedalInfo4Sync(@Field(TOKEN) String token);


    /**
     * 获取所有获得的勋章
     *
     * @param params
     * @return
     */
    String MEDAL_GET_USER_MEDAL_ACHIEVE_INFO = "/medal/get_user_medal_achieve_info.do";

    /**
     * Unlike getUserMedalInfo4Sync, this achievement call takes a parameter map rather than a bare
     * token.
     */
    @FormUrlEncoded
    @POST(MEDAL_GET_USER_MEDAL_ACHIEVE_INFO)
    Call<ResponseBody> getUserAchieveMedals(@FieldMap Map<String, Object> params);


    /**
     * 详情页面踢单词的api
     */

    String MM_SYNC_DATA_KICK_BOOK_WORDS = "/mm_sync_data/kick_book_words.do";

    /**
     * Like the other map-based writes, this request fails when it is built if the map or any value
     * in it is null.
     */
    @FormUrlEncoded
    @POST(MM_SYNC_DATA_KICK_BOOK_WORDS)
    Single<ResponseBody> kickBookWords(@FieldMap Map<String, Object> params);

}
