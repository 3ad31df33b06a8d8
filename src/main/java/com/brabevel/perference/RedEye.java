package com.brabevel.perference;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

import com.brabevel.TowordsApp;

/**
 * The red dot on a button whose feature is new to the user. setEye shows it until the button is
 * first clicked; from then on the dot stays away for that feature.
 */
public class RedEye {

    /** The features that carry a dot. */
    public enum Type {
        START_TOWORDS,
        WORD_BOOK
    }

    private static final String PREFS_NAME = "red_eye";

    private final Type mType;
    private View mView;
    private ShapeDrawable mDot;

    public RedEye(Type type) {
        mType = type;
    }

    /**
     * Puts the click listener on the view, with the dot while the feature is unseen. The first
     * click removes the dot for good before the listener runs.
     */
    public void setEye(View view, final View.OnClickListener listener) {
        mView = view;
        if (!isSeen()) {
            mDot = redEyeIcon(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeEye();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /** Marks the feature seen and takes the dot off. */
    public void removeEye() {
        prefs().edit().putBoolean(mType.name(), true).apply();
        if (mView != null && mDot != null) {
            mView.getOverlay().remove(mDot);
            mView.invalidate();
            mDot = null;
        }
    }

    private boolean isSeen() {
        return prefs().getBoolean(mType.name(), false);
    }

    private static android.content.SharedPreferences prefs() {
        return TowordsApp.getInstance().appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Draws a red dot at the view's top right corner (now, and again whenever it is laid out). */
    public static ShapeDrawable redEyeIcon(final View view) {
        final ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(Color.RED);
        final int size = (int) (8 * view.getResources().getDisplayMetrics().density);
        placeDot(view, dot, size);
        view.getOverlay().add(dot);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                placeDot(v, dot, size);
            }
        });
        return dot;
    }

    private static void placeDot(View view, ShapeDrawable dot, int size) {
        int right = view.getWidth();
        dot.setBounds(right - size, 0, right, size);
    }
}
