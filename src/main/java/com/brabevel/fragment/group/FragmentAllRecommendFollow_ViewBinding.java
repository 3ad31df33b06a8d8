/*
 * Assigns the five view fields of a FragmentAllRecommendFollow from its layout, and clears them
 * again in unbind. The constructor throws through Utils if any id is missing or has the wrong
 * type. unbind works once, and any later call throws IllegalStateException.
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

public class FragmentAllRecommendFollow_ViewBinding implements Unbinder {
  private FragmentAllRecommendFollow target;

  public FragmentAllRecommendFollow_ViewBinding(FragmentAllRecommendFollow target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The list is found under id lv_follow_users, the same id the group fragment's binding uses
    // for its list.
    target.lvFollowUser = Utils.findRequiredViewAsType(source, R.id.lv_follow_users, "field 'lvFollowUser'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAllRecommendFollow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the null check above catches a repeated call.
    this.target = null;

    target.llContent = null;
    target.lvFollowUser = null;
    target.refresh = null;
    target.tvEmptyTip = null;
    target.rlEmpty = null;
  }
}
