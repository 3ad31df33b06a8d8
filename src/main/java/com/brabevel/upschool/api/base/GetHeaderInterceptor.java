package com.brabevel.upschool.api.base;

import com.brabevel.util.Constants;
import com.brabevel.util.log.TopLog;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class GetHeaderInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String cookieHeader = response.header("Set-Cookie");
        TopLog.e("Quentin","获取到的cookieHeader为 -- " + (cookieHeader != null));
        if(cookieHeader != null){
            Constants.cookieHeader = cookieHeader;
            if(cookieHeader.contains("toWords_sId")){
                Constants.towordsSId = cookieHeader;
            }
        }

        String url = chain.request().url().toString();
        TopLog.e("Quentin","本次请求的url为 ---- " + chain.request().url().encodedPath());
        if(url.contains("http://api.example/API/register.jsp") || url.contains("http://api.example/NAPI/userLoginAndTowords.jsp")){
            setSessionId(response.headers("Set-Cookie"));
        }
        return response;
    }

    private void setSessionId(List<String> cookieList){
        for (String line : cookieList ) {

            String[] cookievalues = line.split(";");
            for (String cv : cookievalues) {
                if(cv.startsWith("JSESSIONID=")) {
                    Constants.Jsessionid = cv.substring("JSESSIONID=".length());
                }
                if(cv.startsWith("toWords_sId=")) {
                    Constants.towordsSId = cv.substring("toWords_sId=".length());
                }
            }
        }
    }
}
