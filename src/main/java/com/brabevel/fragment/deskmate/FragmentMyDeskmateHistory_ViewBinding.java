/*
 * Binds FragmentMyDeskmateHistory's RecyclerView field from a view tree and clears it on unbind.
 * Unbind works once; a second call throws IllegalStateException.
 */
package com.brabevel.fragment.deskmate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentMyDeskmateHistory_ViewBinding implements Unbinder {
  private FragmentMyDeskmateHistory target;

  public FragmentMyDeskmateHistory_ViewBinding(FragmentMyDeskmateHistory target, View source) {
    this.target = target;

    // Throws if the tree lacks R.id.rv_my_deskmates or the view found there is not a RecyclerView.
    target.rvMyDeskmates = Utils.findRequiredViewAsType(source, R.id.rv_my_deskmates, "field 'rvMyDeskmates'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentMyDeskmateHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyDeskmates = null;
  }
}
