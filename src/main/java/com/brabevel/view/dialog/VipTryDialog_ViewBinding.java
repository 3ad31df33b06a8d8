/*
 * Fills the four view fields of a VipTryDialog from its window and releases them on unbind. The
 * one-argument constructor searches the decor view, which needs the content view to be set
 * already.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class VipTryDialog_ViewBinding implements Unbinder {
  private VipTryDialog target;

  public VipTryDialog_ViewBinding(VipTryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipTryDialog_ViewBinding(VipTryDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VipTryDialog target = this.target;
    // Unbinding twice throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ll = null;
  }
}
