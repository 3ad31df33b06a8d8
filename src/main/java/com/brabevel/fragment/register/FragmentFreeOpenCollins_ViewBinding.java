/*
 * Binds tvRealValue and rlBackBase to the layout and routes debounced taps on fl_open_collins to
 * onViewClicked. The clickable view has no field on the fragment, so only this binding holds it
 * and removes its listener in unbind.
 */
package com.brabevel.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentFreeOpenCollins_ViewBinding implements Unbinder {
  private FragmentFreeOpenCollins target;

  private View flOpenCollinsView;

  @UiThread
  public FragmentFreeOpenCollins_ViewBinding(final FragmentFreeOpenCollins target, View source) {
    this.target = target;

    target.tvRealValue = Utils.findRequiredViewAsType(source, R.id.tv_real_value, "field 'tvRealValue'", TextView.class);
    target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
    View view;
    // Looked up only to attach the click handler; the lookup still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.fl_open_collins, "method 'onViewClicked'");
    flOpenCollinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFreeOpenCollins target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealValue = null;
    target.rlBackBase = null;

    flOpenCollinsView.setOnClickListener(null);
    flOpenCollinsView = null;
  }
}
