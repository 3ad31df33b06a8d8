/*
 * Stand-alone in-memory CookieJar that stores cookies per host and replaces stored cookies by name
 * on each save. Unlike the jar built inside HttpClient, its methods are not synchronized, and
 * loadForRequest returns the stored list itself.
 */
package com.brabevel.upschool.utils.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MemCookieJar implements CookieJar {
    Map<String, List<Cookie>> cookieManager = new HashMap<>();


    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Same merge as HttpClient's jar: stored [a=1] plus incoming [a=2, b=3] gives [a=2, b=3].
        List<Cookie> cs = cookieManager.get(url.host());
        if (cs == null) {
            cs = new ArrayList<>();
            cs.addAll(cookies);
            cookieManager.put(url.host(), cs);
        } else {
            for (Cookie c : cookies) {
                for (Cookie c1 : cs) {
                    if (c1.name().equals(c.name())) {
                        cs.remove(c1);
                        break;
                    }
                }
                cs.add(c);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = cookieManager.get(url.host());
        // An unknown host gets a new empty list. Otherwise the caller gets the live stored list,
        // so changes to it alter the jar.
        return list == null ? new ArrayList<Cookie>() : list;
    }
}
