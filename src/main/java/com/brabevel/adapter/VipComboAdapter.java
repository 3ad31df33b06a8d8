/*
 * Lists VIP purchase plans as cards sized from the screen width. A card gets a checked background
 * when clicked, a badge when it is first, and a recommendation icon from its data. The constructor
 * casts the context to Activity to read the display width, so any other Context type throws a
 * ClassCastException. Each bind combines that width with the base class's click index and item
 * count.
 */
package com.brabevel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.product.VipComboInfo;

public class VipComboAdapter extends CenterRecyclerviewAdapter<VipComboInfo> {

    /**
     * Final and set once in the constructor, so a later change in display width is not picked up.
     */
    private final int screenWidth;

    public VipComboAdapter(Context context) {
        super(context);
        setContext(context);
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        setNeedAutoRefreshClickItem(true);
        setLayoutId(R.layout.item_vip_combo2);
    }

    @Override
    public BaseRecyclerViewHolder<VipComboInfo> onCreateViewHolder(View itemView, int viewType) {
        return new Holder(itemView);
    }

    class Holder extends BaseRecyclerViewHolder<VipComboInfo> {

        private TextView vipContent;
        private TextView price;
        private TextView remark;
        private View header;
        private View footer;
        private LinearLayout rootView;
        private ImageView ivRecommend;
        private ImageView ivCheapest;

        public Holder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view_vip_combo);
            vipContent = itemView.findViewById(R.id.tv_vip_content);
            remark = itemView.findViewById(R.id.tv_remark);
            price = itemView.findViewById(R.id.tv_price);
            header = itemView.findViewById(R.id.view_header);
            footer = itemView.findViewById(R.id.view_footer);
            ivRecommend = itemView.findViewById(R.id.iv_plus_recommend);
            ivCheapest = itemView.findViewById(R.id.iv_plus_cheapest);
        }

        @Override
        public void onBindViewHolder(VipComboInfo info, int position) {
            vipContent.setText(info.getProductContent());
            remark.setText(info.getRemark());
            price.setText(info.getProductPrice());

            // Both branches set a background, so a recycled holder never keeps the checked look of
            // its previous position.
            if (getClickIndex() == position) {
                rootView.setBackgroundResource(R.drawable.bg_vip_combo_checked);
            } else {
                rootView.setBackgroundResource(R.drawable.bg_vip_combo_normal);
            }

            // The badge depends only on position 0, not on comparing prices, so it marks whichever
            // plan the data lists first.
            if (position == 0) {
                ivCheapest.setVisibility(View.VISIBLE);
            } else {
                ivCheapest.setVisibility(View.GONE);
            }

            // Header spacer shows only on the first card and footer spacer only on the last. With
            // a single plan, both show on the same card.
            setDisplay(header, position == 0);
            setDisplay(footer, position == getItemCount() - 1);

            setDisplay(ivRecommend, info.isRecommendStatus());

            // Minimum width is a quarter of the screen plus 10 pixels. For a 1080-pixel screen
            // that is 270 + 10 = 280.
            rootView.setMinimumWidth(screenWidth/4+10);
        }
    }
}
