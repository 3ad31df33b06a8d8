package com.brabevel;

import com.facebook.soloader.SoLoader;

/**
 * The app's own Application under Robolectric: the host has no native-library folder, so SoLoader is put in test
 * mode before TowordsApp.onCreate runs Fresco.initialize; everything else is the real start.
 */
public class TestTowordsApp extends TowordsApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
