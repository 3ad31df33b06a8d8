/*
 * ButterKnife binding for FragmentBuyDeskmateMoney: the constructor finds the views by id in the
 * inflated layout and writes them into the fragment's package-private fields. It also sends taps
 * on the three buttons to onViewClicked. unbind clears those fields and the listeners. The
 * constructor must run before the fragment's init touches tvContent or the buttons.
 */
package com.brabevel.fragment.deskmate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentBuyDeskmateMoney_ViewBinding implements Unbinder {
  private FragmentBuyDeskmateMoney target;

  /**
   * Own references to the clickable views, so unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  private View tvPromiseFailView;

  private View tvPromiseSuccessView;

  private View tvWithoutPlusView;

  public FragmentBuyDeskmateMoney_ViewBinding(final FragmentBuyDeskmateMoney target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.tv_promise_fail, "field 'tvPromiseFail' and method 'onViewClicked'");
    target.tvPromiseFail = Utils.castView(view, R.id.tv_promise_fail, "field 'tvPromiseFail'", TextView.class);
    tvPromiseFailView = view;
    // ButterKnife's debouncing listener ignores a second click arriving in the same frame;
    // onViewClicked adds its own 800 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promise_success, "field 'tvPromiseSuccess' and method 'onViewClicked'");
    target.tvPromiseSuccess = Utils.castView(view, R.id.tv_promise_success, "field 'tvPromiseSuccess'", TextView.class);
    tvPromiseSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_without_plus, "field 'tvWithoutPlus' and method 'onViewClicked'");
    target.tvWithoutPlus = Utils.castView(view, R.id.tv_without_plus, "field 'tvWithoutPlus'", TextView.class);
    tvWithoutPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentBuyDeskmateMoney target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvPromiseFail = null;
    target.tvPromiseSuccess = null;
    target.tvWithoutPlus = null;
    target.rlLoading = null;

    // Detaching the anonymous listeners drops their hold on the fragment once its views go away.
    tvPromiseFailView.setOnClickListener(null);
    tvPromiseFailView = null;
    tvPromiseSuccessView.setOnClickListener(null);
    tvPromiseSuccessView = null;
    tvWithoutPlusView.setOnClickListener(null);
    tvWithoutPlusView = null;
  }
}
