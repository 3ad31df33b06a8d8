/*
 * Application subclass that sets up the app's libraries once, in the main process only. onCreate
 * first checks shouldInit, and every other process of the package skips all setup, so instance
 * stays null and HUAWEI stays false there. In the main process it records the ROM type, stores the
 * instance and application context, reads the version name and opens the base Realm. It then
 * initializes crash reporting, analytics, skinning, images, toasts, push, QR scanning and
 * lifecycle tracking, and finally picks the AutoSize design basis from screen size. appContext
 * must be set before setVersion and initBugly, because both read it.
 */
package com.brabevel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.mcxiaoke.packer.helper.PackerNg;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;
import com.brabevel.base.TowordsCatchException;
import com.brabevel.module.ActivityLifeCycleManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.realm.config.TowordsRealmConfig;
import com.brabevel.realm.migration.BaseMigration;
import com.brabevel.realm.schema.BaseRealmModule;
import com.brabevel.service.GTPushIntentService;
import com.brabevel.service.GTPushService;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.RomUtils;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.log.TopLog;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhuge.analysis.stat.ZhugeParam;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import skin.support.SkinCompatManager;
import skin.support.constraint.app.SkinConstraintViewInflater;

public class TowordsApp extends Application {

    private static TowordsApp instance;
    /**
     * Set by initAppType from RomUtils.isEMUI, and stays false in processes where shouldInit
     * fails.
     */
    public static boolean HUAWEI;

    public static final boolean SHOWLOG = false;

    static {
        // Runs once when the class loads, before onCreate, so the share platform keys are
        // registered before UMShareAPI is first used.
        PlatformConfig.setWeixin(ConstUtil.WX_ID, ConstUtil.WX_SECRET);
        //微信 appid appsecret
        PlatformConfig.setQQZone(ConstUtil.QQ_ID, ConstUtil.QQ_KEY);
        // QQ和Qzone appid appkey
        PlatformConfig.setSinaWeibo(ConstUtil.WEIBO_KEY, ConstUtil.WEIBO_SECRET, ConstUtil.WEIBO_REDIRECT_URL);
        //新浪微博 appkey appsecret

    }
    public Context appContext;
    /**
     * Built in initDB, or lazily by getBaseRealmConfig when onCreate skipped initialization.
     */
    private RealmConfiguration BASE_REALM_CONFIG;
    /**
     * Null until setVersion succeeds.
     */
    private String appVerName;

    @Override
    public void onCreate() {
        super.onCreate();
        if (shouldInit()) {
            initAppType();
            UMShareAPI.get(this);
            instance = this;
            appContext = getApplicationContext();

            setVersion();

            initDB();

            //崩溃捕捉
            TowordsCatchException.getInstance().init(appContext);

            initUmeng();

            //腾讯崩溃分析
            initBugly();

            //换肤
            initSkinTool();

            //Fresco图片库初始化
            Fresco.initialize(appContext);

            //TA初始化
            TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", PackerNg.getMarket(this));

            ToastUtils.init(this);

            closeAndroidPDialog();

            //推送服务初始化(推送消息)
            initPushService();

            //ZXing
            ZXingLibrary.initDisplayOpinion(this);

            initZhugeIO();

            //Activity生命周期管理
            ActivityLifeCycleManager.getInstance().register(this);

            // Tablets scale by a 667dp design height. Phones scale by a 375dp design width only if
            // the screen is at least 667dp tall, and by height otherwise. For example, if 667dp
            // converts to 1334px, a phone 1920px tall uses width and one 1280px tall uses height.
            if(isTablet()){
                //平板
                AutoSizeConfig.getInstance().setBaseOnWidth(false).setDesignHeightInDp(667);
            }else{
                //isPhone
                if(useWidth()){
                    AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(375);
                }else {
                    AutoSizeConfig.getInstance().setBaseOnWidth(false).setDesignHeightInDp(667);
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load
        // during the setup below.
        MultiDex.install(this);
    }

    public static TowordsApp getInstance() {
        // Null before onCreate and in non-main processes, since instance is only assigned inside
        // the shouldInit branch.
        return instance;
    }

    private void closeAndroidPDialog() {
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method
            // (null receiver) and sets its private mHiddenApiWarningShown field to true. Any
            // reflection failure is caught and only logged, so startup continues.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDB() {
        // Realm.init must run before any RealmConfiguration is built or a Realm is opened.
        Realm.init(this);
        // Init realm
        BASE_REALM_CONFIG = makeBaseRealmConfig();
        // Opening and closing once makes Realm create the file on first run from the bundled
        // asset, and apply BaseMigration if the stored schema is older, before other code uses it.
        Realm baseRealm = Realm.getInstance(BASE_REALM_CONFIG);
        if (baseRealm != null) {
            baseRealm.close();
        }
        TowordsRealmConfig.init();
    }

    private void initBugly() {
        Context context = appContext;
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = CommonUtil.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports are uploaded only from the main process, or when the process name cannot be
        // found.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel(PackerNg.getMarket(this));

        TopLog.i("发布渠道：" + PackerNg.getMarket(this));

        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("Key", "Value");
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                           String errorMessage, String errorStack) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        // Tags crash reports with the user id from the cached login info.
        CrashReport.setUserId(SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId()); // 设置用户ID
    }

    private void initUmeng() {
        //友盟初始化
        TopLog.i("友盟初始化");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(false);
        config.isOpenShareEditActivity(true);
        config.isOpenShareEditActivity(true);
        config.setSinaAuthType(1);
        config.setFacebookAuthType(1);
        config.setShareToLinkedInFriendScope(0);
        UMShareAPI.get(this).setShareConfig(config);
    }

    private void initSkinTool() {
        SkinCompatManager.withoutActivity(this)// 基础控件换肤初始化
                .addInflater(new SkinConstraintViewInflater())// 自定义 View 添加换肤支持
                .setSkinStatusBarColorEnable(false)// 关闭状态栏换肤
                .setSkinWindowBackgroundEnable(false)// 关闭windowBackground换肤
                .loadSkin();
    }

    private void setVersion() {
        //版本号
        try {
            appVerName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            // Keeps up to the first four characters: "2.10.3" gives "2.10". A trailing dot is
            // dropped, so "2.1.3" gives "2.1".
            appVerName = appVerName.substring(0, Math.min(4, appVerName.length()));
            if (appVerName.endsWith(".")) {
                appVerName = appVerName.substring(0, appVerName.length() - 1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // appVerName stays null here, so getAppVerName returns null.
            Log.e("[ERROR]", "设置版本错误", e);
        }
    }

    public String getAppVerName() {
        return appVerName;
    }

    public RealmConfiguration getBaseRealmConfig() {
        // Lazy fallback for callers in processes where onCreate skipped initDB; in the main
        // process it is already built.
        if (BASE_REALM_CONFIG == null) {
            BASE_REALM_CONFIG = makeBaseRealmConfig();
        }
        return BASE_REALM_CONFIG;
    }

    private RealmConfiguration makeBaseRealmConfig() {
        // Changing the model classes in BaseRealmModule needs schemaVersion raised and
        // BaseMigration updated, since Realm rejects a stored schema that differs without a
        // migration.
        return new RealmConfiguration.Builder()
                .assetFile(TowordsRealmConfig.LIBRARY_REALM_NAME)
                .name("towords_base.realm")
                .modules(new BaseRealmModule())
                .schemaVersion(1L)
                .migration(new BaseMigration())
                .build();
    }

    private void initPushService() {
        // MIUI devices register with MiPush and EMUI devices register nothing here. All other
        // devices use PushManager with GTPushService and GTPushIntentService.
        if (RomUtils.isMIUI()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else if (RomUtils.isEMUI()) {

        } else {
            PushManager.getInstance().initialize(this, GTPushService.class);
            PushManager.getInstance().registerPushIntentService(this, GTPushIntentService.class);
        }
    }

    /**
     * 判断进程是否为主进程
     */
    private boolean shouldInit() {
        // Returns true only when a running process has this pid and a name equal to the package
        // name, so processes with a suffixed name such as package:xyz skip initialization.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initAppType() {
        if (RomUtils.isEMUI()) {
            HUAWEI = true;
        } else {
            HUAWEI = false;
        }
    }

    private void initZhugeIO() {
        // The same PackerNg market string is used as the channel for TalkingData, Bugly and Zhuge.
        String market = PackerNg.getMarket(this);
        ZhugeParam param = new ZhugeParam.Builder().appKey("YOUR_ZHUGE_APP_KEY").appChannel(market).build();
        ZhugeSDK.getInstance().initWithParam(this, param);
    }

    public boolean useWidth(){
        //竖屏下的高度
        int screenHeight = ScreenUtil.getScreenHeight(this);
        // Compares the screen height in pixels with 667dp converted to pixels; true means the
        // screen is at least as tall as the 667dp design.
        return screenHeight >= ScreenUtil.dp2px(this,667) ? true : false;
    }

    public boolean isTablet(){
        // Masks screenLayout down to its size class, so LARGE and XLARGE count as tablet while
        // NORMAL and SMALL do not.
        return (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
