/*
 * Lists praising users, and each row shows the name, a gender icon, the avatar, total study time,
 * and badges for membership, camp and partner status. Tapping the membership badge opens
 * FragmentPlus through the owning fragment.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.api.experience.PraiseUser;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentPraiseUsers;
import com.brabevel.util.CommonUtil;

import java.util.List;

public class PraiseUserAdapter extends BaseQuickAdapter<PraiseUser, BaseViewHolder> {

    /**
     * The owning fragment, used only to push FragmentPlus when a membership badge is tapped.
     */
    private FragmentPraiseUsers fragment;


    public PraiseUserAdapter(FragmentPraiseUsers fragment, List<PraiseUser> data) {
        super(R.layout.item_praise_user, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseUser item) {
        if (item != null) {
            // Each branch sets the visibility because rows are recycled. If only VISIBLE were set,
            // a reused row could keep a badge for a user without that status.
            if (item.isVipStatus()) {
                helper.getView(R.id.iv_plus_mark).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_plus_mark).setVisibility(View.GONE);
            }
            if (item.isDevilCampStatus()) {
                helper.getView(R.id.iv_devil).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_devil).setVisibility(View.GONE);
            }
            helper.getView(R.id.iv_plus_mark).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.start(new FragmentPlus());
                }
            });
            helper.setVisible(R.id.iv_my_money, item.isPartnerDeedStatus());
            CommonUtil.setGender((ImageView) helper.getView(R.id.iv_sex_me), item.getGender());
            helper.setText(R.id.tv_user_name, item.getUserName());
            // Total practice time is divided by 60 with integer division before formatting, so 150
            // becomes 2, and the label shows it as minutes.
            helper.setText(R.id.tv_practise_time, String.format("累计学习%d分钟", item.getTotalPractiseTime() / 60));
            CommonUtil.setUserAvatar(mContext, (SimpleDraweeView) helper.getView(R.id.iv_avatar), item.getPortrait());
        }
    }
}
