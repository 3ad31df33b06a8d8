/*
 * Looks up the sentence view of an ExampleHolder row by id and assigns it to the holder; unbind
 * drops the reference again and throws if it is called twice.
 */
package com.brabevel.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.SenetenceView;

public class SearchWordResultAdapter$ExampleHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.ExampleHolder target;

  public SearchWordResultAdapter$ExampleHolder_ViewBinding(
      SearchWordResultAdapter.ExampleHolder target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks this id or the view under it is not a SenetenceView.
    target.senetenceView = Utils.findRequiredViewAsType(source, R.id.senetence_view, "field 'senetenceView'", SenetenceView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.ExampleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.senetenceView = null;
  }
}
