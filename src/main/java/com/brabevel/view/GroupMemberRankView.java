/*
 * A LinearLayout that inflates a layout holding one RecyclerView and fills that list with rank
 * rows, either member ranks or group week/month ranks. Both init methods share one adapter field,
 * so whichever runs first decides the content. The list gets a layout manager that refuses
 * vertical scrolling and is made non-focusable.
 */
package com.brabevel.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.brabevel.R;
import com.brabevel.adapter.GroupMemberRankAdapter;
import com.brabevel.adapter.GroupMonthRankAdapter;
import com.brabevel.adapter.GroupWeekRankAdapter;
import com.brabevel.bean.api.GroupPractiseTimeChart;
import com.brabevel.bean.group.GroupMemberInfo;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class GroupMemberRankView extends LinearLayout {
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Null until the first init call; after that both init methods return at once, so the shown
     * list cannot be replaced later.
     */
    private RecyclerView.Adapter mAdapter;
    public GroupMemberRankView(Context context) {
        super(context);
        mContext = context;
        initView();

    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children here, so the lookup
        // below finds the list inside them.
        View view = View.inflate(mContext, R.layout.fragment_member_rank, this);
        mRecyclerView = view.findViewById(R.id.ry_member_rank_list);
    }

    public void initData4MemberRank(List<GroupMemberInfo> memberRankList, SupportFragment fragment, int type) {
        if (mAdapter != null){
            return;
        }
        mAdapter = new GroupMemberRankAdapter(memberRankList, fragment, type);
        // If the id is absent the adapter is still stored but never attached, and later init calls
        // still return early.
        if (mRecyclerView != null){
            // Vertical scrolling is disabled, so the list never scrolls its rows by itself.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecyclerView.setFocusable(false);
            mRecyclerView.setAdapter(mAdapter);
        }
    }
    public void initData4GroupRank(List<GroupPractiseTimeChart> charts, SupportFragment fragment, int type) {
        if (mAdapter != null){
            return;
        }

        // Only type 0 picks the weekly adapter; any other value, such as 1 or -1, picks the
        // monthly one.
        if (type == 0 ){
            mAdapter = new GroupWeekRankAdapter(charts, fragment);
        }else {
            mAdapter = new GroupMonthRankAdapter(charts, fragment);
        }

        if (mRecyclerView != null){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecyclerView.setFocusable(false);
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
