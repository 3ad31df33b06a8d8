/*
 * Binds DeskmateDialog's annotated view fields. ButterKnife.bind(this, this) locates this class by
 * name; its constructor looks up each view by id and assigns it into the dialog's package-private
 * fields, and unbind sets them all back to null.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class DeskmateDialog_ViewBinding implements Unbinder {
  private DeskmateDialog target;

  public DeskmateDialog_ViewBinding(DeskmateDialog target) {
    // Uses the dialog's decor view as the search root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeskmateDialog_ViewBinding(DeskmateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name only labels that error.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvFirstTip = Utils.findRequiredViewAsType(source, R.id.tv_first_tip, "field 'tvFirstTip'", TextView.class);
    target.tvSecondTip = Utils.findRequiredViewAsType(source, R.id.tv_second_tip, "field 'tvSecondTip'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeskmateDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.tvFirstTip = null;
    target.tvSecondTip = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvMiddle = null;
    target.ll = null;
  }
}
