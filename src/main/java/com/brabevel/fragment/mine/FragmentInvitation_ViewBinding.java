/*
 * Binds FragmentInvitation's three text views, five layouts and preview image from its layout in
 * the constructor, and nulls them all in unbind. Every lookup is required, so a missing id or
 * wrong view type stops construction. FragmentInvitation.initData relies on these fields being set
 * before its delayed task runs. unbind clears target first, so calling it twice throws.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentInvitation_ViewBinding implements Unbinder {
  private FragmentInvitation target;

  /**
   * source is the inflated root view whose descendants are searched for each id.
   */
  public FragmentInvitation_ViewBinding(FragmentInvitation target, View source) {
    this.target = target;

    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.study_words = Utils.findRequiredViewAsType(source, R.id.study_words, "field 'study_words'", TextView.class);
    target.study_time = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'study_time'", TextView.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    target.rl_invitation = Utils.findRequiredViewAsType(source, R.id.rl_invitation, "field 'rl_invitation'", RelativeLayout.class);
    target.rl_preview_share = Utils.findRequiredViewAsType(source, R.id.rl_preview_share, "field 'rl_preview_share'", RelativeLayout.class);
    target.rl_shareContent = Utils.findRequiredViewAsType(source, R.id.rl_shareContent, "field 'rl_shareContent'", RelativeLayout.class);
    target.iv_preview_share = Utils.findRequiredViewAsType(source, R.id.iv_preview_share, "field 'iv_preview_share'", ImageView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentInvitation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call fails at the check above.
    this.target = null;

    target.user_name = null;
    target.study_words = null;
    target.study_time = null;
    target.rl_mask = null;
    target.rl_invitation = null;
    target.rl_preview_share = null;
    target.rl_shareContent = null;
    target.iv_preview_share = null;
    target.rl_loading = null;
  }
}
