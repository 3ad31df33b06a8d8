/*
 * Binds each topic's name into a small hot-topic item, prefixed with "#", so "news" shows as
 * "#news".
 */
package com.brabevel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevel.R;
import com.brabevel.bean.api.TopicInfo;

import java.util.List;

/**
 * des:精简版本的热门话题
 */
public class SmallHotTopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

    public SmallHotTopicAdapter(List<TopicInfo> data) {
        super(R.layout.item_hot_topic_small, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicInfo item) {
        // A null item returns early, so a recycled view keeps its previous topic's text.
        if (item == null){
            return;
        }
        helper.setText(R.id.tv_topic_name, String.format("#%s", item.getTopicName()));
    }
}
