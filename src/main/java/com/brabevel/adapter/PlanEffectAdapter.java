/*
 * Binds each PlanEffect into an item_practice_effect row, showing its name and its star count.
 */
package com.brabevel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevel.R;
import com.brabevel.bean.api.study_schema.PlanEffect;
import com.brabevel.view.WordStarView;

import java.util.List;

public class PlanEffectAdapter extends BaseQuickAdapter<PlanEffect, BaseViewHolder> {
    public PlanEffectAdapter(List<PlanEffect> list) {
        super(R.layout.item_practice_effect, list);
    }

    /**
     * The star_view id must resolve to a WordStarView, otherwise the cast throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, PlanEffect item) {
        //设置名称
        helper.setText(R.id.tv, item.getStarName());
        //设置星级
        ((WordStarView) helper.getView(R.id.star_view)).setStar(item.getStarNumber());
    }
}
