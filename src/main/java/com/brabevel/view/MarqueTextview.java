/*
 * Text view that always reports itself focused, so a marquee set on it keeps scrolling without
 * real focus.
 */
package com.brabevel.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 跑马灯
 */

public class MarqueTextview extends AppCompatTextView {
    public MarqueTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextview(Context context) {
        super(context);
    }
    //需要重写方法，伪装成被选择的textview,这样才能实现字体滚动效果
    @Override
    public boolean isFocused() {
        // Returned regardless of actual focus, so every caller of isFocused sees it as focused.
        return true;
    }
}
