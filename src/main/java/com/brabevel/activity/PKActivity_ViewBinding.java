/*
 * Connects a PKActivity to the views of its layout. The constructor looks up each required view by
 * resource ID under a root view, stores it in a field of the activity, and attaches debounced
 * click listeners that forward to the activity's handler methods. unbind reverses this. The views
 * that get a listener are also kept in fields here, because unbind needs them to remove the
 * listeners after the activity's own fields are nulled. Construction must happen after the layout
 * is in place and before any handler or field is used, and unbind may run only once per instance.
 */
package com.brabevel.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

/**
 * Each instance serves one activity for one binding cycle; to bind again after unbind, a new
 * instance has to be created.
 */
public class PKActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private PKActivity target;

  /**
   * Holders for every view that gets a click listener, including the three with no matching field
   * in the activity, so unbind can detach each listener.
   */
  private View tvQuestionView;
  private View llSoundmarkView;
  private View rlResultBackView;
  private View tvCollectAllView;
  private View tvRankListView;
  private View tvUploadTipView;
  private View rlDontKnowView;
  private View llQuestionView;
  private View rlBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content layout must already
   * be set; otherwise the required lookups below fail.
   */
  public PKActivity_ViewBinding(PKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it, and source is any view whose
   * subtree holds all listed IDs. Each required lookup throws IllegalStateException if the ID is
   * absent, and each typed lookup throws if the view is of another class. A layout change that
   * drops or retypes one of these views therefore fails here at bind time rather than later as a
   * null or cast error. The quoted strings only name the field or method in that error message.
   */
  public PKActivity_ViewBinding(final PKActivity target, View source) {
    this.target = target;

    View view;
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", RelativeLayout.class);
    target.ll_pk = Utils.findRequiredViewAsType(source, R.id.ll_pk, "field 'll_pk'", LinearLayout.class);
    target.lv_selector = Utils.findRequiredViewAsType(source, R.id.lv_selector, "field 'lv_selector'", ListView.class);
    // Views with both a field and a handler are looked up once untyped, then cast into the field,
    // and the same view object is kept in a holder for unbind.
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tv_question' and method 'onTvQuestionClicked'");
    target.tv_question = Utils.castView(view, R.id.tv_question, "field 'tv_question'", TextView.class);
    tvQuestionView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners. A click on any
    // bound view briefly ignores clicks on every other bound view until the flag is reset on the
    // main thread, so one rapid double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvQuestionClicked();
      }
    });
    // playQuestionSound is reached from two views, this one and ll_question further down, so a
    // change to that method affects both.
    view = Utils.findRequiredView(source, R.id.ll_soundmark, "field 'll_soundmark' and method 'playQuestionSound'");
    target.ll_soundmark = Utils.castView(view, R.id.ll_soundmark, "field 'll_soundmark'", LinearLayout.class);
    llSoundmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playQuestionSound();
      }
    });
    target.tv_soundmark = Utils.findRequiredViewAsType(source, R.id.tv_soundmark, "field 'tv_soundmark'", TextView.class);
    target.tv_recite_grasp_degree = Utils.findRequiredViewAsType(source, R.id.tv_recite_grasp_degree, "field 'tv_recite_grasp_degree'", TextView.class);
    target.ll_result_content = Utils.findRequiredViewAsType(source, R.id.ll_result_content, "field 'll_result_content'", LinearLayout.class);
    // The field name and the resource ID differ here: tv_record is filled from tv_task_progress,
    // so renaming either side must keep this pairing.
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tv_record'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    // tvCountdown and tv_count_down are separate fields bound to two different IDs, countdown and
    // tv_count_down.
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'tvCountdown'", TextView.class);
    target.tv_once_more = Utils.findRequiredViewAsType(source, R.id.tv_once_more, "field 'tv_once_more'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_complete_chalenge = Utils.findRequiredViewAsType(source, R.id.tv_complete_chalenge, "field 'tv_complete_chalenge'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_ready_anim = Utils.findRequiredViewAsType(source, R.id.rl_ready_anim, "field 'rl_ready_anim'", RelativeLayout.class);
    target.iv_snail = Utils.findRequiredViewAsType(source, R.id.iv_snail, "field 'iv_snail'", ImageView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.ll_word = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'll_word'", LinearLayout.class);
    target.iv_question_horn = Utils.findRequiredViewAsType(source, R.id.iv_question_horn, "field 'iv_question_horn'", ImageView.class);
    target.rl_answer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
    target.iv_pronunciation = Utils.findRequiredViewAsType(source, R.id.iv_pronunciation, "field 'iv_pronunciation'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // Clicks on this view run fail_back, and the same view is also stored in the activity as
    // rlResultBack.
    view = Utils.findRequiredView(source, R.id.rl_result_back, "field 'rlResultBack' and method 'fail_back'");
    target.rlResultBack = Utils.castView(view, R.id.rl_result_back, "field 'rlResultBack'", RelativeLayout.class);
    rlResultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fail_back();
      }
    });
    target.llWrong = Utils.findRequiredViewAsType(source, R.id.ll_wrong, "field 'llWrong'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect_all, "field 'tvCollectAll' and method 'onCollectAllClicked'");
    target.tvCollectAll = Utils.castView(view, R.id.tv_collect_all, "field 'tvCollectAll'", TextView.class);
    tvCollectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectAllClicked();
      }
    });
    // Although the IDs read lv_wrong and lv_right, both views are cast to RecyclerView, so the
    // layout must declare a RecyclerView or a subclass at these IDs.
    target.rvWrong = Utils.findRequiredViewAsType(source, R.id.lv_wrong, "field 'rvWrong'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'rvRight'", RecyclerView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tv_cost_time, "field 'tvCostTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rank_list, "field 'tvRankList' and method 'onRankListViewClicked'");
    target.tvRankList = Utils.castView(view, R.id.tv_rank_list, "field 'tvRankList'", TextView.class);
    tvRankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankListViewClicked();
      }
    });
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'llComplete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_tip, "field 'tvUploadTip' and method 'onViewClicked'");
    target.tvUploadTip = Utils.castView(view, R.id.tv_upload_tip, "field 'tvUploadTip'", TextView.class);
    tvUploadTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_rank_num = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tv_rank_num'", TextView.class);
    target.tv_upload_success = Utils.findRequiredViewAsType(source, R.id.tv_upload_success, "field 'tv_upload_success'", TextView.class);
    // The last three views have a click handler but no field, so the holder here is the only
    // stored reference, and the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.rl_dont_know, "method 'dontKnow'");
    rlDontKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dontKnow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'playQuestionSound'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playQuestionSound();
      }
    });
    // rl_back calls back(), which is a different handler from the fail_back attached to
    // rl_result_back.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears in a fixed order. First the target reference goes, so a repeat call throws. Then every
   * view field in the activity is nulled, so it no longer holds views after unbind. Last, each
   * listener is removed, which drops the listeners' captured reference to the activity.
   */
  @Override
  public void unbind() {
    PKActivity target = this.target;
    // Calling unbind twice is treated as an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.ll_pk = null;
    target.lv_selector = null;
    target.tv_question = null;
    target.ll_soundmark = null;
    target.tv_soundmark = null;
    target.tv_recite_grasp_degree = null;
    target.ll_result_content = null;
    target.tv_record = null;
    target.tv_timer = null;
    target.tvCountdown = null;
    target.tv_once_more = null;
    target.tv_complete = null;
    target.tv_complete_chalenge = null;
    target.rl_title = null;
    target.rl_ready_anim = null;
    target.iv_snail = null;
    target.tv_count_down = null;
    target.ll_word = null;
    target.iv_question_horn = null;
    target.rl_answer = null;
    target.iv_pronunciation = null;
    target.tvScore = null;
    target.rlResultBack = null;
    target.llWrong = null;
    target.llRight = null;
    target.tvWrongCount = null;
    target.tvRightCount = null;
    target.tvCollectAll = null;
    target.rvWrong = null;
    target.rvRight = null;
    target.ivResult = null;
    target.tvFail = null;
    target.tvRate = null;
    target.tvCostTime = null;
    target.tvRankList = null;
    target.llComplete = null;
    target.tvUploadTip = null;
    target.tv_rank_num = null;
    target.tv_upload_success = null;

    // Each listener is removed before its holder field is nulled; reversing these two steps would
    // throw NullPointerException.
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    llSoundmarkView.setOnClickListener(null);
    llSoundmarkView = null;
    rlResultBackView.setOnClickListener(null);
    rlResultBackView = null;
    tvCollectAllView.setOnClickListener(null);
    tvCollectAllView = null;
    tvRankListView.setOnClickListener(null);
    tvRankListView = null;
    tvUploadTipView.setOnClickListener(null);
    tvUploadTipView = null;
    rlDontKnowView.setOnClickListener(null);
    rlDontKnowView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
