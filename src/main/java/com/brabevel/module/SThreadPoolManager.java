/*
 * Provides one shared scheduled executor for delayed and periodic background work. It has three
 * core threads, all created as daemon threads from the same naming pattern.
 */
package com.brabevel.module;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class SThreadPoolManager {

    private ScheduledExecutorService scheduledExecutorService;

    private SThreadPoolManager() {
        scheduledExecutorService = new ScheduledThreadPoolExecutor(3,
                new BasicThreadFactory.Builder().namingPattern("Towords-Thread").daemon(true).build());
    }

    private static class LazyHolder {
        private static final SThreadPoolManager INSTANCE = new SThreadPoolManager();
    }

    public static SThreadPoolManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public ScheduledExecutorService getScheduledExecutorService() {
        return scheduledExecutorService;
    }

}
