/*
 * Declares the main service's Retrofit endpoints, each returning an Rx Single of the raw
 * ResponseBody, which UserApi turns into text. Most are form-encoded POSTs whose fields come from
 * a String map. getTimeLine, setConfig and updateOfflineWords are GETs: setConfig puts its map
 * into the query string and updateOfflineWords puts its bookId there.
 */
package com.brabevel.upschool.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Single;

/**
 * UserApi gets instances from ApiManager.baseInstance(). A path beginning with '/', as for
 * queryWord and restart, resolves from the host root, while the others resolve against the base
 * URL's path.
 */
public interface IUserApi {

    /**
     * 查询单词
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/API/dict.jsp")
    Single<ResponseBody> queryWord(@FieldMap Map<String, String> map);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("NAPI/userLoginAndTowords.jsp")
    Single<ResponseBody> login(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("API/sms/getCode.jsp")
    Single<ResponseBody> getCode(@FieldMap Map<String, String> params);

    /**
     * 修改密码时用获取验证码
     */
    @FormUrlEncoded
    @POST("API/sms/getModifyPwdCode.jsp")
    Single<ResponseBody> getModifyPwdCode(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("API/register.jsp")
    Single<ResponseBody> register(@FieldMap Map<String, String> params);

    /**
     * 获取生词
     */
    @FormUrlEncoded
    @POST("API/getUserWord.jsp")
    Single<ResponseBody> getUserWord(@FieldMap Map<String, String> params);

    /**
     * 保存用户配置
     */
    @FormUrlEncoded
    @POST("NAPI/saveUserConfigCombination.jsp")
    Single<ResponseBody> saveUserConfig(@FieldMap Map<String, String> params);


    /**
     * 获取外刊时间线
     */
    @GET("API/getTimeLine.jsp")
    Single<ResponseBody> getTimeLine();

    /**
     * 上传邮箱获取用户信息
     */
    @FormUrlEncoded
    @POST("API/updateAnonymousUserInfo.jsp")
    Single<ResponseBody> updateUserInfo(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("API/modifyPwdByPhone.jsp")
    Single<ResponseBody> resetPwd(@FieldMap Map<String, String> params);

    /**
     * 设置用户配置
     */
    @GET("actions/saveUserConfig.jsp")
    Single<ResponseBody> setConfig(@QueryMap Map<String, String> params);

    /**
     * 根据书籍请求离线单词id列表
     */
    @GET("API/getWordsForOffline.jsp")
    Single<ResponseBody> updateOfflineWords(@Query("bookId") int bookId);

    /**
     * 到时单词记忆序列
     */
    @FormUrlEncoded
    @POST("API/dataSync.jsp")
    Single<ResponseBody> dataSync(@FieldMap Map<String, String> params);

    /**
     * 获取学习排行榜
     */
    @FormUrlEncoded
    @POST("NAPI/rank.jsp")
    Single<ResponseBody> getRank(@FieldMap Map<String, String> params);

    /**
     * Form-encoded POST behind UserApi.restart; the caller's map is sent as is, with no fields
     * added here.
     */
    @FormUrlEncoded
    @POST("/API/restart.jsp")
    Single<ResponseBody> restart(@FieldMap Map<String, String> params);
}
