/*
 * Butter Knife view binding for the apply list's footer holder, which looks up the expand text and
 * footer layout in the item view on construction, stores them on the holder, and clears them again
 * on unbind.
 */
package com.brabevel.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class DeskmateApplyAdapter$ExViewHolder_ViewBinding implements Unbinder {
  private DeskmateApplyAdapter.ExViewHolder target;

  @UiThread
  public DeskmateApplyAdapter$ExViewHolder_ViewBinding(DeskmateApplyAdapter.ExViewHolder target,
      View source) {
    this.target = target;

    target.tvEx = Utils.findRequiredViewAsType(source, R.id.tv_ex, "field 'tvEx'", TextView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeskmateApplyAdapter.ExViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEx = null;
    target.llFooter = null;
  }
}
