/*
 * Shows a list of BookTypeData titles as single-choice buttons. A tap records the tapped position,
 * reports it to the SelectListener and rebinds every row. Only the recorded row gets the checked
 * background and white text, and the rest use the unchecked style. No row is checked until the
 * first tap.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.register.BookTypeData;
import com.brabevel.callback.SelectListener;

import java.util.List;

public class BookTypeAdapter extends RecyclerView.Adapter<BookTypeAdapter.ViewHolder>{

    private List<BookTypeData> data;
    /**
     * The value -1 matches no position, so every row starts unchecked.
     */
    private int checkPosition = -1;
    private SelectListener listener;
    /**
     * The context is captured from the parent in onCreateViewHolder and used by onBindViewHolder
     * for resources, so binding relies on a holder having been created first.
     */
    private Context context;

    public BookTypeAdapter(List<BookTypeData> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View inflate = View.inflate(context, R.layout.item_choose_identity_target, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BookTypeData data = this.data.get(position);
        holder.tv.setText(data.getBtnTitle());
        if (checkPosition == position){
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.bg_cb_checked));
            holder.tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.bg_cb_unchecked));
            holder.tv.setTextColor(context.getResources().getColor(R.color.col_323640));
        }

        // setListener must be called before the first tap, because the handler calls the listener
        // directly. notifyDataSetChanged then redraws both the previously checked row and the new
        // one.
        holder.tv.setOnClickListener(view -> {
            checkPosition = position;
            listener.select(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv;
        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
