/*
 * Connects the rvList and loading fields of FragmentConfigReview to views found by id under the
 * given root, and nulls them on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType throw, naming the field.
 */
package com.brabevel.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentConfigReview_ViewBinding implements Unbinder {

    private FragmentConfigReview target;

    public FragmentConfigReview_ViewBinding(FragmentConfigReview target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FragmentConfigReview target = this.target;
        // target is cleared right after this check, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.loading = null;
    }
}
