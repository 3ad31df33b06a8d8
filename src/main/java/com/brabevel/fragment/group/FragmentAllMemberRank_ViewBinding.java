/*
 * Binds the view fields of a FragmentAllMemberRank to views in its inflated layout, and routes
 * clicks on the rank tabs to the fragment. The constructor looks up each required id in source,
 * casts it and stores it on the target. Six text views also get a debounced click listener: the
 * normal and the top-pinned today, week and month tabs call setTodayRank, setWeekRank and
 * setMonthRank. Those six views are kept in fields so unbind can detach their listeners. unbind
 * nulls every field it set, and a second call throws IllegalStateException.
 */
package com.brabevel.fragment.group;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentAllMemberRank_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private FragmentAllMemberRank target;

  /**
   * This and the next five view fields hold the six clickable tabs (today, week, month, then their
   * top-pinned copies), so unbind can remove their listeners.
   */
  private View view2131298295;

  private View view2131298346;

  private View view2131298045;

  private View view2131298300;

  private View view2131298302;

  private View view2131298298;

  /**
   * source must contain every id looked up here. Utils throws if an id is missing or its view has
   * the wrong type, and the description string names the field (and method) in that error.
   */
  public FragmentAllMemberRank_ViewBinding(final FragmentAllMemberRank target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvTodayRank field and the setTodayRank click handler, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_today_rank, "field 'tvTodayRank' and method 'setTodayRank'");
    target.tvTodayRank = Utils.castView(view, R.id.tv_today_rank, "field 'tvTodayRank'", TextView.class);
    view2131298295 = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so one fast double tap does not call setTodayRank twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTodayRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_rank, "field 'tvWeekRank' and method 'setWeekRank'");
    target.tvWeekRank = Utils.castView(view, R.id.tv_week_rank, "field 'tvWeekRank'", TextView.class);
    view2131298346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWeekRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_rank, "field 'tvMonthRank' and method 'setMonthRank'");
    target.tvMonthRank = Utils.castView(view, R.id.tv_month_rank, "field 'tvMonthRank'", TextView.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMonthRank();
      }
    });
    // Views with no click handler are found and cast in a single call, and no reference to them is
    // kept here.
    target.llMemberRank = Utils.findRequiredViewAsType(source, R.id.ll_member_rank, "field 'llMemberRank'", LinearLayout.class);
    target.ryMemberRankList = Utils.findRequiredViewAsType(source, R.id.ry_member_rank_list, "field 'ryMemberRankList'", RecyclerView.class);
    // The top-pinned tabs call the same three methods as the tabs above, so both rows switch the
    // ranking the same way.
    view = Utils.findRequiredView(source, R.id.tv_top_today_rank, "field 'tvTopTodayRank' and method 'setTodayRank'");
    target.tvTopTodayRank = Utils.castView(view, R.id.tv_top_today_rank, "field 'tvTopTodayRank'", TextView.class);
    view2131298300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTodayRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_week_rank, "field 'tvTopWeekRank' and method 'setWeekRank'");
    target.tvTopWeekRank = Utils.castView(view, R.id.tv_top_week_rank, "field 'tvTopWeekRank'", TextView.class);
    view2131298302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWeekRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_month_rank, "field 'tvTopMonthRank' and method 'setMonthRank'");
    target.tvTopMonthRank = Utils.castView(view, R.id.tv_top_month_rank, "field 'tvTopMonthRank'", TextView.class);
    view2131298298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMonthRank();
      }
    });
    target.llTopPinMemberRank = Utils.findRequiredViewAsType(source, R.id.ll_top_pin_member_rank, "field 'llTopPinMemberRank'", LinearLayout.class);
    target.nsvMemberRankList = Utils.findRequiredViewAsType(source, R.id.nsv_member_rank_list, "field 'nsvMemberRankList'", NestedScrollView.class);
    // The rest are single views of one member row (selection mark, rank number, avatar, name,
    // badges, rank time, praise button and count). Each is required in the same layout.
    target.rlItemGroupMember = Utils.findRequiredViewAsType(source, R.id.rl_item_group_member, "field 'rlItemGroupMember'", RelativeLayout.class);
    target.ivSelectedStatus = Utils.findRequiredViewAsType(source, R.id.iv_selected_status, "field 'ivSelectedStatus'", ImageView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.llUserAvatarAndName = Utils.findRequiredViewAsType(source, R.id.ll_user_avatar_and_name, "field 'llUserAvatarAndName'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivPlusMark = Utils.findRequiredViewAsType(source, R.id.iv_plus_mark, "field 'ivPlusMark'", ImageView.class);
    target.ivDevil = Utils.findRequiredViewAsType(source, R.id.iv_devil, "field 'ivDevil'", ImageView.class);
    target.ivPartner = Utils.findRequiredViewAsType(source, R.id.iv_partner, "field 'ivPartner'", ImageView.class);
    target.ivLeader = Utils.findRequiredViewAsType(source, R.id.iv_leader, "field 'ivLeader'", ImageView.class);
    target.tvRankTime = Utils.findRequiredViewAsType(source, R.id.tv_rank_time, "field 'tvRankTime'", TextView.class);
    target.ivPraiseButton = Utils.findRequiredViewAsType(source, R.id.iv_praise_button, "field 'ivPraiseButton'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    // divider is bound as a plain View, so no cast is done.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  /**
   * Undoes the constructor. It must run at most once for each binding.
   */
  @Override
  public void unbind() {
    FragmentAllMemberRank target = this.target;
    // A repeated call finds target already null and throws here, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its link to the fragment first, so the check above catches any later call.
    this.target = null;

    // Every field the constructor assigned is reset, so the fragment keeps no views after its
    // layout is gone. Any field added to the constructor needs a matching line here.
    target.tvTodayRank = null;
    target.tvWeekRank = null;
    target.tvMonthRank = null;
    target.llMemberRank = null;
    target.ryMemberRankList = null;
    target.tvTopTodayRank = null;
    target.tvTopWeekRank = null;
    target.tvTopMonthRank = null;
    target.llTopPinMemberRank = null;
    target.nsvMemberRankList = null;
    target.rlItemGroupMember = null;
    target.ivSelectedStatus = null;
    target.tvRankNum = null;
    target.ivAvatar = null;
    target.llUserAvatarAndName = null;
    target.tvUserName = null;
    target.ivPlusMark = null;
    target.ivDevil = null;
    target.ivPartner = null;
    target.ivLeader = null;
    target.tvRankTime = null;
    target.ivPraiseButton = null;
    target.tvPraiseNum = null;
    target.llPraise = null;
    target.divider = null;

    // The anonymous listeners capture target, so each stored view loses its listener before the
    // reference is dropped.
    view2131298295.setOnClickListener(null);
    view2131298295 = null;
    view2131298346.setOnClickListener(null);
    view2131298346 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131298300.setOnClickListener(null);
    view2131298300 = null;
    view2131298302.setOnClickListener(null);
    view2131298302 = null;
    view2131298298.setOnClickListener(null);
    view2131298298 = null;
  }
}
