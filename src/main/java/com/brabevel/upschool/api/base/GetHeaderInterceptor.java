/*
 * Runs after the request is answered and copies session state out of the response into static
 * fields of Constants, which AddHeaderInterceptor reads on later requests. Every response with
 * Set-Cookie replaces the stored cookie string, and toWords_sId is updated whenever it appears.
 * JSESSIONID is taken only from the register and login endpoints. The response is returned
 * untouched.
 */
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
        // header() yields a single Set-Cookie value, used only as a presence test and a quick
        // toWords_sId check; the full list comes from headers().
        String cookieHeader = response.header("Set-Cookie");
        TopLog.e("Quentin","获取到的cookieHeader为 -- " + (cookieHeader != null));
        if(cookieHeader != null){
            Constants.cookieHeader = cookiePairs(response.headers("Set-Cookie"));
            if(cookieHeader.contains("toWords_sId")){
                String sId = cookieValue(response.headers("Set-Cookie"), "toWords_sId=");
                if(sId != null){
                    Constants.towordsSId = sId;
                }
            }
        }

        String url = chain.request().url().toString();
        TopLog.e("Quentin","本次请求的url为 ---- " + chain.request().url().encodedPath());
        if(url.contains("http://api.example/API/register.jsp") || url.contains("http://api.example/NAPI/userLoginAndTowords.jsp")){
            setSessionId(response.headers("Set-Cookie"));
        }
        return response;
    }

    /**
     * Keeps the name=value part before the first ';' of each line and joins them with '; ', e.g.
     * "a=1; Path=/" and "b=2" give "a=1; b=2".
     */
    private String cookiePairs(List<String> cookieList){
        StringBuilder sb = new StringBuilder();
        for (String line : cookieList) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(line.split(";")[0].trim());
        }
        return sb.toString();
    }

    /**
     * Returns the value of the first cookie whose leading pair starts with prefix, or null if none
     * does.
     */
    private String cookieValue(List<String> cookieList, String prefix){
        for (String line : cookieList) {
            String pair = line.split(";")[0].trim();
            if (pair.startsWith(prefix)) {
                return pair.substring(prefix.length());
            }
        }
        return null;
    }

    private void setSessionId(List<String> cookieList){
        for (String line : cookieList ) {

            // Each ';'-separated piece is tested untrimmed, so it matches only if it begins
            // exactly with the name; later matches overwrite earlier ones.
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
