/*
 * Draws a filled oval that fills the view's canvas, with an optional stroked oval border drawn
 * inside it. The fill colour and a width dimension come from the CircleSkinView styled attributes
 * at construction. The setters change the colours later, and onDraw copies both colours onto the
 * paints on every draw.
 */
package com.brabevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brabevel.R;

public class CircleSkinView extends View {

    private Paint borderPaint, circlePaint;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white. borderColor starts at 0, which is
     * fully transparent until setBorderColor is called.
     */
    private int circleColor = -1, borderColor;
    private int circleWidth = 30;
    private int borderWidth = 1;
    private boolean isHaveBorder;

    public CircleSkinView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleSkinView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    /**
     * The flag is read only in onDraw, so the border appears or disappears on the next redraw.
     */
    public void setHaveBorder(boolean isHaveBorder){
        this.isHaveBorder=isHaveBorder;
    }

    public void setCircleColor(int color){
        this.circleColor=color;
        invalidate();
    }

    public void setBorderColor(int color){
        this.borderColor=color;
        invalidate();
    }

    private void init(Context context, AttributeSet attributeSet) {
        TypedArray circleSkin = context.obtainStyledAttributes(attributeSet, R.styleable.CircleSkinView);
        // Index 1 is read as a dimension and index 0 as a colour.
        circleWidth = (int) circleSkin.getDimension(1, circleWidth);
        circleColor = circleSkin.getColor(0, circleColor);
        intCirclePaint();
        intBorderPaint();
        // The TypedArray is recycled only after both values are read, because it must not be used
        // once it has been returned.
        circleSkin.recycle();
    }

    private void intCirclePaint() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
    }

    private void intBorderPaint() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds match the canvas size, so a view that is not square draws an ellipse rather
        // than a circle.
        RectF circleRectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // The colour is set again on each draw, so setCircleColor takes effect without rebuilding
        // the paint.
        circlePaint.setColor(circleColor);
        canvas.drawOval(circleRectF, circlePaint);
        if (isHaveBorder){
            // A stroke is centred on its path, so insetting the rectangle by borderWidth keeps the
            // whole stroke inside the canvas; a 100x100 view gives a border rectangle from 1 to
            // 99.
            RectF borderRectF=new RectF(borderWidth,borderWidth,canvas.getWidth()-borderWidth,
                    canvas.getHeight()-borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawOval(borderRectF, borderPaint);
        }
    }
}
