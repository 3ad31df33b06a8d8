/*
 * Adds handling for four special key codes to the shared keyboard base, acting on the base's
 * EditText: a done key, left and right cursor moves, and a key that flips the shift state.
 * handleSpecialKey returns true when it consumes a code and false for any other code. Every
 * constructor forwards to the base.
 */
package com.brabevel.view.keyboard;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import com.brabevel.R;
import com.brabevel.util.CommonUtil;

public class ABCKeyboard extends BaseKeyboard {
    public static final int DEFAULT_ABC_XML_LAYOUT = R.xml.keyboard_abc;

    public ActionDoneClickListener mActionDoneClickListener;

    public void setActionDoneClickListener(ActionDoneClickListener mActionDoneClickListener) {
        this.mActionDoneClickListener = mActionDoneClickListener;
    }

    public ABCKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    public ABCKeyboard(Context context, int xmlLayoutResId, int modeId, int width, int height) {
        super(context, xmlLayoutResId, modeId, width, height);
    }

    public ABCKeyboard(Context context, int xmlLayoutResId, int modeId) {
        super(context, xmlLayoutResId, modeId);
    }

    public ABCKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns, int horizontalPadding) {
        super(context, layoutTemplateResId, characters, columns, horizontalPadding);
    }

    @Override
    public boolean handleSpecialKey(int primaryCode) {
        EditText editText = getEditText();
        Editable editable = editText.getText();
        // Cursor moves read only the selection start. A one-index setSelection collapses any
        // range, so a selection from 2 to 5 becomes a cursor at 1 after a left press.
        int start = editText.getSelectionStart();
        // Done passes the current text to the listener before hiding the keyboard. Without a
        // listener, the keyboard just hides.
        if (primaryCode == getKeyCode(R.integer.action_done)) {
            if (mActionDoneClickListener != null) {
                mActionDoneClickListener.onActionDone(editable);
                hideKeyboard();
            } else {
                hideKeyboard();
            }
            return true;
        } else if (primaryCode == getKeyCode(R.integer.action_left)) {
            // With the cursor at 0 nothing moves, which keeps setSelection away from index -1.
            if (start >= 1) {
                editText.setSelection(start - 1);
            }
            return true;
        } else if (primaryCode == getKeyCode(R.integer.action_right)) {
            // A cursor already at the end, where start equals length, stays put.
            if (start < editable.length()) {
                editText.setSelection(start + 1);
            }
            return true;
        } else if (primaryCode == getKeyCode(R.integer.action_toast)) {
            // When CommonUtil.fastClick(500) returns true, the press is still consumed but the
            // shift state is left as it was.
            if (CommonUtil.fastClick(500)) {
                return true;
            }
            setShifted(!isShifted());
            return true;
        }
        return false;
    }

    @Override
    public Padding getPadding() {
        return new Padding(6, 0, 6, 0);
    }

    public interface ActionDoneClickListener {
        void onActionDone(CharSequence charSequence);
    }
}
