/*
 * Binds the notice fragment's list and loading views by id into its fields, and unbind() clears
 * them again; findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.brabevel.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentNotice_ViewBinding implements Unbinder {
  private FragmentNotice target;

  public FragmentNotice_ViewBinding(FragmentNotice target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentNotice target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.loading = null;
  }
}
