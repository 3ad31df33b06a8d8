/*
 * Assigns FragmentMyNote's rvNote field from the rv_note view of the inflated layout, and unbind
 * clears it again. unbind nulls target first, so a second call throws instead of running twice.
 */
package com.brabevel.fragment.deskmate;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentMyNote_ViewBinding implements Unbinder {
  private FragmentMyNote target;

  @UiThread
  public FragmentMyNote_ViewBinding(FragmentMyNote target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks rv_note or it is not a RecyclerView.
    target.rvNote = Utils.findRequiredViewAsType(source, R.id.rv_note, "field 'rvNote'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentMyNote target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNote = null;
  }
}
