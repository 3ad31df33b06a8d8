/*
 * Forwards each vertical scroll change of this ScrollView to one registered listener, passing the
 * new top offset so callers can react to scroll position.
 */
package com.brabevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SearchScrollerView extends ScrollView {
    public SearchScrollerView(Context context) {
        super(context);
    }

    public SearchScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds at most one listener; setting a new one replaces the old, and setting null stops
     * notifications.
     */
    private OnScrollListener listener;

    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener {
        void onScroll(int y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(t);
        }
    }
}
