/*
 * Connects FragmentPersonalInfoSetting to its inflated layout. The constructor looks up thirteen
 * views by id into the fragment's fields and attaches click handlers to seven views, which call
 * the fragment's save, picker and navigation methods. unbind() undoes both steps and may run only
 * once.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentPersonalInfoSetting_ViewBinding implements Unbinder {
  private FragmentPersonalInfoSetting target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvRightTitleView;
  private View rlGenderView;
  private View rlBirthdayView;
  private View rlCityView;
  private View rlAvatarView;
  private View rlNicknameView;
  private View rlGoalView;

  public FragmentPersonalInfoSetting_ViewBinding(final FragmentPersonalInfoSetting target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvGoalOne = Utils.findRequiredViewAsType(source, R.id.tv_goal_1, "field 'tvGoalOne'", TextView.class);
    target.tvGoalTwo = Utils.findRequiredViewAsType(source, R.id.tv_goal_2, "field 'tvGoalTwo'", TextView.class);
    target.tvGoalThree = Utils.findRequiredViewAsType(source, R.id.tv_goal_3, "field 'tvGoalThree'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etDeclaration = Utils.findRequiredViewAsType(source, R.id.et_declaration, "field 'etDeclaration'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    // view is reused for each clickable: it is found, stored in its field, then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'saveData'");
    tvRightTitleView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'chooseGender'");
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'chooseBirthday'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'chooseCity'");
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'modifayAvatar'");
    rlAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifayAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'modifyNickname'");
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goal, "method 'chooseGoal'");
    rlGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseGoal();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPersonalInfoSetting target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the fragment itself may live on.
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.rl_loading = null;
    target.tvHint = null;
    target.tvGoalOne = null;
    target.tvGoalTwo = null;
    target.tvGoalThree = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvCity = null;
    target.etDeclaration = null;
    target.etSchool = null;
    target.scrollView = null;

    // Removing the listeners drops their references to the fragment, which each one holds through
    // target.
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlGoalView.setOnClickListener(null);
    rlGoalView = null;
  }
}
