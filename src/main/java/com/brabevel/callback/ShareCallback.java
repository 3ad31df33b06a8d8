/*
 * Four share-lifecycle hooks, each told which SHARE_MEDIA value the event concerns.
 */
package com.brabevel.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareCallback {
    void onSuccess(SHARE_MEDIA media);

    void onFailed(SHARE_MEDIA media);

    void onCancel(SHARE_MEDIA media);

    void onStart(SHARE_MEDIA media);
}
