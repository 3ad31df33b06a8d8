// Stand-in for the Umeng share SDK's entry point (com.umeng.socialize, served by no registry).
// A third-party sign-in calls its listener back with onStart, then onError, the way a platform whose
// client app is not installed does (see PlatformClient); it never reports a signed-in user.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareConfig shareConfig;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        if (context != null) {
            ContextUtil.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null || platform == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, 0, PlatformClient.failure(activity, platform));
    }

    /** Keeps the app's share settings; no platform is ever reached to apply them. */
    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    /** No platform screen is ever opened from here, so no result belongs to this SDK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Nothing is held per activity, so there is nothing to let go. */
    public void release() {
    }
}
