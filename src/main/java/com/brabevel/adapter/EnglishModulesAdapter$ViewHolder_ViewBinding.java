/*
 * Connects the four view fields of EnglishModulesAdapter.ViewHolder to views in a row and releases
 * them again. The constructor looks each one up by id in source with findRequiredViewAsType, which
 * requires the view to exist with the stated type. unbind clears the stored target before it nulls
 * the fields, so only the first call succeeds and a repeat call throws IllegalStateException.
 */
package com.brabevel.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class EnglishModulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnglishModulesAdapter.ViewHolder target;

  @UiThread
  public EnglishModulesAdapter$ViewHolder_ViewBinding(EnglishModulesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.moduleIv = Utils.findRequiredViewAsType(source, R.id.module_iv, "field 'moduleIv'", ImageView.class);
    target.moduleTv = Utils.findRequiredViewAsType(source, R.id.module_tv, "field 'moduleTv'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ConstraintLayout.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    EnglishModulesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleIv = null;
    target.moduleTv = null;
    target.item = null;
    target.ivMsg = null;
  }
}
