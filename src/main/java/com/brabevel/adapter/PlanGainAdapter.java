/*
 * Binds each PlanWillGain to an item_gain row: it looks up the image drawable by the name the item
 * carries and sets the title text. The list goes to the base adapter as given.
 */
package com.brabevel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevel.R;
import com.brabevel.bean.api.study_schema.PlanWillGain;
import com.brabevel.util.CommonUtil;

import java.util.List;

public class PlanGainAdapter extends BaseQuickAdapter<PlanWillGain, BaseViewHolder> {

    private int pageWeight;

    public PlanGainAdapter(List<PlanWillGain> data, int pageWeight) {
        super(R.layout.item_gain, data);
        this.pageWeight = pageWeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanWillGain item) {
        helper.setImageResource(R.id.iv, CommonUtil.getDrawableResIdByName(mContext,
                item.getGainImage()));
        helper.setText(R.id.tv, item.getGainTitle());
    }
}
