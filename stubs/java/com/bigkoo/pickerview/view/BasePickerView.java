/*
 * Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view), a library no registry
 * serves. Shows the app's custom picker layout at the bottom of a full-screen dialog whose outside takes the
 * outside colour (a tap there closes it when allowed), and puts the wheels (framework NumberPickers) into the
 * layout's view with id "optionspicker" / "timepicker", or under the layout when it has no such view.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final View contentView;
    protected final LinearLayout wheelsView;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options, String wheelsIdName) {
        mPickerOptions = options;
        Context context = options.context;
        View custom = LayoutInflater.from(context).inflate(options.layoutRes, null, false);
        wheelsView = new LinearLayout(context);
        wheelsView.setOrientation(LinearLayout.HORIZONTAL);
        int id = context.getResources().getIdentifier(wheelsIdName, "id", context.getPackageName());
        View slot = id != 0 ? custom.findViewById(id) : null;
        if (slot instanceof ViewGroup) {
            ((ViewGroup) slot).addView(wheelsView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentView = custom;
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(custom);
            column.addView(wheelsView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            contentView = column;
        }
        if (options.customListener != null) {
            options.customListener.customLayout(custom);
        }

        FrameLayout root = new FrameLayout(context);
        if (options.outSideColor != -1) {
            root.setBackgroundColor(options.outSideColor);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.outSideCancelable) {
                    dismiss();
                }
            }
        });
        contentView.setClickable(true);
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // This stub always shows the picker in a translucent Dialog, while the Android-PickerView
        // library by default adds its view to the activity's decor view and uses a dialog only
        // when asked to.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds one wheel to the row. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Below API 29 this stub applies neither the builder's content text size nor its centre
        // text colour, whereas the library's own wheels use both on every Android version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(mPickerOptions.textSizeContent * mPickerOptions.context.getResources().getDisplayMetrics().scaledDensity);
            wheel.setTextColor(mPickerOptions.textColorCenter);
        }
        wheelsView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Puts values on a wheel and selects the given position (kept within range). */
    protected static void setWheelValues(NumberPicker wheel, String[] values, int selected) {
        String[] shown = values.length == 0 ? new String[]{""} : values;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(Math.max(0, Math.min(selected, shown.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    public void show() {
        dialog.show();
    }

    /**
     * This stub ignores withAnim and shows the picker the same way either way, whereas the library
     * plays its in-animation only when withAnim is true.
     */
    public void show(boolean withAnim) {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Whether the back key closes the picker. */
    public void setKeyBackCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
    }
}
