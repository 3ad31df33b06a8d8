/*
 * Butter Knife view binding for a money record row, which finds the time and status text views on
 * construction, fails there if either id is missing from the layout, and nulls both on unbind.
 */
package com.brabevel.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class DeskmateMoneyRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeskmateMoneyRecordAdapter.ViewHolder target;

  @UiThread
  public DeskmateMoneyRecordAdapter$ViewHolder_ViewBinding(
      DeskmateMoneyRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    DeskmateMoneyRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvStatus = null;
  }
}
