/*
 * Connects FragmentTrialDevilCamp to its layout: the constructor finds each bound view by id
 * inside source, stores it in the matching field, and routes clicks on tv_go_buy to goBuy. The
 * Utils lookups are required ones and fail with the quoted field name if a view is missing. unbind
 * reverses this by clearing every field and the click listener, and may be called only once.
 */
package com.brabevel.fragment.global;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentTrialDevilCamp_ViewBinding implements Unbinder {
  private FragmentTrialDevilCamp target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View view2131297958;

  public FragmentTrialDevilCamp_ViewBinding(final FragmentTrialDevilCamp target, View source) {
    this.target = target;

    View view;
    target.tvPopBuyUser = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_user, "field 'tvPopBuyUser'", TextView.class);
    target.rlPopDevilBuy = Utils.findRequiredViewAsType(source, R.id.rl_pop_devil_buy, "field 'rlPopDevilBuy'", RelativeLayout.class);
    target.tvDevilPrice = Utils.findRequiredViewAsType(source, R.id.tv_devil_price, "field 'tvDevilPrice'", TextView.class);
    target.tvDevilDiscount = Utils.findRequiredViewAsType(source, R.id.tv_devil_discount, "field 'tvDevilDiscount'", TextView.class);
    // Looked up as a plain view first because the same view gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'tvGoBuy' and method 'goBuy'");
    target.tvGoBuy = Utils.castView(view, R.id.tv_go_buy, "field 'tvGoBuy'", TextView.class);
    view2131297958 = view;
    // The debouncing listener suppresses rapid repeat clicks before goBuy runs; goBuy then applies
    // its own 800 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBuy();
      }
    });
    target.llBeforeDevilBuy = Utils.findRequiredViewAsType(source, R.id.ll_before_devil_buy, "field 'llBeforeDevilBuy'", LinearLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_devil_study_type, "field 'mViewPager'", ViewPager.class);
    target.llTopIndicator = Utils.findRequiredViewAsType(source, R.id.ll_top_indicator, "field 'llTopIndicator'", LinearLayout.class);
    target.llBottomIndicator = Utils.findRequiredViewAsType(source, R.id.ll_bottom_indicator, "field 'llBottomIndicator'", LinearLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    FragmentTrialDevilCamp target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopBuyUser = null;
    target.rlPopDevilBuy = null;
    target.tvDevilPrice = null;
    target.tvDevilDiscount = null;
    target.tvGoBuy = null;
    target.llBeforeDevilBuy = null;
    target.tvTimer = null;
    target.mViewPager = null;
    target.llTopIndicator = null;
    target.llBottomIndicator = null;
    target.ivCode = null;

    // Removing the listener drops its reference to the fragment along with the fields above.
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
  }
}
