/*
 * Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize), a library no registry serves.
 * Holds the design size the app sets (width or height in dp, and which one to adapt to) and the system's
 * own density, which AutoSize reads.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeConfig {

    private static volatile AutoSizeConfig instance;

    private boolean baseOnWidth = true;
    private int designWidthInDp;
    private int designHeightInDp;
    private final float initDensity;
    private final float initScaledDensity;

    private AutoSizeConfig() {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        initDensity = system.density;
        initScaledDensity = system.scaledDensity;
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                }
            }
        }
        return instance;
    }

    /** Whether the screen width (true) or height (false) is matched to the design size. */
    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    int getDesignWidthInDp() {
        return designWidthInDp;
    }

    int getDesignHeightInDp() {
        return designHeightInDp;
    }

    float getInitDensity() {
        return initDensity;
    }

    float getInitScaledDensity() {
        return initScaledDensity;
    }
}
