/*
 * Scroll view that ignores the parent's height limit and measures as tall as its content.
 */
package com.brabevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyNestedScrollView extends ScrollView {
    private String TAG = MyNestedScrollView.class.getSimpleName();

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 以AT_MOST模式和极大的高度测量，使高度随内容完全展开。
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, which leaves 30 bits for the size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
