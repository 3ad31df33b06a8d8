/*
 * Shows a list of AdInfo items, each row an image loaded from the item's picture URL, with a
 * spacer before the first row and another after the last. A click first sends feedback for that
 * ad's id through SAdManager, then defers to the parent's click handling.
 */
package com.brabevel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.api.AdInfo;
import com.brabevel.module.SAdManager;

/**
 * Describe:广告列表的adapter
 */

public class AdAdapter extends CenterRecyclerviewAdapter<AdInfo> {
    public AdAdapter(Context context) {
        super(context,true);
        // Every row inflates item_ad_list, which must contain v_left, iv_ad and v_right for the
        // binding to succeed.
        setLayoutId(R.layout.item_ad_list);
    }

    @Override
    public BaseRecyclerViewHolder<AdInfo> onCreateViewHolder(View root, int viewType) {
        return new ViewHolder(root);
    }

    @Override
    protected boolean click(View v, int position) {
        //点击时发送一个广告的反馈记录给后台
        SAdManager.getInstance().adFeedback(getData(position).getId());
        // The parent's result is returned unchanged, so the feedback call never alters click
        // handling.
        return super.click(v, position);
    }

    class ViewHolder extends BaseRecyclerViewHolder<AdInfo> {

        @BindView(R.id.v_left)
        View vLeft;
        @BindView(R.id.iv_ad)
        ImageView ivAd;
        @BindView(R.id.v_right)
        View vRight;

        public ViewHolder(View inflate) {
            super(inflate);
        }

        /**
         * With one item, pos 0 is both first and last, so both spacers show; with three items,
         * only pos 0 shows vLeft and only pos 2 shows vRight.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(AdInfo bean, int pos) {
            //如果是第一位在最开始加一段空白
            setDisplay(vLeft,pos==0);
            //如果是最后一位在最后面加一段空白
            setDisplay(vRight,pos==getItemCount()-1);
            setImageByUrl(ivAd,bean.getPicUrl());

        }
    }

}
