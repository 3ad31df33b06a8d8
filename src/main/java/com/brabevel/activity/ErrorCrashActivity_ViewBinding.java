/*
 * Looks up every view ErrorCrashActivity uses by id with ButterKnife's Utils, writes each into a
 * field of the activity, and attaches debounced click listeners that call the activity's handler
 * methods. Some handlers are shared: closeChangeSkin is reached from two views, and leavePageClose
 * is reached from two others. Several clickable views get a listener but no activity field. Every
 * clickable view is also held in a field here, so that unbind, which may run only once, can first
 * clear the activity's fields and then detach each listener.
 */
package com.brabevel.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brioal.selectabletextview.SelectableTextView;
import com.cunoraz.gifview.library.GifView;
import com.brabevel.R;

public class ErrorCrashActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check at the start of unbind depends on this to reject a
   * second call.
   */
  private ErrorCrashActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can detach its listener after the
   * activity's view fields are gone. Some of them, such as viewRlContinue, have no matching field
   * on the activity at all.
   */
  private View viewIvCollect;

  private View viewRlAnswerEngTran;

  private View viewTvTranWithPosp;

  private View viewTvExampleTran;

  private View viewRlHornExample;

  private View viewRlDontKnow;

  private View viewRlMask;

  private View viewRlEaseOut;

  private View viewTvTrialTip;

  private View viewTvCloseTrial;

  private View viewFlChooseSkin;

  private View viewIvCloseChangeSkin;

  private View viewIvSkin;

  private View viewRlContinue;

  private View viewRlBack;

  private View viewRlAllSense;

  private View viewIvLeaveClose;

  private View viewTvLeaveFinish;

  private View viewTvLeaveContinue;

  public ErrorCrashActivity_ViewBinding(ErrorCrashActivity target) {
    // Uses the window's decor view as the search root. It must run after the content view is set,
    // because any id that is not yet present makes a required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorCrashActivity_ViewBinding(final ErrorCrashActivity target, View source) {
    this.target = target;

    View view;
    // Field names do not always follow the ids: svAnswer comes from scroll_answer_area and
    // tvCountdown from countdown. A renamed layout id has to be matched in the R.id reference and
    // the description string here, not only in the field name.
    target.svAnswer = Utils.findRequiredViewAsType(source, R.id.scroll_answer_area, "field 'svAnswer'", ScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlAffix = Utils.findRequiredViewAsType(source, R.id.rl_affix, "field 'rlAffix'", RelativeLayout.class);
    target.lvAffix = Utils.findRequiredViewAsType(source, R.id.lv_affix, "field 'lvAffix'", ListView.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.sense_count = Utils.findRequiredViewAsType(source, R.id.sense_count, "field 'sense_count'", TextView.class);
    target.lvSelector = Utils.findRequiredViewAsType(source, R.id.lv_selector, "field 'lvSelector'", ListView.class);
    target.rlAnswerArea = Utils.findRequiredViewAsType(source, R.id.rl_answer_area, "field 'rlAnswerArea'", RelativeLayout.class);
    target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rlAnswer'", RelativeLayout.class);
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view found there is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    // Like every listener below, this one ignores a click made before the reset posted by the
    // previous debounced click has run. Two quick taps on different views can therefore reach only
    // one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    // The row itself receives the click for playEngDefine. ivTran, tranHornGif and ivHornTran are
    // bound just below without listeners, so a tap on them reaches the handler only if the row
    // gets it.
    view = Utils.findRequiredView(source, R.id.rl_answer_eng_tran, "field 'rlAnswerEngTran' and method 'playEngDefine'");
    target.rlAnswerEngTran = Utils.castView(view, R.id.rl_answer_eng_tran, "field 'rlAnswerEngTran'", RelativeLayout.class);
    viewRlAnswerEngTran = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playEngDefine();
      }
    });
    target.ivTran = Utils.findRequiredViewAsType(source, R.id.iv_tran, "field 'ivTran'", ImageView.class);
    target.tranHornGif = Utils.findRequiredViewAsType(source, R.id.gif_horn_tran, "field 'tranHornGif'", GifView.class);
    target.ivHornTran = Utils.findRequiredViewAsType(source, R.id.iv_horn_tran, "field 'ivHornTran'", ImageView.class);
    // Looked up as SelectableTextView, so the layout must place that class at this id, or the
    // typed lookup fails when the activity binds.
    target.tvAnswerEngTran = Utils.findRequiredViewAsType(source, R.id.tv_answer_eng_tran, "field 'tvAnswerEngTran'", SelectableTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tran_with_posp, "field 'tvTranWithPosp' and method 'onTvTranClicked'");
    target.tvTranWithPosp = Utils.castView(view, R.id.tv_tran_with_posp, "field 'tvTranWithPosp'", TextView.class);
    viewTvTranWithPosp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTranClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example_tran, "field 'tvExampleTran' and method 'onTvExamTranClicked'");
    target.tvExampleTran = Utils.castView(view, R.id.tv_example_tran, "field 'tvExampleTran'", TextView.class);
    viewTvExampleTran = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvExamTranClicked();
      }
    });
    target.rl_example = Utils.findRequiredViewAsType(source, R.id.rl_example, "field 'rl_example'", RelativeLayout.class);
    // As with the translation row, only this row calls playExample. ivExample, examHornGif and
    // ivHornExample are bound without any listener of their own.
    view = Utils.findRequiredView(source, R.id.rl_horn_example, "field 'rlHornExample' and method 'playExample'");
    target.rlHornExample = Utils.castView(view, R.id.rl_horn_example, "field 'rlHornExample'", RelativeLayout.class);
    viewRlHornExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playExample();
      }
    });
    target.ivExample = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'ivExample'", ImageView.class);
    target.examHornGif = Utils.findRequiredViewAsType(source, R.id.gif_horn_example, "field 'examHornGif'", GifView.class);
    target.ivHornExample = Utils.findRequiredViewAsType(source, R.id.iv_horn_example, "field 'ivHornExample'", ImageView.class);
    target.tvAnswerExample = Utils.findRequiredViewAsType(source, R.id.tv_answer_example, "field 'tvAnswerExample'", SelectableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dont_know, "field 'rlDontKnow' and method 'dontKnow'");
    target.rlDontKnow = Utils.castView(view, R.id.rl_dont_know, "field 'rlDontKnow'", RelativeLayout.class);
    viewRlDontKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dontKnow();
      }
    });
    target.tvMiddleTips = Utils.findRequiredViewAsType(source, R.id.tv_middle_tips, "field 'tvMiddleTips'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'tvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mask, "field 'rlMask' and method 'clickMask'");
    target.rlMask = Utils.castView(view, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    viewRlMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMask();
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_ease_out, "field 'rlEaseOut' and method 'clickEaseOut'");
    target.rlEaseOut = Utils.castView(view, R.id.rl_ease_out, "field 'rlEaseOut'", RelativeLayout.class);
    viewRlEaseOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEaseOut();
      }
    });
    target.tvEaseOut = Utils.findRequiredViewAsType(source, R.id.tv_ease_out, "field 'tvEaseOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trial_tip, "field 'tvTrialTip' and method 'clickTrialTip'");
    target.tvTrialTip = Utils.castView(view, R.id.tv_trial_tip, "field 'tvTrialTip'", TextView.class);
    viewTvTrialTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTrialTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_trial, "field 'tvCloseTrial' and method 'clickNotTrial'");
    target.tvCloseTrial = Utils.castView(view, R.id.tv_close_trial, "field 'tvCloseTrial'", TextView.class);
    viewTvCloseTrial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNotTrial();
      }
    });
    target.rvSkin = Utils.findRequiredViewAsType(source, R.id.rv_skin, "field 'rvSkin'", RecyclerView.class);
    // closeChangeSkin is attached here and again to ivCloseChangeSkin just below, so a click on
    // either view runs the same method. Changing one of the two bindings without the other makes
    // them behave differently.
    view = Utils.findRequiredView(source, R.id.fl_choose_skin, "field 'flChooseSkin' and method 'closeChangeSkin'");
    target.flChooseSkin = Utils.castView(view, R.id.fl_choose_skin, "field 'flChooseSkin'", FrameLayout.class);
    viewFlChooseSkin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeChangeSkin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_change_skin, "field 'ivCloseChangeSkin' and method 'closeChangeSkin'");
    target.ivCloseChangeSkin = Utils.castView(view, R.id.iv_close_change_skin, "field 'ivCloseChangeSkin'", ImageView.class);
    viewIvCloseChangeSkin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeChangeSkin();
      }
    });
    target.tvSkin = Utils.findRequiredViewAsType(source, R.id.tv_skin, "field 'tvSkin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_skin, "field 'ivSkin' and method 'showChangeSkin'");
    target.ivSkin = Utils.castView(view, R.id.iv_skin, "field 'ivSkin'", ImageView.class);
    viewIvSkin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChangeSkin();
      }
    });
    // clLeave and the three views after it are bound only as fields; clicks in that area are
    // handled by the listener-only views at the end of the constructor.
    target.clLeave = Utils.findRequiredViewAsType(source, R.id.cl_leave, "field 'clLeave'", ConstraintLayout.class);
    target.ivLeave = Utils.findRequiredViewAsType(source, R.id.iv_leave, "field 'ivLeave'", ImageView.class);
    target.tvLeaveTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_title, "field 'tvLeaveTitle'", TextView.class);
    target.tvLeaveContent = Utils.findRequiredViewAsType(source, R.id.tv_leave_content, "field 'tvLeaveContent'", TextView.class);
    // From here on, each view is bound only for its click. The activity has no field for it, and
    // the only reference kept is the viewRl or viewIv or viewTv field in this class.
    view = Utils.findRequiredView(source, R.id.rl_continue, "method 'continueAfterSelect'");
    viewRlContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueAfterSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'finishRecite'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishRecite();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_sense, "method 'allSense'");
    viewRlAllSense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allSense();
      }
    });
    // iv_leave_close and tv_leave_finish both call leavePageClose; only tv_leave_continue calls
    // continueStudy.
    view = Utils.findRequiredView(source, R.id.iv_leave_close, "method 'leavePageClose'");
    viewIvLeaveClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leavePageClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_finish, "method 'leavePageClose'");
    viewTvLeaveFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leavePageClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_continue, "method 'continueStudy'");
    viewTvLeaveContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueStudy();
      }
    });
  }

  @Override
  public void unbind() {
    ErrorCrashActivity target = this.target;
    // The local copy keeps the activity reachable, so its fields can still be nulled after
    // this.target is released. Any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, in the same order. Listener-only views such
    // as rl_continue have no field and do not appear in this list.
    target.svAnswer = null;
    target.ivBack = null;
    target.rlAffix = null;
    target.lvAffix = null;
    target.tvTaskProgress = null;
    target.tvTimer = null;
    target.sense_count = null;
    target.lvSelector = null;
    target.rlAnswerArea = null;
    target.rlAnswer = null;
    target.ivCollect = null;
    target.rlAnswerEngTran = null;
    target.ivTran = null;
    target.tranHornGif = null;
    target.ivHornTran = null;
    target.tvAnswerEngTran = null;
    target.tvTranWithPosp = null;
    target.tvExampleTran = null;
    target.rl_example = null;
    target.rlHornExample = null;
    target.ivExample = null;
    target.examHornGif = null;
    target.ivHornExample = null;
    target.tvAnswerExample = null;
    target.rlDontKnow = null;
    target.tvMiddleTips = null;
    target.tvCountdown = null;
    target.rlMask = null;
    target.rlLoading = null;
    target.rlEaseOut = null;
    target.tvEaseOut = null;
    target.tvTrialTip = null;
    target.tvCloseTrial = null;
    target.rvSkin = null;
    target.flChooseSkin = null;
    target.ivCloseChangeSkin = null;
    target.tvSkin = null;
    target.ivSkin = null;
    target.clLeave = null;
    target.ivLeave = null;
    target.tvLeaveTitle = null;
    target.tvLeaveContent = null;

    // Listeners are removed after the fields are cleared. This is why each clickable view was kept
    // in this class's own field rather than read back from the activity.
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewRlAnswerEngTran.setOnClickListener(null);
    viewRlAnswerEngTran = null;
    viewTvTranWithPosp.setOnClickListener(null);
    viewTvTranWithPosp = null;
    viewTvExampleTran.setOnClickListener(null);
    viewTvExampleTran = null;
    viewRlHornExample.setOnClickListener(null);
    viewRlHornExample = null;
    viewRlDontKnow.setOnClickListener(null);
    viewRlDontKnow = null;
    viewRlMask.setOnClickListener(null);
    viewRlMask = null;
    viewRlEaseOut.setOnClickListener(null);
    viewRlEaseOut = null;
    viewTvTrialTip.setOnClickListener(null);
    viewTvTrialTip = null;
    viewTvCloseTrial.setOnClickListener(null);
    viewTvCloseTrial = null;
    viewFlChooseSkin.setOnClickListener(null);
    viewFlChooseSkin = null;
    viewIvCloseChangeSkin.setOnClickListener(null);
    viewIvCloseChangeSkin = null;
    viewIvSkin.setOnClickListener(null);
    viewIvSkin = null;
    // Views with no activity field, such as rl_continue, can be reached only through these fields.
    // Skipping them would leave their listeners holding the activity.
    viewRlContinue.setOnClickListener(null);
    viewRlContinue = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlAllSense.setOnClickListener(null);
    viewRlAllSense = null;
    viewIvLeaveClose.setOnClickListener(null);
    viewIvLeaveClose = null;
    viewTvLeaveFinish.setOnClickListener(null);
    viewTvLeaveFinish = null;
    viewTvLeaveContinue.setOnClickListener(null);
    viewTvLeaveContinue = null;
  }
}
