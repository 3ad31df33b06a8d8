/*
 * Puts the inflection row's subtitle text view into the holder during binding and removes the
 * reference on unbind, which may run only once.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultNewAdapter$InflectionHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.InflectionHolder target;

  @UiThread
  public SearchWordResultNewAdapter$InflectionHolder_ViewBinding(SearchWordResultNewAdapter.InflectionHolder target,
      View source) {
    this.target = target;

    // tv_sub_title is also looked up by the thesaurus and word-link bindings, because the adapter
    // inflates the same row layout for those rows.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.InflectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTitle = null;
  }
}
