/*
 * Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize), a library no registry serves.
 * Sets the density of the activity and the application so that the design size from AutoSizeConfig spans
 * the screen's width (or height): density = screen pixels / design dp, the font scale kept.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        boolean byWidth = config.isBaseOnWidth();
        int designDp = byWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
        if (designDp <= 0) {
            return;
        }
        int screenPx = byWidth ? Math.min(metrics.widthPixels, metrics.heightPixels) : Math.max(metrics.widthPixels, metrics.heightPixels);
        float density = screenPx * 1.0f / designDp;
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        int densityDpi = (int) (density * 160);
        apply(metrics, density, scaledDensity, densityDpi);
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
