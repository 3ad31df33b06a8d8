/*
 * Shows grade options as a list of text buttons and highlights the one last tapped. A tap stores
 * its position in checkPosition, passes it to the listener and redraws the whole list, which
 * clears the previous highlight.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.register.GradeData;
import com.brabevel.callback.SelectListener;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.ViewHolder> {

    private List<GradeData> data;
    private Context context;
    private SelectListener listener;
    public GradeAdapter(List<GradeData> data) {
        this.data = data;
    }

    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    private int checkPosition = -1;

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv;
        public ViewHolder(View inflate) {
            super(inflate);
            this.tv = (TextView) inflate.findViewById(R.id.tv);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here and reused in onBindViewHolder for drawables
        // and colors.
        context = parent.getContext();
        View item =  View.inflate(context, R.layout.item_choose_identity_target,null);

        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GradeData gradeData = data.get(position);
        holder.tv.setText(gradeData.getBtnTitle());
        if (checkPosition == position) {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.bg_cb_checked));
            holder.tv.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.bg_cb_unchecked));
            holder.tv.setTextColor(context.getResources().getColor(R.color.col_323640));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPosition = position;
                // The listener is called without a null check, so setListener must be called
                // before any tap.
                listener.select(position);
                // A full refresh rebinds every row, which turns the old one back to the unchecked
                // style.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }
}
