/*
 * Connects the share-result fragment to its layout. It fills the four view fields by id and routes
 * two clicks to onWriteViewClicked and onCloseClicked through debouncing listeners. unbind
 * reverses this once, and a second call throws.
 */
package com.brabevel.fragment.study;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;

public class FragmentShareStudyResult_ViewBinding implements Unbinder {
  private FragmentShareStudyResult target;

  /**
   * Kept only so unbind can remove their click listeners; neither view is a field on the fragment.
   */
  private View tvWriteExperienceView;

  private View rlResultBackView;

  public FragmentShareStudyResult_ViewBinding(final FragmentShareStudyResult target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time with the quoted description if the id is absent or the view
    // is not of the requested class.
    target.tabShareType = Utils.findRequiredViewAsType(source, R.id.tab_share_type, "field 'tabShareType'", XTabLayout.class);
    target.vpShare = Utils.findRequiredViewAsType(source, R.id.vp_share, "field 'vpShare'", ViewPager.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
    target.rlResultTitle = Utils.findRequiredViewAsType(source, R.id.rl_result_title, "field 'rlResultTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_write_experience, "method 'onWriteViewClicked'");
    tvWriteExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_result_back, "method 'onCloseClicked'");
    rlResultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentShareStudyResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.tabShareType = null;
    target.vpShare = null;
    target.rvShare = null;
    target.rlResultTitle = null;

    // Dropping the listeners removes the captured target, so these views no longer keep the
    // fragment reachable.
    tvWriteExperienceView.setOnClickListener(null);
    tvWriteExperienceView = null;
    rlResultBackView.setOnClickListener(null);
    rlResultBackView = null;
  }
}
