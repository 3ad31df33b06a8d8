/*
 * Fills the five view fields of a VipADDialog from its window and clears them on unbind.
 * ButterKnife.bind(this) in that dialog reaches the one-argument constructor, which searches the
 * decor view after setContentView.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class VipADDialog_ViewBinding implements Unbinder {
  private VipADDialog target;

  public VipADDialog_ViewBinding(VipADDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipADDialog_ViewBinding(VipADDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", TextView.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", TextView.class);
  }

  @Override
  public void unbind() {
    VipADDialog target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvBtn = null;
    target.btnNo = null;
    target.btnYes = null;
  }
}
