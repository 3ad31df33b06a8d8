/*
 * Adds a right-swipe close gesture to every subclass by passing each touch event to a
 * GestureDetector before normal dispatch.
 */
package com.brabevel.setting;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brabevel.CommonActivity;

/**
 * A v1 screen that a quick swipe to the right closes, like a back button.
 */
public class FlingRightActivity extends CommonActivity {
    /**
     * Thresholds in pixels and pixels per second, as GestureDetector reports them.
     */
    private static final int MIN_DISTANCE = 120;
    private static final int MIN_VELOCITY = 200;

    private GestureDetector mDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The starting event can be null, and then no swipe distance can be measured.
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // For example, dx 150, dy 40 and velocityX 500 closes the screen, while a swipe
                // that moves more vertically than horizontally does not.
                if (dx > MIN_DISTANCE && Math.abs(dx) > Math.abs(dy) && velocityX > MIN_VELOCITY) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener returns true only for a fling that closes the screen, so only that event is
        // kept from the child views; every other event reaches them.
        if (mDetector != null && mDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
