/*
 * Shows a group's member rankings under three tabs (today, week and month) and lets a chief select
 * members to remove or to receive the chief role. onSafeActivityCreated reads the group id and
 * chief flag from the arguments, sets up the header and the scroll listener, then fetches all
 * three charts in one request. The day chart is shown first, and tab clicks only swap the
 * adapter's data without fetching again. Selections arrive as GroupMemberManageEvent posts and
 * build userIdList, which decides which bottom actions are enabled and supplies the ids for the
 * remove and transfer requests.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.GroupMemberRankAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.eventbus.GroupMemberManageEvent;
import com.brabevel.eventbus.NeedRefreshGroupPageEvent;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;
import rx.Subscription;

/**
 * describe : 拓团页面 管理成员
 * 按 今日、周榜、月榜 划分
 */
public class FragmentManageGroupMember extends BaseFragment {
    /**
     * Bottom tab row inside the scrolling content; each tv_top_* view below is a pinned copy that
     * shares its twin's click handler and highlight color.
     */
    @BindView(R.id.tv_today_rank)
    TextView tvTodayRank;
    @BindView(R.id.tv_week_rank)
    TextView tvWeekRank;
    @BindView(R.id.tv_month_rank)
    TextView tvMonthRank;
    @BindView(R.id.ll_member_rank)
    LinearLayout llMemberRank;
    @BindView(R.id.ry_member_rank_list)
    RecyclerView ryMemberRankList;

    /**
     * Pinned copy of the tab row, made visible by the scroll listener in initEvent once the page
     * scrolls far enough.
     */
    @BindView(R.id.tv_top_today_rank)
    TextView tvTopTodayRank;
    @BindView(R.id.tv_top_week_rank)
    TextView tvTopWeekRank;
    @BindView(R.id.tv_top_month_rank)
    TextView tvTopMonthRank;
    @BindView(R.id.ll_top_pin_member_rank)
    LinearLayout llTopPinMemberRank;

    @BindView(R.id.nsv_member_rank_list)
    NestedScrollView nsvMemberRankList;

    @BindView(R.id.iv_transfer_manager)
    ImageView ivTransferManager;
    @BindView(R.id.iv_delete_member)
    ImageView ivDeleteMember;
    @BindView(R.id.ll_manage_member)
    LinearLayout llManageMember;
    @BindView(R.id.ll_mamager_transfer)
    LinearLayout llManagerTransfer;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_right_title)
    RelativeLayout rlRightTitle;
    @BindView(R.id.tv_delete_member)
    TextView tvDeleteMember;
    @BindView(R.id.tv_transfer_manager)
    TextView tvTransferManager;

    /**
     * The chief's rank position in each chart, read from the response and handed to the adapter
     * together with that chart's list.
     */
    private int dayChiefRankNum, weekChiefRankNum, monthChiefRankNum;
    // 是否是团长权限
    private boolean chiefUser = false;
    private int groupId;
    //未进入管理状态时为true
    private boolean rlTitleStatus = true;
    private GroupMemberRankAdapter adapter;

    /**
     * Each list stays null until a rank request succeeds with a non-null result; setAdapter
     * ignores null, so tab clicks before then only change colors.
     */
    private List<GroupMemberInfo> dayCharts, weekCharts, monthCharts;

    /**
     * Ids of the currently selected members, in the order they were selected. One id enables
     * transfer, and one or more enable removal.
     */
    private List<String> userIdList = new ArrayList<>();


    /**
     * The keys "group_id" and "chiefUser" must match the ones onSafeActivityCreated reads back.
     */
    public static FragmentManageGroupMember newInstance(int groupId, boolean chiefUser) {
        FragmentManageGroupMember fragment = new FragmentManageGroupMember();
        Bundle bundle = new Bundle();
        bundle.putInt("group_id", groupId);
        bundle.putBoolean("chiefUser", chiefUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage_group_member;
    }

    @Override
    protected String getTitleStr() {
        return "拓团成员";
    }

    /**
     * The arguments must be read before initView, because initView branches on chiefUser, and
     * groupId must be set before the rank request is built.
     */
    @Override
    public void onSafeActivityCreated() {
        Bundle bundle = getArguments();
        groupId = bundle.getInt("group_id");
        chiefUser = bundle.getBoolean("chiefUser");
        initView();
        initEvent();
        getMemberRankInfo();
    }

    private void initView() {
        // Index 0 highlights the day tab in both rows, matching the day chart that is shown first.
        setTextColor(0);
        //只有团长才有权限
        if (chiefUser) {
            setRightTitle(R.string.manage, R.color.col_F85B45);
        } else {
            // Hiding the title button means manageGroup can never be triggered by a non-chief.
            rlRightTitle.setVisibility(View.GONE);
        }
        // Runs while the selection list is still empty, so both bottom actions start disabled with
        // gray icons and text.
        setBottomViewStatus();
    }

    private void initEvent() {
        nsvMemberRankList.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At or beyond the threshold from ScreenUtil.dp2px for 180, the pinned row shows;
                // below it, the row hides. The null checks cover callbacks that arrive after
                // unbind has cleared the view fields.
                if (scrollY >= ScreenUtil.dp2px(getAppContext(),180)) {
                    //悬浮
                    if (llTopPinMemberRank != null) {
                        llTopPinMemberRank.setVisibility(View.VISIBLE);
                    }
                } else {
                    //消失掉
                    if (llTopPinMemberRank != null) {
                        llTopPinMemberRank.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * 获取成员,按照日榜、周榜、月榜
     */
    private void getMemberRankInfo() {
        // Parameters start from ParamsUtil.makeOneByToken with group_id added; the same pattern is
        // used for every request here.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("group_id", groupId);
        Subscription subscription = ApiFactory.getInstance().getGroupMemberRank(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // Any other code is dropped with no message. Only a failure reported through
                // onError shows the retry toast.
                if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject resultObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    // With a null result, the charts keep their earlier values, and the default
                    // day-chart call below does nothing if dayCharts is still null.
                    if (resultObject != null) {
                        // Each chart node holds a rank-list array, parsed by Gson into
                        // GroupMemberInfo objects through the TypeToken, and the chief's rank
                        // number; the week and month nodes follow the same steps.
                        JSONObject dayObject = resultObject.getJSONObject(ConstUtil.NODE_NAME_TODAY_CHARTS);

                        JSONArray dayArray = dayObject.getJSONArray(ConstUtil.NODE_NAME_RANK_LIST);
                        dayChiefRankNum = dayObject.getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
                        dayCharts = JsonUtil.fromJson(dayArray.toString(), new TypeToken<List<GroupMemberInfo>>() {
                        }.getType());

                        JSONObject weekObjct = resultObject.getJSONObject(ConstUtil.NODE_NAME_WEEK_CHARTS);
                        JSONArray weekArray = weekObjct.getJSONArray(ConstUtil.NODE_NAME_RANK_LIST);
                        weekChiefRankNum = weekObjct.getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
                        weekCharts = JsonUtil.fromJson(weekArray.toString(), new TypeToken<List<GroupMemberInfo>>() {
                        }.getType());

                        JSONObject monthObjct = resultObject.getJSONObject(ConstUtil.NODE_NAME_MONTH_CHARTS);
                        JSONArray monthArray = monthObjct.getJSONArray(ConstUtil.NODE_NAME_RANK_LIST);
                        monthChiefRankNum = monthObjct.getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
                        monthCharts = JsonUtil.fromJson(monthArray.toString(), new TypeToken<List<GroupMemberInfo>>() {
                        }.getType());
                    }

                    //默认是日榜
                    setAdapter(dayCharts, dayChiefRankNum);
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast(R.string.connect_error_retry);
            }
        });
        addSubscription(subscription);
    }

    /**
     * 1、刷新数据
     * 2、点击日榜、周榜、月榜刷新数据
     */
    private void setAdapter(List<GroupMemberInfo> memberInfos, int chiefRankNum) {
        // A null list leaves the current display and adapter untouched.
        if (memberInfos != null) {
            if (adapter != null) {
                adapter.setData(memberInfos, chiefRankNum);
                adapter.notifyDataSetChanged();
            } else {
                // The first non-null call builds the adapter. Vertical scrolling is turned off so
                // the enclosing NestedScrollView scrolls the whole page, which the pinned-tab
                // listener relies on. setFocusable(false) stops the list from taking focus.
                adapter = new GroupMemberRankAdapter(memberInfos, this, chiefRankNum);
                ryMemberRankList.setLayoutManager(new LinearLayoutManager(getContext()) {
                    //继承重写方法，不可滑动
                    @Override
                    public boolean canScrollVertically() {return false;}
                });
                ryMemberRankList.setFocusable(false);
                ryMemberRankList.setAdapter(adapter);
            }
        }
    }


    @OnClick(R.id.rl_right_title)
    public void manageGroup() {
        // rlTitleStatus is true while not managing. The first tap shows both bottom bars, switches
        // the adapter into manage mode and relabels the button 取消; the next tap reverses each
        // step. userIdList is left as it is either way.
        if (rlTitleStatus) {
            llManagerTransfer.setVisibility(View.VISIBLE);
            llManageMember.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setShowManage(true);
                adapter.notifyDataSetChanged();
            }
            tvRightTitle.setText("取消");
            rlTitleStatus = false;
        } else {
            rlTitleStatus = true;
            llManagerTransfer.setVisibility(View.GONE);
            llManageMember.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setShowManage(false);
                adapter.notifyDataSetChanged();
            }
            tvRightTitle.setText("管理");
        }
    }

    @OnClick({R.id.tv_today_rank, R.id.tv_top_today_rank})
    public void setTodayRank() {
        //设置成日榜
        setAdapter(dayCharts, dayChiefRankNum);
        // Positions 0, 1 and 2 stand for day, week and month, in the same order as the arrays in
        // setTextColor.
        setTextColor(0);
    }

    @OnClick({R.id.tv_week_rank, R.id.tv_top_week_rank})
    public void setWeekRank() {
        setAdapter(weekCharts, weekChiefRankNum);
        setTextColor(1);
    }

    @OnClick({R.id.tv_month_rank, R.id.tv_top_month_rank})
    public void setMonthRank() {
        setAdapter(monthCharts, monthChiefRankNum);
        setTextColor(2);
    }

    @OnClick(R.id.ll_mamager_transfer)
    public void transferManager() {
        // The request is sent only from the confirm callback; 取消 has no listener.
        CommonDialog dialog = new CommonDialog(getContext(), true);
        dialog.setMessage("确定转移团长？");
        dialog.setNoOnclickListener("取消", null);
        dialog.setYesOnclickListener("确定", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                HashMap<String, Object> map = ParamsUtil.makeOneByToken();
                map.put("group_id", groupId);
                // get(0) reads the sole selected member, because setBottomViewStatus enables the
                // transfer bar only when exactly one id is selected.
                map.put("group_chief_user_id", userIdList.get(0));
                Subscription subscription = ApiFactory.getInstance().updateGroupInfo(map, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        JSONObject jsonObject = JSON.parseObject(value);
                        int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                        // Only a success code shows the toast and closes the page; other codes do
                        // nothing.
                        if(code == ConstUtil.HTTP_CODE_SUCCESS){
                            showToast("已成功转移团长");
                            pop();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast("转移团长失败");
                    }
                });
                addSubscription(subscription);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.ll_manage_member)
    public void deleteMember() {
        CommonDialog dialog = new CommonDialog(getContext(), true);
        dialog.setMessage("确定移除拓团成员?");
        dialog.setNoOnclickListener("取消", null);
        dialog.setYesOnclickListener("移除", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                HashMap<String, Object> map = ParamsUtil.makeOneByToken();
                map.put("group_id", groupId);
                // Joins the ids with commas and no trailing comma: ["12","34"] becomes "12,34",
                // and a single id stays as it is.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < userIdList.size(); i++) {
                    sb.append(userIdList.get(i));
                    if (i != userIdList.size() - 1) {
                        sb.append(",");
                    }
                }
                map.put("user_id", sb.toString());
                Subscription subscription = ApiFactory.getInstance().removeGroupMember(map, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        JSONObject jsonObject = JSON.parseObject(value);
                        int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                        if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                            showToast("已成功移除该成员");
                            // The refresh event is posted before pop so that subscribers can
                            // reload the group page.
                            EventBus.getDefault().post(new NeedRefreshGroupPageEvent(8));
                            pop();
                        } else {
                            showToast("操作异常请重试");
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast(R.string.connect_error_retry);
                    }
                });
                addSubscription(subscription);

            }
        });
        dialog.show();
    }


    /**
     * Colors the chosen index in both rows. For example, 1 makes both week tabs col_323640 and the
     * other four col_b1b1b8. A value outside 0–2 grays all six.
     */
    private void setTextColor(int position) {
        int pinPosition = position;
        TextView[] topTvs = new TextView[]{tvTopTodayRank, tvTopWeekRank, tvTopMonthRank};
        TextView[] bottomTvs = new TextView[]{tvTodayRank, tvWeekRank, tvMonthRank};
        for (int i = 0; i < topTvs.length; i++) {
            if (i == pinPosition) {
                topTvs[i].setTextColor(getResources().getColor(R.color.col_323640));
                bottomTvs[i].setTextColor(getResources().getColor(R.color.col_323640));
            } else {
                topTvs[i].setTextColor(getResources().getColor(R.color.col_b1b1b8));
                bottomTvs[i].setTextColor(getResources().getColor(R.color.col_b1b1b8));
            }
        }
    }


    /**
     * Delivered on the main thread because of ThreadMode.MAIN. An add appends even when the id is
     * already listed, and a remove drops only the first equal entry; both then refresh the bottom
     * bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupMemberManageEvent event) {
        if (event.isAdd()) {
            userIdList.add(event.getUserId());
            setBottomViewStatus();
        } else {
            userIdList.remove(event.getUserId());
            setBottomViewStatus();
        }

    }

    private void setBottomViewStatus() {
        //说明选中了成员删除
        if (userIdList.size() > 0) {
            llManageMember.setEnabled(true);
            ivDeleteMember.setImageResource(R.drawable.study_delete_task_red);
            tvDeleteMember.setTextColor(getResources().getColor(R.color.col_F85B45));
        } else {
            llManageMember.setEnabled(false);
            ivDeleteMember.setImageResource(R.drawable.study_delete_task_gray);
            tvDeleteMember.setTextColor(getResources().getColor(R.color.col_b1b1b8));
        }
        //转移团长
        if(userIdList.size() == 1){
            llManagerTransfer.setEnabled(true);
            ivTransferManager.setImageResource(R.drawable.transfer_red);
            tvTransferManager.setTextColor(getResources().getColor(R.color.col_F85B45));
        } else {
            llManagerTransfer.setEnabled(false);
            ivTransferManager.setImageResource(R.drawable.transfer_gray);
            tvTransferManager.setTextColor(getResources().getColor(R.color.col_b1b1b8));
        }
    }
}
