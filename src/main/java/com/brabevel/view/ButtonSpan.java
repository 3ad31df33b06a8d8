/*
 * Styles a part of a text as a coloured, clickable word. The colour is resolved once from the
 * resource when the span is made, updateDrawState applies it without an underline, and a click on
 * the span is passed on to the listener. As with any ClickableSpan, the TextView needs a link
 * movement method for clicks to arrive.
 */
package com.brabevel.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字：颜色取 colorRes，无下划线，点击时交给 onClickListener
 */
public class ButtonSpan extends ClickableSpan {

    private final View.OnClickListener onClickListener;
    private final int color;

    public ButtonSpan(Context context, View.OnClickListener onClickListener, @ColorRes int colorRes) {
        this.onClickListener = onClickListener;
        this.color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // This replaces the default link colour and underline that ClickableSpan would otherwise
        // draw.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener the span is still drawn in its colour, but clicking it does
        // nothing.
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }
}
