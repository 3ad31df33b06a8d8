/*
 * Shows a list of drawable resource ids, one image per row, inflating item_devil_plan_comment for
 * each holder and setting the id at each position.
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

public class DevilModeInfoAdapter extends RecyclerView.Adapter<DevilModeInfoAdapter.ViewHolder> {
    Context mContext;
    List<Integer> data;

    public DevilModeInfoAdapter(Context context, List<Integer> data){
        this.mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's XML layout params are not applied against
        // the RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_devil_plan_comment, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv.setImageResource(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        ViewHolder(View view) {
            super(view);
            // The image view is found once here and cached in the holder for every later bind.
            iv = (ImageView) view.findViewById(R.id.iv);
        }
    }
}
