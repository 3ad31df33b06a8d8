/*
 * Checks the word-affix and phrase-book products, opened from English-tab entries 3 and 4. Each
 * test signs in its own user number, so what it buys is not seen by another test. Purchases are
 * written straight onto the backend user through BookEndpoints. The app is then sent back or
 * started again so its screens read the new state. phraseBookDetailButton reads the phrase book's
 * detail button from the library and returns to the English tab, so the test can call it before
 * and after the purchase.
 */
package com.brabevel.books;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.activity.BookDetailActivity;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPay;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.net.NetConstants;
import com.brabevel.standin.BookEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The word-affix and phrase-book products: offered from the English tab, bought through the pay page (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @Test
    public void theAffixProductIsOfferedGoesToThePayPageAndOnceBoughtShowsItsExpiry() {
        // A number used by no other test here, so this user starts with nothing bought.
        BooksDriver app = new BooksDriver().signedIn("13700000051");
        app.start();
        FragmentAffix affix = app.openEntry(app.englishTab(), 3, FragmentAffix.class);
        RecyclerView products = affix.getView().findViewById(R.id.rv_product);
        // The product list fills after the page opens; waiting for its two rows keeps the checks
        // below off a half-loaded page.
        app.until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);

        // Unbought, the dictionary icon stays hidden; the same view is checked VISIBLE after the
        // purchase.
        assertEquals(View.GONE, affix.getView().findViewById(R.id.iv_dictionary).getVisibility());

        app.click(affix.getView().findViewById(R.id.tv_to_pay));
        assertNotNull(app.shown(FragmentPay.class));
        // Opening the pay page completes no payment, so the backend user's config must still lack
        // the wordLinkStatus key.
        assertFalse(app.backend.userByToken(app.token()).config.containsKey("wordLinkStatus"));

        // the test's own purchase: back on the product page, it shows the expiry of the 12 months bought
        BookEndpoints.buyAffix(app.backend.userByToken(app.token()));
        // Two back presses, first off the pay page and then off the product page, then settle, so
        // openEntry below builds a new product page that reads the purchase.
        app.top().onBackPressed();
        app.top().onBackPressed();
        app.settle();
        FragmentAffix again = app.openEntry(app.englishTab(), 3, FragmentAffix.class);
        // The expected date is taken from the device clock plus one calendar year and formatted
        // yyyy-MM-dd, the same pattern the page text must carry.
        java.util.Calendar expiry = java.util.Calendar.getInstance();
        expiry.add(java.util.Calendar.YEAR, 1);
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime());
        TextView expires = again.getView().findViewById(R.id.tv_expireDate);
        // The whole text is compared, so both the date format and its surrounding words must match
        // exactly.
        app.until(() -> expires.getText().toString().equals("将于" + date + "到期"));
        // Once bought, the dictionary icon that was GONE above is shown.
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.iv_dictionary).getVisibility());
    }

    @Test
    public void aBuyerOfTheAffixProductIsTakenToTheAffixDictionary() {
        BooksDriver app = new BooksDriver().signedIn("13700000053");
        // Bought before start, so the app's first load already counts the product and entry 3
        // opens a web page instead of the product page.
        BookEndpoints.buyAffix(app.backend.userByToken(app.token()));
        app.start();
        FragmentForWebView page = app.openEntry(app.englishTab(), 3, FragmentForWebView.class);
        // Only the URL's beginning is checked; anything the app appends after URL_AFFIX_BOUGHT may
        // vary.
        assertTrue(shadowOf((WebView) page.getView().findViewById(R.id.wv_share)).getLastLoadedUrl()
                .startsWith(NetConstants.URL_AFFIX_BOUGHT));
        // The product page must never have been shown on this path.
        assertNull(app.shown(FragmentAffix.class));
    }

    @Test
    public void thePhraseBookIsOfferedUnboughtAndShowsBoughtOnceBought() {
        BooksDriver app = new BooksDriver().signedIn("13700000052");
        app.start();
        FragmentPhrasebook book = app.openEntry(app.englishTab(), 4, FragmentPhrasebook.class);
        // Unbought, the purchase panel turns visible once the page has loaded.
        app.until(() -> book.getView().findViewById(R.id.cl_not_purchased).getVisibility() == View.VISIBLE);
        // The bought label stays hidden while the purchase panel shows.
        assertEquals(View.GONE, book.getView().findViewById(R.id.tv_get_already).getVisibility());
        // Back to the English tab first, because phraseBookDetailButton starts from there.
        app.top().onBackPressed();
        app.settle();
        assertEquals("购买单词书", phraseBookDetailButton(app));

        // the test's own purchase: the app opened again (its token check) counts it bought, so the phrase book's
        // detail offers to study it before the product page is opened again, which shows it bought
        BookEndpoints.buyPhrasebook(app.backend.userByToken(app.token()));
        // Starting the app again makes it read the user's state afresh, which is when the purchase
        // becomes visible to it.
        app.start();
        assertEquals("学习本书", phraseBookDetailButton(app));
        FragmentPhrasebook again = app.openEntry(app.englishTab(), 4, FragmentPhrasebook.class);
        // again != book makes sure the page read is the newly opened one, not the earlier instance
        // that showed the book unbought.
        app.until(() -> again != book && again.getView().findViewById(R.id.tv_get_already).getVisibility() == View.VISIBLE);
        // Bought, the purchase panel that showed before is hidden.
        assertEquals(View.GONE, again.getView().findViewById(R.id.cl_not_purchased).getVisibility());
    }

    /**
     * From the English tab: 书库, its 考试 tab, the book of its 词组终结者 section; the detail's bottom button text, read
     * before going back to the English tab.
     */
    private static String phraseBookDetailButton(BooksDriver app) {
        // Entry 0 of the English tab opens the book library.
        FragmentBookLibrary library = app.openEntry(app.englishTab(), 0, FragmentBookLibrary.class);
        // The library's tabs come after it loads; this is met once tab 1 can be looked up.
        app.until(() -> BookLibraryTest.tab(library, 1) != null);
        // Row 3 of the tab's list is taken as the section; the category check on the next line
        // fails if the row order differs.
        View section = BooksDriver.row(BookLibraryTest.tab(library, 1).getView().findViewById(R.id.ry), 3);
        assertEquals("词组终结者", ((TextView) section.findViewById(R.id.tv_category)).getText().toString());
        // Tapping the section's first book opens BookDetailActivity on top.
        app.clickItem(section.findViewById(R.id.ry), 0);
        BookDetailActivity detail = (BookDetailActivity) app.top();
        assertEquals("词组终结者", ((TextView) detail.findViewById(R.id.tv_book_title)).getText().toString());
        // Read while the detail is on top; the two back presses that follow each settle before the
        // next, ending on the English tab.
        String text = ((TextView) detail.findViewById(R.id.tv_bottom_button)).getText().toString();
        app.top().onBackPressed();   // the book detail
        app.settle();
        app.top().onBackPressed();   // the library
        app.settle();
        return text;
    }
}
