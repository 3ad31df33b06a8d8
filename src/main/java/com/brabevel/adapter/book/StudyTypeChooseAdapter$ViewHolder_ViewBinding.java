/*
 * Connects the five view fields of a StudyTypeChooseAdapter.ViewHolder to child views of an
 * inflated item, and later clears them. The constructor looks up each child by resource id and
 * class, and unbind() sets every field back to null. Each binding object can be unbound once: a
 * second unbind() finds the target already null and throws.
 */
package com.brabevel.adapter.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class StudyTypeChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyTypeChooseAdapter.ViewHolder target;

  public StudyTypeChooseAdapter$ViewHolder_ViewBinding(StudyTypeChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the requested class,
    // and the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlusType = Utils.findRequiredViewAsType(source, R.id.iv_plus_type, "field 'ivPlusType'", ImageView.class);
    target.tvCurrentBook = Utils.findRequiredViewAsType(source, R.id.tv_current_book, "field 'tvCurrentBook'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudyTypeChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPlusType = null;
    target.tvCurrentBook = null;
    target.tvDesc = null;
    target.ivChoose = null;
  }
}
