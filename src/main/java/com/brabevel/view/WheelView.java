/*
 * Horizontal wheel picker whose scroll position encodes the selection: item i is centred when
 * scrollX equals i times itemWidth. Dragging moves scrollX directly, and on release the wheel
 * either flings through an OverScroller or snaps. computeScroll drives the scroller and calls
 * settle when it stops; settle snaps to the nearest item and reports a changed index to the
 * listener. onDraw derives each item's text size and colour from its distance to the centre, so
 * the selection styling follows scrolling continuously.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚轮选择器：选项横向排开，中间的为选中项。拖动或快速滑动后停在最近的选项上，
 * 停下时若选中项变了则回调 OnWheelItemSelectedListener。selectIndex 只改变选中项，不回调。
 */
public class WheelView extends View {

    private static final int COLOR_SELECTED = Color.parseColor("#323640");
    private static final int COLOR_NORMAL = Color.parseColor("#94949b");

    /**
     * Never null, because setItems replaces null with an empty list.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Kept in range by setItems and selectIndex. settle compares the new index against it to
     * decide whether to notify the listener.
     */
    private int selectedIndex = 0;
    private OnWheelItemSelectedListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemWidth;
    private final float normalTextSize;
    private final float selectedTextSize;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * X of the previous touch event, used to compute the scroll delta for each move.
     */
    private float lastX;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth = dp(56);
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(COLOR_SELECTED);
        indicatorPaint.setStrokeWidth(dp(2));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // Clamps the old selection to the new list: selection 7 with 3 items becomes 2, and an
        // empty list gives 0. The listener is not notified.
        selectedIndex = Math.min(selectedIndex, Math.max(0, this.items.size() - 1));
        scrollTo((int) (selectedIndex * itemWidth), 0);
        invalidate();
    }

    /**
     * 选中第 index 项；不在范围内时选中第一项
     */
    public void selectIndex(int index) {
        if (index < 0 || index >= items.size()) {
            index = 0;
        }
        selectedIndex = index;
        // Stops any fling or snap in progress; otherwise computeScroll would keep moving and
        // settle could overwrite the new selection.
        scroller.forceFinished(true);
        scrollTo((int) (index * itemWidth), 0);
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the largest (selected) text with room to spare: 2.5 times its size plus
        // vertical padding. The width takes whatever the parent offers.
        int wantHeight = (int) (selectedTextSize * 2.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Centre of the visible area in content coordinates. The canvas is already shifted by
        // scrollX, so drawing at this x lands in the middle of the view.
        float scrollCenter = getScrollX() + centerX;
        for (int i = 0; i < items.size(); i++) {
            // Item i sits i item widths to the right of the first item, which is centred when
            // scrollX is 0.
            float x = centerX + i * itemWidth;
            float distance = Math.abs(x - scrollCenter);
            // Items more than one view width from the centre are off screen and are skipped.
            if (distance > getWidth()) {
                continue;
            }
            // 越靠近中间字越大，颜色越深
            float fraction = Math.max(0f, 1f - distance / itemWidth);
            // fraction is 1 at the centre and 0 from one item width away. An item half an item
            // width off gets 0.5, so its size is 20sp, halfway between 16sp and 24sp. It still
            // gets the normal colour, because the switch needs more than 0.5.
            textPaint.setTextSize(normalTextSize + (selectedTextSize - normalTextSize) * fraction);
            textPaint.setColor(fraction > 0.5f ? COLOR_SELECTED : COLOR_NORMAL);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent moves the baseline so the glyphs are centred
            // vertically on centerY.
            canvas.drawText(items.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
        }
        float lineY = getHeight() - getPaddingBottom() - dp(2);
        // A 24dp indicator line under the centre. It stays fixed on screen because it is drawn at
        // scrollCenter.
        canvas.drawLine(scrollCenter - dp(12), lineY, scrollCenter + dp(12), lineY, indicatorPaint);
    }

    private int maxScrollX() {
        // The scroll range ends where the last item is centred; it is 0 for one item or none.
        return (int) (Math.max(0, items.size() - 1) * itemWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items there is nothing to scroll or select, so the view behaves like a plain
        // View.
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The tracker is created on the first event of a gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops a running fling or snap, so the finger takes over from the
                // current position.
                scroller.forceFinished(true);
                lastX = event.getX();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which scrolls toward higher indexes.
                // The result is clamped to 0..maxScrollX, so dragging never overscrolls.
                float dx = lastX - event.getX();
                lastX = event.getX();
                int target = (int) Math.max(0, Math.min(maxScrollX(), getScrollX() + dx));
                scrollTo(target, 0);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the platform maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Velocity is negated because content scrolls opposite to the finger. The
                    // fling is bounded to the same range as dragging, and settle runs from
                    // computeScroll when it ends.
                    scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxScrollX(), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps straight to the nearest item.
                    settle();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Advances the fling or snap. It returns false once the scroller is idle, so nothing
        // happens between animations.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                // At the end of a fling this starts the snap. At the end of the snap, settle finds
                // scrollX already on an item and stops there.
                settle();
            }
        }
    }

    /**
     * 停到最近的选项上，选中项改变时回调
     */
    private void settle() {
        // Nearest item by rounding: itemWidth 100 and scrollX 260 give 2.6, which rounds to index
        // 3, target 300.
        int index = Math.round(getScrollX() / itemWidth);
        index = Math.max(0, Math.min(items.size() - 1, index));
        int targetX = (int) (index * itemWidth);
        if (targetX != getScrollX()) {
            scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0);
            postInvalidateOnAnimation();
        }
        // The listener fires here, possibly before the snap animation has finished. Releasing on
        // the item that is already selected does not fire it.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onWheelItemSelected(index);
            }
        }
    }

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelected(int index);
    }
}
