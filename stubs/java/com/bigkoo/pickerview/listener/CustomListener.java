/*
 * Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview.listener), a library no registry serves.
 * Hands the custom layout's root to the app once it is inflated, so it can wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
