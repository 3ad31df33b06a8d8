/*
 * Hands CommonDialog a fixed true flag, then passes cancelable to onBackDismissEnable;
 * rightOnclickListener adds nothing to RightOnclickListener.
 */
package com.brabevel.view.dialog;

import android.content.Context;

/**
 * 无标题的两按钮对话框：CommonDialog 的无标题布局。
 * cancelable 为 false 时返回键不能关闭对话框。
 */
public class NoTitleDialog extends CommonDialog {

    public NoTitleDialog(Context context, boolean cancelable) {
        super(context, true);
        onBackDismissEnable(cancelable);
    }

    public interface rightOnclickListener extends RightOnclickListener {
    }
}
