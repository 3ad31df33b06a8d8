/*
 * Recentres the clicked item: click calls scrollToCenter and then lets the base class go on to
 * record the index and notify the listener. The adapter keeps the RecyclerView it is attached to
 * and forgets it on detach. With snapCenter set, it adds a LinearSnapHelper when it is attached.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brabevel.base.BaseRecyclerViewAdapter;

/**
 * 点击条目时把该条目滚动到列表中间的Adapter；snapCenter为true时滑动停止后也让最近的条目停在中间
 */
public abstract class CenterRecyclerviewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    private final boolean snapCenter;
    private RecyclerView recyclerView;

    public CenterRecyclerviewAdapter(Context context) {
        this(context, false);
    }

    public CenterRecyclerviewAdapter(Context context, boolean snapCenter) {
        // A null list makes the base class use getPreData. The context is set here because
        // otherwise the base class learns it only when it first creates a view holder.
        super(null);
        setContext(context);
        this.snapCenter = snapCenter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // attachToRecyclerView throws if the view already has a fling listener, so an existing
        // snap helper is left in place.
        if (snapCenter && recyclerView.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    protected boolean click(View v, int position) {
        scrollToCenter(position);
        // Returning false lets the base click handling continue after the scroll.
        return false;
    }

    /**
     * 把position的条目滚动到列表中间
     */
    public void scrollToCenter(int position) {
        if (recyclerView == null || position < 0 || position >= getItemCount()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View itemView = layoutManager == null ? null : layoutManager.findViewByPosition(position);
        // An item that is not laid out has no view to measure, so it is only scrolled into view,
        // not centred.
        if (itemView == null) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
        if (horizontal) {
            // This is the distance from the item's centre to the list's centre. Left 300, width
            // 100 and list width 400 give 300+50-200 = 150 px forward.
            int dx = itemView.getLeft() + itemView.getWidth() / 2 - recyclerView.getWidth() / 2;
            recyclerView.smoothScrollBy(dx, 0);
        } else {
            int dy = itemView.getTop() + itemView.getHeight() / 2 - recyclerView.getHeight() / 2;
            recyclerView.smoothScrollBy(0, dy);
        }
    }
}
