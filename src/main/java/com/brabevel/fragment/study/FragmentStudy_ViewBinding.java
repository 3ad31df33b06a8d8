/*
 * Connects the study screen's layout to a FragmentStudy. The constructor looks up each required
 * view under the given root and stores typed references in the fragment's fields. It also attaches
 * click listeners that call the fragment's handler methods. Every view that gets a listener is
 * also kept in one of this object's own fields, because unbind needs it to detach that listener.
 * unbind clears the fragment's fields and the listeners in one pass and may run only once; after
 * it, the fragment's bound fields are null and must not be used.
 */
package com.brabevel.fragment.study;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.brabevel.R;

public class FragmentStudy_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FragmentStudy target;

  /**
   * Kept only so unbind can remove this view's click listener. Each of the following View fields
   * has the same role for one clickable view.
   */
  private View ivTitleView;

  private View hasMustNumView;

  private View ivDevilView;

  private View rlMainBtnView;

  private View rlStudyRecordView;

  private View ivDeskmateView;

  private View rlRightTitleView;

  private View tvTargetView;

  private View tvAlreadyCompleteTargetView;

  /**
   * From here to rlCloseView, each view has a click handler but no matching fragment field. The
   * field here is the only reference unbind can use to clear its listener.
   */
  private View llDevilView;

  private View llPlusView;

  private View llAffixView;

  private View llGrammarView;

  private View llRadioView;

  private View rlPunchRecordView;

  private View btnCreatePlanView;

  private View rlCloseView;

  /**
   * source is the root view searched for every id, so it must contain all of them.
   * findRequiredView throws if an id is absent, and castView throws if a view is not of the
   * requested class. Both put the quoted description, such as "field 'ivTitle' and method
   * 'studyGuide'", in the error message. Assignments run in order, so a failure leaves the earlier
   * fields of target already set.
   */
  public FragmentStudy_ViewBinding(final FragmentStudy target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: the view is found once, cast
    // into the field, remembered for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title, "field 'ivTitle' and method 'studyGuide'");
    target.ivTitle = Utils.castView(view, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    ivTitleView = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a rapid double tap calls studyGuide once rather than
    // twice. The anonymous class captures the final target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studyGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.has_must_num, "field 'has_must_num' and method 'clickTaskNum'");
    target.has_must_num = Utils.castView(view, R.id.has_must_num, "field 'has_must_num'", TextView.class);
    hasMustNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTaskNum();
      }
    });
    // Display-only views are fetched and cast in one call. They get no listener, so they need no
    // entry among the View fields. The id task_info_devil fills dcTaskInfo, so the field name does
    // not follow the layout id.
    target.dcTaskInfo = Utils.findRequiredViewAsType(source, R.id.task_info_devil, "field 'dcTaskInfo'", TextView.class);
    target.cl_head_pro_nocomplete = Utils.findRequiredViewAsType(source, R.id.cl_head_pro_nocomplete, "field 'cl_head_pro_nocomplete'", ConstraintLayout.class);
    target.rl_complete_head = Utils.findRequiredViewAsType(source, R.id.rl_complete_head, "field 'rl_complete_head'", RelativeLayout.class);
    target.rl_today_task = Utils.findRequiredViewAsType(source, R.id.rl_today_task, "field 'rl_today_task'", RelativeLayout.class);
    target.rl_completed_task = Utils.findRequiredViewAsType(source, R.id.rl_completed_task, "field 'rl_completed_task'", RelativeLayout.class);
    target.popup_tip = Utils.findRequiredViewAsType(source, R.id.popup_tip, "field 'popup_tip'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_operator_tip = Utils.findRequiredViewAsType(source, R.id.tv_operator_tip, "field 'tv_operator_tip'", TextView.class);
    target.rl_operator_tip = Utils.findRequiredViewAsType(source, R.id.rl_operator_tip, "field 'rl_operator_tip'", RelativeLayout.class);
    target.nowto_study = Utils.findRequiredViewAsType(source, R.id.nowto_study, "field 'nowto_study'", TextView.class);
    target.img_progress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'img_progress'", ImageView.class);
    // The layout view with id iv_devil must be a SimpleDraweeView, or the cast below throws.
    view = Utils.findRequiredView(source, R.id.iv_devil, "field 'ivDevil' and method 'skipToDevil'");
    target.ivDevil = Utils.castView(view, R.id.iv_devil, "field 'ivDevil'", SimpleDraweeView.class);
    ivDevilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToDevil();
      }
    });
    // The GIF view is only stored for the fragment to show or hide; it has no click handler here.
    target.gfUploading = Utils.findRequiredViewAsType(source, R.id.gf_uploading, "field 'gfUploading'", GifView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_btn, "field 'rlMainBtn' and method 'studyOrDoCard'");
    target.rlMainBtn = Utils.castView(view, R.id.rl_main_btn, "field 'rlMainBtn'", RelativeLayout.class);
    rlMainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studyOrDoCard();
      }
    });
    target.progress_task = Utils.findRequiredViewAsType(source, R.id.progress_task, "field 'progress_task'", ProgressBar.class);
    // The id lv_task is bound to lv_unCompleted_task, while lv_completed_task keeps a matching id.
    // Layouts must use these exact ids.
    target.lv_unCompleted_task = Utils.findRequiredViewAsType(source, R.id.lv_task, "field 'lv_unCompleted_task'", RecyclerView.class);
    target.lv_completed_task = Utils.findRequiredViewAsType(source, R.id.lv_completed_task, "field 'lv_completed_task'", RecyclerView.class);
    target.tv_today_grasp_words = Utils.findRequiredViewAsType(source, R.id.tv_today_grasp_words, "field 'tv_today_grasp_words'", TextView.class);
    target.tv_today_study_time = Utils.findRequiredViewAsType(source, R.id.tv_today_study_time, "field 'tv_today_study_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_study_record, "field 'rl_study_record' and method 'jumpToTodayRecord'");
    target.rl_study_record = Utils.castView(view, R.id.rl_study_record, "field 'rl_study_record'", RelativeLayout.class);
    rlStudyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToTodayRecord();
      }
    });
    target.rl_create_plan = Utils.findRequiredViewAsType(source, R.id.rl_create_plan, "field 'rl_create_plan'", RelativeLayout.class);
    // guide_viewgroup supplies the indicator container and guide_pages, below, supplies the
    // UltraViewPager. Neither field name follows its id.
    target.guideIndicator = Utils.findRequiredViewAsType(source, R.id.guide_viewgroup, "field 'guideIndicator'", LinearLayout.class);
    target.sv_homepage = Utils.findRequiredViewAsType(source, R.id.sv_homepage, "field 'sv_homepage'", NestedScrollView.class);
    target.tv_complete_state = Utils.findRequiredViewAsType(source, R.id.tv_complete_state, "field 'tv_complete_state'", TextView.class);
    target.tv_upload_tip = Utils.findRequiredViewAsType(source, R.id.tv_upload_tip, "field 'tv_upload_tip'", TextView.class);
    target.tv_left_time = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tv_left_time'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.guide_pages, "field 'viewPager'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_deskmate, "field 'ivDeskmate' and method 'skipToPartner'");
    target.ivDeskmate = Utils.castView(view, R.id.iv_deskmate, "field 'ivDeskmate'", ImageView.class);
    ivDeskmateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToPartner();
      }
    });
    target.tvDeskmateMessage = Utils.findRequiredViewAsType(source, R.id.tv_deskmate_message, "field 'tvDeskmateMessage'", TextView.class);
    target.tvDeskmateStatus = Utils.findRequiredViewAsType(source, R.id.tv_deskmate_status, "field 'tvDeskmateStatus'", TextView.class);
    target.tvDevilStatus = Utils.findRequiredViewAsType(source, R.id.tv_devil_status, "field 'tvDevilStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right_title, "field 'rlRightTitle' and method 'clickTitle'");
    target.rlRightTitle = Utils.castView(view, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
    rlRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
    // tv_target and tv_already_complete_target both route to clickTarget. The clicked view p0 is
    // not passed on, so the handler cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_target, "field 'tvTarget' and method 'clickTarget'");
    target.tvTarget = Utils.castView(view, R.id.tv_target, "field 'tvTarget'", TextView.class);
    tvTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTarget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_already_complete_target, "field 'tvAlreadyCompleteTarget' and method 'clickTarget'");
    target.tvAlreadyCompleteTarget = Utils.castView(view, R.id.tv_already_complete_target, "field 'tvAlreadyCompleteTarget'", TextView.class);
    tvAlreadyCompleteTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTarget();
      }
    });
    target.tvUnCompleteTask = Utils.findRequiredViewAsType(source, R.id.tv_uncomplete_task, "field 'tvUnCompleteTask'", TextView.class);
    target.tvCompleteTask = Utils.findRequiredViewAsType(source, R.id.tv_already_complete_task, "field 'tvCompleteTask'", TextView.class);
    // From here on, views are looked up only to attach a handler. Nothing is stored on the
    // fragment, only in this object's View fields, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_devil, "method 'goDevil'");
    llDevilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDevil();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plus, "method 'skipToPlus'");
    llPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_affix, "method 'skipToAffix'");
    llAffixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToAffix();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grammar, "method 'goGrammar'");
    llGrammarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGrammar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio, "method 'skipToRadio'");
    llRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToRadio();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punch_record, "method 'openCanlender'");
    rlPunchRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCanlender();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_plan, "method 'createPlan'");
    btnCreatePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'closeTip'");
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeTip();
      }
    });
  }

  /**
   * Reverses the constructor. It takes the target, marks this binding cleared, nulls every
   * fragment field the constructor set, then detaches and drops each listener view. Calling it
   * twice throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    FragmentStudy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects any later call.
    this.target = null;

    // Nulling these drops the fragment's references into the view hierarchy, so a destroyed layout
    // is not kept reachable through the fragment.
    target.ivTitle = null;
    target.has_must_num = null;
    target.dcTaskInfo = null;
    target.cl_head_pro_nocomplete = null;
    target.rl_complete_head = null;
    target.rl_today_task = null;
    target.rl_completed_task = null;
    target.popup_tip = null;
    target.tv_tip = null;
    target.tv_operator_tip = null;
    target.rl_operator_tip = null;
    target.nowto_study = null;
    target.img_progress = null;
    target.ivDevil = null;
    target.gfUploading = null;
    target.rlMainBtn = null;
    target.progress_task = null;
    target.lv_unCompleted_task = null;
    target.lv_completed_task = null;
    target.tv_today_grasp_words = null;
    target.tv_today_study_time = null;
    target.rl_study_record = null;
    target.rl_create_plan = null;
    target.guideIndicator = null;
    target.sv_homepage = null;
    target.tv_complete_state = null;
    target.tv_upload_tip = null;
    target.tv_left_time = null;
    target.viewPager = null;
    target.ivDeskmate = null;
    target.tvDeskmateMessage = null;
    target.tvDeskmateStatus = null;
    target.tvDevilStatus = null;
    target.rlRightTitle = null;
    target.tvTarget = null;
    target.tvAlreadyCompleteTarget = null;
    target.tvUnCompleteTask = null;
    target.tvCompleteTask = null;

    // Each listener holds target. Removing it stops the view from keeping the fragment reachable
    // and stops a late click from calling a handler whose fields are now null. Each View field is
    // then dropped too.
    ivTitleView.setOnClickListener(null);
    ivTitleView = null;
    hasMustNumView.setOnClickListener(null);
    hasMustNumView = null;
    ivDevilView.setOnClickListener(null);
    ivDevilView = null;
    rlMainBtnView.setOnClickListener(null);
    rlMainBtnView = null;
    rlStudyRecordView.setOnClickListener(null);
    rlStudyRecordView = null;
    ivDeskmateView.setOnClickListener(null);
    ivDeskmateView = null;
    rlRightTitleView.setOnClickListener(null);
    rlRightTitleView = null;
    tvTargetView.setOnClickListener(null);
    tvTargetView = null;
    tvAlreadyCompleteTargetView.setOnClickListener(null);
    tvAlreadyCompleteTargetView = null;
    llDevilView.setOnClickListener(null);
    llDevilView = null;
    llPlusView.setOnClickListener(null);
    llPlusView = null;
    llAffixView.setOnClickListener(null);
    llAffixView = null;
    llGrammarView.setOnClickListener(null);
    llGrammarView = null;
    llRadioView.setOnClickListener(null);
    llRadioView = null;
    rlPunchRecordView.setOnClickListener(null);
    rlPunchRecordView = null;
    btnCreatePlanView.setOnClickListener(null);
    btnCreatePlanView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
