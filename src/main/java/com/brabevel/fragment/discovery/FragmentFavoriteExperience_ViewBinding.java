/*
 * Fills FragmentFavoriteExperience's three view fields from its layout, failing through
 * ButterKnife if any id is missing or has the wrong type, and nulls them on unbind, which may be
 * called only once.
 */
package com.brabevel.fragment.discovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

public class FragmentFavoriteExperience_ViewBinding implements Unbinder {
  private FragmentFavoriteExperience target;

  public FragmentFavoriteExperience_ViewBinding(FragmentFavoriteExperience target, View source) {
    this.target = target;

    target.rvEmpty = Utils.findRequiredViewAsType(source, R.id.rv_empty, "field 'rvEmpty'", RecyclerView.class);
    target.rvFavoriteExperience = Utils.findRequiredViewAsType(source, R.id.rv_favorite_exp, "field 'rvFavoriteExperience'", RecyclerView.class);
    // The field is refreshLayout, but the id is refresh.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentFavoriteExperience target = this.target;
    // A repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmpty = null;
    target.rvFavoriteExperience = null;
    target.refreshLayout = null;
  }
}
