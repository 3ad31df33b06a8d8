/*
 * Builds a SpannableString from the example and marks each case-insensitive match of the word with
 * a bold span before handing it to the TextView.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * An example sentence with its word shown in bold.
 */
public class ExampleTextView extends TextView {

    public ExampleTextView(Context context) {
        super(context);
    }

    public ExampleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExampleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the example with every occurrence of the word (any case) in bold. */
    public void setText(String example, String word) {
        // A null example shows empty text; a null or empty word leaves the example plain.
        if (example == null) {
            setText("");
            return;
        }
        SpannableString text = new SpannableString(example);
        if (word != null && !word.isEmpty()) {
            // Matching runs on lowercased copies, and the offsets found there are applied to the
            // original text.
            String lower = example.toLowerCase(Locale.US);
            String w = word.toLowerCase(Locale.US);
            int from = lower.indexOf(w);
            while (from >= 0) {
                text.setSpan(new StyleSpan(Typeface.BOLD), from, from + w.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts after the current match, so matches never overlap; "aa"
                // in "aaa" bolds only the first two letters.
                from = lower.indexOf(w, from + w.length());
            }
        }
        setText(text);
    }
}
