/*
 * Binds a usage row's bold subtitle and its English and translated selectable texts into the
 * holder, and clears the three fields on unbind, which throws on a second call.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brioal.selectabletextview.SelectableTextView;
import com.brabevel.R;

public class SearchWordResultNewAdapter$UsageHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.UsageHolder target;

  @UiThread
  public SearchWordResultNewAdapter$UsageHolder_ViewBinding(SearchWordResultNewAdapter.UsageHolder target, View source) {
    this.target = target;

    // Uses tv_sub_title_bold rather than tv_sub_title, although the adapter inflates the same
    // layout as for inflection, thesaurus and word-link rows.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_bold, "field 'tvSubTitle'", TextView.class);
    // Both usage texts must be SelectableTextView for the adapter's word-click handling.
    target.tvUsageEn = Utils.findRequiredViewAsType(source, R.id.tv_usage_en, "field 'tvUsageEn'", SelectableTextView.class);
    target.tvUsageTran = Utils.findRequiredViewAsType(source, R.id.tv_usage_tran, "field 'tvUsageTran'", SelectableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.UsageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTitle = null;
    target.tvUsageEn = null;
    target.tvUsageTran = null;
  }
}
