/*
 * A LinkMovementMethod that lets a TextView with clickable spans still pass taps on plain text to
 * its parent. Touches on links are handled by the base class, and an ACTION_UP it does not consume
 * triggers performClick on the parent ViewGroup.
 */
package com.brabevel.util;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * 如果一个TextView设置setLinkMovementMethod()方法后点击事件无效
 *  可以使用自定义 MyLinkedMovementMethod方法处理
 */
public class MyLinkedMovementMethod extends LinkMovementMethod {

    private static MyLinkedMovementMethod sInstance;

    /**
     * Created lazily on the first call and reused for every TextView afterwards.
     */
    public static MyLinkedMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new MyLinkedMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);

        if (result) return result;

        // Only a release the base class did not consume is forwarded, and false is still returned
        // so the event keeps propagating.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).performClick();
            }
        }

        return result;
    }
}
