/*
 * Draws a fixed row of five five-pointed stars: the first star of them are filled in one colour
 * and the rest in another. setStar clamps and stores the count, then redraws. onMeasure asks for
 * room for five stars with gaps, and onDraw rebuilds one reusable Path per star through buildStar.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 星级：横排 5 颗五角星，前 star 颗为实心（如词频、方案效果的星级）。
 */
public class WordStarView extends View {

    private static final int MAX_STAR = 5;
    private int star = 0;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;
    private final float gap;

    public WordStarView(Context context) {
        this(context, null);
    }

    public WordStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        fillPaint.setColor(Color.parseColor("#FCBA32"));
        fillPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.parseColor("#EAEAED"));
        emptyPaint.setStyle(Paint.Style.FILL);
    }

    public void setStar(int star) {
        // Clamped to 0..5: 7 becomes 5 and -1 becomes 0.
        this.star = Math.max(0, Math.min(MAX_STAR, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five 12dp stars plus four 3dp gaps give 72dp of width and 12dp of height, plus padding.
        int wantWidth = (int) (MAX_STAR * starSize + (MAX_STAR - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stars shrink to fit a shorter content height. The gap stays the same, so the spacing
        // between stars does not shrink with them.
        float size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < MAX_STAR; i++) {
            // Star i's centre: size 12 and gap 3 give centres at 6, 21, 36, 51 and 66 after the
            // left padding.
            float cx = getPaddingLeft() + i * (size + gap) + size / 2f;
            buildStar(cx, cy, size / 2f);
            // Stars with an index below star are filled, so star 3 fills the first three.
            canvas.drawPath(starPath, i < star ? fillPaint : emptyPaint);
        }
    }

    private void buildStar(float cx, float cy, float outerRadius) {
        // Placing the inner vertices at 0.4 of the outer radius sets how deep the notches between
        // the points are.
        float innerRadius = outerRadius * 0.4f;
        // A single Path is reused for all stars, so it is cleared before each one.
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at -90, which points straight up in screen
            // coordinates. Even vertices lie on the outer radius (the points) and odd ones on the
            // inner radius.
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outerRadius : innerRadius;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
