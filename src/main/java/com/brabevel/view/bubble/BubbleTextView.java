/*
 * TextView that draws its own bubble behind the text: a rounded body rectangle plus a triangular
 * arrow on the chosen edge. The arrow side also gets arrowHeight of extra padding, so the text
 * stays inside the body. setArrowDirection updates the padding, while setArrowPosition only
 * redraws. onDraw rebuilds the path at the current size before TextView draws the text on top.
 */
package com.brabevel.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 带箭头的圆角气泡文字：在文字后面画出气泡背景，箭头在 ArrowDirection 指定的一边。
 */
public class BubbleTextView extends TextView implements BubbleStyle {

    private ArrowDirection arrowDirection = ArrowDirection.None;
    /**
     * A negative value means the arrow is centred on its edge; see buildPath.
     */
    private float arrowPosition = -1f;
    /**
     * How far the arrow sticks out from the body, in px.
     */
    private final int arrowHeight;
    /**
     * Width of the arrow's base along the edge.
     */
    private final float arrowWidth;
    private final float cornerRadius;
    private final int padding;
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bubblePath = new Path();
    private final RectF bodyRect = new RectF();

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arrowHeight = dp(6);
        arrowWidth = dp(12);
        cornerRadius = dp(6);
        padding = dp(10);
        bubblePaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.parseColor("#EAEAED"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1));
        // Applies the base padding for a bubble with no arrow.
        updatePadding();
    }

    private int dp(float value) {
        // Truncated to whole pixels, since padding and arrowHeight are ints.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updatePadding() {
        // Horizontal padding is 10dp and vertical padding 5dp, and the arrow side gets arrowHeight
        // more. For example, Up makes the top padding 5dp + 6dp.
        setPadding(padding + (arrowDirection == ArrowDirection.Left ? arrowHeight : 0),
                padding / 2 + (arrowDirection == ArrowDirection.Up ? arrowHeight : 0),
                padding + (arrowDirection == ArrowDirection.Right ? arrowHeight : 0),
                padding / 2 + (arrowDirection == ArrowDirection.Down ? arrowHeight : 0));
    }

    @Override
    public void setArrowDirection(ArrowDirection arrowDirection) {
        // Null is treated as no arrow.
        this.arrowDirection = arrowDirection == null ? ArrowDirection.None : arrowDirection;
        // Padding is updated here because the arrow side changes the size the text needs.
        updatePadding();
        invalidate();
    }

    @Override
    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw from the current size, so resizing needs no extra bookkeeping.
        buildPath(getWidth(), getHeight());
        canvas.drawPath(bubblePath, bubblePaint);
        // The fill is drawn first, then the border stroke over the same path, then the text on
        // top.
        canvas.drawPath(bubblePath, borderPaint);
        super.onDraw(canvas);
    }

    private void buildPath(int width, int height) {
        // The body is the whole view minus an arrowHeight strip on the arrow side; that strip
        // holds the arrow.
        bodyRect.set(arrowDirection == ArrowDirection.Left ? arrowHeight : 0,
                arrowDirection == ArrowDirection.Up ? arrowHeight : 0,
                width - (arrowDirection == ArrowDirection.Right ? arrowHeight : 0),
                height - (arrowDirection == ArrowDirection.Down ? arrowHeight : 0));
        bubblePath.reset();
        bubblePath.addRoundRect(bodyRect, cornerRadius, cornerRadius, Path.Direction.CW);
        if (arrowDirection == ArrowDirection.None) {
            return;
        }
        boolean horizontalEdge = arrowDirection == ArrowDirection.Up || arrowDirection == ArrowDirection.Down;
        // The allowed range for the tip keeps the arrow's base clear of the rounded corners. On a
        // 200px-wide body with 6px corners and a 12px arrow, the range is 12..188.
        float edgeStart = (horizontalEdge ? bodyRect.left : bodyRect.top) + cornerRadius + arrowWidth / 2f;
        float edgeEnd = (horizontalEdge ? bodyRect.right : bodyRect.bottom) - cornerRadius - arrowWidth / 2f;
        // An unset (negative) position centres the tip, at 100 in that example. A given position
        // of 5 is clamped to 12, and 300 to 188.
        float tip = arrowPosition < 0 ? (edgeStart + edgeEnd) / 2f : arrowPosition;
        tip = Math.max(edgeStart, Math.min(edgeEnd, tip));
        // The arrow is a closed triangle with its base on the body edge and its tip on the outer
        // view edge (0, width or height).
        Path arrow = new Path();
        switch (arrowDirection) {
            case Up:
                arrow.moveTo(tip - arrowWidth / 2f, bodyRect.top);
                arrow.lineTo(tip, 0);
                arrow.lineTo(tip + arrowWidth / 2f, bodyRect.top);
                break;
            case Down:
                arrow.moveTo(tip - arrowWidth / 2f, bodyRect.bottom);
                arrow.lineTo(tip, height);
                arrow.lineTo(tip + arrowWidth / 2f, bodyRect.bottom);
                break;
            case Left:
                arrow.moveTo(bodyRect.left, tip - arrowWidth / 2f);
                arrow.lineTo(0, tip);
                arrow.lineTo(bodyRect.left, tip + arrowWidth / 2f);
                break;
            case Right:
                arrow.moveTo(bodyRect.right, tip - arrowWidth / 2f);
                arrow.lineTo(width, tip);
                arrow.lineTo(bodyRect.right, tip + arrowWidth / 2f);
                break;
            default:
                break;
        }
        arrow.close();
        // Added as a separate subpath, so the fill and the stroke cover it together with the body.
        bubblePath.addPath(arrow);
    }
}
