/*
 * Reserves a bar-high gap above each item whose adapter position is a key in headers, and onDraw
 * paints the group name into that gap. onDrawOver paints a pinned bar at the top of the list with
 * the name of the group that the first visible child belongs to. getItemOffsets and onDraw test
 * the same map, so the gap and its bar appear together. The pinned bar is drawn after the
 * children, so it covers them.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.Map;

/**
 * 分组标题的 ItemDecoration：headers 的 key 是每组第一项的位置，value 是组名（如首字母）。
 * 在每组第一项上方留出标题栏并画出组名，列表顶部悬浮当前组的标题栏，下一组到达时把它顶上去。
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Keyed by adapter position. getHeaderFor stops at the first key above the position, so the
     * map must iterate its keys in ascending order.
     */
    private final Map<Integer, String> headers;
    private final int titleHeight;
    private final int textLeft;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingBarItemDecoration(Context context, Map<Integer, String> headers) {
        this.headers = headers;
        // The 28dp bar height, used for the gap, the bar rectangle and the push-up test.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.parseColor("#f2f2f4"));
        textPaint.setColor(Color.parseColor("#94949b"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset changes, pushing a group's first item down by one bar.
        outRect.set(0, headers.containsKey(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (headers.containsKey(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar sits directly above the child's top margin, filling the gap that
                // getItemOffsets left.
                int bottom = child.getTop() - params.topMargin;
                drawTitleBar(c, left, right, bottom - titleHeight, headers.get(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // The group is the last header key at or before the first visible position; keys 0, 5 and
        // 12 with position 7 give the title stored at 5. The result is null when the first visible
        // item comes before every key.
        String title = getHeaderFor(position);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的标题栏到达时，把悬浮的标题栏顶上去
        if (headers.containsKey(position + 1) && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitleBar(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    private String getHeaderFor(int position) {
        String title = null;
        for (Map.Entry<Integer, String> entry : headers.entrySet()) {
            if (entry.getKey() <= position) {
                title = entry.getValue();
            } else {
                break;
            }
        }
        return title;
    }

    private void drawTitleBar(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + titleHeight, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline centres the font's full top-to-bottom box in the bar, because fm.top is
        // negative.
        float baseline = top + (titleHeight - fm.bottom - fm.top) / 2f;
        c.drawText(title, left + textLeft, baseline, textPaint);
    }
}
