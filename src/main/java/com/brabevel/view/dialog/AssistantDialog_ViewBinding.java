/*
 * Implements ButterKnife's Unbinder for AssistantDialog. It assigns each bound view field from a
 * root view, and later clears them all. The constructors fill all thirteen view fields of the
 * dialog. unbind reverses this once, and a second call throws.
 */
package com.brabevel.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class AssistantDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private AssistantDialog target;

  @UiThread
  public AssistantDialog_ViewBinding(AssistantDialog target) {
    // Uses the window's decor view as the root for the lookups, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantDialog_ViewBinding(AssistantDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, when the id is absent or the
    // view has another type.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.rlTitleText = Utils.findRequiredViewAsType(source, R.id.rl_title_text, "field 'rlTitleText'", RelativeLayout.class);
    target.tvSingleButton = Utils.findRequiredViewAsType(source, R.id.tv_single_button, "field 'tvSingleButton'", TextView.class);
    target.rlSingleButton = Utils.findRequiredViewAsType(source, R.id.rl_single_button, "field 'rlSingleButton'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llButtonBar = Utils.findRequiredViewAsType(source, R.id.ll_button_bar, "field 'llButtonBar'", LinearLayout.class);
    target.rlContentText = Utils.findRequiredViewAsType(source, R.id.rl_content_text, "field 'rlContentText'", RelativeLayout.class);
    target.tvContentText = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'tvContentText'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'ivClose'", ImageView.class);
    target.ivCustomImage = Utils.findRequiredViewAsType(source, R.id.iv_custom_image, "field 'ivCustomImage'", ImageView.class);
    target.rlCustomImage = Utils.findRequiredViewAsType(source, R.id.rl_custom_image, "field 'rlCustomImage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantDialog target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.tvTitleText = null;
    target.rlTitleText = null;
    target.tvSingleButton = null;
    target.rlSingleButton = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llButtonBar = null;
    target.rlContentText = null;
    target.tvContentText = null;
    target.ivClose = null;
    target.ivCustomImage = null;
    target.rlCustomImage = null;
  }
}
