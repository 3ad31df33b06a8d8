/*
 * A WebView that re-applies AutoSize's global density conversion every time its over-scroll mode
 * is set, including the call made during View construction.
 */
package com.brabevel.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import me.jessyan.autosize.AutoSize;

public class AdaptWebview extends WebView {
    public AdaptWebview(Context context) {
        super(context);
    }

    public AdaptWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        // The context must be an Activity, or this cast throws.
        AutoSize.autoConvertDensityOfGlobal((Activity) getContext());
    }
}
