/*
 * Binds the icon, title and content views of an icon header row onto IconHolder and clears them on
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

public class AppPayAdapter$IconHolder_ViewBinding implements Unbinder {
  private AppPayAdapter.IconHolder target;

  public AppPayAdapter$IconHolder_ViewBinding(AppPayAdapter.IconHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AppPayAdapter.IconHolder target = this.target;
    // The state check comes before any field is cleared, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
