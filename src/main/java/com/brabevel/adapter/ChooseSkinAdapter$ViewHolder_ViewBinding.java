/*
 * Finds the v_bg ImageView in a row view and assigns it to a ChooseSkinAdapter.ViewHolder's vBg
 * field; unbind clears that field and the stored target.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class ChooseSkinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseSkinAdapter.ViewHolder target;

  public ChooseSkinAdapter$ViewHolder_ViewBinding(ChooseSkinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.vBg = Utils.findRequiredViewAsType(source, R.id.v_bg, "field 'vBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseSkinAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
  }
}
