/*
 * Connects a FragmentOthersHomepage to the views of its inflated layout. The constructor looks up
 * each view by resource id in source, casts it to the field's type and stores it on the target. It
 * also attaches click handlers to the back button and the study-book row, which call target.back()
 * and target.onRlMyBookClicked(). unbind() reverses this by nulling every view field and detaching
 * both listeners. The constructor needs the layout to already exist, and unbind() may run only
 * once per instance.
 */
package com.brabevel.fragment.group;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.view.UserInfoHeaderView;
import com.brabevel.view.UserInfoHeaderVipView;

public class FragmentOthersHomepage_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value means the bindings were already
   * released, which is how a second unbind() is detected.
   */
  private FragmentOthersHomepage target;

  /**
   * Holds the back-button view only so unbind() can remove the click listener attached to it;
   * target.tvBack is nulled separately.
   */
  private View tvBackView;

  /**
   * The study-book row has no field on the target, so this reference is the only way unbind() can
   * reach the view to detach its listener.
   */
  private View rlMyStudyBookView;

  public FragmentOthersHomepage_ViewBinding(final FragmentOthersHomepage target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, quoting the description
    // string, when the id is absent from source or the view has another type. A layout missing any
    // of these views therefore fails here instead of later with a NullPointerException.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.lv_experience_info = Utils.findRequiredViewAsType(source, R.id.lv_experience_info, "field 'lv_experience_info'", RecyclerView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.llHeaderExp = Utils.findRequiredViewAsType(source, R.id.ll_header_exp, "field 'llHeaderExp'", LinearLayout.class);
    // The back view is both a field and a click target, so it is found once untyped and then cast
    // for the field. The same instance also receives the listener, and the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable callback has run
    // on the main thread, so a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.imgAvatorHeader = Utils.findRequiredViewAsType(source, R.id.img_avator_header, "field 'imgAvatorHeader'", SimpleDraweeView.class);
    target.tvNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_name_header, "field 'tvNameHeader'", TextView.class);
    target.tvFollowNumHeader = Utils.findRequiredViewAsType(source, R.id.tv_follow_num_header, "field 'tvFollowNumHeader'", TextView.class);
    target.tvFollowHeader = Utils.findRequiredViewAsType(source, R.id.tv_follow_header, "field 'tvFollowHeader'", TextView.class);
    target.rlInfoHeader = Utils.findRequiredViewAsType(source, R.id.rl_info_header, "field 'rlInfoHeader'", RelativeLayout.class);
    target.imgPlusHeader = Utils.findRequiredViewAsType(source, R.id.img_plus_header, "field 'imgPlusHeader'", ImageView.class);
    target.imgDevilHeader = Utils.findRequiredViewAsType(source, R.id.img_devil_header, "field 'imgDevilHeader'", ImageView.class);
    target.userInfoHeaderView = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'userInfoHeaderView'", UserInfoHeaderView.class);
    target.userInfoHeaderVipView = Utils.findRequiredViewAsType(source, R.id.user_info_vip_view, "field 'userInfoHeaderVipView'", UserInfoHeaderVipView.class);
    target.tv_contract_money1 = Utils.findRequiredViewAsType(source, R.id.tv_contract_money1, "field 'tv_contract_money1'", TextView.class);
    target.tvMedalTitle = Utils.findRequiredViewAsType(source, R.id.tv_medal_title, "field 'tvMedalTitle'", TextView.class);
    target.tvAllMedal = Utils.findRequiredViewAsType(source, R.id.tv_all_medal, "field 'tvAllMedal'", TextView.class);
    target.tvNoMedal = Utils.findRequiredViewAsType(source, R.id.tv_no_medal, "field 'tvNoMedal'", TextView.class);
    target.llMedalImg = Utils.findRequiredViewAsType(source, R.id.ll_medal_img, "field 'llMedalImg'", LinearLayout.class);
    target.tvMyPractiseData = Utils.findRequiredViewAsType(source, R.id.tv_my_practise_data, "field 'tvMyPractiseData'", TextView.class);
    target.tvCountStudyWord = Utils.findRequiredViewAsType(source, R.id.tv_count_study_word, "field 'tvCountStudyWord'", TextView.class);
    target.tvCountStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_count_study_time, "field 'tvCountStudyTime'", TextView.class);
    target.tvCountPunchDays = Utils.findRequiredViewAsType(source, R.id.tv_count_punch_days, "field 'tvCountPunchDays'", TextView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.imgFold = Utils.findRequiredViewAsType(source, R.id.img_fold, "field 'imgFold'", ImageView.class);
    target.rvCurrentBook = Utils.findRequiredViewAsType(source, R.id.rv_current_book, "field 'rvCurrentBook'", RecyclerView.class);
    target.tvEmptyBook = Utils.findRequiredViewAsType(source, R.id.tv_empty_currentBook, "field 'tvEmptyBook'", TextView.class);
    target.rlStuduPlan = Utils.findRequiredViewAsType(source, R.id.rl_plan, "field 'rlStuduPlan'", RelativeLayout.class);
    target.tvDeskmateTitle = Utils.findRequiredViewAsType(source, R.id.tv_deskmate_title, "field 'tvDeskmateTitle'", TextView.class);
    target.rlDeskmate = Utils.findRequiredViewAsType(source, R.id.rl_deskmate, "field 'rlDeskmate'", RelativeLayout.class);
    target.tvExperienceTitle = Utils.findRequiredViewAsType(source, R.id.tv_experience_title, "field 'tvExperienceTitle'", TextView.class);
    target.tv_no_ex = Utils.findRequiredViewAsType(source, R.id.tv_no_ex, "field 'tv_no_ex'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Only a click handler is bound to this view; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.rl_my_study_book, "method 'onRlMyBookClicked'");
    rlMyStudyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMyBookClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentOthersHomepage target = this.target;
    // Reading and clearing this.target first makes a repeated unbind() fail fast with this
    // exception, instead of nulling fields on a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment outlive its view hierarchy without still holding
    // those views.
    target.sv = null;
    target.lv_experience_info = null;
    target.rl_loading = null;
    target.rl_mask = null;
    target.llHeader = null;
    target.llHeaderExp = null;
    target.tvBack = null;
    target.imgAvatorHeader = null;
    target.tvNameHeader = null;
    target.tvFollowNumHeader = null;
    target.tvFollowHeader = null;
    target.rlInfoHeader = null;
    target.imgPlusHeader = null;
    target.imgDevilHeader = null;
    target.userInfoHeaderView = null;
    target.userInfoHeaderVipView = null;
    target.tv_contract_money1 = null;
    target.tvMedalTitle = null;
    target.tvAllMedal = null;
    target.tvNoMedal = null;
    target.llMedalImg = null;
    target.tvMyPractiseData = null;
    target.tvCountStudyWord = null;
    target.tvCountStudyTime = null;
    target.tvCountPunchDays = null;
    target.tvPlanTitle = null;
    target.imgFold = null;
    target.rvCurrentBook = null;
    target.tvEmptyBook = null;
    target.rlStuduPlan = null;
    target.tvDeskmateTitle = null;
    target.rlDeskmate = null;
    target.tvExperienceTitle = null;
    target.tv_no_ex = null;
    target.llContent = null;

    // Both anonymous listeners capture target, so detaching them stops these views from keeping
    // the fragment reachable. The view references are then dropped as well.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlMyStudyBookView.setOnClickListener(null);
    rlMyStudyBookView = null;
  }
}
