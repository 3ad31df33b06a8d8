/*
 * Binds group monthly ranking entries into rows showing the rank (capped at "50+"), member count,
 * avatar, name and monthly practice hours. Tapping a row opens FragmentBrowseGroup for that group.
 * It is started from the outermost fragment found within three parent levels of the given
 * fragment, using the same upward search as the member ranking name click.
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

/**
 * 小组月排行
 */
public class GroupMonthRankAdapter extends RecyclerView.Adapter<GroupMonthRankAdapter.ViewHolder> {

    /**
     * Captured at construction and used only for inflation; the avatar call reads the fragment's
     * context again at bind time.
     */
    private Context mContext;

    private SupportFragment mFragment;

    private List<GroupPractiseTimeChart> mMonthRankList;

    /**
     * The fragment must be attached when the adapter is built, because its context is read here.
     */
    public GroupMonthRankAdapter(List<GroupPractiseTimeChart> monthRankList,SupportFragment fragment) {
        mMonthRankList = monthRankList;
        mFragment = fragment;
        mContext = mFragment.getContext();
    }

    @Override
    public int getItemCount() {
        return mMonthRankList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroupPractiseTimeChart currentGroup = mMonthRankList.get(position);

        int rank = currentGroup.getRank();
        // A rank of -1 or above 50 is shown as "50+": 7 gives "7.", 51 gives "50+", and -1 gives
        // "50+".
        String rankStr = rank != -1 && rank <= 50    ?     rank + "."       :      "50+";
        holder.tv_my_rank_num.setText(rankStr);
        holder.tv_my_number.setText(currentGroup.getMemberNum() + " 人");

        // The avatar is skipped when the fragment has no context; in that case a recycled row
        // keeps the image it showed before.
        if (mFragment.getContext() != null) {
            CommonUtil.setGroupAvatar(mFragment.getContext(), holder.iv_avatar, currentGroup.getPortrait(),false);
        }

        holder.tv_my_name.setText(currentGroup.getGroupName());
        // The monthly total is divided by 3600 as a float and shown with one decimal, so 5400
        // becomes "1.5".
        holder.tv_my_time.setText("月拓词" + String.format("%.1f", currentGroup.getMonthTotalPractiseTime() / (60 * 60F)) + "小时");

        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap within CommonUtil.fastClick's 500 ms window is ignored.
                if (CommonUtil.fastClick(500)) {
                    return;
                }
                // With no parent this fragment starts the page; otherwise the search goes up to
                // three levels and uses the first ancestor that has no parent, or the
                // great-grandparent.
                if(mFragment.getParentFragment()==null){
                    mFragment.start(FragmentBrowseGroup.newInstance(currentGroup.getGroupId()));
                }else if(mFragment.getParentFragment().getParentFragment()==null){
                    ((SupportFragment)mFragment.getParentFragment()).start(FragmentBrowseGroup.newInstance(currentGroup.getGroupId()));
                }else if(mFragment.getParentFragment().getParentFragment().getParentFragment()==null){
                    ((SupportFragment)mFragment.getParentFragment().getParentFragment()).start(FragmentBrowseGroup.newInstance(currentGroup.getGroupId()));
                }else {
                    ((SupportFragment)mFragment.getParentFragment().getParentFragment().getParentFragment()).start(FragmentBrowseGroup.newInstance(currentGroup.getGroupId()));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new ViewHolder(inflater, parent);
    }

    /**
     * The views are found in field initialisers, which run after super has set itemView to the
     * inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        private TextView tv_my_name = (TextView) itemView.findViewById(R.id.tv_my_name);
        private TextView tv_my_rank_num = (TextView) itemView.findViewById(R.id.tv_my_rank_num);
        private TextView tv_my_number = (TextView) itemView.findViewById(R.id.tv_my_number);
        private ImageView iv_avatar = (ImageView) itemView.findViewById(R.id.iv_my_avatar);
        private TextView tv_my_time = (TextView) itemView.findViewById(R.id.tv_my_time);

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_rank_group_and_group, parent, false));
        }
    }
}
