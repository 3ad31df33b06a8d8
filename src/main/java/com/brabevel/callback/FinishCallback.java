/*
 * Single no-argument hook; implementers decide what finishThis closes.
 */
package com.brabevel.callback;

/**
 * 关闭当前页面的回调
 */
public interface FinishCallback {
    void finishThis();
}
