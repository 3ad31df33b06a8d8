/*
 * A ViewPager whose touch paging can be switched off with setCanScroll; it starts enabled.
 */
package com.brabevel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CanNoScrollViewPager extends ViewPager {

    private boolean canScroll = true;

    public CanNoScrollViewPager(Context context) {
        super(context);
    }

    public CanNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    //不可以滑动时不拦截事件，交给子View处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so while scrolling is off the ViewPager's own handling is never
        // called.
        return canScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here too means the pager does not consume touches while disabled.
        return canScroll && super.onTouchEvent(event);
    }

    public void setCanScroll(boolean canScrollParam) {
        canScroll = canScrollParam;
    }
}
