/*
 * success receives the raw response String; failed receives no error details.
 */
package com.brabevel.callback;

/**
 * 网络请求结果回调
 */
public interface HTTPCallback {
    void success(String response);

    void failed();
}
