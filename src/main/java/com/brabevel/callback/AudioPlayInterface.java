/*
 * Two-call contract letting a caller start or pause playback.
 */
package com.brabevel.callback;

public interface AudioPlayInterface {
    void play();

    void pause();
}
