/*
 * Collects the text a view tree shows, one line per non-empty TextView in depth-first order, after
 * a layout 1080 wide.
 */
package com.brabevel.books;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The texts a view shows once laid out on a phone-sized screen, joined by newlines. */
final class AppTexts {

    private AppTexts() {
    }

    static String of(View view) {
        BooksDriver.layout(view);
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not VISIBLE ends the walk at that point, so texts inside a hidden group
        // are skipped too.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
