package com.brabevel.books;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.brabevel.R;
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
    public void theAffixProductIsOfferedAndGoesToThePayPage() {
        BooksDriver app = new BooksDriver().signedIn("13700000051");
        app.start();
        FragmentAffix affix = app.openEntry(app.englishTab(), 3, FragmentAffix.class);
        RecyclerView products = affix.getView().findViewById(R.id.rv_product);
        app.until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);

        app.click(affix.getView().findViewById(R.id.tv_to_pay));
        assertNotNull(app.shown(FragmentPay.class));
        assertFalse(app.backend.userByToken(app.token()).config.containsKey("wordLinkStatus"));
    }

    @Test
    public void aBuyerOfTheAffixProductIsTakenToTheAffixDictionary() {
        BooksDriver app = new BooksDriver().signedIn("13700000053");
        BookEndpoints.buyAffix(app.backend.userByToken(app.token()));
        app.start();
        FragmentForWebView page = app.openEntry(app.englishTab(), 3, FragmentForWebView.class);
        assertTrue(shadowOf((WebView) page.getView().findViewById(R.id.wv_share)).getLastLoadedUrl()
                .startsWith(NetConstants.URL_AFFIX_BOUGHT));
        assertNull(app.shown(FragmentAffix.class));
    }

    @Test
    public void thePhraseBookIsOfferedUnbought() {
        BooksDriver app = new BooksDriver().signedIn("13700000052");
        app.start();
        FragmentPhrasebook book = app.openEntry(app.englishTab(), 4, FragmentPhrasebook.class);
        app.until(() -> book.getView().findViewById(R.id.cl_not_purchased).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, book.getView().findViewById(R.id.tv_get_already).getVisibility());
    }
}
