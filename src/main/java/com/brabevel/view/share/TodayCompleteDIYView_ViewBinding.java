/*
 * Assigns the eight view fields of TodayCompleteDIYView from their ids in its share layout, and
 * nulls them in unbind. The constructor that takes only the target searches the target itself,
 * matching ButterKnife.bind(this, this). unbind can be called once; a second call throws.
 */
package com.brabevel.view.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.cunoraz.gifview.library.GifView;

public class TodayCompleteDIYView_ViewBinding implements Unbinder {
    private TodayCompleteDIYView target;

    public TodayCompleteDIYView_ViewBinding(TodayCompleteDIYView target) {
        this(target, target);
    }

    public TodayCompleteDIYView_ViewBinding(TodayCompleteDIYView target, View source) {
        this.target = target;
        // A missing id or a view of another class makes the lookup throw with the quoted field
        // text in its message.
        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
        target.tvHoldDaysNum = Utils.findRequiredViewAsType(source, R.id.tv_hold_days_num, "field 'tvHoldDaysNum'", TextView.class);
        target.tvFocusCountNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_count_num, "field 'tvFocusCountNum'", TextView.class);
        target.tvFocusTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_time_num, "field 'tvFocusTimeNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // ivDef is bound to the gif_loading id rather than to an id matching its field name;
        // renaming either side means changing this line too.
        target.ivDef = Utils.findRequiredViewAsType(source, R.id.gif_loading, "field 'ivDef'", GifView.class);
    }

    @Override
    public void unbind() {
        TodayCompleteDIYView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeat call hit the exception above.
        this.target = null;

        // A Fresco callback that arrives after this point would find ivDef null when it tries to
        // hide the GIF.
        target.sdvImg = null;
        target.tvHoldDaysNum = null;
        target.tvFocusCountNum = null;
        target.tvFocusTimeNum = null;
        target.tvTime = null;
        target.sdvAvatar = null;
        target.tvName = null;
        target.ivDef = null;
    }
}
