/*
 * Fills the rvTheme and loading fields of a FragmentChangeTheme from the layout by id, failing at
 * binding time if either view is missing or of another type; unbind sets both fields to null.
 */
package com.brabevel.fragment.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentChangeTheme_ViewBinding implements Unbinder {
  private FragmentChangeTheme target;

  public FragmentChangeTheme_ViewBinding(FragmentChangeTheme target, View source) {
    this.target = target;

    target.rvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'rvTheme'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentChangeTheme target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTheme = null;
    target.loading = null;
  }
}
