/*
 * Keeps one process-wide instance that caches app and device details, read once when the
 * application context is set, plus the activity currently in front. setAppContext must be called
 * exactly once before the getters return anything other than null. A second call throws, because
 * init refuses to re-run. toast relies on setCurrent, which BaseActivity calls from onCreate.
 */
package com.brabevel.upschool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.brabevel.util.log.TopLog;

import org.apache.commons.lang3.StringUtils;

public class AppManager {

    private static final AppManager inst = new AppManager();

    private Context appCtx;
    private Activity current;
    private String imei;
    private String userAgent;
    private String appVersion;
    private String appVersionCode;
    private String appPackage;
    private boolean inited = false;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return inst;
    }

    private void init(Context ctx) {
        if (this.inited) {
            // This guard makes a repeated setAppContext call fail loudly instead of silently
            // overwriting the cached values.
            throw new RuntimeException("appManager不能重复初始化");
        }
        this.inited = true;
        this.appCtx = ctx;
        userAgent = WebSettings.getDefaultUserAgent(appCtx);
        appPackage = appCtx.getPackageName();
        try {
            PackageInfo pi = appCtx.getPackageManager().getPackageInfo(appPackage, 0);
            appVersion = pi.versionName;
            appVersionCode = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            TopLog.e(e, "getAppVersionError,%s", appPackage);
        }
        TelephonyManager tm = (TelephonyManager) appCtx.getSystemService(Context.TELEPHONY_SERVICE);
        // Falls back to "0" when the telephony service reports no device id.
        imei = StringUtils.defaultString(tm.getDeviceId(), "0");
    }

    /**
     * All accessors go through inst, which is the only instance, so this is the same as
     * this.current.
     */
    public void setCurrent(Activity activity) {
        inst.current = activity;
    }

    public void setAppContext(Context appCtx) {
        inst.init(appCtx);
    }

    public Context getAppCtx() {
        return inst.appCtx;
    }

    public Activity getCurrent() {
        return inst.current;
    }

    public String getUserAgent() {
        return inst.userAgent;
    }

    public String getImei() {
        return inst.imei;
    }

    public String getVerion() {
        return inst.appVersion;
    }

    public String getVersionCode() {
        return inst.appVersionCode;
    }

    public String getPkgName() {
        return inst.appPackage;
    }

    public void toast(String message) {
        // Uses whichever activity was last registered; the value is null until setCurrent has run.
        Toast.makeText(getCurrent(), message, Toast.LENGTH_SHORT).show();
    }

    public void setImei(String imei) {
        inst.imei = imei;
    }
}
