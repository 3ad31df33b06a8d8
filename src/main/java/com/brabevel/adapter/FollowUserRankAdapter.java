/*
 * Shows a study-time ranking of followed users, with rank, name, minutes, avatar, VIP mark and a
 * praise button on each row. The fragment passed to the constructor is used only to find its
 * grandparent, which is cast to RootFragment and used to open other users' homepages. A row whose
 * user name is "-" shows a prompt instead of minutes, hides the praise area and ignores taps.
 * Praising is optimistic: the row and its rankInfo are updated first, then addPrime sends the
 * request and ignores the result.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;

import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public class FollowUserRankAdapter extends BaseAdapter {
    private Context context;
    private RootFragment fragment;
    /**
     * Read once at construction. It is used to style the user's own row and to skip opening their
     * own homepage.
     */
    private String myUserId;
    private List<StudyTimeRankInfo> data;

    public FollowUserRankAdapter(Context context, BaseFragment fragment, List<StudyTimeRankInfo> data) {
        this.context = context;
        this.data = data;
        // The given fragment must sit two levels inside a RootFragment. Otherwise a null parent or
        // a ClassCastException makes this line throw.
        this.fragment = (RootFragment) fragment.getParentFragment().getParentFragment();
        myUserId = SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId();
    }

    /**
     * Only swaps the list reference; it does not call notifyDataSetChanged.
     */
    public void setData(List<StudyTimeRankInfo> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with the parent's context and reused through the ViewHolder tag, like other
            // BaseAdapter rows here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_user_rank, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final StudyTimeRankInfo rankInfo = data.get(position);
        viewHolder.divider.setVisibility(View.GONE);

        int rankNum = rankInfo.getRankNum();
        viewHolder.tv_rank_num.setText(String.valueOf(rankNum));
        String userId = rankInfo.getUserId();

        // Only the user's own row caps the shown rank, for example 73 shows "50+" and 50 shows
        // "50". Other rows always show the exact number in the accent color.
        if (myUserId.equals(userId)) {
            viewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_323640));
            if (rankNum > 50) {
                viewHolder.tv_rank_num.setText("50+");
            }
        } else {
            viewHolder.tv_rank_num.setTextColor(context.getResources().getColor(R.color.col_f85a44));
        }

        String userName = rankInfo.getUserName();
        viewHolder.tv_name.setText(userName);
        if ("-".equals(userName)) {
            viewHolder.tv_practise_time.setText("关注更多的人，争上拓友榜");
            viewHolder.llPrime.setVisibility(View.GONE);
        } else {
            int practiseTime = rankInfo.getPractiseTime();
            // Integer division truncates, for example 125 becomes 2 minutes.
            viewHolder.tv_practise_time.setText(String.format("%d分钟", practiseTime / 60));
            viewHolder.llPrime.setVisibility(View.VISIBLE);
        }
        // Captured at bind time, so the click shows this value plus one.
        final int praiseNum = rankInfo.getPraiseCount();
        CommonUtil.setUserAvatar(context, viewHolder.iv_avatar, rankInfo.getPortrait());
        if (rankInfo.isHasPraise()) {
            viewHolder.iv_praise_state.setBackground(context.getResources().getDrawable(R.drawable.like_red));
        } else {
            viewHolder.iv_praise_state.setBackground(context.getResources().getDrawable(R.drawable.like_gray));
        }
        // A count of zero shows the label without a number.
        if (praiseNum > 0) {
            viewHolder.tv_prime_num.setText(String.format("点赞 %d", praiseNum));
        } else {
            viewHolder.tv_prime_num.setText("点赞");
        }

        if (rankInfo.isVipStatus()) {
            viewHolder.iv_plus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_plus.setVisibility(View.GONE);
        }

        // The no-signal check runs first, then placeholder rows and the user's own row are
        // ignored.
        viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNoSignal()) {
                    ToastUtils.show(R.string.no_signal);
                    return;
                }
                if ("-".equals(userName)) {
                    return;
                }

                if (!myUserId.equals(rankInfo.getUserId())) {
                    fragment.start(FragmentOthersHomepage.newInstance(rankInfo.getUserId()));
                }
            }
        });

        // An existing praise ends the handler early, so one row can be praised once and the count
        // goes up by only one. The row and rankInfo change before the request, so a rebind keeps
        // the praised look.
        viewHolder.llPrime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                // Nothing is undone if the request fails.
                addPrime(rankInfo);
            }
        });

        return convertView;
    }

    private void addPrime(StudyTimeRankInfo rankInfo) {
        // The token-based parameter map gets the praised user's id and the follow-chart source
        // code added.
        Map map = ParamsUtil.makeOneByToken();
        //点赞对象的id
        map.put("praising_user_id", rankInfo.getUserId());
        map.put("message_source_from", PraiseSourceEnum.FOLLOW_CHART_PRAISE.getCode());

        ApiFactory.getInstance()
                .praise(
                        map,
                        new SingleSubscriber<String>() {
                            // Both callbacks are empty, so the server's answer never changes the
                            // row.
                            @Override
                            public void onSuccess(String response) {
                            }

                            @Override
                            public void onError(Throwable error) {
                            }
                        }
                );
    }

    /**
     * Holds the row's ten views so they are looked up once per inflated row.
     */
    private class ViewHolder {
        private SimpleDraweeView iv_avatar;
        private ImageView iv_plus;
        private TextView tv_name;
        private TextView tv_rank_num;
        private TextView tv_practise_time;
        private RelativeLayout rl_root;
        private LinearLayout llPrime;
        private ImageView iv_praise_state;
        private TextView tv_prime_num;
        private View divider;

        ViewHolder(View convertView) {
            rl_root = convertView.findViewById(R.id.rl_root);
            tv_name = convertView.findViewById(R.id.tv_user_name);
            tv_rank_num = convertView.findViewById(R.id.tv_rank_num);
            iv_avatar = convertView.findViewById(R.id.iv_avatar);
            iv_plus = convertView.findViewById(R.id.iv_plus_mark);
            tv_practise_time = convertView.findViewById(R.id.tv_practise_time);
            llPrime = convertView.findViewById(R.id.ll_prime);
            tv_prime_num = convertView.findViewById(R.id.tv_prime_num);
            iv_praise_state = convertView.findViewById(R.id.iv_praise_state);
            divider = convertView.findViewById(R.id.view_divider);
        }
    }
}
