/*
 * Binds topic names into item_hot_topic rows. refresh inserts a see-all entry with id -1 before
 * passing the list to BaseRecyclerViewAdapter, and the holder colors the last displayed row
 * col_007AFF.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.api.TopicInfo;

import java.util.List;

/**
 * Hot-topic list capped at six rows, with a "查看全部话题" entry put in on refresh at row six at most.
 */
public class TopicAdapter extends BaseRecyclerViewAdapter<TopicInfo> {

    public TopicAdapter() {
        setLayoutId(R.layout.item_hot_topic);
    }

    @Override
    public void refresh(List<TopicInfo> data) {
        if(data != null) {
            // Changes the caller's list in place, so that list must be mutable, and each refresh
            // with the same list adds another entry. Example: 3 topics put the entry at index 3 (4
            // rows); 10 topics put it at index 5, and only rows 0 to 5 show.
            data.add(Math.min(data.size(), 5), new TopicInfo(-1, "查看全部话题"));
        }
        super.refresh(data);
    }

    @Override
    public BaseRecyclerViewHolder<TopicInfo> onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return Math.min(super.getItemCount(), 6);
    }

    class ViewHolder extends BaseRecyclerViewHolder<TopicInfo> {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindViewHolder(TopicInfo info, int pos) {
            tvTitle.setText(info.getTopicName());
            // After refresh the last displayed row is the inserted entry, because it sits at index
            // min(size, 5) within the six-row cap.
            if(pos == getItemCount() - 1) {
                // 最后一条
                tvTitle.setTextColor(getColor(R.color.col_007AFF));
            } else {
                tvTitle.setTextColor(getColor(R.color.col_323640));
            }
        }
    }
}
