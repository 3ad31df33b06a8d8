/*
 * Animates from the previous number to a new one over one second, each digit column rolling upward
 * through the following digits until it shows the new one. setNumber fixes the pair of values and
 * restarts the animator, whose updates drive fraction from 0 to 1. onDraw reads that fraction to
 * place two stacked digits per column inside a clip, so only the rolling window shows.
 */
package com.brabevel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 多位滚动数字：setNumber 后每一位数字从旧值竖直滚动到新值。
 */
public class MultiScrollNumber extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setNumber shifts the old target into fromNumber. A call made mid-animation therefore starts
     * from the last target, not from the digits on screen.
     */
    private int fromNumber = 0;
    private int toNumber = 0;
    /**
     * Starts at 1 so the first draw shows toNumber at rest.
     */
    private float fraction = 1f;
    private ValueAnimator animator;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#323640"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNumber(int number) {
        if (animator != null) {
            animator.cancel();
        }
        fromNumber = toNumber;
        // Negative input becomes 0, so every character of both strings is a decimal digit.
        toNumber = Math.max(0, number);
        // A change in digit count changes the wanted width, so only then is a new layout
        // requested.
        boolean widthChanged = String.valueOf(fromNumber).length() != String.valueOf(toNumber).length();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        fraction = 0f;
        animator.start();
        if (widthChanged) {
            requestLayout();
        }
    }

    private float digitWidth() {
        return textPaint.measureText("0");
    }

    private float lineHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures for the longer of the two numbers.
        int digits = Math.max(String.valueOf(fromNumber).length(), String.valueOf(toNumber).length());
        int wantWidth = (int) Math.ceil(digits * digitWidth()) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) Math.ceil(lineHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String to = String.valueOf(toNumber);
        int digits = to.length();
        // 旧值按位右对齐，位数不足的高位当作 0
        String from = String.valueOf(fromNumber);
        while (from.length() < digits) {
            from = "0" + from;
        }
        // Keeps only the lowest digits when the old number was longer; 1005 to 7 compares "5" with
        // "7".
        from = from.substring(from.length() - digits);
        float w = digitWidth();
        float h = lineHeight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float startX = (getWidth() - digits * w) / 2f;
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2f - fm.ascent;
        canvas.save();
        // The clip hides the digit sliding out above and the one waiting below.
        canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        for (int i = 0; i < digits; i++) {
            int fromDigit = from.charAt(i) - '0';
            int toDigit = to.charAt(i) - '0';
            // Digits only count upward, wrapping past 9: 7 to 3 is (3-7+10)%10 = 6 steps, through
            // 8, 9, 0, 1 and 2.
            int steps = (toDigit - fromDigit + 10) % 10;
            // From 5 with 8 steps, fraction 0.5 gives 9.0, so the column shows 9 with 0 below it;
            // fraction 0.25 gives 7.0.
            float position = fromDigit + steps * fraction;
            int lower = (int) Math.floor(position);
            // The fractional part of position, in pixels, slides the lower digit up and brings the
            // next digit in from one line below.
            float offset = (position - lower) * h;
            float x = startX + w * i + w / 2f;
            canvas.drawText(String.valueOf(lower % 10), x, baseline - offset, textPaint);
            canvas.drawText(String.valueOf((lower + 1) % 10), x, baseline - offset + h, textPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates once the view has left the window.
        if (animator != null) {
            animator.cancel();
        }
    }
}
