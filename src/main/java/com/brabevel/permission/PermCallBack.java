/*
 * Two-method callback reporting success or failure, each with a result of type T.
 */
package com.brabevel.permission;

public interface PermCallBack<T> {
    public void success(T result);
    public void failed(T result);
}
