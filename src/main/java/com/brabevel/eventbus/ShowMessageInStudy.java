/*
 * Wraps one message string, set in the constructor and read through getMessage.
 */
package com.brabevel.eventbus;

/**
 * 在学习页显示的消息（sticky），如"语音包下载已完成"
 */
public class ShowMessageInStudy {

    private String message;

    public ShowMessageInStudy(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
