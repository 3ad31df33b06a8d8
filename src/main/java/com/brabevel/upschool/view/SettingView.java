/*
 * LinearLayout that inflates activity_setting directly into itself, so the layout's views become
 * its own children. The TYPE_ constants are plain ints 1 to 3.
 */
package com.brabevel.upschool.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brabevel.R;

public class SettingView extends LinearLayout {
    public static final int TYPE_ACCOUNT = 1;
    public static final int TYPE_CONNECT = 2;
    public static final int TYPE_RENREN = 3;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requires an Activity context; any other Context fails this cast.
        LayoutInflater mInflater = ((Activity) context).getLayoutInflater();
        // Passing this as the root attaches the inflated views at once and keeps the root's layout
        // attributes, unlike GraspPageView's null-root inflate.
        mInflater.inflate(R.layout.activity_setting, this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
