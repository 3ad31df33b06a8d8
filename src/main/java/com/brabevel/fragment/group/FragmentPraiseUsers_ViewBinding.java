/*
 * Binds the single RecyclerView of FragmentPraiseUsers by id and clears it in unbind(), which
 * throws if called a second time.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPraiseUsers_ViewBinding implements Unbinder {
  private FragmentPraiseUsers target;

  public FragmentPraiseUsers_ViewBinding(FragmentPraiseUsers target, View source) {
    this.target = target;

    target.rvPraiseUsers = Utils.findRequiredViewAsType(source, R.id.rv_praise_users, "field 'rvPraiseUsers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentPraiseUsers target = this.target;
    // The target reference is cleared before the field, so a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPraiseUsers = null;
  }
}
