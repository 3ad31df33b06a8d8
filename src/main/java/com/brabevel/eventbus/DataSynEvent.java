package com.brabevel.eventbus;

/**
 * Posted when a data upload (WordUploader) ends: whether it succeeded.
 */
public class DataSynEvent {
    private final boolean success;

    public DataSynEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
