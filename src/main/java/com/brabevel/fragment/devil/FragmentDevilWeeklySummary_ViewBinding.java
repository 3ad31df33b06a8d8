/*
 * Fills FragmentDevilWeeklySummary's single list field from the inflated view when constructed and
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
 * Binds the views of {@link FragmentDevilWeeklySummary}.
 */
public class FragmentDevilWeeklySummary_ViewBinding implements Unbinder {
  private FragmentDevilWeeklySummary target;

  @UiThread
  public FragmentDevilWeeklySummary_ViewBinding(FragmentDevilWeeklySummary target, View source) {
    this.target = target;

    target.ryWeeklyList = Utils.findRequiredViewAsType(source, R.id.ry_weekly_list, "field 'ryWeeklyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDevilWeeklySummary target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryWeeklyList = null;
  }
}
