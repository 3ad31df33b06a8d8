/*
 * Binds the views of a FragmentPractiseTask layout to the fragment. The constructor looks up each
 * required view once, stores the typed ones in the fragment's fields, and attaches debounced click
 * listeners that call the fragment's handler methods. unbind reverses this by clearing those
 * fields and detaching the listeners. It can run only once, because the target reference doubles
 * as the bound/unbound flag.
 */
package com.brabevel.fragment.study;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPractiseTask_ViewBinding implements Unbinder {
   /**
    * Set to null by unbind, so a null value means the bindings are already cleared and a second
    * unbind throws.
    */
   private FragmentPractiseTask target;

   /**
    * These view references exist only so unbind can remove the listeners it attached. Views that
    * are bound to a method alone are never stored on the fragment.
    */
   private View tvTitleView;
   private View rlResetTrainingRecordView;
   private View rlStudySettingView;
   private View rlPushView;
   private View rlStrategyView;

   public FragmentPractiseTask_ViewBinding(FragmentPractiseTask target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from the inflated layout. The description
      // string only feeds that error message, naming the field and method that needed the view.
      view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'studyGuide'");
      target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
      tvTitleView = view;
      // ButterKnife's debouncing listener swallows rapid repeat clicks, so studyGuide is not
      // triggered twice by a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.studyGuide();
         }
      });
      target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
      target.tvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_simple_strategy, "field 'tvStrategy'", TextView.class);
      target.rvCommonStudyMode = Utils.findRequiredViewAsType(source, R.id.rv_common_study_mode, "field 'rvCommonStudyMode'", RecyclerView.class);
      target.rvPlusStudyMode = Utils.findRequiredViewAsType(source, R.id.rv_plus_study_mode, "field 'rvPlusStudyMode'", RecyclerView.class);
      target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", TextView.class);
      // Only the click handler needs this row, so the view is kept locally for unbind and no
      // fragment field is assigned.
      view = Utils.findRequiredView(source, R.id.rl_reset_training_record, "method 'reset'");
      rlResetTrainingRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.reset();
          }
      });
      view = Utils.findRequiredView(source, R.id.rl_study_setting, "method 'toStudySetting'");
      rlStudySettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.toStudySetting();
          }
      });
      view = Utils.findRequiredView(source, R.id.rl_push, "method 'notice'");
      rlPushView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.notice();
          }
      });
      view = Utils.findRequiredView(source, R.id.rl_strategy, "method 'onViewClicked'");
      rlStrategyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked();
          }
      });
   }

   @Override
   public void unbind() {
      FragmentPractiseTask target = this.target;
      // Guards against double unbinding. The target is read into a local before the field is
      // nulled, so the clearing below still reaches the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvTitle = null;
      target.sv = null;
      target.tvStrategy = null;
      target.rvCommonStudyMode = null;
      target.rvPlusStudyMode = null;
      target.tvPush = null;

      // Detaching each listener drops the anonymous listener's reference to the fragment, so the
      // view tree no longer keeps the fragment reachable.
      tvTitleView.setOnClickListener(null);
      tvTitleView = null;
      rlResetTrainingRecordView.setOnClickListener(null);
      rlResetTrainingRecordView = null;
      rlStudySettingView.setOnClickListener(null);
      rlStudySettingView = null;
      rlPushView.setOnClickListener(null);
      rlPushView = null;
      rlStrategyView.setOnClickListener(null);
      rlStrategyView = null;
   }
}
