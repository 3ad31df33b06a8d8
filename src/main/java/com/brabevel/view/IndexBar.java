/*
 * Lays the navigators out as equal rows between the paddings and draws each label centred in its
 * row. A touch's y is mapped to a row index, which is reported through the listener on down, on
 * each change while moving, and on up or cancel. While a finger is down, touchIndex is at least 0
 * and a translucent overlay covers the whole bar. A wrap_content bar measures 18dp per entry.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直索引条：自上而下等高画出各个索引（字母或数字），手指按下、滑过、抬起时回调当前索引。
 * 高度为 wrap_content 时按索引个数计算，所以 setNavigators 之后要 requestLayout。
 */
public class IndexBar extends View {

    /**
     * Never null, because setNavigators swaps null for an empty list. The drawing and touch paths
     * return early when the list is empty.
     */
    private List<String> navigators = new ArrayList<>();
    private OnTouchingLetterChangeListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint touchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    /**
     * -1 when no finger is down. Otherwise it holds the row last reported, which lets ACTION_MOVE
     * report only changes.
     */
    private int touchIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#94949b"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        touchPaint.setColor(Color.parseColor("#1A000000"));
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
    }

    public void setNavigators(List<String> navigators) {
        this.navigators = navigators == null ? new ArrayList<String>() : navigators;
        touchIndex = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is twice the text size and height is 18dp per entry, each plus padding.
        int wantWidth = (int) (textPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) (itemHeight * navigators.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    /**
     * The fixed 18dp is only the measuring size. Once laid out, rows split the padded height
     * evenly; 468 pixels over 26 entries gives 18 each. The empty case returns the fixed height so
     * there is no division by zero.
     */
    private float getItemHeight() {
        if (navigators.isEmpty()) {
            return itemHeight;
        }
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / navigators.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (navigators.isEmpty()) {
            return;
        }
        if (touchIndex >= 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), touchPaint);
        }
        float h = getItemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Places each label's top-to-bottom font box in the middle of its row.
        float baselineOffset = (h - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < navigators.size(); i++) {
            float top = getPaddingTop() + i * h;
            canvas.drawText(navigators.get(i), x, top + baselineOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (navigators.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The row under the finger, clamped so a drag above or below the bar still reports the
        // first or last entry. For example, y 100 with top padding 10 and 18-pixel rows gives
        // index 5.
        int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
        index = Math.max(0, Math.min(navigators.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent, such as a scrolling container, from taking over the gesture
                // while the finger drags along the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchIndex = index;
                if (listener != null) {
                    listener.onTouchingStart(navigators.get(index));
                    listener.onTouchingLetterChanged(navigators.get(index));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Fires only when the row changes, so a drag within one row calls the listener
                // once. No redraw is needed here, because the overlay covers the whole bar
                // whatever the row.
                if (index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(navigators.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the overlay. The end callback gets the row under the final position.
                touchIndex = -1;
                if (listener != null) {
                    listener.onTouchingEnd(navigators.get(index));
                }
                invalidate();
                return true;
        }
        // Other action codes fall through to View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Over one gesture: start once, changed on the down and on each row change, end on up or
     * cancel.
     */
    public interface OnTouchingLetterChangeListener {
        void onTouchingStart(String letter);

        void onTouchingLetterChanged(String letter);

        void onTouchingEnd(String letter);
    }
}
