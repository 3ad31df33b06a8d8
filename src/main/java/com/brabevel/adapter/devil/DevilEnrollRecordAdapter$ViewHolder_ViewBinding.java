/*
 * Assigns the three TextView fields of a DevilEnrollRecordAdapter.ViewHolder from an inflated
 * enroll-record item by resource id. unbind() drops both the target and those fields. Calling
 * unbind() twice throws IllegalStateException, since the first call already nulled the target.
 */
package com.brabevel.adapter.devil;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class DevilEnrollRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DevilEnrollRecordAdapter.ViewHolder target;

  public DevilEnrollRecordAdapter$ViewHolder_ViewBinding(DevilEnrollRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDevilName = Utils.findRequiredViewAsType(source, R.id.tv_devil_name, "field 'tvDevilName'", TextView.class);
    target.tvDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_date_info, "field 'tvDateInfo'", TextView.class);
    target.tvDevilStatus = Utils.findRequiredViewAsType(source, R.id.tv_devil_status, "field 'tvDevilStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    DevilEnrollRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevilName = null;
    target.tvDateInfo = null;
    target.tvDevilStatus = null;
  }
}
