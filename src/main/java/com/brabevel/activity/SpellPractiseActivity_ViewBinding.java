/*
 * Binds a SpellPractiseActivity to the views of its layout using ButterKnife helpers. The
 * constructor looks up each view by resource id under one root view, stores it in the activity's
 * fields and attaches click listeners that call the activity's handler methods. unbind() reverses
 * this: it nulls the activity's view fields, then detaches every listener. If a required view is
 * missing or has the wrong type, the constructor stops with an exception, and any fields assigned
 * before that point stay set. The binding can be undone only once; a second unbind() throws.
 */
package com.brabevel.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements Unbinder so the activity can hold this object and call unbind() later without knowing
 * which views were bound.
 */
public class SpellPractiseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind(); its being null is how unbind()
   * detects a repeated call.
   */
  private SpellPractiseActivity target;

  /**
   * Each ...ClickView field keeps a view that got a click listener, so unbind() can remove that
   * listener later. These references are held here, not read back from the activity, for two
   * reasons: the activity's fields are nulled before the listeners are removed, and the views
   * bound from rl_back onward have no activity field at all.
   */
  private View tvTopTranClickView;
  private View tvTranWithPospClickView;
  private View tvExampleTranClickView;
  private View llQuestionClickView;
  private View rlFunctionClickView;
  private View ivCollectClickView;
  private View rlDontKnowClickView;
  private View rlMaskClickView;
  private View rlAnswerEngTranClickView;
  private View rlHornExampleClickView;
  private View rlFinishBookBackClickView;
  private View flChooseSkinClickView;
  private View ivCloseChangeSkinClickView;
  private View ivSkinClickView;
  private View rlBackClickView;
  private View rlResultBackClickView;
  private View ivLeaveCloseClickView;
  private View tvLeaveFinishClickView;
  private View tvLeaveContinueClickView;
  private View tvWriteExperienceClickView;
  private View rlContinueClickView;
  private View rlAllSenseClickView;

  /**
   * Convenience constructor that searches the window's decor view, the top-level view of the
   * activity's window. The content layout must already be set when this runs; otherwise the
   * lookups find nothing and the first required lookup throws.
   */
  public SpellPractiseActivity_ViewBinding(SpellPractiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds all views in a fixed order, one statement per view, and uses only the given source root.
   * Nothing is checked for optional presence: every id here is required, so a layout without one
   * of them cannot be bound by this class.
   */
  public SpellPractiseActivity_ViewBinding(final SpellPractiseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the view and casts it in one step. The quoted text is used
    // only in the exception message, so a missing scroll_answer_area is reported as the field
    // 'sv'.
    target.sv = Utils.findRequiredViewAsType(source, R.id.scroll_answer_area, "field 'sv'", ScrollView.class);
    // Holds each view that also gets a click listener, from its untyped lookup until the listener
    // is attached; it is reused for every such view below.
    View view;
    // Views that are both a field and a click target are looked up once without a type and then
    // cast with castView. For that reason the description names both the field and the handler
    // method, so the error message covers both uses.
    view = Utils.findRequiredView(source, R.id.tv_top_tran, "field 'tvTran' and method 'onTvTopTranClicked'");
    target.tvTran = Utils.castView(view, R.id.tv_top_tran, "field 'tvTran'", TextView.class);
    // The view is saved before the listener is set, so unbind() can reach it after target.tvTran
    // has been nulled.
    tvTopTranClickView = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances. After one
    // debounced click is handled, further clicks on any of these views are ignored until the flag
    // is re-enabled by a task posted to the main thread. A fast double tap, or taps on two bound
    // views in the same frame, therefore runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because the activity's handlers take no arguments.
        target.onTvTopTranClicked();
      }
    });
    target.lvAffix = Utils.findRequiredViewAsType(source, R.id.lv_affix, "field 'lvAffix'", ListView.class);
    target.et_input_answer = Utils.findRequiredViewAsType(source, R.id.et_input_answer, "field 'et_input_answer'", EditText.class);
    target.rlAffix = Utils.findRequiredViewAsType(source, R.id.rl_affix, "field 'rlAffix'", RelativeLayout.class);
    target.rl_answer_area = Utils.findRequiredViewAsType(source, R.id.rl_answer_area, "field 'rl_answer_area'", RelativeLayout.class);
    target.rl_answer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
    target.tv_answer_example = Utils.findRequiredViewAsType(source, R.id.tv_answer_example, "field 'tv_answer_example'", SelectableTextView.class);
    target.tv_answer_eng_tran = Utils.findRequiredViewAsType(source, R.id.tv_answer_eng_tran, "field 'tv_answer_eng_tran'", SelectableTextView.class);
    target.iv_tran = Utils.findRequiredViewAsType(source, R.id.iv_tran, "field 'iv_tran'", ImageView.class);
    target.iv_example = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'iv_example'", ImageView.class);
    target.rl_example = Utils.findRequiredViewAsType(source, R.id.rl_example, "field 'rl_example'", RelativeLayout.class);
    // tv_tran_with_posp calls onTvTranClicked, not onTvTopTranClicked. Each translation view has
    // its own handler.
    view = Utils.findRequiredView(source, R.id.tv_tran_with_posp, "field 'tv_tran_with_posp' and method 'onTvTranClicked'");
    target.tv_tran_with_posp = Utils.castView(view, R.id.tv_tran_with_posp, "field 'tv_tran_with_posp'", TextView.class);
    tvTranWithPospClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTranClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example_tran, "field 'tv_example_tran' and method 'onTvExamTranClicked'");
    target.tv_example_tran = Utils.castView(view, R.id.tv_example_tran, "field 'tv_example_tran'", TextView.class);
    tvExampleTranClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvExamTranClicked();
      }
    });
    target.tv_my_spell = Utils.findRequiredViewAsType(source, R.id.tv_my_spell, "field 'tv_my_spell'", TextView.class);
    target.sense_count = Utils.findRequiredViewAsType(source, R.id.sense_count, "field 'sense_count'", TextView.class);
    // The whole ll_question layout is the click target, so a tap anywhere inside it reaches
    // clickQuestion unless a child view handles the click first.
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'll_question' and method 'clickQuestion'");
    target.ll_question = Utils.castView(view, R.id.ll_question, "field 'll_question'", LinearLayout.class);
    llQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuestion();
      }
    });
    target.fl_question = Utils.findRequiredViewAsType(source, R.id.fl_question, "field 'fl_question'", FrameLayout.class);
    target.rl_sense_score = Utils.findRequiredViewAsType(source, R.id.rl_sense_score, "field 'rl_sense_score'", RelativeLayout.class);
    target.tv_recite_grasp_degree = Utils.findRequiredViewAsType(source, R.id.tv_recite_grasp_degree, "field 'tv_recite_grasp_degree'", TextView.class);
    // rl_function is kept as a field and is also clickable; its handler is the activity's
    // function() method.
    view = Utils.findRequiredView(source, R.id.rl_function, "field 'rl_function' and method 'function'");
    target.rl_function = Utils.castView(view, R.id.rl_function, "field 'rl_function'", RelativeLayout.class);
    rlFunctionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function();
      }
    });
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_sense_study_tip = Utils.findRequiredViewAsType(source, R.id.tv_sense_study_tip, "field 'tv_sense_study_tip'", TextView.class);
    target.tvAffixTip = Utils.findRequiredViewAsType(source, R.id.tv_affix_tip, "field 'tvAffixTip'", TextView.class);
    target.rl_result = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rl_result'", RelativeLayout.class);
    target.tv_focus_count = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tv_focus_count'", TextView.class);
    // iv_collect is bound as an ImageView. If the layout declares it as another type, castView
    // throws, even though the click listener does not need the cast.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'collect'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dont_know, "field 'rl_dont_know' and method 'dontKnow'");
    target.rl_dont_know = Utils.castView(view, R.id.rl_dont_know, "field 'rl_dont_know'", RelativeLayout.class);
    rlDontKnowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dontKnow();
      }
    });
    target.tv_middle_tips = Utils.findRequiredViewAsType(source, R.id.tv_middle_tips, "field 'tv_middle_tips'", TextView.class);
    target.tv_function_name = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'tv_function_name'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'tvCountdown'", TextView.class);
    target.tv_focus_time = Utils.findRequiredViewAsType(source, R.id.tv_focus_time, "field 'tv_focus_time'", TextView.class);
    target.iv_pronunciation = Utils.findRequiredViewAsType(source, R.id.iv_pronunciation, "field 'iv_pronunciation'", ImageView.class);
    // rootView uses findRequiredView with no cast, so the field stays a plain View. Any view type
    // under this id is accepted.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_focus_result = Utils.findRequiredViewAsType(source, R.id.rl_focus_result, "field 'rl_focus_result'", RelativeLayout.class);
    target.rl_result_title = Utils.findRequiredViewAsType(source, R.id.rl_result_title, "field 'rl_result_title'", RelativeLayout.class);
    // rl_mask keeps its field and forwards clicks to clickMask. Whether the mask receives taps
    // depends on it being visible and on top; this binding does not check either.
    view = Utils.findRequiredView(source, R.id.rl_mask, "field 'rl_mask' and method 'clickMask'");
    target.rl_mask = Utils.castView(view, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    rlMaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMask();
      }
    });
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.rv_share = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rv_share'", RecyclerView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_task_type = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tv_task_type'", TextView.class);
    target.tv_task_progress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tv_task_progress'", TextView.class);
    target.iv_horn_tran = Utils.findRequiredViewAsType(source, R.id.iv_horn_tran, "field 'iv_horn_tran'", ImageView.class);
    target.iv_horn_example = Utils.findRequiredViewAsType(source, R.id.iv_horn_example, "field 'iv_horn_example'", ImageView.class);
    target.stamp_focus_complete = Utils.findRequiredViewAsType(source, R.id.stamp_focus_complete, "field 'stamp_focus_complete'", ImageView.class);
    target.rl_tran = Utils.findRequiredViewAsType(source, R.id.rl_tran, "field 'rl_tran'", RelativeLayout.class);
    // The container rl_answer_eng_tran, not the inner text or horn image, takes the click for
    // playEngDefine, so the whole row is the tap area.
    view = Utils.findRequiredView(source, R.id.rl_answer_eng_tran, "field 'rl_answer_eng_tran' and method 'playEngDefine'");
    target.rl_answer_eng_tran = Utils.castView(view, R.id.rl_answer_eng_tran, "field 'rl_answer_eng_tran'", RelativeLayout.class);
    rlAnswerEngTranClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playEngDefine();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_horn_example, "field 'rl_horn_example' and method 'playAnswerExample'");
    target.rl_horn_example = Utils.castView(view, R.id.rl_horn_example, "field 'rl_horn_example'", RelativeLayout.class);
    rlHornExampleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAnswerExample();
      }
    });
    // The two GifView fields are bound only as fields. Their playback is left to the activity; no
    // listener is set here.
    target.examHornGif = Utils.findRequiredViewAsType(source, R.id.gif_horn_example, "field 'examHornGif'", GifView.class);
    target.tranHornGif = Utils.findRequiredViewAsType(source, R.id.gif_horn_tran, "field 'tranHornGif'", GifView.class);
    target.rl_finish_book = Utils.findRequiredViewAsType(source, R.id.rl_finish_book, "field 'rl_finish_book'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_finish_book_back, "field 'rl_finish_book_back' and method 'closeFinishBook'");
    target.rl_finish_book_back = Utils.castView(view, R.id.rl_finish_book_back, "field 'rl_finish_book_back'", RelativeLayout.class);
    rlFinishBookBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFinishBook();
      }
    });
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.tv_book_total_word = Utils.findRequiredViewAsType(source, R.id.tv_book_total_word, "field 'tv_book_total_word'", TextView.class);
    target.ll_word = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'll_word'", LinearLayout.class);
    target.ll_my_spell = Utils.findRequiredViewAsType(source, R.id.ll_my_spell, "field 'll_my_spell'", LinearLayout.class);
    target.rvSkin = Utils.findRequiredViewAsType(source, R.id.rv_skin, "field 'rvSkin'", RecyclerView.class);
    // fl_choose_skin and iv_close_change_skin both call closeChangeSkin. Each still has its own
    // listener and its own saved view, so each is detached separately in unbind().
    view = Utils.findRequiredView(source, R.id.fl_choose_skin, "field 'flChooseSkin' and method 'closeChangeSkin'");
    target.flChooseSkin = Utils.castView(view, R.id.fl_choose_skin, "field 'flChooseSkin'", FrameLayout.class);
    flChooseSkinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeChangeSkin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_change_skin, "field 'ivCloseChangeSkin' and method 'closeChangeSkin'");
    target.ivCloseChangeSkin = Utils.castView(view, R.id.iv_close_change_skin, "field 'ivCloseChangeSkin'", ImageView.class);
    ivCloseChangeSkinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeChangeSkin();
      }
    });
    target.tvSkin = Utils.findRequiredViewAsType(source, R.id.tv_skin, "field 'tvSkin'", TextView.class);
    // iv_skin calls showChangeSkin, the counterpart of the two closeChangeSkin bindings above.
    view = Utils.findRequiredView(source, R.id.iv_skin, "field 'ivSkin' and method 'showChangeSkin'");
    target.ivSkin = Utils.castView(view, R.id.iv_skin, "field 'ivSkin'", ImageView.class);
    ivSkinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChangeSkin();
      }
    });
    target.clLeave = Utils.findRequiredViewAsType(source, R.id.cl_leave, "field 'clLeave'", ConstraintLayout.class);
    target.ivLeave = Utils.findRequiredViewAsType(source, R.id.iv_leave, "field 'ivLeave'", ImageView.class);
    target.tvLeaveTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_title, "field 'tvLeaveTitle'", TextView.class);
    target.tvLeaveContent = Utils.findRequiredViewAsType(source, R.id.tv_leave_content, "field 'tvLeaveContent'", TextView.class);
    // From here to the end of the constructor, views are bound for clicks only. The activity keeps
    // no field for them, so the description names only the method, and the saved ...ClickView
    // field is the only reference this class holds.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_result_back, "method 'resultBack'");
    rlResultBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultBack();
      }
    });
    // iv_leave_close and tv_leave_finish, bound next, both call leavePageClose. Two separate
    // listeners serve one handler.
    view = Utils.findRequiredView(source, R.id.iv_leave_close, "method 'leavePageClose'");
    ivLeaveCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leavePageClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_finish, "method 'leavePageClose'");
    tvLeaveFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leavePageClose();
      }
    });
    // tv_leave_continue goes to continueStudy, while the other two leave-page controls go to
    // leavePageClose.
    view = Utils.findRequiredView(source, R.id.tv_leave_continue, "method 'continueStudy'");
    tvLeaveContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueStudy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_experience, "method 'writeExp'");
    tvWriteExperienceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeExp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_continue, "method 'continueAfterSelect'");
    rlContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueAfterSelect();
      }
    });
    // This is the last binding. An exception from any earlier lookup means this listener is never
    // attached, and no Unbinder is returned to clear the bindings made before it.
    view = Utils.findRequiredView(source, R.id.rl_all_sense, "method 'allSense'");
    rlAllSenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSense();
      }
    });
  }

  /**
   * Clears bindings in two passes: first the activity's fields, then the listeners on the saved
   * click views. The second pass uses only this object's fields, so it works even though the
   * activity's fields are already null.
   */
  @Override
  public void unbind() {
    // The target is copied to a local so the field can be nulled at once while the local is still
    // used to clear the activity's fields.
    SpellPractiseActivity target = this.target;
    // Worked trace: on a first call, target is non-null and the method proceeds. On a second call,
    // this.target was nulled by the first call, so the method throws here with a clear message.
    // Without this check, a second call would fail later with a NullPointerException on
    // tvTopTranClickView, which the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before any other clearing makes even an interrupted unbind count as done.
    // A later call is then rejected instead of clearing again.
    this.target = null;

    // After this block, every view field in the activity is null. Activity code that reads these
    // fields after unbind() must expect null.
    target.sv = null;
    target.tvTran = null;
    target.lvAffix = null;
    target.et_input_answer = null;
    target.rlAffix = null;
    target.rl_answer_area = null;
    target.rl_answer = null;
    target.tv_answer_example = null;
    target.tv_answer_eng_tran = null;
    target.iv_tran = null;
    target.iv_example = null;
    target.rl_example = null;
    target.tv_tran_with_posp = null;
    target.tv_example_tran = null;
    target.tv_my_spell = null;
    target.sense_count = null;
    target.ll_question = null;
    target.fl_question = null;
    target.rl_sense_score = null;
    target.tv_recite_grasp_degree = null;
    target.rl_function = null;
    target.tv_timer = null;
    target.tv_sense_study_tip = null;
    target.tvAffixTip = null;
    target.rl_result = null;
    target.tv_focus_count = null;
    target.iv_collect = null;
    target.rl_dont_know = null;
    target.tv_middle_tips = null;
    target.tv_function_name = null;
    target.tvCountdown = null;
    target.tv_focus_time = null;
    target.iv_pronunciation = null;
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
    target.ll_word = null;
    target.ll_my_spell = null;
    target.rvSkin = null;
    target.flChooseSkin = null;
    target.ivCloseChangeSkin = null;
    target.tvSkin = null;
    target.ivSkin = null;
    target.clLeave = null;
    target.ivLeave = null;
    target.tvLeaveTitle = null;
    target.tvLeaveContent = null;

    // Each anonymous listener captures target because it is a final constructor parameter. Setting
    // the listener to null removes that reference from the view, and it stops a late click from
    // calling a handler on an unbound activity.
    tvTopTranClickView.setOnClickListener(null);
    tvTopTranClickView = null;
    tvTranWithPospClickView.setOnClickListener(null);
    tvTranWithPospClickView = null;
    tvExampleTranClickView.setOnClickListener(null);
    tvExampleTranClickView = null;
    llQuestionClickView.setOnClickListener(null);
    llQuestionClickView = null;
    rlFunctionClickView.setOnClickListener(null);
    rlFunctionClickView = null;
    ivCollectClickView.setOnClickListener(null);
    ivCollectClickView = null;
    rlDontKnowClickView.setOnClickListener(null);
    rlDontKnowClickView = null;
    rlMaskClickView.setOnClickListener(null);
    rlMaskClickView = null;
    rlAnswerEngTranClickView.setOnClickListener(null);
    rlAnswerEngTranClickView = null;
    rlHornExampleClickView.setOnClickListener(null);
    rlHornExampleClickView = null;
    rlFinishBookBackClickView.setOnClickListener(null);
    rlFinishBookBackClickView = null;
    flChooseSkinClickView.setOnClickListener(null);
    flChooseSkinClickView = null;
    ivCloseChangeSkinClickView.setOnClickListener(null);
    ivCloseChangeSkinClickView = null;
    ivSkinClickView.setOnClickListener(null);
    ivSkinClickView = null;
    // rl_back and the views below it were never activity fields. These calls are the only place
    // their listeners are detached.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rlResultBackClickView.setOnClickListener(null);
    rlResultBackClickView = null;
    ivLeaveCloseClickView.setOnClickListener(null);
    ivLeaveCloseClickView = null;
    tvLeaveFinishClickView.setOnClickListener(null);
    tvLeaveFinishClickView = null;
    tvLeaveContinueClickView.setOnClickListener(null);
    tvLeaveContinueClickView = null;
    tvWriteExperienceClickView.setOnClickListener(null);
    tvWriteExperienceClickView = null;
    rlContinueClickView.setOnClickListener(null);
    rlContinueClickView = null;
    // Every ...ClickView field is both detached and nulled here, so this object keeps no views or
    // listeners once unbind() returns.
    rlAllSenseClickView.setOnClickListener(null);
    rlAllSenseClickView = null;
  }
}
