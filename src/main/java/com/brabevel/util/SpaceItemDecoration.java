/*
 * Adds a gap of space pixels between RecyclerView items. Grids get a top gap on every row after
 * the first, horizontal lists get a left gap, and vertical lists get a top gap.
 */
package com.brabevel.util;

import android.graphics.Rect;
import android.view.View;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView条目间距：列表中除第一项外每项前面留出space，网格中除第一行外每行上方留出space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gives -1, which the position <= 0 check treats like the
        // first item.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With a span count of 3, positions 0 to 2 form the first row and get no gap, and
            // positions 3 and up get a top gap.
            if (position >= ((GridLayoutManager) layoutManager).getSpanCount()) {
                outRect.top = space;
            }
            return;
        }
        if (position <= 0) {
            return;
        }
        // With no layout manager the list is treated as vertical.
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
