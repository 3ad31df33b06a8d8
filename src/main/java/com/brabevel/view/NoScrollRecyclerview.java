/*
 * Makes a RecyclerView measure to the full height of its content by replacing the height spec with
 * an AT_MOST spec of the largest size.
 */
package com.brabevel.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

// 可以完全显示所有item的RecyclerView
public class NoScrollRecyclerview extends RecyclerView {
    public NoScrollRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The shift keeps the size inside the 30 bits that a MeasureSpec leaves beside its two
        // mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
