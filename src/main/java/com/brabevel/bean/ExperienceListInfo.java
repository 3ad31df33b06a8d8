/*
 * One list row holding either an ExperienceInfo or an AdInfo; the constructor used sets isAd, and
 * the no-arg one leaves both null and isAd false.
 */
package com.brabevel.bean;

import com.brabevel.bean.api.AdInfo;
import com.brabevel.bean.api.ExperienceInfo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExperienceListInfo {
    private ExperienceInfo experienceInfo;
    private AdInfo adInfo;
    /**
     * Lombok names its accessors isAd() and setAd().
     */
    private boolean isAd;

    public ExperienceListInfo() {
    }

    public ExperienceListInfo(ExperienceInfo experienceInfo) {
        this.experienceInfo = experienceInfo;
        isAd = false;
    }

    public ExperienceListInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        isAd = true;
    }
}
