/*
 * onSuccess hands over a File; onError carries no cause or detail.
 */
package com.brabevel.callback;

import java.io.File;

public interface DownloadCallback {
    void onError();

    void onSuccess(File file);
}
