/*
 * Collects display options and listeners for a TowordsDialog through chained setters, each
 * returning the builder itself. build hands the builder to TowordsDialog's constructor, which can
 * read the public fields directly. Fields not set keep their defaults: null for listeners, strings
 * and padding maps, false for both flags, 0 for the theme, image ids, text size and line spacing,
 * and white for the normal text colour.
 */
package com.brabevel.view.dialog;

import android.content.Context;
import android.graphics.Color;

import java.util.HashMap;

public class DialogBuilder {

    /**
     * All four listener fields stay null unless set, and they are public, so they can also be
     * assigned without the setters.
     */
    public TowordsDialog.CloseOnClickListener mCloseOnClickListener;

    public TowordsDialog.ConfirmOnClickListener mConfirmOnClickListener;

    public TowordsDialog.CancelOnClickListener mCancelOnClickListener;

    public TowordsDialog.OnDismissListener mOnDismissListener;

    public String singleButtonText;

    public int theme=0;

    public boolean canceledOnTouchOutSide=false;

    public boolean haveCloseButton=false;

    public int imgCloseSourceId=0;

    public int topImageSourceId=0;

    public int customImageSourceId=0;

    public String leftStr;

    public String rightStr;

    public String middleText;

    public CharSequence middleSpannableString;

    /**
     * Stays null until setMiddleTextPadding is called, which lets a reader tell "never set" apart
     * from a map of zeros.
     */
    public HashMap<String, Float> middleTextPadding = null;

    public HashMap<String, Float> middleNormalTextPadding = null;

    public float middleNormalTextSize=0;

    public float middleNormalTextlineSpacing=0;

    public int middleNormalTextColor = Color.WHITE;

    public DialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutSide(boolean canceledOnTouchOutSide) {
        this.canceledOnTouchOutSide = canceledOnTouchOutSide;
        return this;
    }

    public DialogBuilder setHaveCloseButton(boolean haveCloseButton) {
        this.haveCloseButton = haveCloseButton;
        return this;
    }

    public DialogBuilder setSingleButtonText(String singleButtonText) {
        this.singleButtonText = singleButtonText;
        return this;
    }

    public DialogBuilder setTopImageSourceId(int topImageSourceId) {
        this.topImageSourceId = topImageSourceId;
        return this;
    }

    public DialogBuilder setCustomImageSourceId(int customImageSourceId) {
        this.customImageSourceId = customImageSourceId;
        return this;
    }

    public DialogBuilder setLeftStr(String leftStr) {
        this.leftStr = leftStr;
        return this;
    }

    public DialogBuilder setRightStr(String rightStr) {
        this.rightStr = rightStr;
        return this;
    }

    public DialogBuilder setMiddleText(String middleText) {
        this.middleText = middleText;
        return this;
    }

    public DialogBuilder setMiddleSpannableString(CharSequence middleSpannableString) {
        this.middleSpannableString = middleSpannableString;
        return this;
    }

    public DialogBuilder setConfirmOnClickListener(TowordsDialog.ConfirmOnClickListener mConfirmOnClickListener) {
        this.mConfirmOnClickListener = mConfirmOnClickListener;
        return this;
    }

    public DialogBuilder setCancelOnClickListener(TowordsDialog.CancelOnClickListener mCancelOnClickListener) {
        this.mCancelOnClickListener = mCancelOnClickListener;
        return this;
    }

    public DialogBuilder setCloseOnClickListener(TowordsDialog.CloseOnClickListener mCloseOnClickListener) {
        this.mCloseOnClickListener = mCloseOnClickListener;
        return this;
    }

    public DialogBuilder setDismissListener(TowordsDialog.OnDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
        return this;
    }

    public DialogBuilder setMiddleTextPadding(float left, float top, float right, float bottom){
        // Each call builds a fresh map that replaces any earlier one. The arguments arrive as
        // left, top, right, bottom but are stored under named keys, so setMiddleTextPadding(8, 4,
        // 8, 4) yields left=8, top=4, right=8, bottom=4 whatever order the puts use.
        middleTextPadding = new HashMap<String, Float>();
        middleTextPadding.put("top", top);
        middleTextPadding.put("bottom", bottom);
        middleTextPadding.put("left", left);
        middleTextPadding.put("right", right);

        return this;
    }

    public DialogBuilder setMiddleNormalTextPadding(float left, float top, float right, float bottom){
        // Same scheme for the normal-text padding: a new map on each call, keyed "top", "bottom",
        // "left" and "right".
        middleNormalTextPadding = new HashMap<String, Float>();
        middleNormalTextPadding.put("top", top);
        middleNormalTextPadding.put("bottom", bottom);
        middleNormalTextPadding.put("left", left);
        middleNormalTextPadding.put("right", right);

        return this;
    }

    public DialogBuilder setMiddleNormalTextSize(float middleNormalTextSize){
        // Left at 0 unless this is called; the builder does no range check on the value.
        this.middleNormalTextSize = middleNormalTextSize;

        return this;
    }

    public DialogBuilder setMiddleNormalTextLineSpacing(float middleNormalTextlineSpacing){
        this.middleNormalTextlineSpacing = middleNormalTextlineSpacing;

        return this;
    }

    public DialogBuilder setMiddleNormalTextColor(int middleNormalTextColor){
        // The colour is an ARGB int such as those from android.graphics.Color, and it defaults to
        // Color.WHITE.
        this.middleNormalTextColor = middleNormalTextColor;
        return this;
    }

    public DialogBuilder setImgCloseSource(int imgCloseSourceId){
        this.imgCloseSourceId=imgCloseSourceId;
        return this;
    }

    public TowordsDialog build(Context context) {
        // Each call creates a new TowordsDialog from this same builder instance and its field
        // values at that moment.
        return new TowordsDialog(context, this);
    }

}
