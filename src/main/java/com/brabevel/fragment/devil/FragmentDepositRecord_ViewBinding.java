/*
 * Connects FragmentDepositRecord's four view fields to views in the given layout root and clears
 * them again in unbind. A second unbind call throws IllegalStateException because target is
 * already null.
 */
package com.brabevel.fragment.devil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentDepositRecord_ViewBinding implements Unbinder {
  private FragmentDepositRecord target;

  public FragmentDepositRecord_ViewBinding(FragmentDepositRecord target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class. It throws with
    // the quoted field name if the view is absent or of another type.
    target.tvDevilName = Utils.findRequiredViewAsType(source, R.id.tv_devil_name, "field 'tvDevilName'", TextView.class);
    target.ryDepositRecord = Utils.findRequiredViewAsType(source, R.id.ry_deposit_record, "field 'ryDepositRecord'", RecyclerView.class);
    target.tvDepositIntro = Utils.findRequiredViewAsType(source, R.id.tv_deposit_intro, "field 'tvDepositIntro'", TextView.class);
    target.ivDeposit = Utils.findRequiredViewAsType(source, R.id.iv_deposit, "field 'ivDeposit'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentDepositRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevilName = null;
    target.ryDepositRecord = null;
    target.tvDepositIntro = null;
    target.ivDeposit = null;
  }
}
