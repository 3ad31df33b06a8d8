/*
 * Robolectric tests that drive the app to a book's word list and to the favourite-words entry,
 * then check what the lists show. openTheCoreBook opens the exam tab's first book and waits until
 * its words are stored. The word-list tests then tap the detail's information row. words joins the
 * texts of every word-list page that currently has a view, so a check passes whichever mode page
 * holds the word. The third test fills the thread pool first, so the first page is still loading
 * while the user visits page 5 and comes back.
 */
package com.brabevel.books;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.brabevel.R;
import com.brabevel.activity.BookDetailActivity;
import com.brabevel.fragment.discovery.book.FragmentBook4SomeTab;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.discovery.book.FragmentBookWordList;
import com.brabevel.fragment.discovery.book.FragmentBookWordList4SomeType;
import com.brabevel.fragment.study.FragmentFavouriteWord;
import com.brabevel.module.SThreadPoolManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A book's word list per study mode (its words from the downloaded book file and the base library), and favourites. */
@RunWith(RobolectricTestRunner.class)
public class WordListTest {

    @Test
    public void aBooksWordListShowsItsWords() {
        BooksDriver app = new BooksDriver().signedIn("13700000041");
        BookDetailActivity detail = openTheCoreBook(app);

        app.click(detail.findViewById(R.id.rl_book_infomation));
        assertNotNull(app.shown(FragmentBookWordList.class));
        // The list fills after the fragment is shown, so only the first word is waited for; the
        // second is read right after and must arrive in the same load.
        app.until(() -> words(app).contains("apple"));
        assertTrue(words(app).contains("friend"));
    }

    @Test
    public void theFavouritesEntryOpensTheFavouriteWords() {
        BooksDriver app = new BooksDriver().signedIn("13700000042");
        app.start();
        // Entry index 6 of the English tab must open a FragmentFavouriteWord; openEntry's result
        // is non-null only then.
        assertNotNull(app.openEntry(app.englishTab(), 6, FragmentFavouriteWord.class));
    }

    @Test
    public void aTabLeftAndOpenedAgainWhileItsListIsBuiltListsEachWordOnce() {
        BooksDriver app = new BooksDriver().signedIn("13700000043");
        BookDetailActivity detail = openTheCoreBook(app);

        // the pool's three threads held, so the first tab's list is still being built when the user goes to the
        // last tab (its page is let go) and back
        CountDownLatch hold = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            // Each task blocks on the latch, so work sent to this executor afterwards queues
            // behind the three until the latch is released.
            SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the pool thread still sees the interruption.
                    Thread.currentThread().interrupt();
                }
            });
        }
        app.click(detail.findViewById(R.id.rl_book_infomation));
        ViewPager pages = app.shown(FragmentBookWordList.class).getView().findViewById(R.id.vp);
        // Without smooth scrolling the pager jumps straight to page 5, and settle lets it drop
        // page 0 before the jump back.
        pages.setCurrentItem(5, false);
        app.settle();
        pages.setCurrentItem(0, false);
        // Released only after returning to page 0, so the build started by the first visit and the
        // one started by the return both run now, which is when a word could be added twice.
        hold.countDown();
        // The view of this instance is read below, so the adapter must hand back the fragment the
        // pager shows.
        Fragment first = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        // The loading row turns GONE when a build ends; the following settle lets pending posts to
        // the list run before rows are counted.
        app.until(() -> first.getView().findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        app.settle();
        // With bookWordCount 3 the list must hold 3 rows; if both builds added their words it
        // would hold 6.
        assertEquals(first.getArguments().getInt("bookWordCount"),
                ((ListView) first.getView().findViewById(R.id.lv_word_list)).getCount());
    }

    /** Starts the app and opens the exam tab's first book (核心词汇) once its words are stored. */
    private static BookDetailActivity openTheCoreBook(BooksDriver app) {
        app.start();
        FragmentBookLibrary library = app.openEntry(app.englishTab(), 0, FragmentBookLibrary.class);
        // The library's tab at index 1 is null until its page exists, so it is polled before use.
        app.until(() -> BookLibraryTest.tab(library, 1) != null);
        FragmentBook4SomeTab exam = BookLibraryTest.tab(library, 1);
        // Row 0 of the tab's outer list holds an inner list under the same id, and that inner list
        // holds the books.
        RecyclerView books = BooksDriver.row(exam.getView().findViewById(R.id.ry), 0).findViewById(R.id.ry);
        app.clickItem(books, 0);   // 核心词汇
        BookDetailActivity detail = (BookDetailActivity) app.top();
        app.until(() -> BookLibraryTest.storedWords(1) > 0);
        return detail;
    }

    private static String words(BooksDriver app) {
        StringBuilder all = new StringBuilder();
        // Pages the pager has let go have no view and are skipped; with none left the result is
        // empty and any contains check fails.
        for (Fragment f : com.brabevel.AppDriver.fragments(app.top())) {
            if (f instanceof FragmentBookWordList4SomeType && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.lv_word_list);
                all.append(AppTexts.of(list));
            }
        }
        return all.toString();
    }
}
