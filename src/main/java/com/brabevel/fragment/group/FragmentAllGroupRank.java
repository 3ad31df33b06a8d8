/*
 * Shows a ranking of GroupPractiseTimeChart entries that the user switches between a week view and
 * a month view. The tab row appears twice: once inside the page and once as a pinned copy that
 * becomes visible after the page scrolls. The view fields are filled by the companion binding
 * class, whose click listeners call setGroupWeekRank and setGroupMonthRank. onSafeActivityCreated
 * reads the id argument and builds both adapters from cached data only when that id is 0. It then
 * sets up the list and the scroll listener and shows the week view first.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.adapter.GroupMonthRankAdapter;
import com.brabevel.adapter.GroupWeekRankAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.GroupPractiseTimeChart;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.ScreenUtil;

import java.util.List;

public class FragmentAllGroupRank extends BaseFragment {

    TextView tvWeekRank;
    TextView tvMonthRank;
    LinearLayout llGroupRank;
    RecyclerView ryGroupRankList;
    NestedScrollView nsvGroupRankList;
    TextView tvTopWeekRank;
    TextView tvTopMonthRank;
    LinearLayout llTopPinGroupRank;
    private List<GroupPractiseTimeChart> groupWeekRank;
    private List<GroupPractiseTimeChart> groupMonthRank;
    /**
     * Both adapters are created only when groupId is 0. For any other id they stay null, and the
     * tab methods hand null to setAdapter.
     */
    private GroupWeekRankAdapter mGroupWeekRankAdapter;
    private GroupMonthRankAdapter mGroupMonthRankAdapter;
    private int groupId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_group_rank;
    }

    @Override
    protected String getTitleStr() {
        return "拓团排行榜";
    }

    /**
     * The argument key "groupId" must match the key that onSafeActivityCreated reads back.
     */
    public static FragmentAllGroupRank newInstance(int groupId) {
        FragmentAllGroupRank fragment = new FragmentAllGroupRank();
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        // A value of 0 selects the cached week and month lists. Any other value leaves the lists
        // and the adapters unset.
        groupId = getArguments().getInt("groupId");
        if (groupId == 0) {
            groupWeekRank = SUserCacheDataManager.getInstance().getGroupWeekRankData();
            groupMonthRank = SUserCacheDataManager.getInstance().getGroupMonthRankData();
            mGroupWeekRankAdapter = new GroupWeekRankAdapter(groupWeekRank, this);
            mGroupMonthRankAdapter = new GroupMonthRankAdapter(groupMonthRank, this);
        }

        // initView installs the week adapter and applies the week colors, so the adapters must be
        // built before it runs.
        initView();
        initEvent();
    }

    private void initView() {
        // Vertical scrolling is disabled on the list so the surrounding NestedScrollView scrolls
        // the whole page. That page scroll offset is what drives the pinned tab row.
        ryGroupRankList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        ryGroupRankList.setFocusable(false);
        setGroupWeekRank();
    }

    private void initEvent() {
        nsvGroupRankList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is the new vertical scroll offset. The pinned tab row appears only after
                // scrolling strictly past 180dp.
                if (scrollY > ScreenUtil.dp2px(getAppContext(), 180)) {
                    // This null check covers callbacks that arrive after unbind in the binding
                    // class has cleared the field.
                    if (llTopPinGroupRank != null) {
                        llTopPinGroupRank.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (llTopPinGroupRank != null) {
                        llTopPinGroupRank.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The in-page week tab and the pinned week tab both call this method. It therefore recolors
     * both rows together: the week tabs get col_323640 and the month tabs get col_b1b1b8.
     */
    public void setGroupWeekRank() {
        ryGroupRankList.setAdapter(mGroupWeekRankAdapter);
        tvTopWeekRank.setTextColor(getResources().getColor(R.color.col_323640));
        tvTopMonthRank.setTextColor(getResources().getColor(R.color.col_b1b1b8));
        tvWeekRank.setTextColor(getResources().getColor(R.color.col_323640));
        tvMonthRank.setTextColor(getResources().getColor(R.color.col_b1b1b8));
    }

    /**
     * Mirrors setGroupWeekRank with the roles swapped. The month adapter is installed, and the
     * month tabs in both rows take the selected color.
     */
    public void setGroupMonthRank() {
        ryGroupRankList.setAdapter(mGroupMonthRankAdapter);
        tvTopMonthRank.setTextColor(getResources().getColor(R.color.col_323640));
        tvTopWeekRank.setTextColor(getResources().getColor(R.color.col_b1b1b8));
        tvMonthRank.setTextColor(getResources().getColor(R.color.col_323640));
        tvWeekRank.setTextColor(getResources().getColor(R.color.col_b1b1b8));
    }

}
