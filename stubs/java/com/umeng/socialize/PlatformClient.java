// Part of the stand-in for the Umeng share SDK (com.umeng.socialize, served by no registry): what a
// share or a sign-in meets here. The SDK's part that hands work to a platform's client app is not
// here, so every share or sign-in ends in an error: missing keys, the client app not installed
// (the usual case), or no way to reach an installed client. There is never a success.
package com.umeng.socialize;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class PlatformClient {

    private PlatformClient() {
    }

    static Throwable failure(Context context, SHARE_MEDIA platform) {
        if (PlatformConfig.getKeys(platform) == null) {
            return new IllegalStateException("未设置平台参数: " + platform);
        }
        String pkg = platform.getClientPackage();
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new IllegalStateException("没有安装应用: " + pkg);
        }
        return new IllegalStateException("无法连接客户端: " + pkg);
    }
}
