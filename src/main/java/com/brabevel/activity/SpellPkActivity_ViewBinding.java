/*
 * Binds SpellPkActivity's layout views to its fields and wires their click handlers through
 * ButterKnife's Utils lookups. The search root is a source view, which defaults to the window's
 * decor view. Every lookup is required, so a missing id or wrong view class throws, and the quoted
 * string names the field or method for that error message. Each view that gets a click listener is
 * also kept in a field of this binding so that unbind can detach it. unbind nulls every bound
 * field on the activity and then clears those listeners, and a second call throws.
 */
package com.brabevel.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SpellPkActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private SpellPkActivity target;

  /**
   * Each View field here holds a view with a click listener, kept only so unbind can remove it.
   * Three of them are not stored on the activity at all.
   */
  private View tvQuestionView;

  private View llSoundmarkView;

  private View tvCollectAllView;

  private View tvRankListView;

  private View tvUploadTipView;

  private View rlResultBackView;

  private View rlDontKnowView;

  private View llQuestionView;

  private View rlBackView;

  /**
   * Searches the whole window decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public SpellPkActivity_ViewBinding(SpellPkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets the same bindings search any view tree that contains these ids.
   * Lookups run in order, so the first missing view stops binding and leaves later fields unset.
   */
  public SpellPkActivity_ViewBinding(final SpellPkActivity target, View source) {
    this.target = target;

    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", RelativeLayout.class);
    target.ll_pk = Utils.findRequiredViewAsType(source, R.id.ll_pk, "field 'll_pk'", RelativeLayout.class);
    // view is reused for each id that needs both a field and a click handler: find it, cast it
    // into the activity field, remember it here, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tv_question' and method 'onQuestionClicked'");
    target.tv_question = Utils.castView(view, R.id.tv_question, "field 'tv_question'", TextView.class);
    tvQuestionView = view;
    // ButterKnife's debouncing listener ignores a click while an earlier one is still being
    // handled, and this state is shared by all such listeners. Rapid taps on any of these buttons
    // therefore trigger at most one handler until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClicked();
      }
    });
    // Both ll_soundmark here and ll_question further down call playQuestionSound, so tapping
    // either area replays the question sound.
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
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.ll_result_content = Utils.findRequiredViewAsType(source, R.id.ll_result_content, "field 'll_result_content'", LinearLayout.class);
    target.tv_rank_num = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tv_rank_num'", TextView.class);
    // The field tv_record is bound to the view with id tv_task_progress, not to an id matching its
    // own name.
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tv_record'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    // tvCountdown binds id countdown. It is a different view from tv_count_down, which is bound
    // near the end.
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'tvCountdown'", TextView.class);
    target.tv_complete_chalenge = Utils.findRequiredViewAsType(source, R.id.tv_complete_chalenge, "field 'tv_complete_chalenge'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_ready_anim = Utils.findRequiredViewAsType(source, R.id.rl_ready_anim, "field 'rl_ready_anim'", RelativeLayout.class);
    target.ll_word = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'll_word'", LinearLayout.class);
    target.et_input_answer = Utils.findRequiredViewAsType(source, R.id.et_input_answer, "field 'et_input_answer'", EditText.class);
    target.tv_middle_tips = Utils.findRequiredViewAsType(source, R.id.tv_middle_tips, "field 'tv_middle_tips'", TextView.class);
    target.iv_pronunciation = Utils.findRequiredViewAsType(source, R.id.iv_pronunciation, "field 'iv_pronunciation'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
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
    // rvWrong and rvRight use ids lv_wrong and lv_right, and the cast is to RecyclerView, so the
    // layout must use that class for these ids.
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
    // Clicks on the upload tip text go to the activity's onViewClicked method.
    view = Utils.findRequiredView(source, R.id.tv_upload_tip, "field 'tvUploadTip' and method 'onViewClicked'");
    target.tvUploadTip = Utils.castView(view, R.id.tv_upload_tip, "field 'tvUploadTip'", TextView.class);
    tvUploadTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_once_more = Utils.findRequiredViewAsType(source, R.id.tv_once_more, "field 'tv_once_more'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // The result page's back area calls onClickResultBack, which is separate from rl_back below,
    // which calls back.
    view = Utils.findRequiredView(source, R.id.rl_result_back, "field 'rlResultBack' and method 'onClickResultBack'");
    target.rlResultBack = Utils.castView(view, R.id.rl_result_back, "field 'rlResultBack'", RelativeLayout.class);
    rlResultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResultBack();
      }
    });
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tv_upload_success = Utils.findRequiredViewAsType(source, R.id.tv_upload_success, "field 'tv_upload_success'", TextView.class);
    // rl_dont_know, ll_question and rl_back only get a click handler and no activity field. The
    // held fields here are this binding's only references to them.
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
   * Releases everything this binding attached. After this call the activity's view fields are null
   * and these views no longer call into the activity.
   */
  @Override
  public void unbind() {
    SpellPkActivity target = this.target;
    // Fails on a second call. Clearing this.target right after the check marks the binding as
    // spent even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the old view tree be freed while the activity object
    // lives on. Any later use of these fields then fails with a NullPointerException instead of
    // reaching detached views.
    target.sv = null;
    target.ll_pk = null;
    target.tv_question = null;
    target.ll_soundmark = null;
    target.tv_soundmark = null;
    target.tv_recite_grasp_degree = null;
    target.ll_result = null;
    target.ll_result_content = null;
    target.tv_rank_num = null;
    target.tv_record = null;
    target.tv_timer = null;
    target.tvCountdown = null;
    target.tv_complete_chalenge = null;
    target.rl_title = null;
    target.rl_ready_anim = null;
    target.ll_word = null;
    target.et_input_answer = null;
    target.tv_middle_tips = null;
    target.iv_pronunciation = null;
    target.tvScore = null;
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
    target.tv_once_more = null;
    target.tv_complete = null;
    target.rlResultBack = null;
    target.tv_count_down = null;
    target.tv_upload_success = null;

    // Each anonymous listener holds the activity, so it is removed before the held view is
    // dropped. This keeps the views from keeping the activity alive.
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    llSoundmarkView.setOnClickListener(null);
    llSoundmarkView = null;
    tvCollectAllView.setOnClickListener(null);
    tvCollectAllView = null;
    tvRankListView.setOnClickListener(null);
    tvRankListView = null;
    tvUploadTipView.setOnClickListener(null);
    tvUploadTipView = null;
    rlResultBackView.setOnClickListener(null);
    rlResultBackView = null;
    rlDontKnowView.setOnClickListener(null);
    rlDontKnowView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
