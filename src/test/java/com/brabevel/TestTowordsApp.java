package com.brabevel;

import com.facebook.soloader.SoLoader;

import java.io.File;

/**
 * The app's own Application under Robolectric: the host has no native-library folder, so SoLoader is put in test
 * mode before TowordsApp.onCreate runs Fresco.initialize; the app's data folder (its managers write under the
 * device path {@code /data/data/com.brabevel}) is made and emptied first, as a just-installed app has it, whatever
 * this machine or an earlier run left there, again while a late thread of the test before writes it back; everything
 * else is the real start.
 */
public class TestTowordsApp extends TowordsApp {

    private static final File DATA_FOLDER = new File("/data/data/com.brabevel");

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        int tries = 0;
        do {
            delete(DATA_FOLDER);
        } while (!DATA_FOLDER.mkdirs() && ++tries < 20);
        if (tries == 20) {
            throw new IllegalStateException("cannot make the app's data folder " + DATA_FOLDER);
        }
        super.onCreate();
    }

    private static void delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
