/*
 * Binds tvContent and ivRadio of a UserConfigSettingAdapter.ViewHolder by looking their ids up in
 * the given row view, and unbind() sets both back to null; a missing id or a view of another type
 * makes the constructor fail.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class UserConfigSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserConfigSettingAdapter.ViewHolder target;

  @UiThread
  public UserConfigSettingAdapter$ViewHolder_ViewBinding(UserConfigSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRadio = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'ivRadio'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigSettingAdapter.ViewHolder target = this.target;
    // The null check makes a second unbind throw instead of running again on an already cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivRadio = null;
  }
}
