/*
 * Binds the three views of an ad row onto an AdAdapter.ViewHolder and later clears them; the
 * constructor runs first, and unbind may run only once.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class AdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdAdapter.ViewHolder target;

  public AdAdapter$ViewHolder_ViewBinding(AdAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butterknife's findRequiredView throws if the row layout has no view with this id, so a
    // renamed id fails at bind time.
    target.vLeft = Utils.findRequiredView(source, R.id.v_left, "field 'vLeft'");
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.vRight = Utils.findRequiredView(source, R.id.v_right, "field 'vRight'");
  }

  @Override
  public void unbind() {
    AdAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLeft = null;
    target.ivAd = null;
    target.vRight = null;
  }
}
