/*
 * Shows a fixed set of VIP benefits, each an icon and a label, through the
 * CenterRecyclerviewAdapter base, and colours the clicked label differently. getPreData supplies
 * thirteen hard-coded entries. onCreateViewHolder wraps each item view in a ViewHolder. Each bind
 * reads the base class's click index and this adapter's canClick flag to pick the label colour. It
 * also gives each row a minimum width taken from the screen width cached at construction.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.product.VipBenifitInfo;
import com.brabevel.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class VipBenifitAdapter extends com.brabevel.adapter.CenterRecyclerviewAdapter<VipBenifitInfo> {

    /**
     * When false, every label gets the dark colour whatever the click index is, so no single item
     * stands out.
     */
    private boolean canClick;
    /**
     * Read once in the constructor and used only to set each row's minimum width.
     */
    private int screenWidth;

    public VipBenifitAdapter(Context context, boolean canClick) {
        super(context);
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        this.canClick = canClick;
        setNeedAutoRefreshClickItem(true);
        setLayoutId(R.layout.item_vip_benifit);
    }

    @Override
    protected List<VipBenifitInfo> getPreData() {
        // Uses double-brace initialisation: an anonymous ArrayList subclass whose instance
        // initialiser adds the entries in display order. The serialVersionUID is declared because
        // ArrayList is Serializable.
        return new ArrayList<VipBenifitInfo>() {
            private static final long serialVersionUID = -8146329980476047625L;

            {
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_context, "语境训练"));
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_inference, "推断训练"));
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_phonics, "拼读训练"));
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_deskmate, "我的同桌"));
                add(new VipBenifitInfo(R.drawable.plus_introduction_radio, "随身听"));
                add(new VipBenifitInfo(R.drawable.plus_introduction_optiondelay, "选项缓出"));
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_voice_speed, "语音加速"));
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_ui, "个性皮肤"));
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_sale, "专享优惠"));
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_service, "专属客服"));
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_plus, "尊享标识"));
                add(new VipBenifitInfo(R.drawable.icon_plus_introduction_tea, "免费课程"));
                add(new VipBenifitInfo(R.drawable.plus_introduction_bookmarks, "背收藏夹"));
            }
        };
    }

    @Override
    public BaseRecyclerViewHolder<VipBenifitInfo> onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseRecyclerViewHolder<VipBenifitInfo> {

        // Bound by VipBenifitAdapter$ViewHolder_ViewBinding
        ImageView ivBenifit;
        TextView tvBenifitName;
        LinearLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(VipBenifitInfo info, int position) {
            ivBenifit.setImageResource(info.getThumbResId());

            // Dark colour applies when clicking is disabled or this row is the clicked one. For
            // example, with canClick true and click index 2, row 2 is dark and every other row is
            // light.
            if (!canClick || getClickIndex() == position) {
                tvBenifitName.setTextColor(getColor(R.color.col_373858));
            } else {
                tvBenifitName.setTextColor(getColor(R.color.col_9fa0b6));
            }
            tvBenifitName.setText(info.getBenifitName());

            // Integer division: on a 1080-pixel-wide screen each row is at least 216 pixels wide,
            // so about five fit across.
            rootView.setMinimumWidth(screenWidth / 5);
        }
    }
}
