/*
 * Binds FragmentMemberRank's member rank RecyclerView from the inflated layout and clears that
 * reference again on unbind; the constructor must run first, and unbind works only once.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentMemberRank_ViewBinding implements Unbinder {

  private FragmentMemberRank target;

  public FragmentMemberRank_ViewBinding(FragmentMemberRank target, View source) {
    this.target = target;

    target.ryMemberRankList = Utils.findRequiredViewAsType(source,
      R.id.ry_member_rank_list, "field 'ryMemberRankList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentMemberRank target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryMemberRankList = null;
  }
}
