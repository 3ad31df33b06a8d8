/*
 * Lists affix products as selectable cards. The card at the click index gets the checked
 * background. Recommended products show a badge and a fixed label. Every card shows its remark,
 * content, current price and struck-through original price, both prices prefixed with a yen sign.
 */
package com.brabevel.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.product.AffixProductInfo;
import com.brabevel.util.CommonUtil;

import java.util.List;

public class AffixComboAdapter extends BaseRecyclerViewAdapter<AffixProductInfo> {
    /**
     * The arguments come in the order (clickIndex, data) and are passed to super in the order
     * (data, clickIndex).
     */
    public AffixComboAdapter(int clickIndex, List<AffixProductInfo> data) {
        super(data, clickIndex);
        // Both calls run before any row is created, so every row inflates item_affix_combo.
        setNeedAutoRefreshClickItem(true);
        setLayoutId(R.layout.item_affix_combo);
    }

    @Override
    public BaseRecyclerViewHolder<AffixProductInfo> onCreateViewHolder(View root, int viewType) {
        return new ViewHolder(root);
    }

    class ViewHolder extends BaseRecyclerViewHolder<AffixProductInfo> {
        @BindView(R.id.v_bg)
        View bg;
        @BindView(R.id.iv_affix_recommend)
        ImageView ivAffixRecommend;
        @BindView(R.id.iv_affix_cheapest)
        TextView ivAffixCheapest;
        @BindView(R.id.tv_product_content)
        TextView tvProductContent;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_remark)
        TextView tvRemark;

        public ViewHolder(View itemView) {
            super(itemView);

            //设置价格中间横线
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(AffixProductInfo data, int position) {
            // The background is set on every bind, so a recycled view never keeps the checked look
            // on another row.
            if(getClickIndex()==position){
                bg.setBackgroundResource(R.drawable.bg_affix_combo_checked);
            }else {
                bg.setBackgroundResource(R.drawable.bg_affix_combo_normal);
            }
            // INVISIBLE keeps the badge space reserved, so the card layout does not shift between
            // recommended and plain products.
            if(data.isRecommendStatus()){
                ivAffixRecommend.setVisibility(View.VISIBLE);
                ivAffixCheapest.setVisibility(View.VISIBLE);
                // The label text is set only here and is hidden otherwise.
                ivAffixCheapest.setText("单月最低");
            }else {
                ivAffixRecommend.setVisibility(View.INVISIBLE);
                ivAffixCheapest.setVisibility(View.INVISIBLE);
            }
            tvRemark.setText(data.getRemark());
            tvProductContent.setText(data.getProductContent());
            // Both prices go through CommonUtil.getMoneyNotZero before the yen sign is prefixed.
            tvOriginalPrice.setText("¥"+CommonUtil.getMoneyNotZero(data.getOriginalPrice()));
            tvProductPrice.setText("¥"+CommonUtil.getMoneyNotZero(data.getProductPrice()));
        }
    }
}
