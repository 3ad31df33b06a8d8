/*
 * Connects the views of FragmentFavouriteWord's layout to its fields and sends clicks on three of
 * them to the fragment's cancel, show and startCrashOrCancel methods. The constructor finds each
 * view by id inside the source view and throws, naming the quoted field, when a view is missing or
 * has the wrong type. unbind clears every field and listener again and may run only once per
 * binding.
 */
package com.brabevel.fragment.study;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;

public class FragmentFavouriteWord_ViewBinding implements Unbinder {
  private FragmentFavouriteWord target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tvRightTitleView;

  private View ivRightTitleView;

  private View tvStartCrashView;

  public FragmentFavouriteWord_ViewBinding(final FragmentFavouriteWord target, View source) {
    this.target = target;

    // Reused for the three clicked views, because each one needs both a typed field and a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'cancel'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until a
    // re-enable posted to the main thread has run. A quick double tap therefore calls cancel only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle' and method 'show'");
    target.ivRightTitle = Utils.castView(view, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    ivRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tv_error_count, "field 'tvErrorCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_crash, "field 'tvStartCrash' and method 'startCrashOrCancel'");
    target.tvStartCrash = Utils.castView(view, R.id.tv_start_crash, "field 'tvStartCrash'", TextView.class);
    tvStartCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCrashOrCancel();
      }
    });
    target.rlCrashBottom = Utils.findRequiredViewAsType(source, R.id.rl_crash_bottom, "field 'rlCrashBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentFavouriteWord target = this.target;
    // target is set to null just below, so a second unbind fails loudly here instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightTitle = null;
    target.ivRightTitle = null;
    target.tab = null;
    target.vp = null;
    target.rlLoading = null;
    target.tvErrorCount = null;
    target.tvStartCrash = null;
    target.rlCrashBottom = null;

    // The anonymous listeners capture the fragment as target. Removing them keeps views that
    // outlive the binding from holding the fragment.
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    ivRightTitleView.setOnClickListener(null);
    ivRightTitleView = null;
    tvStartCrashView.setOnClickListener(null);
    tvStartCrashView = null;
  }
}
