/*
 * Checks the word search page, opened from English-tab entry 2: hints while typing, the result
 * list, the search history, favourites, affix and phrasal-verb links, empty input and losing the
 * network. A search is started by calling onEditorAction with IME_ACTION_SEARCH on the input, the
 * same path the keyboard's search key takes. Each test signs in its own user, so history and
 * favourites do not carry over between tests. Tests that read rows call BooksDriver.layout on the
 * result list first, because a RecyclerView creates row views only when it is laid out.
 */
package com.brabevel.books;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.adapter.SearchWordResultAdapter;
import com.brabevel.fragment.study.FragmentAffixDetail;
import com.brabevel.fragment.study.FragmentSearchWord;
import com.brabevel.module.SUserSearchWordManager;
import com.brabevel.standin.BookEndpoints;
import com.brabevel.view.PhvbView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Collins dictionary entry: hints from the base library as one types, a word looked up at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchWordTest {

    @Test
    public void aWordIsLookedUpWithHintsAndKeptInTheHistory() {
        BooksDriver app = new BooksDriver().signedIn("13700000021");
        app.start();
        FragmentSearchWord search = app.openEntry(app.englishTab(), 2, FragmentSearchWord.class);
        EditText input = search.getView().findViewById(R.id.et_search_word);

        input.setText("happ");
        // Checked with no wait, so the hints must appear while setText's text-change handling
        // runs.
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.ll_search_hint).getVisibility());
        assertTrue(((RecyclerView) search.getView().findViewById(R.id.rv_search_hint)).getAdapter().getItemCount() > 0);

        input.setText("happy");
        // The search action starts the lookup of the full word.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView result = search.getView().findViewById(R.id.rv_result);
        // Results arrive later; this is met once the list holds at least one row.
        app.until(() -> result.getAdapter() != null && result.getAdapter().getItemCount() > 0);
        assertTrue(AppTexts.of(result).contains("快乐的"));
        // its example as plain text, without the library's marks of the word
        assertTrue(AppTexts.of(result).contains("The children were happy to see the snow."));
        assertFalse(AppTexts.of(result).contains("<c>"));

        // the history: shown once the input is empty, the whole of it on 展开全部, then cleared
        input.setText("");
        View history = search.getView().findViewById(R.id.ll_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        // tv_show_all is tapped twice: first to expand the history, then, with its text switched,
        // to clear it.
        app.click(search.getView().findViewById(R.id.tv_show_all));
        assertTrue(AppTexts.of(search.getView().findViewById(R.id.rv_history)).contains("happy"));
        app.click(search.getView().findViewById(R.id.tv_show_all));   // 清空搜索历史
        assertEquals(View.GONE, history.getVisibility());
        // After clearing, the manager holds no history at all: null, not an empty list.
        assertNull(SUserSearchWordManager.getInstance().getHistoryData());
    }

    @Test
    public void anAffixOfTheWordShowsTheWordsSharingIt() {
        BooksDriver app = new BooksDriver().signedIn("13700000023");
        BookEndpoints.buyAffix(app.backend.userByToken(app.token()));   // the word-affix product, bought before
        app.start();
        FragmentSearchWord search = app.openEntry(app.englishTab(), 2, FragmentSearchWord.class);
        EditText input = search.getView().findViewById(R.id.et_search_word);
        input.setText("quickly");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView result = search.getView().findViewById(R.id.rv_result);
        app.until(() -> result.getAdapter() != null && result.getAdapter().getItemCount() > 0);

        // Laid out first, so the affix row and its inner list exist to be found inside the result
        // list.
        BooksDriver.layout(result);
        RecyclerView affixes = result.findViewById(R.id.lv_affix);
        assertEquals(2, affixes.getAdapter().getItemCount());   // both parts of quick-ly: quick, -ly
        app.settle();   // the app drops a tap within 400 ms of the one before (CommonUtil.fastClick)
        app.clickItem(affixes, 1);   // -ly
        FragmentAffixDetail detail = app.shown(FragmentAffixDetail.class);
        RecyclerView words = detail.getView().findViewById(R.id.rv_affix_word);
        app.until(() -> words.getAdapter() != null);
        assertEquals("quick-ly", ((TextView) detail.getView().findViewById(R.id.tv_word)).getText().toString());
        assertEquals(3, words.getAdapter().getItemCount());   // quick-ly, frequent-ly, gradual-ly
    }

    @Test
    public void aWordsPhrasalVerbsShowAfterItsSensesAndOpenTheirOwnPage() {
        BooksDriver app = new BooksDriver().signedIn("13700000025");
        app.start();
        FragmentSearchWord search = app.openEntry(app.englishTab(), 2, FragmentSearchWord.class);
        EditText input = search.getView().findViewById(R.id.et_search_word);
        input.setText("look");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView result = search.getView().findViewById(R.id.rv_result);
        app.until(() -> result.getAdapter() != null && result.getAdapter().getItemCount() > 0);
        BooksDriver.layout(result);
        // The phrasal-verb row's position depends on how many sense rows come before it, so rows
        // are picked by holder type; the last matching row wins.
        PhvbView phrases = null;
        for (int i = 0; i < result.getChildCount(); i++) {
            View row = result.getChildAt(i);
            if (result.getChildViewHolder(row) instanceof SearchWordResultAdapter.PhvbHolder) {
                phrases = row.findViewById(R.id.phvb_view);
            }
        }
        assertEquals("look after", ((TextView) phrases.getChildAt(0)).getText().toString());
        app.click(phrases.getChildAt(0));
        // Opening the phrase gives a new FragmentSearchWord instance; identity with the first page
        // tells them apart.
        app.until(() -> app.shown(FragmentSearchWord.class) != search);
        // The new page gets the phrase in its arguments under the key "word".
        assertEquals("look after", app.shown(FragmentSearchWord.class).getArguments().getString("word"));
    }

    @Test
    public void unfavouritingTheOnlyFavouriteWordShowsTheEmptyFavourites() {
        BooksDriver app = new BooksDriver().signedIn("13700000026");
        app.start();
        FragmentSearchWord search = app.openEntry(app.englishTab(), 2, FragmentSearchWord.class);
        View favourites = search.getView().findViewById(R.id.lv_favorite);
        View empty = search.getView().findViewById(R.id.rl_empty_page);
        assertEquals(View.VISIBLE, empty.getVisibility());   // no favourites yet
        EditText input = search.getView().findViewById(R.id.et_search_word);
        input.setText("happy");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView result = search.getView().findViewById(R.id.rv_result);
        app.until(() -> result.getAdapter() != null && result.getAdapter().getItemCount() > 0);
        BooksDriver.layout(result);
        View star = null;
        // The loop stops at the first sense row, whose star favourites the word.
        for (int i = 0; i < result.getChildCount() && star == null; i++) {
            if (result.getChildViewHolder(result.getChildAt(i)) instanceof SearchWordResultAdapter.SenseHolder) {
                star = result.getChildAt(i).findViewById(R.id.iv_favorite);
            }
        }
        app.click(star);   // favourited: the favourites list comes
        assertEquals(View.VISIBLE, favourites.getVisibility());
        app.click(star);   // and removed again: none is left
        app.click(search.getView().findViewById(R.id.img_delete));   // back to the favourites view
        assertEquals(View.GONE, favourites.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void anEmptySearchAsksForAWord() {
        BooksDriver app = new BooksDriver().signedIn("13700000022");
        app.start();
        FragmentSearchWord search = app.openEntry(app.englishTab(), 2, FragmentSearchWord.class);
        EditText input = search.getView().findViewById(R.id.et_search_word);
        // Input of only spaces counts as empty; the toast appears with no wait and no lookup.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("总得输点什么再查吧～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheSearchWaitsForTheNetworkAndRefreshes() {
        BooksDriver app = new BooksDriver().signedIn("13700000024");
        app.start();
        FragmentSearchWord search = app.openEntry(app.englishTab(), 2, FragmentSearchWord.class);
        EditText input = search.getView().findViewById(R.id.et_search_word);
        ConnectivityManager net = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be put back; a null active network makes the app
        // see itself offline.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        input.setText("happy");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View noNet = search.getView().findViewById(R.id.rl_no_net);
        RecyclerView result = search.getView().findViewById(R.id.rv_result);
        // Offline, the no-network panel shows and the result list hides at once, with no wait.
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals(View.GONE, result.getVisibility());

        // The network is restored before refresh; refreshing while still offline would show the
        // panel again.
        shadowOf(net).setActiveNetworkInfo(online);
        app.click(search.getView().findViewById(R.id.tv_refresh));
        // The refresh reruns the same search, so the result for happy must arrive.
        app.until(() -> result.getAdapter() != null && AppTexts.of(result).contains("快乐的"));
        assertEquals(View.GONE, noNet.getVisibility());
    }
}
