/*
 * Binds the FragmentRadioSetting layout: the overlay clBg, both lists and the loading view are
 * stored in the fragment's fields. Clicks on the background, play and cancel views all go to the
 * fragment's single onViewClicked(View), which switches on the view id. unbind clears the fields,
 * detaches the listeners and throws if called a second time.
 */
package com.brabevel.fragment.study;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentRadioSetting_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as the already-cleared flag.
   */
  private FragmentRadioSetting target;

  private View clBgView;
  private View clPlayView;
  private View tvCancelView;

  public FragmentRadioSetting_ViewBinding(final FragmentRadioSetting target, View source) {
    this.target = target;

    View view;
    // The overlay background is both a field and a click target, so tapping outside the panel
    // reaches onViewClicked and closes the overlay.
    view = Utils.findRequiredView(source, R.id.cl_bg, "field 'clBg' and method 'onViewClicked'");
    target.clBg = Utils.castView(view, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    clBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because the handler distinguishes the three views by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.rvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rvNew'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_play, "method 'onViewClicked'");
    clPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentRadioSetting target = this.target;
    // A second unbind throws instead of failing on listeners that were already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBg = null;
    target.rvNew = null;
    target.rvList = null;
    target.rlLoading = null;

    clBgView.setOnClickListener(null);
    clBgView = null;
    clPlayView.setOnClickListener(null);
    clPlayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
