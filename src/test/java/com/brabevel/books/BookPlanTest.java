/*
 * Reaches a book's study-mode choice through chooseModeFor, then picks a mode. A free mode can
 * raise an audio-package dialog, which is declined. That leads to the plan screen, with the
 * backend now holding book 2 as LISTEN's current book, and saving the plan returns to the main
 * page. A Plus-only mode chosen by a user without Plus opens the Plus intro, and nothing is saved
 * for that mode.
 */
package com.brabevel.books;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.brabevel.R;
import com.brabevel.activity.BookDetailActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.discovery.book.FragmentBook4SomeTab;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.discovery.book.FragmentChooseStudyType;
import com.brabevel.fragment.discovery.book.FragmentSetStudyPlan;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A book's study mode and daily plan, chosen from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class BookPlanTest {

    @Test
    public void aFreeModeIsChosenAndThePlanSaved() {
        BooksDriver app = new BooksDriver().signedIn("13700000031");
        app.start();
        FragmentChooseStudyType choose = chooseModeFor(app, 1);   // 六级: 进阶词汇, book 2
        app.clickItem(choose.getView().findViewById(R.id.ry), 4);   // 听词 (LISTEN)
        app.click(choose.getView().findViewById(R.id.tv_bottom_button));
        // The latest dialog can be null, or an older one already closed, so it is only tapped when
        // it exists and is showing.
        Dialog audio = ShadowDialog.getLatestDialog();
        if (audio != null && audio.isShowing()) {
            app.click(audio.findViewById(R.id.btn_left));   // 取消: no audio package
        }
        app.until(() -> app.shown(FragmentSetStudyPlan.class) != null);
        // The user's config on the backend is looked up by the app's token; LISTEN must name book
        // 2, the book picked in section 1.
        assertEquals(2, app.backend.userByToken(app.token()).studyTypeConfigs.get("LISTEN").getIntValue("currentBookId"));

        app.click(app.shown(FragmentSetStudyPlan.class).getView().findViewById(R.id.tv_bottom_button));
        app.until(() -> app.top() instanceof TabMainActivity);
    }

    @Test
    public void aPlusModeSendsAFreeUserToThePlusIntro() {
        BooksDriver app = new BooksDriver().signedIn("13700000032");
        app.start();
        FragmentChooseStudyType choose = chooseModeFor(app, 1);
        app.clickItem(choose.getView().findViewById(R.id.ry), 0);   // 例句 (SENTENCE): Plus only
        app.click(choose.getView().findViewById(R.id.tv_bottom_button));
        assertNotNull(app.shown(FragmentPlusBenifitIntro.class));
        // A missing SENTENCE entry shows that choosing a Plus mode sent nothing to the backend.
        assertTrue(app.backend.userByToken(app.token()).studyTypeConfigs.get("SENTENCE") == null);
    }

    /** 学英语, 书库, the exam tab, the first book of a section, its bottom button. */
    static FragmentChooseStudyType chooseModeFor(BooksDriver app, int section) {
        FragmentBookLibrary library = app.openEntry(app.englishTab(), 0, FragmentBookLibrary.class);
        app.until(() -> BookLibraryTest.tab(library, 1) != null);
        FragmentBook4SomeTab exam = BookLibraryTest.tab(library, 1);
        // Section rows reuse the id ry for their inner book list, so row(...) finds the section
        // and findViewById then finds its books.
        RecyclerView books = BooksDriver.row(exam.getView().findViewById(R.id.ry), section).findViewById(R.id.ry);
        app.clickItem(books, 0);
        BookDetailActivity detail = (BookDetailActivity) app.top();
        app.click(detail.findViewById(R.id.tv_bottom_button));
        return app.shown(FragmentChooseStudyType.class);
    }
}
