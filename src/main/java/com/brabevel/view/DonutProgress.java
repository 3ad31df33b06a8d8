/*
 * Draws a fixed-width ring whose finished part is an arc sized by progress out of MAX, plus the
 * percentage text centred in the middle. The setters store a value and invalidate, so onDraw reads
 * the current colours and progress on the next pass. The stroke width, the 50dp default size and
 * the text size are converted to pixels once, in the constructor.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 环形进度：灰色底环上从 12 点方向顺时针画出已完成的部分，中间显示百分比（如 "30%"）。
 * 进度取值 0 到 100。
 */
public class DonutProgress extends View {

    /**
     * Always held within 0..MAX by setProgress, so the arc never exceeds a full turn.
     */
    private int progress = 0;
    private static final int MAX = 100;
    private int finishedStrokeColor = Color.parseColor("#F89377");
    private int unfinishedStrokeColor = Color.parseColor("#EAEAED");
    private int textColor = Color.parseColor("#F89377");

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * 4dp in pixels, shared by both ring paints and by the inset of ringRect.
     */
    private final float strokeWidth;
    private final int defaultSize;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 50dp on each side. An exact parent size wins, an upper limit caps the 50dp, and
        // an open size takes the 50dp as is.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The ring is centred on the shorter side and inset by half the stroke, so the stroke's
        // outer edge touches the square. For example, 100x80 with a 4-pixel stroke gives left 12,
        // top 2 and a 76-pixel ring box.
        float left = (getWidth() - size) / 2f + strokeWidth / 2f;
        float top = (getHeight() - size) / 2f + strokeWidth / 2f;
        ringRect.set(left, top, left + size - strokeWidth, top + size - strokeWidth);

        unfinishedPaint.setColor(unfinishedStrokeColor);
        canvas.drawArc(ringRect, 0, 360, false, unfinishedPaint);
        finishedPaint.setColor(finishedStrokeColor);
        // Progress 30 of 100 sweeps 108 degrees.
        canvas.drawArc(ringRect, -90, 360f * progress / MAX, false, finishedPaint);

        textPaint.setColor(textColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent puts the text's vertical middle on the view's
        // centre, because ascent is negative.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
