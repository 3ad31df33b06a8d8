/*
 * Connects a TitleHolder's title text and close icon to views in the title row layout and drops
 * them on unbind, throwing if unbind repeats.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultNewAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.TitleHolder target;

  @UiThread
  public SearchWordResultNewAdapter$TitleHolder_ViewBinding(SearchWordResultNewAdapter.TitleHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The holder's constructor sets a click listener on imgClose right after binding, so this
    // lookup has to succeed before that runs.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgClose = null;
  }
}
