/*
 * Rewrites every outgoing request before it is sent. It copies the stored cookie string into a
 * Cookie header. Once both session ids kept in Constants are non-empty, it also puts them at the
 * front of the query string. GetHeaderInterceptor fills these values from earlier responses, so
 * requests made before any are stored go out unchanged.
 */
package com.brabevel.upschool.api.base;

import android.text.TextUtils;

import com.brabevel.util.Constants;
import com.brabevel.util.log.TopLog;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Null means no Set-Cookie has been stored yet; addHeader appends rather than replaces, so
        // any Cookie header already on the request stays too.
        if(Constants.cookieHeader != null){
            builder.addHeader("Cookie",Constants.cookieHeader);
        }
        String url = chain.request().url().toString();
        // Append the session ids to the query string once both are known
        if(!TextUtils.isEmpty(Constants.Jsessionid) && !TextUtils.isEmpty(Constants.towordsSId)){
            if(url.contains("?")){
                String urlBase = url.substring(0,url.indexOf("?"));
                String query = url.substring(url.indexOf("?") + 1);
                url = urlBase + "?" + "mySessionId=" + Constants.Jsessionid + "&" + "toWords_sId=" + Constants.towordsSId + "&" + query;
            }else {
                url = url + "?" + "mySessionId=" + Constants.Jsessionid + "&" + "toWords_sId=" + Constants.towordsSId;
            }
            TopLog.e("Quentin","添加sessionId");
        }
        return chain.proceed(builder.url(new URL(url)).build());
    }
}
