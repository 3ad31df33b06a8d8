/*
 * Shows a row of avatars for praising users, loading each portrait into a SimpleDraweeView through
 * CommonUtil. The caller picks the row layout, and that layout must contain iv_avatar.
 */
package com.brabevel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.api.experience.PraiseUser;
import com.brabevel.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PortraitAdapter extends BaseQuickAdapter<PraiseUser, BaseViewHolder> {

    /**
     * Starts with an empty list so users can be added later.
     */
    public PortraitAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<PraiseUser>());
    }

    public PortraitAdapter(int layoutResId, List<PraiseUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseUser item) {
        if (item != null) {
            CommonUtil.setUserAvatar(mContext, (SimpleDraweeView) helper.getView(R.id.iv_avatar), item.getPortrait());
        }
    }
}
