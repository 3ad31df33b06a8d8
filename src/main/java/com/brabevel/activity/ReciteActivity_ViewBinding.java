/*
 * Connects ReciteActivity's view fields and click handlers to views found under a root view, and
 * later detaches them. The constructor looks up each id through ButterKnife's Utils and assigns
 * the result to the matching activity field. For clickable ids it also wraps a call to an activity
 * method in a DebouncingOnClickListener and keeps the view in a private field. unbind reverses
 * both steps: it nulls every activity field it set and uses those private fields to remove every
 * listener it attached. unbind may run only once per instance; a second call throws.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

/**
 * Implements ButterKnife's Unbinder so whoever holds the binding can release it through unbind.
 */
public class ReciteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it, and a null value there means the bindings were
   * already released.
   */
  private ReciteActivity target;

  /**
   * Each ...ClickView field keeps the exact view a listener was set on. Several of these views
   * (rl_guide, rl_continue, rl_back and others) are never stored in an activity field, and unbind
   * still needs them to remove the listener.
   */
  private View easeOutClickView;
  private View exampleTranClickView;
  private View tranWithPospClickView;
  private View functionClickView;
  private View trialTipClickView;
  private View closeTrialClickView;
  private View collectClickView;
  private View dontKnowClickView;
  private View maskClickView;
  private View answerEngTranClickView;
  private View hornExampleClickView;
  private View finishBookBackClickView;
  private View chooseSkinClickView;
  private View closeChangeSkinClickView;
  private View skinClickView;
  private View guideClickView;
  private View continueClickView;
  private View backClickView;
  private View resultBackClickView;
  private View leaveCloseClickView;
  private View leaveFinishClickView;
  private View leaveContinueClickView;
  private View allSenseClickView;
  private View writeExperienceClickView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set; otherwise
   * the first required lookup throws.
   */
  public ReciteActivity_ViewBinding(ReciteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the id under source and casts it, throwing
   * IllegalStateException with the quoted field description when the view is missing or of another
   * type. Fields are written directly on target, so they cannot be private in ReciteActivity.
   */
  public ReciteActivity_ViewBinding(final ReciteActivity target, View source) {
    this.target = target;

    // svAnswer and the other bindings without clicks only set an activity field. A missing id
    // anywhere aborts the constructor before the listeners further down are attached, while the
    // fields assigned before it stay set.
    target.svAnswer = Utils.findRequiredViewAsType(source, R.id.scroll_answer_area, "field 'svAnswer'", ScrollView.class);
    target.iconT = Utils.findRequiredViewAsType(source, R.id.icon_t, "field 'iconT'", ImageView.class);
    target.rlAffix = Utils.findRequiredViewAsType(source, R.id.rl_affix, "field 'rlAffix'", RelativeLayout.class);
    target.lvAffix = Utils.findRequiredViewAsType(source, R.id.lv_affix, "field 'lvAffix'", ListView.class);
    target.lv_selector = Utils.findRequiredViewAsType(source, R.id.lv_selector, "field 'lv_selector'", ListView.class);
    target.rl_answer_area = Utils.findRequiredViewAsType(source, R.id.rl_answer_area, "field 'rl_answer_area'", RelativeLayout.class);
    // view is reused for every clickable id: findRequiredView fetches it once, castView checks its
    // type for the field, and that same instance gets the listener and is kept for unbind.
    View view;
    // Clickable ids that also need a field use the combined description "field ... and method
    // ...", which is the text shown in the exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_ease_out, "field 'rlEaseOut' and method 'closeEaseOut'");
    target.rlEaseOut = Utils.castView(view, R.id.rl_ease_out, "field 'rlEaseOut'", RelativeLayout.class);
    easeOutClickView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the re-enable task it
    // posts to the main thread has run, so a fast double tap calls closeEaseOut only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeEaseOut();
      }
    });
    target.tvEaseOut = Utils.findRequiredViewAsType(source, R.id.tv_ease_out, "field 'tvEaseOut'", TextView.class);
    target.rl_example = Utils.findRequiredViewAsType(source, R.id.rl_example, "field 'rl_example'", RelativeLayout.class);
    target.tv_answer_example = Utils.findRequiredViewAsType(source, R.id.tv_answer_example, "field 'tv_answer_example'", SelectableTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_example_tran, "field 'tv_example_tran' and method 'onTvExamTranClicked'");
    target.tv_example_tran = Utils.castView(view, R.id.tv_example_tran, "field 'tv_example_tran'", TextView.class);
    exampleTranClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvExamTranClicked();
      }
    });
    // tv_answer_eng_tran and tv_answer_example must be SelectableTextView instances; the cast
    // fails if the layout declares a plain TextView for these ids.
    target.tv_answer_eng_tran = Utils.findRequiredViewAsType(source, R.id.tv_answer_eng_tran, "field 'tv_answer_eng_tran'", SelectableTextView.class);
    target.iv_tran = Utils.findRequiredViewAsType(source, R.id.iv_tran, "field 'iv_tran'", ImageView.class);
    target.iv_example = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'iv_example'", ImageView.class);
    // tv_tran_with_posp is the tapped text for onTvTranClicked, while rl_tran, bound later, has no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_tran_with_posp, "field 'tv_tran_with_posp' and method 'onTvTranClicked'");
    target.tv_tran_with_posp = Utils.castView(view, R.id.tv_tran_with_posp, "field 'tv_tran_with_posp'", TextView.class);
    tranWithPospClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTranClicked();
      }
    });
    target.sense_count = Utils.findRequiredViewAsType(source, R.id.sense_count, "field 'sense_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_function, "field 'rl_function' and method 'function'");
    target.rl_function = Utils.castView(view, R.id.rl_function, "field 'rl_function'", RelativeLayout.class);
    functionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.function();
      }
    });
    // tv_timer and tvCountdown (id countdown) are separate TextViews. The field name tvCountdown
    // does not follow its id, so look for R.id.countdown when editing the layout.
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trial_tip, "field 'tvTrialTip' and method 'clickTrialTip'");
    target.tvTrialTip = Utils.castView(view, R.id.tv_trial_tip, "field 'tvTrialTip'", TextView.class);
    trialTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTrialTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_trial, "field 'tvCloseTrial' and method 'clickNotTrial'");
    target.tvCloseTrial = Utils.castView(view, R.id.tv_close_trial, "field 'tvCloseTrial'", TextView.class);
    closeTrialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNotTrial();
      }
    });
    // rl_result and rl_focus_result are distinct ids bound to distinct fields; neither has a
    // listener, and only rl_result_back, bound later, calls resultBack.
    target.rl_result = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rl_result'", RelativeLayout.class);
    target.tv_focus_count = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tv_focus_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'collect'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    // rl_dont_know and rl_continue, bound further down, both call dontKnow, so either tap takes
    // the same path in the activity.
    view = Utils.findRequiredView(source, R.id.rl_dont_know, "field 'rl_dont_know' and method 'dontKnow'");
    target.rl_dont_know = Utils.castView(view, R.id.rl_dont_know, "field 'rl_dont_know'", RelativeLayout.class);
    dontKnowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dontKnow();
      }
    });
    target.tv_middle_tips = Utils.findRequiredViewAsType(source, R.id.tv_middle_tips, "field 'tv_middle_tips'", TextView.class);
    target.tv_function_name = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'tv_function_name'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'tvCountdown'", TextView.class);
    target.tv_focus_time = Utils.findRequiredViewAsType(source, R.id.tv_focus_time, "field 'tv_focus_time'", TextView.class);
    // rootView uses findRequiredView without a type, so it stays a plain View and no cast can
    // fail.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_focus_result = Utils.findRequiredViewAsType(source, R.id.rl_focus_result, "field 'rl_focus_result'", RelativeLayout.class);
    target.rl_result_title = Utils.findRequiredViewAsType(source, R.id.rl_result_title, "field 'rl_result_title'", RelativeLayout.class);
    // Because rl_mask has a click listener, taps on it are handled through clickMask rather than
    // reaching views beneath it.
    view = Utils.findRequiredView(source, R.id.rl_mask, "field 'rl_mask' and method 'clickMask'");
    target.rl_mask = Utils.castView(view, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    maskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMask();
      }
    });
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    // rv_share is bound here only as a field; this class sets no adapter or layout manager on it.
    target.rv_share = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rv_share'", RecyclerView.class);
    // iv_avatar is a Fresco SimpleDraweeView, so Fresco must be initialised before the layout
    // containing it is inflated.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_task_type = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tv_task_type'", TextView.class);
    target.tv_task_progress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tv_task_progress'", TextView.class);
    target.iv_horn_tran = Utils.findRequiredViewAsType(source, R.id.iv_horn_tran, "field 'iv_horn_tran'", ImageView.class);
    target.iv_horn_example = Utils.findRequiredViewAsType(source, R.id.iv_horn_example, "field 'iv_horn_example'", ImageView.class);
    target.stamp_focus_complete = Utils.findRequiredViewAsType(source, R.id.stamp_focus_complete, "field 'stamp_focus_complete'", ImageView.class);
    target.rl_tran = Utils.findRequiredViewAsType(source, R.id.rl_tran, "field 'rl_tran'", RelativeLayout.class);
    // rl_answer_eng_tran calls playAnswerDefine and rl_horn_example calls playAnswerExample; the
    // inner SelectableTextViews and horn icons are bound separately without listeners.
    view = Utils.findRequiredView(source, R.id.rl_answer_eng_tran, "field 'rl_answer_eng_tran' and method 'playAnswerDefine'");
    target.rl_answer_eng_tran = Utils.castView(view, R.id.rl_answer_eng_tran, "field 'rl_answer_eng_tran'", RelativeLayout.class);
    answerEngTranClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAnswerDefine();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_horn_example, "field 'rl_horn_example' and method 'playAnswerExample'");
    target.rl_horn_example = Utils.castView(view, R.id.rl_horn_example, "field 'rl_horn_example'", RelativeLayout.class);
    hornExampleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAnswerExample();
      }
    });
    // examHornGif and tranHornGif are GifView instances with no listener; taps are taken by the
    // rl_horn_example and rl_answer_eng_tran containers, not by the icons or GIFs.
    target.examHornGif = Utils.findRequiredViewAsType(source, R.id.gif_horn_example, "field 'examHornGif'", GifView.class);
    target.tranHornGif = Utils.findRequiredViewAsType(source, R.id.gif_horn_tran, "field 'tranHornGif'", GifView.class);
    target.rl_finish_book = Utils.findRequiredViewAsType(source, R.id.rl_finish_book, "field 'rl_finish_book'", RelativeLayout.class);
    // rl_finish_book is only a field, while rl_finish_book_back calls closeFinishBook.
    view = Utils.findRequiredView(source, R.id.rl_finish_book_back, "field 'rl_finish_book_back' and method 'closeFinishBook'");
    target.rl_finish_book_back = Utils.castView(view, R.id.rl_finish_book_back, "field 'rl_finish_book_back'", RelativeLayout.class);
    finishBookBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeFinishBook();
      }
    });
    // tv_bookname and tv_book_total_word are only fields; this class writes no text into them.
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.tv_book_total_word = Utils.findRequiredViewAsType(source, R.id.tv_book_total_word, "field 'tv_book_total_word'", TextView.class);
    target.rl_answer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
    target.rvSkin = Utils.findRequiredViewAsType(source, R.id.rv_skin, "field 'rvSkin'", RecyclerView.class);
    // fl_choose_skin and iv_close_change_skin both call closeChangeSkin, so either tap runs the
    // same closing code.
    view = Utils.findRequiredView(source, R.id.fl_choose_skin, "field 'flChooseSkin' and method 'closeChangeSkin'");
    target.flChooseSkin = Utils.castView(view, R.id.fl_choose_skin, "field 'flChooseSkin'", FrameLayout.class);
    chooseSkinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeChangeSkin();
      }
    });
    // ivCloseChangeSkin and tvSkin are the views ChangeSkinListener sets an icon and text colour
    // on after a skin loads, so they must be bound before any skin change finishes.
    view = Utils.findRequiredView(source, R.id.iv_close_change_skin, "field 'ivCloseChangeSkin' and method 'closeChangeSkin'");
    target.ivCloseChangeSkin = Utils.castView(view, R.id.iv_close_change_skin, "field 'ivCloseChangeSkin'", ImageView.class);
    closeChangeSkinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeChangeSkin();
      }
    });
    target.tvSkin = Utils.findRequiredViewAsType(source, R.id.tv_skin, "field 'tvSkin'", TextView.class);
    // iv_skin is the only id here bound to showChangeSkin.
    view = Utils.findRequiredView(source, R.id.iv_skin, "field 'ivSkin' and method 'showChangeSkin'");
    target.ivSkin = Utils.castView(view, R.id.iv_skin, "field 'ivSkin'", ImageView.class);
    skinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChangeSkin();
      }
    });
    // The cl_leave views are bound as fields only; taps in that area go to the click-only bindings
    // below.
    target.clLeave = Utils.findRequiredViewAsType(source, R.id.cl_leave, "field 'clLeave'", ConstraintLayout.class);
    target.ivLeave = Utils.findRequiredViewAsType(source, R.id.iv_leave, "field 'ivLeave'", ImageView.class);
    target.tvLeaveTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_title, "field 'tvLeaveTitle'", TextView.class);
    target.tvLeaveContent = Utils.findRequiredViewAsType(source, R.id.tv_leave_content, "field 'tvLeaveContent'", TextView.class);
    // From here on, ids are bound only for clicks: no activity field is set, the description names
    // only the method, and the private ...ClickView field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.rl_guide, "method 'guide'");
    guideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guide();
      }
    });
    // rl_continue has no field of its own and shares dontKnow with rl_dont_know, so any change to
    // dontKnow affects both.
    view = Utils.findRequiredView(source, R.id.rl_continue, "method 'dontKnow'");
    continueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dontKnow();
      }
    });
    // rl_back calls back and rl_result_back calls resultBack; these are distinct handlers, and
    // iv_back above is bound as a field without a click.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_result_back, "method 'resultBack'");
    resultBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resultBack();
      }
    });
    // iv_leave_close and tv_leave_finish share leavePageClose.
    view = Utils.findRequiredView(source, R.id.iv_leave_close, "method 'leavePageClose'");
    leaveCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leavePageClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_finish, "method 'leavePageClose'");
    leaveFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leavePageClose();
      }
    });
    // tv_leave_continue is the only id calling continueStudy.
    view = Utils.findRequiredView(source, R.id.tv_leave_continue, "method 'continueStudy'");
    leaveContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueStudy();
      }
    });
    // rl_all_sense and tv_write_experience end the bindings. A new click id needs a ...ClickView
    // field, a binding here and a matching removal in unbind, or its listener stays attached.
    view = Utils.findRequiredView(source, R.id.rl_all_sense, "method 'allSense'");
    allSenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allSense();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_experience, "method 'writeExp'");
    writeExperienceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.writeExp();
      }
    });
  }

  /**
   * May be called at most once; it undoes the constructor in two passes, fields first and
   * listeners second.
   */
  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before any other step, so a second call hits
    // the IllegalStateException instead of running the cleanup twice.
    ReciteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null so the activity stops holding
    // views; activity code that reads these fields afterwards sees null.
    target.svAnswer = null;
    target.iconT = null;
    target.rlAffix = null;
    target.lvAffix = null;
    target.lv_selector = null;
    target.rl_answer_area = null;
    target.rlEaseOut = null;
    target.tvEaseOut = null;
    target.rl_example = null;
    target.tv_answer_example = null;
    target.tv_example_tran = null;
    target.tv_answer_eng_tran = null;
    target.iv_tran = null;
    target.iv_example = null;
    target.tv_tran_with_posp = null;
    target.sense_count = null;
    target.rl_function = null;
    target.tv_timer = null;
    target.tvTrialTip = null;
    target.tvCloseTrial = null;
    target.rl_result = null;
    target.tv_focus_count = null;
    target.iv_collect = null;
    target.rl_dont_know = null;
    target.tv_middle_tips = null;
    target.tv_function_name = null;
    target.tvCountdown = null;
    target.tv_focus_time = null;
    target.rootView = null;
    target.iv_back = null;
    target.rl_focus_result = null;
    target.rl_result_title = null;
    target.rl_mask = null;
    target.rl_info = null;
    target.rv_share = null;
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.tv_current_time = null;
    target.tv_task_type = null;
    target.tv_task_progress = null;
    target.iv_horn_tran = null;
    target.iv_horn_example = null;
    target.stamp_focus_complete = null;
    target.rl_tran = null;
    target.rl_answer_eng_tran = null;
    target.rl_horn_example = null;
    target.examHornGif = null;
    target.tranHornGif = null;
    target.rl_finish_book = null;
    target.rl_finish_book_back = null;
    target.tv_bookname = null;
    target.tv_book_total_word = null;
    target.rl_answer = null;
    target.rvSkin = null;
    target.flChooseSkin = null;
    target.ivCloseChangeSkin = null;
    target.tvSkin = null;
    target.ivSkin = null;
    target.clLeave = null;
    target.ivLeave = null;
    target.tvLeaveTitle = null;
    target.tvLeaveContent = null;

    // Each listener is removed before its holder is cleared. The anonymous listeners capture
    // target, so a view that outlives the activity would otherwise keep it reachable and could
    // still call its methods.
    easeOutClickView.setOnClickListener(null);
    easeOutClickView = null;
    exampleTranClickView.setOnClickListener(null);
    exampleTranClickView = null;
    tranWithPospClickView.setOnClickListener(null);
    tranWithPospClickView = null;
    functionClickView.setOnClickListener(null);
    functionClickView = null;
    trialTipClickView.setOnClickListener(null);
    trialTipClickView = null;
    closeTrialClickView.setOnClickListener(null);
    closeTrialClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    dontKnowClickView.setOnClickListener(null);
    dontKnowClickView = null;
    maskClickView.setOnClickListener(null);
    maskClickView = null;
    answerEngTranClickView.setOnClickListener(null);
    answerEngTranClickView = null;
    hornExampleClickView.setOnClickListener(null);
    hornExampleClickView = null;
    finishBookBackClickView.setOnClickListener(null);
    finishBookBackClickView = null;
    chooseSkinClickView.setOnClickListener(null);
    chooseSkinClickView = null;
    closeChangeSkinClickView.setOnClickListener(null);
    closeChangeSkinClickView = null;
    skinClickView.setOnClickListener(null);
    skinClickView = null;
    guideClickView.setOnClickListener(null);
    guideClickView = null;
    continueClickView.setOnClickListener(null);
    continueClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    resultBackClickView.setOnClickListener(null);
    resultBackClickView = null;
    leaveCloseClickView.setOnClickListener(null);
    leaveCloseClickView = null;
    leaveFinishClickView.setOnClickListener(null);
    leaveFinishClickView = null;
    leaveContinueClickView.setOnClickListener(null);
    leaveContinueClickView = null;
    allSenseClickView.setOnClickListener(null);
    allSenseClickView = null;
    writeExperienceClickView.setOnClickListener(null);
    writeExperienceClickView = null;
  }
}
