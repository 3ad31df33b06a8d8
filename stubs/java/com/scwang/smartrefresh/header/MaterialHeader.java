/*
 * Stand-in for SmartRefreshLayout 1.x's MaterialHeader (com.scwang.smartrefresh.header), a library no
 * registry serves. The refresh header placed inside a SmartRefreshLayout: a spinning progress circle that
 * the layout shows while the user pulls and while refreshing.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialHeader extends FrameLayout {

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }
}
