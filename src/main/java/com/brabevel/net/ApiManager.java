/*
 * Builds one shared HTTP and Retrofit setup when the class loads and hands out a single ToWordsApi
 * proxy made from it; the proxy is created on the first baseInstance call and reused afterwards.
 */
package com.brabevel.net;

import com.brabevel.base.BaseInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.schedulers.Schedulers;

public class ApiManager {

    private static ApiManager instance = new ApiManager();

    private ToWordsApi baseInstance;
    /**
     * In milliseconds; field initializers run before the constructor body, so the client below is
     * built with 3000.
     */
    private int DEFAULT_TIMEOUT = 3000;
    private Retrofit baseRetrofit;


    private ApiManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new BaseInterceptor())
                .build();

        // createWithScheduler(Schedulers.io()) makes calls from the proxy subscribe on the IO
        // scheduler by default.
        baseRetrofit = new Retrofit.Builder().baseUrl(NetConstants.API.BASE)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build();
    }

    public static ToWordsApi baseInstance() {
        if (instance.baseInstance == null)
            instance.baseInstance = instance.baseRetrofit.create(ToWordsApi.class);
        return instance.baseInstance;
    }

}
