package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.api.RecommendGroupInfo;
import com.brabevel.util.CommonUtil;

import java.util.List;

/**
 * Fills a list of recommended study groups, one row per RecommendGroupInfo, and reuses row views
 * through a ViewHolder stored in the view tag. Each row shows the name, the description, the
 * member count, the weekly study time in hours and a full marker, and loads the avatar through
 * CommonUtil.
 */
public class SearchGroupAdapter extends BaseAdapter {

    private Context context;
    private List<RecommendGroupInfo> list;

    public SearchGroupAdapter(Context context,  List<RecommendGroupInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not follow a group when setData replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout attributes are not turned into
            // layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_group,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder saved in its tag, and every field below is reset
            // for the new position.
            holder = (ViewHolder) convertView.getTag();
        }

        RecommendGroupInfo data = list.get(position);
        holder.tv_group_name.setText(data.getGroupName());
        holder.tv_group_intro.setText("简介："+data.getGroupDesc());
        holder.tv_group_member_count.setText((data.getMemberNum()) + " 人");
        // Divides the weekly total by 3600, treating it as seconds, so 5400 shows as 1.5.
        // String.format uses the default locale, so the decimal separator can differ.
        holder.tv_group_study_time.setText("周学习时间" + String.format("%.1f", data.getWeekTotalPractiseTime() / 3600f) + "小时");

        // The full marker appears once a group has 100 or more members.
        holder.tv_member_full.setVisibility(data.getMemberNum()<100? View.GONE:View.VISIBLE);

        CommonUtil.setGroupAvatar(context,holder.iv_avatar,data.getPortrait(),true);
        return convertView;
    }


    /**
     * Only swaps the list. The caller must call notifyDataSetChanged for the list view to redraw.
     */
    public void setData(List<RecommendGroupInfo> list) {
        this.list = list;
    }

    class ViewHolder {
        TextView tv_group_name;
        TextView tv_group_member_count;
        TextView tv_group_intro;
        TextView tv_group_study_time;
        TextView tv_member_full;
        ImageView iv_avatar;
        public ViewHolder(View view) {
            tv_group_name = view.findViewById(R.id.tv_group_name);
            tv_group_member_count = view.findViewById(R.id.tv_group_member_count);
            tv_group_intro = view.findViewById(R.id.tv_group_intro);
            tv_group_study_time = view.findViewById(R.id.tv_group_study_time);
            tv_member_full = view.findViewById(R.id.tv_member_full);
            iv_avatar = view.findViewById(R.id.iv_avatar);
        }
    }
}
