/*
 * Opens the book library from the English tab through BooksDriver. The tests check the exam tab's
 * four sections, a book's detail page with its word file stored into Realm, the tag labels on each
 * book row, and a reopened library that still fills its tabs while the backend is down. Each test
 * signs in with its own phone number. The helpers tab and storedWords are shared with the
 * package's other tests.
 */
package com.brabevel.books;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.activity.BookDetailActivity;
import com.brabevel.realm.model.BookWordInfo;
import com.brabevel.fragment.discovery.FragmentEnglish;
import com.brabevel.fragment.discovery.book.FragmentBook4SomeTab;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.discovery.book.FragmentChooseStudyType;
import com.brabevel.standin.BookEndpoints;
import com.brabevel.standin.Books;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.support.v4.app.Fragment;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The book library: its menu tabs, a book's details, and the book file its words come from. */
@RunWith(RobolectricTestRunner.class)
public class BookLibraryTest {

    @Test
    public void aBookFromTheLibraryOpensWithItsWordsDownloaded() {
        BooksDriver app = new BooksDriver().signedIn("13700000011");
        app.start();
        FragmentBookLibrary library = app.openEntry(app.englishTab(), 0, FragmentBookLibrary.class);
        // Tab fragments only gain views after the menu has arrived, so the wait polls until a
        // second tab with a view exists.
        app.until(() -> tab(library, 1) != null);
        FragmentBook4SomeTab exam = tab(library, 1);
        RecyclerView sections = exam.getView().findViewById(R.id.ry);
        assertEquals(4, sections.getAdapter().getItemCount());   // 四级, 六级, 考研, 词组终结者

        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the list is measured first.
        BooksDriver.layout(sections);
        // Each section row holds its own nested list under the same id, so the search starts at
        // the row's view and finds the inner list.
        RecyclerView cet4 = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ry);
        app.clickItem(cet4, 0);
        BookDetailActivity detail = (BookDetailActivity) app.top();
        assertEquals("核心词汇", ((TextView) detail.findViewById(R.id.tv_book_title)).getText().toString());

        // Waits until Realm holds one BookWordInfo row for each sense id of book 1, meaning the
        // whole book file has been stored.
        app.until(() -> storedWords(1) == Books.senseIds(1).size());
        // The backend's endpoint must have recorded at least one download of book 1's file.
        assertTrue(BookEndpoints.bookFileDownloads.get(1) > 0);

        app.click(detail.findViewById(R.id.tv_bottom_button));
        assertNotNull(app.shown(FragmentChooseStudyType.class));
    }

    @Test
    public void theLibrarysBooksShowOnlyTheLabelsOfTheirTags() {
        BooksDriver app = new BooksDriver().signedIn("13700000012");
        app.start();
        FragmentBookLibrary library = app.openEntry(app.englishTab(), 0, FragmentBookLibrary.class);
        app.until(() -> tab(library, 1) != null);
        RecyclerView sections = tab(library, 1).getView().findViewById(R.id.ry);
        BooksDriver.layout(sections);

        View core = BooksDriver.row(sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ry), 0);
        assertEquals("核心词汇", ((TextView) core.findViewById(R.id.tv_book_title)).getText().toString());   // tag NEW
        assertEquals(View.VISIBLE, core.findViewById(R.id.iv_label_new).getVisibility());
        assertEquals(View.GONE, core.findViewById(R.id.iv_label_recommend).getVisibility());
        assertEquals(View.GONE, core.findViewById(R.id.iv_label_plus).getVisibility());

        View phrases = BooksDriver.row(sections.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ry), 0);
        assertEquals("词组终结者", ((TextView) phrases.findViewById(R.id.tv_book_title)).getText().toString());   // no tag
        assertEquals(View.GONE, phrases.findViewById(R.id.iv_label_new).getVisibility());
        assertEquals(View.GONE, phrases.findViewById(R.id.iv_label_recommend).getVisibility());
        assertEquals(View.GONE, phrases.findViewById(R.id.iv_label_plus).getVisibility());
    }

    @Test
    public void theLibraryShowsItsCachedTabsWhenTheMenuRequestFails() {
        BooksDriver app = new BooksDriver().signedIn("13700000013");
        app.start();
        FragmentEnglish english = app.englishTab();
        FragmentBookLibrary first = app.openEntry(english, 0, FragmentBookLibrary.class);
        app.until(() -> tab(first, 1) != null);   // the menu is cached now
        // Going back closes this library, so the next openEntry has to build a new one.
        app.top().onBackPressed();
        app.settle();

        // The backend is started once and shared, so the down flag is cleared in finally and no
        // later test sees failing requests.
        app.backend.down = true;
        try {
            FragmentBookLibrary again = app.openEntry(english, 0, FragmentBookLibrary.class);
            // A different instance shows the tabs cannot come from the first fragment's own state
            // and must come from the cached menu.
            assertNotSame(first, again);
            app.until(() -> tab(again, 1) != null);
            // The loading view being gone means the cached menu was shown rather than left waiting
            // on the failed request.
            assertEquals(View.GONE, again.getView().findViewById(R.id.rl_loading).getVisibility());
        } finally {
            app.backend.down = false;
        }
    }

    /**
     * Because of short-circuiting, i++ only counts FragmentBook4SomeTab children that already have
     * a view, taken in the manager's order. Index 1 is therefore the second such tab. The method
     * returns null while fewer exist, which the until waits rely on.
     */
    static FragmentBook4SomeTab tab(FragmentBookLibrary library, int index) {
        int i = 0;
        for (Fragment f : library.getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentBook4SomeTab && f.getView() != null && i++ == index) {
                return (FragmentBook4SomeTab) f;
            }
        }
        return null;
    }

    static long storedWords(int bookId) {
        // try-with-resources closes the Realm instance after the count; each call opens its own
        // instance on the calling thread.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(BookWordInfo.class).equalTo("bookId", bookId).count();
        }
    }
}
