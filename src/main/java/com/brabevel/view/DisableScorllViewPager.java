/*
 * A ViewPager that ignores every touch, so pages change only when code sets the current item.
 */
package com.brabevel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager禁止滚动
 */

public class DisableScorllViewPager extends ViewPager {
    public DisableScorllViewPager(Context context) {
        super(context);
    }

    public DisableScorllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets touches still reach the child views inside each page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager never takes a drag, so no swipe can turn the page.
        return false;
    }
}
