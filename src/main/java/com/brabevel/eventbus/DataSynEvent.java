/*
 * Tells subscribers whether the data sync finished successfully, through one flag set in the
 * constructor.
 */
package com.brabevel.eventbus;

/**
 * 数据同步结束
 */
public class DataSynEvent {

    private boolean success;

    public DataSynEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
