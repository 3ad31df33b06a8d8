/*
 * Assigns the refresh layout and the user list from the source view to the fragment's fields;
 * unbind sets both back to null.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

/**
 * Binds the two views of FragmentAllRecommendJoinGroup in fragment_follow_relation. A missing id or
 * a view of the wrong type throws during construction.
 */
public class FragmentAllRecommendJoinGroup_ViewBinding implements Unbinder {
  private FragmentAllRecommendJoinGroup target;

  public FragmentAllRecommendJoinGroup_ViewBinding(FragmentAllRecommendJoinGroup target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The field lvFollowUser is filled from the id lv_follow_users.
    target.lvFollowUser = Utils.findRequiredViewAsType(source, R.id.lv_follow_users, "field 'lvFollowUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentAllRecommendJoinGroup target = this.target;
    // The target is copied to a local and the field is nulled first, so a second unbind finds it
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.lvFollowUser = null;
  }
}
