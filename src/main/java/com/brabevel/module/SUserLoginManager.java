/*
 * Keeps the login flag in shared preferences and moves the user between the main page and the
 * login page as that flag changes. Each status change also posts a LoginStatusChangeEvent on the
 * default EventBus so subscribers can react. When no Activity context is available, navigation
 * falls back to the application context with FLAG_ACTIVITY_NEW_TASK, which Android requires when
 * starting an activity from outside an Activity.
 */
package com.brabevel.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brabevel.TowordsApp;
import com.brabevel.activity.LoginActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.local.IconicData;
import com.brabevel.local.SPConstants;
import com.brabevel.util.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class SUserLoginManager {

    /**
     * 判断用户当前是否已经登录，依赖于 SPConstants.LOGIN_STATUS
     */
    public static boolean isLoginStatus(){
        return SPUtil.getInstance().getBoolean(SPConstants.LOGIN_STATUS);
    }

    public static void setLoginStatus(boolean isLoginStatus){
        SPUtil.getInstance().putBoolean(SPConstants.LOGIN_STATUS, isLoginStatus);
    }

    /**
     * 跳转到主页
     */
    public static void skipToMainPage(Activity activity, boolean isResetLoginStatus) {
        // The flag is stored before navigation, so the main page already reads the new status.
        // Passing false marks the user logged out while still opening the main page.
        setLoginStatus(isResetLoginStatus);
        if(null != activity){
            activity.startActivity(new Intent(activity, TabMainActivity.class));
            // 消息通知  登录状态改变
            EventBus.getDefault().post(new LoginStatusChangeEvent());
        }else{
            // 没有 Activity，使用应用上下文以新任务跳转到主页
            Intent intent = new Intent(TowordsApp.getInstance().appContext, TabMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TowordsApp.getInstance().appContext.startActivity(intent);
            // 消息通知  登录状态改变
            EventBus.getDefault().post(new LoginStatusChangeEvent());
        }
    }

    /**
     *  如果当前用户没有登录，则跳转到登录页面
     */
    public static boolean skipToLoginPage(Context context) {
        if(isLoginStatus()){
            return false;
        }else{
            // The application object is handled like a missing context, because it is not an
            // Activity and needs a new task to start one.
            if(context == null || context instanceof TowordsApp){
                // 没有 Activity 上下文，使用应用上下文以新任务跳转到登录页
                Intent intent = new Intent(TowordsApp.getInstance().appContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TowordsApp.getInstance().appContext.startActivity(intent);
            }else{
                context.startActivity(new Intent(context, LoginActivity.class));
            }
            // true means the user was sent to the login page; false means the user was already
            // logged in and nothing was started.
            return true;
        }
    }

    /**
     * 退出登录
     */
    public static void exitLogin(Context context) {
        // The status and the cached user data are cleared before the event is posted, so
        // subscribers reacting to it read the logged-out state.
        setLoginStatus(false);
        SUserDataSyncManager.getInstance().clearModuleCache();
        SUserCacheDataManager.getInstance().saveUserVipInfo(null);
        IconicData.getInstance().resetIconic();

        // 消息通知　登录状态改变
        EventBus.getDefault().post(new LoginStatusChangeEvent());

        if (null != context) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            // 没有上下文，使用应用上下文以新任务跳转到登录页
            Intent intent = new Intent(TowordsApp.getInstance().appContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TowordsApp.getInstance().appContext.startActivity(intent);
        }
    }
}
