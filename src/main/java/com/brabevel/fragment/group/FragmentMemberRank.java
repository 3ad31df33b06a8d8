/*
 * Shows a fixed, non-scrolling member ranking for today, the week or the month. newInstance stores
 * the type and the chief's rank in the fragment arguments. onSafeActivityCreated reads them back
 * and takes the matching list from SUserGroupInfoManagerNewVersion. It then pads the list to four
 * rows and hands it, with the chief rank, to GroupMemberRankAdapter.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brabevel.R;
import com.brabevel.adapter.GroupMemberRankAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.module.SUserGroupInfoManagerNewVersion;

import java.util.List;

/**
 * 团员排名
 */


public class FragmentMemberRank extends BaseFragment {
    RecyclerView ryMemberRankList;

    List<GroupMemberInfo> mGroupMemberInfoList;
    //团长排名
    int chiefRankNum;
    int type;//0 今日，1周榜，2月榜

    /**
     * onSafeActivityCreated reads both values back from these arguments under the same keys.
     */
    public static FragmentMemberRank newInstance(int chiefRankNum, int type) {
        FragmentMemberRank fragment = new FragmentMemberRank();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("chiefRankNum", chiefRankNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        switch (type) {
            case 1:
                mGroupMemberInfoList = SUserGroupInfoManagerNewVersion.getInstance().getWeekMemberRankList();
                break;
            case 2:
                mGroupMemberInfoList = SUserGroupInfoManagerNewVersion.getInstance().getMonthMemberRankList();
                break;
            case 0:
                mGroupMemberInfoList = SUserGroupInfoManagerNewVersion.getInstance().getDayMemberRankList();
                break;
        }
        //成员不足4个时用空白占位补齐
        int size = mGroupMemberInfoList.size();
        if (size < 4) {
            // Blank rows are numbered after the real members: with 2 members, blanks for ranks 3
            // and 4 are appended, giving 4 rows. Lists of 4 or more are left as they are. The
            // blanks are added to the list object the manager returned.
            for (int i = 1; i <= 4 - size; i++) {
                GroupMemberInfo blankGroupMember = GroupMemberInfo.getBlankGroupMember4Rank(size + i);
                mGroupMemberInfoList.add(blankGroupMember);
            }
        }
        chiefRankNum = bundle.getInt("chiefRankNum");
        // Vertical scrolling is turned off here, and focus is turned off below, so this list does
        // not scroll by itself.
        ryMemberRankList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ryMemberRankList.setFocusable(false);
        ryMemberRankList.setAdapter(new GroupMemberRankAdapter(mGroupMemberInfoList, this, chiefRankNum));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_rank;
    }
}
