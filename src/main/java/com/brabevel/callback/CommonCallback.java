/*
 * Two argument-free outcome hooks; neither passes data or an error cause.
 */
package com.brabevel.callback;

/**
 * 通用的成功/失败回调
 */
public interface CommonCallback {
    void failed();

    void success();
}
