/*
 * Attaches a PhvbHolder to its row by finding the PhvbView and the sequence-number text by id;
 * unbind sets both fields to null and throws on a repeated call.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.PhvbView;

public class SearchWordResultAdapter$PhvbHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.PhvbHolder target;

  public SearchWordResultAdapter$PhvbHolder_ViewBinding(SearchWordResultAdapter.PhvbHolder target,
      View source) {
    this.target = target;

    target.phvbView = Utils.findRequiredViewAsType(source, R.id.phvb_view, "field 'phvbView'", PhvbView.class);
    // SenseHolder binds the same tv_sequence_num id, so both row layouts must hold a TextView
    // under it.
    target.tvSequenceNum = Utils.findRequiredViewAsType(source, R.id.tv_sequence_num, "field 'tvSequenceNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.PhvbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phvbView = null;
    target.tvSequenceNum = null;
  }
}
