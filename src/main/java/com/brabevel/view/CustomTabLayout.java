/*
 * Extends XTabLayout with a switch that, when turned off, swallows every touch so that tapping or
 * dragging does not change the tab.
 */
package com.brabevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.androidkun.xtablayout.XTabLayout;

public class CustomTabLayout extends XTabLayout {
    private boolean enableChangePage = true;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the rest of the gesture to this layout's own onTouchEvent, so the
        // child tab views never receive it.
        if (enableChangePage) {
            return super.onInterceptTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is reported as consumed without being passed to super, so no tab gets
        // selected.
        if (enableChangePage) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The switch starts out true, which keeps the normal XTabLayout touch behaviour until this is
     * called with false.
     */
    public void enanbleChangePage(boolean enableChangePage) {
        this.enableChangePage = enableChangePage;
    }
}
