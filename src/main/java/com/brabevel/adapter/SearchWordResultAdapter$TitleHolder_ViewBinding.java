/*
 * Binds a TitleHolder's title text and its close image by id, and unbind releases both, rejecting
 * a second call because the target is cleared first.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.TitleHolder target;

  public SearchWordResultAdapter$TitleHolder_ViewBinding(SearchWordResultAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The holder's constructor sets a click listener on this image right after binding, so this
    // lookup has to succeed before that.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgClose = null;
  }
}
