/*
 * Three GET downloads whose full URL comes with each call; the two @Streaming ones leave the body
 * unbuffered for incremental reading.
 */
package com.brabevel.net.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TowordsResService {

    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> downloadAudioFile(@Url String LocalUrl);

    @GET
    @Streaming
    Call<ResponseBody> downloadBookFile(@Url String fileUrl);
}
