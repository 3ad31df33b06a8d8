/*
 * Fills a RecyclerView with study-time ranking rows in one of two modes chosen by worldRank, a
 * world list or a friends list, each with its own layout and holder. onCreateViewHolder picks the
 * holder by mode, and onBindViewHolder branches on the holder class to style the rank number, show
 * avatar, name, minutes and badges, and attach click listeners. The listeners compare rows against
 * myUserId and open screens through the fragment two levels above baseFragment. In the friends
 * list a tap on the praise area updates the row locally and sends the praise through addPrime.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.api.StudyTimeRankInfo;
import com.brabevel.enums.PraiseSourceEnum;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentOthersDeskmate;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;

import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

/**
 * 排行榜页面adapter
 */
public class UserStudyTimeRankAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and resolve colours and drawables, and passed to the login and avatar
     * helpers.
     */
    private Context context;
    private List<StudyTimeRankInfo> data;
    /**
     * Its grandparent fragment is cast to RootFragment for every navigation, so the adapter only
     * works inside that nesting.
     */
    private BaseFragment baseFragment;
    /**
     * true gives every row the world layout, false the friends layout; see getItemViewType.
     */
    private boolean worldRank;
    /**
     * Id of the logged-in user read once in the constructor; an existing adapter does not see a
     * later account change.
     */
    private String myUserId;

    public UserStudyTimeRankAdapter(Context context, BaseFragment baseFragment, List<StudyTimeRankInfo> data, boolean worldRank) {
        super();
        this.context = context;
        this.data = data;
        this.baseFragment = baseFragment;
        this.myUserId = SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId();
        this.worldRank = worldRank;
    }

    /**
     * Only replaces the list and the mode; the caller has to notify the adapter so rows are
     * rebound, and a mode change also needs holders of the other type created.
     */
    public void setData(List<StudyTimeRankInfo> data, boolean worldRank) {
        this.data = data;
        this.worldRank = worldRank;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the mode, not on the row: 1 for world, 2 for friends;
        // onCreateViewHolder treats any value other than 1 as friends.
        if (worldRank) {
            return 1;
        }
        return 2;
    }

    /**
     * Both branches inflate without a parent, so the row keeps no layout params from its XML root
     * and the layout manager supplies its own.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = View.inflate(context, R.layout.item_world_study_time_rank, null);
            return new WolrdViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_friends_study_time_rank, null);
            return new FriendsViewHolder(view);
        }
    }

    // 绑定数据
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry leaves the holder showing whatever it showed before, since nothing is bound
        // for it.
        final StudyTimeRankInfo rankInfo = data.get(position);
        if (rankInfo != null) {
            int rankNum = rankInfo.getRankNum();
            if (holder instanceof WolrdViewHolder) {
                final WolrdViewHolder wolrdViewHolder = (WolrdViewHolder) holder;
                wolrdViewHolder.tv_rank_num.setText(String.valueOf(rankNum));

                // Ranks 1 to 3 get their own colour at 24sp and every other rank grey at 14sp;
                // colour and size are set in each branch because a recycled holder keeps the
                // previous row's style.
                if (rankNum == 1) {
                    wolrdViewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_E4B854));
                    wolrdViewHolder.tv_rank_num.setTextSize(24);

                } else if (rankNum == 2) {
                    wolrdViewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_A8ACC8));
                    wolrdViewHolder.tv_rank_num.setTextSize(24);
                } else if (rankNum == 3) {
                    wolrdViewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_E0A194));
                    wolrdViewHolder.tv_rank_num.setTextSize(24);
                } else {
                    wolrdViewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_94949b));
                    wolrdViewHolder.tv_rank_num.setTextSize(14);
                }
                wolrdViewHolder.tv_name.setText(rankInfo.getUserName());

                // Integer division by 60 drops the remainder, so a value of 3599 shows 59分钟 and
                // anything under 60 shows 0分钟.
                wolrdViewHolder.tv_practise_time.setText(String.format("%d分钟", rankInfo.getPractiseTime() / 60));
                CommonUtil.setUserAvatar(context, wolrdViewHolder.iv_avatar, rankInfo.getPortrait());

                CommonUtil.setViewShow(wolrdViewHolder.iv_my_money, rankInfo.isPartnerDeedStatus());
                CommonUtil.setGender(wolrdViewHolder.iv_sex_me, rankInfo.getGender());

                // 设置 plus,deskmate,devil标记
                if (rankInfo.isVipStatus()) {
                    // The deskmate icon shows only for VIP users, its image then following
                    // isPartnerStatus; both icons are hidden for everyone else.
                    wolrdViewHolder.iv_plus.setVisibility(View.VISIBLE);
                    wolrdViewHolder.iv_partner.setVisibility(View.VISIBLE);
                    if (rankInfo.isPartnerStatus()) {
                        wolrdViewHolder.iv_partner.setImageResource(R.drawable.icon_deskmate_active);
                    } else {
                        wolrdViewHolder.iv_partner.setImageResource(R.drawable.icon_deskmate_disabled);
                    }
                } else {
                    wolrdViewHolder.iv_plus.setVisibility(View.GONE);
                    wolrdViewHolder.iv_partner.setVisibility(View.GONE);
                }
                if (rankInfo.isDevilCampStatus()) {
                    wolrdViewHolder.iv_devil.setVisibility(View.VISIBLE);
                } else {
                    wolrdViewHolder.iv_devil.setVisibility(View.GONE);
                }

                // Listeners are set anew on every bind so they capture this row's rankInfo rather
                // than the one the recycled holder showed before.
                wolrdViewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A true result from skipToLoginPage ends the tap; otherwise no signal
                        // shows a toast, and a tap on the current user's own row opens nothing.
                        if (SUserLoginManager.skipToLoginPage(context)) {
                            return;
                        }
                        if (NetworkUtil.isNoSignal()) {
                            ToastUtils.show(R.string.no_signal);
                            return;
                        }
                        if(!myUserId.equals(rankInfo.getUserId()))
                            ((RootFragment) baseFragment.getParentFragment().getParentFragment()).start(FragmentOthersHomepage.newInstance(rankInfo.getUserId()));
                    }
                });

                wolrdViewHolder.iv_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SUserLoginManager.skipToLoginPage(context)) {
                            return;
                        }
                        ((RootFragment) baseFragment.getParentFragment()
                                .getParentFragment()).start(new FragmentPlus());
                    }
                });


                wolrdViewHolder.iv_devil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SUserLoginManager.skipToLoginPage(context)) {
                            return;
                        }
                        // When fastClick(1000) returns true the tap is dropped, which keeps rapid
                        // repeats from opening the screen twice.
                        if (CommonUtil.fastClick(1000)) return;
                        // The choice follows the logged-in user's cached devil status, not the
                        // status of the user in this row.
                        if (SUserCacheDataManager.getInstance().getCurLoginUserInfo().isGeneralDevilStatus()) {
                            ((RootFragment) baseFragment.getParentFragment()
                                    .getParentFragment()).start(new FragmentDevilPunch());
                        } else {
                            ((RootFragment) baseFragment.getParentFragment()
                                    .getParentFragment()).start(new FragmentDevil());
                        }

                    }
                });

                wolrdViewHolder.iv_partner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SUserLoginManager.skipToLoginPage(context)) {
                            return;
                        }
                        // The current user's own row opens their deskmate page; any other row
                        // opens that user's deskmate page with their id and name, both with
                        // request code 1.
                        if (myUserId.equals(rankInfo.getUserId())) {

                            ((RootFragment) baseFragment.getParentFragment()
                                    .getParentFragment()).startForResult(new FragmentMyDeskmate(), 1);
                        } else {
                            ((RootFragment) baseFragment.getParentFragment()
                                    .getParentFragment()).startForResult(FragmentOthersDeskmate.newInstance(rankInfo.getUserId(), rankInfo.getUserName()), 1);
                        }

                    }
                });
            } else if (holder instanceof FriendsViewHolder) {
                // Only the first row shows the divider and can show 50+: rank 73 at position 0
                // reads 50+, while rank 73 at position 3 reads 73.
                if (position == 0) {
                    FriendsViewHolder friendsViewHolder = (FriendsViewHolder) holder;
                    friendsViewHolder.divider.setVisibility(View.VISIBLE);
                    friendsViewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_323640));
                    if (rankNum>50){
                        friendsViewHolder.tv_rank_num.setText("50+");
                    }
                } else {
                    ((FriendsViewHolder) holder).divider.setVisibility(View.GONE);
                }
                final FriendsViewHolder viewHolder = (FriendsViewHolder) holder;
                // Covers every case the 50+ label above does not, so each other row gets its plain
                // number.
                if (position != 0 || rankNum <= 50) {
                    viewHolder.tv_rank_num.setText(String.valueOf(rankNum));
                }

                // Gold is given to rank 1 only off the first row; at position 0 a rank-1 row falls
                // through to the grey 14sp style.
                if (rankNum == 1 && position != 0) {
                    viewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_E4B854));
                    viewHolder.tv_rank_num.setTextSize(24);

                } else if (rankNum == 2) {
                    viewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_A8ACC8));
                    viewHolder.tv_rank_num.setTextSize(24);
                } else if (rankNum == 3) {
                    viewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_E0A194));
                    viewHolder.tv_rank_num.setTextSize(24);
                } else {
                    viewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_94949b));
                    viewHolder.tv_rank_num.setTextSize(14);
                }
                String rankName = rankInfo.getUserName();
                viewHolder.tv_name.setText(rankName);


                // A user name of exactly - marks a placeholder row: it shows the invitation text
                // instead of minutes and hides the praise area, and the else branch restores both
                // for a recycled holder.
                if ("-".equals(rankName)){
                    viewHolder.tv_practise_time.setText("关注更多的人，争上拓友榜");
                    viewHolder.llPrime.setVisibility(View.GONE);

                }else {
                    viewHolder.tv_practise_time.setText(String.format("%d分钟", rankInfo.getPractiseTime() / 60));
                    viewHolder.llPrime.setVisibility(View.VISIBLE);

                }

                CommonUtil.setUserAvatar(context, viewHolder.iv_avatar, rankInfo.getPortrait());

                CommonUtil.setViewShow(viewHolder.iv_my_money, rankInfo.isPartnerDeedStatus());
                CommonUtil.setGender(viewHolder.iv_sex_me, rankInfo.getGender());

                // Read once at bind time; the praise tap below adds one to this copy for its
                // label.
                final int praiseNum = rankInfo.getPraiseCount();


                // 设置点赞的心
                if (rankInfo.isHasPraise()) {
                    // A red heart marks a row the current user has already praised, grey one not
                    // yet praised.
                    viewHolder.iv_praise_state.setBackground(context.getResources().getDrawable(R.drawable.like_red));
                } else {
                    viewHolder.iv_praise_state.setBackground(context.getResources().getDrawable(R.drawable.like_gray));
                }
                // A zero count shows only 点赞 without a number: count 0 gives 点赞, count 4 gives 点赞
                // 4.
                if (praiseNum > 0) {
                    viewHolder.tv_prime_num.setText(String.format("点赞 %d", praiseNum));
                } else {
                    viewHolder.tv_prime_num.setText("点赞");
                }


                // 设置 plus,deskmate, devil标记
                if (rankInfo.isVipStatus()) {
                    viewHolder.iv_plus.setVisibility(View.VISIBLE);
                    viewHolder.iv_partner.setVisibility(View.VISIBLE);
                    if (rankInfo.isPartnerStatus()) {
                        viewHolder.iv_partner.setImageResource(R.drawable.icon_deskmate_active);
                    } else {
                        viewHolder.iv_partner.setImageResource(R.drawable.icon_deskmate_disabled);
                    }
                } else {
                    viewHolder.iv_plus.setVisibility(View.GONE);
                    viewHolder.iv_partner.setVisibility(View.GONE);
                }
                if (rankInfo.isDevilCampStatus()) {
                    viewHolder.iv_devil.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_devil.setVisibility(View.GONE);
                }


                // Same guards and routing as the world row: login first, then signal, and no page
                // for the user's own row.
                viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SUserLoginManager.skipToLoginPage(context)) {
                            return;
                        }
                        if (NetworkUtil.isNoSignal()) {
                            ToastUtils.show(R.string.no_signal);
                            return;
                        }
                        if(!myUserId.equals(rankInfo.getUserId()))
                            ((RootFragment) baseFragment.getParentFragment().getParentFragment()).start(FragmentOthersHomepage.newInstance(rankInfo.getUserId()));
                    }
                });

                viewHolder.llPrime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other taps this one checks no login. An already praised row
                        // ignores the tap; otherwise heart, label, hasPraise and count change
                        // locally before the request goes out, so a second tap returns early. With
                        // praiseNum 4 the label becomes 点赞 5 and the stored count 5.
                        if (NetworkUtil.isNoSignal()) {
                            ToastUtils.show(R.string.no_signal);
                            return;
                        }
                        if (rankInfo.isHasPraise()) {
                            return;
                        }
                        viewHolder.iv_praise_state.setBackground(context.getResources().getDrawable(R.drawable.like_red));
                        viewHolder.tv_prime_num.setText(String.format("点赞 %d", praiseNum + 1));
                        rankInfo.setHasPraise(true);
                        rankInfo.setPraiseCount(rankInfo.getPraiseCount() + 1);
                        addPrime(rankInfo);

                    }
                });

                viewHolder.iv_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SUserLoginManager.skipToLoginPage(context)) {
                            return;
                        }
                        ((RootFragment) baseFragment.getParentFragment()
                                .getParentFragment()).start(new FragmentPlus());
                    }
                });

                viewHolder.iv_devil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.fastClick(1000);
                        if (SUserLoginManager.skipToLoginPage(context)) {
                            return;
                        }

                        // As in the world list, the destination follows the logged-in user's devil
                        // status.
                        if (SUserCacheDataManager.getInstance().getCurLoginUserInfo().isGeneralDevilStatus()) {
                            ((RootFragment) baseFragment.getParentFragment()
                                    .getParentFragment()).start(new FragmentDevilPunch());
                        } else {
                            ((RootFragment) baseFragment.getParentFragment()
                                    .getParentFragment()).start(new FragmentDevil());
                        }

                    }
                });

                viewHolder.iv_partner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SUserLoginManager.skipToLoginPage(context)) {
                            return;
                        }
                        // Own row opens the user's deskmate page, others open that user's deskmate
                        // page, both with request code 1.
                        if (myUserId.equals(rankInfo.getUserId())) {

                            ((RootFragment) baseFragment.getParentFragment()
                                    .getParentFragment()).startForResult(new FragmentMyDeskmate(), 1);
                        } else {
                            ((RootFragment) baseFragment.getParentFragment()
                                    .getParentFragment()).startForResult(FragmentOthersDeskmate.newInstance(rankInfo.getUserId(), rankInfo.getUserName()), 1);
                        }

                    }
                });
            }
        }
    }


    // 返回当前列表中条目的个数
    public int getItemCount() {
        // Counts every entry, null ones included, which onBindViewHolder leaves unbound.
        return data.size();
    }

    // 返回position位置条目id
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever it moves in the list.
        return position;
    }


    /**
     * Sends the praise with the token parameters from ParamsUtil, the praised user's id and the
     * follow chart source code. Both callbacks are empty, so the praised state set by the tap
     * stays whatever the server answers and no message is shown.
     */
    private void addPrime(StudyTimeRankInfo rankInfo) {
        Map parms = ParamsUtil.makeOneByToken();
        parms.put("praising_user_id", rankInfo.getUserId());
        parms.put("message_source_from", PraiseSourceEnum.FOLLOW_CHART_PRAISE.getCode());
        ApiFactory.getInstance().praise(parms, new SingleSubscriber<String>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }

    // 定义列表的条目界面类
    // 每个条目：对应的XML布局 + item对象中数据
    static class FriendsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks every view up once in the constructor so binding only sets values; divider,
         * llPrime and the praise views belong to the friends layout alone.
         */
        private RelativeLayout rl_root;
        private TextView tv_rank_num;
        private TextView tv_name;
        private TextView tv_practise_time;
        private SimpleDraweeView iv_avatar;
        private TextView tv_prime_num;
        private LinearLayout llPrime;
        private ImageView iv_plus, iv_devil, iv_partner, iv_praise_state;
        private View divider;

        private ImageView iv_my_money;
        private ImageView iv_sex_me;


        FriendsViewHolder(View view) {
            super(view);
            rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
            tv_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_rank_num = (TextView) view.findViewById(R.id.tv_rank_num);
            iv_avatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
            iv_plus = (ImageView) view.findViewById(R.id.iv_plus_mark);
            iv_devil = (ImageView) view.findViewById(R.id.iv_devil);
            iv_partner = (ImageView) view.findViewById(R.id.iv_partner);
            tv_practise_time = (TextView) view.findViewById(R.id.tv_practise_time);

            llPrime = (LinearLayout) view.findViewById(R.id.ll_prime);
            tv_prime_num = (TextView) view.findViewById(R.id.tv_prime_num);
            iv_praise_state = (ImageView) view.findViewById(R.id.iv_praise_state);

            divider = view.findViewById(R.id.view_divider);

            iv_my_money = (ImageView) view.findViewById(R.id.iv_my_money);
            iv_sex_me = (ImageView) view.findViewById(R.id.iv_sex_me);
        }
    }


    /**
     * Same lookups as FriendsViewHolder without the divider and praise views, matching the world
     * row layout.
     */
    static class WolrdViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_root;
        private TextView tv_rank_num;
        private TextView tv_name;
        private TextView tv_practise_time;
        private SimpleDraweeView iv_avatar;
        private ImageView iv_plus, iv_devil, iv_partner;
        private ImageView iv_my_money;
        private ImageView iv_sex_me;


        WolrdViewHolder(View view) {
            super(view);
            rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
            tv_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_rank_num = (TextView) view.findViewById(R.id.tv_rank_num);
            iv_avatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
            iv_plus = (ImageView) view.findViewById(R.id.iv_plus_mark);
            iv_devil = (ImageView) view.findViewById(R.id.iv_devil);
            iv_partner = (ImageView) view.findViewById(R.id.iv_partner);
            tv_practise_time = (TextView) view.findViewById(R.id.tv_practise_time);


            iv_my_money = (ImageView) view.findViewById(R.id.iv_my_money);
            iv_sex_me = (ImageView) view.findViewById(R.id.iv_sex_me);
        }
    }


}
