/*
 * Shows exam types as toggle buttons in a RecyclerView, with at most one selected at a time.
 * checkPosition holds the selected row, or -1 for none, and each bind styles its row as checked or
 * unchecked from it. A click either clears the selection or moves it to that row. It then reports
 * the change to the ExamSelectListener and redraws every row.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.register.ExamData;

import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder> {

    private int checkPosition = -1;
    private List<ExamData> data;
    private Context context;
    private ExamSelectListener listener;

    public ExamAdapter(List<ExamData> examData) {
        this.data = examData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured from the parent here, and binding uses it for drawables and
        // colors. A holder always exists before it is bound, so the context is set by then.
        context = parent.getContext();
        View v = View.inflate(context, R.layout.item_choose_identity_target, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ExamData examData = data.get(position);
        holder.tv.setText(examData.getBtnTitle());

        if (checkPosition == position) {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.bg_cb_checked));
            holder.tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.bg_cb_unchecked));
            holder.tv.setTextColor(context.getResources().getColor(R.color.col_323640));
        }

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 2 selected, tapping row 2 sets -1 and calls unSelect(2).
                // Tapping row 4 instead sets 4 and calls select(4), and no unSelect call is made
                // for row 2.
                if (checkPosition == position) {
                    //之前的状态已经被选择过了 此次为取消操作
                    checkPosition = -1;
                    listener.unSelect(position);
                } else {
                    checkPosition = position;
                    listener.select(position);
                }
                // A full refresh is needed because the row that was selected before must be
                // restyled as well.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public ViewHolder(View v) {
            super(v);
            tv = (TextView) v.findViewById(R.id.tv);
        }
    }

    public interface ExamSelectListener {
        //选择了哪一个考试类型
        void select(int position);

        //取消操作
        void unSelect(int position);
    }

    public void setListener(ExamSelectListener listener) {
        this.listener = listener;
    }
}
