/*
 * Drives a row of VIP benefit cards on top of CenterRecyclerviewAdapter, which gets the item
 * layout and a fixed list of cards from getPreData. Each card shows either a local drawable or an
 * image loaded from a URL. Its button text depends on whether VipAuthManager reports the user as a
 * VIP, and spacer views appear at the two ends. Card width is the screen width minus a margin, and
 * the first and last cards get a smaller margin.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.product.VipBenifitDetailInfo;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.NetConstants;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomPlusIntroAdapter extends CenterRecyclerviewAdapter<VipBenifitDetailInfo> {

    public BottomPlusIntroAdapter(Context context) {
        super(context, true);
        this.setLayoutId(R.layout.item_bottom_plus_intro);
    }

    @Override
    protected List<VipBenifitDetailInfo> getPreData() {
        // Builds 13 cards in the instance initializer of an anonymous ArrayList subclass; the
        // serialVersionUID is declared because that subclass inherits Serializable. Every card
        // uses the same "立即开通" text, and only the service card passes NetConstants.PLUS_QCORD as
        // an extra argument.
        return new ArrayList<VipBenifitDetailInfo>() {
            private static final long serialVersionUID = -260268820101452523L;

            {
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_context, "立即开通", "启用语境训练"));
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_inference, "立即开通", "启用推断训练"));
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_phonics, "立即开通", "启用拼读训练"));
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_deskmate, "立即开通", "开始寻找同桌"));
                add(new VipBenifitDetailInfo(R.drawable.me_towordsplus_description_redio, "立即开通", "去随身听"));
                add(new VipBenifitDetailInfo(R.drawable.me_towordsplus_description_optiondelay, "立即开通", "去设置选项缓出"));
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_speedup, "立即开通", "马上续费"));
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_ui, "立即开通", "设置背单词主题"));
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_sale, "立即开通", "马上续费"));
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_service, NetConstants.PLUS_QCORD, "立即开通", "马上续费"));
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_plus, "立即开通", "马上续费"));
                add(new VipBenifitDetailInfo(R.drawable.me_towords_plus_description_tea, "立即开通", "立即领取"));
                add(new VipBenifitDetailInfo(R.drawable.me_towordsplus_description_bookmarks, "立即开通", "背收藏夹"));
            }
        };
    }

    @Override
    public BaseRecyclerViewHolder<VipBenifitDetailInfo> onCreateViewHolder(View v, int viewType) {
        return new Holder(v);
    }

    class Holder extends BaseRecyclerViewHolder<VipBenifitDetailInfo> {

        LinearLayout llItem;
        ConstraintLayout rl;
        SimpleDraweeView dvBenefitIntro;
        ImageView iv;
        TextView openVip;
        View headerView, footView;
        /**
         * This is the screen width in pixels, read once per holder through the base holder's
         * context.
         */
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        public Holder(View itemView) {
            super(itemView);
            // This line relies on llItem already being bound from the item view when it runs.
            llItem.setMinimumWidth(screenWidth - ScreenUtil.dp2px(getContext(), 40));
        }

        @Override
        public void onBindViewHolder(VipBenifitDetailInfo data, int position) {
            // first and last cards get extra width
            if (position == 0 || position == getItemCount() - 1) {
                // With a 1080 px screen and dp2px returning 60 for 20 dp and 120 for 40 dp, end
                // cards get a minimum of 1020 px and inner cards 960 px. The else branch is needed
                // because holders are recycled between positions.
                llItem.setMinimumWidth(screenWidth - ScreenUtil.dp2px(getContext(), 20));
            } else {
                llItem.setMinimumWidth(screenWidth - ScreenUtil.dp2px(getContext(), 40));
            }
            // An empty image URL selects the local drawable in iv; otherwise dvBenefitIntro loads
            // the URL scaled with FIT_CENTER. Each view is shown only in its own case.
            boolean isLocal = StrUtil.isEmpty(data.getImgUrl());
            if (isLocal) {
                iv.setImageResource(data.getImgResId());
            } else {
                dvBenefitIntro.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                dvBenefitIntro.setImageURI(Uri.parse(data.getImgUrl()));
            }
            setVisible(iv, isLocal);
            setDisplay(dvBenefitIntro, !isLocal);

            // The button text is chosen on every bind from the current VIP state, so it changes
            // whenever the list rebinds.
            if (VipAuthManager.getInstance().isVip()) {
                openVip.setText(data.getHavePlusButtonText());
            } else {
                openVip.setText(data.getNoPlusButtonText());
            }

            rl.setMinimumWidth(972);
            setListener(openVip, position);
            // The header and footer spacers are turned on only at the ends and explicitly turned
            // off elsewhere, which matters for recycled holders.
            setDisplay(footView, position == getItemCount() - 1);
            setDisplay(headerView, position == 0);

        }
    }
}
