/*
 * ButterKnife binding for FragmentDeskmateMoneyRecord: it fills the list, status, money and
 * loading views from the inflated layout and routes taps on tv_money to the argument-free
 * onViewClicked. unbind nulls those fields and removes the listener. The constructor must run
 * before onSafeActivityCreated sets up rvList.
 */
package com.brabevel.fragment.deskmate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentDeskmateMoneyRecord_ViewBinding implements Unbinder {
  private FragmentDeskmateMoneyRecord target;

  /**
   * Kept so unbind can remove the listener after target.tvMoney is nulled.
   */
  private View tvMoneyClickView;

  public FragmentDeskmateMoneyRecord_ViewBinding(final FragmentDeskmateMoneyRecord target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvMoneyStatus = Utils.findRequiredViewAsType(source, R.id.tv_money_status, "field 'tvMoneyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because there is only one clickable view and
        // onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentDeskmateMoneyRecord target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvMoneyStatus = null;
    target.tvMoney = null;
    target.rlLoading = null;

    tvMoneyClickView.setOnClickListener(null);
    tvMoneyClickView = null;
  }
}
