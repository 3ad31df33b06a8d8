/*
 * Connects the rvList, switchHarder and loading fields of FragmentConfigHarder to views found by
 * id under the given root, and nulls them again on unbind. findRequiredViewAsType throws when a
 * view is missing or of the wrong type, naming the field in its message.
 */
package com.brabevel.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentConfigHarder_ViewBinding implements Unbinder {

    private FragmentConfigHarder target;

    public FragmentConfigHarder_ViewBinding(FragmentConfigHarder target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.switchHarder = Utils.findRequiredViewAsType(source, R.id.switch_harder, "field 'switchHarder'", Switch.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FragmentConfigHarder target = this.target;
        // target is cleared right after this check, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.switchHarder = null;
        target.loading = null;
    }
}
