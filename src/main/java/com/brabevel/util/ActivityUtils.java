/*
 * Keeps a process-wide stack of open activities and finishes all of them, or all but one class.
 * Activities enter with addActivity and leave with removeActivity. The static methods lock on the
 * class, and getTopActivity takes that lock for its last fallback. The singleton instance holds
 * only a recorded top class name, used by getTopActivity when the system can't supply one.
 */
package com.brabevel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理：入栈、出栈、关闭全部或其它页面，记录栈顶页面类名
 */
public class ActivityUtils {

    /**
     * Static and shared by every caller; touched only while holding the class lock.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    /**
     * Per-instance and read or written with no lock, unlike the stack.
     */
    private String topActivityName;

    private ActivityUtils() {

    }

    public static ActivityUtils getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final ActivityUtils INSTANCE = new ActivityUtils();
    }

    /**
     * 入栈
     */
    public static synchronized void addActivity(Activity activity) {
        // Adding an activity already in the stack does nothing, so each activity appears once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 出栈
     */
    public static synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 关闭栈中全部页面
     */
    public static synchronized void finishAllActivity() {
        // Loops over a copy so the stack can change during the loop; in finishOtherActivity the
        // loop removes from the stack itself, which on the live stack would throw
        // ConcurrentModificationException.
        for (Activity activity : new Stack<Activity>() {{
            addAll(activityStack);
        }}) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 关闭除指定类之外的全部页面
     */
    public static synchronized void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new Stack<Activity>() {{
            addAll(activityStack);
        }}) {
            // Exact class match: instances of a subclass of cls are finished too.
            if (activity != null && !activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 退出App：关闭栈中全部页面和调用的页面
     */
    public void exit(Context context) {
        finishAllActivity();
        // The caller may never have been added to the stack, so it is finished on its own here.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    public void setTopActivityName(String topActivityName) {
        this.topActivityName = topActivityName;
    }

    /**
     * 栈顶页面的完整类名：取系统前台任务的栈顶页面，取不到时用最近记录的类名
     */
    public String getTopActivity(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // On newer Android versions getRunningTasks only reports the app's own tasks; the
            // catch below covers lookups that throw.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks != null && !runningTasks.isEmpty() && runningTasks.get(0).topActivity != null) {
                return runningTasks.get(0).topActivity.getClassName();
            }
        } catch (Exception ignored) {
        }
        // Fallback order: system answer, then the recorded name, then the newest entry in the
        // stack, else null.
        if (topActivityName != null) {
            return topActivityName;
        }
        synchronized (ActivityUtils.class) {
            return activityStack.isEmpty() ? null : activityStack.lastElement().getClass().getName();
        }
    }
}
