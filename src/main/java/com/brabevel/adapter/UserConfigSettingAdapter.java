/*
 * Lists configuration choices as radio rows, each a SettingInfo, in one of two layouts fixed for
 * the whole adapter by canWordDivider: a word-divider layout showing title, content and example,
 * or a plain one showing only content. getItemViewType and onCreateViewHolder both read that flag,
 * so every row uses the same layout and holder. Each holder marks its row active when the base
 * adapter's click index equals its position.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;

import java.util.List;

import butterknife.BindView;

public class UserConfigSettingAdapter extends BaseRecyclerViewAdapter<UserConfigSettingAdapter.SettingInfo> {

    /**
     * Fixed at construction; true selects view type 0 and WordDividerViewHolder, false selects
     * type 1 and ViewHolder.
     */
    private boolean canWordDivider;


    public UserConfigSettingAdapter(List<SettingInfo> settingList, int mLayoutId, boolean canWordDivider) {
        super(settingList, mLayoutId);
        this.canWordDivider = canWordDivider;
        setNeedAutoRefreshClickItem(true);
        // Registers a layout for each view type with the base adapter; these numbers must match
        // what getItemViewType returns.
        addItemType(0, R.layout.item_config_word_divider);
        addItemType(1, R.layout.item_config_setting);

    }

    @Override
    public BaseRecyclerViewHolder<SettingInfo> onCreateViewHolder(View view, int viewType) {
        // viewType is not consulted here; the flag alone decides, which agrees with
        // getItemViewType because both read the same field.
        if (canWordDivider) {
            return new WordDividerViewHolder(view);

        } else {
            return new ViewHolder(view);
        }
    }



    @Override
    public int getItemViewType(int position) {
        if (canWordDivider) {
            return 0;
        }
        return 1;
    }

    /**
     * Holds one choice; the plain layout shows only content, so title and example matter only to
     * the word-divider rows.
     */
    public static class SettingInfo {

        private String title;
        private String content;
        private String example;

        public void setContent(String content) {
            this.content = content;
        }

        public void setExample(String example) {
            this.example = example;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getExample() {
            return example;
        }

        public SettingInfo(String title, String content, String example) {
            this.title = title;
            this.content = content;
            this.example = example;
        }
    }


    public class WordDividerViewHolder extends BaseRecyclerViewHolder<SettingInfo> {


        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_example)
        TextView tvExample;
        @BindView(R.id.iv_radio)
        ImageView ivRadio;

        public WordDividerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(SettingInfo info, int position) {

            // Only the row whose position equals the click index gets the active radio; the
            // default image is set in the other case because holders are reused.
            if (getClickIndex() == position) {
                ivRadio.setImageResource(R.drawable.icon_radio_active);
            } else {
                ivRadio.setImageResource(R.drawable.icon_radio_default);
            }
            tvTitle.setText(info.getTitle());
            tvContent.setText(info.getContent());
            tvExample.setText(info.getExample());

        }
    }


    public class ViewHolder extends BaseRecyclerViewHolder<SettingInfo> {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_radio)
        ImageView ivRadio;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(SettingInfo info, int position) {

            if (getClickIndex() == position) {
                ivRadio.setImageResource(R.drawable.icon_radio_active);
            } else {
                ivRadio.setImageResource(R.drawable.icon_radio_default);
            }
            tvContent.setText(info.getContent());
        }
    }

}
