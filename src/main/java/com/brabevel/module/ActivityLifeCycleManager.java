/*
 * Records the class name of each activity in ActivityUtils as it resumes, so the name of the most
 * recently resumed page is kept. The other lifecycle callbacks do nothing. getInstance returns one
 * lazily created instance, and register must run on the application before any name is recorded.
 */
package com.brabevel.module;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brabevel.util.ActivityUtils;

/**
 * Activity生命周期管理：记录当前前台页面的类名（ActivityUtils.getTopActivity取不到系统任务栈时使用）
 */
public class ActivityLifeCycleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Keeps a second register call from adding the same callbacks to the application twice.
     */
    private boolean registered;

    private ActivityLifeCycleManager() {

    }

    public static ActivityLifeCycleManager getInstance() {
        return ActivityLifeCycleManager.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final ActivityLifeCycleManager INSTANCE = new ActivityLifeCycleManager();
    }

    public void register(Application application) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume order decides the name, so returning to an earlier activity records it again.
        ActivityUtils.getInstance().setTopActivityName(activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
