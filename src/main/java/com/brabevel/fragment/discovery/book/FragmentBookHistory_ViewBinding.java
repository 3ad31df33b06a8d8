/*
 * Binds FragmentBookHistory to its layout by looking up ry and ll_empty_view and storing them in
 * the fragment's fields. unbind nulls both fields and throws if called a second time, because it
 * clears its own target first.
 */
package com.brabevel.fragment.discovery.book;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentBookHistory_ViewBinding implements Unbinder {
  private FragmentBookHistory target;

  public FragmentBookHistory_ViewBinding(FragmentBookHistory target, View source) {
    this.target = target;

    // Both views must exist in source, since the required lookup fails otherwise.
    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", RecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentBookHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry = null;
    target.llEmptyView = null;
  }
}
