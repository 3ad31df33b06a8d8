/*
 * Resolves the affix row's nested list, tip text and buy button from the row view into the
 * holder's fields when ButterKnife.bind runs on the holder, and clears them again in unbind.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultNewAdapter$AffixHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.AffixHolder target;

  @UiThread
  public SearchWordResultNewAdapter$AffixHolder_ViewBinding(SearchWordResultNewAdapter.AffixHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type, so the row layout must contain all three.
    target.rvAffix = Utils.findRequiredViewAsType(source, R.id.lv_affix, "field 'rvAffix'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvBuyAffix = Utils.findRequiredViewAsType(source, R.id.tv_buy_affix, "field 'tvBuyAffix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.AffixHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAffix = null;
    target.tvTips = null;
    target.tvBuyAffix = null;
  }
}
