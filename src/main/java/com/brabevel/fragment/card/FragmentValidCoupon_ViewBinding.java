/*
 * Connects FragmentValidCoupon to its layout by filling rvList and tvNonuse. It routes debounced
 * taps on tvNonuse to onViewClicked. unbind clears both fields, detaches the listener and throws
 * if called twice.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentValidCoupon_ViewBinding implements Unbinder {
  private FragmentValidCoupon target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is nulled.
   */
  private View tvNonuseView;

  public FragmentValidCoupon_ViewBinding(final FragmentValidCoupon target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_nonuse, "field 'tvNonuse' and method 'onViewClicked'");
    target.tvNonuse = Utils.castView(view, R.id.tv_nonuse, "field 'tvNonuse'", TextView.class);
    tvNonuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentValidCoupon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNonuse = null;

    tvNonuseView.setOnClickListener(null);
    tvNonuseView = null;
  }
}
