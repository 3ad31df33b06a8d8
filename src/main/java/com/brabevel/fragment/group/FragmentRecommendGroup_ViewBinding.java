/*
 * Binds FragmentRecommendGroup's RecyclerView and routes clicks on the right title area to
 * jumpToCreateGroup() through a debouncing listener. unbind() clears the field, detaches the
 * listener and may run only once.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentRecommendGroup_ViewBinding implements Unbinder {
  private FragmentRecommendGroup target;

  /**
   * Kept only so unbind() can remove the click listener, since the fragment has no field for this
   * view.
   */
  private View rlRightTitleView;

  public FragmentRecommendGroup_ViewBinding(final FragmentRecommendGroup target, View source) {
    this.target = target;

    View view;
    target.ryRecommendList = Utils.findRequiredViewAsType(source, R.id.ry_recommend_list, "field 'ryRecommendList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'jumpToCreateGroup'");
    rlRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCreateGroup();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentRecommendGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryRecommendList = null;

    rlRightTitleView.setOnClickListener(null);
    rlRightTitleView = null;
  }
}
