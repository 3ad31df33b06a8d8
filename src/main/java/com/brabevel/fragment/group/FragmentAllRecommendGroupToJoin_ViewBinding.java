/*
 * Assigns the RecyclerView and refresh layout of a FragmentAllRecommendGroupToJoin, and nulls them
 * in unbind. unbind throws IllegalStateException if it is called a second time.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

public class FragmentAllRecommendGroupToJoin_ViewBinding implements Unbinder {
  private FragmentAllRecommendGroupToJoin target;

  public FragmentAllRecommendGroupToJoin_ViewBinding(FragmentAllRecommendGroupToJoin target,
      View source) {
    this.target = target;

    // The group list is bound to id lv_follow_users, the same id the follow fragment's binding
    // uses.
    target.lvRecommendGroup = Utils.findRequiredViewAsType(source, R.id.lv_follow_users, "field 'lvRecommendGroup'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAllRecommendGroupToJoin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRecommendGroup = null;
    target.refresh = null;
  }
}
