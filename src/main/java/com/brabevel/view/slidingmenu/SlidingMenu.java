/*
 * Two full-size frames overlap: mBehind holds the menu and is hidden while closed, mAbove holds
 * the content and is drawn on top. showMenu and showContent set mMenuShowing at once, then animate
 * mAbove's translationX to the menu width or back to 0. On every frame onSlide derives an open
 * fraction from that translation and moves and fades mBehind by it, and dispatchDraw paints the
 * shadow at mAbove's left edge.
 */
package com.brabevel.view.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu behind the content: opening it slides the content to the right, leaving the content's
 * left edge (the behind offset) visible, with a shadow along that edge. While the menu shows, a
 * touch on the content closes it (unless the touch mode is TOUCHMODE_NONE).
 */
public class SlidingMenu extends FrameLayout {
    /**
     * Only TOUCHMODE_NONE is tested in this class, so TOUCHMODE_MARGIN and TOUCHMODE_FULLSCREEN
     * act alike.
     */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private static final long DURATION = 250;

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private Drawable mShadowDrawable;
    private int mShadowWidth;
    private int mBehindOffset;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    /**
     * 0 by default, so the menu does not fade unless set.
     */
    private float mFadeDegree;
    private float mBehindScrollScale = 0.33f;
    /**
     * Set when a slide starts, not when it ends, so touch handling and the back key see the target
     * state during the animation.
     */
    private boolean mMenuShowing;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBehind = new FrameLayout(context);
        mAbove = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Takes every touch while the menu shows, so the content's own views get none.
                return mMenuShowing && mTouchModeAbove != TOUCHMODE_NONE;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (mMenuShowing && mTouchModeAbove != TOUCHMODE_NONE) {
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        showContent();
                    }
                    // Down and move are consumed too, so the content closes only when the finger
                    // lifts.
                    return true;
                }
                return super.onTouchEvent(ev);
            }
        };
        // Hidden until showMenu; added before mAbove so it lies underneath it.
        mBehind.setVisibility(View.INVISIBLE);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setContent(View view) {
        mAbove.removeAllViews();
        mAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return mAbove.getChildCount() > 0 ? mAbove.getChildAt(0) : null;
    }

    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return mBehind.getChildCount() > 0 ? mBehind.getChildAt(0) : null;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowWidth(int pixels) {
        mShadowWidth = pixels;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /** How much of the content stays visible at the right while the menu shows. */
    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setBehindOffset(int pixels) {
        mBehindOffset = pixels;
        requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public int getTouchModeAbove() {
        return mTouchModeAbove;
    }

    /** How much the menu darkens while closed (0 none, 1 fully). */
    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
    }

    /** How far the menu moves along with the content (0 stays put, 1 moves with it). */
    public void setBehindScrollScale(float scale) {
        mBehindScrollScale = scale;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void toggle() {
        if (mMenuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        mMenuShowing = true;
        mBehind.setVisibility(View.VISIBLE);
        slideTo(getMenuWidth());
    }

    public void showContent() {
        mMenuShowing = false;
        slideTo(0);
    }

    private int getMenuWidth() {
        // With width 1080 and offset 200 the menu is 880 pixels; an offset at or above the width
        // gives 0.
        return Math.max(0, getWidth() - mBehindOffset);
    }

    private void slideTo(final float x) {
        mAbove.animate().translationX(x).setDuration(DURATION).setUpdateListener(
                new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                        onSlide();
                    }
                }).withEndAction(new Runnable() {
            @Override
            public void run() {
                onSlide();
                // A showMenu during the closing slide sets the flag back, so the menu stays
                // visible.
                if (!mMenuShowing) {
                    mBehind.setVisibility(View.INVISIBLE);
                }
            }
        }).start();
    }

    /** Moves and fades the menu to follow the content, and redraws the shadow. */
    private void onSlide() {
        int menuWidth = getMenuWidth();
        // Content slid 440 of 880 pixels gives 0.5; a zero menu width counts as closed.
        float open = menuWidth == 0 ? 0 : mAbove.getTranslationX() / menuWidth;
        // At 0.5 with width 880 and scale 0.33 the menu sits 145 pixels to the left; fully open it
        // sits at 0.
        mBehind.setTranslationX(-(1 - open) * menuWidth * mBehindScrollScale);
        // With fade 0.4 the alpha is 0.6 when closed and 1 when fully open.
        mBehind.setAlpha(1 - mFadeDegree * (1 - open));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View behind = mBehind;
        // Overrides the FrameLayout layout so the menu spans only the menu width.
        behind.layout(0, 0, getMenuWidth(), bottom - top);
        if (changed) {
            // After a size change the content jumps to the new menu width without animation, so an
            // open menu's edge stays where the offset puts it.
            mAbove.setTranslationX(mMenuShowing ? getMenuWidth() : 0);
            onSlide();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int menuWidth = Math.max(0, getMeasuredWidth() - mBehindOffset);
        mBehind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShadowDrawable != null && mShadowWidth > 0 && mBehind.getVisibility() == View.VISIBLE) {
            // Drawn after the children and ending at the content's left edge: at edge 880 with
            // width 20 it covers 860 to 880.
            int edge = (int) mAbove.getTranslationX();
            mShadowDrawable.setBounds(edge - mShadowWidth, 0, edge, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }

    ViewGroup getAbove() {
        // Package-private so SlidingFragmentActivity can inflate content layouts against this
        // frame.
        return mAbove;
    }
}
