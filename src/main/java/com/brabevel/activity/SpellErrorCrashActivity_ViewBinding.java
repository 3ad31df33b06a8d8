/*
 * Connects a SpellErrorCrashActivity to the views in its inflated layout. The constructor looks up
 * each view by resource id and stores it in the activity's fields. For eighteen of those views it
 * also attaches a debounced click listener that calls one of the activity's handler methods. It
 * keeps its own reference to each of those eighteen clickable views so that unbind can later
 * detach their listeners, including views that have no activity field. Call the constructor once,
 * after the layout is in place, and call unbind once; a second unbind throws.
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
import com.brabevel.R;

/**
 * Holds the activity being bound plus one reference per view that received a click listener;
 * unbind clears all of them and uses a null target to tell that unbinding already happened.
 */
public class SpellErrorCrashActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; unbind checks it to detect a repeated call.
   */
  private SpellErrorCrashActivity target;

  /**
   * Each bound*View field keeps the exact view whose listener was set, so unbind can detach it
   * without looking the view up again.
   */
  private View boundTranView;

  private View boundQuestionView;

  private View boundCollectView;

  private View boundEngTranView;

  private View boundTranWithPospView;

  private View boundExampleTranView;

  private View boundHornExampleView;

  private View boundDontKnowView;

  private View boundMaskView;

  private View boundChooseSkinView;

  private View boundCloseChangeSkinView;

  private View boundSkinView;

  private View boundContinueView;

  private View boundBackView;

  private View boundAllSenseView;

  private View boundLeaveCloseView;

  private View boundLeaveFinishView;

  private View boundLeaveContinueView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. The activity's content must already be inflated, or the first required lookup fails.
   */
  public SpellErrorCrashActivity_ViewBinding(SpellErrorCrashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because every anonymous listener below captures this parameter and calls
   * the activity through it. The source view can be any root that contains all the ids, which lets
   * a caller bind against a view other than the window.
   */
  public SpellErrorCrashActivity_ViewBinding(final SpellErrorCrashActivity target, View source) {
    this.target = target;

    // This one local is reused for every view that needs both a field and a listener; it is
    // reassigned before each use.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // ScrollView. The quoted description only appears in that error message.
    target.svAnswer = Utils.findRequiredViewAsType(source, R.id.scroll_answer_area, "field 'svAnswer'", ScrollView.class);
    // The description names both the field and the click handler, so a missing-view error points
    // to every member that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_top_tran, "field 'tvTran' and method 'onTvTopTranClicked'");
    // castView checks the already-found view against TextView, which splits the lookup from the
    // cast so the same view object can also get a listener.
    target.tvTran = Utils.castView(view, R.id.tv_top_tran, "field 'tvTran'", TextView.class);
    boundTranView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // re-enables clicks. The block is shared by all such listeners, so a fast tap on another bound
    // view in the same window is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTopTranClicked();
      }
    });
    target.lvAffix = Utils.findRequiredViewAsType(source, R.id.lv_affix, "field 'lvAffix'", ListView.class);
    target.rlAffix = Utils.findRequiredViewAsType(source, R.id.rl_affix, "field 'rlAffix'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.llWord = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'llWord'", LinearLayout.class);
    target.iv_pronunciation = Utils.findRequiredViewAsType(source, R.id.iv_pronunciation, "field 'iv_pronunciation'", ImageView.class);
    // Tapping the question row plays its sound; the row is both stored as llQuestion and kept in
    // boundQuestionView.
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'llQuestion' and method 'playQuestionSound'");
    target.llQuestion = Utils.castView(view, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    boundQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playQuestionSound();
      }
    });
    target.tvReciteGraspDegree = Utils.findRequiredViewAsType(source, R.id.tv_recite_grasp_degree, "field 'tvReciteGraspDegree'", TextView.class);
    target.tv_my_spell = Utils.findRequiredViewAsType(source, R.id.tv_my_spell, "field 'tv_my_spell'", TextView.class);
    target.et_input_answer = Utils.findRequiredViewAsType(source, R.id.et_input_answer, "field 'et_input_answer'", EditText.class);
    target.sense_count = Utils.findRequiredViewAsType(source, R.id.sense_count, "field 'sense_count'", TextView.class);
    target.rlAnswerArea = Utils.findRequiredViewAsType(source, R.id.rl_answer_area, "field 'rlAnswerArea'", RelativeLayout.class);
    target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rlAnswer'", RelativeLayout.class);
    target.rl_sense_score = Utils.findRequiredViewAsType(source, R.id.rl_sense_score, "field 'rl_sense_score'", RelativeLayout.class);
    // The collect icon is both a field the activity can change and the trigger for collect().
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    boundCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_answer_eng_tran, "field 'rlAnswerEngTran' and method 'playEngDefine'");
    target.rlAnswerEngTran = Utils.castView(view, R.id.rl_answer_eng_tran, "field 'rlAnswerEngTran'", RelativeLayout.class);
    boundEngTranView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playEngDefine();
      }
    });
    target.ivTran = Utils.findRequiredViewAsType(source, R.id.iv_tran, "field 'ivTran'", ImageView.class);
    // GifView comes from the gif library imported above; the two GifView fields are bound the same
    // way as plain Android views.
    target.tranHornGif = Utils.findRequiredViewAsType(source, R.id.gif_horn_tran, "field 'tranHornGif'", GifView.class);
    target.ivHornTran = Utils.findRequiredViewAsType(source, R.id.iv_horn_tran, "field 'ivHornTran'", ImageView.class);
    // SelectableTextView comes from the imported library and is required here just like a
    // TextView; a plain TextView at this id would fail the type check.
    target.tvAnswerEngTran = Utils.findRequiredViewAsType(source, R.id.tv_answer_eng_tran, "field 'tvAnswerEngTran'", SelectableTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tran_with_posp, "field 'tvTranWithPosp' and method 'onTvTranClicked'");
    target.tvTranWithPosp = Utils.castView(view, R.id.tv_tran_with_posp, "field 'tvTranWithPosp'", TextView.class);
    boundTranWithPospView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTranClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example_tran, "field 'tvExampleTran' and method 'onTvExamTranClicked'");
    target.tvExampleTran = Utils.castView(view, R.id.tv_example_tran, "field 'tvExampleTran'", TextView.class);
    boundExampleTranView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvExamTranClicked();
      }
    });
    target.rl_example = Utils.findRequiredViewAsType(source, R.id.rl_example, "field 'rl_example'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_horn_example, "field 'rlHornExample' and method 'playExample'");
    target.rlHornExample = Utils.castView(view, R.id.rl_horn_example, "field 'rlHornExample'", RelativeLayout.class);
    boundHornExampleView = view;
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
    boundDontKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dontKnow();
      }
    });
    target.tvMiddleTips = Utils.findRequiredViewAsType(source, R.id.tv_middle_tips, "field 'tvMiddleTips'", TextView.class);
    // The field tvCountdown is filled from the id countdown, which does not follow the tv_ prefix
    // pattern of its neighbors, so search by that id when changing the layout.
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'tvCountdown'", TextView.class);
    target.tvAffixTip = Utils.findRequiredViewAsType(source, R.id.tv_affix_tip, "field 'tvAffixTip'", TextView.class);
    // The mask layer has its own click handler, clickMask, so taps on the mask reach the activity.
    view = Utils.findRequiredView(source, R.id.rl_mask, "field 'rlMask' and method 'clickMask'");
    target.rlMask = Utils.castView(view, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    boundMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMask();
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.ll_my_spell = Utils.findRequiredViewAsType(source, R.id.ll_my_spell, "field 'll_my_spell'", LinearLayout.class);
    target.rvSkin = Utils.findRequiredViewAsType(source, R.id.rv_skin, "field 'rvSkin'", RecyclerView.class);
    // The outer frame of the skin picker and the close icon below both call closeChangeSkin, so
    // tapping outside the picker closes it just like the icon does.
    view = Utils.findRequiredView(source, R.id.fl_choose_skin, "field 'flChooseSkin' and method 'closeChangeSkin'");
    target.flChooseSkin = Utils.castView(view, R.id.fl_choose_skin, "field 'flChooseSkin'", FrameLayout.class);
    boundChooseSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeChangeSkin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_change_skin, "field 'ivCloseChangeSkin' and method 'closeChangeSkin'");
    target.ivCloseChangeSkin = Utils.castView(view, R.id.iv_close_change_skin, "field 'ivCloseChangeSkin'", ImageView.class);
    boundCloseChangeSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeChangeSkin();
      }
    });
    target.tvSkin = Utils.findRequiredViewAsType(source, R.id.tv_skin, "field 'tvSkin'", TextView.class);
    // showChangeSkin opens the picker that the two closeChangeSkin bindings above dismiss.
    view = Utils.findRequiredView(source, R.id.iv_skin, "field 'ivSkin' and method 'showChangeSkin'");
    target.ivSkin = Utils.castView(view, R.id.iv_skin, "field 'ivSkin'", ImageView.class);
    boundSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChangeSkin();
      }
    });
    target.clLeave = Utils.findRequiredViewAsType(source, R.id.cl_leave, "field 'clLeave'", ConstraintLayout.class);
    target.ivLeave = Utils.findRequiredViewAsType(source, R.id.iv_leave, "field 'ivLeave'", ImageView.class);
    target.tvLeaveTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_title, "field 'tvLeaveTitle'", TextView.class);
    target.tvLeaveContent = Utils.findRequiredViewAsType(source, R.id.tv_leave_content, "field 'tvLeaveContent'", TextView.class);
    // From here on, the views get only a listener and no activity field, so the bound*View
    // reference is the only handle this class keeps for them.
    view = Utils.findRequiredView(source, R.id.rl_continue, "method 'continueAfterSelect'");
    boundContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueAfterSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'finishRecite'");
    boundBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishRecite();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_sense, "method 'allSense'");
    boundAllSenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allSense();
      }
    });
    // The leave close icon and the leave finish text both call leavePageClose, so either one
    // dismisses the leave dialog in the same way.
    view = Utils.findRequiredView(source, R.id.iv_leave_close, "method 'leavePageClose'");
    boundLeaveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leavePageClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_finish, "method 'leavePageClose'");
    boundLeaveFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leavePageClose();
      }
    });
    // Continue in the leave dialog calls continueStudy, which is a different handler from
    // continueAfterSelect on rl_continue above.
    view = Utils.findRequiredView(source, R.id.tv_leave_continue, "method 'continueStudy'");
    boundLeaveContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueStudy();
      }
    });
  }

  /**
   * Releases the activity's view references and detaches every listener set by the constructor.
   * The target is read and cleared first, so a second call hits the null check and throws instead
   * of running unbind twice.
   */
  @Override
  public void unbind() {
    SpellErrorCrashActivity target = this.target;
    // The exception is the only signal of a repeated unbind, and no field is touched before this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field drops the activity's references into the view tree, so the views
    // can be freed even if the activity object lives on.
    target.svAnswer = null;
    target.tvTran = null;
    target.lvAffix = null;
    target.rlAffix = null;
    target.ivBack = null;
    target.tvTaskProgress = null;
    target.tvTimer = null;
    target.llWord = null;
    target.iv_pronunciation = null;
    target.llQuestion = null;
    target.tvReciteGraspDegree = null;
    target.tv_my_spell = null;
    target.et_input_answer = null;
    target.sense_count = null;
    target.rlAnswerArea = null;
    target.rlAnswer = null;
    target.rl_sense_score = null;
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
    target.tvAffixTip = null;
    target.rlMask = null;
    target.rlLoading = null;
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

    // Each anonymous listener holds the activity through the captured target. Clearing it from the
    // view removes the reference from the view back to the activity, then the stored view
    // reference is dropped.
    boundTranView.setOnClickListener(null);
    boundTranView = null;
    boundQuestionView.setOnClickListener(null);
    boundQuestionView = null;
    boundCollectView.setOnClickListener(null);
    boundCollectView = null;
    boundEngTranView.setOnClickListener(null);
    boundEngTranView = null;
    boundTranWithPospView.setOnClickListener(null);
    boundTranWithPospView = null;
    boundExampleTranView.setOnClickListener(null);
    boundExampleTranView = null;
    boundHornExampleView.setOnClickListener(null);
    boundHornExampleView = null;
    boundDontKnowView.setOnClickListener(null);
    boundDontKnowView = null;
    boundMaskView.setOnClickListener(null);
    boundMaskView = null;
    // The two closeChangeSkin views are cleared one by one because each received its own listener
    // instance.
    boundChooseSkinView.setOnClickListener(null);
    boundChooseSkinView = null;
    boundCloseChangeSkinView.setOnClickListener(null);
    boundCloseChangeSkinView = null;
    boundSkinView.setOnClickListener(null);
    boundSkinView = null;
    // Views with no activity field are reachable only through these bound references, so this is
    // the only place their listeners get removed.
    boundContinueView.setOnClickListener(null);
    boundContinueView = null;
    boundBackView.setOnClickListener(null);
    boundBackView = null;
    boundAllSenseView.setOnClickListener(null);
    boundAllSenseView = null;
    boundLeaveCloseView.setOnClickListener(null);
    boundLeaveCloseView = null;
    boundLeaveFinishView.setOnClickListener(null);
    boundLeaveFinishView = null;
    // The last bound reference is cleared here, so after unbind this object holds no views and no
    // activity.
    boundLeaveContinueView.setOnClickListener(null);
    boundLeaveContinueView = null;
  }
}
