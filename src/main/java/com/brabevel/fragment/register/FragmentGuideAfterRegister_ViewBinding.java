/*
 * Binds the RecyclerView with id ry from the inflated layout into the fragment's ry field, and
 * clears that field again on unbind.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentGuideAfterRegister_ViewBinding implements Unbinder {
  private FragmentGuideAfterRegister target;

  public FragmentGuideAfterRegister_ViewBinding(FragmentGuideAfterRegister target, View source) {
    this.target = target;

    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentGuideAfterRegister target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry = null;
  }
}
