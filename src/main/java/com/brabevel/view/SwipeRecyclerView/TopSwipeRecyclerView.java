/*
 * Extends the library's swipe-menu list with one blockable row. On each touch-down it turns
 * swiping on or off for the row under the finger. It also wraps the click listener, so the blocked
 * row's menu clicks close the menu instead of reaching the caller. Both checks go through
 * isLimited.
 */
package com.brabevel.view.SwipeRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 可限制某一行的侧滑菜单列表：setLimitClick(true) 后，setLimitPosition 指定的那一行不能侧滑，
 * 它的菜单点击也不会回调。
 */
public class TopSwipeRecyclerView extends SwipeMenuRecyclerView {

    private static final int NO_POSITION = -1;
    /**
     * -1 means no row is blocked. This matches RecyclerView's NO_POSITION, so a detached child
     * never matches.
     */
    private int limitPosition = NO_POSITION;
    private boolean limitClick;

    public TopSwipeRecyclerView(Context context) {
        super(context);
    }

    public TopSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopSwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLimitPosition(int limitPosition) {
        this.limitPosition = limitPosition;
    }

    public void setLimitClick(boolean limitClick) {
        this.limitClick = limitClick;
    }

    private boolean isLimited(int adapterPosition) {
        // Blocks only when limitClick is set and the position is a real one equal to
        // limitPosition.
        return limitClick && adapterPosition != NO_POSITION && adapterPosition == limitPosition;
    }

    public void setSwipeMenuItemClickListener(final TopSwipeMenuItemClickListener listener) {
        super.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                if (isLimited(menuBridge.getAdapterPosition())) {
                    // The menu is closed and the caller is not told.
                    menuBridge.closeMenu();
                    return;
                }
                listener.onItemClick(new TopSwipeMenuBridge(menuBridge));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Decided on each touch-down, before a swipe can start, so a changed limit takes effect
        // from the next gesture. Rows that scroll in or are rebound are checked again then.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            if (child instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) child).setSwipeEnable(!isLimited(getChildAdapterPosition(child)));
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
