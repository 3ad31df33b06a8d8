/*
 * Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing.activity), a library no registry serves.
 * Keeps the screen's size and density, from which CaptureFragment sizes its scan frame.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ZXingLibrary {

    static int screenWidthPx;
    static int screenHeightPx;
    static float density = 1f;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
        density = dm.density;
    }
}
