// Stand-in for the Umeng share SDK's platform key registry (com.umeng.socialize, served by no
// registry). It keeps the keys each platform was given; nothing is sent anywhere.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        put(new String[]{appId, appSecret}, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setQQZone(String appId, String appKey) {
        put(new String[]{appId, appKey}, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        put(new String[]{appKey, appSecret, redirectUrl}, SHARE_MEDIA.SINA);
    }

    /** The keys set for a platform (id, secret[, redirect url]), or null when none were set. */
    static synchronized String[] getKeys(SHARE_MEDIA platform) {
        String[] keys = KEYS.get(platform);
        return keys == null ? null : keys.clone();
    }

    private static synchronized void put(String[] keys, SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA platform : platforms) {
            KEYS.put(platform, keys);
        }
    }
}
