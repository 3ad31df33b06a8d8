/*
 * Shows recommended deskmate partners in a RecyclerView through the project's base adapter, which
 * gets the row layout at construction and a ViewHolder whose views ButterKnife binds. Each bind
 * sizes the card, then fills the avatar, gender icon, badges, name and one stats line. Finally it
 * registers the apply button, the name and the avatar with the base class's setListener, together
 * with the row's layout position.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.deskmate.PartnerRecommendInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ScreenUtil;

public class RecommendDeskmateAdapter extends BaseRecyclerViewAdapter<PartnerRecommendInfo> {

    public RecommendDeskmateAdapter() {
        // The layout is set in the constructor, before the base adapter creates any row.
        setLayoutId(R.layout.item_deskmate_recommend_item);
    }

    @Override
    public BaseRecyclerViewHolder<PartnerRecommendInfo> onCreateViewHolder(View view, int i) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<PartnerRecommendInfo> {

        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_plus)
        ImageView ivPlus;
        @BindView(R.id.iv_devil)
        ImageView ivDevil;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_apply)
        TextView tvApply;
        @BindView(R.id.cl_1)
        ConstraintLayout cl1;
        @BindView(R.id.iv_money)
        ImageView ivMoney;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindViewHolder(PartnerRecommendInfo data, int i) {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            // Sets the card's minimum width to a third of the screen width after 60dp is removed;
            // on a 1080px wide screen at 3x density that is (1080 - 180) / 3 = 300px.
            cl1.setMinWidth((screenWidth - ScreenUtil.dp2px(getContext(), 60)) / 3);
            CommonUtil.setUserAvatar(getContext(), ivAvatar, data.getPortrait());
            String gender = data.getGender();
            // Made visible first because a recycled row may have hidden it; an unknown or null
            // gender hides it again below.
            ivSex.setVisibility(View.VISIBLE);

            if (ConstUtil.MALE.equals(gender)) {
                ivSex.setImageResource(R.drawable.icon_male);
            } else if (ConstUtil.FEMALE.equals(gender)) {
                ivSex.setImageResource(R.drawable.icon_female);
            } else {
                ivSex.setVisibility(View.GONE);
            }

            setDisplay(ivDevil, data.isDcStatus());
            setVisible(ivPlus, data.isPlusStatus());
            setVisible(ivMoney, data.isPartnerDeedStatus());
            tvUserName.setText(data.getUserName());
            int partnerSuccessNum = data.getPartnerSuccessNum();

            // When both counts are zero the line is INVISIBLE rather than GONE, so it still takes
            // its space in the card.
            if (partnerSuccessNum == 0 && data.getCheckInDayNum() == 0) {
                tvContent.setVisibility(View.INVISIBLE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                // The partner success count wins when it is positive; otherwise the check-in day
                // count is shown, so 0 successes and 5 days gives the check-in text with 5.
                tvContent.setText(partnerSuccessNum > 0
                    ? String.format("\u540c\u684c\u6210\u529f%s\u6b21", partnerSuccessNum)
                    : String.format("\u7d2f\u8ba1\u6253\u5361%s\u5929", data.getCheckInDayNum()));
            }

            // The position is read at bind time and handed over with each of the three clickable
            // views.
            setListener(tvApply, getLayoutPosition());
            setListener(tvUserName, getLayoutPosition());
            setListener(ivAvatar, getLayoutPosition());
        }
    }
}
