// Stand-in for HMS's call status (com.huawei.hms.support.api.client, served by no registry): a code
// and, in the SDK, maybe a resolution (an HMS screen the user can act on). No HMS screen is here,
// so a status from the stand-ins never has a resolution.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean hasResolution() {
        return false;
    }

    public PendingIntent getResolution() {
        return null;
    }

    /** There is no resolution to start. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
