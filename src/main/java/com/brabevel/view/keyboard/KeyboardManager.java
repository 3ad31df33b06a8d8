/*
 * One KeyboardView, created hidden and pinned to the bottom of the activity's content frame,
 * serves every editor bound to this manager. bindToEditor keeps the editor's keyboard in its tag
 * and hooks focus and touch. show reads the tag, hides the system input method, swaps the keyboard
 * into the view when it differs and makes the view visible. Key presses go to the current
 * keyboard's editor after its handleSpecialKey has had the first say.
 */
package com.brabevel.view.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 在 Activity 底部显示自定义键盘（BaseKeyboard）代替系统输入法。
 * bindToEditor 之后，输入框获得焦点或被点击时弹出键盘，失去焦点时收起；
 * setShowable(false) 收起键盘并停止自动弹出，直到下一次 showSoftKeyboard。
 */
public class KeyboardManager {

    private final Activity activity;
    private final KeyboardView keyboardView;
    private BaseKeyboard currentKeyboard;
    private boolean showable = true;

    public KeyboardManager(Activity activity) {
        this.activity = activity;
        keyboardView = new KeyboardView(activity, null);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.GONE);
        keyboardView.setOnKeyboardActionListener(new KeyboardActionListener());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame is a FrameLayout, so Gravity.BOTTOM in these params pins the keyboard
        // to the bottom edge.
        content.addView(keyboardView, params);
    }

    private int dp(int value) {
        // Truncates toward zero: 5 dp at density 1.5 gives 7.5 and then 7 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindToEditor(final EditText editText, final BaseKeyboard keyboard) {
        keyboard.setEditText(editText);
        keyboard.setKeyboardManager(this);
        editText.setShowSoftInputOnFocus(false);
        // show finds the keyboard only through this tag; if other code later replaces the tag,
        // show returns without doing anything.
        editText.setTag(keyboard);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (showable) {
                        show(editText);
                    }
                } else if (currentKeyboard != null && currentKeyboard.getEditText() == v) {
                    hideSoftKeyboard();
                }
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && showable) {
                    show(editText);
                }
                // Returning false leaves the touch to the editor, so it still takes focus and
                // places the cursor.
                return false;
            }
        });
        // An editor that already has focus gets no focus change, so it is shown here.
        if (editText.hasFocus() && showable) {
            show(editText);
        }
    }

    public void showSoftKeyboard(EditText editText) {
        showable = true;
        show(editText);
    }

    private void show(EditText editText) {
        Object tag = editText.getTag();
        if (!(tag instanceof BaseKeyboard)) {
            return;
        }
        hideSystemSoftKeyboard(editText);
        BaseKeyboard keyboard = (BaseKeyboard) tag;
        // setKeyboard runs only when the keyboard changes, so repeated shows for the same editor
        // skip resetting the view's keyboard.
        if (currentKeyboard != keyboard) {
            currentKeyboard = keyboard;
            keyboardView.setKeyboard(keyboard);
        }
        BaseKeyboard.Padding padding = keyboard.getPadding();
        keyboardView.setPadding(dp(padding.left), dp(padding.top), dp(padding.right), dp(padding.bottom));
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.bringToFront();
    }

    public void hideSoftKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public void setShowable(boolean showable) {
        this.showable = showable;
        if (!showable) {
            hideSoftKeyboard();
        }
    }

    void invalidateKeys() {
        keyboardView.invalidateAllKeys();
    }

    private void hideSystemSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (currentKeyboard == null || currentKeyboard.getEditText() == null) {
                return;
            }
            if (currentKeyboard.handleSpecialKey(primaryCode)) {
                return;
            }
            EditText editText = currentKeyboard.getEditText();
            Editable editable = editText.getText();
            // getSelectionStart and getSelectionEnd return -1 when there is no selection, so both
            // are clamped to 0.
            int start = Math.max(0, editText.getSelectionStart());
            int end = Math.max(0, editText.getSelectionEnd());
            // A selection dragged backwards has start after end; swapping gives the ordered range
            // that delete and replace expect.
            if (start > end) {
                int t = start;
                start = end;
                end = t;
            }
            // With a selection the whole range goes; otherwise the one char before the cursor, and
            // nothing at position 0.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start != end) {
                    editable.delete(start, end);
                } else if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode > 0) {
                // The code becomes a single UTF-16 char: 97 gives "a", or "A" while shifted, and
                // it replaces any selection.
                String text = String.valueOf((char) primaryCode);
                if (currentKeyboard.isShifted()) {
                    text = text.toUpperCase();
                }
                editable.replace(start, end, text);
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
            if (currentKeyboard == null || currentKeyboard.getEditText() == null) {
                return;
            }
            EditText editText = currentKeyboard.getEditText();
            int start = Math.max(0, editText.getSelectionStart());
            int end = Math.max(0, editText.getSelectionEnd());
            // Like a typed key, but inserts the whole text and skips shift and handleSpecialKey.
            editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    }
}
