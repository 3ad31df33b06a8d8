/*
 * Connects FragmentSetStudyPlanRegister to its layout with ButterKnife. It fills the back bar, the
 * plan and review texts, and the modify view, and routes debounced taps on the modify and next
 * views to modifyStudyPlan and next. unbind clears the fields and detaches both listeners.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentSetStudyPlanRegister_ViewBinding implements Unbinder {
  private FragmentSetStudyPlanRegister target;

  private View viewTvModify;

  private View viewTvNext;

  public FragmentSetStudyPlanRegister_ViewBinding(FragmentSetStudyPlanRegister target,
      View source) {
    this.target = target;

    View view;
    target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
    target.tvStudyPlan = Utils.findRequiredViewAsType(source, R.id.tv_study_plan, "field 'tvStudyPlan'", TextView.class);
    // One lookup serves both the tvModify field and its click handler, so the same view is cast to
    // TextView and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'modifyStudyPlan'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    viewTvModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyStudyPlan();
      }
    });
    target.tvReviewNum = Utils.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
    // The next view is only given a click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSetStudyPlanRegister target = this.target;
    // Throws on a second call. The target is cleared first, and then the fields and listeners are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackBase = null;
    target.tvStudyPlan = null;
    target.tvModify = null;
    target.tvReviewNum = null;

    viewTvModify.setOnClickListener(null);
    viewTvModify = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
