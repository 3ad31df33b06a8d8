/*
 * Binds RadioWordListAdapter.ViewHolder's word text and body layout from a row view, and unbind
 * clears both fields again.
 */
package com.brabevel.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class RadioWordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RadioWordListAdapter.ViewHolder target;

  @UiThread
  public RadioWordListAdapter$ViewHolder_ViewBinding(RadioWordListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, and the field-name
    // string is used in that error.
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.cl_body, "field 'clBody'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RadioWordListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.clBody = null;
  }
}
