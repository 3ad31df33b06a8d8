/*
 * Butter Knife view binding for an applicant row, which pulls fourteen views out of the inflated
 * row and writes them into the holder's package-visible fields. Every lookup is required, so a row
 * layout missing any of these ids fails at construction, and the error names the field. Unbind
 * nulls the same fourteen fields, and the row bind depends on all of them being set first.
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

public class DeskmateApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeskmateApplyAdapter.ViewHolder target;

  @UiThread
  public DeskmateApplyAdapter$ViewHolder_ViewBinding(DeskmateApplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a Fresco SimpleDraweeView in the layout; any other view type fails this
    // typed lookup.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPunchDay = Utils.findRequiredViewAsType(source, R.id.tv_punch_day, "field 'tvPunchDay'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.ivDevil = Utils.findRequiredViewAsType(source, R.id.iv_devil, "field 'ivDevil'", ImageView.class);
    target.ivPartner = Utils.findRequiredViewAsType(source, R.id.iv_partner, "field 'ivPartner'", ImageView.class);
    target.tvApplyAccept = Utils.findRequiredViewAsType(source, R.id.tv_apply_accept, "field 'tvApplyAccept'", TextView.class);
    target.tvApplyRefuse = Utils.findRequiredViewAsType(source, R.id.tv_apply_refuse, "field 'tvApplyRefuse'", TextView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    // The divider is bound as a plain View with no type check; the adapter only toggles its
    // visibility.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    target.clAvatar = Utils.findRequiredViewAsType(source, R.id.cl_avatar, "field 'clAvatar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DeskmateApplyAdapter.ViewHolder target = this.target;
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivSex = null;
    target.tvUserName = null;
    target.tvPunchDay = null;
    target.tvApplyTime = null;
    target.ivPlus = null;
    target.ivDevil = null;
    target.ivPartner = null;
    target.tvApplyAccept = null;
    target.tvApplyRefuse = null;
    target.ivResult = null;
    target.vBottom = null;
    target.ivMoney = null;
    target.clAvatar = null;
  }
}
