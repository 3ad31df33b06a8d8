package com.brabevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-state switch (left / right) with a label for each state. A tap asks the listener; the
 * switch then moves by itself, unless it was set up as listener-driven (initSwitchPoint with
 * byListener true), in which case the listener moves it with setSwitch.
 */
public class SwitchButton extends View {

    public interface OnSwitchListener {
        /**
         * @param isRight the state the tap asks for
         * @return false to refuse the switch
         */
        boolean onSwitch(SwitchButton v, boolean isRight);
    }

    private static final int COLOR_ON = Color.rgb(0x2a, 0x9d, 0xe8);
    private static final int COLOR_OFF = Color.rgb(0xcc, 0xcc, 0xcc);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mRight;
    private boolean mByListener;
    private String[] mTexts = {"", ""};
    /** 0 at the left, 1 at the right. */
    private float mPosition;
    private OnSwitchListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void initSwitchPoint(boolean isRight, String[] texts) {
        initSwitchPoint(isRight, false, texts);
    }

    /**
     * @param texts the left state's label, then the right state's
     */
    public void initSwitchPoint(boolean isRight, boolean byListener, String[] texts) {
        mByListener = byListener;
        mTexts = texts;
        setSwitch(isRight, 1);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
    }

    public boolean isRight() {
        return mRight;
    }

    /** Moves the switch to the state, animated. */
    public void setSwitch(boolean isRight) {
        mRight = isRight;
        animate().cancel();
        final float from = mPosition;
        final float to = isRight ? 1f : 0f;
        android.animation.ValueAnimator a = android.animation.ValueAnimator.ofFloat(from, to);
        a.setDuration(150);
        a.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                mPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        a.start();
    }

    /** Moves the switch to the state; immediate 1 skips the animation. */
    public void setSwitch(boolean isRight, int immediate) {
        if (immediate == 1) {
            mRight = isRight;
            mPosition = isRight ? 1f : 0f;
            invalidate();
        } else {
            setSwitch(isRight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            boolean target = !mRight;
            boolean accepted = mListener == null || mListener.onSwitch(this, target);
            if (accepted && !mByListener) {
                setSwitch(target);
            }
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (72 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        mPaint.setColor(mPosition > 0.5f ? COLOR_ON : COLOR_OFF);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);

        float thumbX = r + (w - 2 * r) * mPosition;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, r, r - 2, mPaint);

        String text = mTexts[mPosition > 0.5f ? 1 : 0];
        if (text != null) {
            mPaint.setTextSize(h * 0.4f);
            float textX = mPosition > 0.5f ? (w - 2 * r) / 2 + r / 2 : w - (w - 2 * r) / 2 - r / 2;
            float textY = r - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(text, textX, textY, mPaint);
        }
    }
}
