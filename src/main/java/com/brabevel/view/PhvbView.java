/*
 * Fills a vertical LinearLayout with one underlined TextView per string given to setStringList;
 * tapping a row passes its string to AudioPlayListener.onSelectWord and flashes the row background
 * for 200 ms. Text and flash colors come from the skin library when needSkin is on, and from fixed
 * color resources otherwise.
 */
package com.brabevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.callback.AudioPlayListener;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class PhvbView extends LinearLayout {
    private List<String> stringList;
    private AudioPlayListener audioPlayListener;
    /**
     * Only the two-argument constructor sets this, reading index 0 of the AudioView styleable; the
     * other constructors leave it false.
     */
    private boolean needSkin;

    /**
     * @param context Context to use
     */
    public PhvbView(Context context) {
        super(context);
    }

    /**
     * @param context Context to use
     * @param attrs   Attributes of the view
     */
    public PhvbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioView);
        needSkin = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    /**
     * @param context  Context to use
     * @param attrs    Attributes of the view
     * @param defStyle Style to apply to the view
     */
    public PhvbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The listener is looked up at click time, so it may be set before or after setStringList.
     */
    public void setAudioPlayListener(AudioPlayListener audioPlayListener) {
        this.audioPlayListener = audioPlayListener;
    }

    public void setStringList(List<String> stringList) {
        initView(stringList);
    }

    /**
     * removeAllViews runs first, so each call replaces the rows rather than adding to them; an
     * empty list leaves the view empty.
     */
    private void initView(List<String> stringList) {
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();
        for (int i = 0; i < stringList.size(); i++) {
            TextView textView = new TextView(getContext());
            String str = stringList.get(i);
            textView.setText(str);
            // setFlags replaces all paint flags with underline alone, which is why anti-aliasing
            // is turned back on next.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textView.getPaint().setAntiAlias(true);
            if (needSkin) {
                textView.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_high_light));
            } else {
                textView.setTextColor(getResources().getColor(R.color.col_f85a44));
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (audioPlayListener != null) {
                        audioPlayListener.onSelectWord(str);
                    }
                    // The row shows the pressed color now and goes back to the resting color after
                    // 200 ms, through a callback posted on the row itself.
                    if (needSkin) {
                        textView.setBackgroundColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_devider));
                        textView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textView.setBackgroundColor(SkinCompatResources.getInstance().getColor(R.color.recite_search_bg));
                            }
                        }, 200);
                    } else {
                        textView.setBackgroundResource(R.color.col_d8d8d8);
                        textView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textView.setBackgroundResource(R.color.white);
                            }
                        }, 200);
                    }
                }
            });
            addView(textView);
        }
    }
}
