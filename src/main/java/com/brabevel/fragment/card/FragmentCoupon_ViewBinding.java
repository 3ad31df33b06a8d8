/*
 * Binds the coupon fragment's plus icon and list, and routes clicks on the plus icon and the buy
 * text to ivPlus and buyGifCard. tv_buy is looked up only for its click, so it has no field. Both
 * click views are kept so that unbind can remove their listeners.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentCoupon_ViewBinding implements Unbinder {
  private FragmentCoupon target;

  private View ivPlusClickView;

  private View buyClickView;

  public FragmentCoupon_ViewBinding(final FragmentCoupon target, View source) {
    this.target = target;

    View view;
    // The plus icon is fetched untyped first so it can receive the listener before being cast into
    // the ivPlus field.
    view = Utils.findRequiredView(source, R.id.iv_coupon_plus, "field 'ivPlus' and method 'ivPlus'");
    target.ivPlus = Utils.castView(view, R.id.iv_coupon_plus, "field 'ivPlus'", ImageView.class);
    ivPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlus();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buyGifCard'");
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGifCard();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCoupon target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlus = null;
    target.rvList = null;

    // Listeners are removed before the view fields are dropped, so the views stop referencing the
    // fragment.
    ivPlusClickView.setOnClickListener(null);
    ivPlusClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
  }
}
