/*
 * Shows a list of images in a RecyclerView, one row per drawable resource id in the given list.
 * Each row is inflated from item_devil_plan_comment, its ViewHolder keeps the ImageView found once
 * at creation, and binding sets that view's image from the id stored at the row's position.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabevel.R;

import java.util.List;

public class DevilPlanCommentAdapter extends RecyclerView.Adapter<DevilPlanCommentAdapter.ViewHolder> {

    /**
     * Drawable resource ids, one per row; the list's size is the item count.
     */
    List<Integer> data;
    Context mContext;

    public DevilPlanCommentAdapter(Context context, List<Integer> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_devil_plan_comment, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int res = data.get(position);

        holder.iv.setImageResource(res);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        ViewHolder(View v) {
            super(v);
            iv = v.findViewById(R.id.iv);
        }
    }
}
