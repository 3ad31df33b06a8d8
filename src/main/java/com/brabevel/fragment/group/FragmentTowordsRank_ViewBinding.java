/*
 * Connects the rank fragment's fields to views in its layout and routes taps to its handlers, then
 * releases both on unbind. The constructor looks up each view by id, casts it and stores it on the
 * target. The eight clickable views are also kept here so unbind can remove their listeners. Tabs
 * in the inline row and in the pinned row call the same todayRank, weekRank and monthRank methods,
 * and the two title areas call friendsRankClicked and worldRankClicked.
 */
package com.brabevel.fragment.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.brabevel.R;

public class FragmentTowordsRank_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private FragmentTowordsRank target;

  /**
   * Clickable views are held only so unbind can detach their listeners.
   */
  private View rlFriendsRankView;

  private View rlWorldRankView;

  private View tvTodayRankView;

  private View tvWeekRankView;

  private View tvMonthRankView;

  private View tvTopTodayRankView;

  private View tvTopWeekRankView;

  private View tvTopMonthRankView;

  /**
   * Runs on the UI thread with source as the fragment's inflated root. A missing id or a view of
   * the wrong type makes the required lookup fail here, not at first use.
   */
  @UiThread
  public FragmentTowordsRank_ViewBinding(final FragmentTowordsRank target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into the target field, kept in its
    // own field, then given a listener.
    View view;
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvFriendsRank = Utils.findRequiredViewAsType(source, R.id.tv_friends_rank, "field 'tvFriendsRank'", TextView.class);
    target.viewFriends = Utils.findRequiredView(source, R.id.view_friends, "field 'viewFriends'");
    view = Utils.findRequiredView(source, R.id.rl_friends_rank, "field 'rlFriendsRank' and method 'friendsRankClicked'");
    target.rlFriendsRank = Utils.castView(view, R.id.rl_friends_rank, "field 'rlFriendsRank'", RelativeLayout.class);
    rlFriendsRankView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one being handled, so a
    // quick double tap switches boards once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendsRankClicked();
      }
    });
    target.tvWorldRank = Utils.findRequiredViewAsType(source, R.id.tv_world_rank, "field 'tvWorldRank'", TextView.class);
    target.viewWorld = Utils.findRequiredView(source, R.id.view_world, "field 'viewWorld'");
    view = Utils.findRequiredView(source, R.id.rl_world_rank, "field 'rlWorldRank' and method 'worldRankClicked'");
    target.rlWorldRank = Utils.castView(view, R.id.rl_world_rank, "field 'rlWorldRank'", RelativeLayout.class);
    rlWorldRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.worldRankClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today_rank, "field 'tvTodayRank' and method 'todayRank'");
    target.tvTodayRank = Utils.castView(view, R.id.tv_today_rank, "field 'tvTodayRank'", TextView.class);
    tvTodayRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todayRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_rank, "field 'tvWeekRank' and method 'weekRank'");
    target.tvWeekRank = Utils.castView(view, R.id.tv_week_rank, "field 'tvWeekRank'", TextView.class);
    tvWeekRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weekRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_rank, "field 'tvMonthRank' and method 'monthRank'");
    target.tvMonthRank = Utils.castView(view, R.id.tv_month_rank, "field 'tvMonthRank'", TextView.class);
    tvMonthRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthRank();
      }
    });
    target.llRankTop = Utils.findRequiredViewAsType(source, R.id.ll_rank_top, "field 'llRankTop'", LinearLayout.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'lvRank'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // The pinned row's tabs call the same handlers as the inline row, so either copy selects the
    // same period and both get recoloured by setTabTextColor.
    view = Utils.findRequiredView(source, R.id.tv_top_today_rank, "field 'tvTopTodayRank' and method 'todayRank'");
    target.tvTopTodayRank = Utils.castView(view, R.id.tv_top_today_rank, "field 'tvTopTodayRank'", TextView.class);
    tvTopTodayRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todayRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_week_rank, "field 'tvTopWeekRank' and method 'weekRank'");
    target.tvTopWeekRank = Utils.castView(view, R.id.tv_top_week_rank, "field 'tvTopWeekRank'", TextView.class);
    tvTopWeekRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weekRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_month_rank, "field 'tvTopMonthRank' and method 'monthRank'");
    target.tvTopMonthRank = Utils.castView(view, R.id.tv_top_month_rank, "field 'tvTopMonthRank'", TextView.class);
    tvTopMonthRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthRank();
      }
    });
    // Bound last; the fragment's scroll listener toggles this row's visibility.
    target.llTopPin = Utils.findRequiredViewAsType(source, R.id.ll_top_pin, "field 'llTopPin'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null. Nulling the
   * fragment's view fields and removing the listeners breaks the references between the fragment
   * and its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentTowordsRank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvFriendsRank = null;
    target.viewFriends = null;
    target.rlFriendsRank = null;
    target.tvWorldRank = null;
    target.viewWorld = null;
    target.rlWorldRank = null;
    target.tvTodayRank = null;
    target.tvWeekRank = null;
    target.tvMonthRank = null;
    target.llRankTop = null;
    target.lvRank = null;
    target.nsv = null;
    target.tvTopTodayRank = null;
    target.tvTopWeekRank = null;
    target.tvTopMonthRank = null;
    target.llTopPin = null;

    // Each listener captures the fragment, so it is removed before the view reference is dropped.
    rlFriendsRankView.setOnClickListener(null);
    rlFriendsRankView = null;
    rlWorldRankView.setOnClickListener(null);
    rlWorldRankView = null;
    tvTodayRankView.setOnClickListener(null);
    tvTodayRankView = null;
    tvWeekRankView.setOnClickListener(null);
    tvWeekRankView = null;
    tvMonthRankView.setOnClickListener(null);
    tvMonthRankView = null;
    tvTopTodayRankView.setOnClickListener(null);
    tvTopTodayRankView = null;
    tvTopWeekRankView.setOnClickListener(null);
    tvTopWeekRankView = null;
    tvTopMonthRankView.setOnClickListener(null);
    tvTopMonthRankView = null;
  }
}
