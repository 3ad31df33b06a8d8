/*
 * Base activity that every screen extends: onCreate inflates the subclass layout, sets up shared
 * services and then calls initView followed by initData. While alive, each instance is tracked in
 * ActivityUtils, is registered on the default EventBus for login-status and token-invalid events,
 * and holds the RxJava subscriptions its subclass adds until onDestroy unsubscribes them. The
 * status bar color depends on the top activity class name that setTopActivity stores in
 * ActivityUtils, so that name is refreshed in onCreate and onResume before it is read. A
 * token-invalid event shows a non-cancelable dialog whose button unbinds the push alias and logs
 * the user out.
 */
package com.brabevel.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.brabevel.LaunchActivity;
import com.brabevel.R;
import com.brabevel.activity.LoginActivity;
import com.brabevel.activity.WelcomeActivity;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.TokenInValidEvent;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.util.ActivityUtils;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.RomUtils;
import com.brabevel.util.SPUtil;
import com.brabevel.view.dialog.CommonDialog;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

import skin.support.content.res.SkinCompatResources;

/**
 * Activity基类
 */
public abstract class BaseActivity extends SupportActivity {
    /**
     * Subscriptions registered through addSubscription; created in onCreate and unsubscribed in
     * onDestroy.
     */
    private List<Subscription> subscriptionList;
    /**
     * Main-looper handler used to post the token-invalid dialog; the event handler recreates it if
     * it is still null.
     */
    private Handler mainHandler;
    /**
     * Cached login user for subclasses, loaded in onCreate and refreshed on each
     * LoginStatusChangeEvent; the offline dialog reads its user id when unbinding the push alias.
     */
    public LoginUserInfo userInfo;
    /**
     * Offline-notice dialog, built on first need and then reused, so repeated token-invalid events
     * show a single dialog.
     */
    private CommonDialog dialog;
    public SPUtil sp;

    /**
     * 获取 Activity 要显示的布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化其他数据
     */
    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 means the subclass supplied no layout, so creation stops with an
        // exception before anything is registered.
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            throw new IllegalArgumentException();
        } else {
            setContentView(layoutId);

            // The handler, subscription list and cached data are set up before initView and
            // initData run, because addSubscription silently drops subscriptions while the list is
            // null.
            mainHandler = new Handler(Looper.getMainLooper());
            subscriptionList = new ArrayList<>();
            sp = SPUtil.getInstance();
            userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
            // The top activity name must be stored before initStatusBar reads it back through
            // ActivityUtils.
            setTopActivity();
            ActivityUtils.addActivity(this);
            initStatusBar();
            // Applies the status bar color a second time, 10 ms later.
            checkStatusBar();

            // Binding must follow setContentView, because the views it looks up exist only after
            // the layout is inflated.
            ButterKnife.bind(this);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // Registered before the subclass hooks, so subscriber methods are live while initView
            // and initData run; paired with unregister in onDestroy.
            EventBus.getDefault().register(this);
            initView();
            initData();
        }
    }

    /**
     * Keeps userInfo in step with a login or logout done on any screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainBaseThread(LoginStatusChangeEvent loginStatusChangeEvent) {
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When a non-blank last login date is stored and differs from today's short date (compared
        // ignoring case), every tracked activity is finished and the app restarts from
        // LaunchActivity; a blank stored date leaves the activity as it is.
        String lastLoginDate = SUserCacheDataManager.getInstance().getLocalSystemData().getLastUserLoginDate();
        // 跨天后重新从启动页进入
        if (StringUtils.isNotBlank(lastLoginDate) && !GDateUtil.getCurStandardShortDate().equalsIgnoreCase(lastLoginDate)) {
            ActivityUtils.finishAllActivity();
            startActivity(new Intent(this, LaunchActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored top activity name each time this screen comes to the front.
        setTopActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends pending RxJava work, then removes this instance from the tracked activity list and
        // from the event bus, mirroring onCreate.
        clearSubscription();
        ActivityUtils.removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered to every registered BaseActivity; each one other than WelcomeActivity and
     * LoginActivity shows its own offline dialog unless that dialog is already showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TokenInValidEvent event) {
        if (dialog == null || !dialog.isShowing()) {
            if (!(this instanceof WelcomeActivity) && !(this instanceof LoginActivity)) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                // The showing check is repeated inside the posted task because several events can
                // queue tasks before the first dialog appears.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog == null) {
                            dialog = getTokenInValidDialog();
                        }
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                });
            }
        }
    }


    /**
     * Does nothing before onCreate has created the list.
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptionList != null) {
            subscriptionList.add(subscription);
        }
    }

    /**
     * Unsubscribes only subscriptions that are still active; the entries stay in the list.
     */
    public void clearSubscription() {
        if (subscriptionList != null) {
            for (Subscription s : subscriptionList) {
                if (!s.isUnsubscribed()) {
                    s.unsubscribe();
                }
            }
        }
    }

    public void showToast(int messageId) {
        showToast(getString(messageId));
    }

    /**
     * Null or empty text shows no toast.
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    /**
     * 判断状态栏要不要修改
     */
    private void initStatusBar() {
        // The six listed screens get the colors named status_bar_color_above_marshmallow or
        // status_bar_color_below_marshmallow; every other screen gets white or gray. Within each
        // pair, the first color is used when RomUtils.isLightStatusBarAvailable() is true. Colors
        // are read through SkinCompatResources, so the active skin can replace them.
        String topActivityName = ActivityUtils.getInstance().getTopActivity(this);
        if ("com.brabevel.activity.ReciteActivity".equals(topActivityName) ||
                "com.brabevel.activity.SpellPractiseActivity".equals(topActivityName) ||
                "com.brabevel.activity.ErrorCrashActivity".equals(topActivityName) ||
                "com.brabevel.activity.SpellErrorCrashActivity".equals(topActivityName) ||
                "com.brabevel.activity.PKActivity".equals(topActivityName) ||
                "com.brabevel.activity.SpellPkActivity".equals(topActivityName)
        ) {
            if (RomUtils.isLightStatusBarAvailable()) {
                StatusBarCompat.setStatusBarColor(this, SkinCompatResources.getInstance().getColor(R.color.status_bar_color_above_marshmallow));
            } else {
                StatusBarCompat.setStatusBarColor(this, SkinCompatResources.getInstance().getColor(R.color.status_bar_color_below_marshmallow));
            }
        } else {
            if (RomUtils.isLightStatusBarAvailable()) {
                StatusBarCompat.setStatusBarColor(this, SkinCompatResources.getInstance().getColor(R.color.white));
            } else {
                StatusBarCompat.setStatusBarColor(this, SkinCompatResources.getInstance().getColor(R.color.gray));
            }
        }
    }

    private void checkStatusBar() {
        // Posting on the content view runs the retry on the UI thread; without a content view, a
        // Handler on the current thread's looper is used instead.
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initStatusBar();
                }
            }, 10);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initStatusBar();
                }
            }, 10);
        }

    }

    /**
     * Reads the class name of the top activity of the most recent running task and stores it in
     * ActivityUtils for initStatusBar.
     */
    private void setTopActivity() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo cinfo = runningTasks.get(0);
        String topActivityClassName = cinfo.topActivity.getClassName();
        ActivityUtils.getInstance().setTopActivityName(topActivityClassName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these three request codes are passed on to the fragment at the top of the stack;
        // results for any other code stay with the activity.
        if (requestCode == 4005 || requestCode == 4001 || requestCode == 2001) {
            Fragment currenFragment = (Fragment) getTopFragment();
            if (currenFragment != null) {
                currenFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the offline-notice dialog. When RomUtils.isMIUI() is true, and in the fallback
     * branch, its button unbinds the push alias for userInfo's user id and resets the alias-bound
     * and push-type-uploaded flags; when RomUtils.isEMUI() is true, it calls deleteToken instead.
     * Every branch then logs out through SUserLoginManager.
     */
    private CommonDialog getTokenInValidDialog() {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("下线通知");
        dialog.setMessage("账号已于其他设备登录，如果这不是你的操作，密码可能已经泄露，请尽快登录拓词修改密码。");
        dialog.setYesOnclickListener("去登录", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                // 小米取消别名
                if (RomUtils.isMIUI()) {
                    MiPushClient.setAlias(BaseActivity.this, userInfo.getUserId(), null);
                    SPUtil.getInstance().putBoolean("U_ALREADY_BIND_ALIAS", false);
                    SPUtil.getInstance().putBoolean(SPConstants.ALREADY_UPLOAD_PUSH_TYPE_INFO, false);
                } else if (RomUtils.isEMUI()) {
                    // 华为取消别名
                    deleteToken();
                } else {
                    //其他厂商删除别名
                    PushManager.getInstance().unBindAlias(BaseActivity.this, userInfo.getUserId(), true);
                    SPUtil.getInstance().putBoolean("U_ALREADY_BIND_ALIAS", false);
                    SPUtil.getInstance().putBoolean(SPConstants.ALREADY_UPLOAD_PUSH_TYPE_INFO, false);
                }
                SUserLoginManager.exitLogin(getContext());
            }
        });
        // Not cancelable, so the user can leave the dialog only through its button, which logs
        // out.
        dialog.setCancelable(false);
        return dialog;
    }


    private void deleteToken() {

    }

    /**
     * Returns this activity, for code inside inner classes that needs a Context.
     */
    public Context getContext() {
        return BaseActivity.this;
    }

}
