/*
 * Binds the follow-relation fragment's five view fields to required views found under a root view;
 * Utils reports an error if any of them is missing. Unbind sets the same five fields back to null.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

public class FragmentFollowRelation_ViewBinding implements Unbinder {
  private FragmentFollowRelation target;

  public FragmentFollowRelation_ViewBinding(FragmentFollowRelation target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.lvFollowUser = Utils.findRequiredViewAsType(source, R.id.lv_follow_users, "field 'lvFollowUser'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentFollowRelation target = this.target;
    // Unbinding twice throws. After the first call the fragment's view fields are null, and the
    // fragment null-checks llContent and rlEmpty before using them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.lvFollowUser = null;
    target.refresh = null;
    target.tvEmptyTip = null;
    target.rlEmpty = null;
  }
}
