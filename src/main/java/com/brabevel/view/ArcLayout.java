/*
 * Places its child views on an arc around its centre and moves them between the centre and the
 * arc. onMeasure finds the largest child and a radius big enough to fit every child along the arc.
 * onLayout puts each child on its ray at that radius times mProgress. switchState drives mProgress
 * from 0 to 1 or back with a ValueAnimator, requesting a layout on each frame. finishSwitch then
 * sets the final state and visibility. mProgress is the state shared by the animation and the
 * layout.
 */
package com.brabevel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the items of an arc menu. Collapsed, the items sit hidden at the centre; expanded, they
 * stand on an arc around the centre (by default from 180 to 270 degrees, i.e. fanned to the left
 * and upwards). Switching moves them along their rays.
 */
public class ArcLayout extends ViewGroup {
    private static final long DURATION = 300;
    private static final int MIN_RADIUS_DP = 80;

    private float mFromDegrees = 180f;
    private float mToDegrees = 270f;
    private int mChildSize;
    private int mRadius;
    /** 0 collapsed, 1 expanded. */
    private float mProgress;
    private boolean mExpanded;
    private boolean mAnimating;

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both the radius and the positions depend on the arc, so a new measure and layout is
     * requested.
     */
    public void setArc(float fromDegrees, float toDegrees) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        requestLayout();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    /** Expands a collapsed menu or collapses an expanded one. */
    public void switchState(boolean showAnimation) {
        switchState(showAnimation, null, null);
    }

    /**
     * Switches like switchState(boolean); when done, onFinish (if any) is called with the given
     * view. isExpanded() gives the new state once the switch has finished.
     */
    public void switchState(boolean showAnimation, final View view, final OnClickListener onFinish) {
        // The direction comes from mExpanded, which changes only in finishSwitch; while an
        // animation runs it still holds the old state, and isAnimating() reports that a switch is
        // under way.
        final boolean expand = !mExpanded;
        if (expand) {
            // On expanding, the children are made visible before they move, so they are seen
            // leaving the centre; on collapsing, they are hidden only in finishSwitch, after they
            // reach the centre.
            setChildrenVisibility(View.VISIBLE);
        }
        if (!showAnimation) {
            finishSwitch(expand, view, onFinish);
            return;
        }
        mAnimating = true;
        // The animation starts from the current mProgress rather than from 0 or 1.
        ValueAnimator animator = ValueAnimator.ofFloat(mProgress, expand ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and requests a layout, since onLayout is
                // what reads mProgress.
                mProgress = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                finishSwitch(expand, view, onFinish);
            }
        });
        animator.start();
    }

    private void finishSwitch(boolean expand, View view, OnClickListener onFinish) {
        // Without animation this runs at once; either way, mProgress is pinned to exactly 0 or 1.
        mExpanded = expand;
        mProgress = expand ? 1f : 0f;
        if (!expand) {
            setChildrenVisibility(View.INVISIBLE);
        }
        requestLayout();
        if (onFinish != null) {
            // onFinish gets the view passed to switchState, not this layout.
            onFinish.onClick(view);
        }
    }

    private void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset before each measure so the largest size is taken only from the children present
        // now.
        mChildSize = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Measuring with UNSPECIFIED lets each child take its own natural size, whatever the
            // parent allows.
            child.measure(unspecified, unspecified);
            mChildSize = Math.max(mChildSize, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // At density 2, the 80dp minimum is 160px.
        int minRadius = (int) (MIN_RADIUS_DP * getResources().getDisplayMetrics().density);
        int count = getChildCount();
        if (count > 1) {
            // room for the items side by side along the arc
            double arc = Math.toRadians(Math.abs(mToDegrees - mFromDegrees));
            // The radius is chosen so the arc is at least as long as the children laid side by
            // side. With 4 children of 48px over 90 degrees, 48 * 3 / 1.5708 gives 91, so the
            // 160px minimum wins. The 0.1 floor avoids dividing by zero when both angles are
            // equal.
            mRadius = Math.max(minRadius, (int) (mChildSize * (count - 1) / Math.max(arc, 0.1)));
        } else {
            mRadius = minRadius;
        }
        // The arc can reach the radius in any direction, plus the size of a child, so the wanted
        // side is twice their sum; resolveSize then applies the parent's measure spec.
        int size = 2 * (mRadius + mChildSize);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int count = getChildCount();
        // With 4 children from 180 to 270 degrees, the step is 30, so the angles are 180, 210, 240
        // and 270.
        float step = count > 1 ? (mToDegrees - mFromDegrees) / (count - 1) : 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.toRadians(mFromDegrees + i * step);
            // Screen y grows downwards, so 180 degrees points left and 270 points straight up. At
            // progress 0.5 and radius 160, the child at 180 degrees is centred at cx - 80.
            int x = cx + (int) (mRadius * mProgress * Math.cos(angle));
            int y = cy + (int) (mRadius * mProgress * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The child's centre is placed at (x, y).
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}
