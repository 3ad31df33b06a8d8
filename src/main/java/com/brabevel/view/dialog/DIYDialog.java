/*
 * Hosts any caller-built view in a dialog: the constructor takes the theme resource and the view,
 * and onCreate installs that view as the content.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 自定义任意的布局
 */
public class DIYDialog extends Dialog{
    private View layout;
    public DIYDialog(Context context,int res,View v) {
        super(context, res);
        layout = v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
    }
}
