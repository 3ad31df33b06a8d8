/*
 * Binds GroupMemberInfo entries into the member ranking rows that the group owner sees, using
 * weekly or monthly figures as the week flag selects. Each row gets a name, avatar, VIP mark,
 * practice time and rank, plus a leader mark when the member's user id equals the chief id in the
 * cached GroupInfo. The first row is handled differently: its row view is disabled and its divider
 * is hidden. setList and setWeek only replace fields, so the caller must notify the adapter to
 * redraw.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;

import java.util.List;

/**
 * @ClassName ManagerGroupMemberAdapter
 * @Description 群主界面群成员列表适配器
 */
public class ManagerGroupMemberAdapter extends RecyclerView.Adapter<ManagerGroupMemberAdapter.ViewHolder> {

    private Context context;
    private List<GroupMemberInfo> list;
    /**
     * True selects weekly time and rank for every row; false selects monthly.
     */
    private boolean week;

    public ManagerGroupMemberAdapter(Context context, List<GroupMemberInfo> list, boolean week) {
        this.context = context;
        this.list = list;
        this.week = week;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupMemberInfo item = list.get(position);
        holder.tv_user_name.setText(item.getUserName());
        CommonUtil.setUserAvatar(context, holder.iv_avatar, item.getPortrait());

        if (item.isVipStatus()) {
            holder.imgPlus.setVisibility(View.VISIBLE);
        } else {
            holder.imgPlus.setVisibility(View.GONE);
        }

        GroupInfo groupInfo = SUserCacheDataManager.getInstance().getGroupInfo();
        // With no cached group info, the leader mark keeps whatever visibility the recycled view
        // had.
        if (null != groupInfo) {
            holder.iv_leader.setVisibility(item.getUserId().equals(groupInfo.getChiefUserId()) ? View.VISIBLE : View.GONE);
        }


        // Formats the weekly or monthly practice value chosen by week through
        // DateTimeUtil.getTimeStringWithoutSecond.
        holder.tv_rank_time.setText(DateTimeUtil.getTimeStringWithoutSecond(
                week ? item.getWeekPractiseTime() : item.getMonthPractiseTime())
        );
        // Rank gets a trailing dot, so a weekly rank of 3 shows "3."; unlike the group ranking, no
        // "50+" cap applies.
        holder.tv_rank_num.setText((week ? item.getWeekRank() : item.getMonthRank()) + ".");
        // Only position 0 is disabled and shows no divider; every later row is enabled and shows
        // its divider.
        holder.counvertview.setEnabled(position != 0);
        holder.divider.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return null != list ? list.size() : 0;
    }

    /**
     * Replaces the list reference without notifying the adapter; a notify call must follow for
     * rows to update.
     */
    public void setList(List<GroupMemberInfo> list) {
        this.list = list;
    }

    public void setWeek(boolean week) {
        this.week = week;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name;
        TextView tv_rank_time;
        TextView tv_rank_num;
        ImageView iv_leader;
        ImageView imgPlus;
        SimpleDraweeView iv_avatar;
        View divider;
        View counvertview;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_rank_time = itemView.findViewById(R.id.tv_rank_time);
            iv_leader = itemView.findViewById(R.id.iv_leader);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            divider = itemView.findViewById(R.id.divider);
            tv_rank_num = itemView.findViewById(R.id.tv_rank_num);
            counvertview = itemView.findViewById(R.id.counvertview);
            imgPlus = itemView.findViewById(R.id.iv_plus_mark);
        }
    }
}
