/*
 * Binds the six view fields of a SettingAdapter.SettingViewHolder from its item view and clears
 * them again. The constructor must run before the holder's bind code touches those fields, and
 * unbind may run only once per binding.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SettingAdapter$SettingViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.SettingViewHolder target;

  /**
   * Looks up each view by id under source and stores it on target. A layout missing any of these
   * ids fails here through the required lookups, not later with a null field.
   */
  public SettingAdapter$SettingViewHolder_ViewBinding(SettingAdapter.SettingViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.switchCheck = Utils.findRequiredViewAsType(source, R.id.switch_check, "field 'switchCheck'", Switch.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.cl_body, "field 'clBody'", ConstraintLayout.class);
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vSwitchCheck = Utils.findRequiredView(source, R.id.v_switch_check, "field 'vSwitchCheck'");
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws. Clearing the fields drops
    // the holder's references to the item views.
    SettingAdapter.SettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.switchCheck = null;
    target.clBody = null;
    target.vTop = null;
    target.vSwitchCheck = null;
  }
}
