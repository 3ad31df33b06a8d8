/*
 * Measures the window and stores density, status bar height, screen size and the height left under
 * a 44 dp title bar into Constants. As a Runnable it can be posted to run once the window is laid
 * out, which the visible-frame call needs for a real top value.
 */
package com.brabevel.perference;

import android.app.Activity;
import android.graphics.Rect;

import com.brabevel.util.Constants;

public class ScreenCalculater implements Runnable {
    private Activity _activity;
    public ScreenCalculater(Activity activity) {
        _activity = activity;
    }
    public void run() {
        try {
            Rect rect =  new  Rect();
            _activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int statusBarHeight = rect.top;
            Constants.density = _activity.getResources().getDisplayMetrics().density;
            Constants.screenStatusBarHeight =statusBarHeight;
            // For density 2.0 the title is floor(88.0) = 88 px.
            Constants.screenTitleHeight = (int) Math.floor(44 * Constants.density);
            Constants.screenWidth = _activity.getWindowManager().getDefaultDisplay()
                    .getWidth();
            Constants.screenHeight = _activity.getWindowManager().getDefaultDisplay()
                    .getHeight();
            // With a 1280 px screen, a 50 px status bar and an 88 px title, the free height is
            // 1280 - 88 - 50 = 1142.
            Constants.screenFreeHeight = Constants.screenHeight
                    - Constants.screenTitleHeight-statusBarHeight;

        }
        catch (Exception e)
        {

        }
    }
}
