/*
 * Lombok bean of icon and banner data plus an amount, with two flags derived from the image
 * fields.
 */
package com.brabevel.bean;

import android.text.TextUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RedPackageInfo {

    /**
     * iconName : 红包
     * amount : 1000000
     */

    private String iconName;
    private String iconImg;
    private String bannerUrl;
    private String iconUrl;
    private String bannerImg;
    private int amount;

    /**
     * True only for a non-null, non-empty bannerImg; bannerUrl is not checked.
     */
    public boolean isShowBanner() {
        return !TextUtils.isEmpty(bannerImg);
    }

    public boolean isShowIcon() {
        return !TextUtils.isEmpty(iconImg);
    }
}
