/*
 * Binds the ten views of the share-medal layout into FragmentShareMedal's public fields by id, and
 * unbind sets them back to null. No listeners are attached, so unbind only clears fields. It may
 * run once; a second call throws IllegalStateException because target is already null. Each lookup
 * throws if its id is missing from source or its view has another type.
 */
package com.brabevel.fragment.medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentShareMedal_ViewBinding implements Unbinder {
  private FragmentShareMedal target;

  public FragmentShareMedal_ViewBinding(FragmentShareMedal target, View source) {
    this.target = target;

    // After unbind this field is null, which is the state FragmentShareMedal's posted render and
    // share callback check for before touching the mask.
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.medal_name = Utils.findRequiredViewAsType(source, R.id.medal_name, "field 'medal_name'", TextView.class);
    target.tvGainTime = Utils.findRequiredViewAsType(source, R.id.tv_gain_time, "field 'tvGainTime'", TextView.class);
    target.medal_intro = Utils.findRequiredViewAsType(source, R.id.medal_intro, "field 'medal_intro'", TextView.class);
    target.avatar_share_medal = Utils.findRequiredViewAsType(source, R.id.avatar_share_medal, "field 'avatar_share_medal'", SimpleDraweeView.class);
    target.rl_preview_share = Utils.findRequiredViewAsType(source, R.id.rl_preview_share, "field 'rl_preview_share'", RelativeLayout.class);
    target.iv_preview_share = Utils.findRequiredViewAsType(source, R.id.iv_preview_share, "field 'iv_preview_share'", ImageView.class);
    target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentShareMedal target = this.target;
    // The binding is cleared before the fields, so even an early exception cannot leave it
    // reusable for a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_mask = null;
    target.rl_loading = null;
    target.tv_user_name = null;
    target.medal_name = null;
    target.tvGainTime = null;
    target.medal_intro = null;
    target.avatar_share_medal = null;
    target.rl_preview_share = null;
    target.iv_preview_share = null;
    target.iv_medal = null;
  }
}
