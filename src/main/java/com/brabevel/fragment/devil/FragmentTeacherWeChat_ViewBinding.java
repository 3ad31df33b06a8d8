/*
 * Binds FragmentTeacherWeChat's three view fields and routes clicks from the plan button and the
 * add-contact row to onViewClicked, which tells them apart by view id. The add-contact row has a
 * listener but no field, so its view is kept only for unbind to detach. unbind clears the fields
 * and listeners and throws if run twice.
 */
package com.brabevel.fragment.devil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

@SuppressWarnings("All")
/**
 * Binds the views and click listeners of {@link FragmentTeacherWeChat}.
 */
public class FragmentTeacherWeChat_ViewBinding implements Unbinder {
  private FragmentTeacherWeChat target;

  /**
   * Held so unbind can remove the plan button's listener.
   */
  private View goSetPlanView;

  /**
   * Held so unbind can remove the add-contact row's listener.
   */
  private View addWechatView;

  @UiThread
  public FragmentTeacherWeChat_ViewBinding(final FragmentTeacherWeChat target, View source) {
    this.target = target;

    View view;
    target.tvAddWechat = Utils.findRequiredViewAsType(source, R.id.tv_add_wechat, "field 'tvAddWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_set_plan, "field 'tvGoSetPlan' and method 'onViewClicked'");
    target.tvGoSetPlan = Utils.castView(view, R.id.tv_go_set_plan, "field 'tvGoSetPlan'", TextView.class);
    goSetPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", SimpleDraweeView.class);
    // Required even without a field, so a layout missing this id fails here.
    view = Utils.findRequiredView(source, R.id.ll_add_wechat, "method 'onViewClicked'");
    addWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTeacherWeChat target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddWechat = null;
    target.tvGoSetPlan = null;
    target.ivCode = null;

    // Detaching the listeners drops their captured reference to the fragment.
    goSetPlanView.setOnClickListener(null);
    goSetPlanView = null;
    addWechatView.setOnClickListener(null);
    addWechatView = null;
  }
}
