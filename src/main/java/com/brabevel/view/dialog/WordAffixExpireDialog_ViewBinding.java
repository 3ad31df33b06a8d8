/*
 * Looks up the dialog's three TextViews by id, assigns them to its fields, and clears them again
 * on unbind. The one-argument constructor searches the dialog window's decor view, so the content
 * must be set first, as onCreate does before binding.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class WordAffixExpireDialog_ViewBinding implements Unbinder {
  private WordAffixExpireDialog target;

  public WordAffixExpireDialog_ViewBinding(WordAffixExpireDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordAffixExpireDialog_ViewBinding(WordAffixExpireDialog target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or has the
    // wrong type.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvExpireTip = Utils.findRequiredViewAsType(source, R.id.tv_expire_tip, "field 'tvExpireTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WordAffixExpireDialog target = this.target;
    // Because the first unbind nulls target, a second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvBuy = null;
    target.tvExpireTip = null;
  }
}
