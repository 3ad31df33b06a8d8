/*
 * Connects FragmentMyDeskmate's fields to the views in its layout and routes clicks on sixteen
 * views to the fragment's handler methods. The constructor looks up each view by id and casts it
 * to the field's type. For each clickable view, it keeps the view in a private field and attaches
 * a debouncing listener that calls the handler. unbind reverses this: it nulls every target field,
 * then removes each stored listener so the views no longer call into the fragment. The fields can
 * be used only after construction, and unbind can be called only once.
 */
package com.brabevel.fragment.deskmate;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

public class FragmentMyDeskmate_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FragmentMyDeskmate target;

  /**
   * Kept only so unbind can detach the click listener. Each View field below follows the same
   * pattern for one clickable view.
   */
  private View viewBtnPrevMonth;

  private View viewBtnNextMonth;

  private View viewTvHistoryPartner;

  private View viewLlMyDeskmateInfo;

  private View viewSendNoteToMyDeskmate;

  private View viewTvWriteExperience;

  private View viewTvBack;

  private View viewTvBottomLeft;

  private View viewTvBottomRight;

  private View viewTvWithoutPermission;

  private View viewTvFoundPartner;

  private View viewBtnMoney;

  private View viewTvMoney;

  private View viewIvMoneyTitle;

  private View viewIvDeskmateMoneyIcon;

  private View viewIvTitle;

  /**
   * target is final so the anonymous listeners can capture it. A missing id or wrong view type
   * makes the ButterKnife Utils calls throw IllegalStateException, leaving the fields bound so far
   * set and the rest null.
   */
  public FragmentMyDeskmate_ViewBinding(final FragmentMyDeskmate target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the looked-up view while it is cast, stored and
    // given a listener.
    View view;
    target.tvMyDeskmate = Utils.findRequiredViewAsType(source, R.id.tv_my_deskmate, "field 'tvMyDeskmate'", TextView.class);
    // Clickable views are found with findRequiredView and cast separately with castView, because
    // the uncast view is also stored for unbind. The description names both the field and the
    // handler so a failure message points at the right binding.
    view = Utils.findRequiredView(source, R.id.btn_prev_month, "field 'btnPrevMonth' and method 'onBtnPrevMonthClicked'");
    target.btnPrevMonth = Utils.castView(view, R.id.btn_prev_month, "field 'btnPrevMonth'", ImageView.class);
    viewBtnPrevMonth = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable task runs on the main
    // thread. A quick double tap on the arrow therefore normally calls onBtnPrevMonthClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnPrevMonthClicked();
      }
    });
    // tvMonth sits between the two month buttons and is bound without a listener.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // Same pattern as the previous-month button, routed to onBtnNextMonthClicked.
    view = Utils.findRequiredView(source, R.id.btn_next_month, "field 'btnNextMonth' and method 'onBtnNextMonthClicked'");
    target.btnNextMonth = Utils.castView(view, R.id.btn_next_month, "field 'btnNextMonth'", ImageView.class);
    viewBtnNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnNextMonthClicked();
      }
    });
    // The field is named gridview but is bound as a RecyclerView; a view of another type under
    // this id fails the cast.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", RecyclerView.class);
    // The field rlDeskmateCalendar is filled from R.id.ll_calendar as a LinearLayout. The field
    // name and the id differ, so search by the id when editing the layout.
    target.rlDeskmateCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'rlDeskmateCalendar'", LinearLayout.class);
    // Only the history-partner link among these calendar views is clickable, calling
    // onTvHistoryPartnerClicked.
    view = Utils.findRequiredView(source, R.id.tv_history_partner, "field 'tvHistoryPartner' and method 'onTvHistoryPartnerClicked'");
    target.tvHistoryPartner = Utils.castView(view, R.id.tv_history_partner, "field 'tvHistoryPartner'", TextView.class);
    viewTvHistoryPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvHistoryPartnerClicked();
      }
    });
    // Two parallel groups of five views each follow, one for the user (Me) and one for the
    // deskmate: avatar, sex icon, name, study time and completed tasks.
    target.ivMeAvatar = Utils.findRequiredViewAsType(source, R.id.iv_me_avatar, "field 'ivMeAvatar'", SimpleDraweeView.class);
    target.ivSexMe = Utils.findRequiredViewAsType(source, R.id.iv_sex_me, "field 'ivSexMe'", ImageView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvMeStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_me_study_time, "field 'tvMeStudyTime'", TextView.class);
    target.tvMeAlreadyCompleteTask = Utils.findRequiredViewAsType(source, R.id.tv_me_already_complete_task, "field 'tvMeAlreadyCompleteTask'", TextView.class);
    target.ivDeskmateAvatar = Utils.findRequiredViewAsType(source, R.id.iv_deskmate_avatar, "field 'ivDeskmateAvatar'", SimpleDraweeView.class);
    target.ivSexDeskmate = Utils.findRequiredViewAsType(source, R.id.iv_sex_deskmate, "field 'ivSexDeskmate'", ImageView.class);
    target.tvDeskmateName = Utils.findRequiredViewAsType(source, R.id.tv_deskmate_name, "field 'tvDeskmateName'", TextView.class);
    target.tvDeskmateStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_deskmate_study_time, "field 'tvDeskmateStudyTime'", TextView.class);
    target.tvDeskmateAlreadyCompleteTask = Utils.findRequiredViewAsType(source, R.id.tv_deskmate_already_complete_task, "field 'tvDeskmateAlreadyCompleteTask'", TextView.class);
    // The whole deskmate info container is the click target for onMyPartnerInfoClicked, not the
    // avatar or name views inside it.
    view = Utils.findRequiredView(source, R.id.ll_my_deskmate_info, "field 'llMyDeskmateInfo' and method 'onMyPartnerInfoClicked'");
    target.llMyDeskmateInfo = Utils.castView(view, R.id.ll_my_deskmate_info, "field 'llMyDeskmateInfo'", LinearLayout.class);
    viewLlMyDeskmateInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyPartnerInfoClicked();
      }
    });
    target.llWithoutDeskmate = Utils.findRequiredViewAsType(source, R.id.ll_without_deskmate, "field 'llWithoutDeskmate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send_note_to_my_deskmate, "field 'sendNoteToMyDeskmate' and method 'onSendNoteToMyDeskmateClicked'");
    target.sendNoteToMyDeskmate = Utils.castView(view, R.id.send_note_to_my_deskmate, "field 'sendNoteToMyDeskmate'", TextView.class);
    viewSendNoteToMyDeskmate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendNoteToMyDeskmateClicked();
      }
    });
    // The listener field is named viewTvWriteExperience while the target field is
    // tvWriteExperienceToMyDeskmate; unbind uses the former.
    view = Utils.findRequiredView(source, R.id.tv_write_experience_to_my_deskmate, "field 'tvWriteExperienceToMyDeskmate' and method 'onWriteExperienceToMyDeskmateClicked'");
    target.tvWriteExperienceToMyDeskmate = Utils.castView(view, R.id.tv_write_experience_to_my_deskmate, "field 'tvWriteExperienceToMyDeskmate'", TextView.class);
    viewTvWriteExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWriteExperienceToMyDeskmateClicked();
      }
    });
    target.rvNote = Utils.findRequiredViewAsType(source, R.id.rv_note, "field 'rvNote'", RecyclerView.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    // The refresh container is bound from R.id.refresh and typed as SmartRefreshLayout, so the
    // layout must use that class under this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPartnerTitle = Utils.findRequiredViewAsType(source, R.id.tv_partner_title, "field 'tvPartnerTitle'", TextView.class);
    target.clRecommendTitle = Utils.findRequiredViewAsType(source, R.id.cl_recommend_title, "field 'clRecommendTitle'", ConstraintLayout.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.ivWithoutDeskmate = Utils.findRequiredViewAsType(source, R.id.iv_without_deskmate, "field 'ivWithoutDeskmate'", ImageView.class);
    target.llDeskmateSuccess = Utils.findRequiredViewAsType(source, R.id.ll_deskmate_success, "field 'llDeskmateSuccess'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // findRequiredView is used without a cast here, so any View type under R.id.v_deskmate_success
    // is accepted.
    target.vDeskmateSuccess = Utils.findRequiredView(source, R.id.v_deskmate_success, "field 'vDeskmateSuccess'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    // R.id.tv_bottom_left fills tvWriteFoundPartnerExperience, its click calls
    // onTvFindDeskmateClicked, and its listener is kept in viewTvBottomLeft. The id, the field and
    // the handler all carry different names.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvWriteFoundPartnerExperience' and method 'onTvFindDeskmateClicked'");
    target.tvWriteFoundPartnerExperience = Utils.castView(view, R.id.tv_bottom_left, "field 'tvWriteFoundPartnerExperience'", TextView.class);
    viewTvBottomLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvFindDeskmateClicked();
      }
    });
    // R.id.tv_bottom_right fills tvToExperience, and its click calls toExperienceList.
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvToExperience' and method 'toExperienceList'");
    target.tvToExperience = Utils.castView(view, R.id.tv_bottom_right, "field 'tvToExperience'", TextView.class);
    viewTvBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toExperienceList();
      }
    });
    // A second view wired to onTvFindDeskmateClicked, so this view and tv_bottom_left trigger the
    // same action. It has its own listener field so unbind can detach it separately.
    view = Utils.findRequiredView(source, R.id.tv_without_permission, "field 'tvWithoutPermission' and method 'onTvFindDeskmateClicked'");
    target.tvWithoutPermission = Utils.castView(view, R.id.tv_without_permission, "field 'tvWithoutPermission'", TextView.class);
    viewTvWithoutPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvFindDeskmateClicked();
      }
    });
    // These four containers and money icons are bound for display only and take no clicks.
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivMyMoney = Utils.findRequiredViewAsType(source, R.id.iv_my_money, "field 'ivMyMoney'", ImageView.class);
    target.ivDeskmateMoney = Utils.findRequiredViewAsType(source, R.id.iv_deskmate_money, "field 'ivDeskmateMoney'", ImageView.class);
    // tvFoundPartner's click goes to onTvFoundPartnerClicked, a handler separate from
    // onTvFindDeskmateClicked.
    view = Utils.findRequiredView(source, R.id.tv_found_partner, "field 'tvFoundPartner' and method 'onTvFoundPartnerClicked'");
    target.tvFoundPartner = Utils.castView(view, R.id.tv_found_partner, "field 'tvFoundPartner'", TextView.class);
    viewTvFoundPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvFoundPartnerClicked();
      }
    });
    // btn_money is cast to TextView, so the layout may use a TextView or any subclass such as
    // Button. Its click calls buyDeskmateMoney.
    view = Utils.findRequiredView(source, R.id.btn_money, "field 'btnMoney' and method 'buyDeskmateMoney'");
    target.btnMoney = Utils.castView(view, R.id.btn_money, "field 'btnMoney'", TextView.class);
    viewBtnMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyDeskmateMoney();
      }
    });
    target.tvOthersUsed = Utils.findRequiredViewAsType(source, R.id.tv_others_used, "field 'tvOthersUsed'", TextView.class);
    // tv_money, iv_money_title and iv_deskmate_money_icon all call toDeskmateRecord with no
    // arguments, so the handler cannot tell which of the three was tapped.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'toDeskmateRecord'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    viewTvMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toDeskmateRecord();
      }
    });
    target.clMoney = Utils.findRequiredViewAsType(source, R.id.cl_money, "field 'clMoney'", ConstraintLayout.class);
    // The second of the three views routed to toDeskmateRecord, bound as an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_money_title, "field 'ivMoneyTitle' and method 'toDeskmateRecord'");
    target.ivMoneyTitle = Utils.castView(view, R.id.iv_money_title, "field 'ivMoneyTitle'", ImageView.class);
    viewIvMoneyTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toDeskmateRecord();
      }
    });
    // The third view routed to toDeskmateRecord; it still needs its own stored field, because each
    // listener is removed one view at a time.
    view = Utils.findRequiredView(source, R.id.iv_deskmate_money_icon, "field 'ivDeskmateMoneyIcon' and method 'toDeskmateRecord'");
    target.ivDeskmateMoneyIcon = Utils.castView(view, R.id.iv_deskmate_money_icon, "field 'ivDeskmateMoneyIcon'", ImageView.class);
    viewIvDeskmateMoneyIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toDeskmateRecord();
      }
    });
    target.tvSuccessContent = Utils.findRequiredViewAsType(source, R.id.tv_success_content, "field 'tvSuccessContent'", TextView.class);
    // The last binding: ivTitle's click calls studyGuide.
    view = Utils.findRequiredView(source, R.id.iv_title, "field 'ivTitle' and method 'studyGuide'");
    target.ivTitle = Utils.castView(view, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    viewIvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.studyGuide();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMyDeskmate target = this.target;
    // Checking target first makes a repeated unbind fail fast instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is nulled, so a later unbind reports the bindings as
    // cleared even if this one stops partway.
    this.target = null;

    // Every view field set in the constructor is nulled here, so the fragment keeps no references
    // to the old view tree. A field added to the constructor needs a matching line here.
    target.tvMyDeskmate = null;
    target.btnPrevMonth = null;
    target.tvMonth = null;
    target.btnNextMonth = null;
    target.gridview = null;
    target.rlDeskmateCalendar = null;
    target.tvHistoryPartner = null;
    target.ivMeAvatar = null;
    target.ivSexMe = null;
    target.tvMeName = null;
    target.tvMeStudyTime = null;
    target.tvMeAlreadyCompleteTask = null;
    target.ivDeskmateAvatar = null;
    target.ivSexDeskmate = null;
    target.tvDeskmateName = null;
    target.tvDeskmateStudyTime = null;
    target.tvDeskmateAlreadyCompleteTask = null;
    target.llMyDeskmateInfo = null;
    target.llWithoutDeskmate = null;
    target.sendNoteToMyDeskmate = null;
    target.tvWriteExperienceToMyDeskmate = null;
    target.rvNote = null;
    target.rvApply = null;
    target.rv_recommend = null;
    target.llApply = null;
    target.refreshLayout = null;
    target.tvPartnerTitle = null;
    target.clRecommendTitle = null;
    target.tvNoteTitle = null;
    target.ivWithoutDeskmate = null;
    target.llDeskmateSuccess = null;
    target.tvTip = null;
    target.vDeskmateSuccess = null;
    target.rlTitle = null;
    target.tvBack = null;
    target.tvWriteFoundPartnerExperience = null;
    target.tvToExperience = null;
    target.tvWithoutPermission = null;
    target.clBottom = null;
    target.appbar = null;
    target.ivMyMoney = null;
    target.ivDeskmateMoney = null;
    target.tvFoundPartner = null;
    target.btnMoney = null;
    target.tvOthersUsed = null;
    target.tvMoney = null;
    target.clMoney = null;
    target.ivMoneyTitle = null;
    target.ivDeskmateMoneyIcon = null;
    target.tvSuccessContent = null;
    target.ivTitle = null;

    // Listeners are removed through the stored views because the fragment's fields are already
    // null at this point. Each line dereferences its stored view, which a fully completed
    // constructor guarantees is set.
    viewBtnPrevMonth.setOnClickListener(null);
    viewBtnPrevMonth = null;
    viewBtnNextMonth.setOnClickListener(null);
    viewBtnNextMonth = null;
    viewTvHistoryPartner.setOnClickListener(null);
    viewTvHistoryPartner = null;
    viewLlMyDeskmateInfo.setOnClickListener(null);
    viewLlMyDeskmateInfo = null;
    viewSendNoteToMyDeskmate.setOnClickListener(null);
    viewSendNoteToMyDeskmate = null;
    viewTvWriteExperience.setOnClickListener(null);
    viewTvWriteExperience = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    // The two views that share onTvFindDeskmateClicked, tv_bottom_left and tv_without_permission,
    // are detached one at a time through their own fields.
    viewTvBottomLeft.setOnClickListener(null);
    viewTvBottomLeft = null;
    viewTvBottomRight.setOnClickListener(null);
    viewTvBottomRight = null;
    viewTvWithoutPermission.setOnClickListener(null);
    viewTvWithoutPermission = null;
    viewTvFoundPartner.setOnClickListener(null);
    viewTvFoundPartner = null;
    viewBtnMoney.setOnClickListener(null);
    viewBtnMoney = null;
    // The three toDeskmateRecord views are likewise detached one by one.
    viewTvMoney.setOnClickListener(null);
    viewTvMoney = null;
    viewIvMoneyTitle.setOnClickListener(null);
    viewIvMoneyTitle = null;
    viewIvDeskmateMoneyIcon.setOnClickListener(null);
    viewIvDeskmateMoneyIcon = null;
    // The last listener removed is the one for ivTitle; after this no view calls back into the
    // fragment.
    viewIvTitle.setOnClickListener(null);
    viewIvTitle = null;
  }
}
