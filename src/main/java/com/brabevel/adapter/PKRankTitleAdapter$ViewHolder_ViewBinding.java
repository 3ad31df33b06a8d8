/*
 * Binds the title row's image and its two edge views by id, and nulls them in unbind, which throws
 * if the binding was already cleared.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class PKRankTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PKRankTitleAdapter.ViewHolder target;

  public PKRankTitleAdapter$ViewHolder_ViewBinding(PKRankTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // vStart and vEnd are plain Views, so only their presence is checked, not their type.
    target.vStart = Utils.findRequiredView(source, R.id.v_start, "field 'vStart'");
    target.vEnd = Utils.findRequiredView(source, R.id.v_end, "field 'vEnd'");
  }

  @Override
  public void unbind() {
    PKRankTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.vStart = null;
    target.vEnd = null;
  }
}
