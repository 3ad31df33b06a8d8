/*
 * Turns a list of GroupPractiseTimeChart entries into ranked RecyclerView rows, each showing rank,
 * member count, avatar, group name and weekly practice hours, and opens the group's browse page on
 * tap. The constructor keeps the given list and fragment as they are, and the item count and every
 * bind read that same list, so changes to it appear only after the adapter is notified. Weekly
 * practice seconds are divided by 3600 and shown with one decimal, so 5400 seconds shows 1.5
 * hours. The fragment supplies the inflation context and is where the click handler starts its
 * walk up the fragment chain.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.api.GroupPractiseTimeChart;
import com.brabevel.fragment.group.FragmentBrowseGroup;
import com.brabevel.util.CommonUtil;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class GroupWeekRankAdapter extends RecyclerView.Adapter<GroupWeekRankAdapter.Holder> {

    private List<GroupPractiseTimeChart> mGroupInfoList;
    private SupportFragment mFragment;
    /**
     * Read from the fragment once, at construction, and used only for inflating rows; binding asks
     * the fragment for its context again instead.
     */
    private Context mContext;

    public GroupWeekRankAdapter(List<GroupPractiseTimeChart> groupInfoList, SupportFragment fragment) {
        mGroupInfoList = groupInfoList;
        mFragment = fragment;
        mContext = mFragment.getContext();
    }

    @Override
    public int getItemCount() {
        return mGroupInfoList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        return new GroupWeekRankAdapter.Holder(layoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GroupPractiseTimeChart currentGroup = mGroupInfoList.get(position);
        int groupRank = currentGroup.getRank();
        // A rank of -1 or above 50 becomes "50+", and any other value gets a trailing dot, so rank
        // 7 shows "7." and rank 51 shows "50+".
        String rankStr = groupRank == -1 || groupRank > 50 ? "50+" : (groupRank + ".");
        holder.tv_my_rank_num.setText(rankStr);

        holder.tv_my_number.setText(currentGroup.getMemberNum()
                + " 人");

        // Avatar loading is skipped while the fragment has no context, so the recycled image view
        // keeps whatever it showed before.
        if (mFragment.getContext() != null) {
            // 加载头像
            CommonUtil.setGroupAvatar(mFragment.getContext()
                    , holder.iv_avatar, currentGroup.getPortrait(), false);
        }

        // 设置小组名称
        holder.tv_my_name.setText(currentGroup.getGroupName());
        // 设置用户学习时长
        holder.tv_my_time.setText("周拓词" + String.format("%.1f", (float) currentGroup.getWeekTotalPractiseTime() / 3600) + "小时");

        // 打开小组主页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without navigating whenever CommonUtil.fastClick(500) returns true.
                if (CommonUtil.fastClick(500)) return;
                // Walks up the parent-fragment chain at most three levels and calls start on the
                // highest ancestor found in that range: the fragment itself if it has no parent,
                // otherwise its parent, grandparent or great-grandparent. Ancestors above the
                // third level are never checked, and each ancestor used is cast to
                // SupportFragment.
                if (mFragment.getParentFragment() == null) {
                    mFragment.start(FragmentBrowseGroup.newInstance(currentGroup.getGroupId()));
                } else if (mFragment.getParentFragment().getParentFragment() == null) {
                    ((SupportFragment) mFragment.getParentFragment())
                            .start(FragmentBrowseGroup.newInstance(currentGroup.getGroupId()));
                } else if (mFragment.getParentFragment().getParentFragment().getParentFragment() == null) {
                    ((SupportFragment) mFragment.getParentFragment().getParentFragment())
                            .start(FragmentBrowseGroup.newInstance(currentGroup.getGroupId()));
                } else {
                    ((SupportFragment) mFragment.getParentFragment().getParentFragment().getParentFragment())
                            .start(FragmentBrowseGroup.newInstance(currentGroup.getGroupId()));
                }
            }
        });
    }

    /**
     * Looks up the row's subviews once per inflated item_rank_group_and_group layout, so binding
     * does not repeat findViewById calls.
     */
    class Holder extends RecyclerView.ViewHolder {

        private LinearLayout ll_root;
        private TextView tv_my_name;
        private TextView tv_my_rank_num;
        private TextView tv_my_number;
        private ImageView iv_avatar;
        private TextView tv_my_time;

        public Holder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_rank_group_and_group, parent, false));
            ll_root = itemView.findViewById(R.id.ll_root);
            tv_my_name = itemView.findViewById(R.id.tv_my_name);
            tv_my_rank_num = itemView.findViewById(R.id.tv_my_rank_num);
            tv_my_number = itemView.findViewById(R.id.tv_my_number);
            // The avatar field is filled from the view with id iv_my_avatar.
            iv_avatar = itemView.findViewById(R.id.iv_my_avatar);
            tv_my_time = itemView.findViewById(R.id.tv_my_time);
        }
    }
}
