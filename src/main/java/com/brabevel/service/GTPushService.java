package com.brabevel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务：由PushManager.initialize启动并常驻，消息由GTPushIntentService接收
 */
public class GTPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
