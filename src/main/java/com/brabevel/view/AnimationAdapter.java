package com.brabevel.view;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing; override the callbacks you need.
 */
public class AnimationAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
