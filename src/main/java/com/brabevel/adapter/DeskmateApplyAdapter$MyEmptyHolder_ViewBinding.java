/*
 * Butter Knife view binding for the empty-state holder, which finds its bottom-left text view on
 * construction and clears it, together with the target reference, on unbind.
 */
package com.brabevel.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class DeskmateApplyAdapter$MyEmptyHolder_ViewBinding implements Unbinder {
  private DeskmateApplyAdapter.MyEmptyHolder target;

  @UiThread
  public DeskmateApplyAdapter$MyEmptyHolder_ViewBinding(DeskmateApplyAdapter.MyEmptyHolder target,
      View source) {
    this.target = target;

    target.tvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    DeskmateApplyAdapter.MyEmptyHolder target = this.target;
    // Calling unbind twice throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottomLeft = null;
  }
}
