/*
 * Feeds a RecyclerView with a registration guide made of one full-screen header page, one page per
 * GuideData entry and one footer page. Positions are shifted by one: position 0 is the header,
 * positions 1..n show data[0..n-1], and position n+1 is the footer. The type from getItemViewType
 * picks the layout that is inflated and the views the holder looks up, so each bind branch touches
 * only the views found for its type. Only the footer's start view gets the click listener set from
 * outside.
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
import com.brabevel.bean.register.GuideData;
import com.brabevel.util.ScreenUtil;

import java.util.List;

public class RegisterGuideAdapter extends RecyclerView.Adapter<RegisterGuideAdapter.ViewHolder> {

    /**
     * View type codes. HEAD and FOOT each occupy exactly one position, and BODY covers every
     * position between them.
     */
    private static final int HEAD = 0;
    private static final int BODY = 1;
    private static final int FOOT = 2;
    Context mContext;
    List<GuideData> data;
    /**
     * Attached only to the footer's start view during binding, so set it before the footer binds,
     * or that view keeps a null listener until it is rebound.
     */
    private View.OnClickListener mOnClickListener;

    public RegisterGuideAdapter(List<GuideData> data, Context context) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == HEAD) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_guide_start, parent, false);
        } else if (viewType == FOOT) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_guide_end, parent, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.fragment_guide_process, parent, false);
        }
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == FOOT) {
            holder.tvStart.setOnClickListener(mOnClickListener);
        }else if(type == BODY){
            ///功能引导条目填入数据
            holder.ivGuide.setImageResource(data.get(position-1).getImgRes());
            holder.tvGuideContent.setText(data.get(position-1).getGuideContent());
            holder.tvGuideTitle.setText(data.get(position-1).getGuideOrder());
        }else if(type == HEAD){
            // Stretches the header row to the full screen height so it fills the first page on its
            // own.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = ScreenUtil.getScreenHeight(mContext);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {

        // Adds two rows for the header and the footer, so an empty list still yields 2 items.
        return this.data.size() + 2;
    }

    public int getItemViewType(int position) {
        // With n entries the footer sits at n+1. For empty data, position 0 is the header and
        // position 1 is the footer.
        if (position == this.data.size() + 1) {
            return FOOT;
        } else {
            if (position == 0) {
                return HEAD;
            } else {
                return BODY;
            }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStart;
        ImageView ivGuide;
        TextView tvGuideTitle;

        TextView tvGuideContent;
        /**
         * Looks up only the views that exist in the layout for its type. The other fields stay
         * null, and a HEAD holder sets none of them.
         */
        ViewHolder(View itemView, int type) {
            super(itemView);
            if (type == FOOT) {
                tvStart = itemView.findViewById(R.id.tv_start);

            }else if(type == BODY){
                ivGuide = itemView.findViewById(R.id.iv_guide);
                tvGuideTitle = itemView.findViewById(R.id.tv_process_title);
                tvGuideContent = itemView.findViewById(R.id.tv_process_content);
            }

        }

    }

}
