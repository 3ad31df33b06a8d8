/*
 * Lazily created singleton holding one fixed-size thread pool that all callers share through
 * getExecutorService.
 */
package com.brabevel.module;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SFixedThreadPoolManager {
    private ExecutorService mExecutorService;

    private static class LazyHolder {
        private static final SFixedThreadPoolManager INSTANCE = new SFixedThreadPoolManager();
    }

    public static SFixedThreadPoolManager getInstance() {
        return SFixedThreadPoolManager.LazyHolder.INSTANCE;
    }

    private SFixedThreadPoolManager() {
        // 线程数为CPU核数加一
        int threadCount = Runtime.getRuntime().availableProcessors() + 1;
        mExecutorService = Executors.newFixedThreadPool(threadCount);
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }
}
