/*
 * Binds and releases the view fields of the deskmate recommendation ViewHolder for ButterKnife.
 * The constructor looks up each of the nine views by id in the source view and assigns it to the
 * matching field of the target. unbind drops the target and nulls those same fields, so the holder
 * stops referencing the views.
 */
package com.brabevel.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class RecommendDeskmateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendDeskmateAdapter.ViewHolder target;

  @UiThread
  public RecommendDeskmateAdapter$ViewHolder_ViewBinding(
      RecommendDeskmateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type fails here, and the
    // quoted field name appears in that failure's message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.ivDevil = Utils.findRequiredViewAsType(source, R.id.iv_devil, "field 'ivDevil'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl1'", ConstraintLayout.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecommendDeskmateAdapter.ViewHolder target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, which marks this binding as already
    // unbound.
    this.target = null;

    target.ivAvatar = null;
    target.ivSex = null;
    target.tvUserName = null;
    target.ivPlus = null;
    target.ivDevil = null;
    target.tvContent = null;
    target.tvApply = null;
    target.cl1 = null;
    target.ivMoney = null;
  }
}
