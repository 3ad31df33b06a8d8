/*
 * Connects FragmentFollowExperience's three view fields to the views found by id in the inflated
 * layout, and clears them again on unbind.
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

public class FragmentFollowExperience_ViewBinding implements Unbinder {
  private FragmentFollowExperience target;

  @UiThread
  public FragmentFollowExperience_ViewBinding(FragmentFollowExperience target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.rvEmpty = Utils.findRequiredViewAsType(source, R.id.rv_empty, "field 'rvEmpty'", RecyclerView.class);
    target.rvFollowExperience = Utils.findRequiredViewAsType(source, R.id.rv_follow_exp, "field 'rvFollowExperience'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFollowExperience target = this.target;
    // A second unbind throws instead of passing silently. The target reference is cleared before
    // the fields, so any later call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmpty = null;
    target.rvFollowExperience = null;
    target.refreshLayout = null;
  }
}
