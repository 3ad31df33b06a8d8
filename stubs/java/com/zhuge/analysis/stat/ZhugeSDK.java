// Stand-in for the Zhuge analytics SDK (com.zhuge.analysis.stat, served by no registry). It keeps its
// start options and the identified user; events are written to the log (tag "ZhugeSDK") and sent
// nowhere. Events before initWithParam are dropped.
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class ZhugeSDK {

    private static final String TAG = "ZhugeSDK";
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private ZhugeParam param;
    private String userId;

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void initWithParam(Context context, ZhugeParam param) {
        this.param = param;
    }

    public synchronized void track(Context context, String eventName, JSONObject properties) {
        if (param == null) {
            return;
        }
        Log.d(TAG, "track " + eventName + " " + properties + (userId == null ? "" : " user " + userId));
    }

    public synchronized void identify(Context context, String userId, JSONObject properties) {
        if (param == null) {
            return;
        }
        this.userId = userId;
        Log.d(TAG, "identify " + userId + " " + properties);
    }
}
