/*
 * Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure), a library no registry
 * serves. The settings the two builders collect and the picker views read.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    public int layoutRes;
    public CustomListener customListener;

    public int option1;
    public int option2;
    public int option3;
    public boolean restoreItem;

    /** Which time wheels show: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    /** Kept as set; each item shows its label after the value. */
    public boolean centerLabel = true;

    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    /** Kept as set; the framework NumberPicker draws its own divider. */
    public int dividerColor = 0xFFd5d5d5;
    public int outSideColor = -1;
    public boolean outSideCancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
