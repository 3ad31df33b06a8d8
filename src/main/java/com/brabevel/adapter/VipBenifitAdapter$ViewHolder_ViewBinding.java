/*
 * Wires the three views of a VipBenifitAdapter.ViewHolder to views in its item layout, and clears
 * them again in unbind, following the Butter Knife Unbinder pattern.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class VipBenifitAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VipBenifitAdapter.ViewHolder target;

    public VipBenifitAdapter$ViewHolder_ViewBinding(VipBenifitAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name is what appears in that error message.
        target.ivBenifit = Utils.findRequiredViewAsType(source, R.id.iv_benifit, "field 'ivBenifit'", ImageView.class);
        target.tvBenifitName = Utils.findRequiredViewAsType(source, R.id.tv_benifit_name, "field 'tvBenifitName'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VipBenifitAdapter.ViewHolder target = this.target;
        // A second unbind fails at once instead of quietly nulling fields of a holder that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBenifit = null;
        target.tvBenifitName = null;
        target.rootView = null;
    }
}
