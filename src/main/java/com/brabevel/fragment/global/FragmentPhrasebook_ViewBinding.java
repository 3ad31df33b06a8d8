/*
 * Binds the phrase-book purchase page's views and click handlers into a FragmentPhrasebook
 * instance. The constructor finds each required view and stores it in the fragment. It also
 * connects debounced taps on the purchased label, the pay button and the right title button to
 * onTvGetAlreadyClicked, onPayClicked and share. unbind() may be called only once: it nulls the
 * fragment's fields and removes the three listeners.
 */
package com.brabevel.fragment.global;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPhrasebook_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private FragmentPhrasebook target;

  /**
   * These clickable views are kept only so unbind() can detach their listeners.
   */
  private View tvGetAlreadyView;

  private View tvToPayView;

  private View rlRightTitleView;

  public FragmentPhrasebook_ViewBinding(final FragmentPhrasebook target, View source) {
    this.target = target;

    View view;
    target.clPurchased = Utils.findRequiredViewAsType(source, R.id.cl_purchased, "field 'clPurchased'", ConstraintLayout.class);
    // tv_get_already is both a field and a click source, so it is found as a View and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_already, "field 'tvGetAlready' and method 'onTvGetAlreadyClicked'");
    target.tvGetAlready = Utils.castView(view, R.id.tv_get_already, "field 'tvGetAlready'", TextView.class);
    tvGetAlreadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGetAlreadyClicked();
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.clNotPurchased = Utils.findRequiredViewAsType(source, R.id.cl_not_purchased, "field 'clNotPurchased'", ConstraintLayout.class);
    // rl_mask is bound as a plain View because the fragment only toggles its visibility and click
    // listener.
    target.rl_mask = Utils.findRequiredView(source, R.id.rl_mask, "field 'rl_mask'");
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onPayClicked'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    tvToPayView = view;
    // Pay taps pass through this debouncer and then through the fragment's own 500 ms fastClick
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClicked();
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", TextView.class);
    // The right title button, which init() gives a share icon, opens the share popup.
    view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'share'");
    rlRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPhrasebook target = this.target;
    // Calling unbind() twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clPurchased = null;
    target.tvGetAlready = null;
    target.tvUser = null;
    target.tvCountdown = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.clNotPurchased = null;
    target.rl_mask = null;
    target.tvToPay = null;
    target.rlLoading = null;
    target.tvPlus = null;

    // Listeners are detached so the released views no longer reference the fragment.
    tvGetAlreadyView.setOnClickListener(null);
    tvGetAlreadyView = null;
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
    rlRightTitleView.setOnClickListener(null);
    rlRightTitleView = null;
  }
}
