/*
 * Wires a UsageHolder to its row: a bold subtitle text and two SelectableTextView fields are found
 * by id when the holder is created, and unbind sets all three to null.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brioal.selectabletextview.SelectableTextView;
import com.brabevel.R;

public class SearchWordResultAdapter$UsageHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.UsageHolder target;

  public SearchWordResultAdapter$UsageHolder_ViewBinding(SearchWordResultAdapter.UsageHolder target,
      View source) {
    this.target = target;

    // This holder reads tv_sub_title_bold, not the tv_sub_title id that the other holders of the
    // shared result layout use.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_bold, "field 'tvSubTitle'", TextView.class);
    target.tvUsageEn = Utils.findRequiredViewAsType(source, R.id.tv_usage_en, "field 'tvUsageEn'", SelectableTextView.class);
    target.tvUsageTran = Utils.findRequiredViewAsType(source, R.id.tv_usage_tran, "field 'tvUsageTran'", SelectableTextView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.UsageHolder target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTitle = null;
    target.tvUsageEn = null;
    target.tvUsageTran = null;
  }
}
