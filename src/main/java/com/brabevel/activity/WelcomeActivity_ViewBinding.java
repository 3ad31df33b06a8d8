/*
 * Butter Knife binder that fills the five view fields of WelcomeActivity from the layout and
 * clears them again.
 */
package com.brabevel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Uses the window's decor view as the root to search, so any view in the activity's layout can
   * be found.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated class under that id; the quoted field name only
    // labels the error.
    target.flOpenAd = Utils.findRequiredViewAsType(source, R.id.fl_open_ad, "field 'flOpenAd'", FrameLayout.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", SimpleDraweeView.class);
    target.llSkip = Utils.findRequiredViewAsType(source, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivLauchImage = Utils.findRequiredViewAsType(source, R.id.iv_lauch_image, "field 'ivLauchImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flOpenAd = null;
    target.imgAd = null;
    target.llSkip = null;
    target.tvCount = null;
    target.ivLauchImage = null;
  }
}
