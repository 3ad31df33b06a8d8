/*
 * Decides whether the intro must be shown by comparing the version saved under guideVersion with
 * the running app version. completeGuide records the current version once the intro ends.
 */
package com.brabevel.upschool.modules.boot;

import com.brabevel.upschool.activity.AppManager;
import com.brabevel.upschool.utils.PropertiesManager;

import org.apache.commons.lang3.StringUtils;

public class GuideState {

    public static final String CONFIG_KEY = "guideVersion";

    public static boolean isNeedGuide() {
        String guideVersion = PropertiesManager.getSystem().get(CONFIG_KEY, "0");
        String currentVersion = AppManager.getInstance().getVerion();
        // The comparison ignores case; the "0" default makes a fresh install show the guide.
        return !StringUtils.equalsIgnoreCase(guideVersion, currentVersion);
    }

    public static void completeGuide() {
        PropertiesManager.getSystem().put(CONFIG_KEY, AppManager.getInstance().getVerion());
    }
}
