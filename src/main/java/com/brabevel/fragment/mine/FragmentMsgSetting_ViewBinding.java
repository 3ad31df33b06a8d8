/*
 * Connects FragmentMsgSetting's eight Switch fields to views in an inflated layout and releases
 * them again on unbind.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentMsgSetting_ViewBinding implements Unbinder {
  private FragmentMsgSetting target;

  /**
   * Each switch is looked up by id under source. findRequiredViewAsType throws if the id is absent
   * or the view is not a Switch, so the layout must contain all eight.
   */
  public FragmentMsgSetting_ViewBinding(FragmentMsgSetting target, View source) {
    this.target = target;

    target.switchNewExperience = Utils.findRequiredViewAsType(source, R.id.switch_new_experience, "field 'switchNewExperience'", Switch.class);
    target.switchPraiseForMe = Utils.findRequiredViewAsType(source, R.id.switch_praise_for_me, "field 'switchPraiseForMe'", Switch.class);
    target.switchComment = Utils.findRequiredViewAsType(source, R.id.switch_comment, "field 'switchComment'", Switch.class);
    target.switchFollowMe = Utils.findRequiredViewAsType(source, R.id.switch_follow_me, "field 'switchFollowMe'", Switch.class);
    target.switchInviteGroup = Utils.findRequiredViewAsType(source, R.id.switch_invite_group, "field 'switchInviteGroup'", Switch.class);
    target.switchPraiseMePraised = Utils.findRequiredViewAsType(source, R.id.switch_praise_me_praised, "field 'switchPraiseMePraised'", Switch.class);
    target.switchCommentMeCommented = Utils.findRequiredViewAsType(source, R.id.switch_comment_me_commented, "field 'switchCommentMeCommented'", Switch.class);
    target.switch_AT = Utils.findRequiredViewAsType(source, R.id.switch_at, "field 'switch_AT'", Switch.class);
  }

  @Override
  public void unbind() {
    FragmentMsgSetting target = this.target;
    // The target reference doubles as the bound flag: a second unbind finds it null and throws.
    // Afterwards the fragment's switch fields are null, so code touching them must not run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNewExperience = null;
    target.switchPraiseForMe = null;
    target.switchComment = null;
    target.switchFollowMe = null;
    target.switchInviteGroup = null;
    target.switchPraiseMePraised = null;
    target.switchCommentMeCommented = null;
    target.switch_AT = null;
  }
}
