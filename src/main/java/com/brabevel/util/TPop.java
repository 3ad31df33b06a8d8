package com.brabevel.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.R;

/**
 * The v1 pop-up: a dialog on a mask with a title bar, a close button and a content area that
 * setView fills.
 */
public class TPop extends Dialog {

    /** make type: a pop over the whole screen. */
    public static final int TYPE_FULL = 0;
    /** make type: a pop that leaves the screen's edges visible. */
    public static final int TYPE_NOT_FULL = 1;

    private TextView mTitle;
    private ViewGroup mContent;

    protected TPop(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A pop of the given type, or null when the context is an activity that is finishing (a
     * dialog can no longer be shown there).
     */
    public static TPop make(Context context, int type) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        TPop pop;
        if (type == TYPE_NOT_FULL) {
            pop = new TPop(context, R.style.mask_dialog_notfull);
            pop.setLayout(R.layout.t_pop_notfull);
        } else {
            pop = new TPop(context, R.style.mask_dialog);
            pop.setLayout(R.layout.t_pop);
        }
        return pop;
    }

    /** The frame layout: holds t_pop_title, t_pop_content and t_pop_close. */
    protected void setLayout(int layoutResId) {
        setContentView(layoutResId);
        mTitle = (TextView) findViewById(R.id.t_pop_title);
        mContent = (ViewGroup) findViewById(R.id.t_pop_content);
        View close = findViewById(R.id.t_pop_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitle != null) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            super.setTitle(title);
        }
    }

    public void setView(View view) {
        mContent.removeAllViews();
        mContent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
