package com.brabevel.upschool.utils;

import android.view.View;

/**
 * View look-ups without casts at the caller.
 */
public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
