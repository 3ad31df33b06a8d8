/*
 * Binds the recommend row's inner RecyclerView and refresh text of
 * ExperienceRecycleAdapter.RecommendViewHolder from the row view, and clears both in unbind. The
 * holder's constructor uses rvList and tvRefresh right after its super call, so these lookups must
 * already have run by then. A second unbind throws IllegalStateException.
 */
package com.brabevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class ExperienceRecycleAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private ExperienceRecycleAdapter.RecommendViewHolder target;

  public ExperienceRecycleAdapter$RecommendViewHolder_ViewBinding(
      ExperienceRecycleAdapter.RecommendViewHolder target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    ExperienceRecycleAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvRefresh = null;
  }
}
