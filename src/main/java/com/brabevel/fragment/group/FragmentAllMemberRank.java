/*
 * Shows a ranking of group members for three periods: today, this week and this month. All three
 * come from one network request and are then switched locally. onSafeActivityCreated reads the
 * group id, installs the scroll listener for the pinned tab row, starts the request and highlights
 * the today tab. On a successful response it stores, for each period, the rank list, the chief's
 * rank number and the current user's own entry when present, and then shows the today data.
 * setTodayRank, setWeekRank and setMonthRank reuse these stored fields through setAdapter,
 * setOwnRank and setTextColor.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.GroupMemberRankAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;

import java.util.HashMap;
import java.util.List;

import rx.SingleSubscriber;

/**
 * description: 团详情 团员排行榜
 */
public class FragmentAllMemberRank extends BaseFragment {


    TextView tvTodayRank;
    TextView tvWeekRank;
    TextView tvMonthRank;
    RecyclerView ryMemberRankList;
    NestedScrollView nsvMemberRankList;
    TextView tvTopTodayRank;
    TextView tvTopWeekRank;
    TextView tvTopMonthRank;
    LinearLayout llTopPinMemberRank;
    ImageView ivSelectedStatus;
    TextView tvRankNum;
    SimpleDraweeView ivAvatar;
    ImageView ivLeader;
    ImageView ivDevil;
    ImageView ivPlusMark;
    ImageView ivPartner;
    TextView tvUserName;
    LinearLayout llUserAvatarAndName;
    ImageView ivPraiseButton;
    TextView tvPraiseNum;
    LinearLayout llPraise;
    TextView tvRankTime;
    View divider;
    RelativeLayout rlItemGroupMember;
    LinearLayout llMemberRank;
    /**
     * These are filled only by the network callback. Until that succeeds they are null, and
     * setAdapter ignores a null list.
     */
    private List<GroupMemberInfo> dayCharts, weekCharts, monthCharts;
    /**
     * Each stays null unless the today chart contains a current-rank entry. setOwnRank hides the
     * user's own row when given null.
     */
    private GroupMemberInfo ownDayRankInfo, ownWeekRankInfo, ownMonthRankInfo;
    /**
     * ownGroup becomes true when the today chart carries a current-rank entry. Nothing in this
     * class ever sets it back to false.
     */
    private boolean chiefUser = false, ownGroup = false;

    private int groupId;
    private GroupMemberRankAdapter adapter;
    /**
     * The chief's rank number for each period. It is passed to the adapter and compared in
     * setOwnRank against the user's own rank number.
     */
    private int dayChiefRankNum, weekChiefRankNum, monthChiefRankNum;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_member_rank;
    }

    @Override
    protected String getTitleStr() {
        return "团员榜";
    }

    /**
     * The argument key "group_id" must match the key read in onSafeActivityCreated.
     */
    public static FragmentAllMemberRank newInstance(int group_id) {
        FragmentAllMemberRank fragment = new FragmentAllMemberRank();
        Bundle args = new Bundle();
        args.putInt("group_id", group_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        groupId = getArguments().getInt("group_id");
        // The listener and the request are set up before any data exists. setTextColor(0) marks
        // today as the initial tab, which matches the today data the callback will show.
        initEvent();
        getMemberRankInfo();
        setTextColor(0);
    }


    private void initEvent() {
        nsvMemberRankList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses >=, so the pinned row already shows at exactly 180dp. The null check covers
                // the field being cleared while scroll callbacks are still arriving.
                if (scrollY >= ScreenUtil.dp2px(getAppContext(), 180)) {
                    if (llTopPinMemberRank != null) {
                        llTopPinMemberRank.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (llTopPinMemberRank != null) {
                        llTopPinMemberRank.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * 请求团员排行榜数据
     */
    private void getMemberRankInfo() {
        // The request parameters start from the token-based map that ParamsUtil builds, with the
        // group id added to it.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("group_id", groupId);

        addSubscription(ApiFactory.getInstance().getGroupMemberRank(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // A code other than the success code leaves every field and view unchanged and
                // shows no message.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);

                    if (result != null) {
                        JSONObject today_charts = result.getJSONObject(ConstUtil.NODE_NAME_TODAY_CHARTS);
                        // Only the presence of this key in the today chart decides whether the
                        // user's own entries for all three periods are parsed below.
                        if (today_charts.containsKey(ConstUtil.NODE_CURRENT_RANK_INFO)) {
                            ownGroup = true;
                        }
                        JSONArray dayJsonArray = today_charts.getJSONArray(ConstUtil.NODE_NAME_RANK_LIST);
                        //当天团长的rankNum
                        dayChiefRankNum = today_charts.getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
                        // Each array is turned back into a string and parsed by JsonUtil with a
                        // Gson TypeToken into a list of GroupMemberInfo.
                        dayCharts = JsonUtil.fromJson(dayJsonArray.toString(), new TypeToken<List<GroupMemberInfo>>() {
                        }.getType());

                        JSONObject week_charts = result.getJSONObject(ConstUtil.NODE_NAME_WEEK_CHARTS);

                        JSONArray weekJsonArray = week_charts.getJSONArray(ConstUtil.NODE_NAME_RANK_LIST);

                        weekChiefRankNum = week_charts.getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
                        weekCharts = JsonUtil.fromJson(weekJsonArray.toString(), new TypeToken<List<GroupMemberInfo>>() {
                        }.getType());

                        JSONObject month_charts = result.getJSONObject(ConstUtil.NODE_NAME_MONTH_CHARTS);

                        JSONArray monthJsonArray = month_charts.getJSONArray(ConstUtil.NODE_NAME_RANK_LIST);

                        monthChiefRankNum = month_charts.getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
                        monthCharts = JsonUtil.fromJson(monthJsonArray.toString(), new TypeToken<List<GroupMemberInfo>>() {
                        }.getType());

                        //今日榜含自己的排行时才解析自己的排行信息
                        if (ownGroup) {
                            String current_day_rank_info = today_charts.getJSONObject(ConstUtil.NODE_CURRENT_RANK_INFO).toString();

                            ownDayRankInfo = JsonUtil.fromJson(current_day_rank_info, GroupMemberInfo.class);

                            String current_week_rank_info = week_charts.getJSONObject(ConstUtil.NODE_CURRENT_RANK_INFO).toString();
                            ownWeekRankInfo = JsonUtil.fromJson(current_week_rank_info, GroupMemberInfo.class);

                            String current_month_rank_info = month_charts.getJSONObject(ConstUtil.NODE_CURRENT_RANK_INFO).toString();
                            ownMonthRankInfo = JsonUtil.fromJson(current_month_rank_info, GroupMemberInfo.class);
                        }
                    }
                    //设置排行信息
                    setAdapter(dayCharts, dayChiefRankNum);
                    //设置自己的排行信息
                    setOwnRank(ownDayRankInfo, dayChiefRankNum);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Only a toast is shown; any data already on screen stays.
                Toast.makeText(getAppContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * rv设置适配器
     *
     * @param groupMemberInfo
     */
    private void setAdapter(List<GroupMemberInfo> groupMemberInfo, int currentChiefRankNum) {
        // A null list is ignored, so switching tabs before the response arrives changes only the
        // colors and the own row.
        if (groupMemberInfo != null) {
            // After the first call the adapter is reused: it receives the new list and chief rank,
            // then the whole list is redrawn.
            if (adapter != null) {
                adapter.setData(groupMemberInfo, currentChiefRankNum);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new GroupMemberRankAdapter(groupMemberInfo, this, currentChiefRankNum);
                // Vertical scrolling is turned off so the outer NestedScrollView scrolls the list
                // along with the page. The pinned-row listener depends on that page scroll.
                ryMemberRankList.setLayoutManager(new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                ryMemberRankList.setFocusable(false);
                ryMemberRankList.setAdapter(adapter);
            }

        }
    }


    /**
     * 设置今日榜
     */
    public void setTodayRank() {
        // Each tab method runs the same three steps: list, own row, then highlight. The index
        // passed to setTextColor follows the order used in that method.
        setAdapter(dayCharts, dayChiefRankNum);
        setOwnRank(ownDayRankInfo, dayChiefRankNum);
        setTextColor(0);
    }

    /**
     * 设置本周榜
     */
    public void setWeekRank() {
        setAdapter(weekCharts, weekChiefRankNum);
        setOwnRank(ownWeekRankInfo, weekChiefRankNum);
        setTextColor(1);
    }

    /**
     * 设置本月榜
     */
    public void setMonthRank() {
        setAdapter(monthCharts, monthChiefRankNum);
        setOwnRank(ownMonthRankInfo, monthChiefRankNum);
        setTextColor(2);
    }

    /**
     * Index 0 is today, 1 is week and 2 is month in both tab rows. The chosen pair gets col_323640
     * and the rest get col_b1b1b8, so a value outside 0 to 2 greys out all six tabs.
     */
    private void setTextColor(int selected) {
        TextView[] topRankTabs = new TextView[3];
        topRankTabs[0] = tvTopTodayRank;
        topRankTabs[1] = tvTopWeekRank;
        topRankTabs[2] = tvTopMonthRank;
        TextView[] rankTabs = new TextView[3];
        rankTabs[0] = tvTodayRank;
        rankTabs[1] = tvWeekRank;
        rankTabs[2] = tvMonthRank;
        for (int i = 0; i < 3; i++) {
            if (i == selected) {
                topRankTabs[i].setTextColor(getResources().getColor(R.color.col_323640));
                rankTabs[i].setTextColor(getResources().getColor(R.color.col_323640));
            } else {
                topRankTabs[i].setTextColor(getResources().getColor(R.color.col_b1b1b8));
                rankTabs[i].setTextColor(getResources().getColor(R.color.col_b1b1b8));
            }
        }
    }

    /**
     * 设置要需要展示的自己的排行信息
     */
    private void setOwnRank(GroupMemberInfo ownRankInfo, int currentChiefRankNum) {
        // When there is no own entry for this period, both the own row and the divider above it
        // are hidden.
        if (ownRankInfo == null) {
            //分割线 和自己排行 隐藏
            divider.setVisibility(View.GONE);
            rlItemGroupMember.setVisibility(View.GONE);
            return;
        }
        rlItemGroupMember.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);

        tvRankNum.setText(ownRankInfo.getRankNum() + ".");
        // Integer division by 60 drops the remainder; for example, 125 becomes 2.
        tvRankTime.setText(ownRankInfo.getPractiseTime() / 60 + "分钟");
        tvUserName.setText(ownRankInfo.getUserName());

        CommonUtil.setUserAvatar(getContext(), ivAvatar, ownRankInfo.getPortrait());
        if (ownRankInfo.isDevilCampStatus()) {
            ivDevil.setVisibility(View.VISIBLE);
        } else {
            ivDevil.setVisibility(View.GONE);
        }

        // VIP status decides whether the partner icon is visible at all. Partner status, checked
        // further down, only picks which image it shows.
        if (ownRankInfo.isVipStatus()) {
            ivPlusMark.setVisibility(View.VISIBLE);
            ivPartner.setVisibility(View.VISIBLE);
        } else {
            ivPlusMark.setVisibility(View.GONE);
            ivPartner.setVisibility(View.GONE);
        }

        if (ownRankInfo.isHasPraise()) {
            ivPraiseButton.setImageResource(R.drawable.like_red);
        } else {
            ivPraiseButton.setImageResource(R.drawable.like_gray);
        }


        if (ownRankInfo.isPartnerStatus()) {
            ivPartner.setImageResource(R.drawable.icon_deskmate_active);
        } else {
            ivPartner.setImageResource(R.drawable.icon_deskmate_disabled);
        }

        tvPraiseNum.setText(ownRankInfo.getPraiseCount() + "");
        // The leader icon shows when the user's own rank equals the chief's rank number for this
        // period, for example when both are 3.
        if (currentChiefRankNum == ownRankInfo.getRankNum()) {
            ivLeader.setVisibility(View.VISIBLE);
        } else {
            ivLeader.setVisibility(View.GONE);
        }
    }
}
