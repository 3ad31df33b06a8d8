/*
 * Connects an AffixHolder to its row: the constructor looks up the nested affix list, the tips
 * text and the buy text by id and stores them in the holder, and unbind later sets those three
 * fields to null.
 */
package com.brabevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultAdapter$AffixHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.AffixHolder target;

  public SearchWordResultAdapter$AffixHolder_ViewBinding(SearchWordResultAdapter.AffixHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row has no view under the id or the view found there has another
    // type.
    target.rvAffix = Utils.findRequiredViewAsType(source, R.id.lv_affix, "field 'rvAffix'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvBuyAffix = Utils.findRequiredViewAsType(source, R.id.tv_buy_affix, "field 'tvBuyAffix'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.AffixHolder target = this.target;
    // The target is cleared before the fields, so unbind works once and any second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAffix = null;
    target.tvTips = null;
    target.tvBuyAffix = null;
  }
}
