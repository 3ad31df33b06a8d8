// Stand-in for the Umeng share SDK's context holder (com.umeng.socialize, served by no registry).
// UMShareAPI.get keeps the application context here.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }

    /** The package of the app that set up the share SDK, or null before UMShareAPI.get ran. */
    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
