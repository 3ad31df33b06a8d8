/*
 * Fills the four TextView fields of a DevilDepositRecordAdapter.ViewHolder from an inflated
 * deposit-record item, and nulls them again on unbind. The holder reads tvCount right after
 * binding, so this constructor must complete first. A second unbind() throws because the target is
 * already cleared.
 */
package com.brabevel.adapter.devil;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class DevilDepositRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DevilDepositRecordAdapter.ViewHolder target;

  public DevilDepositRecordAdapter$ViewHolder_ViewBinding(DevilDepositRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view there is not a
    // TextView.
    target.tvDepositType = Utils.findRequiredViewAsType(source, R.id.tv_deposit_type, "field 'tvDepositType'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRemainDeposit = Utils.findRequiredViewAsType(source, R.id.tv_remain_deposit, "field 'tvRemainDeposit'", TextView.class);
  }

  @Override
  public void unbind() {
    DevilDepositRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositType = null;
    target.tvCount = null;
    target.tvDate = null;
    target.tvRemainDeposit = null;
  }
}
