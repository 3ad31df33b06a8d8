/*
 * Shows study-time rankings as a friends board or a world board, each split into today, week and
 * month lists, and keeps six lists in fields that the tab handlers pick from. initData chooses the
 * source. With no signal it reads the local cache. When logged in it runs the friends request
 * followed by the world request, and when logged out only the world request. Network results are
 * written to the cache and fed into one adapter that is built on first use. Login events, refresh
 * events and becoming visible all re-run initData, and showFriendsRank decides which board the tab
 * handlers and network callbacks update.
 */
package com.brabevel.fragment.group;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.UserStudyTimeRankAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.AdInfo;
import com.brabevel.bean.api.StudyTimeRankInfo;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.RefreshTowordsFriends;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.BusinessLogicUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FastClickUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentTowordsRank extends BaseFragment {

    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @BindView(R.id.tv_friends_rank)
    TextView tvFriendsRank;
    @BindView(R.id.view_friends)
    View viewFriends;
    @BindView(R.id.rl_friends_rank)
    RelativeLayout rlFriendsRank;

    @BindView(R.id.tv_world_rank)
    TextView tvWorldRank;
    @BindView(R.id.view_world)
    View viewWorld;
    @BindView(R.id.rl_world_rank)
    RelativeLayout rlWorldRank;

    @BindView(R.id.tv_today_rank)
    TextView tvTodayRank;
    @BindView(R.id.tv_week_rank)
    TextView tvWeekRank;
    @BindView(R.id.tv_month_rank)
    TextView tvMonthRank;
    @BindView(R.id.ll_rank_top)
    LinearLayout llRankTop;
    @BindView(R.id.lv_rank)
    RecyclerView lvRank;
    @BindView(R.id.ll_top_pin)
    LinearLayout llTopPin;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_top_today_rank)
    TextView tvTopTodayRank;
    @BindView(R.id.tv_top_week_rank)
    TextView tvTopWeekRank;
    @BindView(R.id.tv_top_month_rank)
    TextView tvTopMonthRank;

    /**
     * Created from the first non-null list passed to setAdapter and reused after that; later lists
     * only replace its data.
     */
    private UserStudyTimeRankAdapter adapter;
    //显示哪个榜单  true:显示好友榜   false:显示世界榜
    private boolean showFriendsRank = true;
    /**
     * Friends lists for today, week and month. Each is null until filled from the cache or a
     * friends response, and a list built from a response holds the current user's own entry at
     * index 0.
     */
    private List<StudyTimeRankInfo> todayRankShowList;
    private List<StudyTimeRankInfo> weekRankShowList;
    private List<StudyTimeRankInfo> monthRankShowList;
    /**
     * World lists for the same three periods; a world response that parses to an empty or null
     * list leaves the previous list in place.
     */
    private List<StudyTimeRankInfo> todayWorldRankShowList;
    private List<StudyTimeRankInfo> weekWorldRankShowList;
    private List<StudyTimeRankInfo> monthWorldRankShowList;
    private FastClickUtil fastClickUtil;
    /**
     * Set as soon as a friends or world response with a success code and a non-null result
     * arrives; onSupportVisible reads it to decide whether a refresh may be skipped.
     */
    private boolean isLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_towords_friends;
    }

    @Override
    protected int getTitle() {
        return R.string.towords_friends_rank;
    }

    @Override
    public void onSafeActivityCreated() {
        fastClickUtil = new FastClickUtil();
        // Labels follow the starting showFriendsRank value of true until a board switch calls
        // setTabText again.
        setTabText();
        initEvent();
    }

    private void initEvent() {
        //监听滚动位置，控制顶部栏显示隐藏
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is the new vertical scroll offset.
                // The pinned copy of the tab row appears once the scroll offset passes 180 dp (150
                // + 30), converted to pixels for this device.
                if (scrollY >= ScreenUtil.dp2px(getContext(), 150 + 30)) {
                    llTopPin.setVisibility(View.VISIBLE);
                } else {
                    llTopPin.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        // userInfo is refreshed before initData because getFollowingUserStudyRank reads its token
        // for the friends request.
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        if (SUserLoginManager.isLoginStatus()) {
            showFriendsRank = true;//登录了  默认显示好友榜单
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshTowordsFriends event) {
        // Reloads both sources without changing which board is selected.
        initData();
    }

    private void initData() {
        if (NetworkUtil.isNoSignal()) {
            //什么网络链接都没有
            getContentFromLocal();
        } else {
            //有网络链接
            //判断是否登录
            if (SUserLoginManager.isLoginStatus()) {//已登录
                // The friends request is asynchronous. friendsRankClicked below runs at once and
                // shows whatever friends lists are already held, and the list updates again when
                // the response arrives.
                getFollowingUserStudyRank();
                //是否显示的是好友榜
                if (showFriendsRank) {
                    friendsRankClicked();
                }
            } else {//其他状态判定为未登录
                // When logged out, a showFriendsRank still true from before is switched to the
                // world board here. If it is already false, the world response alone updates the
                // list.
                getWorldStudyTimeRank();
                if (showFriendsRank) {
                    worldRankClicked();
                }
            }
        }
    }

    /**
     * 显示本地缓存的数据
     */
    private void getContentFromLocal() {
        //从缓存中取出数据
        todayRankShowList = SUserCacheDataManager.getInstance().getStudyRankData(ConstUtil.TODAY, false);
        weekRankShowList = SUserCacheDataManager.getInstance().getStudyRankData(ConstUtil.WEEK, false);
        monthRankShowList = SUserCacheDataManager.getInstance().getStudyRankData(ConstUtil.MONTH, false);
        todayWorldRankShowList = SUserCacheDataManager.getInstance().getStudyRankData(ConstUtil.TODAY, true);
        weekWorldRankShowList = SUserCacheDataManager.getInstance().getStudyRankData(ConstUtil.WEEK, true);
        monthWorldRankShowList = SUserCacheDataManager.getInstance().getStudyRankData(ConstUtil.MONTH, true);

        //设置广告位
        AdInfo adInfo = SUserCacheDataManager.getInstance().getRankAD();
        setIvAd(adInfo);
        // The board follows login state here, whatever showFriendsRank held before; a cached list
        // that is null leaves the current rows on screen because setAdapter ignores it.
        if (SUserLoginManager.isLoginStatus()) {
            //是否显示的是好友榜
            friendsRankClicked();
        } else {
            worldRankClicked();
        }

    }

    /**
     * 世界榜点击
     */
    public void worldRankClicked() {
        // The flag must change before todayRank and setTabText, because both read it to pick the
        // world list and labels; every board switch also resets the period to today.
        showFriendsRank = false;
        todayRank();
        setTabText();
        setTitleTextColor(false);
    }

    /**
     * 好友榜点击
     */
    public void friendsRankClicked() {
        // The board switches only when skipToLoginPage returns false; otherwise the flag, labels
        // and rows stay as they were.
        if (!SUserLoginManager.skipToLoginPage(getContext())) {
            showFriendsRank = true;
            todayRank();
            setTabText();
            setTitleTextColor(true);
        }
    }

    /**
     * 今日榜
     */
    public void todayRank() {
        if (showFriendsRank) {
            setAdapter(todayRankShowList, false);
        } else {
            setAdapter(todayWorldRankShowList, true);
        }
        setTabTextColor(0, 1);
    }

    /**
     * 周榜
     */
    public void weekRank() {
        if (showFriendsRank) {
            setAdapter(weekRankShowList, false);
        } else {
            setAdapter(weekWorldRankShowList, true);
        }
        setTabTextColor(2, 3);
    }

    /**
     * 月榜
     */
    public void monthRank() {
        if (showFriendsRank) {
            setAdapter(monthRankShowList, false);
        } else {
            setAdapter(monthWorldRankShowList, true);
        }
        setTabTextColor(4, 5);
    }

    /**
     * Does nothing for a null list, so the rows from the last non-null list stay on screen.
     * isTopTen is true only when a world list is passed.
     */
    private void setAdapter(List<StudyTimeRankInfo> rankList, boolean isTopTen) {
        if (rankList != null) {
            if (adapter != null) {
                adapter.setData(rankList, isTopTen);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new UserStudyTimeRankAdapter(getContext(), this, rankList, isTopTen);
                // Vertical scrolling is turned off so the RecyclerView lays out all rows inside
                // the NestedScrollView, which does the scrolling and drives the pinned tab row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                lvRank.setLayoutManager(layoutManager);
                lvRank.setFocusable(false);//不抢占焦点
                lvRank.setAdapter(adapter);
            }
        }
    }


    /**
     * Fetches the friends rankings with the logged-in token. After onSuccess handles the body,
     * whatever its code, it chains into getWorldStudyTimeRank, so both boards load one after the
     * other. A failed request loads from the cache instead.
     */
    private void getFollowingUserStudyRank() {
        addSubscription(ApiFactory.getInstance()
                .getFollowingUserRank(userInfo.getToken(), new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String json) {
                        JSONObject jsonObject = JSON.parseObject(json);
                        if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                            jsonObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if (jsonObject != null) {
                                // Set before the periods are parsed, so it stays true even when a
                                // period object is missing from the result.
                                isLoad = true;
                                //今日
                                JSONObject todayJsonObject = jsonObject.getJSONObject("todayCharts");
                                if (todayJsonObject != null) {
                                    JSONArray rankList = todayJsonObject.getJSONArray("rankList");
                                    List<StudyTimeRankInfo> tempList = JsonUtil.fromJson(rankList.toString(), new TypeToken<List<StudyTimeRankInfo>>() {
                                    }.getType());
                                    JSONObject currentRankInfoJson = todayJsonObject.getJSONObject("currentRankInfo");
                                    StudyTimeRankInfo currentRankInfo = JsonUtil.fromJson(currentRankInfoJson.toString(), StudyTimeRankInfo.class);
                                    todayRankShowList = new ArrayList<>(); //显示出来的集合
                                    todayRankShowList.addAll(tempList);
                                    // The user's own entry goes in front of the ranked entries.
                                    // With five ranked friends the list holds six: the user at
                                    // index 0 and the friends at 1 to 5.
                                    todayRankShowList.add(0, currentRankInfo);
                                    SUserCacheDataManager.getInstance().saveStudyRankData(todayRankShowList, ConstUtil.TODAY, false);
                                    // Only today's list is pushed to the screen, matching the
                                    // today tab that every board switch selects; the week and
                                    // month lists wait for their tab clicks.
                                    if (showFriendsRank) {
                                        setAdapter(todayRankShowList, false);
                                        setTabTextColor(0, 1);
                                    }
                                }
                                //周
                                JSONObject weekJsonObject = jsonObject.getJSONObject("weekCharts");
                                if (weekJsonObject != null) {
                                    JSONArray rankList = weekJsonObject.getJSONArray("rankList");
                                    List<StudyTimeRankInfo> tempList = JsonUtil.fromJson(rankList.toString(), new TypeToken<List<StudyTimeRankInfo>>() {
                                    }.getType());
                                    JSONObject currentRankInfoJson = weekJsonObject.getJSONObject("currentRankInfo");
                                    StudyTimeRankInfo currentRankInfo = JsonUtil.fromJson(currentRankInfoJson.toString(), StudyTimeRankInfo.class);
                                    // Kept and cached but not displayed until weekRank runs.
                                    weekRankShowList = new ArrayList<>();
                                    weekRankShowList.addAll(tempList);
                                    weekRankShowList.add(0, currentRankInfo);
                                    SUserCacheDataManager.getInstance().saveStudyRankData(weekRankShowList, ConstUtil.WEEK, false);

                                }
                                //月
                                JSONObject monthJsonObject = jsonObject.getJSONObject("monthCharts");
                                if (monthJsonObject != null) {
                                    JSONArray rankList = monthJsonObject.getJSONArray("rankList");
                                    List<StudyTimeRankInfo> tempList = JsonUtil.fromJson(rankList.toString(), new TypeToken<List<StudyTimeRankInfo>>() {
                                    }.getType());
                                    JSONObject currentRankInfoJson = monthJsonObject.getJSONObject("currentRankInfo");
                                    StudyTimeRankInfo currentRankInfo = JsonUtil.fromJson(currentRankInfoJson.toString(), StudyTimeRankInfo.class);
                                    monthRankShowList = new ArrayList<>();
                                    monthRankShowList.addAll(tempList);
                                    monthRankShowList.add(0, currentRankInfo);
                                    SUserCacheDataManager.getInstance().saveStudyRankData(monthRankShowList, ConstUtil.MONTH, false);

                                }
                                //广告位
                                AdInfo adInfo = JsonUtil.fromJson(jsonObject.getString("bannerInfo"), AdInfo.class);
                                // This banner is cached and shown. For logged-in users the world
                                // callback skips its own banner, so this one stays.
                                SUserCacheDataManager.getInstance().saveRankAD(adInfo);
                                setIvAd(adInfo);
                            }
                        }
                        // Reached for every response the success callback handles, including a
                        // non-success code, so the world board is refreshed after the friends
                        // board.
                        getWorldStudyTimeRank();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure the world request is not made; all six lists come from the
                        // cache, and the board is chosen by login state.
                        getContentFromLocal();
                    }
                }));
    }

    private void getWorldStudyTimeRank() {
        addSubscription(ApiFactory.getInstance().getWorldStudyTimeRank(new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    jsonObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonObject != null) {
                        isLoad = true;
                        JSONArray todayRankList = jsonObject.getJSONArray("ytdTopList");
                        List<StudyTimeRankInfo> tempList = JsonUtil.fromJson(todayRankList.toString(), new TypeToken<List<StudyTimeRankInfo>>() {
                        }.getType());
                        // An empty or null list keeps both the field and the cached copy from
                        // before, so a blank response does not wipe the world board.
                        if (null != tempList && tempList.size() > 0) {
                            todayWorldRankShowList = tempList;
                            SUserCacheDataManager.getInstance().saveStudyRankData(todayWorldRankShowList, ConstUtil.TODAY, true);
                        }
                        JSONArray weekRankList = jsonObject.getJSONArray("weekTopList");
                        tempList = JsonUtil.fromJson(weekRankList.toString(), new TypeToken<List<StudyTimeRankInfo>>() {
                        }.getType());
                        if (null != tempList && tempList.size() > 0) {
                            weekWorldRankShowList = tempList;
                            SUserCacheDataManager.getInstance().saveStudyRankData(weekWorldRankShowList, ConstUtil.WEEK, true);
                        }
                        JSONArray monthRankList = jsonObject.getJSONArray("monthTopList");
                        tempList = JsonUtil.fromJson(monthRankList.toString(), new TypeToken<List<StudyTimeRankInfo>>() {
                        }.getType());
                        if (null != tempList && tempList.size() > 0) {
                            monthWorldRankShowList = tempList;
                            SUserCacheDataManager.getInstance().saveStudyRankData(monthWorldRankShowList, ConstUtil.MONTH, true);
                        }
                        // Only the today list is shown, and only while the world board is
                        // selected.
                        if (!showFriendsRank) {
                            setAdapter(todayWorldRankShowList, true);
                            setTabTextColor(0, 1);
                        }
                        // The banner comes from the world response only for logged-out users;
                        // logged-in users keep the one from the friends response.
                        if (!SUserLoginManager.isLoginStatus()) {
                            //广告位
                            AdInfo adInfo = JsonUtil.fromJson(jsonObject.getString("bannerInfo"), AdInfo.class);
                            SUserCacheDataManager.getInstance().saveRankAD(adInfo);
                            setIvAd(adInfo);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // getContentFromLocal also re-reads the friends lists, which a successful friends
                // callback has already written to the cache.
                getContentFromLocal();
            }
        }));
    }

    /**
     * 设置被选择的文字颜色
     *
     * @param posArray 表示选中的文字的位置
     */
    private void setTabTextColor(int... posArray) {
        // Each period has its pinned tab at an even index and its inline tab at the next odd one.
        // Called with (2, 3), both week tabs get the selected colour and the other four get the
        // grey one. posArray needs at least two entries, each from 0 to 5.
        TextView[] tabs = {tvTopTodayRank, tvTodayRank, tvTopWeekRank, tvWeekRank, tvTopMonthRank, tvMonthRank};
        tabs[posArray[0]].setTextColor(getResources().getColor(R.color.col_323640));
        tabs[posArray[1]].setTextColor(getResources().getColor(R.color.col_323640));
        for (int i = 0; i < tabs.length; i++) {
            if (i != posArray[0] && i != posArray[1]) {
                tabs[i].setTextColor(getResources().getColor(R.color.col_94949b));
            }
        }
    }

    private void setTabText() {
        // Only the today labels differ between the two boards; the week and month labels are the
        // same either way.
        tvTodayRank.setText(showFriendsRank ? "今日榜" : "昨日榜");
        tvTopTodayRank.setText(showFriendsRank ? "今日榜" : "昨日榜");
        tvWeekRank.setText(showFriendsRank ? "周榜" : "周榜");
        tvTopWeekRank.setText(showFriendsRank ? "周榜" : "周榜");
        tvMonthRank.setText(showFriendsRank ? "月榜" : "月榜");
        tvTopMonthRank.setText(showFriendsRank ? "月榜" : "月榜");
    }

    /**
     * The selected title gets the dark colour and its underline view is shown. The other title is
     * greyed out and its underline hidden.
     */
    private void setTitleTextColor(boolean friendTag) {
        if (friendTag) {
            tvWorldRank.setTextColor(getResources().getColor(R.color.col_b1b1b8));
            tvFriendsRank.setTextColor(getResources().getColor(R.color.col_323640));
            viewWorld.setVisibility(View.GONE);
            viewFriends.setVisibility(View.VISIBLE);
        } else {
            tvWorldRank.setTextColor(getResources().getColor(R.color.col_323640));
            tvFriendsRank.setTextColor(getResources().getColor(R.color.col_b1b1b8));
            viewWorld.setVisibility(View.VISIBLE);
            viewFriends.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化广告状态
     *
     * @param adInfo 广告数据
     */
    private void setIvAd(AdInfo adInfo) {
        BusinessLogicUtil.setAdImageView(ivAd, adInfo);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //切换tab回来的时候刷新一次，但是如果数据已经加载过了，则进行判断，如果在6秒内，则不进行刷新
        if (isLoad && fastClickUtil.fastClick(6000)) {

        } else {
            initData();
        }
    }
}
