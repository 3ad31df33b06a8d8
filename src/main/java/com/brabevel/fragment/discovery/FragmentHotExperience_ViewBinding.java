/*
 * Connects FragmentHotExperience's list and refresh-layout fields to views looked up by id in the
 * inflated layout, and clears both on unbind.
 */
package com.brabevel.fragment.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

public class FragmentHotExperience_ViewBinding implements Unbinder {
  private FragmentHotExperience target;

  @UiThread
  public FragmentHotExperience_ViewBinding(FragmentHotExperience target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.rvHotExperience = Utils.findRequiredViewAsType(source, R.id.rv_hot_exp, "field 'rvHotExperience'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHotExperience target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotExperience = null;
    target.refreshLayout = null;
  }
}
