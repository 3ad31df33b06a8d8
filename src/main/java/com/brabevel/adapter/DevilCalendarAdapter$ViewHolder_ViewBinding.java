/*
 * Butter Knife view binding for a calendar day cell, which assigns the date text, the tip,
 * background and pre images, and the cell container to the holder on construction and nulls them
 * on unbind; any missing id fails when the binding is built.
 */
package com.brabevel.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class DevilCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DevilCalendarAdapter.ViewHolder target;

  @UiThread
  public DevilCalendarAdapter$ViewHolder_ViewBinding(DevilCalendarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    // The container is the view the holder hides for padding cells.
    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DevilCalendarAdapter.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivTip = null;
    target.ivBg = null;
    target.ivPre = null;
    target.clItem = null;
  }
}
