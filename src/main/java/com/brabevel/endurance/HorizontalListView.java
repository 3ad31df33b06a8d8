/*
 * Lays all adapter items side by side in one row, without recycling views. Whenever mDataChanged
 * is set, every child is rebuilt from the adapter and then placed left to right starting at
 * -mOffset. scrollTo animates mOffset through a Scroller, and computeScroll lays the children out
 * again on each frame, so the motion comes from layout and not from the view's scroll position.
 */
package com.brabevel.endurance;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A row of the adapter's items side by side, moved only from code: scrollTo(x) slides the row so
 * that x pixels of it lie left of the view (the week strip pages by whole weeks this way).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private static final int SCROLL_DURATION = 300;

    private ListAdapter mAdapter;
    /**
     * This is the shared dirty flag. setAdapter, adapter changes and scrollTo set it; only
     * fillChildren clears it, once it rebuilds.
     */
    private boolean mDataChanged;
    private int mOffset;
    private final Scroller mScroller;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Shows the item at the left edge (items are taken as equally wide). */
    @Override
    public void setSelection(int position) {
        if (getChildCount() > 0) {
            // Example: position 7 with 100-pixel items scrolls to 700. When there are no children
            // yet, the call does nothing.
            scrollTo(position * getChildAt(0).getMeasuredWidth());
        }
    }

    /** Slides the row to the offset x (in pixels from its start). */
    public void scrollTo(int x) {
        // WeekScroll adds its weeks without notifying the adapter; the scroll to this week then builds them
        mDataChanged = mDataChanged || mAdapter != null && getChildCount() != mAdapter.getCount();
        mScroller.forceFinished(true);
        // Starting at the current mOffset with a delta of x - mOffset makes the animation end
        // exactly at x. Example: from 0 to 700 over 300 ms. forceFinished stops any running scroll
        // first, so a new target replaces the old one.
        mScroller.startScroll(mOffset, 0, x - mOffset, 0, SCROLL_DURATION);
        postInvalidateOnAnimation();
        requestLayout();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrX();
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillChildren();
        int height = 0;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A positive fixed width is used exactly. WRAP_CONTENT and MATCH_PARENT are negative
            // constants, so they fall back to unspecified and the child takes its content width.
            int childWidthSpec = lp != null && lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private void fillChildren() {
        if (!mDataChanged) {
            return;
        }
        mDataChanged = false;
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Passing true for preventRequestLayout adds the child without asking for another
            // layout pass in the middle of this one.
            addViewInLayout(child, -1, lp, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mDataChanged) {
            // A rebuild still pending at layout time happens in this measure call. It runs
            // fillChildren and sizes the new children at this view's current size.
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        int x = -mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit edge to edge. With mOffset 700 and 100-pixel items, item 7 lands at 0,
            // and the items before it lie off the left edge.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
