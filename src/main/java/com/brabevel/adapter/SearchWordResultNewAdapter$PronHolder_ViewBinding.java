/*
 * Assigns a PronHolder's content text view from its row during binding and nulls it on unbind,
 * failing on a second unbind.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultNewAdapter$PronHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.PronHolder target;

  @UiThread
  public SearchWordResultNewAdapter$PronHolder_ViewBinding(SearchWordResultNewAdapter.PronHolder target, View source) {
    this.target = target;

    // The thesaurus item binding uses the same tv_content id but requires a SelectableTextView
    // there; here a plain TextView suffices.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.PronHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
