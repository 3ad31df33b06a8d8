/*
 * Connects FragmentAllGroupRank to its layout. The constructor looks up each view by id, casts it
 * and writes it into the fragment's package-visible fields. It also attaches debounced click
 * listeners, so both week tabs call setGroupWeekRank and both month tabs call setGroupMonthRank.
 * The binding keeps its own references to the four clickable views, so unbind can still detach
 * their listeners after it has nulled the fragment's fields. unbind may run only once per
 * instance.
 */
package com.brabevel.fragment.group;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentAllGroupRank_ViewBinding implements Unbinder {
  private FragmentAllGroupRank target;

  /**
   * Held only so that unbind can remove the click listener after the matching fragment field has
   * already been set to null.
   */
  private View tvWeekRankView;

  private View tvMonthRankView;

  private View tvTopWeekRankView;

  private View tvTopMonthRankView;

  public FragmentAllGroupRank_ViewBinding(final FragmentAllGroupRank target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this field-and-method description if the id is missing from the
    // layout. A layout edit that drops a view therefore fails here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_week_rank, "field 'tvWeekRank' and method 'setGroupWeekRank'");
    target.tvWeekRank = Utils.castView(view, R.id.tv_week_rank, "field 'tvWeekRank'", TextView.class);
    tvWeekRankView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs setGroupWeekRank only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGroupWeekRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_rank, "field 'tvMonthRank' and method 'setGroupMonthRank'");
    target.tvMonthRank = Utils.castView(view, R.id.tv_month_rank, "field 'tvMonthRank'", TextView.class);
    tvMonthRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGroupMonthRank();
      }
    });
    // These three views are bound without listeners; the fragment only reads them.
    target.llGroupRank = Utils.findRequiredViewAsType(source, R.id.ll_group_rank, "field 'llGroupRank'", LinearLayout.class);
    target.ryGroupRankList = Utils.findRequiredViewAsType(source, R.id.ry_group_rank_list, "field 'ryGroupRankList'", RecyclerView.class);
    target.nsvGroupRankList = Utils.findRequiredViewAsType(source, R.id.nsv_group_rank_list, "field 'nsvGroupRankList'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_week_rank, "field 'tvTopWeekRank' and method 'setGroupWeekRank'");
    target.tvTopWeekRank = Utils.castView(view, R.id.tv_top_week_rank, "field 'tvTopWeekRank'", TextView.class);
    tvTopWeekRankView = view;
    // The pinned week tab routes to the same method as the in-page tab, which keeps the colors of
    // both rows in step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGroupWeekRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_month_rank, "field 'tvTopMonthRank' and method 'setGroupMonthRank'");
    target.tvTopMonthRank = Utils.castView(view, R.id.tv_top_month_rank, "field 'tvTopMonthRank'", TextView.class);
    tvTopMonthRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGroupMonthRank();
      }
    });
    target.llTopPinGroupRank = Utils.findRequiredViewAsType(source, R.id.ll_top_pin_group_rank, "field 'llTopPinGroupRank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAllGroupRank target = this.target;
    // Clearing target first makes a second call to unbind throw, instead of silently nulling
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's scroll listener sees a null pinned row, which is why it
    // checks the field before using it.
    target.tvWeekRank = null;
    target.tvMonthRank = null;
    target.llGroupRank = null;
    target.ryGroupRankList = null;
    target.nsvGroupRankList = null;
    target.tvTopWeekRank = null;
    target.tvTopMonthRank = null;
    target.llTopPinGroupRank = null;

    // Detaching the listeners stops the views from reaching the fragment through the captured
    // target.
    tvWeekRankView.setOnClickListener(null);
    tvWeekRankView = null;
    tvMonthRankView.setOnClickListener(null);
    tvMonthRankView = null;
    tvTopWeekRankView.setOnClickListener(null);
    tvTopWeekRankView = null;
    tvTopMonthRankView.setOnClickListener(null);
    tvTopMonthRankView = null;
  }
}
