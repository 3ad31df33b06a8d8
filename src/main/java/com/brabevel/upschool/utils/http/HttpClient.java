/*
 * Shared OkHttp wrapper for synchronous GET and POST calls. The private constructor builds one
 * OkHttpClient with 60-second connect, read and write timeouts and an in-memory cookie jar keyed
 * by host. Through DEFAULT, cookies set by one response are sent on later requests to the same
 * host. Every public call starts from prepareRequestBuilder, which adds the User-Agent, then fills
 * in the URL, headers or body. It runs through execute, which blocks the calling thread and wraps
 * the OkHttp Response in an HttpResponse.
 */
package com.brabevel.upschool.utils.http;

import android.util.Pair;

import com.brabevel.upschool.activity.AppManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
    /**
     * The constructor is private, so callers share this one client, its connection pool and its
     * cookie jar.
     */
    public static final HttpClient DEFAULT = new HttpClient();
    public static String DEFAULT_USER_AGENT = "user-agent by okhttp3";

    /**
     * In seconds; used for the connect, read and write timeouts alike.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    private OkHttpClient httpClient;

    private HttpClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    // key为host,值为cookie
                    Map<String, List<Cookie>> cookieManager = new HashMap<>();

                    /**
                     * 保存Cookie. 同名Cookie会被替换
                     */
                    @Override
                    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Cookies are keyed by host alone, so a cookie stored for one host is
                        // never sent to another, not even a subdomain.
                        List<Cookie> cs = cookieManager.get(url.host());
                        // First save for a host copies the incoming list rather than keeping it,
                        // and any duplicate names in it are kept side by side.
                        if (cs == null) {
                            cs = new ArrayList<>();
                            cs.addAll(cookies);
                            cookieManager.put(url.host(), cs);
                        } else {
                            // For a known host, each incoming cookie replaces the stored one with
                            // the same name. For example, stored [a=1, b=2] plus incoming [b=3,
                            // c=4] gives [a=1, b=3, c=4].
                            for (Cookie c : cookies) {
                                for (Cookie c1 : cs) {
                                    if (c1.name().equals(c.name())) {
                                        // The break right after remove stops the for-each before
                                        // its iterator can detect the change to the list.
                                        cs.remove(c1);
                                        break;
                                    }
                                }
                                cs.add(c);
                            }
                        }
                    }
                    /**
                     * 加载Cookie. 获取地址url中的Cookie集合
                     */
                    @Override
                    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        // Returns a copy of the stored list. A host with no cookies gets
                        // a new empty list.
                        List<Cookie> list = cookieManager.get(url.host());
                        // Copying while holding the lock lets OkHttp use the result while another
                        // thread saves cookies.
                        return list == null ? new ArrayList<Cookie>() : new ArrayList<Cookie>(list);
                    }
                })
                .build();
    }

    /**
     * Plain GET whose only added header is the User-Agent.
     */
    public HttpResponse get(String url) throws IOException {
        return execute(prepareRequestBuilder().url(url).build());
    }

    public HttpResponse get(String url, Pairs headers) throws IOException {
        Request.Builder builder = prepareRequestBuilder();
        builder.url(url);
        // Headers are added rather than set, so a repeated name sends several values. A null Pairs
        // sends only the User-Agent.
        if (headers != null) {
            for (Pair<String, String> header : headers.build()) {
                builder.addHeader(header.first, header.second);
            }
        }
        return execute(builder.build());
    }

    public HttpResponse post(String url, Pairs postParams) throws IOException {
        Request.Builder builder = prepareRequestBuilder();
        FormBody.Builder fbb = new FormBody.Builder();
        // Fields are form-URL-encoded in insertion order; null params post an empty form body.
        if (postParams != null) {
            for (Pair<String, String> pair : postParams.build()) {
                fbb.add(pair.first, pair.second);
            }
        }
        builder.url(url).post(fbb.build());
        return execute(builder.build());
    }

    public HttpResponse postJson(String url, String content) throws IOException {
        Request.Builder builder = prepareRequestBuilder();
        builder.url(url);
        // A null media type means the body adds no Content-Type, even though the content is JSON
        // text; OkHttp encodes the string as UTF-8.
        builder.post(RequestBody.create(null, content));
        return execute(builder.build());
    }

    public HttpResponse postBytes(String url, byte[] bytes) throws IOException {
        Request.Builder builder = prepareRequestBuilder();
        builder.url(url);
        // The bytes are sent as given, with no media type.
        builder.post(RequestBody.create(null, bytes));
        return execute(builder.build());
    }

    public HttpResponse postFile(String url, File file) throws IOException {
        Request.Builder builder = prepareRequestBuilder();
        builder.url(url);
        // The file is read from disk while the request is written, not loaded into memory first.
        builder.post(RequestBody.create(null, file));
        return execute(builder.build());
    }

    public HttpResponse postMultiFile(String url, Pairs postParams, File... files) throws IOException {
        Request.Builder builder = prepareRequestBuilder();
        builder.url(url);
        // FORM type makes the body multipart/form-data; text fields are added before any file
        // parts.
        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (postParams != null) {
            for (Pair<String, String> pair : postParams.build()) {
                mbody.addFormDataPart(pair.first, pair.second);
            }
        }

        // Each file becomes a form part named "file" with its file name. With no params and no files,
        // MultipartBody.build throws, since it needs at least one part.
        for (File file : files) {
            mbody.addFormDataPart("file", file.getName(), RequestBody.create(null, file));
        }

        builder.post(mbody.build());
        return execute(builder.build());
    }

    private HttpResponse execute(Request request) throws IOException {
        // Network failures surface as IOException, while HTTP error statuses still return a
        // response that callers check with isOk.
        return toResponse(httpClient.newCall(request).execute());
    }

    private Request.Builder prepareRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        // The User-Agent is fetched from AppManager on every request, so it always reflects that
        // object's current value.
        builder.addHeader("User-Agent", AppManager.getInstance().getUserAgent());
        return builder;
    }

    private HttpResponse toResponse(Response response) {
        return new HttpResponse(response);
    }

    /**
     * Gives callers the shared OkHttpClient itself, with the same cookies and timeouts, for calls
     * this wrapper doesn't cover.
     */
    public static OkHttpClient inst() {
        return DEFAULT.httpClient;
    }
}
