package com.brabevel.callback;

/**
 * 自定义回调接口
 *
 * @param <T> 回调数据
 */
public interface MyCallBackWithData<T> {

    // 操作成功执行,返回回调数据
    void onSuccess(T data);

    // 操作失败执行
    void onError(Object object);
}
