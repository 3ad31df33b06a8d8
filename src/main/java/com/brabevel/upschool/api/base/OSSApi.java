package com.brabevel.upschool.api.base;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import rx.Single;

/**
 * Downloads from the object storage host (book files).
 */
public interface OSSApi {
    /**
     * @param url path under the storage host, already escaped by the caller
     */
    @GET("{url}")
    @Streaming
    Single<ResponseBody> downloadFile(@Path(value = "url", encoded = true) String url);
}
