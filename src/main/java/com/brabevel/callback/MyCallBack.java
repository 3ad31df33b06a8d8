package com.brabevel.callback;

/**
 * 自定义回调接口
 */
public interface MyCallBack {

    // 操作成功执行
    void onSuccess();

    // 操作失败执行
    void onError();
}
