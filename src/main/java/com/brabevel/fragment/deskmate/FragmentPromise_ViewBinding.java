/*
 * Binds FragmentPromise's three TextViews and hooks the decline and confirm views to btnLeft and
 * success through debounced click listeners. unbind nulls target first, so a second call throws
 * IllegalStateException, then clears the text fields, removes both listeners and drops the stored
 * views.
 */
package com.brabevel.fragment.deskmate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPromise_ViewBinding implements Unbinder {
  private FragmentPromise target;

  private View viewTvPromiseFail;

  private View viewTvPromiseSuccess;

  @UiThread
  public FragmentPromise_ViewBinding(final FragmentPromise target, View source) {
    this.target = target;

    View view;
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'tvPromise'", TextView.class);
    target.tvPromiseName = Utils.findRequiredViewAsType(source, R.id.tv_promise_name, "field 'tvPromiseName'", TextView.class);
    target.tvPromiseTime = Utils.findRequiredViewAsType(source, R.id.tv_promise_time, "field 'tvPromiseTime'", TextView.class);
    // The view is kept in a field only so unbind can remove its listener later; a missing
    // tv_promise_fail fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_promise_fail, "method 'btnLeft'");
    viewTvPromiseFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promise_success, "method 'success'");
    viewTvPromiseSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.success();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPromise target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPromise = null;
    target.tvPromiseName = null;
    target.tvPromiseTime = null;

    // Each listener is removed before its view reference is dropped, since the listener still
    // holds the fragment.
    viewTvPromiseFail.setOnClickListener(null);
    viewTvPromiseFail = null;
    viewTvPromiseSuccess.setOnClickListener(null);
    viewTvPromiseSuccess = null;
  }
}
