/*
 * Assigns the three indicator views of a MediaPlayIconView by looking up their ids in a source
 * view, and clears those fields again on unbind.
 */
package com.brabevel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.brabevel.R;

public class MediaPlayIconView_ViewBinding implements Unbinder {
  private MediaPlayIconView target;

  @UiThread
  public MediaPlayIconView_ViewBinding(MediaPlayIconView target) {
    // The view itself is the source, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public MediaPlayIconView_ViewBinding(MediaPlayIconView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the description string names the
    // field in that error.
    target.gifLoading = Utils.findRequiredViewAsType(source, R.id.gif_loading, "field 'gifLoading'", GifView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.gifActivity = Utils.findRequiredViewAsType(source, R.id.gif_activity, "field 'gifActivity'", GifView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayIconView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifLoading = null;
    target.ivDefault = null;
    target.gifActivity = null;
  }
}
