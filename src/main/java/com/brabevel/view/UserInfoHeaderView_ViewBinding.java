/*
 * Connects each view field of a `UserInfoHeaderView` to the child with the matching id, and clears
 * those fields again on `unbind`. The constructor resolves every id once and fails fast if any is
 * missing or has the wrong type. `unbind` may run only once per binding. After it, the header's
 * fields are null, so `setInfo` returns early.
 */
package com.brabevel.view;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

/**
 * One instance binds exactly one header. It keeps that header only so `unbind` can reach it.
 */
public class UserInfoHeaderView_ViewBinding implements Unbinder {
  /**
   * A null value marks that the bindings were already cleared.
   */
  private UserInfoHeaderView target;

  /**
   * The single-argument form searches the header's own children, which is where `initView`
   * inflated the layout.
   */
  public UserInfoHeaderView_ViewBinding(UserInfoHeaderView target) {
    this(target, target);
  }

  /**
   * `findRequiredViewAsType` throws when an id is absent or the view is not of the given class.
   * The quoted field name is used to identify the failing field in that error.
   */
  public UserInfoHeaderView_ViewBinding(UserInfoHeaderView target, View source) {
    this.target = target;

    // The fields are resolved in a fixed order, so the first missing id in this order is the one
    // reported. The inflated layout must contain every one of these ids.
    target.imgAvator = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvator'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    target.imgDevil = Utils.findRequiredViewAsType(source, R.id.img_devil, "field 'imgDevil'", ImageView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.tvDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'tvDeclaration'", TextView.class);
    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'tvGoal'", TextView.class);
    target.tvCountFollowMe = Utils.findRequiredViewAsType(source, R.id.count_followed, "field 'tvCountFollowMe'", TextView.class);
    target.tvCountMeFollow = Utils.findRequiredViewAsType(source, R.id.count_following, "field 'tvCountMeFollow'", TextView.class);
    target.tvCountExperience = Utils.findRequiredViewAsType(source, R.id.count_experience, "field 'tvCountExperience'", TextView.class);
    target.tvEnterUserPage = Utils.findRequiredViewAsType(source, R.id.tv_enter_user_page, "field 'tvEnterUserPage'", TextView.class);
    target.tvMyExperience = Utils.findRequiredViewAsType(source, R.id.tv_my_experience, "field 'tvMyExperience'", TextView.class);
    target.ivHaveDeskmate = Utils.findRequiredViewAsType(source, R.id.iv_have_deskmate, "field 'ivHaveDeskmate'", ImageView.class);
    target.tvConcernMe = Utils.findRequiredViewAsType(source, R.id.tv_concern_me, "field 'tvConcernMe'", TextView.class);
    target.tvMyConcern = Utils.findRequiredViewAsType(source, R.id.tv_my_concern, "field 'tvMyConcern'", TextView.class);
    target.rlMyExperience = Utils.findRequiredViewAsType(source, R.id.rl_my_experiences, "field 'rlMyExperience'", RelativeLayout.class);
    target.rlMyFollowed = Utils.findRequiredViewAsType(source, R.id.rl_my_followed, "field 'rlMyFollowed'", RelativeLayout.class);
    target.rlMyFollowing = Utils.findRequiredViewAsType(source, R.id.rl_my_following, "field 'rlMyFollowing'", RelativeLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.imgSign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'imgSign'", ImageView.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.rlMy = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rlMy'", RelativeLayout.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.tvFollowOthers = Utils.findRequiredViewAsType(source, R.id.tv_follow_others, "field 'tvFollowOthers'", TextView.class);
    target.imgAvatarOthers = Utils.findRequiredViewAsType(source, R.id.img_avatar_others, "field 'imgAvatarOthers'", SimpleDraweeView.class);
    target.tvNameOthers = Utils.findRequiredViewAsType(source, R.id.tv_name_others, "field 'tvNameOthers'", TextView.class);
    target.tvGroupOthers = Utils.findRequiredViewAsType(source, R.id.tv_group_others, "field 'tvGroupOthers'", TextView.class);
    target.imgPlusOthers = Utils.findRequiredViewAsType(source, R.id.img_plus_others, "field 'imgPlusOthers'", ImageView.class);
    target.imgDevilOthers = Utils.findRequiredViewAsType(source, R.id.img_devil_others, "field 'imgDevilOthers'", ImageView.class);
    target.imgGenderOthers = Utils.findRequiredViewAsType(source, R.id.img_gender_others, "field 'imgGenderOthers'", ImageView.class);
    // The panel for viewing a profile must be a `ConstraintLayout` in the layout. A
    // `RelativeLayout` there would fail the type check, even though `rlMy` uses that class.
    target.rlOthers = Utils.findRequiredViewAsType(source, R.id.rl_others, "field 'rlOthers'", ConstraintLayout.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.imgDeskmate = Utils.findRequiredViewAsType(source, R.id.img_deskmate, "field 'imgDeskmate'", ImageView.class);
    target.imgDeskmateOthers = Utils.findRequiredViewAsType(source, R.id.img_deskmate_others, "field 'imgDeskmateOthers'", ImageView.class);
    target.ivMyMoney = Utils.findRequiredViewAsType(source, R.id.iv_my_money, "field 'ivMyMoney'", ImageView.class);
    target.ivMyMoneyOthers = Utils.findRequiredViewAsType(source, R.id.iv_my_money_others, "field 'ivMyMoneyOthers'", ImageView.class);
    target.tvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'tvContractMoney'", TextView.class);
  }

  /**
   * Call this when the header's views are no longer needed, so the header stops holding them.
   */
  @Override
  public void unbind() {
    UserInfoHeaderView target = this.target;
    // A second call finds `target` already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding is marked finished even if the
    // header is still used elsewhere.
    this.target = null;

    // Every field bound in the constructor is reset here. The ones `setInfo` checks for null
    // become null, which makes later `setInfo` calls return without touching the UI.
    target.imgAvator = null;
    target.tvName = null;
    target.tvGroup = null;
    target.imgPlus = null;
    target.imgDevil = null;
    target.imgGender = null;
    target.tvDeclaration = null;
    target.tvGoal = null;
    target.tvCountFollowMe = null;
    target.tvCountMeFollow = null;
    target.tvCountExperience = null;
    target.tvEnterUserPage = null;
    target.tvMyExperience = null;
    target.ivHaveDeskmate = null;
    target.tvConcernMe = null;
    target.tvMyConcern = null;
    target.rlMyExperience = null;
    target.rlMyFollowed = null;
    target.rlMyFollowing = null;
    target.tvBack = null;
    target.imgSign = null;
    target.imgSetting = null;
    target.rlMy = null;
    target.tvApply = null;
    target.tvFollowOthers = null;
    target.imgAvatarOthers = null;
    target.tvNameOthers = null;
    target.tvGroupOthers = null;
    target.imgPlusOthers = null;
    target.imgDevilOthers = null;
    target.imgGenderOthers = null;
    target.rlOthers = null;
    target.flHead = null;
    target.imgDeskmate = null;
    target.imgDeskmateOthers = null;
    target.ivMyMoney = null;
    target.ivMyMoneyOthers = null;
    target.tvContractMoney = null;
  }
}
