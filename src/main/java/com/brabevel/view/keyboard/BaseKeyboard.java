/*
 * Subclasses are handed to KeyboardManager.bindToEditor, which stores the editor and the manager
 * in them. From then on the manager asks handleSpecialKey about every key before typing it, and
 * reads getPadding each time it shows the keyboard.
 */
package com.brabevel.view.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.widget.EditText;

/**
 * 自定义键盘的基类：键位来自 xml（Keyboard），KeyboardManager 把它绑定到一个 EditText 上显示。
 * 子类在 handleSpecialKey 里处理自己的功能键（返回 true 表示已处理），其余按键由 KeyboardManager
 * 输入字符或删除；getPadding 给出键盘四周的留白（dp）。
 */
public abstract class BaseKeyboard extends Keyboard {

    private final Context context;
    /**
     * Null until bindToEditor; while it is null the manager's onKey and onText ignore every key.
     */
    private EditText editText;
    /**
     * Null until bindToEditor, so before binding hideKeyboard does nothing and setShifted redraws
     * nothing.
     */
    private KeyboardManager keyboardManager;

    public BaseKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        this.context = context;
    }

    public BaseKeyboard(Context context, int xmlLayoutResId, int modeId, int width, int height) {
        super(context, xmlLayoutResId, modeId, width, height);
        this.context = context;
    }

    public BaseKeyboard(Context context, int xmlLayoutResId, int modeId) {
        super(context, xmlLayoutResId, modeId);
        this.context = context;
    }

    public BaseKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns, int horizontalPadding) {
        super(context, layoutTemplateResId, characters, columns, horizontalPadding);
        this.context = context;
    }

    /**
     * 处理功能键，返回 true 表示已处理
     */
    public abstract boolean handleSpecialKey(int primaryCode);

    /**
     * 键盘四周的留白，单位 dp
     */
    public abstract Padding getPadding();

    /**
     * 按键码定义在 integer 资源里
     */
    public int getKeyCode(int resId) {
        // Resources.getInteger throws Resources.NotFoundException when the id names no integer
        // resource.
        return context.getResources().getInteger(resId);
    }

    /**
     * Package-private, so only code in this package, such as KeyboardManager, binds an editor.
     */
    void setEditText(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }

    void setKeyboardManager(KeyboardManager keyboardManager) {
        this.keyboardManager = keyboardManager;
    }

    public void hideKeyboard() {
        if (keyboardManager != null) {
            keyboardManager.hideSoftKeyboard();
        }
    }

    /**
     * 切换大小写后重画键盘
     */
    @Override
    public boolean setShifted(boolean shiftState) {
        boolean changed = super.setShifted(shiftState);
        // Redraws every key even when super reports no change, so the keys show the new shift
        // state at once.
        if (keyboardManager != null) {
            keyboardManager.invalidateKeys();
        }
        return changed;
    }

    /**
     * Sides in dp; KeyboardManager turns each into pixels every time the keyboard shows.
     */
    public static class Padding {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
