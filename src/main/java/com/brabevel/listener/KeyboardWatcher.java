/*
 * Reports keyboard show and hide to one listener as the window is laid out. The constructor
 * registers the watcher on the decor view's tree, and each layout pass measures the hidden height
 * against the threshold. Only a change of state reaches the listener.
 */
package com.brabevel.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示状态监听：根据窗口可见区域与根布局高度之差判断，destroy()后停止监听
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 被遮挡高度超过根布局高度的这个比例才算键盘弹出
     */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    private View rootView;
    private KeyBoardListener keyBoardListener;
    private boolean isShow;

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null) {
            return;
        }
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = rootView.getRootView().getHeight();
        int keyboardHeight = rootHeight - r.bottom;
        // For example, a root height of 2000 and a visible bottom of 1200 give 800 hidden, which
        // is above 300, so the keyboard counts as shown; a zero root height never counts as shown.
        boolean show = rootHeight > 0 && keyboardHeight > rootHeight * KEYBOARD_MIN_RATIO;
        if (show != isShow) {
            isShow = show;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }

    /**
     * May be called more than once; afterwards onGlobalLayout returns at once and no listener is
     * kept.
     */
    public void destroy() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            rootView = null;
        }
        keyBoardListener = null;
    }
}
