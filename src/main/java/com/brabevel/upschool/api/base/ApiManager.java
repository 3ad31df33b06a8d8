/*
 * Builds, once at class load, one OkHttpClient and three Retrofit instances that share it, each
 * with its own base URL. Static getters hand out service proxies that are created lazily. Every
 * call through these proxies passes through both header interceptors and the same cookie jar. The
 * RxJava adapter subscribes calls on the io scheduler.
 */
package com.brabevel.upschool.api.base;

import com.brabevel.upschool.api.IUserApi;
import com.brabevel.upschool.api.StaticUserApi;
import com.brabevel.upschool.utils.Constants;
import com.brabevel.upschool.utils.http.MemCookieJar;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.schedulers.Schedulers;

public class ApiManager {

    private Retrofit baseRetrofit;
    private Retrofit staticRetrofit;
    private Retrofit ossRetrofit;

    private IUserApi baseInstance;
    private StaticUserApi staticInstance;
    private OSSApi ossInstance;

    /**
     * Created eagerly, so the private constructor runs when ApiManager is first used and the
     * getters never see a null instance.
     */
    private static ApiManager instance = new ApiManager();

    private ApiManager(){
        // Interceptors run in the order added: AddHeaderInterceptor edits the request first, and
        // GetHeaderInterceptor reads the response before it passes back through
        // AddHeaderInterceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .writeTimeout(Constants.DEFAULT_TIMEOUT,TimeUnit.SECONDS)
                .readTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new AddHeaderInterceptor())
                .addInterceptor(new GetHeaderInterceptor())
                .cookieJar(new MemCookieJar())
                .build();

        baseRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build();

        staticRetrofit = new Retrofit.Builder()
                .baseUrl("http://static.api.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build();

        ossRetrofit = new Retrofit.Builder()
                .baseUrl("http://oss.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build();
    }

    /**
     * Created from baseRetrofit on the first call and cached in the field, so later calls return
     * the same proxy; staticInstance and ossInstance follow the same pattern with their own
     * Retrofit.
     */
    public static IUserApi baseInstance(){
        if(instance.baseInstance == null){
            instance.baseInstance = instance.baseRetrofit.create(IUserApi.class);
        }
        return instance.baseInstance;
    }

    public static StaticUserApi staticInstance(){
        if(instance.staticInstance == null){
            instance.staticInstance = instance.staticRetrofit.create(StaticUserApi.class);
        }
        return  instance.staticInstance;
    }

    public static OSSApi ossInstance(){
        if(instance.ossInstance == null){
            instance.ossInstance = instance.ossRetrofit.create(OSSApi.class);
        }
        return  instance.ossInstance;
    }
}
