/*
 * A GridView that always measures tall enough to show every row, for use inside a ScrollView.
 */
package com.brabevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * @package com.brabevel.view
 * 描述：显示所有行的gridViewForScroll，主要是为了解决在scrollView里有多行显示就有问题的问题
 */

public class GridViewForScroll extends GridView {
    public GridViewForScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   //解决显示多行时，无法显示所有item的问题
        // The mode sits in the spec's top two bits, so the size is shifted down to fit. AT_MOST
        // with a huge limit lets the grid report its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
