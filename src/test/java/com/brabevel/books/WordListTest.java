package com.brabevel.books;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.brabevel.R;
import com.brabevel.activity.BookDetailActivity;
import com.brabevel.fragment.discovery.book.FragmentBook4SomeTab;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.discovery.book.FragmentBookWordList;
import com.brabevel.fragment.discovery.book.FragmentBookWordList4SomeType;
import com.brabevel.fragment.study.FragmentFavouriteWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A book's word list per study mode (its words from the downloaded book file and the base library), and favourites. */
@RunWith(RobolectricTestRunner.class)
public class WordListTest {

    @Test
    public void aBooksWordListShowsItsWords() {
        BooksDriver app = new BooksDriver().signedIn("13700000041");
        app.start();
        FragmentBookLibrary library = app.openEntry(app.englishTab(), 0, FragmentBookLibrary.class);
        app.until(() -> BookLibraryTest.tab(library, 1) != null);
        FragmentBook4SomeTab exam = BookLibraryTest.tab(library, 1);
        RecyclerView books = BooksDriver.row(exam.getView().findViewById(R.id.ry), 0).findViewById(R.id.ry);
        app.clickItem(books, 0);   // 核心词汇
        BookDetailActivity detail = (BookDetailActivity) app.top();
        app.until(() -> BookLibraryTest.storedWords(1) > 0);

        app.click(detail.findViewById(R.id.rl_book_infomation));
        assertNotNull(app.shown(FragmentBookWordList.class));
        app.until(() -> words(app).contains("apple"));
        assertTrue(words(app).contains("friend"));
    }

    @Test
    public void theFavouritesEntryOpensTheFavouriteWords() {
        BooksDriver app = new BooksDriver().signedIn("13700000042");
        app.start();
        assertNotNull(app.openEntry(app.englishTab(), 6, FragmentFavouriteWord.class));
    }

    private static String words(BooksDriver app) {
        StringBuilder all = new StringBuilder();
        for (Fragment f : com.brabevel.AppDriver.fragments(app.top())) {
            if (f instanceof FragmentBookWordList4SomeType && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.lv_word_list);
                all.append(AppTexts.of(list));
            }
        }
        return all.toString();
    }
}
