/*
 * Binds the ad image, countdown label and skip layout of OpenScreenAdActivity by id under a root
 * view. unbind clears those fields again and may be called only once.
 */
package com.brabevel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class OpenScreenAdActivity_ViewBinding implements Unbinder {

    private OpenScreenAdActivity target;

    public OpenScreenAdActivity_ViewBinding(OpenScreenAdActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public OpenScreenAdActivity_ViewBinding(OpenScreenAdActivity target, View source) {
        this.target = target;

        target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", SimpleDraweeView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llSkip = Utils.findRequiredViewAsType(source, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OpenScreenAdActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAd = null;
        target.tvCount = null;
        target.llSkip = null;
    }
}
