/*
 * Assigns the list and the loading view from the inflated layout to FragmentRadioWordList,
 * attaching no click listeners. unbind nulls both fields and throws if the bindings were already
 * cleared.
 */
package com.brabevel.fragment.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentRadioWordList_ViewBinding implements Unbinder {
  private FragmentRadioWordList target;

  public FragmentRadioWordList_ViewBinding(FragmentRadioWordList target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentRadioWordList target = this.target;
    // The target reference doubles as the bound flag, so repeated unbinding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlLoading = null;
  }
}
