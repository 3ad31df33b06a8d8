/*
 * Sets an activity's status bar colour through StatusBarCompat, looking each colour up in
 * SkinCompatResources so the active skin supplies the actual value. Every method first asks
 * RomUtils.isLightStatusBarAvailable(), and when that is false it ignores its other inputs and
 * uses a fixed fallback colour.
 */
package com.brabevel.util;

import android.app.Activity;

import com.githang.statusbar.StatusBarCompat;
import com.brabevel.R;
import com.brabevel.module.VipAuthManager;

import skin.support.content.res.SkinCompatResources;

public class StatusBarUtil {

    /**
     * Only a highlighted login screen for a VIP user gets col_252950. The other light-bar cases
     * get white, and without light-bar support gray is used whatever the flag or VIP state.
     */
    public static void setStatusBarColor(Activity activity, boolean isHighLightLoginActivity) {
        if (RomUtils.isLightStatusBarAvailable()) {
            if (isHighLightLoginActivity) {
                if (VipAuthManager.getInstance().isVip()) {
                    StatusBarCompat.setStatusBarColor(activity, SkinCompatResources.getInstance().getColor(R.color.col_252950));
                } else {
                    StatusBarCompat.setStatusBarColor(activity, SkinCompatResources.getInstance().getColor(R.color.white));
                }
            } else {
                StatusBarCompat.setStatusBarColor(activity, SkinCompatResources.getInstance().getColor(R.color.white));
            }
        } else {
            StatusBarCompat.setStatusBarColor(activity, SkinCompatResources.getInstance().getColor(R.color.gray));
        }
    }

    public static void setStatusBarWithSkin(Activity activity) {

        if (RomUtils.isLightStatusBarAvailable()) {
            StatusBarCompat.setStatusBarColor(activity, SkinCompatResources.getInstance().getColor(R.color.status_bar_color_above_marshmallow));
        } else {
            StatusBarCompat.setStatusBarColor(activity, SkinCompatResources.getInstance().getColor(R.color.status_bar_color_below_marshmallow));
        }

    }

    /**
     * color must be a colour resource id, because it is resolved through
     * SkinCompatResources.getColor. It is ignored when light status bars are unavailable.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (RomUtils.isLightStatusBarAvailable()) {
            StatusBarCompat.setStatusBarColor(activity, SkinCompatResources.getInstance().getColor(color));
        } else {
            StatusBarCompat.setStatusBarColor(activity, SkinCompatResources.getInstance().getColor(R.color.gray));
        }
    }
}
