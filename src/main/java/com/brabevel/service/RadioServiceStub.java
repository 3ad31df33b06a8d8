/*
 * Binder handed to clients that bind, giving them the service object.
 */
package com.brabevel.service;

import android.os.Binder;

import java.lang.ref.WeakReference;

/**
 * 随身听服务的Binder：绑定方通过它拿到RadioService
 */
public class RadioServiceStub extends Binder {

    /**
     * A weak reference, so the binder does not keep the service alive; getService can return null
     * once the service has been collected.
     */
    private final WeakReference<RadioService> service;

    public RadioServiceStub(RadioService service) {
        this.service = new WeakReference<>(service);
    }

    public RadioService getService() {
        return service.get();
    }
}
