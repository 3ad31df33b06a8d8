/*
 * Butter Knife binding that fills FragmentConfigWordDivider.rvList from the inflated view and
 * clears it again in unbind.
 */
package com.brabevel.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentConfigWordDivider_ViewBinding implements Unbinder {
    private FragmentConfigWordDivider target;

    @UiThread
    public FragmentConfigWordDivider_ViewBinding(FragmentConfigWordDivider target, View source) {
        this.target = target;

        // Throws if the layout has no R.id.rv_list view or if that view is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentConfigWordDivider target = this.target;
        // A second unbind call fails, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
