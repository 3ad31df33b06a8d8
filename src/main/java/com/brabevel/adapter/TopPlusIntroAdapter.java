/*
 * Shows a list of benefit entries, each with a name and an image, and highlights one of them. The
 * row at focusPosition gets col_C1943D text and a visible selection view, and every other row gets
 * col_323640 with the selection view gone. Taps report only a position to an optional listener;
 * the adapter never moves the highlight on its own, so the caller changes it through
 * setFocusPosition.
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
import com.brabevel.bean.product.VipBenifitInfo;

import java.util.List;

public class TopPlusIntroAdapter extends RecyclerView.Adapter<TopPlusIntroAdapter.Holder> {

    private List<VipBenifitInfo> data;
    private Context context;

    /**
     * Defaults to 0, so the first row is highlighted until setFocusPosition is called; a value
     * outside 0 to size-1 highlights no row.
     */
    private int focusPosition;

    public TopPlusIntroAdapter(Context context, List<VipBenifitInfo> data){
        this.data = data;
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnItemClickListener listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_plus_intro, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        VipBenifitInfo info = data.get(position);
        holder.tvBenifitName.setText(info.getBenifitName());
        holder.ivBenifit.setImageResource(info.getThumbResId());
        if(focusPosition == position) {
            holder.tvBenifitName.setTextColor(context.getResources().getColor(R.color.col_C1943D));
            holder.viewSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvBenifitName.setTextColor(context.getResources().getColor(R.color.col_323640));
            holder.viewSelect.setVisibility(View.GONE);
        }
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
        // Rebinds every row so the old focused row loses its accent and the new one gains it; e.g.
        // moving from 0 to 2 clears row 0 and lights row 2.
        this.notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder {

        private LinearLayout llItem;
        private ImageView ivBenifit;
        private TextView tvBenifitName;
        private View viewSelect;


        public Holder(View view) {
            super(view);

            llItem = view.findViewById(R.id.ll_item);
            ivBenifit = view.findViewById(R.id.iv_benifit);
            tvBenifitName = view.findViewById(R.id.tv_benifit_name);
            viewSelect = view.findViewById(R.id.view_select);
        }
    }

    public interface OnItemClickListener  {
        void onItemClick(int pos);
    }
}
