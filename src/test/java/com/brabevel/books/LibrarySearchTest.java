/*
 * Covers the library's book search and the reading history. The search filters the book list on
 * each text change: 词汇 matches 3 books, while 字典 matches none, which shows the tip and hides the
 * content. A touch on 取消 closes the page. The history is opened from the studying row of the first
 * tab. It is empty for a user who has only ever had one book. A user who replaced book 1 with book
 * 2 finds book 1 listed until it is deleted, and the backend then records the deletion.
 */
package com.brabevel.books;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.fragment.discovery.FragmentSearchBook;
import com.brabevel.fragment.discovery.book.FragmentBook4SomeTab;
import com.brabevel.fragment.discovery.book.FragmentBookHistory;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.discovery.book.FragmentChooseStudyType;
import com.brabevel.fragment.discovery.book.FragmentSetStudyPlan;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.standin.BookEndpoints;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The library's book search (over the book list the stand-in sent) and the reading history. */
@RunWith(RobolectricTestRunner.class)
public class LibrarySearchTest {

    @Test
    public void booksAreFoundByNameAndAMissOnlyShowsTheTip() {
        BooksDriver app = new BooksDriver().signedIn("13700000081");
        app.start();
        FragmentBookLibrary library = app.openEntry(app.englishTab(), 0, FragmentBookLibrary.class);
        app.until(() -> BookLibraryTest.tab(library, 1) != null);
        app.click(library.getView().findViewById(R.id.tv_search_book));
        FragmentSearchBook search = app.shown(FragmentSearchBook.class);
        EditText input = search.getView().findViewById(R.id.et_search_word);

        // The count is read straight after setText with no settle, so the filter has to run from
        // the text change itself.
        input.setText("词汇");
        assertEquals(3, ((RecyclerView) search.getView().findViewById(R.id.lv_book_info)).getAdapter().getItemCount());
        input.setText("字典");
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.rl_tips).getVisibility());
        assertEquals(View.GONE, search.getView().findViewById(R.id.ll_content).getVisibility());

        // a finger on the shown 取消 (a touch where it is drawn, dispatched from the page's root) closes the page
        View page = search.getView();
        // Without a layout the views would have no size or position, and no touch could land on
        // 取消.
        BooksDriver.layout(page);
        View cancel = search.getView().findViewById(R.id.tv_cancel);
        assertEquals("取消", ((TextView) cancel).getText().toString());
        AppDriver.tapWhereDrawn(page, cancel);
        app.settle();
        // No FragmentSearchBook left in the front activity means the touch closed the page.
        assertNull(AppDriver.fragment(app.top(), FragmentSearchBook.class));
    }

    @Test
    public void theHistoryOpensFromTheBooksInStudy() {
        BooksDriver app = new BooksDriver().signedIn("13700000082");
        app.start();
        FragmentBookLibrary library = app.openEntry(app.englishTab(), 0, FragmentBookLibrary.class);
        // Tab index 0 is the first tab with a view, whose first row is the book in study.
        app.until(() -> BookLibraryTest.tab(library, 0) != null);
        FragmentBook4SomeTab mine = BookLibraryTest.tab(library, 0);
        View studying = BooksDriver.row(mine.getView().findViewById(R.id.ry), 0);   // 正在学习
        app.click(studying.findViewById(R.id.ll_right_navigate));                    // 历史记录
        FragmentBookHistory history = app.shown(FragmentBookHistory.class);
        assertNotNull(history);
        // signedIn saves a single plan for book 1 and never changes book, so no earlier book
        // exists and the empty view is shown.
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void aBookLeftForAnotherIsInTheHistoryUntilDeleted() {
        BooksDriver app = new BooksDriver().loggedInBefore("13700000083");   // studying book 1 (READ)
        app.start();
        FragmentChooseStudyType choose = BookPlanTest.chooseModeFor(app, 1);  // 六级: book 2
        // READ already holds book 1, so choosing it makes the app ask about replacing that book,
        // and the next taps confirm.
        app.clickItem(choose.getView().findViewById(R.id.ry), 3);            // 背单词 (READ)
        app.click(choose.getView().findViewById(R.id.tv_bottom_button));
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));   // 替换 the book in study
        // The replace dialog guarantees a latest dialog exists, so only whether it is still
        // showing decides if an audio prompt followed.
        Dialog audio = ShadowDialog.getLatestDialog();
        if (audio.isShowing()) {
            app.click(audio.findViewById(R.id.btn_left));   // 取消: no audio package
        }
        app.until(() -> app.shown(FragmentSetStudyPlan.class) != null);
        app.click(app.shown(FragmentSetStudyPlan.class).getView().findViewById(R.id.tv_bottom_button));
        app.until(() -> app.top() instanceof TabMainActivity);

        FragmentBookLibrary library = app.openEntry(app.englishTab(), 0, FragmentBookLibrary.class);
        app.until(() -> BookLibraryTest.tab(library, 0) != null);
        View studying = BooksDriver.row(BookLibraryTest.tab(library, 0).getView().findViewById(R.id.ry), 0);
        app.click(studying.findViewById(R.id.ll_right_navigate));
        FragmentBookHistory history = app.shown(FragmentBookHistory.class);
        RecyclerView books = history.getView().findViewById(R.id.ry);
        assertEquals(1, books.getAdapter().getItemCount());   // book 1

        app.click(BooksDriver.row(books, 0).findViewById(R.id.iv_custom_operation));
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));   // 确认删除
        // The count is read right after confirming, with no wait, so the row must leave the
        // adapter on the device before any answer comes from the backend.
        assertEquals(0, books.getAdapter().getItemCount());
        // The user id string is parsed to the backend's integer key. getOrDefault with an empty
        // set keeps the wait false until the delete request has arrived.
        app.until(() -> BookEndpoints.deletedHistory.getOrDefault(Integer.parseInt(app.user.getString("userId")),
                java.util.Collections.emptySet()).contains(1));
    }
}
