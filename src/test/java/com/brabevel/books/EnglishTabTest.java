/*
 * Checks the English tab as filled from the backend: 9 module entries, 2 courses and 1 ad. Entry 0
 * opens the library, and entry 7 opens a web view. Tapping the ad opens the radio settings and
 * records ad 3 as seen for the user. After going back, the second course opens the affix screen.
 */
package com.brabevel.books;

import android.support.v7.widget.RecyclerView;

import com.brabevel.R;
import com.brabevel.fragment.discovery.FragmentEnglish;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.study.FragmentRadioSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 学英语 tab: its module entries, ads and courses come from the stand-in, and an entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class EnglishTabTest {

    @Test
    public void theTabShowsThePageAndAnEntryOpensItsScreen() {
        BooksDriver app = new BooksDriver().signedIn("13700000001");
        app.start();
        FragmentEnglish english = app.englishTab();
        assertEquals(9, BooksDriver.entries(english).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) english.getView().findViewById(R.id.rv_course)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) english.getView().findViewById(R.id.rv_ad)).getAdapter().getItemCount());

        assertNotNull(app.openEntry(english, 0, FragmentBookLibrary.class));
    }

    @Test
    public void theAdAndACourseGoWhereTheirTargetsSay() {
        BooksDriver app = new BooksDriver().signedIn("13700000003");
        app.start();
        FragmentEnglish english = app.englishTab();
        app.clickItem(english.getView().findViewById(R.id.rv_ad), 0);   // the banner: WALKMAN
        assertNotNull(app.shown(FragmentRadioSetting.class));
        // The user is found through the app's token, and their seen-ads set must now include the
        // id of the banner just tapped.
        assertTrue(app.backend.userByToken(app.token()).adsSeen.contains(3));
        // Back and settle return to the tab, so the same english fragment's course list can be
        // tapped next.
        app.top().onBackPressed();
        app.settle();

        app.clickItem(english.getView().findViewById(R.id.rv_course), 1);   // 词根词缀: WORD_AFFIX
        assertNotNull(app.shown(FragmentAffix.class));
    }

    @Test
    public void theGuideEntryOpensItsPageInTheWebView() {
        BooksDriver app = new BooksDriver().signedIn("13700000002");
        app.start();
        assertNotNull(app.openEntry(app.englishTab(), 7, FragmentForWebView.class));
    }
}
