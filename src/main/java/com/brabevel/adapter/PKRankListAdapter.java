/*
 * Shows a ranking list of at most 100 entries and can place the current user's own entry among
 * them. When SUserPkManager says a rank must be counted, refresh rebuilds the list, merges the
 * user's entry in and records its position for getMyRankNum. Otherwise it passes the list to the
 * base refresh. ViewHolder draws each row with medals for the top three, badges, accuracy, time
 * spent and finish time, and registers clicks on the badges, avatar and name.
 */
package com.brabevel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.api.PKChart;
import com.brabevel.module.pk.SUserPkManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.ScreenUtil;

import java.util.List;

public class PKRankListAdapter extends EmptyAndFooterAdapter<PKChart> {

    /**
     * 0 means no rank was computed. -1 means a rank was computed but the user's entry did not fit
     * in the first 100 rows. A positive value is the one-based row of the user's entry.
     */
    private int myRank = 0;

    public PKRankListAdapter() {
        setLayoutId(R.layout.pk_list_item);
    }

    @Override
    public BaseRecyclerViewHolder<PKChart> onCreateEFViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }


    public void refresh(String myUserId, PKChart myChartInfo, List<PKChart> chartInfos) {
        if (myChartInfo != null && SUserPkManager.getInstance().isNeedCountRank(myUserId, myChartInfo)) {
            clear();
            myRank = -1;
            boolean init = true;
            if (chartInfos != null) {
                for (PKChart rankInfo : chartInfos) {
                    if (getDataItemCount() >= 100) {
                        break;
                    }

                    // Entries with the user's own id are skipped, so the user appears only once,
                    // as myChartInfo.
                    if (!myChartInfo.getUserId().equals(rankInfo.getUserId())) {
                        // myChartInfo is inserted just before the first other entry for which
                        // isNowRankBetter(rankInfo, myChartInfo) is true, and init ensures it goes
                        // in only once. For example, others A, B, C with the check first true at B
                        // give A, me, B, C and myRank 2.
                        if (init && SUserPkManager.getInstance().isNowRankBetter(rankInfo, myChartInfo)) {
                            init = false;
                            addData(myChartInfo);
                            myRank = getDataItemCount();
                        }
                        // Checked again because adding myChartInfo may have reached the cap. At 99
                        // rows, the user's entry becomes row 100, rankInfo is dropped, and the
                        // next pass breaks.
                        if (getDataItemCount() < 100) {
                            addData(rankInfo);
                        }
                    }
                }
            }
            // The check never passed, so the user's entry is appended if there is room. With only
            // A and B, myRank becomes 3.
            if (init && getDataItemCount() < 100) {
                addData(myChartInfo);
                myRank = getDataItemCount();
            }
            notifyDataSetChanged();
        } else {
            myRank = 0;
            // Delegates to the base class's one-argument refresh with the list unchanged, and
            // myRank stays 0.
            refresh(chartInfos);
        }
    }

    public int getMyRankNum() {
        return myRank;
    }


    @Override
    public EmptyViewHolder getEmptyViewHolder(View view) {
        return new EmptyHolder(view);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.item_empty_pkranklist;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.item_footer_base;
    }

    class EmptyHolder extends EmptyViewHolder {

        @BindView(R.id.bt_refresh)
        TextView btRefresh;

        EmptyHolder(View itemView) {
            super(itemView);
            // Registers the refresh button's click with position 0, since the empty row has no
            // data item.
            setListener(btRefresh, 0);
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder<PKChart> {

        @BindView(R.id.iv_my_money)
        ImageView ivMyMoney;
        @BindView(R.id.v_bottom)
        View vBottom;
        @BindView(R.id.tv_rank_num)
        TextView tvRankNum;
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_plus_mark)
        ImageView ivPlusMark;
        @BindView(R.id.iv_devil)
        ImageView ivDevil;
        @BindView(R.id.tv_finish_time)
        TextView tvFinishTime;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_deskmate)
        ImageView ivDeskmate;
        /**
         * Field initializers run after the super constructor, so the width is read once per
         * holder, not on every bind.
         */
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(PKChart chartInfo, int pos) {
            // The name's maximum width is the screen width less 200dp, less another 20dp for each
            // VIP, devil-camp or partner badge. With VIP and partner set, 240dp (in pixels) is
            // taken off.
            int extra = ScreenUtil.dp2px(getContext(), 200);
            if(chartInfo.isVipStatus()){
                extra  += ScreenUtil.dp2px(getContext(),20);
            }
            if(chartInfo.isDevilCampStatus()){
                extra  += ScreenUtil.dp2px(getContext(),20);
            }
            if(chartInfo.isPartnerStatus()){
                extra  += ScreenUtil.dp2px(getContext(),20);
            }
            tvUserName.setMaxWidth(screenWidth - extra);
            // The first three rows show a medal drawable with empty text. Other rows clear any
            // drawable left over from recycling and show pos + 1, so pos 3 shows 4.
            if (pos == 0) {
                setCompoundDrawable(tvRankNum, R.drawable.ranking_1, 0);
                tvRankNum.setText("");
            } else if (pos == 1) {
                setCompoundDrawable(tvRankNum, R.drawable.ranking_2, 0);
                tvRankNum.setText("");
            } else if (pos == 2) {
                setCompoundDrawable(tvRankNum, R.drawable.ranking_3, 0);
                tvRankNum.setText("");
            } else {
                tvRankNum.setCompoundDrawables(null, null, null, null);
                tvRankNum.setText(String.format("%s", pos + 1));
            }
            tvUserName.setText(chartInfo.getUserName());
            CommonUtil.setUserAvatar(getContext(),ivAvatar,chartInfo.getPortrait());
            setDisplay(ivPlusMark, chartInfo.isVipStatus());
            setDisplay(ivDevil, chartInfo.isDevilCampStatus());
            setDisplay(ivDeskmate, chartInfo.isPartnerStatus());
            setVisible(ivMyMoney, chartInfo.isPartnerDeedStatus());

            // An integer percentage, truncated. For example, 7 right and 2 wrong give 700 / 9 =
            // 77, and no answers at all gives 0 instead of dividing by zero.
            tvRight.setText(String.format("准确率%s%%", (chartInfo.getRightNum() + chartInfo.getErrorNum()) == 0 ? 0
                    : chartInfo.getRightNum() * 100 / (chartInfo.getRightNum() + chartInfo.getErrorNum())));
            tvTime.setText(String.format("耗时%s", DateTimeUtil.getTimeString(chartInfo.getCostTime())));
            if (TextUtils.isEmpty(chartInfo.getFinishTime())) {
                tvFinishTime.setText("暂无数据");
            } else {
                // Expects a date part, one space, then a time. For a time of 08:30:15 the row
                // shows 08:30. A value with no space, or with fewer than five time characters,
                // throws.
                tvFinishTime.setText(String.format("今天%s达成",
                        chartInfo.getFinishTime().split(" ")[1].substring(0, 5)));
            }
            // only the last row hides its bottom divider; reset it for recycled rows
            setDisplay(vBottom, pos != (getDataItemCount() -1));
            // Each listener receives the holder's layout position as it stands at bind time.
            setListener(ivPlusMark, getLayoutPosition());
            setListener(ivDevil, getLayoutPosition());
            setListener(ivAvatar, getLayoutPosition());
            setListener(tvUserName, getLayoutPosition());

        }
    }
}
