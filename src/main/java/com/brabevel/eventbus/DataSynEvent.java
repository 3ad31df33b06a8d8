package com.brabevel.eventbus;

/**
<<<<<<< HEAD
 * Posted when a data upload (WordUploader) ends: whether it succeeded.
 */
public class DataSynEvent {
    private final boolean success;
=======
 * 数据同步结束
 */
public class DataSynEvent {

    private boolean success;
>>>>>>> main

    public DataSynEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
