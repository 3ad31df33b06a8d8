package com.brabevel.util;

/**
 * Errors the v1 screens pass in a Message (as a Serializable) and show as a toast.
 */
public enum TError {
    NO_NETWORK("网络连接失败，请检查网络后重试"),
    RECITE_NO_NETWORK_NO_SOUNDPACKAGE("当前没有网络，也没有下载离线语音包，请连接网络后再背单词");

    private final String message;

    TError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void toast() {
        ActivityUtil.toast(message);
    }
}
