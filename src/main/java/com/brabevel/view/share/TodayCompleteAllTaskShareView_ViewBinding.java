/*
 * Connects each package-private view field of TodayCompleteAllTaskShareView to its child view by
 * resource id, and clears the fields again in unbind. The one-argument constructor uses the view
 * itself as the search root, which matches ButterKnife.bind(this, this) in that class. unbind may
 * run only once; a second call throws.
 */
package com.brabevel.view.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class TodayCompleteAllTaskShareView_ViewBinding implements Unbinder {
    private TodayCompleteAllTaskShareView target;

    public TodayCompleteAllTaskShareView_ViewBinding(TodayCompleteAllTaskShareView target) {
        this(target, target);
    }

    public TodayCompleteAllTaskShareView_ViewBinding(TodayCompleteAllTaskShareView target, View source) {
        this.target = target;
        // Each lookup throws with the quoted field text in its message if the id is missing or the
        // view is of another class, so the layout and these fields must stay in step.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.tvFocusTime = Utils.findRequiredViewAsType(source, R.id.tv_focus_time, "field 'tvFocusTime'", TextView.class);
        target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind hit the
        // exception instead of repeating silently.
        TodayCompleteAllTaskShareView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Afterwards the share view's fields are null again, so calling initData on it would
        // throw.
        target.tv = null;
        target.tvDays = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvCurrentTime = null;
        target.tvFocusTime = null;
        target.tvFocusCount = null;
    }
}
