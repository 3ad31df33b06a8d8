/*
 * Connects a ranking row's eleven views to the PKRankListAdapter.ViewHolder fields. The
 * constructor resolves each id under the row root and throws if any view is missing or has the
 * wrong type. unbind drops the holder reference first and then nulls every field.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class PKRankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PKRankListAdapter.ViewHolder target;

  public PKRankListAdapter$ViewHolder_ViewBinding(PKRankListAdapter.ViewHolder target,
      View source) {
    // Saved so unbind can clear this holder. Setting it to null there is what makes a repeated
    // unbind throw.
    this.target = target;

    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivPlusMark = Utils.findRequiredViewAsType(source, R.id.iv_plus_mark, "field 'ivPlusMark'", ImageView.class);
    target.ivDevil = Utils.findRequiredViewAsType(source, R.id.iv_devil, "field 'ivDevil'", ImageView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDeskmate = Utils.findRequiredViewAsType(source, R.id.iv_deskmate, "field 'ivDeskmate'", ImageView.class);
    // The divider is looked up as a plain View with no type check, because the holder field is
    // declared as View.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.ivMyMoney = Utils.findRequiredViewAsType(source, R.id.iv_my_money, "field 'ivMyMoney'", ImageView.class);
  }

  @Override
  public void unbind() {
    PKRankListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so once the null check has passed, the binding
    // already counts as released.
    this.target = null;

    target.tvRankNum = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivPlusMark = null;
    target.ivDevil = null;
    target.tvFinishTime = null;
    target.tvRight = null;
    target.tvTime = null;
    target.ivDeskmate = null;
    target.vBottom = null;
    target.ivMyMoney = null;
  }
}
