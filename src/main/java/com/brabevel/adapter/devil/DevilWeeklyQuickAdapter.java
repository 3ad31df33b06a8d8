/*
 * Shows one weekly cover image per DevilCourseBean, loaded through Fresco from
 * NetConstants.URL_DEVIL_WEEKLY followed by the bean's id and ".png"; for id 7 the URL ends in
 * "7.png". A null item is skipped, which leaves the previous image in place.
 */
package com.brabevel.adapter.devil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.devil.DevilCourseBean;
import com.brabevel.net.NetConstants;
import com.brabevel.util.FrescoImageLoader;

import java.util.List;

public class DevilWeeklyQuickAdapter extends BaseQuickAdapter<DevilCourseBean, BaseViewHolder> {

    public DevilWeeklyQuickAdapter(List<DevilCourseBean> data) {
        super(R.layout.item_devil_weekly, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevilCourseBean item) {
        if (item == null) {
            return;
        }
        FrescoImageLoader.getImageLoader(mContext).displayImageFromUrl(NetConstants.URL_DEVIL_WEEKLY + item.getId() + ".png", (SimpleDraweeView) helper.getView(R.id.iv_weekly_cover));

    }
}
