/*
 * A two-position switch drawn as a rounded track with a white round knob and the current
 * position's label. knobFraction runs from 0 (left) to 1 (right) and is the only value onDraw uses
 * for the knob. setSwitch sets isRight at once and moves knobFraction either directly or through a
 * 200 ms animation. A click asks the listener first and toggles the switch only when the listener
 * declines.
 */
package com.brabevel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 两档开关：滑块在左或在右（isRight），轨道上写着当前档位的文字（labels[0] 为左档，labels[1] 为右档）。
 * 点击时交给 OnSwitchListener；监听返回 true 表示已自行处理（由它调用 setSwitch），返回 false 时开关自己切换。
 */
public class SwitchButton extends View {

    private static final int COLOR_ON = Color.parseColor("#5EDACE");
    private static final int COLOR_OFF = Color.parseColor("#CCCCD2");

    /**
     * The logical position. It changes at the start of setSwitch, before the knob finishes moving,
     * so the label and colour switch straight away.
     */
    private boolean isRight;
    /**
     * When false the track always uses COLOR_ON; when true the left position shows COLOR_OFF.
     */
    private boolean highlightRight;
    /**
     * Kept at two or more entries, because initSwitchPoint ignores shorter arrays and onDraw
     * indexes 0 and 1.
     */
    private String[] labels = {"", ""};
    /**
     * 0 puts the knob fully left and 1 fully right; values in between come from the animator.
     */
    private float knobFraction;
    private OnSwitchListener listener;
    private ValueAnimator animator;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        knobPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        setClickable(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 初始档位和两档的文字；左右两档颜色相同
     */
    public void initSwitchPoint(boolean isRight, String[] labels) {
        initSwitchPoint(isRight, false, labels);
    }

    /**
     * 初始档位和两档的文字；highlightRight 为 true 时右档（开启）用高亮色，左档用灰色
     */
    public void initSwitchPoint(boolean isRight, boolean highlightRight, String[] labels) {
        this.highlightRight = highlightRight;
        if (labels != null && labels.length >= 2) {
            this.labels = labels;
        }
        // Places the knob without animation for the starting state.
        setSwitch(isRight, 1);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * 切换到指定档位（带动画）
     */
    public void setSwitch(boolean isRight) {
        setSwitch(isRight, 0);
    }

    /**
     * 切换到指定档位；immediately 不为 0 时不做动画
     */
    public void setSwitch(boolean isRight, int immediately) {
        this.isRight = isRight;
        if (animator != null) {
            animator.cancel();
        }
        float target = isRight ? 1f : 0f;
        // Jumps without animating when asked to, or when the view is not attached to a window.
        if (immediately != 0 || getWindowToken() == null) {
            knobFraction = target;
            invalidate();
            return;
        }
        // Starts from the knob's current spot, so reversing mid-way moves back from where the knob
        // is.
        animator = ValueAnimator.ofFloat(knobFraction, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knobFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean performClick() {
        // The super call keeps View's default click work, such as the accessibility event and any
        // OnClickListener. The listener is then asked about the opposite position.
        super.performClick();
        boolean handled = listener != null && listener.onSwitch(this, !isRight);
        if (!handled) {
            setSwitch(!isRight);
        }
        // Always reports the click as handled.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 64x28dp when the parent leaves the size open.
        setMeasuredDimension(resolveSize((int) dp(64), widthMeasureSpec), resolveSize((int) dp(28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        // The track colour follows isRight, not the knob, so it flips at the start of the
        // animation.
        trackPaint.setColor(!highlightRight || isRight ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);

        float inset = dp(2);
        float knobRadius = radius - inset;
        // The knob centre travels from radius to w - radius; a 64x28 pixel switch spans 14 to 50.
        float knobX = radius + (w - 2 * radius) * knobFraction;
        canvas.drawCircle(knobX, radius, knobRadius, knobPaint);

        // 文字写在滑块的另一侧
        String label = labels[isRight ? 1 : 0];
        // w - 2 * radius is the knob's travel. A 64x28 pixel switch puts the label 18 plus the
        // inset from the left edge when the knob is right, and the same distance from the right
        // edge when it is left.
        float textX = isRight ? (w - 2 * radius) / 2f + inset : w - (w - 2 * radius) / 2f - inset;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(label, textX, h / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running knob animation once the view leaves the window.
        if (animator != null) {
            animator.cancel();
        }
    }

    public interface OnSwitchListener {
        /**
         * @param isRight 点击后想要切换到的档位
         * @return true 表示已自行处理，开关不自动切换
         */
        boolean onSwitch(SwitchButton v, boolean isRight);
    }
}
