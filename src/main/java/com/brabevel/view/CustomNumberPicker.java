package com.brabevel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.brabevel.R;

import java.lang.reflect.Field;

/**
 * A NumberPicker whose selection dividers take the app's blue.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colours the picker's selection dividers. The platform has no call for it, so the divider
     * drawable is replaced where the platform keeps it; where that is not possible the dividers
     * keep the theme's colour.
     */
    public void setNumberPickerDividerColor(NumberPicker picker) {
        try {
            Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            divider.setAccessible(true);
            divider.set(picker, new ColorDrawable(picker.getResources().getColor(R.color.schedule_blue)));
            picker.invalidate();
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            // the platform keeps the divider elsewhere: theme colour stays
        }
    }
}
