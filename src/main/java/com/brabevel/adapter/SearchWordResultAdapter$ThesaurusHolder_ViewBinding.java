/*
 * Gives a ThesaurusHolder its subtitle text by id lookup on construction and clears it in unbind,
 * which throws once the binding is gone.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultAdapter$ThesaurusHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.ThesaurusHolder target;

  public SearchWordResultAdapter$ThesaurusHolder_ViewBinding(
      SearchWordResultAdapter.ThesaurusHolder target, View source) {
    this.target = target;

    // The adapter uses this holder for two row kinds, so this one TextView carries either kind of
    // group title.
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.ThesaurusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
  }
}
