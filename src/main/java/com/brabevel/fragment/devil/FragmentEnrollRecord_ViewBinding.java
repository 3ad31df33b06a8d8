/*
 * Fills FragmentEnrollRecord's single list field from the inflated view when constructed and
 * clears it on unbind. The lookup fails if the id is missing, and unbind throws if called twice.
 */
package com.brabevel.fragment.devil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

@SuppressWarnings("All")
/**
 * Binds the views of {@link FragmentEnrollRecord}.
 */
public class FragmentEnrollRecord_ViewBinding implements Unbinder {
  private FragmentEnrollRecord target;

  @UiThread
  public FragmentEnrollRecord_ViewBinding(FragmentEnrollRecord target, View source) {
    this.target = target;

    target.ryEnrollRecordList = Utils.findRequiredViewAsType(source, R.id.ry_enroll_record_list, "field 'ryEnrollRecordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEnrollRecord target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryEnrollRecordList = null;
  }
}
