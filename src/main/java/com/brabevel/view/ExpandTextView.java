/*
 * A TextView that collapses long text to a line limit and adds a tappable "全文" tag, and that
 * expands to the full text with a "收起" tag. setCloseText measures candidate strings with
 * StaticLayout, cutting at the last allowed line and then trimming one character at a time until
 * the text, "..." and the tag fit. Each tag's click listener switches the line limit and calls the
 * other setter. initWidth must be set before either setter runs, because every measurement uses
 * that width minus the padding.
 */
package com.brabevel.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import com.brabevel.R;
import com.brabevel.util.MyLinkedMovementMethod;

/**
 * 自定义带有展开全文的Textview
 */
public class ExpandTextView extends AppCompatTextView {
    /**
     * mMaxLines holds the collapsed line limit; initWidth is the width used for measuring and
     * stays 0 until initWidth() is called.
     */
    private int mMaxLines, initWidth = 0;
    private CharSequence originText;
    private SpannableString SPAN_CLOSE = null, SPAN_EXPAND = null;
    /**
     * Both tag texts begin with two spaces, which separate them from the body text.
     */
    private String TEXT_EXPAND = "  全文", TEXT_CLOSE = "  收起";

    public ExpandTextView(Context context) {
        super(context);
        mMaxLines = 3;
        initCloseEnd();
    }

    public ExpandTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This keeps any value already stored through an overridden setMaxLines call during the
        // super constructor; otherwise it falls back to 3.
        mMaxLines = mMaxLines == 0 ? 3 : mMaxLines;
        initCloseEnd();
    }

    public ExpandTextView(Context context, AttributeSet attributeSet, int defAttr) {
        super(context, attributeSet, defAttr);
        mMaxLines = 3;
        initCloseEnd();
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    /**
     * The width passed here should match the view's laid-out width, or the measured line breaks
     * will not match the ones on screen.
     */
    public void initWidth(int width) {
        initWidth = width;
    }

    private void initCloseEnd() {
        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        ButtonSpan span = new ButtonSpan(getContext(), new OnClickListener() {

            @Override
            public void onClick(View view) {

                // Calling super rather than this lifts the limit for display while mMaxLines keeps
                // the collapsed value.
                ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);

                setExpandText(originText);
                setMovementMethod(MyLinkedMovementMethod.getInstance());
            }
        }, R.color.col_f85a44);
        SPAN_CLOSE.setSpan(span, 0, TEXT_EXPAND.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void initExpandEnd() {
        SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
        ButtonSpan span = new ButtonSpan(getContext(), new OnClickListener() {

            @Override
            public void onClick(View view) {
                ExpandTextView.super.setMaxLines(mMaxLines);
                setCloseText(originText);
                setMovementMethod(MyLinkedMovementMethod.getInstance());
            }
        }, R.color.col_f85a44);
        SPAN_EXPAND.setSpan(span, 0, TEXT_CLOSE.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setCloseText(CharSequence text) {
        if (SPAN_CLOSE == null) {
            initCloseEnd();
        }
        originText = text;
        boolean stateTrim = false;
        int maxLines = getMaxLines();
        String shownText = originText.toString();
        // getMaxLines returns -1 when the height limit was set in pixels, and in that case the
        // text is shown untrimmed.
        if (maxLines != -1) {
            Layout layoutClose = createWorkingLayout(shownText);
            if (layoutClose.getLineCount() > maxLines) {
                // The cut falls at the end of the last allowed line; with maxLines 3, it is at
                // getLineEnd(2).
                shownText = originText.toString().substring(0, layoutClose.getLineEnd(maxLines - 1)).trim();
                layoutClose = createWorkingLayout(originText.toString().substring(0, layoutClose.getLineEnd(maxLines - 1)).trim() + "..." + SPAN_CLOSE);
                // The loop drops one trailing character per pass until the text plus "..." and the
                // tag fits, and it stops early if the text becomes empty.
                while (layoutClose.getLineCount() > maxLines) {
                    int lastCharIndex = shownText.length() - 1;
                    if (lastCharIndex == -1) {
                        break;
                    }
                    shownText = shownText.substring(0, lastCharIndex);
                    layoutClose = createWorkingLayout(shownText + "..." + SPAN_CLOSE);
                }

                stateTrim = true;
            }
        }
        // Taking a subsequence of originText keeps the original spans, such as bold words, up to
        // the length being shown.
        setText(originText.subSequence(0, shownText.length()));
        if (stateTrim) {
            append(SPAN_CLOSE);
            // LinkMovementMethod is what lets the span's tap handler receive clicks.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setExpandText(CharSequence text) {
        if (SPAN_EXPAND == null) {
            initExpandEnd();
        }
        Layout layoutOpen = createWorkingLayout(text);
        Layout layoutClode = createWorkingLayout(text + TEXT_CLOSE);
        // If adding the collapse text would wrap onto an extra line, a newline is added first so
        // the tag starts on a line of its own; if the last line still has room, the tag stays on
        // it.
        if (layoutClode.getLineCount() > layoutOpen.getLineCount()) {
            setText(originText+"\n");
        }else {
            setText(originText);
        }
        append(SPAN_EXPAND);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Layout createWorkingLayout(CharSequence workingText) {
        // getLineSpacingMultiplier and getLineSpacingExtra exist only from API 16, so older
        // devices measure with the default spacing of 1.0 and 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new StaticLayout(workingText, getPaint(),
                    initWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        }
        return new StaticLayout(workingText, getPaint(),
                initWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
    }
}
