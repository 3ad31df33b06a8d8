/*
 * Fills the rvList and loading fields of FragmentConfigCountDown from the inflated layout and sets
 * them back to null in unbind. A second unbind throws IllegalStateException because the first one
 * cleared target.
 */
package com.brabevel.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentConfigCountDown_ViewBinding implements Unbinder {
  private FragmentConfigCountDown target;

  public FragmentConfigCountDown_ViewBinding(FragmentConfigCountDown target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The loading overlay is the rl_loading view, which must be a RelativeLayout or the lookup
    // throws.
    target.loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentConfigCountDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.loading = null;
  }
}
