/*
 * Four no-argument state hooks, one each for play, loading, success and failed.
 */
package com.brabevel.callback;

public interface PlayWorldCallback {
    void play();

    void loading();

    void success();

    void failed();
}
