// Stand-in for the Umeng share SDK's share builder (com.umeng.socialize, served by no registry).
// share() calls the listener back with onStart, then onError, the way a platform whose client app
// is not installed does (see PlatformClient); it never reports a share as done.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Without a platform there is no one to share with, and nothing is called back. */
    public void share() {
        if (platform == null || listener == null) {
            return;
        }
        listener.onStart(platform);
        if (media == null) {
            listener.onError(platform, new IllegalArgumentException("没有分享内容"));
            return;
        }
        listener.onError(platform, PlatformClient.failure(activity, platform));
    }
}
