/*
 * Connects each view field of FragmentPkRankList to the view with the matching id in the layout
 * and casts it to the field's type. A missing view or a wrong type makes the constructor throw,
 * naming the quoted field. No click listeners are attached here, because the fragment handles
 * clicks through its adapters. unbind sets every field to null and refuses a second call.
 */
package com.brabevel.fragment.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentPkRankList_ViewBinding implements Unbinder {
  private FragmentPkRankList target;

  public FragmentPkRankList_ViewBinding(FragmentPkRankList target, View source) {
    this.target = target;

    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.rvPK = Utils.findRequiredViewAsType(source, R.id.rv_pk, "field 'rvPK'", RecyclerView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivPlusMark = Utils.findRequiredViewAsType(source, R.id.iv_plus_mark, "field 'ivPlusMark'", ImageView.class);
    target.ivDevil = Utils.findRequiredViewAsType(source, R.id.iv_devil, "field 'ivDevil'", ImageView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDeskmate = Utils.findRequiredViewAsType(source, R.id.iv_deskmate, "field 'ivDeskmate'", ImageView.class);
    target.ivMyMoney = Utils.findRequiredViewAsType(source, R.id.iv_my_money, "field 'ivMyMoney'", ImageView.class);
    // vBottom is a plain View field, so it needs no typed cast.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentPkRankList target = this.target;
    // target is cleared just below, so calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are null, setMyInfo's vBottom check makes a late fetch response leave the
    // footer alone.
    target.rvTitle = null;
    target.rvPK = null;
    target.tvRankNum = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivPlusMark = null;
    target.ivDevil = null;
    target.tvFinishTime = null;
    target.tvRight = null;
    target.tvTime = null;
    target.ivDeskmate = null;
    target.ivMyMoney = null;
    target.vBottom = null;
    target.rlLoading = null;
  }
}
