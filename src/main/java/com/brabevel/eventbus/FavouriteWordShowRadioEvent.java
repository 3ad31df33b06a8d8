/*
 * Carries one visibility flag, set at construction. The field is package-private, so other classes
 * in this package can also change it.
 */
package com.brabevel.eventbus;

/**
 * @desc   :控制是否放专题按钮是否可见
 */
public class FavouriteWordShowRadioEvent {


    boolean show;

    public boolean isShow() {
        return show;
    }

    public FavouriteWordShowRadioEvent(boolean show) {
        this.show = show;
    }
}
