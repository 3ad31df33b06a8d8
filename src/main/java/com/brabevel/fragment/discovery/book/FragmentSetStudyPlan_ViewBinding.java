/*
 * Binds the fragment's view fields and click handlers to an inflated layout and later releases
 * them. The constructor looks up each id in source, casts it to the field's type and assigns it to
 * the target, and it fails on any view that is missing or of the wrong type. The two clickable
 * views are also kept here so that unbind can detach their listeners. The bottom button is routed
 * to savePlan and the modify text to modifyStudyPlan.
 */
package com.brabevel.fragment.discovery.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentSetStudyPlan_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which relies on it to detect a second call.
   */
  private FragmentSetStudyPlan target;

  private View tvBottomButtonView;

  private View tvModifyView;

  public FragmentSetStudyPlan_ViewBinding(FragmentSetStudyPlan target, View source) {
    this.target = target;

    View view;
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", SimpleDraweeView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvStudyModeInfo = Utils.findRequiredViewAsType(source, R.id.tv_study_mode_info, "field 'tvStudyModeInfo'", TextView.class);
    target.ivLabelNew = Utils.findRequiredViewAsType(source, R.id.iv_label_new, "field 'ivLabelNew'", ImageView.class);
    target.ivLabelRecommend = Utils.findRequiredViewAsType(source, R.id.iv_label_recommend, "field 'ivLabelRecommend'", ImageView.class);
    target.ivLabelPlus = Utils.findRequiredViewAsType(source, R.id.iv_label_plus, "field 'ivLabelPlus'", ImageView.class);
    target.tvExpectDate = Utils.findRequiredViewAsType(source, R.id.tv_expect_date, "field 'tvExpectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'savePlan'");
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", TextView.class);
    tvBottomButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been processed,
    // so a double tap does not run savePlan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePlan();
      }
    });
    target.tvReviewNum = Utils.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'modifyStudyPlan'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    tvModifyView = view;
    // Same debounced routing, here to modifyStudyPlan, so a quick double tap opens only one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyStudyPlan();
      }
    });
    target.tvStudyPlan = Utils.findRequiredViewAsType(source, R.id.tv_study_plan, "field 'tvStudyPlan'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentSetStudyPlan target = this.target;
    // Calling unbind a second time throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookCover = null;
    target.tvBookTitle = null;
    target.tvStudyModeInfo = null;
    target.ivLabelNew = null;
    target.ivLabelRecommend = null;
    target.ivLabelPlus = null;
    target.tvExpectDate = null;
    target.tvBottomButton = null;
    target.tvReviewNum = null;
    target.tvModify = null;
    target.tvStudyPlan = null;

    // Listeners are removed so the views no longer call into the fragment after release.
    tvBottomButtonView.setOnClickListener(null);
    tvBottomButtonView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
  }
}
