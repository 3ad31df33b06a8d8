// Stand-in for the TalkingData analytics agent (com.tendcloud.tenddata, served by no registry). It
// keeps the app id and channel it was started with; nothing is sent.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    private static String appId;
    private static String channelId;

    public static synchronized void init(Context context, String id, String channel) {
        appId = id;
        channelId = channel;
    }
}
