/*
 * Runs a one-shot property animation that fades a view in from fully transparent to opaque while
 * scaling it between caller-given X and Y factors, after an optional delay.
 */
package com.brabevel.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimationUtil {
    /**
     * 缩放并淡入的动画
     */
    public static void makeScaleAnimation(View view,
                                          float beginScaleX, float endScaleX,
                                          float beginScaleY, float endScaleY,
                                          long startDelay, long duration, Animator.AnimatorListener listener) {
        // All three properties run on one animator, so they share the same delay, duration and
        // listener; alpha always starts at 0 whatever the view's current alpha is.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view
                , PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.f)
                , PropertyValuesHolder.ofFloat("scaleX", beginScaleX, endScaleX)
                , PropertyValuesHolder.ofFloat("scaleY", beginScaleY, endScaleY));
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
    }
}
