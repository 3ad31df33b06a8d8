/*
 * Stores the example row's sentence view into the holder's senetenceView field when the holder
 * binds itself, and sets it back to null on unbind.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.SenetenceView;

public class SearchWordResultNewAdapter$ExampleHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.ExampleHolder target;

  @UiThread
  public SearchWordResultNewAdapter$ExampleHolder_ViewBinding(SearchWordResultNewAdapter.ExampleHolder target, View source) {
    this.target = target;

    // The lookup fails with an exception if senetence_view is missing or is not a SenetenceView.
    target.senetenceView = Utils.findRequiredViewAsType(source, R.id.senetence_view, "field 'senetenceView'", SenetenceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.ExampleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above and throws.
    this.target = null;

    target.senetenceView = null;
  }
}
