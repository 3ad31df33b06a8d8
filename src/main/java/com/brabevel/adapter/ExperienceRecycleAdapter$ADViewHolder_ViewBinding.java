/*
 * Binds the ad image of ExperienceRecycleAdapter.ADViewHolder from the row view and releases it
 * again. unbind clears the stored target first, so it works once and throws IllegalStateException
 * on a second call.
 */
package com.brabevel.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class ExperienceRecycleAdapter$ADViewHolder_ViewBinding implements Unbinder {
  private ExperienceRecycleAdapter.ADViewHolder target;

  public ExperienceRecycleAdapter$ADViewHolder_ViewBinding(ExperienceRecycleAdapter.ADViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if iv_ad is missing from source or is not a SimpleDraweeView.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ExperienceRecycleAdapter.ADViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
  }
}
