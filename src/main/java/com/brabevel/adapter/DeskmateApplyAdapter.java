/*
 * Lists deskmate applications as a collapsible list whose visible row count is capped by showNum,
 * with a footer that switches between one row and all rows. Each row shows the applicant's avatar,
 * name, gender icon, badges and apply time. It also shows accept and refuse buttons while the
 * result is WAITING, or a result image otherwise. The footer holder writes showNum and showAll,
 * and getDataItemCount and the row bind read them, so each toggle is followed by
 * notifyDataSetChanged.
 */
package com.brabevel.adapter;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.deskmate.ApplyInfo;
import com.brabevel.bean.deskmate.DeskmateBaseInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.DateTimeUtil;

public class DeskmateApplyAdapter extends EmptyAndFooterAdapter<ApplyInfo> {
    public static final String REFUSE = "REFUSE";
    public static final String INVALID = "INVALID";
    public static final String SUCCESS = "SUCCESS";
    /**
     * Visible row cap; it starts at 1 so the list opens collapsed.
     */
    public int showNum = 1;
    /**
     * True while every application is shown; flipped on each footer click.
     */
    public boolean showAll = false;

    public DeskmateApplyAdapter() {
        setLayoutId(R.layout.item_deskmate_apply);
    }

    @Override
    public BaseRecyclerViewHolder<ApplyInfo> onCreateEFViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected boolean isHaveFoot() {
        // The footer needs at least two applications; with one, the collapsed and expanded lists
        // look the same.
        return super.isHaveFoot() && getData().size() > 1;
    }

    @Override
    public int getDataItemCount() {
        // Capped count: with 5 applications and showNum 1 only row 0 is bound; after expanding,
        // showNum is 5 and all five are.
        return Math.min(showNum, getData().size());
    }

    class ViewHolder extends BaseRecyclerViewHolder<ApplyInfo> {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_punch_day)
        TextView tvPunchDay;
        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;
        @BindView(R.id.iv_plus)
        ImageView ivPlus;
        @BindView(R.id.iv_devil)
        ImageView ivDevil;
        @BindView(R.id.iv_partner)
        ImageView ivPartner;
        @BindView(R.id.tv_apply_accept)
        TextView tvApplyAccept;
        @BindView(R.id.tv_apply_refuse)
        TextView tvApplyRefuse;
        @BindView(R.id.iv_result)
        ImageView ivResult;
        @BindView(R.id.v_bottom)
        View vBottom;
        @BindView(R.id.iv_money)
        ImageView ivMoney;
        @BindView(R.id.cl_avatar)
        ConstraintLayout clAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Reads getUserInfo without a null check, so every ApplyInfo must carry user info.
         */
        @Override
        public void onBindViewHolder(ApplyInfo applyInfo, int position) {
            DeskmateBaseInfo deskmateBaseInfo = applyInfo.getUserInfo();
            CommonUtil.setUserAvatar(getContext(), ivAvatar, deskmateBaseInfo.getPortrait());
            tvUserName.setText(deskmateBaseInfo.getUserName());
            String sex = deskmateBaseInfo.getGender();
            // Visibility is restored first because a reused holder may have hidden the icon; an
            // unknown or null gender hides it again.
            ivSex.setVisibility(View.VISIBLE);
            if (ConstUtil.MALE.equals(sex)) {
                ivSex.setImageResource(R.drawable.icon_male);
            } else if (ConstUtil.FEMALE.equals(sex)) {
                ivSex.setImageResource(R.drawable.icon_female);
            } else {
                ivSex.setVisibility(View.GONE);
            }
            setDisplay(ivPlus, deskmateBaseInfo.isVipStatus());
            setDisplay(ivDevil, deskmateBaseInfo.isDcStatus());
            // The partner badge is always hidden here; the money icon follows the partner-deed
            // flag instead.
            setDisplay(ivPartner, false);
            setVisible(ivMoney, deskmateBaseInfo.isPartnerDeedStatus());
            tvPunchDay.setVisibility(View.GONE);
            tvApplyTime.setText(DateTimeUtil.friendlyTimeFormat(applyInfo.getApplyTime()));

            // WAITING shows the accept and refuse buttons and hides the result image; any other
            // result does the reverse.
            if ("WAITING".equals(applyInfo.getApplyResult())) {
                setDisplay(tvApplyAccept, true);
                setDisplay(tvApplyRefuse, true);
                setDisplay(ivResult, false);
            } else {
                setDisplay(tvApplyAccept, false);
                setDisplay(tvApplyRefuse, false);
                setDisplay(ivResult, true);
                if (REFUSE.equals(applyInfo.getApplyResult())) {
                    ivResult.setImageResource(R.drawable.deskmate_application_refused);
                } else if (INVALID.equals(applyInfo.getApplyResult())) {
                    ivResult.setImageResource(R.drawable.deskmate_application_invalid);
                } else if (SUCCESS.equals(applyInfo.getApplyResult())) {
                    ivResult.setImageResource(R.drawable.deskmate_application_succeed);
                } else {
                    // Unrecognised or null results fall back to the invalid image.
                    ivResult.setImageResource(R.drawable.deskmate_application_invalid);
                }
            }
            // The divider is hidden under the last visible row, using the capped count: when
            // collapsed, row 0 is last, so it has no divider.
            setDisplay(vBottom, position != getDataItemCount() - 1);
            // Click targets are registered with the row position; the sex icon, result image and
            // money icon get no listener.
            setListener(clAvatar, position);
            setListener(tvUserName, position);
            setListener(tvPunchDay, position);
            setListener(tvApplyTime, position);
            setListener(ivPlus, position);
            setListener(ivDevil, position);
            setListener(ivPartner, position);
            setListener(tvApplyAccept, position);
            setListener(tvApplyRefuse, position);
        }
    }

    @Override
    public FooterViewHolder getFooterViewHolder(View view) {
        return new ExViewHolder(view);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.item_empty_apply;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.item_footer_apply;
    }

    class ExViewHolder extends FooterViewHolder {
        @BindView(R.id.tv_ex)
        TextView tvEx;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;

        public ExViewHolder(View itemView) {
            super(itemView);
            llFooter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showChange();
                }
            });
        }

        /**
         * When collapsed, it sets the collapse label with an up arrow and raises the cap to the
         * full data size. When expanded, it sets the expand-all label with a down arrow and a cap
         * of 1. The flag flips afterwards, and notifyDataSetChanged makes the list recount its
         * rows.
         */
        private void showChange() {
            if (!showAll) {
                tvEx.setText("收起");
                Drawable upImg = getDrawable(R.drawable.up_arrow);
                // setCompoundDrawables draws nothing unless the drawable already has bounds, so
                // its minimum size is set first.
                upImg.setBounds(0, 0, upImg.getMinimumWidth(), upImg.getMinimumHeight());
                tvEx.setCompoundDrawables(null, null, upImg, null);
                // The size is read at click time, so applications added while expanded stay hidden
                // until the footer is toggled again.
                showNum = getData().size();
            } else {
                tvEx.setText("展开全部");
                Drawable downImg = getDrawable(R.drawable.down_arrow);
                downImg.setBounds(0, 0, downImg.getMinimumWidth(), downImg.getMinimumHeight());
                tvEx.setCompoundDrawables(null, null, downImg, null);
                showNum = 1;
            }
            showAll = !showAll;
            notifyDataSetChanged();
        }
    }

    @Override
    public EmptyViewHolder getEmptyViewHolder(View view) {
        return new MyEmptyHolder(view);
    }

    class MyEmptyHolder extends EmptyViewHolder {
        @BindView(R.id.tv_bottom_left)
        TextView tvBottomLeft;

        MyEmptyHolder(View view) {
            super(view);
        }

        /**
         * The empty holder binds no data; it only registers its bottom-left text for clicks.
         */
        @Override
        public void onBindViewHolder(Object o, int position) {
            setListener(tvBottomLeft, position);
        }
    }

}
