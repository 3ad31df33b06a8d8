/*
 * Tests the word lists reached from the Mine tab and the study tab. Each test seeds words studied
 * yesterday, and in one test favourites as well, using the account's token before this phone
 * syncs. It then opens a list, waits for the expected row count and drives a batch action through
 * the list's pop-up menu. Results are read from the toast, and the backend user's favourites are
 * expected to change once the list is left with back. Every tap goes through click, which waits on
 * the looper and the wall clock first.
 */
package com.brabevel.study;

import android.widget.PopupWindow;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.fragment.mine.FragmentMine;
import com.brabevel.fragment.study.FragmentAllLearnedWords;
import com.brabevel.fragment.study.FragmentFavouriteWord;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.fragment.study.FragmentVocabulary;
import com.brabevel.fragment.study.FragmentRecordWords;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.fragment.study.FragmentStudyRecord;
import com.brabevel.fragment.study.FragmentFavouriteWord4SomeTab;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.standin.Books;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.brabevel.study.StudyHomeTest.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The word lists: all learned words (batch favourite), the words of one day, the favourites. */
@RunWith(RobolectricTestRunner.class)
public class WordListsTest {

    /**
     * Yesterday as yyyy-MM-dd in the default time zone, computed once when the class loads: now
     * minus 86400000 ms, which is 24 hours.
     */
    private static final String YESTERDAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));

    @Test
    public void listsTheLearnedWordsAndFavouritesThemInABatch() {
        List<Integer> learned = Books.senseIds(2).subList(0, 3);
        StudyHomeStart start = StudyHomeStart.account("13600000031", "READ", 2, app -> { },
                token -> StudyHomeStart.studied(token, YESTERDAY, "READ", learned));
        TabMainActivity main = start.launch();
        RootFragment root = AppDriver.fragment(main, RootFragment.class);
        // Bottom bar item 3 opens FragmentMine, which is waited for before its word entry is
        // clicked.
        root.mBottomBar.getItem(3).performClick();
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentMine.class) != null, 10000);
        click(start, AppDriver.fragment(main, FragmentMine.class).getView().findViewById(R.id.ll_word));
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentAllLearnedWords.class) != null, 10000);
        FragmentAllLearnedWords list = AppDriver.fragment(main, FragmentAllLearnedWords.class);
        android.widget.ListView rows = list.getView().findViewById(R.id.lv_list);
        // Three senses were studied, so the list is ready when the adapter holds three rows.
        start.app.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3, 10000);
        java.util.List<String> words = new java.util.ArrayList<>();
        // Each sense id is turned into its word and the words are sorted, so words.get(0) is the
        // word expected first in the list.
        for (Integer id : learned) {
            words.add(SCollinsBasicDataManager.getInstance().getWordBySenseId(id));
        }
        java.util.Collections.sort(words);
        start.app.runUntil(() -> AppDriver.texts(main).contains(words.get(0)), 10000);   // in letter order
        for (int round = 0; round < 2; round++) {   // a batch cancelled after select all, then the batch made
            click(start, list.getView().findViewById(R.id.iv_right_title));
            // The latest pop-up is the menu that iv_right_title just opened, and its content holds
            // the batch-favourite entry.
            PopupWindow menu = org.robolectric.Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow();
            click(start, menu.getContentView().findViewById(R.id.ll_batch_collect));
            click(start, list.getView().findViewById(R.id.img_select_all));
            // Select all marks every row, so the count names all three: "已选中3词".
            assertEquals("已选中3词", ((android.widget.TextView) list.getView().findViewById(R.id.tv_error_count)).getText().toString());
            if (round == 0) {
                click(start, list.getView().findViewById(R.id.tv_right_title));   // 取消
            }
        }
        // Confirms the batch. The toast can be read at once because click idles the looper after
        // the tap.
        click(start, list.getView().findViewById(R.id.tv_start_crash));
        assertEquals("批量收藏成功", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();   // leaving the list sends the new favourites
        // Waits until the backend user's favourites hold all three sense ids as keys. Other keys
        // may also be present.
        start.app.runUntil(() -> start.user.favourites.keySet().containsAll(learned), 10000);
    }

    @Test
    public void unfavouritesTheFavouriteWordsOfAModeInABatch() {
        List<Integer> favourites = Books.senseIds(2).subList(0, 2);
        StudyHomeStart start = StudyHomeStart.account("13600000032", "READ", 2, app -> { }, token -> {
            StudyHomeStart.studied(token, YESTERDAY, "READ", favourites);
            try {
                // Seeds the two favourites before the sync with a synchronous execute, sending
                // id:value pairs joined by a comma. The response body is closed unread.
                com.brabevel.module.STowordsServiceManager.getInstance().getTowordsApiService().uploadFavouriteWordData(
                        StudyHomeStart.form("token", token, com.brabevel.util.ConstUtil.PARAM_NAME_FAV_SENSE_INFO,
                                favourites.get(0) + ":1201," + favourites.get(1) + ":1201")).execute().body().close();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // Checks that the seed reached the server before launch, so the empty check at the end
        // shows the batch removal worked.
        assertEquals(2, start.user.favourites.size());
        TabMainActivity main = start.launch();
        RootFragment root = AppDriver.fragment(main, RootFragment.class);
        root.mBottomBar.getItem(3).performClick();
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentMine.class) != null, 10000);
        click(start, AppDriver.fragment(main, FragmentMine.class).getView().findViewById(R.id.ll_favorite));
        // The favourites open on a pager. The wait ends when the visible page is resumed, has a
        // view and lists both words.
        start.app.runUntil(() -> shownTab(main) != null && shownTab(main).getView() != null
                && ((android.widget.ListView) shownTab(main).getView().findViewById(R.id.lv_word_list)).getCount() == 2, 15000);

        FragmentFavouriteWord list = AppDriver.fragment(main, FragmentFavouriteWord.class);
        click(start, list.getView().findViewById(R.id.iv_right_title));
        PopupWindow menu = org.robolectric.Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow();
        click(start, menu.getContentView().findViewById(R.id.ll_cancel_collect));
        // Choose all lives on the shown page, while the menu and the confirm button belong to
        // FragmentFavouriteWord.
        click(start, shownTab(main).getView().findViewById(R.id.iv_choose_all));
        click(start, list.getView().findViewById(R.id.tv_start_crash));
        assertEquals("成功批量取消收藏", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();   // leaving the list sends what was unfavourited
        start.app.runUntil(() -> start.user.favourites.isEmpty(), 10000);
    }

    @Test
    public void showsTheWordsOfOneDayOfTheCalendar() {
        List<Integer> learned = Books.senseIds(2).subList(0, 4);
        StudyHomeStart start = StudyHomeStart.account("13600000033", "READ", 2, app -> { },
                token -> StudyHomeStart.studied(token, YESTERDAY, "READ", learned));
        TabMainActivity main = start.launch();
        click(start, AppDriver.fragment(main, FragmentStudy.class).getView().findViewById(R.id.rl_study_record));
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentStudyRecord.class) != null, 10000);
        AppDriver.idle(1000);
        // Looks for the first list with more than one item, because a count of 1 is only the
        // header.
        android.widget.ListView days = listWithRows(AppDriver.fragment(main, FragmentStudyRecord.class).getView());
        assertTrue(days != null);
        // Position 1 is the first day under the header, and with one day of records that day is
        // yesterday.
        days.performItemClick(null, 1, 1);   // the first day under the header: yesterday
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentRecordWords.class) != null
                && AppDriver.fragment(main, FragmentRecordWords.class).getView() != null, 10000);
        android.widget.ListView words = AppDriver.fragment(main, FragmentRecordWords.class).getView().findViewById(R.id.lv_list);
        start.app.runUntil(() -> words.getAdapter() != null && words.getAdapter().getCount() == learned.size(), 10000);
    }

    @Test
    public void listsABooksStudiedWordsAndStartsAnErrorReviewOfThem() {
        List<Integer> learned = Books.senseIds(2).subList(0, 3);
        StudyHomeStart start = StudyHomeStart.account("13600000034", "READ", 2, app -> { },
                token -> StudyHomeStart.studied(token, YESTERDAY, "READ", learned));
        TabMainActivity main = start.launch();
        start.app.runUntil(() -> AppDriver.texts(main).contains("立即练习"), 15000);
        // shown finds the visible book header and skips any view with the same id under a hidden
        // parent.
        click(start, shown(AppDriver.fragment(main, FragmentStudy.class).getView(), R.id.rl_head_book));
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentVocabulary.class) != null
                && AppDriver.fragment(main, FragmentVocabulary.class).getView() != null, 10000);
        FragmentVocabulary book = AppDriver.fragment(main, FragmentVocabulary.class);
        android.widget.ListView rows = book.getView().findViewById(R.id.lv_list);
        start.app.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == learned.size(), 10000);

        click(start, book.getView().findViewById(R.id.iv_more_action));
        PopupWindow menu = org.robolectric.Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow();
        // ll_self_review turns on selection. After select all, the confirm button starts the
        // session, which ends on FragmentReadyTowords.
        click(start, menu.getContentView().findViewById(R.id.ll_self_review));
        click(start, book.getView().findViewById(R.id.img_select_all));
        click(start, book.getView().findViewById(R.id.tv_start_crash));
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentReadyTowords.class) != null, 10000);
    }

    /** The shown view with this id under {@code view}. */
    private static android.view.View shown(android.view.View view, int id) {
        // Invisible subtrees are skipped before the id is compared, so a hidden view with this id
        // is never returned.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list under {@code view} that holds more than its header. */
    private static android.widget.ListView listWithRows(android.view.View view) {
        // Unlike find and shown, this does not check visibility. The first list in depth-first
        // order with more than one item is returned.
        if (view instanceof android.widget.ListView && ((android.widget.ListView) view).getCount() > 1) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = listWithRows(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page of the favourites pager shown now. */
    private static FragmentFavouriteWord4SomeTab shownTab(TabMainActivity main) {
        for (android.support.v4.app.Fragment f : AppDriver.fragments(main)) {
            // A pager keeps neighbouring pages resumed, so getUserVisibleHint picks the page in
            // view. The method returns null while no page qualifies.
            if (f instanceof FragmentFavouriteWord4SomeTab && f.isResumed() && f.getUserVisibleHint()) {
                return (FragmentFavouriteWord4SomeTab) f;
            }
        }
        return null;
    }

    static void click(StudyHomeStart start, android.view.View view) {
        // Idles, then waits 600 ms of real time so the fastClick guard accepts the tap, and idles
        // again afterwards to run what the click posted.
        AppDriver.idle(500);
        sleep(600);   // the screens ignore taps closer than their fastClick interval, on the wall clock
        // Fails when the view has no click listener.
        assertTrue(view.performClick());
        AppDriver.idle(500);
    }
}
