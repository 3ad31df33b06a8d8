/*
 * Looks up a PhvbHolder's list view and sequence-number text in its row and assigns them to the
 * holder; unbind nulls both and throws if the bindings were already cleared.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.PhvbView;

public class SearchWordResultNewAdapter$PhvbHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.PhvbHolder target;

  @UiThread
  public SearchWordResultNewAdapter$PhvbHolder_ViewBinding(SearchWordResultNewAdapter.PhvbHolder target, View source) {
    this.target = target;

    target.phvbView = Utils.findRequiredViewAsType(source, R.id.phvb_view, "field 'phvbView'", PhvbView.class);
    // The sense row binding reads the same tv_sequence_num id into its tvSequence field, so both
    // row layouts declare it as a TextView.
    target.tvSequenceNum = Utils.findRequiredViewAsType(source, R.id.tv_sequence_num, "field 'tvSequenceNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.PhvbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phvbView = null;
    target.tvSequenceNum = null;
  }
}
