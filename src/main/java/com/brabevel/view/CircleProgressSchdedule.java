/*
 * Draws a gray full ring with a blue arc over it whose sweep follows mShown. refreshView animates
 * mShown toward the clamped value of the static mSubCurProgress, so every instance reads the same
 * number. Each animation update invalidates the view, so onDraw repaints with the new share.
 */
package com.brabevel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brabevel.R;

/**
 * The schedule page's ring: today's study time as a share of the suggested time. Set
 * mSubCurProgress (percent; above 100 shows a full ring) and call refreshView to move the ring
 * there.
 */
public class CircleProgressSchdedule extends View {
    /** Percent of today's suggested time studied. */
    public static int mSubCurProgress;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * The percentage currently drawn, 0 to 100. Each refreshView animation starts from here, so a
     * second refresh moves on from wherever the ring now stands.
     */
    private float mShown;

    public CircleProgressSchdedule(Context context) {
        this(context, null);
    }

    public CircleProgressSchdedule(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void refreshView() {
        // Clamped to 0..100 so the sweep never passes a full circle or runs backwards; a value of
        // 130 animates to 100.
        ValueAnimator animator = ValueAnimator.ofFloat(mShown, Math.min(100, Math.max(0, mSubCurProgress)));
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShown = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float half = stroke / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        // Inset by half the stroke so the thick line stays inside the view; a 120-pixel square
        // gives a 10-pixel stroke and an oval from 5 to 115.
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(getResources().getColor(R.color.schedule_progress_gray));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(getResources().getColor(R.color.schedule_blue));
        // Starts at -90 degrees, the top of the ring; mShown 25 sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360 * mShown / 100f, false, mPaint);
    }
}
