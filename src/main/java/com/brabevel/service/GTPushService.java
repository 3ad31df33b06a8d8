package com.brabevel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务
 * The service Getui's PushManager.initialize is handed (see TowordsApp.initPushService) and starts
 * to hold its push connection. Messages do not come here: they go to GTPushIntentService. Nothing
 * binds to it.
 */
public class GTPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
