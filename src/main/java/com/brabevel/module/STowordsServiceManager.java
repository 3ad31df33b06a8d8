/*
 * Builds the two Retrofit service clients the app uses for its API host and its resource host, and
 * offers static helpers to read the server's JSON envelope. Both clients share one OkHttpClient
 * with three-second timeouts and BaseInterceptor. Their Rx calls subscribe on the io scheduler.
 * convertJSONObjectFromResponseBody is the common step for the other helpers. It turns a 502 code
 * into a null result plus a TokenInValidEvent, so callers only need to handle null.
 */
package com.brabevel.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.base.BaseInterceptor;
import com.brabevel.bean.module.RequestLog;
import com.brabevel.eventbus.TokenInValidEvent;
import com.brabevel.net.retrofit.TowordsApiService;
import com.brabevel.net.retrofit.TowordsResService;
import com.brabevel.util.log.TopLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

/**
 * 本地 Service接口
 */
public class STowordsServiceManager {

    private TowordsApiService towordsApiService;
    private TowordsResService towordsResService;

    // 响应报文的字段
    private static String CODE = "code";
    /**
     * Key of the payload in the response envelope. The result helpers read it only when code
     * equals 200.
     */
    private static String RESULT = "result";
    // 服务地址
    private static String TOWORDS_API_BASE_URL = "https://api.vocabapp.example/";
    private static String TOWORDS_RES_BASE_URL = "https://res.vocabapp.example/";
    // 响应代码
    private static Integer HTTP_CODE_200 = 200;
    /**
     * An envelope code, not an HTTP status, that marks the login token as no longer valid.
     */
    private static Integer RESPONSE_CODE_TOKEN_INVALID = 502;
    // 请求超时 3秒
    private static Integer REQUEST_TIMEOUT_SECOND = 3;

    private static class LazyHolder {
        private static final STowordsServiceManager INSTANCE = new STowordsServiceManager();
    }

    public static STowordsServiceManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private STowordsServiceManager() {
        this.init();
    }

    private void init() {
        // One client backs both Retrofit instances, so they share the interceptor, timeouts and
        // connection pool.
        OkHttpClient okHttpClient =
                new OkHttpClient.Builder()
                        .writeTimeout(REQUEST_TIMEOUT_SECOND, TimeUnit.SECONDS)
                        .readTimeout(REQUEST_TIMEOUT_SECOND, TimeUnit.SECONDS)
                        .connectTimeout(REQUEST_TIMEOUT_SECOND, TimeUnit.SECONDS)
                        .addInterceptor(new BaseInterceptor())
                        .build();

        towordsApiService = new Retrofit.Builder()
                .baseUrl(TOWORDS_API_BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(TowordsApiService.class);

        towordsResService = new Retrofit.Builder()
                .baseUrl(TOWORDS_RES_BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(TowordsResService.class);
    }


    public TowordsApiService getTowordsApiService() {
        // The constructor already calls init, so this re-creates both services only if the field
        // is null.
        if (towordsApiService == null) {
            this.init();
        }
        return towordsApiService;
    }

    public TowordsResService getTowordsResService() {
        if (towordsResService == null) {
            this.init();
        }
        return towordsResService;
    }

    public static JSONObject convertJSONObjectFromResponseBody(ResponseBody responseBody) {
        JSONObject jsonObject = null;
        if (responseBody != null) {
            try {
                String responseBodyString;
                // ResponseBody.string() reads and closes the body, so a body passed in here cannot
                // be read again afterwards.
                responseBodyString = responseBody.string();
                if (StringUtils.isNotBlank(responseBodyString)) {
                    jsonObject = JSON.parseObject(responseBodyString);
                    // A token-invalid reply is reported through EventBus and returned as null.
                    // Callers see it the same as an empty or unparsable body.
                    if (jsonObject != null && jsonObject.getIntValue(CODE) == RESPONSE_CODE_TOKEN_INVALID
                    ) {
                        jsonObject = null;
                        EventBus.getDefault().post(new TokenInValidEvent());
                    }
                }
            } catch (IOException | JSONException ignored) {
                //ignored
            }
        }
        return jsonObject;
    }

    public static String getResultFromResponseBody(ResponseBody responseBody) {
        String result = null;
        JSONObject jsonObject = STowordsServiceManager.convertJSONObjectFromResponseBody(responseBody);
        // A result is returned only when code is 200 and the result key exists. For example,
        // {"code":200,"result":"ok"} gives "ok", while code 500 or a missing key gives null.
        if (jsonObject != null && jsonObject.getIntValue(CODE) == HTTP_CODE_200 && jsonObject.containsKey(RESULT)) {
            result = jsonObject.getString(RESULT);
        }
        return result;
    }

    public static boolean getBoolResultFromResponseBody(ResponseBody responseBody) {
        // Any failure, a non-200 code or a missing result key yields false, so false cannot be
        // told apart from an actual false result.
        boolean result = false;
        JSONObject jsonObject = STowordsServiceManager.convertJSONObjectFromResponseBody(responseBody);
        if (jsonObject != null && jsonObject.getIntValue(CODE) == HTTP_CODE_200 && jsonObject.containsKey(RESULT)) {
            result = jsonObject.getBooleanValue(RESULT);
        }
        return result;
    }

    public static void saveLog(RequestLog requestLog, Throwable throwable) {
        // The throwable's message overwrites any error message already set. A null throwable
        // leaves the existing one in place.
        if (throwable != null) {
            requestLog.setErrorMsg(throwable.getMessage());
        }
        // A blank error message counts as success, so a throwable without a message is logged as a
        // success.
        if (StringUtils.isBlank(requestLog.getErrorMsg())) {
            TopLog.i(String.format("[%s][%s]", "服务器同步成功", requestLog.getLocalMethodName()));
        } else {
            TopLog.e(String.format("[%s][%s][%s][失败原因: %s]", "服务器同步失败", requestLog.getLocalMethodDesc(),
                    requestLog.getLocalMethodName(), requestLog.getErrorMsg()));
        }
    }
}
