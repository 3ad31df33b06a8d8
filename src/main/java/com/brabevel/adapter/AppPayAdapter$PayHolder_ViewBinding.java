/*
 * Binds the icon, title and radio image of a pay-method row onto PayHolder and clears them on
 * unbind. Each lookup throws if the row layout lacks the id, and a second unbind throws because
 * target is already null.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class AppPayAdapter$PayHolder_ViewBinding implements Unbinder {
  private AppPayAdapter.PayHolder target;

  public AppPayAdapter$PayHolder_ViewBinding(AppPayAdapter.PayHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppPayAdapter.PayHolder target = this.target;
    // The state check comes before any field is cleared, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.ivSelect = null;
  }
}
