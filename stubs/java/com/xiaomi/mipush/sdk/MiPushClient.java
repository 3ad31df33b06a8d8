// Stand-in for Xiaomi's MiPush client (com.xiaomi.mipush.sdk, served by no registry). It keeps the
// app's registration and the alias set; no push server is reached and nothing is delivered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static String appId;
    private static String appKey;
    private static String alias;

    public static synchronized void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static synchronized void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
    }
}
