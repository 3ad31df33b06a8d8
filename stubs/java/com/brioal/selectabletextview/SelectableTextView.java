/*
 * Stand-in for SelectableTextView (com.brioal.selectabletextview), a library no registry serves.
 * Written from the app's callers: a TextView whose English words (runs of Latin letters, with inner ' and -) can be
 * tapped; the tapped word is highlighted in the select colours and handed to the OnWordClickListener.
 * With single select turned off the text is shown plain.
 */
package com.brioal.selectabletextview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SelectableTextView extends AppCompatTextView {

    private OnWordClickListener mOnWordClickListener;
    private boolean mEnableSingleSelect = true;
    private int mSelectTextBackColor = Color.BLACK;
    private int mSelectTextFrontColor = Color.WHITE;
    private BackgroundColorSpan mSelectedBackSpan;
    private ForegroundColorSpan mSelectedForeSpan;

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        mOnWordClickListener = listener;
    }

    /** Whether words can be tapped; applies from the next setText. */
    public void setEnableSingleSelect(boolean enable) {
        mEnableSingleSelect = enable;
    }

    public void setSelectTextBackColor(int color) {
        mSelectTextBackColor = color;
    }

    public void setSelectTextFrontColor(int color) {
        mSelectTextFrontColor = color;
    }

    public void setSelectTextBackColorRes(int colorRes) {
        mSelectTextBackColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setSelectTextFrontColorRes(int colorRes) {
        mSelectTextFrontColor = ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mEnableSingleSelect || text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (WordInfo word : findWords(text)) {
            spannable.setSpan(new WordSpan(word.getStart(), word.getEnd()), word.getStart(), word.getEnd(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mSelectedBackSpan = null;
        mSelectedForeSpan = null;
        super.setText(spannable, BufferType.SPANNABLE);
        // after the text: TextView.setMovementMethod sets the text again, which would come back here
        if (!(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static List<WordInfo> findWords(CharSequence text) {
        List<WordInfo> words = new ArrayList<>();
        int i = 0;
        int n = text.length();
        while (i < n) {
            if (!isWordLetter(text.charAt(i))) {
                i++;
                continue;
            }
            int start = i;
            while (i < n && (isWordLetter(text.charAt(i))
                    || ((text.charAt(i) == '\'' || text.charAt(i) == '-') && i + 1 < n && isWordLetter(text.charAt(i + 1))))) {
                i++;
            }
            WordInfo info = new WordInfo();
            info.setStart(start);
            info.setEnd(i);
            words.add(info);
        }
        return words;
    }

    /** English words only: letters of the Latin alphabets. */
    private static boolean isWordLetter(char c) {
        return Character.isLetter(c) && Character.UnicodeBlock.of(c) != null
                && Character.UnicodeBlock.of(c).toString().contains("LATIN");
    }

    private void select(int start, int end) {
        if (!(getText() instanceof Spannable)) {
            return;
        }
        Spannable text = (Spannable) getText();
        if (mSelectedBackSpan != null) {
            text.removeSpan(mSelectedBackSpan);
            text.removeSpan(mSelectedForeSpan);
        }
        mSelectedBackSpan = new BackgroundColorSpan(mSelectTextBackColor);
        mSelectedForeSpan = new ForegroundColorSpan(mSelectTextFrontColor);
        text.setSpan(mSelectedBackSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(mSelectedForeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** One tappable word; it keeps the text's own look. */
    private class WordSpan extends ClickableSpan {
        private final int start;
        private final int end;

        WordSpan(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            String word = getText().subSequence(start, end).toString();
            select(start, end);
            if (mOnWordClickListener != null) {
                mOnWordClickListener.onClick(word);
            }
        }
    }
}
