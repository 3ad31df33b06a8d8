/*
 * Shows one image per item, where each Integer in the list is a drawable resource id passed to
 * setImageResource.
 */
package com.brabevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brabevel.R;

import java.util.List;

public class BottomPlanIntroAdapter extends RecyclerView.Adapter<BottomPlanIntroAdapter.Holder> {

    private List<Integer> data;

    public BottomPlanIntroAdapter(List<Integer> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false gives the row the parent's
        // layout params without adding it to the parent; RecyclerView attaches it itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_plan_intro, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Integer res = data.get(position);
        // Clears any minimum width on the background layout, so the row's width comes from its
        // layout rather than from a minimum.
        holder.rl.setMinimumWidth(0);
        holder.iv.setImageResource(res);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        RelativeLayout rl;
        ImageView iv;
        View headerView;
        View footView;

        public Holder(View itemView) {
            super(itemView);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            iv = (ImageView) itemView.findViewById(R.id.iv_benefit_intro);
            headerView = itemView.findViewById(R.id.view_header);
            footView = itemView.findViewById(R.id.view_footer);
        }
    }
}
