/*
 * Wires FragmentPledge to its layout. Four views are looked up by id and stored in the fragment's
 * fields. The confirm button has no field of its own and gets a debounced listener that calls
 * onViewClicked. unbind clears those fields and the listener, and throws if the binding was
 * already cleared.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPledge_ViewBinding implements Unbinder {
  private FragmentPledge target;

  /**
   * The only reference to the button, kept so unbind can remove its listener.
   */
  private View viewBtnSure;

  public FragmentPledge_ViewBinding(final FragmentPledge target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
    // findRequiredView throws with this description if the layout lacks btn_sure.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPledge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.tvContent = null;
    target.tvName = null;
    target.tvTime = null;
    target.rlBackBase = null;

    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
