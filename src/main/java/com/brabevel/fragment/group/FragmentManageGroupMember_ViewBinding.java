/*
 * Attaches FragmentManageGroupMember's view fields to the views with matching ids under source,
 * and wires the tab, action and title views to the fragment's click handlers. Every lookup is
 * required: a missing id or wrong type throws, quoting the field description string. Views that
 * get listeners are also kept in private fields so that unbind can detach them. unbind nulls every
 * bound field and may run only once.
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

public class FragmentManageGroupMember_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and that is how a second unbind call is detected.
     */
    private FragmentManageGroupMember target;

    /**
     * Views that carry click listeners, kept only so that unbind can remove those listeners.
     */
    private View tvTodayRankView1;
    private View tvWeekRankView;
    private View tvMonthRankView;
    private View tvTopTodayRankView;
    private View tvTopWeekRankView;
    private View tvTopMonthRankView;
    private View llManageMemberView;
    private View llManagerTransferView;
    private View rlRightTitleView;

    @UiThread
    public FragmentManageGroupMember_ViewBinding(final FragmentManageGroupMember target, View source) {
        this.target = target;

        View view;
        // The description string becomes part of the exception message if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_today_rank, "field 'tvTodayRank' and method 'setTodayRank'");
        target.tvTodayRank = Utils.castView(view, R.id.tv_today_rank, "field 'tvTodayRank'", TextView.class);
        tvTodayRankView1 = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
        // so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTodayRank();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week_rank, "field 'tvWeekRank' and method 'setWeekRank'");
        target.tvWeekRank = Utils.castView(view, R.id.tv_week_rank, "field 'tvWeekRank'", TextView.class);
        tvWeekRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setWeekRank();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month_rank, "field 'tvMonthRank' and method 'setMonthRank'");
        target.tvMonthRank = Utils.castView(view, R.id.tv_month_rank, "field 'tvMonthRank'", TextView.class);
        tvMonthRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMonthRank();
            }
        });
        // Views without listeners use findRequiredViewAsType, which finds and casts in one call.
        target.llMemberRank = Utils.findRequiredViewAsType(source, R.id.ll_member_rank, "field 'llMemberRank'", LinearLayout.class);
        target.ryMemberRankList = Utils.findRequiredViewAsType(source, R.id.ry_member_rank_list, "field 'ryMemberRankList'", RecyclerView.class);
        // The pinned top tab calls the same setTodayRank as the bottom tab, so either row switches
        // the chart and recolors both.
        view = Utils.findRequiredView(source, R.id.tv_top_today_rank, "field 'tvTopTodayRank' and method 'setTodayRank'");
        target.tvTopTodayRank = Utils.castView(view, R.id.tv_top_today_rank, "field 'tvTopTodayRank'", TextView.class);
        tvTopTodayRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTodayRank();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_week_rank, "field 'tvTopWeekRank' and method 'setWeekRank'");
        target.tvTopWeekRank = Utils.castView(view, R.id.tv_top_week_rank, "field 'tvTopWeekRank'", TextView.class);
        tvTopWeekRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setWeekRank();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_month_rank, "field 'tvTopMonthRank' and method 'setMonthRank'");
        target.tvTopMonthRank = Utils.castView(view, R.id.tv_top_month_rank, "field 'tvTopMonthRank'", TextView.class);
        tvTopMonthRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMonthRank();
            }
        });
        target.llTopPinMemberRank = Utils.findRequiredViewAsType(source, R.id.ll_top_pin_member_rank, "field 'llTopPinMemberRank'", LinearLayout.class);
        target.nsvMemberRankList = Utils.findRequiredViewAsType(source, R.id.nsv_member_rank_list, "field 'nsvMemberRankList'", NestedScrollView.class);
        target.ivTransferManager = Utils.findRequiredViewAsType(source, R.id.iv_transfer_manager, "field 'ivTransferManager'", ImageView.class);
        target.ivDeleteMember = Utils.findRequiredViewAsType(source, R.id.iv_delete_member, "field 'ivDeleteMember'", ImageView.class);
        // Listeners are attached whatever the enabled state. The fragment's setEnabled(false)
        // keeps Android from delivering clicks to these bars while nothing suitable is selected.
        view = Utils.findRequiredView(source, R.id.ll_manage_member, "field 'llManageMember' and method 'deleteMember'");
        target.llManageMember = Utils.castView(view, R.id.ll_manage_member, "field 'llManageMember'", LinearLayout.class);
        llManageMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteMember();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mamager_transfer, "field 'llManagerTransfer' and method 'transferManager'");
        target.llManagerTransfer = Utils.castView(view, R.id.ll_mamager_transfer, "field 'llManagerTransfer'", LinearLayout.class);
        llManagerTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.transferManager();
            }
        });
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        // Clicks on the whole title container, not just its text view, toggle manage mode through
        // manageGroup.
        view = Utils.findRequiredView(source, R.id.rl_right_title, "field 'rlRightTitle' and method 'manageGroup'");
        target.rlRightTitle = Utils.castView(view, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
        rlRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.manageGroup();
            }
        });
        target.tvDeleteMember = Utils.findRequiredViewAsType(source, R.id.tv_delete_member, "field 'tvDeleteMember'", TextView.class);
        target.tvTransferManager = Utils.findRequiredViewAsType(source, R.id.tv_transfer_manager, "field 'tvTransferManager'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentManageGroupMember target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the fragment's null checks, such as the one in its scroll
        // listener, see that the views are gone.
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
        target.ivTransferManager = null;
        target.ivDeleteMember = null;
        target.llManageMember = null;
        target.llManagerTransfer = null;
        target.tvRightTitle = null;
        target.rlRightTitle = null;
        target.tvDeleteMember = null;
        target.tvTransferManager = null;

        // Detaching each listener drops the anonymous classes' references to the fragment held by
        // views that may outlive it.
        tvTodayRankView1.setOnClickListener(null);
        tvTodayRankView1 = null;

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

        llManageMemberView.setOnClickListener(null);
        llManageMemberView = null;

        llManagerTransferView.setOnClickListener(null);
        llManagerTransferView = null;

        rlRightTitleView.setOnClickListener(null);
        rlRightTitleView = null;
    }
}
