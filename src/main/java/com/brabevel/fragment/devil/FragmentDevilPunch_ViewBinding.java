/*
 * Connects FragmentDevilPunch to its inflated layout: the constructor looks up each view in source
 * by resource id, stores it in the matching field of target, and attaches click listeners that
 * forward to the fragment's handler methods; unbind later undoes all of it. Clickable views are
 * also kept in private fields here, so that unbind can detach their listeners without going back
 * through the fragment. Several views share one handler (devilSettingOnClick, devilCourseOnClick,
 * switchMonth, devilPrivilege), which takes the clicked view so it can tell them apart. The
 * constructor runs first, and unbind may be called once after it.
 */
package com.brabevel.fragment.devil;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

/**
 * One instance exists per binding of the fragment's view, and the fragment's view fields are valid
 * only between this constructor and unbind.
 */
public class FragmentDevilPunch_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private FragmentDevilPunch target;

  /**
   * Each private View field holds a view that received a click listener, so unbind can remove it
   * later; the four ll* views have no field in the fragment, so these fields are their only
   * references here.
   */
  private View ivTopBannerView;

  private View rlModifyPracticePlanView;

  private View rlDevilDepositView;

  private View rlTakeOffView;

  private View tvDevilVideoMoreView;

  private View tvDevilClassVideoFirstView;

  private View ivPreView;

  private View ivLaterView;

  private View tvShareView;

  private View llNoraView;

  private View llWeekNewspaperView;

  private View llQuestionView;

  private View llTeacherView;

  /**
   * Any view that is missing from source makes the ButterKnife lookup throw, and the quoted
   * description is used in that error message; so every id listed here must exist in the inflated
   * layout.
   */
  public FragmentDevilPunch_ViewBinding(final FragmentDevilPunch target, View source) {
    this.target = target;

    // Reused temporary holding each clickable view between lookup, cast, field storage and
    // listener setup.
    View view;
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGoEnrollRecord = Utils.findRequiredViewAsType(source, R.id.tv_go_enroll_record, "field 'tvGoEnrollRecord'", TextView.class);
    target.tvPunchDay = Utils.findRequiredViewAsType(source, R.id.tv_punch_day, "field 'tvPunchDay'", TextView.class);
    target.tvPractiseTime = Utils.findRequiredViewAsType(source, R.id.tv_practise_time, "field 'tvPractiseTime'", TextView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    // Clickable views are found as a plain View first and then cast, because the same object is
    // stored in the fragment's typed field, kept in the private field, and given a listener;
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_top_banner, "field 'ivTopBanner' and method 'onClickBanner'");
    target.ivTopBanner = Utils.castView(view, R.id.iv_top_banner, "field 'ivTopBanner'", ImageView.class);
    ivTopBannerView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before its posted reset
    // runs, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickBanner takes no arguments, so the clicked view is not passed on.
        target.onClickBanner();
      }
    });
    target.tvPracticeMode = Utils.findRequiredViewAsType(source, R.id.tv_practice_mode, "field 'tvPracticeMode'", TextView.class);
    target.tvPracticeTask = Utils.findRequiredViewAsType(source, R.id.tv_practice_task, "field 'tvPracticeTask'", TextView.class);
    // rl_modify_practice_plan, rl_devil_deposit and rl_take_off all call devilSettingOnClick,
    // which gets the clicked view and must tell the three rows apart, for example by id.
    view = Utils.findRequiredView(source, R.id.rl_modify_practice_plan, "field 'rlModifyPracticePlan' and method 'devilSettingOnClick'");
    target.rlModifyPracticePlan = Utils.castView(view, R.id.rl_modify_practice_plan, "field 'rlModifyPracticePlan'", RelativeLayout.class);
    rlModifyPracticePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.devilSettingOnClick(v);
      }
    });
    target.tvDevilDepositCount = Utils.findRequiredViewAsType(source, R.id.tv_devil_deposit_count, "field 'tvDevilDepositCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_devil_deposit, "field 'rlDevilDeposit' and method 'devilSettingOnClick'");
    target.rlDevilDeposit = Utils.castView(view, R.id.rl_devil_deposit, "field 'rlDevilDeposit'", RelativeLayout.class);
    rlDevilDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.devilSettingOnClick(v);
      }
    });
    target.tvRemainingTakeOffDay = Utils.findRequiredViewAsType(source, R.id.tv_remaining_take_off_day, "field 'tvRemainingTakeOffDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_take_off, "field 'rlTakeOff' and method 'devilSettingOnClick'");
    target.rlTakeOff = Utils.castView(view, R.id.rl_take_off, "field 'rlTakeOff'", RelativeLayout.class);
    rlTakeOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.devilSettingOnClick(v);
      }
    });
    // tv_devil_video_more and tv_devil_class_video_first both go to devilCourseOnClick, which
    // receives the clicked view to tell which one was pressed.
    view = Utils.findRequiredView(source, R.id.tv_devil_video_more, "field 'tvDevilVideoMore' and method 'devilCourseOnClick'");
    target.tvDevilVideoMore = Utils.castView(view, R.id.tv_devil_video_more, "field 'tvDevilVideoMore'", TextView.class);
    tvDevilVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.devilCourseOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_devil_class_video_first, "field 'tvDevilClassVideoFirst' and method 'devilCourseOnClick'");
    target.tvDevilClassVideoFirst = Utils.castView(view, R.id.tv_devil_class_video_first, "field 'tvDevilClassVideoFirst'", TextView.class);
    tvDevilClassVideoFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.devilCourseOnClick(v);
      }
    });
    target.tvDevilProgress = Utils.findRequiredViewAsType(source, R.id.tv_devil_progress, "field 'tvDevilProgress'", TextView.class);
    target.tvDevilName = Utils.findRequiredViewAsType(source, R.id.tv_devil_name, "field 'tvDevilName'", TextView.class);
    target.tvYm = Utils.findRequiredViewAsType(source, R.id.tv_ym, "field 'tvYm'", TextView.class);
    // ivPre and ivLater share switchMonth, so that handler decides the direction of the month
    // change from the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'switchMonth'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    ivPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchMonth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_later, "field 'ivLater' and method 'switchMonth'");
    target.ivLater = Utils.castView(view, R.id.iv_later, "field 'ivLater'", ImageView.class);
    ivLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchMonth(v);
      }
    });
    // Seven weekday labels, bound as fields only, with no click handling.
    target.tvSun = Utils.findRequiredViewAsType(source, R.id.tv_sun, "field 'tvSun'", TextView.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    target.tvTues = Utils.findRequiredViewAsType(source, R.id.tv_tues, "field 'tvTues'", TextView.class);
    target.tvWed = Utils.findRequiredViewAsType(source, R.id.tv_wed, "field 'tvWed'", TextView.class);
    target.tvThur = Utils.findRequiredViewAsType(source, R.id.tv_thur, "field 'tvThur'", TextView.class);
    target.tvFri = Utils.findRequiredViewAsType(source, R.id.tv_fri, "field 'tvFri'", TextView.class);
    target.tvSat = Utils.findRequiredViewAsType(source, R.id.tv_sat, "field 'tvSat'", TextView.class);
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    target.clCalendar = Utils.findRequiredViewAsType(source, R.id.cl_calendar, "field 'clCalendar'", ConstraintLayout.class);
    target.tvCompleteDayNum = Utils.findRequiredViewAsType(source, R.id.tv_complete_day_num, "field 'tvCompleteDayNum'", TextView.class);
    target.tvTakeOffDayNum = Utils.findRequiredViewAsType(source, R.id.tv_take_off_day_num, "field 'tvTakeOffDayNum'", TextView.class);
    target.tvUnfinishedDayNum = Utils.findRequiredViewAsType(source, R.id.tv_unfinished_day_num, "field 'tvUnfinishedDayNum'", TextView.class);
    target.tvCompleteStatus = Utils.findRequiredViewAsType(source, R.id.tv_complete_status, "field 'tvCompleteStatus'", TextView.class);
    // The share label calls shareTodayDevilPunch, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'shareTodayDevilPunch'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareTodayDevilPunch();
      }
    });
    target.ivGoSetDevilPlan = Utils.findRequiredViewAsType(source, R.id.iv_go_set_devil_plan, "field 'ivGoSetDevilPlan'", ImageView.class);
    target.ivGoDevilTakeOff = Utils.findRequiredViewAsType(source, R.id.iv_go_devil_take_off, "field 'ivGoDevilTakeOff'", ImageView.class);
    target.tvTakeOffStatus = Utils.findRequiredViewAsType(source, R.id.tv_take_off_status, "field 'tvTakeOffStatus'", TextView.class);
    target.ivEndCertificate = Utils.findRequiredViewAsType(source, R.id.iv_end_certificate, "field 'ivEndCertificate'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ryDevilExp = Utils.findRequiredViewAsType(source, R.id.ry_devil_exp, "field 'ryDevilExp'", RecyclerView.class);
    target.tvWriteExperience = Utils.findRequiredViewAsType(source, R.id.tv_write_experience, "field 'tvWriteExperience'", TextView.class);
    target.tvDepositIntro = Utils.findRequiredViewAsType(source, R.id.tv_deposit_intro, "field 'tvDepositIntro'", TextView.class);
    target.ivGoDevilDeposit = Utils.findRequiredViewAsType(source, R.id.iv_go_devil_deposit, "field 'ivGoDevilDeposit'", ImageView.class);
    target.tvTakeOffIntro = Utils.findRequiredViewAsType(source, R.id.tv_take_off_intro, "field 'tvTakeOffIntro'", TextView.class);
    target.tvTrailDevilRefund = Utils.findRequiredViewAsType(source, R.id.tv_trial_devil_refund, "field 'tvTrailDevilRefund'", TextView.class);
    target.tvDeposit4Trial = Utils.findRequiredViewAsType(source, R.id.tv_deposit_for_trial, "field 'tvDeposit4Trial'", TextView.class);
    // The description names only the method because the fragment has no field for ll_nora; this
    // listener and llNoraView are the only hooks to the view from this class.
    view = Utils.findRequiredView(source, R.id.ll_nora, "method 'devilPrivilege'");
    llNoraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.devilPrivilege(v);
      }
    });
    // Like ll_nora, ll_week_newspaper, ll_question and ll_teacher all call devilPrivilege, which
    // must tell them apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.ll_week_newspaper, "method 'devilPrivilege'");
    llWeekNewspaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.devilPrivilege(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'devilPrivilege'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.devilPrivilege(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher, "method 'devilPrivilege'");
    llTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.devilPrivilege(v);
      }
    });
  }

  /**
   * Clears every field set by the constructor and detaches every listener; it must run before the
   * fragment's views are discarded, and only once.
   */
  @Override
  public void unbind() {
    FragmentDevilPunch target = this.target;
    // A second call finds target already null and throws, instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so a later call fails the check above even
    // if this one throws partway through.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from keeping the old view tree alive
    // after its view is destroyed; after this, those fields must not be used until a new binding
    // is made.
    target.ivRightTitle = null;
    target.tvTitle = null;
    target.tvUserName = null;
    target.tvGoEnrollRecord = null;
    target.tvPunchDay = null;
    target.tvPractiseTime = null;
    target.tvWordCount = null;
    target.ivTopBanner = null;
    target.tvPracticeMode = null;
    target.tvPracticeTask = null;
    target.rlModifyPracticePlan = null;
    target.tvDevilDepositCount = null;
    target.rlDevilDeposit = null;
    target.tvRemainingTakeOffDay = null;
    target.rlTakeOff = null;
    target.tvDevilVideoMore = null;
    target.tvDevilClassVideoFirst = null;
    target.tvDevilProgress = null;
    target.tvDevilName = null;
    target.tvYm = null;
    target.ivPre = null;
    target.ivLater = null;
    target.tvSun = null;
    target.tvMon = null;
    target.tvTues = null;
    target.tvWed = null;
    target.tvThur = null;
    target.tvFri = null;
    target.tvSat = null;
    target.rvCalendar = null;
    target.clCalendar = null;
    target.tvCompleteDayNum = null;
    target.tvTakeOffDayNum = null;
    target.tvUnfinishedDayNum = null;
    target.tvCompleteStatus = null;
    target.tvShare = null;
    target.ivGoSetDevilPlan = null;
    target.ivGoDevilTakeOff = null;
    target.tvTakeOffStatus = null;
    target.ivEndCertificate = null;
    target.mSmartRefreshLayout = null;
    target.ryDevilExp = null;
    target.tvWriteExperience = null;
    target.tvDepositIntro = null;
    target.ivGoDevilDeposit = null;
    target.tvTakeOffIntro = null;
    target.tvTrailDevilRefund = null;
    target.tvDeposit4Trial = null;

    // Each anonymous listener captures target, so removing it from the view breaks the link from
    // the view back to the fragment before the local reference is dropped.
    ivTopBannerView.setOnClickListener(null);
    ivTopBannerView = null;
    rlModifyPracticePlanView.setOnClickListener(null);
    rlModifyPracticePlanView = null;
    rlDevilDepositView.setOnClickListener(null);
    rlDevilDepositView = null;
    rlTakeOffView.setOnClickListener(null);
    rlTakeOffView = null;
    tvDevilVideoMoreView.setOnClickListener(null);
    tvDevilVideoMoreView = null;
    tvDevilClassVideoFirstView.setOnClickListener(null);
    tvDevilClassVideoFirstView = null;
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivLaterView.setOnClickListener(null);
    ivLaterView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    // The four ll* views are cleared in the same way, even though the fragment never held them.
    llNoraView.setOnClickListener(null);
    llNoraView = null;
    llWeekNewspaperView.setOnClickListener(null);
    llWeekNewspaperView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llTeacherView.setOnClickListener(null);
    llTeacherView = null;
  }
}
