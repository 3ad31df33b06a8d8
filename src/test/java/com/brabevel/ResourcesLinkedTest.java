/*
 * Checks that the app's string resources and manifest are visible to the test runtime. The config
 * swaps in the plain Application class, so none of the app's own startup code runs here.
 */
package com.brabevel;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The build links src/main/res with aapt and Robolectric reads the app's resources and manifest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesLinkedTest {

    @Test
    public void appResourcesAndManifestAreLinked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("拓词", app.getString(R.string.app_name));
        // getActivityInfo throws NameNotFoundException when the manifest does not declare the
        // activity, and the thrown exception fails the test.
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new android.content.ComponentName(app, "com.brabevel.LaunchActivity"), PackageManager.GET_META_DATA);
        assertEquals("com.brabevel.LaunchActivity", launcher.name);
    }
}
