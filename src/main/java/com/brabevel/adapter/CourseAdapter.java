/*
 * Shows course cards in a list. The base adapter is given item_english_course as the row layout,
 * and each holder fills its title, description, tag and image from a CourseInfo.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.api.CourseInfo;

public class CourseAdapter extends BaseRecyclerViewAdapter<CourseInfo> {
    public CourseAdapter() {
        // The layout id is set here because onCreateViewHolder is handed a ready view rather than
        // inflating one itself.
        setLayoutId(R.layout.item_english_course);
    }

    @Override
    public BaseRecyclerViewHolder<CourseInfo> onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<CourseInfo> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_target)
        TextView tvTarget;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(CourseInfo info, int position) {
            tvTitle.setText(info.getTitle());
            tvContent.setText(info.getDesc());
            tvTarget.setText(info.getTag());
            // Loading the image from its URL is left to the base adapter's setImageByUrl.
            CourseAdapter.this.setImageByUrl(ivIcon, info.getImageUrl());
        }
    }
}
