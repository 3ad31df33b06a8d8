/*
 * Binds each TopicInfo to a large topic card showing its name, its description, an image loaded
 * through FrescoImageLoader, and an experience count whose visibility depends on the flag given at
 * construction.
 */
package com.brabevel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.util.FrescoImageLoader;

import java.util.List;

/**
 * @Description:大的话题卡片样式
 */
public class BigHotTopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

    /**
     * This flag is fixed for the adapter's life; when it is true, the count label is hidden on
     * every card.
     */
    private boolean fromWriteExp;

    public BigHotTopicAdapter(List<TopicInfo> data, boolean fromWriteExp) {
        super(R.layout.item_hot_topic_big, data);
        this.fromWriteExp = fromWriteExp;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TopicInfo topicInfo) {
        // A null item returns early, so a recycled view keeps whatever content it showed before.
        if (topicInfo == null) return;
        baseViewHolder.setText(R.id.tv_topic_name, topicInfo.getTopicName());
        FrescoImageLoader.getImageLoader(mContext)
                .displayImageFromUrl(topicInfo.getTopicImg(), (SimpleDraweeView) baseViewHolder.getView(R.id.thumb_topic));
        baseViewHolder.setText(R.id.tv_topic_des, topicInfo.getTopicDes());
        if (fromWriteExp) {
            baseViewHolder.setVisible(R.id.tv_experience_num, false);
        } else {
            // For example, a total of 12 is shown as "12条心得".
            baseViewHolder.setText(R.id.tv_experience_num, String.format("%d条心得", topicInfo.getExperienceTotalNum()));
        }
    }
}
