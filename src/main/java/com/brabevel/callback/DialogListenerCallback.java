/*
 * Same single no-argument click shape; also usable as a lambda.
 */
package com.brabevel.callback;

public interface DialogListenerCallback {
    void click();
}
