/*
 * Gives the app one shared executor with a single worker thread, so tasks submitted to it run one
 * at a time in submission order.
 */
package com.brabevel.module;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SSingleThreadExecutor {
    private ExecutorService mExecutorService;

    private static class LazyHolder {
        private static final SSingleThreadExecutor INSTANCE = new SSingleThreadExecutor();
    }

    private SSingleThreadExecutor() {
        // Created once in the constructor. Every caller of getSingleThreadExecutorService gets
        // this same executor.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    public static SSingleThreadExecutor getInstance() {
        return SSingleThreadExecutor.LazyHolder.INSTANCE;
    }

    public ExecutorService getSingleThreadExecutorService() {
        return mExecutorService;
    }
}
