/*
 * Runs the experience hub screen: a two-column grid of hot topics, an ad image for one featured
 * topic, an unread-message tip, and a four-page tab pager of experience lists.
 * onSafeActivityCreated calls initView to create the topic adapter, then initEvent to attach
 * listeners that use it, then loadNetworkData. loadNetworkData fills the grid and ad through
 * loadData and falls back to cached topics when the request fails. The pager is built only once,
 * when the enter animation first ends. Tab changes, reselection, pull-to-refresh and login changes
 * post an EventBus refresh event chosen by page index. Login state decides whether the pager can
 * swipe and whether the vTab cover is shown.
 */
package com.brabevel.fragment.group;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brabevel.R;
import com.brabevel.adapter.MyFragmentPagerAdapter;
import com.brabevel.adapter.TopicAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.PostAllTopicInfo;
import com.brabevel.eventbus.RefreshFavoriteExperience;
import com.brabevel.eventbus.RefreshFollowExperience;
import com.brabevel.eventbus.RefreshHotExperience;
import com.brabevel.eventbus.RefreshLatestExperience;
import com.brabevel.eventbus.RefreshMsgTip;
import com.brabevel.fragment.discovery.FragmentAllTopic;
import com.brabevel.fragment.discovery.FragmentFavoriteExperience;
import com.brabevel.fragment.discovery.FragmentFollowExperience;
import com.brabevel.fragment.discovery.FragmentHotExperience;
import com.brabevel.fragment.discovery.FragmentLatestExperience;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.listener.SoftClickListener;
import com.brabevel.local.IconicData;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.ProductManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.view.CanNoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentTowordsExperience extends BaseFragment {

    /**
     * Bound from the layout by the matching view binding; the null checks below keep the methods
     * working if a view is absent.
     */
    RelativeLayout rl_mask;
    RelativeLayout rl_msg_tip;
    SimpleDraweeView msg_portrait;
    TextView tv_msg_num;
    TextView tvTitle;
    XTabLayout tabExp;
    View vTab;
    CanNoScrollViewPager vpExp;
    SmartRefreshLayout refreshLayout;
    ImageView ivAd;
    RecyclerView rvTopic;
    /**
     * Created in initView; initEvent and loadData dereference it, so both must run after initView.
     */
    private TopicAdapter topicAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_towords_experience;
    }

    /**
     * 判断FragmentTowordsExperience是否已经加载
     */
    private boolean loaded = false;

    /**
     * Order matters: initEvent sets a listener on topicAdapter, which initView creates, and
     * loadData refreshes that adapter.
     */
    @Override
    public void onSafeActivityCreated() {
        initView();
        initEvent();
        loadNetworkData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        // Reloads the cached user before anything reads userInfo, such as the topic 80 check in
        // the grid click handler.
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        vpExp.setCanScroll(SUserLoginManager.isLoginStatus());
        CommonUtil.setViewDisplay(vTab, !SUserLoginManager.isLoginStatus());
        // Returns to the first page and posts RefreshHotExperience so that page reloads for the
        // new login state.
        vpExp.setCurrentItem(0);
        refreshExpWhenChangeTab(0);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, final int nextAnim) {
        if (enter) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_bottom_in);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    StatusBarUtil.setStatusBarColor(getActivity(), false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // loaded is set before the isAdded check, so initExpCategory runs on at most
                    // the first completed enter animation.
                    if (loaded) {
                        return;
                    }

                    loaded = true;
                    if (!isAdded()) {
                        return;
                    }
                    //待加载完成，显示内容
                    initExpCategory();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return animation;
        }
        // Returning null for exit transitions leaves them without a custom animation.
        return null;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //获取消息布局宽度
        if (rl_msg_tip != null) {
            rl_msg_tip.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext()==null) {
                        return;
                    }
                    // Example: with widthPixels 1080, width * 3 / 8 is 405; if dp2px returns 330,
                    // the margin is 75. Multiplying before dividing means integer truncation
                    // happens only once.
                    int width = getContext().getResources().getDisplayMetrics().widthPixels;
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rl_msg_tip.getLayoutParams();
                    lp.rightMargin = width * 3 / 8 - ScreenUtil.dp2px(getContext(), 110.0F);
                }
            });
        }
        // The cover view is shown only while logged out; its click handler sends the user to
        // login.
        CommonUtil.setViewDisplay(vTab, !SUserLoginManager.isLoginStatus());
        tvTitle.setTypeface(CommonUtil.getTypeFace(getContext(), "Preferred-Title-Black.ttf"));//设置字体样式
        showMsg();

        topicAdapter = new TopicAdapter();
        // The grid has two columns, so the adapter's items fill rows two at a time.
        rvTopic.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvTopic.setAdapter(topicAdapter);

        vpExp.setCanScroll(SUserLoginManager.isLoginStatus());
        CommonUtil.setViewDisplay(vTab, !SUserLoginManager.isLoginStatus());
    }

    private void initEvent() {
        vTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When skipToLoginPage returns true, the cover stays; otherwise it is hidden.
                if (SUserLoginManager.skipToLoginPage(getContext())) {
                    return;
                }
                CommonUtil.setViewDisplay(vTab, false);
            }
        });
        tabExp.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                // Only page 1 is tracked as a browse action; every selection still posts a refresh
                // for its page.
                if (position==1){
                    UserTrackActionManager.getInstance().track("NewExperienceBrowse", null);
                }
                refreshExpWhenChangeTab(position);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                refreshExpWhenChangeTab(position);
            }
        });
        if (refreshLayout != null) {
            // Only pull-down refresh is used here; load-more is turned off.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Reloads both the topic grid and the visible page. finishRefresh(1000) ends
                    // the indicator after 1000 ms, whether or not the request has finished.
                    loadNetworkData();
                    refreshExpWhenChangeTab(vpExp.getCurrentItem());
                    refreshLayout.finishRefresh(1000);
                }
            });
        }
        topicAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // With no signal, the click only shows a toast and opens nothing.
                if (NetworkUtil.isNoSignal()){
                    showToast(R.string.no_signal);
                    return;
                }
                TopicInfo topicInfo = topicAdapter.getData(position);
                int topicId = topicInfo.getTopicId();
                // Routing by id: 61 opens the benefit intro when canUsePartner is false; 80 only
                // toasts when the user has no partner status; -1 opens the all-topics page; any
                // other id, and 61 or 80 when their condition fails, opens that topic's page.
                if (topicId == 61
                    && !ProductManager.getInstance().canUsePartner()) {
                    startGrandsonFragment(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.DESKMATE));
                } else if (topicId == 80
                    && !userInfo.isPartnerStatus()) {
                    showToast("请先找个同桌再夸吧~");
                } else if (topicId == -1){
                    // The event is posted sticky before the page starts, so the new fragment can
                    // receive the topic list when it registers.
                    EventBus.getDefault().postSticky(new PostAllTopicInfo(SUserCacheDataManager.getInstance().getTopics()));
                    startGrandsonFragment(new FragmentAllTopic());
                } else {
                    startGrandsonFragment(FragmentTopicExperience.newInstance(topicId));
                }
            }
        });
    }

    private void loadNetworkData() {
        HashMap map;
        // Logged-in requests carry token parameters; anonymous ones send an empty map.
        if (SUserLoginManager.isLoginStatus()) {
            map = ParamsUtil.makeOneByToken();
        } else {
            map = new HashMap<>();
        }
        // addSubscription receives the request subscription; the callbacks below run with its
        // result.
        addSubscription(ApiFactory.getInstance().getHotExpTopicInfo(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jResult = JSON.parseObject(value);
                // Only a success code with a non-null result updates the grid; any other reply
                // leaves the current content as it is and does not read the cache.
                if (jResult.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject data = jResult.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (data != null) {
                        TopicInfo exTopicInfo = (TopicInfo) JsonUtil.fromJson(data.getString("topicInfo"), TopicInfo.class);
                        List<TopicInfo> topicInfos = (List<TopicInfo>) JsonUtil.fromJson(data.getString("topicInfoList"), new TypeToken<List<TopicInfo>>() {
                        }.getType());
                        // The grid is updated before the cache is written, and the cache then
                        // holds the last successful response for loadLocalData.
                        loadData(exTopicInfo, topicInfos);
                        SUserCacheDataManager.getInstance().saveHotTopics(topicInfos);
                        SUserCacheDataManager.getInstance().saveEXPTopicInfo(exTopicInfo);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // The no-signal toast appears only when the device has no network; any failure
                // still falls back to the cache.
                if (NetworkUtil.isNoSignal()){
                    ToastUtils.show(R.string.no_signal);
                }
                loadLocalData();
            }
        }));
    }

    /**
     * Uses the values saved by the last successful loadNetworkData.
     */
    private void loadLocalData() {
        List<TopicInfo> list = SUserCacheDataManager.getInstance().getHotTopics();
        TopicInfo exTopicInfo = SUserCacheDataManager.getInstance().getEXPTopicInfo();
        loadData(exTopicInfo, list);
    }

    private void loadData(TopicInfo info, List<TopicInfo> list) {
        topicAdapter.refresh(list);
        // The ad image is shown only when a featured topic exists.
        CommonUtil.setViewDisplay(ivAd, info != null);
        if (ivAd != null && info != null) {
            CacheFileDataManager.getInstance().loadBitmapFromUrl(info.getTopicImg(), ivAd);
            // The listener captures info, so tapping the ad opens the topic that was loaded with
            // it; SoftClickListener.wrap wraps the handler.
            ivAd.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startGrandsonFragment(FragmentTopicExperience.newInstance(info.getTopicId()));
                }
            }));
        }
    }

    /**
     * 初始化分类tab
     */
    private void initExpCategory() {
        // Page order must match refreshExpWhenChangeTab: 0 hot, 1 latest, 2 follow, 3 favorite.
        // The double-brace lists are anonymous ArrayList subclasses, and ArrayList is
        // Serializable, so they declare serialVersionUID.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>() {
            private static final long serialVersionUID = 5977410074128231782L;

            {
                add(new FragmentHotExperience());
                add(new FragmentLatestExperience());
                add(new FragmentFollowExperience());
                add(new FragmentFavoriteExperience());
            }
        };
        //titles
        ArrayList<String> tabTitles = new ArrayList<String>() {
            private static final long serialVersionUID = 8175475361925747565L;

            {
                add("推荐");
                add("最新");
                add("关注");
                add("收藏");
            }
        };
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        if (vpExp != null) {
            // An adapter is set only the first time; if the pager already has one, it keeps its
            // existing pages and the new adapter is not used.
            if (vpExp.getAdapter() == null) {
                vpExp.setAdapter(adapter);
            }
            vpExp.setCurrentItem(0);
            // Links the tab strip to the pager, which is what makes tab selection reach the
            // listener set in initEvent.
            tabExp.setupWithViewPager(vpExp);
            vpExp.setHorizontalScrollBarEnabled(false);
        }
    }

    public void lookMsgList() {
        // Login is required first; fastClick(500) then ignores taps that come too quickly after
        // the previous one.
        if (SUserLoginManager.skipToLoginPage(getContext())) return;
        if (CommonUtil.fastClick(500)) return;
        startGrandsonFragment(new FragmentMsgList());
        // Hiding the tip, zeroing the bottom-bar badge at index 2 and clearing the stored count
        // and portrait keep a later showMsg from showing it again. The cast requires this
        // fragment's grandparent to be a RootFragment.
        rl_msg_tip.setVisibility(View.GONE);
        ((RootFragment) getParentFragment().getParentFragment()).mBottomBar.getItem(2).setUnreadCount(0, false);//底部菜单红点=0
        IconicData.getInstance().setMsgNum(0);
        IconicData.getInstance().setMsgPortrait(null);
    }

    public void toTopicAll() {
        if (SUserLoginManager.skipToLoginPage(getContext())) return;
        if (CommonUtil.fastClick(500)) return;
        EventBus.getDefault().postSticky(new PostAllTopicInfo(SUserCacheDataManager.getInstance().getTopics()));
        startGrandsonFragment(new FragmentAllTopic());
    }

    public void toWriteFragmnet() {
        if (SUserLoginManager.skipToLoginPage(getContext())) return;
        if (CommonUtil.fastClick(500)) return;
        // Passing null to newInstance starts the write page with no preset value.
        startGrandsonFragment(FragmentWriteExperience.newInstance(null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshMsgTip event) {
        showMsg();
    }

    /**
     * A count of 0 hides the tip. Any other count shows it, sets the avatar only for a non-blank
     * URL, and formats the text, so a count of 3 gives "3条新消息".
     */
    private void showMsg() {
        int msg_num = IconicData.getInstance().getMsgNum();
        String msg_portraitUrl = IconicData.getInstance().getMsgPortrait();
        if (msg_num == 0) {
            if (rl_msg_tip != null) {
                rl_msg_tip.setVisibility(View.GONE);
            }
        } else {
            if (rl_msg_tip != null) {
                rl_msg_tip.setVisibility(View.VISIBLE);
            }
            if (msg_portrait != null) {
                if(StringUtils.isNotBlank(msg_portraitUrl)){
                    //头像
                    CommonUtil.setUserAvatar(getContext(), msg_portrait, msg_portraitUrl);
                }
            }
            if (tv_msg_num != null) {
                tv_msg_num.setText(String.format("%d条新消息", msg_num));
            }
        }
    }

    /**
     * Any index other than 0, 1 or 2, including 3, posts RefreshFavoriteExperience.
     */
    private void refreshExpWhenChangeTab(int position) {
        if (position == 0) {
            EventBus.getDefault().post(new RefreshHotExperience());
        } else if (position == 1) {
            EventBus.getDefault().post(new RefreshLatestExperience());
        } else if (position == 2) {
            EventBus.getDefault().post(new RefreshFollowExperience());
        } else {
            EventBus.getDefault().post(new RefreshFavoriteExperience());
        }
    }
}
