/*
 * Declares raw file downloads, where @Streaming lets the body be read as a stream instead of
 * buffered whole.
 */
package com.brabevel.upschool.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Single;

/**
 * downloadFile resolves its argument as a path under the base URL, while downloadFileByUrl takes a
 * full URL.
 */
public interface StaticUserApi {
    /**
     * 下载文件,如单词音频等
     *
     * @param url
     */
    @GET("{url}")
    @Streaming
    Single<ResponseBody> downloadFile(@Path("url") String url);

    /**
     * 通过url直接下载文件
     *
     * @param url
     */
    @GET
    @Streaming
    Single<ResponseBody> downloadFileByUrl(@Url String url);
}
