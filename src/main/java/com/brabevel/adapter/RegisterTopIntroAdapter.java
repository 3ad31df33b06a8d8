/*
 * Shows VIP benefits as selectable tabs with an icon and a name, and marks the tab at
 * focusPosition with a highlight text color and a visible selection view. A tap reports only its
 * position to the OnItemClickListener. The adapter never moves the focus itself, so the caller
 * decides the new focus and passes it to setFocusPosition, which rebinds every row.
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

public class RegisterTopIntroAdapter extends RecyclerView.Adapter<RegisterTopIntroAdapter.Holder> {
    private List<VipBenifitInfo> data;
    private Context context;
    /**
     * No bounds check. A value outside the list leaves every row unhighlighted.
     */
    private int focusPosition;//关注的position 默认0
    private OnItemClickListener listener;

    public RegisterTopIntroAdapter(Context context, List<VipBenifitInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_register_plan_intro, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VipBenifitInfo vipBenifitInfo = data.get(position);
        holder.tvBenifitName.setText(vipBenifitInfo.getBenifitName());
        holder.ivBenifit.setImageResource(vipBenifitInfo.getThumbResId());

        // Both branches set color and visibility, because recycled holders keep the state from
        // their previous bind.
        if (focusPosition == position) {
            holder.tvBenifitName.setTextColor(context.getResources().getColor(R.color.col_D73156));
            holder.viewSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvBenifitName.setTextColor(context.getResources().getColor(R.color.col_323640));
            holder.viewSelect.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind and captures the position it was bound with.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called are ignored.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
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

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Rebinds the whole list so both the previously focused row and the newly focused row repaint.
     */
    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
        notifyDataSetChanged();
    }
}
