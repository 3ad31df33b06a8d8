/*
 * Connects FragmentDevilBenifitIntro's view fields to the inflated layout by id and routes taps
 * through DebouncingOnClickListener: tv_open_devil calls onViewClicked and rl_open_free calls
 * generateFreePlan. unbind reverses this by nulling the fields and removing both listeners, and it
 * can succeed only once per binding.
 */
package com.brabevel.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentDevilBenifitIntro_ViewBinding implements Unbinder {
  private FragmentDevilBenifitIntro target;

  private View tvOpenDevilView;

  private View rlOpenFreeView;

  @UiThread
  public FragmentDevilBenifitIntro_ViewBinding(final FragmentDevilBenifitIntro target,
      View source) {
    this.target = target;

    // The Required lookups throw when an id is missing from the layout or has the wrong view type,
    // so fragment_devil_benifit_intro must define all six ids.
    target.rvTopPlusIntro = Utils.findRequiredViewAsType(source, R.id.rv_top_plus_intro, "field 'rvTopPlusIntro'", RecyclerView.class);
    target.rvBottomPlusIntro = Utils.findRequiredViewAsType(source, R.id.rv_bottom_plus_intro, "field 'rvBottomPlusIntro'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_open_devil, "field 'tvOpenDevil' and method 'onViewClicked'");
    target.tvOpenDevil = Utils.castView(view, R.id.tv_open_devil, "field 'tvOpenDevil'", TextView.class);
    // Keeps the clickable view here so unbind can still remove its listener after the fragment
    // field is nulled.
    tvOpenDevilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The same view is both the rlOpenFree field and the source of generateFreePlan taps.
    view = Utils.findRequiredView(source, R.id.rl_open_free, "field 'rlOpenFree' and method 'generateFreePlan'");
    target.rlOpenFree = Utils.castView(view, R.id.rl_open_free, "field 'rlOpenFree'", RelativeLayout.class);
    rlOpenFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateFreePlan();
      }
    });
    target.llDevilBuy = Utils.findRequiredViewAsType(source, R.id.ll_devil_buy, "field 'llDevilBuy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDevilBenifitIntro target = this.target;
    // A second unbind throws because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopPlusIntro = null;
    target.rvBottomPlusIntro = null;
    target.rlLoading = null;
    target.tvOpenDevil = null;
    target.rlOpenFree = null;
    target.llDevilBuy = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to the
    // fragment.
    tvOpenDevilView.setOnClickListener(null);
    tvOpenDevilView = null;
    rlOpenFreeView.setOnClickListener(null);
    rlOpenFreeView = null;
  }
}
