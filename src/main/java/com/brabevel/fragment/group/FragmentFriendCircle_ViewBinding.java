/*
 * Attaches FragmentFriendCircle to its layout. The constructor finds the tab strip and pager as
 * required views and makes the add-friend and message views call onViewClicked and goMsg through
 * debounced listeners. unbind clears those fields, removes both listeners and drops the target,
 * throwing IllegalStateException on a second call.
 */
package com.brabevel.fragment.group;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;

public class FragmentFriendCircle_ViewBinding implements Unbinder {
  private FragmentFriendCircle target;

  /**
   * Click-only views, kept so unbind can remove their listeners; the fragment has no fields for
   * them.
   */
  private View rlAddFriendClick;
  private View ivMsgClick;

  public FragmentFriendCircle_ViewBinding(final FragmentFriendCircle target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_add_friend, "method 'onViewClicked'");
    rlAddFriendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'goMsg'");
    ivMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMsg();
      }
    });
  }

  /**
   * Nulls target before anything else, so the null check rejects any repeat call.
   */
  @Override
  public void unbind() {
    FragmentFriendCircle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    rlAddFriendClick.setOnClickListener(null);
    rlAddFriendClick = null;
    ivMsgClick.setOnClickListener(null);
    ivMsgClick = null;
  }
}
