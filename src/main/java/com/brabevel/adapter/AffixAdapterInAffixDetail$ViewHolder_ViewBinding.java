/*
 * Binds the type label, the data and translation text, and the root layout of a detail affix row
 * onto its holder, and clears all three on unbind. Each lookup throws if the row layout lacks the
 * id.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class AffixAdapterInAffixDetail$ViewHolder_ViewBinding implements Unbinder {
  private AffixAdapterInAffixDetail.ViewHolder target;

  public AffixAdapterInAffixDetail$ViewHolder_ViewBinding(AffixAdapterInAffixDetail.ViewHolder target,
      View source) {
    this.target = target;

    // The view is cast to TextView to match the field.
    target.tvAffixType = Utils.findRequiredViewAsType(source, R.id.tv_affix_type, "field 'tvAffixType'", TextView.class);
    target.tvDataTran = Utils.findRequiredViewAsType(source, R.id.tv_data_tran, "field 'tvDataTran'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AffixAdapterInAffixDetail.ViewHolder target = this.target;
    // Unbind runs once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAffixType = null;
    target.tvDataTran = null;
    target.llRoot = null;
  }
}
