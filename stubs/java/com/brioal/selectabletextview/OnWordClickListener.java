/*
 * Stand-in for SelectableTextView's OnWordClickListener (com.brioal.selectabletextview), a library no
 * registry serves. Receives the tapped word; a tap coming too soon after the last one is dropped.
 */
package com.brioal.selectabletextview;

import android.os.SystemClock;

public abstract class OnWordClickListener {

    /** Taps closer together than this (ms) count as one. */
    public static final int MIN_CLICK_DELAY_TIME = 500;

    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public void onClick(String word) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = now;
        onNoDoubleClick(word);
    }

    protected abstract void onNoDoubleClick(String text);
}
