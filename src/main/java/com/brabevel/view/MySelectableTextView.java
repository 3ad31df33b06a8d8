/*
 * Shows text whose hyphen-separated pieces are each a tappable ClickableSpan; tapping a piece
 * highlights it with background and foreground color spans and passes its string to an
 * OnWordClickListener. setText does the main work: it keeps the text in mSpannableString, finds
 * each piece through getWordInfo and splitWord, attaches the spans and sets the spanned copy.
 * setSelectedSpan and dismissSelected edit mSpannableString and then call setText again, so the
 * pieces are split and spanned again on every highlight change.
 */
package com.brabevel.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import com.brioal.selectabletextview.WordInfo;
import com.brabevel.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MySelectableTextView extends AppCompatTextView {
    /**
     * Both flags are read only inside setText, so changing one affects the next text set, not the
     * text already shown.
     */
    private boolean isEnableSingleSelect = true;//单词点击是否可用
    private boolean isEnableMultSelect = false; //单词选择是否可用

    public void setEnableMultSelect(boolean enableMultSelect) {
        isEnableMultSelect = enableMultSelect;
    }

    public void setEnableSingleSelect(boolean enableSingleSelect) {
        isEnableSingleSelect = enableSingleSelect;
    }

    private OnWordClickListener mOnWordClickListener; //点击事件回调
    private BackgroundColorSpan mSelectedBackSpan;
    private ForegroundColorSpan mSelectedForeSpan;
    private CharSequence mText;
    private SpannableString mSpannableString;
    private BufferType mBufferType;

    /**
     * These colors are used only when setSelectedSpan first creates the selection spans; a color
     * set after the first tap does not change the spans that already exist.
     */
    private int mSelectTextBackColor = Color.BLACK;
    private int mSelectTextFrontColor = Color.WHITE;

    public void setSelectTextFrontColor(int selectTextFrontColor) {
        mSelectTextFrontColor = selectTextFrontColor;
    }

    public void setSelectTextFrontColorRes(int selectTextFrontColor) {
        mSelectTextFrontColor = getContext().getResources().getColor(selectTextFrontColor);
    }

    public void setSelectTextBackColor(int selectTextBackColor) {
        mSelectTextBackColor = selectTextBackColor;
    }

    public void setSelectTextBackColorRes(int selectTextBackColor) {
        mSelectTextBackColor = getContext().getResources().getColor(selectTextBackColor);
    }

    public MySelectableTextView(Context context) {
        this(context, null);
    }

    public void setOnWordClickListener(OnWordClickListener onWordClickListener) {
        mOnWordClickListener = onWordClickListener;
    }

    public MySelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The built-in selection highlight is drawn in white, so the colored selection spans, not
        // the default highlight, mark the tapped piece.
        setHighlightColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (isEnableSingleSelect) {
            // A null text is stored as empty, which makes splitWord return no pieces and leaves
            // the view with no clickable spans.
            mText = text == null ? "" : text;
            mSpannableString = new SpannableString(mText);
            mBufferType = type;
            // LinkMovementMethod delivers taps to the ClickableSpans; without it onClick never
            // runs.
            setMovementMethod(LinkMovementMethod.getInstance());
            List<WordInfo> info = getWordInfo();
            for (int i = 0; i < info.size(); i++) {
                WordInfo wordInfo = info.get(i);
                // Each piece gets its own ClickableSpan over exactly its characters, so the
                // hyphens between pieces cannot be tapped.
                mSpannableString.setSpan(getClickableSpan(), wordInfo.getStart(), wordInfo.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            super.setText(mSpannableString, type);
        }
        if (isEnableMultSelect) {
            setTextIsSelectable(true);
        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // mSpannableString is only set inside setText with single select on. Before that there
        // is nothing to dismiss.
        if (mSpannableString != null) {
            dismissSelected();
        }
        super.setCustomSelectionActionModeCallback(actionModeCallback);
    }

    /**
     * Precondition: setText must have run with single select on, because mSpannableString is only
     * created there.
     */
    public void dismissSelected() {
        mSpannableString.removeSpan(mSelectedBackSpan);
        mSpannableString.removeSpan(mSelectedForeSpan);
        setText(mSpannableString, mBufferType);
    }

    /**
     * Walks the pieces in order and searches for each one from the end of the previous match, so
     * repeated words map to distinct ranges. Example: "ab-ab" gives 0..2, then the search restarts
     * at 2 and finds 3..5.
     */
    private List<WordInfo> getWordInfo() {
        List<String> splits = splitWord();
        List<WordInfo> result = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < splits.size(); i++) {
            String word = splits.get(i);
            int start = mText.toString().indexOf(word, index);
            int end = start + word.length();
            index = end;
            WordInfo info = new WordInfo();
            info.setStart(start);
            info.setEnd(end);
            result.add(info);
        }
        return result;
    }

    /**
     * Empty text yields no pieces; otherwise String.split on "-" drops trailing empty strings, so
     * "ab-" gives only "ab".
     */
    private List<String> splitWord() {
        if (TextUtils.isEmpty(mText.toString())) {
            return new ArrayList<>();
        }
        List<String> strs = new ArrayList<>();
        String[] split = mText.toString().split("-");
        for (String s : split) {
            strs.add(s);
        }
        return strs;
    }

    /**
     * On the first tap both spans are created with the current colors; on later taps the same span
     * objects are detached and then moved to the new selection.
     */
    private void setSelectedSpan() {
        if (mSelectedBackSpan != null && mSelectedForeSpan != null) {
            mSpannableString.removeSpan(mSelectedBackSpan);
            mSpannableString.removeSpan(mSelectedForeSpan);
        } else {
            mSelectedBackSpan = new BackgroundColorSpan(mSelectTextBackColor);
            mSelectedForeSpan = new ForegroundColorSpan(mSelectTextFrontColor);
        }
        // With no selection getSelectionStart returns -1 and setSpan throws; the exception is
        // printed and the text is set again without a highlight.
        try {
            mSpannableString.setSpan(mSelectedBackSpan, getSelectionStart(), getSelectionEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(mSelectedForeSpan, getSelectionStart(), getSelectionEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setText(mSpannableString, mBufferType);
    }

    /**
     * The empty updateDrawState overrides ClickableSpan's default link color and underline, so the
     * pieces look like plain text.
     */
    private ClickableSpan getClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override
            public void onClick(View widget) {
                String word = null;
                try {
                    // The word is read from the current selection range; if that fails, word stays
                    // null and the listener receives null.
                    word = getText().subSequence(getSelectionStart(), getSelectionEnd()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setSelectedSpan();
                if (mOnWordClickListener != null) {
                    mOnWordClickListener.onClick(word);
                }
            }
        };
    }

    /**
     * Subclasses implement onNoDoubleClick; onClick passes a word on only when
     * CommonUtil.fastClick with a delay of MIN_CLICK_DELAY_TIME returns false.
     */
    public static abstract class OnWordClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 0;

        public void onClick(String s) {
            if (CommonUtil.fastClick(MIN_CLICK_DELAY_TIME)) {
                return;
            }
            onNoDoubleClick(s);
        }

        protected abstract void onNoDoubleClick(String s);
    }

}
