/*
 * Uses Butter Knife to bind the four view fields of NewChooseAdapter.ViewHolder from a row's root
 * view, and clears them again on unbind. The constructor does every lookup and fails with the
 * field's name in the message if a required view is missing; unbind may be called only once.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class NewChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewChooseAdapter.ViewHolder target;

  public NewChooseAdapter$ViewHolder_ViewBinding(NewChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.clBody = Utils.findRequiredViewAsType(source, R.id.cl_body, "field 'clBody'", ConstraintLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    NewChooseAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivChoose = null;
    target.clBody = null;
    target.vLine = null;
  }
}
