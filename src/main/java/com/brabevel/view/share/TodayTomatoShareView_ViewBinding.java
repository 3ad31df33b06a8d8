/*
 * Fills the five view fields of TodayTomatoShareView from ids in its layout and nulls them in
 * unbind, which may be called only once.
 */
package com.brabevel.view.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class TodayTomatoShareView_ViewBinding implements Unbinder {
    private TodayTomatoShareView target;

    public TodayTomatoShareView_ViewBinding(TodayTomatoShareView target) {
        // Passing the target as the source makes it the root of every id search.
        this(target, target);
    }

    public TodayTomatoShareView_ViewBinding(TodayTomatoShareView target, View source) {
        this.target = target;
        // Each required lookup throws if its id is missing or if the view is not of the given
        // class.
        target.tvFocusTime = Utils.findRequiredViewAsType(source, R.id.tv_focus_time, "field 'tvFocusTime'", TextView.class);
        target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taking target into a local before clearing the field lets the method null the views
        // while making any second call throw.
        TodayTomatoShareView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvFocusTime = null;
        target.tvFocusCount = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvCurrentTime = null;
    }
}
