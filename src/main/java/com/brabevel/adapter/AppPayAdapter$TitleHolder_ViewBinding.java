/*
 * Binds the title text of a gray title row onto TitleHolder and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class AppPayAdapter$TitleHolder_ViewBinding implements Unbinder {
  private AppPayAdapter.TitleHolder target;

  public AppPayAdapter$TitleHolder_ViewBinding(AppPayAdapter.TitleHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AppPayAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
