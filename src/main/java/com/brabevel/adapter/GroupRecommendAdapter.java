/*
 * Binds recommended groups into rows showing name, description, member count, weekly practice
 * hours, a full marker and an avatar. Tapping a row opens FragmentBrowseGroup for that group id,
 * started either by this fragment or by its grandparent RootFragment, depending on the flag passed
 * to the constructor.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.api.RecommendGroupInfo;
import com.brabevel.fragment.group.FragmentBrowseGroup;
import com.brabevel.util.CommonUtil;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class GroupRecommendAdapter extends RecyclerView.Adapter<GroupRecommendAdapter.Holder> {
    private List<RecommendGroupInfo> mGroupInfoList;
    private SupportFragment mFragment;
    private Context context;
    /**
     * Fixed at construction; when true, the fragment must have a grandparent that is a
     * RootFragment, since the click casts to it without checking.
     */
    private boolean rootFragmentGrandson = false;

    /**
     * The fragment must be attached here, because its context is captured for inflation and avatar
     * loading.
     */
    public GroupRecommendAdapter(List<RecommendGroupInfo> groupInfoList, SupportFragment fragment,boolean rootFragmentGrandson) {
        mGroupInfoList = groupInfoList;
        mFragment = fragment;
        context = mFragment.getContext();
        this.rootFragmentGrandson = rootFragmentGrandson;
    }

    @Override
    public int getItemCount() {
        return mGroupInfoList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new Holder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        RecommendGroupInfo groupInfo = mGroupInfoList.get(position);
        holder.tv_group_name.setText(groupInfo.getGroupName());
        holder.tv_group_intro.setText("简介：" + groupInfo.getGroupDesc());
        holder.tv_group_member_count.setText(groupInfo.getMemberNum() + " 人");
        // The weekly total is divided by 3600 as a float and shown with one decimal, so 9000
        // becomes "2.5".
        holder.tv_group_study_time.setText("周学习时间" + String.format("%.1f", groupInfo.getWeekTotalPractiseTime() / (60 * 60F)) + "小时");
        // The full marker appears at 100 or more members; 99 hides it and 100 shows it.
        holder.tv_member_full.setVisibility(groupInfo.getMemberNum() < 100 ? View.GONE : View.VISIBLE);
        CommonUtil.setGroupAvatar(context, holder.iv_avatar, groupInfo.getPortrait(),true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the list again at the position captured during bind; the null
                // and empty checks skip navigation when the list has been emptied.
                if (mGroupInfoList != null && mGroupInfoList.size() > 0) {
                    RecommendGroupInfo group = mGroupInfoList.get(position);
                    if(rootFragmentGrandson) {
                        ((RootFragment) mFragment.getParentFragment().getParentFragment()).start(FragmentBrowseGroup.newInstance(group.getId()));
                    }else {
                       mFragment.start(FragmentBrowseGroup.newInstance(group.getId()));
                    }
                }
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
        TextView tv_group_member_count = (TextView) itemView.findViewById(R.id.tv_group_member_count);
        TextView tv_group_intro = (TextView) itemView.findViewById(R.id.tv_group_intro);
        TextView tv_group_study_time = (TextView) itemView.findViewById(R.id.tv_group_study_time);
        TextView tv_member_full = (TextView) itemView.findViewById(R.id.tv_member_full);
        ImageView iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);

        public Holder(LayoutInflater inflater, ViewGroup parent) {
            // The row layout is inflated without attaching it, so the RecyclerView can add it
            // itself.
            super(inflater.inflate(R.layout.item_search_group, parent, false));
        }
    }

}
