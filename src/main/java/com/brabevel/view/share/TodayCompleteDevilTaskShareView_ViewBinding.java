/*
 * Resolves the seven view fields of TodayCompleteDevilTaskShareView from their layout ids and
 * releases them in unbind. Passing only the target makes the view itself the search root, matching
 * ButterKnife.bind(this, this). unbind works once and throws on any later call.
 */
package com.brabevel.view.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class TodayCompleteDevilTaskShareView_ViewBinding implements Unbinder {
    private TodayCompleteDevilTaskShareView target;

    public TodayCompleteDevilTaskShareView_ViewBinding(TodayCompleteDevilTaskShareView target) {
        this(target, target);
    }

    public TodayCompleteDevilTaskShareView_ViewBinding(TodayCompleteDevilTaskShareView target, View source) {
        this.target = target;
        // Most of these ids are the same names the all-task card uses; each lookup searches only
        // within this view's own layout.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.tvFocusTime = Utils.findRequiredViewAsType(source, R.id.tv_focus_time, "field 'tvFocusTime'", TextView.class);
        target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        // tvDayTitle must exist in this layout, because initData writes to it on every call.
        target.tvDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'tvDayTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TodayCompleteDevilTaskShareView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind throw.
        this.target = null;

        // Once these are cleared, initData would fail on the first view it touches.
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvCurrentTime = null;
        target.tvFocusTime = null;
        target.tvFocusCount = null;
        target.tvDays = null;
        target.tvDayTitle = null;
    }
}
