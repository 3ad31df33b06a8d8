/*
 * Runs a discovery screen with a rotating banner of stored notices, a paged grid of entry
 * shortcuts, and four tabbed feeds of experience posts. Content loads only once, when the first
 * enter animation ends: initView sets the unread-message tip and scan icon, initData gets content
 * from the server (or from local caches when offline), and initExpCategory builds the tab pages. A
 * server response is parsed in sections. Notices replace the rows stored in Realm, and the banner
 * is rebuilt from there. Entries are split into pages of ten and cached, and hot topics are
 * cached. Clicks and EventBus events open sub-screens chosen by entry type and product type, or
 * trigger a full refresh.
 */
package com.brabevel.fragment.discovery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.activity.GrammarVideoPlayActivity;
import com.brabevel.activity.ScanActivity;
import com.brabevel.adapter.MyFragmentPagerAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.DiscoveryEntryInfo;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.eventbus.ClickDiscoveryModuleEvent;
import com.brabevel.eventbus.RefreshFavoriteExperience;
import com.brabevel.eventbus.RefreshFollowExperience;
import com.brabevel.eventbus.RefreshFragmentDiscovery;
import com.brabevel.eventbus.RefreshHotExperience;
import com.brabevel.eventbus.RefreshLatestExperience;
import com.brabevel.eventbus.RefreshMsgTip;
import com.brabevel.fragment.card.FragmentCardAndCoupon;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentMsgList;
import com.brabevel.fragment.study.FragmentFavouriteWord;
import com.brabevel.fragment.study.FragmentSearchWord;
import com.brabevel.local.IconicData;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.SystemNoticeInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CheckPermissionUtils;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.WindowEntryView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description: 发现页
 */
@Deprecated
public class FragmentDiscovery extends BaseFragment {
    // 魔鬼集训营
    public static final String DEVIL_CAMP = "DEVIL_CAMP";
    // 词缀本
    public static final String WORD_AFFIX = "WORD_AFFIX";
    // 词组动词本
    public static final String PHVB_BOOK = "PHVB_BOOK";
    // 语法塔
    public static final String GRAMMAR = "GRAMMAR";
    // 官方口碑本
    public static final String ENTRY_OFFICIAL_BOOK = "OFFICIAL_BOOK";
    // 词典
    public static final String ENTRY_CCOLLINS_DICTIONARY = "COLLINS_DICTIONARY";
    // 个人单词本
    public static final String ENTRY_WORD_FAVORITES = "WORD_FAVORITES";
    // H5页面
    public static final String ENTRY_H5 = "H5";
    // 小程序
    public static final String MINI_PROGRAM = "MINI_PROGRAM";
    // PLUS
    public static final String PLUS = "PLUS";
    // 礼品卡
    public static final String GIFT_CARD = "GIFT_CARD";
    /**
     * Rotating pager built from stored SystemNoticeInfo rows whose type is BANNER; filled by
     * parseBannerResult and left hidden until then.
     */
    @BindView(R.id.banner)
    MZBannerView banner;
    /**
     * Holds one dot ImageView per entry page; shown only when there is more than one page.
     */
    @BindView(R.id.ll_vp_indicator)
    LinearLayout vpIndicator;
    /**
     * Pages the prebuilt WindowEntryView objects in pagerViewList through WindowPageAdapter.
     */
    @BindView(R.id.vp_module)
    ViewPager vpModule;
    @BindView(R.id.sldv_portrait)
    SimpleDraweeView msg_portrait;
    @BindView(R.id.tv_msg_num)
    TextView tv_msg_num;
    /**
     * Unread-message strip, visible only while IconicData reports a non-zero count; tapping it
     * opens the message list.
     */
    @BindView(R.id.rl_msg_tip)
    RelativeLayout rl_msg_tip;
    @BindView(R.id.iv_scan)
    ImageView ivScanCode;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Its collapse offset decides which of rlSearchWord, rlHeader and view are shown.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    /**
     * Shown only once the app bar has collapsed by at least 344dp.
     */
    @BindView(R.id.view)
    View view;
    /**
     * Compact header shown while the app bar is collapsed between 240dp and 344dp; tapping it
     * expands the bar again.
     */
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_search_word)
    RelativeLayout rlSearchWord;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Tab strip tied to vpExp; its order matches the fragment order built in initExpCategory.
     */
    @BindView(R.id.tab_exp)
    XTabLayout tabExp;
    @BindView(R.id.vp_exp)
    ViewPager vpExp;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    /**
     * Pull-to-refresh container; a pull runs initData when the user is logged in.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set on the first finished enter animation and never reset in this class, so later enter
     * animations do not reload content.
     */
    private boolean loaded;
    // 窗口适配器中页面列表
    List<WindowEntryView> pagerViewList = new ArrayList<>();
    // 指示器数组
    private ImageView[] windowIndicators;
    private ImageView[] topicIndicators;
    /**
     * Mask shown under the share popup; onBackPressedSupport hides it together with the popup.
     */
    @BindView(R.id.rl_mask)
    RelativeLayout rl_mask;
    private PopupWindow sharePopupWindow;
    /**
     * Set from the server response or from SUserCacheDataManager; setWindowEntry reads it, so it
     * must be non-null before that call.
     */
    private List<DiscoveryEntryInfo> entryList;// 发现页入口
    /**
     * Filled from the response or the cache and saved back to SUserCacheDataManager.
     */
    private List<TopicInfo> topicInfos;// 话题

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public int getTitle() {
        return R.string.discovery;
    }

    @Override
    public void onSafeActivityCreated() {
        initPermission();
        initEvent();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_bottom_in);
            anim.setInterpolator(new DecelerateInterpolator());
            // 动画结束后只加载一次页面内容
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The status bar style is switched as the slide starts, before any content is
                    // loaded.
                    StatusBarUtil.setStatusBarColor(FragmentDiscovery.this.getActivity(), false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Guards the one-time load; a second enter animation ends here.
                    if (loaded) return;
                    loaded = true;
                    initView();
                    initData();
                    // getChildFragmentManager throws when the fragment is not attached, so the tab
                    // pages are built only while added.
                    if (isAdded()) initExpCategory();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return anim;
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshMsgTip refreshMsgTip) {
        // Refreshes only the message tip and the scan icon; no content is fetched.
        initView();
    }

    // 初始化布局
    private void initView() {
        // The unread count and avatar live in the IconicData singleton; lookMsgList resets both
        // after the list is opened.
        int msgNum = IconicData.getInstance().getMsgNum();
        String portrait = IconicData.getInstance().getMsgPortrait();
        if (0 != msgNum) {
            if (rl_msg_tip != null) rl_msg_tip.setVisibility(View.VISIBLE);
            if (msg_portrait != null && StringUtils.isNotBlank(portrait)) {
                CommonUtil.setUserAvatar(getContext(), msg_portrait, portrait);
            }
            // A count of 3, for example, shows "3条新消息".
            if (tv_msg_num != null) tv_msg_num.setText(String.format("%d条新消息", msgNum));
        } else {
            if (rl_msg_tip != null) rl_msg_tip.setVisibility(View.GONE);
        }
        // The scan icon depends on VIP state, so it is re-applied on every tip refresh.
        setScanIconDrawable();
    }

    public void initData() {
        // A logged-out user gets no content load; whatever the views already show is left
        // unchanged.
        if (!SUserLoginManager.isLoginStatus()) return;
        // Offline, content comes from the caches, and one second later the feed pager moves to tab
        // 1 (最新). vpExp is checked again inside the callback because the view may be gone by then.
        if (NetworkUtil.isNoSignal()) {
            getContentFromLocal();// 本地内容
            if (vpExp != null) {
                vpExp.postDelayed(() -> {
                    if (vpExp != null) vpExp.setCurrentItem(1);
                }, 1000L);
            }
        } else {
            getContentExcludeExp();// 获取发现页服务端内容
        }
    }

    private void initEvent() {
        // Selecting and reselecting both post a refresh event, so tapping the current tab reloads
        // its feed; only selecting tab 1 is tracked.
        tabExp.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int i = tab.getPosition();
                if (i == 1) {
                    UserTrackActionManager.getInstance().track("NewExperienceBrowse", null);
                }
                refreshExpWhenChangeTab(i);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                int i = tab.getPosition();
                refreshExpWhenChangeTab(i);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
        });
        // 设置顶部header的监听
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset turns negative as the bar collapses, so its absolute value is
                // compared. At density 3, for example, 240dp is 720px and 344dp is 1032px, so an
                // offset of -800 gives 800 and takes the middle branch. The first branch only
                // reveals view and leaves rlHeader as it was.
                verticalOffset = Math.abs(verticalOffset);
                if (verticalOffset >= ScreenUtil.dp2px(getContext(), 344)) {
                    view.setVisibility(View.VISIBLE);
                } else if (verticalOffset >= ScreenUtil.dp2px(getContext(), 240)) {
                    rlHeader.setVisibility(View.VISIBLE);
                    rlSearchWord.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    rlHeader.setVisibility(View.GONE);
                    rlSearchWord.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                }
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setEnableAutoLoadMore(true);
            // A logged-in pull calls initData and ends the spinner after 1000ms, whether or not
            // the request has finished; a logged-out pull just ends it after 500ms.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (SUserLoginManager.isLoginStatus()) {
                        initData();
                        refreshLayout.finishRefresh(1000);
                    } else {
                        refreshLayout.finishRefresh(500);
                    }
                }
            });
        }
    }

    private void refreshExpWhenChangeTab(int currentTab) {
        // Positions follow the tab order of initExpCategory; any position other than 0 to 2 falls
        // through to the favorites refresh.
        if (currentTab == 0) {// 推荐
            EventBus.getDefault().post(new RefreshHotExperience());
        } else if (currentTab == 1) {// 最新
            EventBus.getDefault().post(new RefreshLatestExperience());
        } else if (currentTab == 2) {// 关注
            EventBus.getDefault().post(new RefreshFollowExperience());
        } else {// 收藏
            EventBus.getDefault().post(new RefreshFavoriteExperience());
        }
    }

    private void initExpCategory() {
        // Uses anonymous ArrayList subclasses with instance initializers; ArrayList is
        // Serializable, hence the serialVersionUID. The order of fragments, titles and the events
        // in refreshExpWhenChangeTab must stay aligned.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>() {
            private static final long serialVersionUID = 5977410074128231782L;

            {
                add(new FragmentHotExperience());
                add(new FragmentLatestExperience());
                add(new FragmentFollowExperience());
                add(new FragmentFavoriteExperience());
            }
        };
        ArrayList<String> titles = new ArrayList<String>() {
            private static final long serialVersionUID = 8175475361925747565L;

            {
                add("推荐");
                add("最新");
                add("关注");
                add("收藏");
            }
        };
        // A new adapter is created on every call but attached only when vpExp has none, so a
        // repeated call keeps the existing tab fragments.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        if (vpExp != null) {
            if (vpExp.getAdapter() == null) vpExp.setAdapter(pagerAdapter);
            vpExp.setCurrentItem(0);
            // Links the tabs to the pager so that swipes and tab taps stay in step.
            tabExp.setupWithViewPager(vpExp);
        }
    }

    @OnClick({R.id.rl_msg_tip})
    public void lookMsgList() {
        // Stops when skipToLoginPage returns true, and ignores taps repeated within 500ms.
        if (SUserLoginManager.skipToLoginPage(getContext())) return;
        if (CommonUtil.fastClick(500)) return;
        startGrandsonFragment(new FragmentMsgList());
        // Hides the strip and, through the grandparent RootFragment, clears the badge on
        // bottom-bar item 0. It then resets IconicData so the next initView keeps the strip
        // hidden. This relies on this fragment sitting two levels below a RootFragment.
        rl_msg_tip.setVisibility(View.GONE);
        ((RootFragment) getParentFragment().getParentFragment()).mBottomBar.getItem(0).setUnreadCount(0, false);
        IconicData.getInstance().setMsgNum(0);
        IconicData.getInstance().setMsgPortrait(null);
    }

    @OnClick({R.id.rl_search_word})
    public void onSearchViewClicked() {
        if (SUserLoginManager.skipToLoginPage(getContext())) return;
        startGrandsonFragment(new FragmentSearchWord());
    }

    @OnClick(R.id.iv_scan)
    public void goScanActivity() {
        // Scan taps within 1000ms of the previous one are ignored.
        if (CommonUtil.fastClick(1000)) return;
        startScanActivity();
    }

    @OnClick(R.id.rl_header)
    public void onRlTopViewClicked() {
        // Hides the compact header, then resets the AppBarLayout behaviour offset to 0 before an
        // animated expand, so the bar returns fully to its top state.
        view.setVisibility(View.GONE);
        rlHeader.setVisibility(View.GONE);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
        }
        mAppBarLayout.setExpanded(true, true);
    }

    @OnClick(R.id.publish_exp)
    public void toWriteFragmnet() {
        if (SUserLoginManager.skipToLoginPage(getContext())) return;
        if (CommonUtil.fastClick(500)) return;
        startGrandsonFragment(FragmentWriteExperience.newInstance(null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshFragmentDiscovery event) {
        // autoRefresh fires the OnRefreshListener set in initEvent, which reloads content. The
        // feeds are then returned to the recommended tab and told to refresh, and the header is
        // expanded.
        refreshLayout.autoRefresh();
        vpExp.setCurrentItem(0);
        EventBus.getDefault().post(new RefreshHotExperience());
        onRlTopViewClicked();
    }

    // 接受event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickDiscoveryModuleEvent event) {
        // The event must carry a non-null entry type, because switching on a null String throws
        // NullPointerException.
        String type = event.getEntry_type();
        switch (type) {
            case ENTRY_OFFICIAL_BOOK: // 官方口碑本
                startGrandsonFragment(new FragmentBookLibrary());
                IconicData.getInstance().setOpenLibrarySource("discovery");
                break;
            case ENTRY_WORD_FAVORITES: // 个人单词本
                startGrandsonFragment(new FragmentFavouriteWord());
                break;
            case ENTRY_CCOLLINS_DICTIONARY: // 词典
                startGrandsonFragment(new FragmentSearchWord());
                break;
            case ENTRY_H5: { // H5页面
                // Web entries need a network. Offline, a toast is shown and the method returns
                // before the product type is read, and a blank product type opens nothing.
                if (NetworkUtil.isNoSignal()) {
                    showToast(R.string.no_signal);
                    return;
                }
                if (!StringUtils.isNotBlank(event.getProductType())) break;
                switch (event.getProductType()) {
                    case DEVIL_CAMP: { // 魔鬼集训营
                        // Flags on userInfo choose between the punch screen for enrolled users and
                        // the introduction screen.
                        if (userInfo.isGeneralDevilStatus()) {
                            startGrandsonFragment(new FragmentDevilPunch());
                        } else {
                            startGrandsonFragment(new FragmentDevil());
                        }
                        break;
                    }
                    case PHVB_BOOK: { // 词组动词本
                        startGrandsonFragment(new FragmentPhrasebook());
                        break;
                    }
                    case WORD_AFFIX: { // 词缀本
                        if (userInfo.isWordLinkStatus()) {
                            // Users who own the affix book get its web page; others get the
                            // FragmentAffix screen.
                            startGrandsonFragment(FragmentForWebView.newInstance(NetConstants.URL_AFFIX_BOUGHT));
                        } else {
                            startGrandsonFragment(new FragmentAffix());
                        }
                        break;
                    }
                    case GRAMMAR: { // 语法塔
                        Intent intent = new Intent(getMyActivity(), GrammarVideoPlayActivity.class);
                        intent.putExtra("path", NetConstants.URL_GRAMMAR);
                        startActivity(intent);
                        break;
                    }
                    // Any other product opens its URL in a web view. Invitation links are tracked
                    // and flagged as red-packet pages, and a blank URL does nothing.
                    default: {
                        String url = event.getUrl();
                        if (StringUtils.isNotBlank(url)) {
                            if (url.contains("red_packet/invitation")) {
                                UserTrackActionManager.getInstance().zhuGeTrack("DiscoverRedPacket");
                                startGrandsonFragment(FragmentForWebView.newInstance(url, FragmentForWebView.FROM_RED_PACKET));
                            } else {
                                startGrandsonFragment(FragmentForWebView.newInstance(url));
                            }

                        }
                    }
                }
                break;
            }
            case MINI_PROGRAM: // 小程序
                // Without WeChat installed the user gets a toast instead of a launch.
                if (isWeixinAvilible()) {
                    openWXMiniProgram(event.getProgram_id());
                } else {
                    showToast("无法跳转至「微信」，请安装后重试");
                }
                break;
            case PLUS: // PLUS
                startGrandsonFragment(new FragmentPlus());
                break;
            case GIFT_CARD: // 礼品卡
                startGrandsonFragment(FragmentCardAndCoupon.newInstance(0));
                break;
            // Unknown entry types show the "敬请期待" toast.
            default:
                showToast("敬请期待");
        }
    }

    /**
     * @description 判断当前设备是否安装微信
     */
    private boolean isWeixinAvilible() {
        // Creates an API handle, registers ConstUtil.WX_ID with the WeChat SDK, and reports
        // whether the WeChat app is installed.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), ConstUtil.WX_ID);
        wxapi.registerApp(ConstUtil.WX_ID);
        return wxapi.isWXAppInstalled();
    }

    /**
     * @description 打开微信小程序
     * @param mini_programId 小程序原始id
     */
    private void openWXMiniProgram(String mini_programId) {
        // In this class it runs only after isWeixinAvilible has registered ConstUtil.WX_ID. It
        // builds a launch request for the release build of the mini program with the given id.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), ConstUtil.WX_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mini_programId; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxapi.sendReq(req);
    }

    /**
     * @description 获取发现页（除inspiration外）的所有信息
     */
    private void getContentExcludeExp() {
        // The request carries the user token, plus an is_hua_wei flag when TowordsApp.HUAWEI is
        // set.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        if (TowordsApp.HUAWEI) {
            paramsMap.put("is_hua_wei", true);
        }
        // The call is registered through addSubscription. Success goes to the parser; on failure a
        // toast is shown and the cached content is used instead.
        addSubscription(ApiFactory.getInstance().getDiscoveryAllContent(paramsMap, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                parseDiscoveryContentResult(result);
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e("获取发现页内容错误：" + error.getMessage());
                // 获取服务端内容失败 直接获取本地缓存内容
                showToast(R.string.no_signal_friendly_tip);
                getContentFromLocal();
            }
        }));
    }

    /**
     * @description 解析发现页返回内容
     */
    private void parseDiscoveryContentResult(String result) {
        // Stops silently when the body is not a JSON object, the code is not 200, or the result
        // object is absent. The sections below are independent: a missing array leaves that
        // section's earlier state alone.
        JSONObject jsonObject = JSON.parseObject(result);
        if (jsonObject == null) return;
        if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != 200)
            return;
        if (!jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) return;
        JSONObject resultData = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
        if (resultData == null) return;
        Type listType;
        // 海报前
        JSONArray msgListArray = resultData.getJSONArray("sysNoticeInfoList");
        // A non-empty notice list replaces every stored SystemNoticeInfo row in one transaction,
        // and the banner is rebuilt from the stored rows. An empty list keeps the old rows.
        if (msgListArray != null) {
            List<SystemNoticeInfo> dataList = (List<SystemNoticeInfo>) JsonUtil.fromJson(msgListArray.toString(),
                    new TypeToken<ArrayList<SystemNoticeInfo>>() {
                    }.getType());
            if (dataList != null && dataList.size() > 0) {
                Realm realm = Realm.getDefaultInstance();
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.where(SystemNoticeInfo.class).findAll().deleteAllFromRealm();
                            realm.insertOrUpdate(dataList);
                            initBanner();
                        }
                    });
                } finally {
                    // The Realm instance is always closed, and any close error is only printed.
                    if (realm != null) {
                        try {
                            realm.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // 菜单
        JSONArray entryArr = resultData.getJSONArray("windowEntryList");
        // New entries replace entryList, rebuild the entry pages, and are cached for offline use.
        if (entryArr != null) {
            listType = new TypeToken<List<DiscoveryEntryInfo>>() {
            }.getType();
            entryList = (List<DiscoveryEntryInfo>) JsonUtil.fromJson(entryArr.toString(), listType);
            setWindowEntry();
            SUserCacheDataManager.getInstance().saveEntryListData(entryList);
        }
        // 热门话题
        JSONArray topicsArr = resultData.getJSONArray("hotTopicList");
        // Topics are cached only when parsing yields a list.
        if (topicsArr != null) {
            listType = new TypeToken<List<TopicInfo>>() {
            }.getType();
            topicInfos = (List<TopicInfo>) JsonUtil.fromJson(topicsArr.toString(), listType);
            if (topicInfos != null) {
                SUserCacheDataManager.getInstance().saveHotTopics(topicInfos);
            }
        }
        // 海报
        msgListArray = resultData.getJSONArray("sysNoticeInfoList");
        if (msgListArray != null) {
            initBanner();
        }
    }

    private void setWindowEntry() {
        // Needs an activity from either getter and prefers getActivity when building the views.
        if (getMyActivity() == null && getActivity() == null) return;
        // Old pages and dots are removed first, so repeated calls rebuild the grid rather than
        // appending to it.
        pagerViewList.clear();//先清空
        if (vpIndicator != null) {
            vpIndicator.removeAllViews();
        }
        int size = entryList.size();// 总数
        WindowEntryView v = new WindowEntryView(getActivity() == null ? getMyActivity() : getActivity());
        // At most two pages are made: the first holds entries 0 to 9 and the second holds all the
        // rest. With 14 entries, for example, that is 10 and 4; with 23 it is 10 and 13; with 0
        // entries it is one empty page.
        if (size > 10) {// 超过十个
            v.initData(entryList.subList(0, 10));
            pagerViewList.add(v);
            v = new WindowEntryView(getActivity() == null ? getMyActivity() : getActivity());
            v.initData(entryList.subList(10, entryList.size()));
            pagerViewList.add(v);
        } else {// 10个以内
            v.initData(entryList.subList(0, size));
            pagerViewList.add(v);
        }
        // vp总页数
        int pagerViewNum = pagerViewList.size();
        // Dots appear only for two or more pages, with the first dot marked as selected.
        if (pagerViewNum > 1) {// 超过一页 才显示导航 初始化指示器
            windowIndicators = new ImageView[pagerViewNum];
            if (vpIndicator != null) {
                vpIndicator.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < pagerViewNum; i++) {
                ImageView imageView = new ImageView(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                windowIndicators[i] = imageView;
                if (i == 0) {
                    windowIndicators[i].setImageResource(R.drawable.bg_vp_select);
                } else {
                    windowIndicators[i].setImageResource(R.drawable.bg_vp_unselect);
                }
                if (vpIndicator != null) {
                    vpIndicator.addView(windowIndicators[i]);// 添加至指示器容器中
                }
            }
        } else {
            if (vpIndicator != null) {
                vpIndicator.setVisibility(View.GONE);
            }
        }
        // A new adapter is attached each time, and listeners are cleared before one is added so
        // that page changes are handled once.
        if (vpModule != null) {
            vpModule.setAdapter(new WindowPageAdapter());
            vpModule.clearOnPageChangeListeners();
            vpModule.addOnPageChangeListener(new WindowPageChangeListener());
        }
    }

    /**
     * @description 获取本地缓存的公告、菜单、话题数据 对应内容获取均做空检查
     */
    private void getContentFromLocal() {
        // The banner is filled from Realm rows; entries are replaced only when the cache has a
        // list; topics take whatever the cache returns, including null.
        initBanner();// 初始化广告
        // 入口列表
        List<DiscoveryEntryInfo> data = SUserCacheDataManager.getInstance().getEntryListData();
        if (data != null) {
            entryList = data;
            setWindowEntry();// 数据库中存在数据
        }
        // 热门话题
        topicInfos = SUserCacheDataManager.getInstance().getHotTopics();
    }

    /**
     * @description 初始化banner
     */
    private void initBanner() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Selects BANNER notices whose status is not 2. copyFromRealm detaches the results so
            // they stay usable after the Realm instance is closed below.
            RealmResults<SystemNoticeInfo> sysNoticeList = realm.where(SystemNoticeInfo.class).equalTo(RealmModelConst.TYPE, "BANNER")
                    .notEqualTo(RealmModelConst.STATUS, Integer.valueOf(2)).findAll();
            List<SystemNoticeInfo> resultList = realm.copyFromRealm(sysNoticeList);
            parseBannerResult(resultList);
        } finally {
            if (realm != null) {
                try {
                    realm.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * @description 解析banner获取内容
     * @param resultList
     */
    private void parseBannerResult(List<SystemNoticeInfo> resultList) {
        // A null list or an unbound banner view skips setup, while an empty list still makes the
        // banner visible. Pages turn every 3000ms.
        if (resultList != null && banner != null) {
            banner.setVisibility(View.VISIBLE);
            banner.setIndicatorRes(R.drawable.bg_banner_unselect, R.drawable.bg_banner_select);
            banner.setPages(resultList, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new ThisBannerViewHolder();
                }
            });
            banner.setDelayedTime(3000);
            banner.start();
        }
    }

    /**
     * @Description: banner中条目的item样式
     */
    private class ThisBannerViewHolder implements MZViewHolder<SystemNoticeInfo> {
        /**
         * Each holder keeps its own image view, created in createView and reused by onBind.
         */
        private ImageView iv_banner;

        @Override
        public View createView(Context context) {
            // 返回自定义页面
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_banner_layout, null);
            iv_banner = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, SystemNoticeInfo data) {
            // get data
            String url = data.getNoticeUrl();
            String imgUrl = data.getNewBannerUrl();
            // A tap needs a logged-in user, ignores repeats within 500ms and blank URLs, and
            // otherwise opens the notice URL in a web view.
            iv_banner.setOnClickListener(v -> {
                if (SUserLoginManager.skipToLoginPage(getContext())) return;
                if (CommonUtil.fastClick(500)) return;
                if (!StringUtils.isNotBlank(url)) return;
                startGrandsonFragment(FragmentForWebView.newInstance(url));
            });
            // data bind
            String fileName = StrUtil.getFileNameFromUrl(imgUrl);
            // The cache file name comes from the image URL. On a hit the file is decoded
            // synchronously on the binding thread. On a miss the image is fetched for display
            // while a cache download starts, so later binds can use the file.
            File cacheFile = CacheFileDataManager.getInstance().loadCacheImageFile(fileName);
            if (cacheFile != null && cacheFile.exists()) {
                String path = cacheFile.getPath();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                iv_banner.setImageBitmap(bitmap);
            } else {
                loadBitmapFromUrl(imgUrl, iv_banner);
                CacheFileDataManager.getInstance().downloadImageFile(imgUrl);
            }
        }
    }

    /**
     * @description 在后台下载图片并显示到指定的ImageView
     * @param url
     * @param iv_banner
     */
    private void loadBitmapFromUrl(String url, ImageView iv_banner) {
        // Fetches on the io scheduler with a 6-second connect timeout and caching off. Any
        // exception is printed and yields a null bitmap, which then clears the image view.
        Observable.just(url).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String s) {
                Bitmap bitmap = null;
                try {
                    URL url = new URL(s);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(6000);//设置超时
                    conn.setDoInput(true);
                    conn.setUseCaches(false);//不缓存
                    conn.connect();
                    InputStream is = conn.getInputStream();//获得图片的数据流
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // Delivery is switched to the main thread so the view can be updated.
                        iv_banner.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * @Description: 窗口的滑动页面监听
     */
    class WindowPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Marks the dot at the selected position and unmarks the others. windowIndicators stays
         * null when the grid was only ever built with one page, and the method then returns.
         */
        @Override
        public void onPageSelected(int position) {
            // 改变指示器样式
            if (windowIndicators == null) return;
            for (int i = 0; i < windowIndicators.length; i++) {
                windowIndicators[position]
                        .setImageResource(R.drawable.bg_vp_select);
                if (position != i) {
                    windowIndicators[i]
                            .setImageResource(R.drawable.bg_vp_unselect);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * @Description: 窗口的滑动页面适配器
     */
    class WindowPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count comes from pagerViewList, which is why setWindowEntry rebuilds the list
            // before attaching a new adapter.
            return pagerViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default keeps every page in place when notifyDataSetChanged runs.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are prebuilt views: instantiateItem adds the stored view and returns it as the
            // key, isViewFromObject compares by identity, and destroyItem removes it again.
            container.removeView(pagerViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pagerViewList.get(position));
            return pagerViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // An open share popup takes the back press: it is dismissed together with the mask, and
        // true stops further handling.
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus delivery once the views are destroyed, so handlers do not touch unbound
        // fields.
        EventBus.getDefault().unregister(this);
    }

    private void setScanIconDrawable() {
        if (ivScanCode != null) {
            // VIP users get the plus-styled scan icon.
            if (VipAuthManager.getInstance().isVip()) {
                ivScanCode.setImageResource(R.drawable.icon_scan_plus);
            } else {
                ivScanCode.setImageResource(R.drawable.icon_scan_black);
            }
        }
    }

    private void startScanActivity() {
        Intent intent = new Intent(getContext(), ScanActivity.class);
        // Request code 777 is matched in onActivityResult.
        startActivityForResult(intent, 777);
    }

    private void initPermission() {
        // Asks only for the permissions that checkPermission returns, using request code 100; an
        // empty array means nothing is requested.
        String[] permissions = CheckPermissionUtils.checkPermission(getContext());
        if (permissions.length != 0) {
            ActivityCompat.requestPermissions(getMyActivity(), permissions, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result of type 1 opens the scanned string in a web view as a red-packet page; any
        // other result shows "扫码失败". A null intent, such as from a cancelled scan, is ignored.
        if (777 == requestCode && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                startGrandsonFragment(FragmentForWebView.newInstance(result, FragmentForWebView.FROM_RED_PACKET));
            } else {
                showToast("扫码失败");
            }
        }
    }
}
