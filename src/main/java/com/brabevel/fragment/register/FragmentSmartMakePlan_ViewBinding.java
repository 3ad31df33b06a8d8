/*
 * Assigns the views of the smart-plan layout to FragmentSmartMakePlan's fields by id and clears
 * them again on unbind. No click listeners are set, so unbind only nulls fields. The fragment's
 * posted progress and GIF callbacks check tvTitle, tvProgress and gif for null, so clearing them
 * here is what makes those callbacks stop touching views.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.brabevel.R;

public class FragmentSmartMakePlan_ViewBinding implements Unbinder {
    private FragmentSmartMakePlan target;

    /**
     * Every lookup is required, so a layout lacking any of these ids fails here rather than
     * leaving a field null.
     */
    public FragmentSmartMakePlan_ViewBinding(FragmentSmartMakePlan target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
        target.rlRightTitle = Utils.findRequiredViewAsType(source, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.llAnalyzing = Utils.findRequiredViewAsType(source, R.id.ll_analyzing, "field 'llAnalyzing'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentSmartMakePlan target = this.target;
        // Nulling target first makes a second unbind throw rather than clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, callbacks still queued on the fragment's views see null fields and
        // skip their updates.
        target.imgBack = null;
        target.tvLeft = null;
        target.rlBackBase = null;
        target.tvTitle = null;
        target.tvRightTitle = null;
        target.ivRightTitle = null;
        target.rlRightTitle = null;
        target.rlHead = null;
        target.gif = null;
        target.tvProgress = null;
        target.llAnalyzing = null;
    }
}
