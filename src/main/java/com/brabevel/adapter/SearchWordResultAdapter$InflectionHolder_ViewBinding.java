/*
 * Binds the single subtitle text of an InflectionHolder by id and nulls it in unbind, which throws
 * if the binding was already cleared.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultAdapter$InflectionHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.InflectionHolder target;

  public SearchWordResultAdapter$InflectionHolder_ViewBinding(
      SearchWordResultAdapter.InflectionHolder target, View source) {
    this.target = target;

    // ThesaurusHolder and WordLinkHolder read the same id, since the adapter inflates the same
    // result layout for all three holders.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.InflectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTitle = null;
  }
}
