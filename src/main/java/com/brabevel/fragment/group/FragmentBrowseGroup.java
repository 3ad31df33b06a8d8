/*
 * Shows one study group's page: its header stats, notice, member and inter-group rank carousels,
 * experience list, and a join button. onSafeActivityCreated sets the membership flags first, then
 * builds the indicator dots, then starts the info and experience requests. Each rank carousel is a
 * list of GroupMemberRankView pages, a PagerAdapter that serves those views, and a
 * RankViewPageListener that keeps the title and dots in step. The inter-group ranks are fetched at
 * most once per 300000 ms (five minutes), using a timestamp and a JSON copy saved through SPUtil
 * and SUserCacheDataManager. Otherwise the cached copy is shown. Join results and
 * NeedRefreshGroupPageEvent both lead back into refreshView.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tmall.ultraviewpager.UltraViewPager;
import com.brabevel.R;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.api.ExperienceInfo;
import com.brabevel.bean.api.GroupPractiseTimeChart;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.callback.ShareCallback;
import com.brabevel.eventbus.NeedRefreshGroupPageEvent;
import com.brabevel.fragment.discovery.FragmentBaseExperience;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.ShareManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.view.GroupMemberRankView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

/**
 * Most network callbacks write the rank lists and views kept in fields, and the pagers read them
 * later through the inner adapters, so the field lists must be filled before an adapter is
 * attached.
 */
public class FragmentBrowseGroup extends FragmentBaseExperience {

    @BindView(R.id.rl_join_group)
    RelativeLayout rlJoinGroup;
    /**
     * Id of the group shown here, read from the fragment arguments in onCreate and sent with every
     * group request.
     */
    private int groupId;
    @BindView(R.id.sv_have_group)
    ScrollView svHaveGroup;
    @BindView(R.id.vp_member_rank)
    UltraViewPager vpMemberRank;
    @BindView(R.id.ll_member_rank_indicator)
    LinearLayout llMemberRankIndicator;
    @BindView(R.id.iv_group_avatar)
    ImageView ivGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_study_information)
    TextView tvStudyInformation;
    @BindView(R.id.rv_experience_list)
    RecyclerView rvExperienceList;
    @BindView(R.id.rl_group_detail)
    RelativeLayout rlGroupDetail;
    @BindView(R.id.bt_join_group)
    Button btJoinGroup;
    @BindView(R.id.ll_group_rank_indicator)
    LinearLayout llGroupRankIndicator;
    @BindView(R.id.tv_member_rank)
    TextView tvMemberRank;
    @BindView(R.id.tv_group_rank)
    TextView tvGroupRank;
    @BindView(R.id.vp_group_rank)
    UltraViewPager vpGroupRank;
    @BindView(R.id.ll_go_all_group_rank)
    LinearLayout llGoAllGroupRank;
    @BindView(R.id.ll_go_all_member_rank)
    LinearLayout llGoAllMemberRank;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_notice_content_intro)
    TextView tvNoticeContentIntro;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    /**
     * Dot views for the three member pages, filled by generateIndicator in initView; the length
     * must match memberRankTitles and the page count, because onPageSelected indexes all three
     * with the same position.
     */
    private ImageView[] memberRankIndicator = new ImageView[3];
    /**
     * Dot views for the two inter-group pages, kept the same length as groupRankTitles and
     * groupPageViewList.
     */
    private ImageView[] groupRankIndicator = new ImageView[2];
    private String[] memberRankTitles = new String[]{"今日排行榜", "本周排行榜", "本月排行榜"};
    private String[] groupRankTitles = new String[]{"拓团周榜", "拓团月榜"};
    private PopupWindow sharePopupWindow;
    @BindView(R.id.rl_mask)
    RelativeLayout rl_mask;
    /**
     * Set only by parseResult4GetGroupInfo after a successful info request; initHeadView, the
     * member-count check and goGroupDetail read it.
     */
    private GroupInfo myGroupInfo;
    /**
     * Values read from each chart's NODE_CHIEF_RANK_NUM node and passed to the matching member
     * rank page.
     */
    private int dayChiefRankNum;
    private int weekChiefRankNum;
    private int monthChiefRankNum;
    private List<GroupMemberInfo> dayMemberRankList;

    private List<GroupPractiseTimeChart> weekGroupRankList;
    private List<GroupPractiseTimeChart> monthGroupRankhList;
    private List<GroupMemberInfo> weekMemberRankList;
    private List<GroupMemberInfo> monthMemberRankList;
    private String noticeContent;
    private PagerAdapter memberRankPageAdapter;


    /**
     * Pages for the member carousel in the order today, week, month, so position matches
     * memberRankTitles.
     */
    private List<GroupMemberRankView> memberPageViewList = new ArrayList<>();//存放所有视图的集合
    /**
     * Pages for the inter-group carousel in the order week, month, so position matches
     * groupRankTitles.
     */
    private List<GroupMemberRankView> groupPageViewList = new ArrayList<>();//存放所有视图的集合
    /**
     * True when the user's current group id is above zero; joining is refused while set.
     */
    private boolean haveGroup = false;
    /**
     * Never assigned in this class, so it stays false when passed to the detail and notice pages.
     */
    private boolean owner = false;
    /**
     * True when the user's current group is the one shown; refreshView then shows the notice block
     * instead of the join block.
     */
    private boolean owngroup = false;


    /**
     * Puts the id in the argument Bundle rather than a field, so the framework restores it when it
     * recreates the fragment, and onCreate reads it back.
     */
    public static FragmentBrowseGroup newInstance(int groupId) {
        FragmentBrowseGroup fragment = new FragmentBrowseGroup();
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getArguments().getInt("groupId");
    }

    @Override
    public void onSafeActivityCreated() {
        // Both checks must run before refreshView, since refreshView picks the join or notice
        // block from owngroup.
        checkHaveGroup();
        checkOwnGroup();
        // initView runs once here, while refreshView can run again on events; moving indicator
        // creation into refreshView would add a fresh set of dots on each refresh.
        initView();
        refreshView();
    }

    private void refreshView() {
        getGroupTotalInfo();
        getGroupExperienceList();
        // Resets the titles to the first page; the listeners change them later as pages are
        // selected.
        tvMemberRank.setText(memberRankTitles[0]);
        tvGroupRank.setText(groupRankTitles[0]);
        if (owngroup) {
            rlJoinGroup.setVisibility(View.GONE);
            rlNotice.setVisibility(View.VISIBLE);
        } else {
            rlNotice.setVisibility(View.GONE);
            rlJoinGroup.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The loading overlay stays up until getGroupTotalInfo's callback hides it, whether it
        // succeeds, fails or finds no result.
        rlLoading.setVisibility(View.VISIBLE);
        generateIndicator(llGroupRankIndicator, groupRankIndicator, 2);
        generateIndicator(llMemberRankIndicator, memberRankIndicator, 3);
    }

    private void initHeadView() {
        // Shows the name with the member count in brackets, such as "Name(12)".
        tvGroupName.setText(myGroupInfo.getGroupName() + "(" + myGroupInfo.getMemberNum() + ")");
        CommonUtil.setGroupAvatar(getContext(), ivGroupAvatar, myGroupInfo.getPortrait(), false);
        float weekTotalPractiseTime = myGroupInfo.getWeekTotalPractiseTime();
        // The weekly total is divided by 3600 to give the hours figure shown, so 9000 gives "2.5".
        String weekTotalPractiseTimeStr = String.format("%.1f", weekTotalPractiseTime / (60 * 60));
        // Per-member hours divide by 3600 times the member count; with 9000 and 5 members this
        // gives "0.5".
        String humanPerTime = String.format("%.1f", weekTotalPractiseTime / (60 * 60 * myGroupInfo.getMemberNum()));
        int dailyPkAvgPercent = myGroupInfo.getDailyPkAvgPercent();
        tvStudyInformation.setText("周拓词" + weekTotalPractiseTimeStr + "小时" + " / " + "周人均" + humanPerTime + "小时" + " / " + "正确率" + dailyPkAvgPercent + "%");
    }

    private void initNoticeView() {
        // A group with no notice shows empty text, not the literal "null".
        if (noticeContent == null) {
            tvNoticeContentIntro.setText("");
        } else {
            tvNoticeContentIntro.setText(noticeContent);
        }
    }

    private void checkHaveGroup() {
        // Any id above zero counts as being in a group; zero or below means none.
        if (userInfo.getCurrentGroupId() > 0) {
            this.haveGroup = true;
        } else {
            this.haveGroup = false;
        }
    }

    private void checkOwnGroup() {
        if (userInfo.getCurrentGroupId() == groupId) {
            this.owngroup = true;
        } else {
            this.owngroup = false;
        }
    }

    @Override
    public void onSafeResume() {
        // Posting puts the rank fetch on the view's message queue, so it runs after the current
        // resume pass has finished.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                getRankList();
            }
        });

    }

    @Override
    public int getForm() {
        return 9;
    }

    public void goGroupDetail() {
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
        } else {
            // myGroupInfo is only set once the info request has succeeded; the third argument is
            // true when the viewer is not in this group.
            start(FragmentGroupDetail.newInstance(myGroupInfo, owner, !owngroup));
        }
    }

    public void goNoticePage() {
        start(FragmentGroupNotice.getInstance(owner));
    }

    @OnClick(R.id.bt_join_group)
    public void joinGroupOnclick() {
        // Returns early when CommonUtil.fastClick(500) reports a click too soon after the last
        // one, so one tap cannot send two join requests.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        // Joining is refused on the client while the user already has a current group, even if it
        // is a different group.
        if (haveGroup) {
            ToastUtils.show("你不能同时加入两个拓团");
        } else {
            joinGroup();
        }
    }

    @OnClick(R.id.ll_go_all_member_rank)
    public void goAllMemberRank() {
        start(FragmentAllMemberRank.newInstance(groupId));
    }

    @OnClick(R.id.ll_go_all_group_rank)
    public void goAllGroupRank() {
        start(FragmentAllGroupRank.newInstance(0));
    }


    private void joinGroup() {
        // The token-based parameter map gets the group and the user, which is the join request
        // body.
        HashMap<String, Object> paramMap = ParamsUtil.makeOneByToken();
        paramMap.put("group_id", groupId);
        paramMap.put("user_id", userInfo.getUserId());
        addSubscription(ApiFactory.getInstance().addNewGroupMember(paramMap, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (ConstUtil.HTTP_CODE_SUCCESS == code) {
                    // Resetting the saved load time to zero makes the next getRankList see more
                    // than 300000 ms elapsed and fetch fresh ranks.
                    SPUtil.getInstance().putLong(SPConstants.LAST_GROUP_AND_GROUP_RANK_DATA_TIME, 0);
                    /**刷新首页拓团**/
                    EventBus.getDefault().post(new NeedRefreshGroupPageEvent(3));
                    // The current group id is written locally and saved, so later checkHaveGroup
                    // and checkOwnGroup calls see the new group.
                    userInfo.setCurrentGroupId(groupId);
                    SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                    // Returns to the root screen, leaving this browse page.
                    popTo(RootFragment.class, false);
                } else {
                    showToast("加入失败");
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("加入失败");
            }
        }));

    }

    /**
     * Adds count dots to the layout and stores them in imageViewArr, with the first one lit; count
     * must not exceed the array length. Each dot has 3 dp of padding on the left and right.
     */
    private void generateIndicator(LinearLayout llIndicator, ImageView[] imageViewArr, int count) {
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
            imageView.setPadding(ScreenUtil.dp2px(getContext(), 3), 0,
                    ScreenUtil.dp2px(getContext(), 3), 0);

            if (i == 0) {
                imageView.setImageResource(R.drawable.point_on);
            } else {
                imageView.setImageResource(R.drawable.point_off);
            }
            imageViewArr[i] = imageView;
            llIndicator.addView(imageView);
        }
    }


    /**
     * Decides between a network fetch and the cached JSON by the time since the last successful
     * load, and renders either one through setContent.
     */
    private void getRankList() {
        long lastLoadTime = SPUtil.getInstance().getLong(SPConstants.LAST_GROUP_AND_GROUP_RANK_DATA_TIME, 0);
        long nowTime = System.currentTimeMillis();
        // A saved time later than now (for example after the device clock moves back) is cleared
        // to zero, which forces a fetch instead of waiting for the clock to catch up.
        if (lastLoadTime > nowTime) {//上次加载时间晚于当前时间时重置
            SPUtil.getInstance().putLong(SPConstants.LAST_GROUP_AND_GROUP_RANK_DATA_TIME, 0);
            lastLoadTime = 0;
        }
        // Fetches only when more than 300000 ms (five minutes) have passed; a load 200000 ms ago
        // uses the cache instead.
        if (nowTime - lastLoadTime > 300000L) {
            addSubscription(ApiFactory.getInstance().getGroupCharts(userInfo.getToken(), new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject jsonObject = JSON.parseObject(value);
                    if (jsonObject != null) {
                        int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);

                        if (ConstUtil.HTTP_CODE_SUCCESS == code) {
                            jsonObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if (jsonObject != null) {

                                // The timestamp and cached copy are only updated on a success code
                                // with a result object; other replies render nothing and keep the
                                // old cache.
                                SPUtil.getInstance().putLong(SPConstants.LAST_GROUP_AND_GROUP_RANK_DATA_TIME, nowTime);
                                SUserCacheDataManager.getInstance().saveGroupRankData(jsonObject.toString());
                                setContent(jsonObject);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // On a network error the last cached copy is shown; if nothing was cached, the
                    // parse yields null and setContent returns early.
                    JSONObject jsonObject = JSON.parseObject(SUserCacheDataManager.getInstance().getGroupRankData());
                    setContent(jsonObject);
                }
            }));
        } else {
            JSONObject jsonObject = JSON.parseObject(SUserCacheDataManager.getInstance().getGroupRankData());
            setContent(jsonObject);
        }
    }

    /**
     * Turns the cached or fresh result into the two inter-group pages, trims each ranking to its
     * first four entries, and re-attaches the pager adapter.
     */
    private void setContent(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsMonthRank = jsonObject.getJSONArray("MONTH");
        monthGroupRankhList = JsonUtil.fromJson(jsMonthRank.toString(), new TypeToken<List<GroupPractiseTimeChart>>() {
        }.getType());
        // Keeps at most four entries: seven become the first four, two stay two, and an empty list
        // stays empty.
        monthGroupRankhList = monthGroupRankhList.subList(0, Math.min(4, monthGroupRankhList.size()));

        JSONArray jsWeekRank = (JSONArray) jsonObject.get("WEEK");
        weekGroupRankList = JsonUtil.fromJson(jsWeekRank.toString(), new TypeToken<List<GroupPractiseTimeChart>>() {
        }.getType());

        weekGroupRankList = weekGroupRankList.subList(0, Math.min(4, weekGroupRankList.size()));

        // The pages are rebuilt before the new adapter is set, because the adapter reads
        // groupPageViewList on each call.
        setGroupPageViewList(weekGroupRankList, monthGroupRankhList);

        if (vpGroupRank != null) {
            vpGroupRank.setAdapter(new GroupRankPageAdapter());
            // Type 1 makes the listener update tvGroupRank; pages auto-advance every 3000 ms.
            vpGroupRank.setOnPageChangeListener(new RankViewPageListener(groupRankIndicator, groupRankTitles, 1));
            vpGroupRank.setAutoScroll(3000);
            vpGroupRank.setFocusable(false);
        }
    }

    private void initData() {

    }

    /**
     * Loads the group's details and member rankings. On success it fills the fields, header,
     * member pages and join button, then hides the loading overlay.
     */
    private void getGroupTotalInfo() {
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        map.put(ConstUtil.PARAM_NAME_GROUP_ID, groupId);
        addSubscription(ApiFactory.getInstance().getGroupTotalInfo(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // Only the success code is handled here; any other code takes neither branch.
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (ConstUtil.HTTP_CODE_SUCCESS == code) {
                    // A success reply with no result field means the group no longer exists, so
                    // the page shows a message and pops itself.
                    if (jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        // Parsing must come first, because initHeadView and setMemberPagerList
                        // read myGroupInfo, the three member lists and the chief rank numbers it
                        // sets.
                        parseResult4GetGroupInfo(value);

                        initHeadView();
                        setMemberPagerList(dayChiefRankNum, weekChiefRankNum, monthChiefRankNum);

                        if (vpMemberRank != null) {
                            vpMemberRank.setAdapter(new GroupMemberRankPageAdapter());
                            vpMemberRank.setOnPageChangeListener(new RankViewPageListener(memberRankIndicator, memberRankTitles, 0));
                            vpMemberRank.setAutoScroll(3000);
                            vpMemberRank.setFocusable(false);
                        }
                        initData();
                        // A group with 100 or more members gets a disabled button with the
                        // full-group style; 99 still allows applying.
                        if (myGroupInfo.getMemberNum() >= 100) {
                            btJoinGroup.setText("此团已满员");
                            btJoinGroup.setBackground(getResources().getDrawable(R.drawable.button_cant_join_corner_view));
                            btJoinGroup.setEnabled(false);
                        } else {
                            btJoinGroup.setText("申请加入");
                            btJoinGroup.setBackground(getResources().getDrawable(R.drawable.button_login_corner_view));
                            btJoinGroup.setEnabled(true);
                        }
                        rlLoading.setVisibility(View.GONE);
                    } else {
                        rlLoading.setVisibility(View.GONE);
                        showToast("该拓团已解散");
                        pop();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                rlLoading.setVisibility(View.GONE);
                showToast("获取拓团信息失败");
            }

        }));
    }

    /**
     * Parses the raw reply again and, only for a success code with a result object, sets
     * myGroupInfo, the notice, the three member lists and the three chief rank numbers.
     */
    private void parseResult4GetGroupInfo(String result) {
        JSONObject jsonObject = null;
        if (StringUtils.isNotBlank(result)) {
            jsonObject = JSON.parseObject(result);
            // A blank reply, a failed parse or a non-success code all leave jsonObject null, so
            // every field keeps its earlier value.
            if (jsonObject != null) {// 服务器挂了等情况 jsonObject返回为null
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (ConstUtil.HTTP_CODE_SUCCESS == code) {
                    jsonObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonObject == null) {
                        return;
                    }
                } else {
                    jsonObject = null;
                }
            }
        }
        if (jsonObject != null) {
            myGroupInfo = JsonUtil.fromJson(jsonObject.getJSONObject(ConstUtil.NODE_NAME_GROUP_INFO_NEW).toString(), GroupInfo.class);
            // The notice view is updated here, as soon as the notice text is known.
            noticeContent = myGroupInfo.getNoticeContent();
            initNoticeView();
            // Each member ranking is read from its chart node's rank list into a
            // CopyOnWriteArrayList of GroupMemberInfo.
            dayMemberRankList = JsonUtil.fromJson(jsonObject.getJSONObject(ConstUtil.NODE_NAME_TODAY_CHARTS)
                    .getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString(), new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
            }.getType());
            weekMemberRankList = JsonUtil.fromJson(jsonObject.getJSONObject(ConstUtil.NODE_NAME_WEEK_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString(), new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
            }.getType());
            monthMemberRankList = JsonUtil.fromJson(jsonObject.getJSONObject(ConstUtil.NODE_NAME_MONTH_CHARTS)
                    .getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString(), new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
            }.getType());

            // getIntValue gives 0 when the node is missing, so an absent chief rank number becomes
            // 0.
            dayChiefRankNum = jsonObject.getJSONObject(ConstUtil.NODE_NAME_TODAY_CHARTS).getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);

            weekChiefRankNum = jsonObject.getJSONObject(ConstUtil.NODE_NAME_WEEK_CHARTS).getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);

            monthChiefRankNum = jsonObject.getJSONObject(ConstUtil.NODE_NAME_MONTH_CHARTS).getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
        }
    }

    private void getGroupExperienceList() {
        HashMap<String, Object> paramMap = ParamsUtil.makeOneByToken();
        paramMap.put("group_id", groupId);
        addSubscription(ApiFactory.getInstance().getGroupExperienceList(paramMap, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (ConstUtil.HTTP_CODE_SUCCESS == code) {
                    JSONObject jb = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jb != null) {
                        // Only a success code with a result object is passed to the inherited
                        // loadData; a failure code shows nothing.
                        loadData(jb, 0, -1);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("获取心得列表失败");
            }
        }));
    }

    private void setGroupPageViewList(List<GroupPractiseTimeChart> weekGroupRankList, List<GroupPractiseTimeChart> monthGroupRankhList) {
        // Clearing first keeps repeated refreshes from stacking pages; the adapter count is taken
        // from this list.
        groupPageViewList.clear();
        GroupMemberRankView weekGroupRankView = new GroupMemberRankView(getContext());
        // Week goes at index 0 and month at index 1, matching the title and dot order.
        weekGroupRankView.initData4GroupRank(weekGroupRankList, this, 0);
        groupPageViewList.add(weekGroupRankView);
        GroupMemberRankView monthGroupRankView = new GroupMemberRankView(getContext());
        monthGroupRankView.initData4GroupRank(monthGroupRankhList, this, 1);
        groupPageViewList.add(monthGroupRankView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NeedRefreshGroupPageEvent needRefreshGroupPageEvent) {
        int refreshType = needRefreshGroupPageEvent.getRefreshType();
        switch (refreshType) {
            // Type 3 is the event joinGroup posts after a successful join. Type 7 clears
            // haveGroup and owngroup. Both reload the page.
            case 3:
                //加入了拓团
                this.haveGroup = true;
                refreshView();
                break;
            case 7:
                this.haveGroup = false;
                this.owngroup = false;
                refreshView();
                break;
            default:
                break;
        }
    }

    /**
     * Serves the stored inter-group views by position. The views live in groupPageViewList, so
     * destroyItem only detaches them and instantiateItem re-adds the same instance.
     */
    class GroupRankPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return groupPageViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(groupPageViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(groupPageViewList.get(position));
            // The view itself is returned as the page key, which is why isViewFromObject can
            // compare by identity.
            return groupPageViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Builds the three member pages from the lists filled by parseResult4GetGroupInfo; those lists
     * must be set before this runs.
     */
    private void setMemberPagerList(int dayChiefRankNum, int weekChiefRankNum, int monthChiefRankNum) {
        memberPageViewList.clear();
        GroupMemberRankView todayMemberRankView = new GroupMemberRankView(getContext());
        todayMemberRankView.initData4MemberRank(dayMemberRankList, this, dayChiefRankNum);
        memberPageViewList.add(todayMemberRankView);
        GroupMemberRankView weekMemberRankView = new GroupMemberRankView(getContext());
        weekMemberRankView.initData4MemberRank(weekMemberRankList, this, weekChiefRankNum);
        memberPageViewList.add(weekMemberRankView);
        GroupMemberRankView monthMemberRankView = new GroupMemberRankView(getContext());
        monthMemberRankView.initData4MemberRank(monthMemberRankList, this, monthChiefRankNum);
        memberPageViewList.add(monthMemberRankView);
    }

    /**
     * Works like GroupRankPageAdapter but over memberPageViewList.
     */
    class GroupMemberRankPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return memberPageViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(memberPageViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(memberPageViewList.get(position));
            return memberPageViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Keeps a carousel's title and dots in step with the selected page; one instance serves each
     * pager, told apart by type.
     */
    class RankViewPageListener implements ViewPager.OnPageChangeListener {
        private ImageView[] imageViews;
        private String[] titles;
        private int type; //0-拓团成员排行榜 1-拓团之间排行榜

        public RankViewPageListener(ImageView[] imageViews, String[] titles, int type) {
            this.imageViews = imageViews;
            this.titles = titles;
            this.type = type;
        }

        /**
         * 这个方法会在屏幕滚动过程中不断被调用
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * 这个方法只有在页码被点击或滑动之后才会被调用
         */
        @Override
        public void onPageSelected(int position) {
            // Type 0 updates the member carousel title and any other type updates the group title;
            // position indexes titles directly, so the arrays must be at least as long as the page
            // count.
            if (type == 0) {
                if (tvMemberRank != null) {
                    tvMemberRank.setText(titles[position]);
                }
            } else {
                if (tvGroupRank != null) {
                    tvGroupRank.setText(titles[position]);
                }
            }
            // When the loop ends, only the selected dot is lit: for position 1 of 3, dot 1 is on
            // and dots 0 and 2 are off.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setImageResource(R.drawable.point_on);
                if (position != i) {
                    imageViews[i].setImageResource(R.drawable.point_off);
                }
            }
        }

        /**
         * 当滑动状态改变时调用
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_browse_group;
    }

    @Override
    protected String getTitleStr() {
        return "拓团详情";
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back consumes the press only to close an open share popup and its mask; returning false
        // lets normal back handling continue.
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * The share callback is set before the popup opens, so every share outcome hides the mask. The
     * mask is then shown and closes the popup when tapped.
     */
    private void showShareboard(ExperienceInfo info) {
        setShareListener();

        sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView, getActivity());
        ShareManager.getInstance().setMediaContent(setShareContent(info));
        if (this.rl_mask != null) {
            this.rl_mask.setVisibility(View.VISIBLE);
            this.rl_mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the mask within 210 ms of the previous one are ignored.
                    if (CommonUtil.fastClick(210)) {
                        return;
                    }
                    if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                        sharePopupWindow.dismiss();
                        rl_mask.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private UMWeb setShareContent(ExperienceInfo info) {
        // The link carries the experience id and author id as query parameters.
        String url = "https://www.share-site.example/learning_experience?experience_id=" + info.getId() + "&userId=" + info.getUserId();
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(String.format("%s的拓词心得", info.getUserName()));

        UMImage image = new UMImage(getContext(), R.drawable.icon_share);
        umWeb.setThumb(image);
        String content = info.getContent();
        if (StringUtils.isNotBlank(content)) {
            // The description keeps at most 50 characters, so an 80-character text becomes its
            // first 50; blank text sets no description.
            umWeb.setDescription(content.length() > 50 ? content.substring(0, 50) : content);
        }
        return umWeb;
    }

    private void setShareListener() {
        // Each of the four share outcomes only hides the mask; the popup itself is left to
        // ShareManager.
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                rl_mask.setVisibility(View.GONE);
            }
        });
    }

}
