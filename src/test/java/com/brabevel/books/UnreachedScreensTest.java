/*
 * Opens three screens that no navigation leads to by starting them directly on the main activity's
 * RootFragment. After each start, settle lets the fragment transaction finish before shown looks
 * the fragment up. Each screen must build its view; the discovery page must also load its entries,
 * and the test web page must load the URL it was created with.
 */
package com.brabevel.books;

import android.support.v4.view.ViewPager;

import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.fragment.discovery.FragmentDiscovery;
import com.brabevel.fragment.discovery.book.FragmentSetTask;
import com.brabevel.fragment.global.FragmentForWebViewForTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens nothing opens: each opens when started on the main page the way its code is written to be started. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @Test
    public void theOldDiscoveryPageTheTaskPageAndTheTestWebPageOpen() {
        BooksDriver app = new BooksDriver().signedIn("13700000091");
        TabMainActivity main = app.start();
        // The RootFragment hosted by the TabMainActivity that start returns; every screen below is
        // pushed onto it.
        RootFragment root = main.findFragment(RootFragment.class);

        root.start(new FragmentDiscovery());
        app.settle();
        FragmentDiscovery discovery = app.shown(FragmentDiscovery.class);
        ViewPager entries = discovery.getView().findViewById(R.id.vp_module);
        app.until(() -> entries.getAdapter() != null && entries.getAdapter().getCount() > 0);   // the stand-in's entries

        root.start(new FragmentSetTask());
        app.settle();
        // A view shows the task page built without error.
        assertNotNull(app.shown(FragmentSetTask.class).getView());

        // newInstance takes the URL to load, and the page must load it; only its beginning is
        // checked.
        root.start(FragmentForWebViewForTest.newInstance("https://www.vocab.example/walkthrough"));
        app.settle();
        FragmentForWebViewForTest web = app.shown(FragmentForWebViewForTest.class);
        assertTrue(shadowOf((android.webkit.WebView) web.getView().findViewById(R.id.wv_share)).getLastLoadedUrl()
                .startsWith("https://www.vocab.example/walkthrough"));
    }
}
