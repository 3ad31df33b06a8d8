/*
 * Stand-in for Android-PickerView's OnOptionsSelectChangeListener (com.bigkoo.pickerview.listener), a library no registry serves.
 * Hears each change of the options wheels.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
