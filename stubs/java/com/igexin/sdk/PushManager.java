// Stand-in for Getui's push manager (com.igexin.sdk, served by no registry). initialize starts the
// push service class the app hands it; it keeps that, the receiving service and the alias bound.
// No push server is reached, so no client id is issued and nothing is delivered. Calls before
// initialize are refused (false), as there is no push service yet.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends Service> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private String alias;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<? extends Service> pushService) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.pushServiceClass = pushService;
        try {
            this.context.startService(new Intent(this.context, pushService));
        } catch (IllegalStateException e) {
            // The system refuses to start services for an app in the background; the service
            // class is kept all the same.
        }
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        this.intentServiceClass = intentService;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (this.context == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    /** Only the alias that is bound can be unbound. */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (this.context == null || TextUtils.isEmpty(alias) || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    /** Takes the feedback for a received message; with no server to send it to, it is only accepted. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return this.context != null && !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId);
    }
}
