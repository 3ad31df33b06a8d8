/*
 * Sets a WordLinkHolder's subtitle text view from its row while binding and resets it to null on
 * unbind, which throws if repeated.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultNewAdapter$WordLinkHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.WordLinkHolder target;

  @UiThread
  public SearchWordResultNewAdapter$WordLinkHolder_ViewBinding(SearchWordResultNewAdapter.WordLinkHolder target,
      View source) {
    this.target = target;

    // The view must be a TextView with id tv_sub_title; otherwise the lookup throws naming field
    // tvSubTitle.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.WordLinkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubTitle = null;
  }
}
