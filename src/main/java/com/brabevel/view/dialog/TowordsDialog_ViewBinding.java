/*
 * Fills the view fields of a TowordsDialog from its layout and later clears them. The constructor
 * looks up each of thirteen ids under a source view and stores the typed view in the matching
 * dialog field. unbind drops every reference and detaches the binder from the dialog, so it can be
 * called only once.
 */
package com.brabevel.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class TowordsDialog_ViewBinding implements Unbinder {
  private TowordsDialog target;

  /**
   * Uses the dialog window's decor view as the lookup root, so the content view must already be
   * set when this runs, or the required lookups below fail.
   */
  public TowordsDialog_ViewBinding(TowordsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TowordsDialog_ViewBinding(TowordsDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or if the view is not of the given
    // class; the quoted text names the field in that error message.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tv_middle_text, "field 'tvMiddleText'", TextView.class);
    target.rlMiddleText = Utils.findRequiredViewAsType(source, R.id.rl_middle_text, "field 'rlMiddleText'", RelativeLayout.class);
    target.tvSingleButton = Utils.findRequiredViewAsType(source, R.id.tv_single_button, "field 'tvSingleButton'", TextView.class);
    target.rlSingleButton = Utils.findRequiredViewAsType(source, R.id.rl_single_button, "field 'rlSingleButton'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llButtonBar = Utils.findRequiredViewAsType(source, R.id.ll_button_bar, "field 'llButtonBar'", LinearLayout.class);
    target.rlMiddleNormalText = Utils.findRequiredViewAsType(source, R.id.rl_middle__normal_text, "field 'rlMiddleNormalText'", RelativeLayout.class);
    target.tvMiddleNormalText = Utils.findRequiredViewAsType(source, R.id.tv_middle_normal_text, "field 'tvMiddleNormalText'", TextView.class);
    // The ivClose field takes the view with id img_close, so the field name and the id differ
    // here.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'ivClose'", ImageView.class);
    target.ivCustomImage = Utils.findRequiredViewAsType(source, R.id.iv_custom_image, "field 'ivCustomImage'", ImageView.class);
    target.rlCustomImage = Utils.findRequiredViewAsType(source, R.id.rl_custom_image, "field 'rlCustomImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TowordsDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.tvMiddleText = null;
    target.rlMiddleText = null;
    target.tvSingleButton = null;
    target.rlSingleButton = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llButtonBar = null;
    target.rlMiddleNormalText = null;
    target.tvMiddleNormalText = null;
    target.ivClose = null;
    target.ivCustomImage = null;
    target.rlCustomImage = null;
  }
}
