/*
 * Drives the group tab screen, switching among a no-network page, a login prompt, a no-group view
 * and a have-group view. The no-group view shows recommended groups and week/month group rankings;
 * the have-group view shows the group header, notice, rotating member and group rank pages, and a
 * paged experience list. Network state, login state and a HAVE_GROUP flag kept in SPUtil decide
 * the path: init4NetStatus either loads the cached group reply offline or calls refreshView, which
 * requests group info and the first experience page. A successful group reply is parsed by
 * initData, sets isLoad, and bundleDataToView fills the views. Group rank charts are loaded on
 * every resume, from the server at most once per five minutes and otherwise from cache.
 */
package com.brabevel.fragment.group;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;
import com.brabevel.R;
import com.brabevel.adapter.ExperienceRecycleAdapter;
import com.brabevel.adapter.GroupMonthRankAdapter;
import com.brabevel.adapter.GroupRecommendAdapter;
import com.brabevel.adapter.GroupWeekRankAdapter;
import com.brabevel.bean.api.ExperienceInfo;
import com.brabevel.bean.api.GroupPractiseTimeChart;
import com.brabevel.bean.api.RecommendGroupInfo;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.callback.ShareCallback;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.NeedRefreshGroupPageEvent;
import com.brabevel.fragment.discovery.FragmentBaseExperience;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserGroupInfoManagerNewVersion;
import com.brabevel.module.SUserLoginManager;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import rx.SingleSubscriber;

/**
 * content: 拓圈界面
 */

public class FragmentTowordsGroup extends FragmentBaseExperience {

    @BindView(R.id.sv_have_group)
    ScrollView svHaveGroup; //已有圈子的试图
    @BindView(R.id.rvExperienceList)
    RecyclerView rvExperienceList; //心得列表
    @BindView(R.id.rl_no_experience_list)
    RelativeLayout rlNoExperienceList;
    @BindView(R.id.nsv_no_group_view)
    NestedScrollView nsvNoGroupView; //没有圈子的试图

    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar; //查找框
    @BindView(R.id.rl_write_experience)
    RelativeLayout rlWriteExperience; //拓圈界面写心得按钮
    @BindView(R.id.rl_immediate_login)
    RelativeLayout rlImmediateLogin; //立即登录的按钮
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading; //刷新动画
    @BindView(R.id.rl_mask)
    RelativeLayout rl_mask; //分享时弹出框背景
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout; //下拉刷新控件
    @BindView(R.id.cv_group_avatar)
    ImageView ivGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ll_group_rank_indicator)
    LinearLayout llGroupRankIndicator;
    @BindView(R.id.vp_group_rank)
    UltraViewPager vpGroupRank;
    @BindView(R.id.ll_member_rank_indicator)
    LinearLayout llMemberRankIndicator;
    @BindView(R.id.vp_member_rank)
    UltraViewPager vpMemberRank;
    @BindView(R.id.lv_rank)
    RecyclerView lvRank;
    @BindView(R.id.tv_member_rank)
    TextView tvMemberRank;
    @BindView(R.id.tv_group_rank)
    TextView tvGroupRank;
    @BindView(R.id.tv_notice_content_intro)
    TextView tvNoticeContentIntro;
    @BindView(R.id.fl_no_net)
    FrameLayout flNoNet; //没有网络

    @BindView(R.id.month_indicator)
    View monthIndicator;

    @BindView(R.id.week_indicator)
    View weekIndicator;

    @BindView(R.id.tv_week_rank)
    TextView tvWeekRank;

    @BindView(R.id.tv_month_rank)
    TextView tvMonthRank;

    @BindView(R.id.lv_recommand_group_list)
    RecyclerView lvRecommandGroupList;

    @BindView(R.id.tv_go_all_recommand_list)
    TextView tvGoAllRecommandList;

    @BindView(R.id.tv_create_group)
    TextView tvCreateGroup;

    @BindView(R.id.tv_study_information)
    TextView tvStudyInformation;

    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Dot indicators filled by generateIndicator. Their sizes (3 and 2) must equal the page counts
     * built in setMemberPagerList and setGroupPageViewList, because RankViewPageListener indexes
     * them by page position.
     */
    private ImageView[] memberRankIndicator = new ImageView[3];
    private ImageView[] groupRankIndicator = new ImageView[2];
    /**
     * Indexed by page position in RankViewPageListener; entry 0 is also the title set by
     * initDependHaveGroup, matching the first page.
     */
    private String[] memberRankTitles = new String[]{"今日排行榜", "本周排行榜", "本月排行榜"};
    private String[] groupRankTitles = new String[]{"拓团周榜", "拓团月榜"};

    /**
     * Cleared together with resetting lastId in refreshView, so a refresh starts the experience
     * list over from its first page.
     */
    private List<ExperienceInfo> experienceInfoList = new ArrayList<>(); //心得列表
    private List<RecommendGroupInfo> recommendGroupInfoList;

    /**
     * Each member rank list is padded in place to at least four entries by initBodyView before it
     * is shown.
     */
    private List<GroupMemberInfo> dayMemberRankList; //日成员排名列表
    private List<GroupMemberInfo> weekMemberRankList; //周成员排名列表
    private List<GroupMemberInfo> monthMemberRankList; //月成员排名列表
    private List<GroupPractiseTimeChart> weekGroupRankList; //周圈子排名列表
    private List<GroupPractiseTimeChart> monthGroupRankList; //月圈子排名列表

    //本圈当前的排名
    private GroupPractiseTimeChart weekCurrentGroupInfo;
    private GroupPractiseTimeChart monthCurrentGroupInfo;

    //圈子信息和排名数据
    private GroupInfo myGroupInfo; //圈子信息
    /**
     * Rank numbers handed to each member rank page along with its list; taken from the server
     * reply in initData or from the cached reply in initDataForNoNet.
     */
    private int dayChiefRankNum;
    private int weekChiefRankNum;
    private int monthChiefRankNum;
    private String noticeContent; //最新公告内容

    //循环轮播的页面信息
    private List<GroupMemberRankView> memberPageViewList = new ArrayList<>(); //拓圈成员排行榜
    private List<GroupMemberRankView> groupPageViewList = new ArrayList<>(); //拓团榜

    /**
     * Paging cursor for experiences. At -1 no exp_id is sent, so the first page is requested;
     * after each reply it takes loadData's return value, and -1 there shows the empty-list view
     * and turns off load-more.
     */
    private int lastId = -1;
    /**
     * True shows the week group ranking in lvRank and false the month ranking; set by
     * chooseWeekRank and chooseMonthRank, then applied by chooseRank.
     */
    private boolean weekRank = true;
    /**
     * Read from SPUtil at creation so the offline path knows whether cached group data is worth
     * showing; set true and persisted on a group reply, set false (in memory only) when the reply
     * has no group.
     */
    private boolean haveGroup = false;
    private boolean chiefUser = false;
    /**
     * Gate for bundleDataToView; becomes true only once group data has been parsed from the server
     * reply or from the cached reply.
     */
    private boolean isLoad = false;
    /**
     * Makes onSupportVisible run the initial load only the first time the fragment becomes
     * visible.
     */
    private boolean firstLoad = false;

    private LinearLayoutManager expLinearManager; //列表管理
    private ExperienceRecycleAdapter expAdapter; //心得列表适配器

    private GroupWeekRankAdapter mGroupWeekRankAdapter; //周圈子排名适配器
    private GroupMonthRankAdapter mGroupMonthRankAdapter; //月圈子排名适配器

    /**
     * Held so onBackPressedSupport and the mask click can dismiss the share popup opened by
     * showShareboard.
     */
    private PopupWindow sharePopupWindow;

    @Override
    public void onSafeActivityCreated() {
        // The flag is read before initOnlyOnce and before any visibility decision, since
        // init4NetStatus branches on it when offline.
        haveGroup = SPUtil.getInstance().getBoolean("HAVE_GROUP");
        initOnlyOnce();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent isRefresh) {
        // A login change reloads the user and reruns the network/login branching; bundleDataToView
        // repaints only if data was already loaded.
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        init4NetStatus();
        bundleDataToView();
    }

    /**
     * Runs once, because generateIndicator appends new ImageViews to the layouts; running it again
     * would add extra dots and overwrite the indicator arrays.
     */
    private void initOnlyOnce() {
        //初始化指示器
        generateIndicator(llGroupRankIndicator, groupRankIndicator, 2);
        generateIndicator(llMemberRankIndicator, memberRankIndicator, 3);
        initView();
    }

    /**
     * Picks the screen state. Offline with a group, it hides the no-net page and paints cached
     * data. Offline without a group, it shows the no-net page and turns off both refresh and
     * load-more. Online and logged in, it reloads through refreshView. Otherwise, it shows the
     * login button.
     */
    private void init4NetStatus() {
        //初始化(区分有无网络)
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
            if (haveGroup) {
                flNoNet.setVisibility(View.GONE);//无网络页面
                rlImmediateLogin.setVisibility(View.GONE);
                nsvNoGroupView.setVisibility(View.GONE);
                initDataForNoNet();
                bundleDataToView();
                refreshLayout.setEnableRefresh(true);
            } else {
                flNoNet.setVisibility(View.VISIBLE);//无网络页面
                rlImmediateLogin.setVisibility(View.GONE);
                nsvNoGroupView.setVisibility(View.GONE);
                rlWriteExperience.setVisibility(View.GONE);
                svHaveGroup.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            }
        } else if (SUserLoginManager.isLoginStatus()) {
            flNoNet.setVisibility(View.GONE);//无网络页面
            rlImmediateLogin.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(true);
            refreshView();
        } else {
            rlImmediateLogin.setVisibility(View.VISIBLE);
            rlWriteExperience.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Checks the network again because this is also reached from pull-to-refresh and refresh
        // events, not only from init4NetStatus.
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
            return;
        }
        // The group request and the first experience page request run at the same time; the
        // loading overlay is hidden only by the group request's callbacks.
        rlLoading.setVisibility(View.VISIBLE);
        getGroupTotalInfo();
        experienceInfoList.clear();
        lastId = -1;
        getGroupExperienceList(0);
    }

    /**
     * 界面初始化
     */
    private void initView() {
        // The refresh header closes after a fixed 1000 ms or 500 ms, whatever the requests are
        // doing; when logged out, a pull requests nothing.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (SUserLoginManager.isLoginStatus()) {
                        refreshView();
                        refreshLayout.finishRefresh(1000);
                    } else {
                        refreshLayout.finishRefresh(500);
                    }
                }
            });
            // Load-more asks for the next page with loadType 1, using the lastId left by the
            // previous reply.
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    getGroupExperienceList(1);
                    refreshLayout.finishLoadMore(1000);
                }
            });
        }
    }

    /**
     * 处理是否已经拥有圈子
     */
    private void initDependHaveGroup() {
        // Without a group, it shows the recommendation view, turns off load-more, fetches
        // recommended groups and applies the current week/month choice; chooseRank leaves lvRank
        // without an adapter until setContent has created the adapters.
        if (!haveGroup) {
            nsvNoGroupView.setVisibility(View.VISIBLE);
            svHaveGroup.setVisibility(View.GONE);
            rlWriteExperience.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
            getAllGroup(lvRecommandGroupList);
            chooseRank();
        } else {
            nsvNoGroupView.setVisibility(View.GONE);
            svHaveGroup.setVisibility(View.VISIBLE);
            rlWriteExperience.setVisibility(View.VISIBLE);
        }
        // Both branches reset the rank titles to page 0, matching the first indicator dot turned
        // on by generateIndicator.
        tvMemberRank.setText(memberRankTitles[0]);
        tvGroupRank.setText(groupRankTitles[0]);
    }

    /**
     * 拓圈界面的头部信息
     */
    private void initHeadView() {
        // Shows the name with the member count in parentheses, e.g. a group of 5 members reads
        // "Name(5)".
        tvGroupName.setText(myGroupInfo.getGroupName() + "(" + myGroupInfo.getMemberNum() + ")");
        CommonUtil.setGroupAvatar(getContext(), ivGroupAvatar, myGroupInfo.getPortrait(), false);
        // Practice time is in seconds and shown in hours to one decimal place: 9000 s gives "2.5"
        // in total, and with 5 members 9000/(5*3600) gives "0.5" per member.
        float totalSeconds = myGroupInfo.getWeekTotalPractiseTime();
        String totalHours = String.format("%.1f", (totalSeconds / 3600));
        String avgHours = String.format("%.1f", (totalSeconds / (myGroupInfo.getMemberNum() * 3600)));
        int dailyPkAvgPercent = myGroupInfo.getDailyPkAvgPercent();
        tvStudyInformation.setText("周拓词" + totalHours + "小时 / 周人均" + avgHours + "小时 / 正确率" + dailyPkAvgPercent + "%");
    }

    /**
     * 公告信息
     */
    private void initNoticeView() {
        // Only null gets the placeholder text; an empty notice string is set as it is.
        if (noticeContent == null) {
            tvNoticeContentIntro.setText("该拓团暂无公告");
        } else {
            tvNoticeContentIntro.setText(noticeContent);
        }
    }

    /**
     * 处理数据源
     *
     * @param result
     */
    private void initData(String result) {
        // Parsing is done by the SUserGroupInfoManagerNewVersion singleton; this copies its
        // results into fields and saves the group info to the user cache.
        SUserGroupInfoManagerNewVersion groupInfoManagerNewVersion = SUserGroupInfoManagerNewVersion.getInstance();
        groupInfoManagerNewVersion.parseResult4GetGroupInfo(result);
        myGroupInfo = groupInfoManagerNewVersion.getGroupInfo();
        SUserCacheDataManager.getInstance().saveGroupInfo(myGroupInfo);
        noticeContent = myGroupInfo.getNoticeContent();
        // chiefUser compares the chief's id with the logged-in user's id, and is later passed to
        // the group detail and notice pages.
        chiefUser = myGroupInfo.getChiefUserId().equals(userInfo.getUserId());
        dayMemberRankList = groupInfoManagerNewVersion.getDayMemberRankList();
        weekMemberRankList = groupInfoManagerNewVersion.getWeekMemberRankList();
        monthMemberRankList = groupInfoManagerNewVersion.getMonthMemberRankList();
        weekGroupRankList = groupInfoManagerNewVersion.getWeekGroupRankList();
        monthGroupRankList = groupInfoManagerNewVersion.getMonthGroupRankList();
        weekCurrentGroupInfo = groupInfoManagerNewVersion.getWeekCurrentGroupRankInfo();
        monthCurrentGroupInfo = groupInfoManagerNewVersion.getMonthCurrentGroupRankInfo();
        dayChiefRankNum = groupInfoManagerNewVersion.getDayChiefRankNum();
        weekChiefRankNum = groupInfoManagerNewVersion.getWeekChiefRankNum();
        monthChiefRankNum = groupInfoManagerNewVersion.getMonthChiefRankNum();
    }

    /**
     * 无网络时缓存的获取
     */
    private void initDataForNoNet() {
        // Reads the raw group reply string that getGroupTotalInfo saved and parses the same
        // structure by hand. A blank cache leaves all fields and isLoad unchanged.
        String result = SUserCacheDataManager.getInstance().getGroupTotalInfo();
        if (StringUtils.isNotBlank(result)) {
            JSONObject jsonData = null;
            if (StringUtils.isNotBlank(result)) {
                JSONObject object = JSON.parseObject(result);
                if (object != null) {
                    int statusCode = object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    // A non-success code or a null parse leaves jsonData null and leads to the
                    // toast below, while a success reply without a result node returns at once
                    // without touching isLoad.
                    if (ConstUtil.HTTP_CODE_SUCCESS == statusCode) {
                        //圈子信息
                        jsonData = object.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (jsonData == null) {
                            return;
                        }
                    }
                }
            }
            if (jsonData != null) {
                myGroupInfo = JsonUtil.fromJson(jsonData.getJSONObject(ConstUtil.NODE_NAME_GROUP_INFO_NEW).toString(),
                        GroupInfo.class);
                noticeContent = myGroupInfo.getNoticeContent();
                chiefUser = myGroupInfo.getChiefUserId().equals(userInfo.getUserId());
                // The member rank lists are built as CopyOnWriteArrayList instances, which
                // initBodyView later pads in place.
                dayMemberRankList = JsonUtil.fromJson(
                        jsonData.getJSONObject(ConstUtil.NODE_NAME_TODAY_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString(),
                        new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
                        }.getType());
                weekMemberRankList = JsonUtil.fromJson(
                        jsonData.getJSONObject(ConstUtil.NODE_NAME_WEEK_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString(),
                        new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
                        }.getType());
                monthMemberRankList = JsonUtil.fromJson(
                        jsonData.getJSONObject(ConstUtil.NODE_NAME_MONTH_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString(),
                        new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
                        }.getType());
                // Each member chart object carries both its rank list and the rank number kept in
                // the chief rank fields.
                dayChiefRankNum = jsonData.getJSONObject(ConstUtil.NODE_NAME_TODAY_CHARTS).getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
                weekChiefRankNum = jsonData.getJSONObject(ConstUtil.NODE_NAME_WEEK_CHARTS).getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
                monthChiefRankNum = jsonData.getJSONObject(ConstUtil.NODE_NAME_MONTH_CHARTS).getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);

                // The week group chart holds both the top group list and the current group's own
                // ranking entry.
                JSONObject weekJson = jsonData.getJSONObject(ConstUtil.NODE_NAME_WEEK_GROUP_CHARTS);
                weekGroupRankList = JsonUtil.fromJson(
                        weekJson.getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString(),
                        new TypeToken<CopyOnWriteArrayList<GroupPractiseTimeChart>>() {
                        }.getType());

                weekCurrentGroupInfo = JsonUtil.fromJson(
                        weekJson.getJSONObject(ConstUtil.NODE_CURRENT_RANK_INFO).toString(),
                        GroupPractiseTimeChart.class);
                monthCurrentGroupInfo = JsonUtil.fromJson(
                        jsonData.getJSONObject(ConstUtil.NODE_NAME_MONTH_GROUP_CHARTS).getJSONObject(ConstUtil.NODE_CURRENT_RANK_INFO).toString(),
                        GroupPractiseTimeChart.class);
                monthGroupRankList = JsonUtil.fromJson(
                        jsonData.getJSONObject(ConstUtil.NODE_NAME_MONTH_GROUP_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString(),
                        new TypeToken<CopyOnWriteArrayList<GroupPractiseTimeChart>>() {
                        }.getType());
                // Lets bundleDataToView paint the cached data just parsed.
                isLoad = true;
            } else {
                isLoad = false;
                showToast("当前无网络连接，请检查网络后重试");
            }
        }
    }

    /**
     * 填充数据
     */
    private void bundleDataToView() {
        // Nothing is painted until data has been parsed; the header, notice and body are then
        // filled in that order.
        if (!isLoad) {
            return;
        }
        initHeadView();
        initNoticeView();
        initBodyView();
    }

    /**
     * 拓圈主体部分
     */
    private void initBodyView() {
        //拓团成员榜（4个人）
        int dayMemberListSize = dayMemberRankList.size();
        // Pads each member list to four with blank members numbered after the real ones: with 1
        // real entry, index runs 1 to 3 and blanks ranked 2, 3 and 4 are added. Because the lists
        // grow in place, a repeat call adds nothing once a list holds four.
        if (dayMemberListSize < 4) {
            for (int index = 1; index <= (4 - dayMemberListSize); index++) {
                GroupMemberInfo blankGroupMember4Rank = GroupMemberInfo.getBlankGroupMember4Rank(index + dayMemberListSize);
                dayMemberRankList.add(blankGroupMember4Rank);
            }
        }
        int weekMemberListSize = weekMemberRankList.size();
        if (weekMemberListSize < 4) {
            for (int index = 1; index <= (4 - weekMemberListSize); index++) {
                GroupMemberInfo blankGroupMember4Rank = GroupMemberInfo.getBlankGroupMember4Rank(index + weekMemberListSize);
                weekMemberRankList.add(blankGroupMember4Rank);
            }
        }
        int monthMemberListSize = monthMemberRankList.size();
        if (monthMemberListSize < 4) {
            for (int index = 1; index <= (4 - monthMemberListSize); index++) {
                GroupMemberInfo blankGroupMember4Rank = GroupMemberInfo.getBlankGroupMember4Rank(index + monthMemberListSize);
                monthMemberRankList.add(blankGroupMember4Rank);
            }
        }

        // Rebuilds the three member pages, then attaches a fresh adapter and page listener on each
        // repaint, with a 3000 ms auto-scroll.
        setMemberPagerList(dayChiefRankNum, weekChiefRankNum, monthChiefRankNum);
        if (vpMemberRank != null) {
            vpMemberRank.setAdapter(new GroupMemberRankPageAdapter());
            vpMemberRank.setOnPageChangeListener(new RankViewPageListener(memberRankIndicator, memberRankTitles, 0));
            vpMemberRank.setAutoScroll(3000);
            vpMemberRank.setFocusable(false);
        }

        // Each group page shows at most the top three groups plus the current group's own entry,
        // e.g. a list of 5 becomes 3 + 1 = 4 rows. Copying into a new ArrayList keeps the add
        // below from writing into the source list or the subList view.
        List<GroupPractiseTimeChart> weekRank = new ArrayList<>();
        if (weekGroupRankList != null) {
            weekRank = new ArrayList<>(weekGroupRankList.size() >= 3 ? weekGroupRankList.subList(0, 3) : weekGroupRankList);
        }
        weekRank.add(weekCurrentGroupInfo);
        List<GroupPractiseTimeChart> monthRank = new ArrayList<>();
        if (monthGroupRankList != null) {
            monthRank = new ArrayList<>(monthGroupRankList.size() >= 3 ? monthGroupRankList.subList(0, 3) : monthGroupRankList);
        }
        monthRank.add(monthCurrentGroupInfo);
        setGroupPageViewList(weekRank, monthRank);
        if (vpGroupRank != null) {
            vpGroupRank.setAdapter(new GroupRankPageAdapter());
            vpGroupRank.setOnPageChangeListener(new RankViewPageListener(groupRankIndicator, groupRankTitles, 1));
            vpGroupRank.setAutoScroll(3000);
            vpGroupRank.setFocusable(false);
        }
    }

    @Override
    public void onSafeResume() {
        // Posting puts getRankList on rootView's main-thread queue, so it runs after the resume
        // work already queued there.
        rootView.post(this::getRankList);
    }

    /**
     * 生成指示器
     *
     * @param llIndicator：指示器区域
     * @param indicator：指示器
     * @param count：指示器个数
     */
    private void generateIndicator(LinearLayout llIndicator, ImageView[] indicator, int count) {
        // Builds count dots with 3 dp side padding, with the first one on; the indicator array
        // must have at least count slots.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(ScreenUtil.dp2px(getContext(), 3), 0, ScreenUtil.dp2px(getContext(), 3), 0);
            if (i == 0) {
                imageView.setImageResource(R.drawable.point_on);
            } else {
                imageView.setImageResource(R.drawable.point_off);
            }
            indicator[i] = imageView;
            llIndicator.addView(imageView);
        }
    }

    /**
     * Fetches the recommended groups for the no-group view; a reply only fills the list when its
     * code is success and it carries a result node.
     */
    private void getAllGroup(RecyclerView recommendList) {

        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        addSubscription(
                ApiFactory.getInstance().getGroupList(userInfo.getToken(), new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        JSONObject object = JSON.parseObject(obj);
                        if ((object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) && object.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                            recommendGroupInfoList = new Gson().fromJson(object.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT).toString(), new TypeToken<ArrayList<RecommendGroupInfo>>() {
                            }.getType());

                            recommendList.setLayoutManager(new LinearLayoutManager(getActivity()));
                            // At most three recommended groups are listed; a shorter list is shown
                            // whole. A failed request leaves the list untouched.
                            recommendList.setAdapter(new GroupRecommendAdapter(recommendGroupInfoList.subList(0, Math.min(3, recommendGroupInfoList.size())), FragmentTowordsGroup.this, true));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast("获取推荐圈子列表失败，请稍后重试");
                    }
                }));
    }

    private void chooseRank() {
        // Returns when the fragment has no context, since getResources would fail while detached.
        if (getContext() == null) return;
        // The selected tab gets the dark color and the other the grey one; INVISIBLE keeps the
        // indicator's space so the tab layout does not shift.
        tvWeekRank.setTextColor(weekRank ? getResources().getColor(R.color.col_333640) : getResources().getColor(R.color.col_b1b1b8));
        tvMonthRank.setTextColor(weekRank ? getResources().getColor(R.color.col_b1b1b8) : getResources().getColor(R.color.col_333640));
        weekIndicator.setVisibility(weekRank ? View.VISIBLE : View.INVISIBLE);
        monthIndicator.setVisibility(weekRank ? View.INVISIBLE : View.VISIBLE);
        lvRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapters exist only after setContent has run, so before that only the tab styling
        // and layout manager are applied.
        if (mGroupMonthRankAdapter == null || mGroupWeekRankAdapter == null) {
            return;
        }
        if (weekRank) {
            lvRank.setAdapter(mGroupWeekRankAdapter);
        } else {
            lvRank.setAdapter(mGroupMonthRankAdapter);
        }
    }

    private void getRankList() {

        // Throttles the chart request to once per 5 * 60 * 1000 = 300000 ms. A saved time later
        // than now (the clock moved back) is reset to 0, which forces a fetch; the time is saved
        // only after a reply with a result node.
        long lastTime = SPUtil.getInstance().getLong(SPConstants.LAST_GROUP_AND_GROUP_RANK_DATA_TIME, 0L);
        long nowTime = System.currentTimeMillis();
        if (lastTime > nowTime) {
            SPUtil.getInstance().putLong(SPConstants.LAST_GROUP_AND_GROUP_RANK_DATA_TIME, 0L);
            lastTime = 0;
        }
        if (nowTime - lastTime > 5 * 60 * 1000) {
            ApiFactory.getInstance().getGroupCharts(userInfo.getToken(), new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String obj) {
                    JSONObject object = JSON.parseObject(obj);
                    if (object != null) {
                        if (object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                            JSONObject jsonObject = object.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if (jsonObject != null) {
                                SPUtil.getInstance().putLong(SPConstants.LAST_GROUP_AND_GROUP_RANK_DATA_TIME, nowTime);
                                SUserCacheDataManager.getInstance().saveGroupRankData(jsonObject.toString());
                                setContent(jsonObject);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // On a failed request it falls back to the cached chart data; if the cache
                    // cannot be parsed into an object, setContent does nothing.
                    JSONObject object = JSON.parseObject(SUserCacheDataManager.getInstance().getGroupRankData());
                    setContent(object);
                }
            });
        } else {
            setContent(JSON.parseObject(SUserCacheDataManager.getInstance().getGroupRankData()));
        }
    }

    /**
     * Expects "MONTH" and "WEEK" arrays. Full lists go to the group manager and the cache; the
     * fields keep only the top three as subList views, e.g. 10 groups give entries 0 to 2. The
     * adapters are then rebuilt and applied through chooseRank.
     */
    private void setContent(JSONObject object) {
        if (object == null) {
            return;
        }
        List<GroupPractiseTimeChart> monthGroupChartsRankList
                = JsonUtil.fromJson(object.getJSONArray("MONTH").toString(),
                new TypeToken<List<GroupPractiseTimeChart>>() {
                }.getType());
        SUserGroupInfoManagerNewVersion.getInstance().setMonthGroupRankList(monthGroupChartsRankList);
        SUserCacheDataManager.getInstance().saveGroupMonthRankData(monthGroupChartsRankList);
        monthGroupRankList = monthGroupChartsRankList.subList(0, Math.min(3, monthGroupChartsRankList.size()));

        List<GroupPractiseTimeChart> weekGroupChartsRankList
                = JsonUtil.fromJson(((JSONArray) object.get("WEEK")).toString(),
                new TypeToken<List<GroupPractiseTimeChart>>() {
                }.getType());
        SUserGroupInfoManagerNewVersion.getInstance().setWeekGroupRankList(weekGroupChartsRankList);
        SUserCacheDataManager.getInstance().saveGroupWeekRankData(weekGroupChartsRankList);
        weekGroupRankList = weekGroupChartsRankList.subList(0, Math.min(3, weekGroupChartsRankList.size()));

        mGroupWeekRankAdapter = new GroupWeekRankAdapter(weekGroupRankList, this);
        mGroupMonthRankAdapter = new GroupMonthRankAdapter(monthGroupRankList, this);

        chooseRank();
    }

    /**
     * 获取圈子信息
     */
    private void getGroupTotalInfo() {
        // A non-success code or an error hides the loading overlay with a toast. A reply with a
        // result node marks the user as having a group, parses and paints it, and saves the raw
        // string that initDataForNoNet later reads.
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();

        addSubscription(
                ApiFactory.getInstance().getGroupTotalInfo(params, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        JSONObject object = JSON.parseObject(obj);
                        if (object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != ConstUtil.HTTP_CODE_SUCCESS) {
                            rlLoading.setVisibility(View.GONE);
                            showToast("加载数据失败");
                            return;
                        } else {
                            boolean hasGroupInfo = object.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            int currentGroupId = userInfo.getCurrentGroupId();
                            if (hasGroupInfo) {
                                haveGroup = true;
                                SPUtil.getInstance().putBoolean("HAVE_GROUP", haveGroup);
                                initData(obj); //数据缓存
                                isLoad = true;
                                bundleDataToView(); //填充数据
                                SUserCacheDataManager.getInstance().saveGroupTotalInfo(obj); //缓存圈子信息
                            } else {

                                // A positive current group id with no group in the reply means the
                                // user's group is gone, so they are told they were removed; either
                                // way haveGroup becomes false.
                                if (currentGroupId > 0) {
                                    showToast("你已经被团长移除");
                                    haveGroup = false;
                                } else {
                                    haveGroup = false;
                                }
                            }
                            // Runs for both outcomes so the have-group and no-group views match
                            // the new haveGroup value.
                            initDependHaveGroup();
                            rlLoading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        rlLoading.setVisibility(View.GONE);
                        showToast("加载数据失败");
                    }
                }));
    }

    /**
     * 获取心得列表
     */
    private void getGroupExperienceList(int loadType) {
        // loadType 0 marks a refresh and 1 a load-more; it is passed on to loadData, which returns
        // the next cursor.
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        if (lastId != -1) params.put("exp_id", lastId);
        addSubscription(
                ApiFactory.getInstance().getGroupExperienceList(params, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        JSONObject object = JSON.parseObject(obj);
                        if (object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != ConstUtil.HTTP_CODE_SUCCESS) {
                            showToast("获取心得列表失败");
                            return;
                        }
                        JSONObject jsonObject = object.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (jsonObject != null) {
                            // A -1 cursor from loadData shows the empty-experience view and stops
                            // load-more; any other value hides it and allows load-more.
                            lastId = loadData(jsonObject, loadType, lastId);
                            if (lastId == -1) {
                                rlNoExperienceList.setVisibility(View.VISIBLE);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                rlNoExperienceList.setVisibility(View.GONE);
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast("获取心得列表失败");
                    }
                }));
    }

    //圈子信息界面刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NeedRefreshGroupPageEvent event) {
        // Types 0 and 8 just reload. Type 3 marks the user as having a group and type 7 as not,
        // persisting the flag before reloading. Any other type is ignored.
        switch (event.getRefreshType()) {
            case 0:
                refreshView();
                break;
            case 3:
                haveGroup = true;
                SPUtil.getInstance().putBoolean("HAVE_GROUP", haveGroup);
                refreshView();
                break;
            case 7:
                haveGroup = false;
                SPUtil.getInstance().putBoolean("HAVE_GROUP", haveGroup);
                refreshView();
                break;
            case 8:
                refreshView();
                break;
        }
    }

    /**
     * Public entry that reruns the full network/login branching.
     */
    public void refresh() {
        init4NetStatus();
    }

    /**
     * 引导用户到登录界面
     */
    public void skipToLogin() {
        // Returns early when CommonUtil.fastClick reports a repeated tap; the other navigation
        // methods with this guard do the same.
        if (CommonUtil.fastClick(500)) return;
        SUserLoginManager.skipToLoginPage(getContext());
    }

    /**
     * 创建圈子
     */
    public void jumpToCreateGroup() {
        if (CommonUtil.fastClick(500)) return;
        startGrandsonFragment(new FragmentCreateGroup());
    }

    /**
     * 搜圈
     */
    public void jumpToSearchGroup() {
        if (CommonUtil.fastClick(500)) return;
        startGrandsonFragment(new FragmentSearchGroup());
    }

    /**
     * Week/month tab handlers: they set weekRank and restyle through chooseRank, which also swaps
     * the adapter once charts are loaded.
     */
    public void chooseWeekRank() {
        weekRank = true;
        chooseRank();
    }

    public void chooseMonthRank() {
        weekRank = false;
        chooseRank();
    }

    public void goAllRankList(){
        if (CommonUtil.fastClick(500)) return;
        startGrandsonFragment(FragmentAllGroupRank.newInstance(0));
    }

    public void goAllRecommendList(){
        if (CommonUtil.fastClick(500)) return;
        startGrandsonFragment(new FragmentRecommendGroup());
    }

    /**
     * 去圈子信息页
     */
    public void goGroupDetail() {
        // Does nothing until group info has been loaded by initData or initDataForNoNet.
        if (myGroupInfo != null) {
            startGrandsonFragment(FragmentGroupDetail.newInstance(myGroupInfo, chiefUser, false));
        }
    }

    /**
     * 跳去公告页
     */
    public void goNoticePage() {
        // chiefUser is passed along so the notice page knows whether the user is the group's
        // chief.
        startGrandsonFragment(FragmentGroupNotice.getInstance(chiefUser));
    }

    /**
     * 跳去圈内榜单
     */
    public void goAllMemberRankPage() {
        // Needs the loaded group's id, so it does nothing before group info is loaded.
        if (myGroupInfo != null) {
            startGrandsonFragment(FragmentAllMemberRank.newInstance(myGroupInfo.getId()));
        }
    }

    /**
     * 跳去圈子榜单
     */
    public void goAllGroupRankPage() {
        startGrandsonFragment(FragmentAllGroupRank.newInstance(0));
    }

    /**
     *跳转写心得界面
     */
    public void goWriteExperience() {
        startGrandsonFragment(new FragmentWriteExperience());
    }


    /**
     * 成员排行榜分页
     *
     * @param dayChiefRankNum
     * @param weekChiefRankNum
     * @param monthChiefRankNum
     */
    private void setMemberPagerList(int dayChiefRankNum, int weekChiefRankNum, int monthChiefRankNum) {
        // Pages are built in day, week, month order to match memberRankTitles and the three member
        // indicator dots; the list is cleared first so repeat paints don't add pages.
        memberPageViewList.clear();
        GroupMemberRankView dayRankView = new GroupMemberRankView(getMyActivity());
        dayRankView.initData4MemberRank(dayMemberRankList, this, dayChiefRankNum);
        memberPageViewList.add(dayRankView);
        GroupMemberRankView weekRankView = new GroupMemberRankView(getContext());
        weekRankView.initData4MemberRank(weekMemberRankList, this, weekChiefRankNum);
        memberPageViewList.add(weekRankView);
        GroupMemberRankView monthRankView = new GroupMemberRankView(getContext());
        monthRankView.initData4MemberRank(monthMemberRankList, this, monthChiefRankNum);
        memberPageViewList.add(monthRankView);
    }

    /**
     * Week page first, then month, matching groupRankTitles and the two group dots; the last
     * argument marks the page as week (0) or month (1).
     */
    private void setGroupPageViewList(List<GroupPractiseTimeChart> weekGroupRankList, List<GroupPractiseTimeChart> monthGroupRankList) {
        groupPageViewList.clear();
        GroupMemberRankView weekGroupRankView = new GroupMemberRankView(getContext());
        weekGroupRankView.initData4GroupRank(weekGroupRankList, this, 0);
        groupPageViewList.add(weekGroupRankView);
        GroupMemberRankView monthGroupRankView = new GroupMemberRankView(getContext());
        monthGroupRankView.initData4GroupRank(monthGroupRankList, this, 1);
        groupPageViewList.add(monthGroupRankView);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Gives the base class the experience list view.
        return rvExperienceList;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes the back press only while the share popup is showing, hiding its mask too;
        // otherwise returning false leaves back handling to the caller.
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    //显示粘贴小分享框
    private void showShareboard(ExperienceInfo experienceInfo) {
        // The callback is registered before the popup opens so each share outcome can hide the
        // mask.
        setShareListener();
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView, getActivity());
        ShareManager.getInstance().setMediaContent(setShareContent(experienceInfo));
        if (rl_mask != null) {
            rl_mask.setVisibility(View.VISIBLE);
            rl_mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps on the mask are ignored through CommonUtil.fastClick(210).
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

    //设置分享内容
    private UMWeb setShareContent(ExperienceInfo experienceInfo) {

        // The link carries the experience id and author id, and the title names the author.
        String url = "https://share.example/learning_experience?experience_id=" + experienceInfo.getId() + "&userId=" + experienceInfo.getUserId();
        UMWeb web = new UMWeb(url);
        web.setTitle(String.format("%s的拓词心得", experienceInfo.getUserName())); //标题
        web.setThumb(new UMImage(getContext(), R.drawable.icon_share));  //缩略图
        String content = experienceInfo.getContent();
        // The description is cut to the first 50 characters, e.g. an 80-character text keeps 50;
        // blank content leaves no description set.
        if (StringUtils.isNotBlank(content)) {
            web.setDescription(content.length() > 50 ? content.substring(0, 50) : content);
        }
        return web;
    }

    //设置分享回调监听
    private void setShareListener() {

        // Each outcome (start, success, failure, cancel) hides the mask behind the share popup.
        ShareManager.getInstance().setShareCallback(new ShareCallback() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(SHARE_MEDIA share_media) {

                rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(SHARE_MEDIA share_media) {

                rl_mask.setVisibility(View.GONE);

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                rl_mask.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only the first visible call loads; later loads come from refresh, pull-to-refresh, login
        // changes and events.
        if (!firstLoad) {
            init4NetStatus();
            bundleDataToView();
            firstLoad = true;
        }
    }

    @Override
    public int getForm() {
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_towards_group;
    }


    /**
     * Serves pre-built rank views from groupPageViewList: instantiateItem adds the view at that
     * position and returns it as the key, so isViewFromObject is an identity check.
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
            return groupPageViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Same scheme as GroupRankPageAdapter, over the three member rank views.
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
     * Keeps the title and dot indicator in step with the shown page; type 0 updates the member
     * rank title, any other value the group rank title.
     */
    class RankViewPageListener implements ViewPager.OnPageChangeListener {
        private ImageView[] imageViews;
        private String[] titles;
        private int type; //0：成员榜  1：拓圈榜

        public RankViewPageListener(ImageView[] imageViews, String[] titles, int type) {
            this.imageViews = imageViews;
            this.titles = titles;
            this.type = type;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (type == 0) {
                tvMemberRank.setText(titles[position]);
            } else {
                tvGroupRank.setText(titles[position]);
            }
            // After the loop only the dot at the selected position is on and every other dot is
            // off.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setImageResource(R.drawable.point_on);
                if (position != i) {
                    imageViews[i].setImageResource(R.drawable.point_off);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
