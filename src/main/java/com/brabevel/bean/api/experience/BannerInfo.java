/*
 * Pairs an AdInfo with an int position; position reads 0 and bannerInfo null until their setters
 * are called, and the AdInfo is kept by reference.
 */
package com.brabevel.bean.api.experience;

import com.brabevel.bean.api.AdInfo;

public class BannerInfo {

    private AdInfo bannerInfo;
    private int position;

    public void setBannerInfo(AdInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {

        return position;
    }

    public AdInfo getBannerInfo() {
        return bannerInfo;
    }
}
