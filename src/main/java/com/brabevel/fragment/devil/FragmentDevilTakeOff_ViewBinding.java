/*
 * Connects FragmentDevilTakeOff's view fields to the views in its inflated layout and wires two
 * clicks: the right title view calls confirmTakeOff and the cancel view calls cancelTakeOff. Every
 * lookup is required, so the constructor fails if an id is missing from the layout. unbind
 * reverses the work by clearing the fields and listeners, and it can run only once.
 */
package com.brabevel.fragment.devil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

@SuppressWarnings("All")
/**
 * Binds the views and click listeners of {@link FragmentDevilTakeOff}.
 */
public class FragmentDevilTakeOff_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FragmentDevilTakeOff target;

  /**
   * Kept so unbind can remove the confirm listener.
   */
  private View rightTitleView;

  /**
   * Kept so unbind can remove the cancel listener.
   */
  private View cancelTakeOffView;

  @UiThread
  public FragmentDevilTakeOff_ViewBinding(final FragmentDevilTakeOff target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'confirmTakeOff'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not send
    // the leave request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmTakeOff();
      }
    });
    target.etTakeOffReason = Utils.findRequiredViewAsType(source, R.id.et_take_off_reason, "field 'etTakeOffReason'", EditText.class);
    target.tvTakeOffTitle = Utils.findRequiredViewAsType(source, R.id.tv_take_off_title, "field 'tvTakeOffTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_take_off, "field 'tvCancelTakeOff' and method 'cancelTakeOff'");
    target.tvCancelTakeOff = Utils.castView(view, R.id.tv_cancel_take_off, "field 'tvCancelTakeOff'", TextView.class);
    cancelTakeOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTakeOff();
      }
    });
    target.rlAlreadyTakeOff = Utils.findRequiredViewAsType(source, R.id.rl_already_take_off, "field 'rlAlreadyTakeOff'", RelativeLayout.class);
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.layout_no_net, "field 'rlNoNet'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tvTakeOffReason = Utils.findRequiredViewAsType(source, R.id.tv_take_off_reason, "field 'tvTakeOffReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDevilTakeOff target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightTitle = null;
    target.etTakeOffReason = null;
    target.tvTakeOffTitle = null;
    target.tvCancelTakeOff = null;
    target.rlAlreadyTakeOff = null;
    target.rlNoNet = null;
    target.tvRefresh = null;
    target.tvTakeOffReason = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // fragment.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    cancelTakeOffView.setOnClickListener(null);
    cancelTakeOffView = null;
  }
}
