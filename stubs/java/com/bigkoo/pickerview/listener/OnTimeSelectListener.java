/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener), a library no registry serves.
 * Receives the chosen date of the time wheels when returnData is called.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
