/*
 * Shows the English discovery page, filled from one page-data JSON string: a horizontal ad row, a
 * paged grid of shortcut entries with dot indicators, a course list and up to three equipment
 * images. loadNetworkData requests that JSON, as a visitor or, when logged in, with the user's
 * token. A usable result is stored in pageData and in the cache. When no page data is held,
 * loadLocalData falls back to the cached copy. loadPageInfo then splits pageData into four
 * sections and passes each to its setter. Most item taps become SkipEvent posts on EventBus.
 * Pull-to-refresh and login changes rerun the same load.
 */
package com.brabevel.fragment.discovery;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.adapter.AdAdapter;
import com.brabevel.adapter.CourseAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.bean.DiscoveryEntryInfo;
import com.brabevel.bean.api.AdInfo;
import com.brabevel.bean.api.CourseInfo;
import com.brabevel.bean.api.EquipmentInfo;
import com.brabevel.eventbus.ClickDiscoveryModuleEvent;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.SkipEvent;
import com.brabevel.fragment.study.FragmentSearchWord;
import com.brabevel.listener.SoftClickListener;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.SAdManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.view.WindowEntryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentEnglish extends BaseFragment {
    /**
     * Set to true after a network response yields a usable result object, and also by
     * onSupportVisible.
     */
    private boolean isLoad = false;

    /**
     * 是否显示搜索条
     */
    private boolean showHead = false;

    private AdAdapter adAdapter;
    private CourseAdapter courseAadpter;
    /**
     * One dot per shortcut page, with the same index as its page in pagerViewList. It is only
     * rebuilt when there are at least two pages.
     */
    private ImageView[] windowIndicators;
    /**
     * A single shared instance, so setWindowEntry can remove it before adding it again. That keeps
     * exactly one registration however often the page reloads.
     */
    private final WindowPageChangeListener windowPageChangeListener = new WindowPageChangeListener();
    /**
     * Backing list for WindowPageAdapter; it is cleared and refilled on every setWindowEntry call.
     */
    private List<WindowEntryView> pagerViewList = new ArrayList<>();
    /**
     * Raw JSON of the page's result object, taken from the network or the cache. When it is empty
     * after a response, the code falls back to the cache.
     */
    private String pageData;

    SmartRefreshLayout refresh;
    NestedScrollView nsBody;
    RecyclerView rvAd;
    LinearLayout vpIndicator;
    ViewPager vpModule;
    RecyclerView rvCourse;
    ImageView ivEquipmentOne;
    ImageView ivEquipmentTwo;
    ImageView ivEquipmentThree;
    FrameLayout fl_search_hit;

    /**
     * Order matters here. The adapters must exist before initEvent attaches their item listeners,
     * and both must be ready before the asynchronous load in initData refreshes them.
     */
    @Override
    public void onSafeActivityCreated() {
        initView();
        initEvent();
        initData();
    }

    private void initData(){
        loadNetworkData();
    }

    private void initView() {
        adAdapter = new AdAdapter(getContext());
        courseAadpter = new CourseAdapter();

        // Ads scroll sideways in a single row, while courses use a vertical list.
        rvAd.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAd.setAdapter(adAdapter);

        rvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourse.setAdapter(courseAadpter);
    }

    private void initEvent() {
        if(nsBody != null){
            nsBody.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The floating search bar appears once the body has scrolled 52dp, and hides
                    // when it scrolls back above that. For example, at a density where 52dp is
                    // 156px, scrollY 160 shows the bar and 100 hides it.
                    if(scrollY >= ScreenUtil.dp2px(getContext(), 52.0F)){
                        setHeadDisplay(true);
                    }else{
                        setHeadDisplay(false);
                    }
                }
            });
        }

        if (adAdapter != null) {
            adAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The tap is reported through adFeedback with the ad's id before the
                    // navigation event is posted.
                    AdInfo info = adAdapter.getData(position);
                    SAdManager.getInstance().adFeedback(info.getId());
                    EventBus.getDefault().post(new SkipEvent(info.getSysAdTarget(), info.getPageUrl()));
                }
            });
        }

        if (courseAadpter != null) {
            courseAadpter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    CourseInfo info = courseAadpter.getData(position);
                    // Course taps navigate by target type only; the url passed on is null.
                    skip(info.getTargetType());
                }
            });
        }

        if(refresh != null){
            // A pull reruns the full network load. Every load path ends with finishRefresh, which
            // stops the spinner.
            refresh.setEnableAutoLoadMore(true);
            refresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    initData();
                }
            });
        }
    }

    public void onSearchViewClicked() {
        //如果没登陆则跳转到登陆
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }
        startChildFragment(new FragmentSearchWord());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        // userInfo is refreshed before reloading because loadNetworkData chooses the visitor or
        // token request from the login state and reads the token from userInfo.
        if (SUserLoginManager.isLoginStatus()) {
            userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();//得到当前登陆的用户信息
        } else {
            userInfo = null;
        }
        loadNetworkData();
    }

    /**
     * 将发生的点击事件转发
     * @param event 点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickDiscoveryModuleEvent event) {
        skip(event.getEntry_type(), event.getUrl());
    }

    /**
     * 请求网络数据
     */
    private void loadNetworkData() {
        // client_type is added only when the HUAWEI flag is set. Both request variants send this
        // same map.
        HashMap<String, Object> params = new HashMap<>();
        if(TowordsApp.HUAWEI){
            params.put("client_type", "HUA_WEI");
        }

        // Logged out: the visitor endpoint is called with no token.
        if (!SUserLoginManager.isLoginStatus()) {
            addSubscription(ApiFactory.getInstance().getVisitorPageInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject config = JSON.parseObject(value);
                    if(config != null){
                        // A result counts only when the code field is 200 and a result object is
                        // present. Anything else leaves pageData as it was, so after an earlier
                        // success a bad response keeps the old page on screen instead of rereading
                        // the cache.
                        if (config.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200 && config.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                            JSONObject jsonObject = config.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if(jsonObject != null){
                                pageData = jsonObject.toString();
                                loadPageInfo();

                                SUserCacheDataManager.getInstance().saveEnglishPageData(jsonObject);
                                isLoad = true;
                                refresh.finishRefresh();
                            }
                        }
                    }

                    // pageData is empty here only if no load has produced data yet, or the cache
                    // last returned nothing; only then does it fall back to the cache.
                    if(StrUtil.isEmpty(pageData)){
                        loadLocalData();
                    }else{
                        refresh.finishRefresh();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // The no-signal toast is shown here. loadLocalData skips its own failure toast
                    // under the same condition, so the user sees a single message.
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                    }

                    loadLocalData();
                }
            }));
        } else {
            // Logged in: the token comes from userInfo, which onEventMainThread updates whenever
            // the login state changes.
            params.put("token", userInfo.getToken());
            addSubscription(ApiFactory.getInstance().getPageInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject config = JSON.parseObject(value);
                    if(config != null){
                        if (config.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200 && config.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                            JSONObject jsonObject = config.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if(jsonObject != null){
                                pageData = jsonObject.toString();

                                // This branch saves to the cache before rendering, while the
                                // visitor branch renders first. Both set isLoad only after a
                                // usable result.
                                SUserCacheDataManager.getInstance().saveEnglishPageData(jsonObject);
                                isLoad = true;

                                //将本页信息加载出来
                                loadPageInfo();
                                refresh.finishRefresh();
                            }
                        }
                    }

                    if(StrUtil.isEmpty(pageData)){
                        loadLocalData();
                    }else{
                        refresh.finishRefresh();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                    }

                    loadLocalData();
                }
            }));
        }
    }

    /**
     * 加载本地缓存的页面信息
     */
    private void loadLocalData(){
        // Overwrites pageData with the cached copy, so an empty cache also leaves pageData empty.
        pageData = SUserCacheDataManager.getInstance().getEnglishPageData();
        if(StrUtil.isEmpty(pageData)){
            // The failure toast appears only when there is signal, because with no signal the
            // network callbacks have already shown their own message.
            if (!NetworkUtil.isNoSignal()){
                ToastUtils.show("加载失败");
            }
            // The spinner is stopped on both outcomes, so a refresh never stays stuck even when
            // nothing could be shown.
            refresh.finishRefresh();
        }else{
            loadPageInfo();

            refresh.finishRefresh();
        }
    }

    /**
     * 加载发现内容
     */
    private void loadPageInfo(){
        // Each section is read as a JSON string and parsed again by its own setter. A missing key
        // gives null for that section, and setWindowEntry returns early on an empty value.
        JSONObject object = JSON.parseObject(pageData);

        setWindowEntry(object.getString("menuInfo"));
        setAdContent(object.getString("bannerInfo"));
        setCourseContent(object.getString("courseInfo"));
        setEquipmentContent(object.getString("equipmentInfo"));
    }

    /**
     * 设置广告
     */
    private void setAdContent(String contentData){
        List<AdInfo> dataList = JsonUtil.fromJson(contentData, new TypeToken<ArrayList<AdInfo>>() {}.getType());

        if(adAdapter != null){
            adAdapter.refresh(dataList);
        }
    }

    /**
     * 热门课程
     */
    private void setCourseContent(String contentData){
        List<CourseInfo> dataList = JsonUtil.fromJson(contentData, new TypeToken<ArrayList<CourseInfo>>() {}.getType());
        if(courseAadpter != null){
            courseAadpter.refresh(dataList);
        }
    }

    /**
     * 设置器材
     */
    private void setEquipmentContent(String contentData){
        List<EquipmentInfo> dataList = JsonUtil.fromJson(contentData, new TypeToken<ArrayList<EquipmentInfo>>() {}.getType());
        // Up to three items are shown, one per fixed ImageView. A list of five shows items 0 to 2,
        // while a list of one fills only ivEquipmentOne and leaves the other two unchanged. The
        // click listeners read dataList when tapped, which works because the local is effectively
        // final.
        if(dataList != null){
            if(dataList.size() > 0 && dataList.get(0) != null){
                CacheFileDataManager.getInstance().loadBitmapFromUrl(dataList.get(0).getImageUrl(), ivEquipmentOne);
                ivEquipmentOne.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skip(dataList.get(0).getTargetType());
                    }
                }));
            }
            if(dataList.size() > 1 && dataList.get(1) != null){
                CacheFileDataManager.getInstance().loadBitmapFromUrl(dataList.get(1).getImageUrl(), ivEquipmentTwo);
                ivEquipmentTwo.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skip(dataList.get(1).getTargetType());
                    }
                }));
            }
            if(dataList.size() > 2 && dataList.get(2) != null){
                CacheFileDataManager.getInstance().loadBitmapFromUrl(dataList.get(2).getImageUrl(), ivEquipmentThree);
                ivEquipmentThree.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skip(dataList.get(2).getTargetType());
                    }
                }));
            }
        }
    }

    /**
     * 加载子功能快捷入口
     */
    private void setWindowEntry(String entryList) {
        // Runs when either activity reference is available, and uses whichever is non-null as the
        // context for the pages.
        if (getMyActivity() != null || getActivity() != null) {
            if (StrUtil.isEmpty(entryList)) {
                return;
            }
            List<DiscoveryEntryInfo> windowEntryResultList = JsonUtil.fromJson(entryList, new TypeToken<ArrayList<DiscoveryEntryInfo>>(){}.getType());

            // Old pages and dots are cleared before rebuilding, so repeated loads do not stack
            // them.
            pagerViewList.clear();
            if(vpIndicator != null){
                vpIndicator.removeAllViews();
            }

            int listSize = windowEntryResultList.size();
            WindowEntryView windowEntryView = new WindowEntryView(getActivity() == null ? getMyActivity() : getActivity());
            // Ten entries fill one page. For example, 14 entries become pages of 10 and 4, while 7
            // entries make a single page.
            if (listSize > 10) {
                windowEntryView.initData(windowEntryResultList.subList(0, 10));
                pagerViewList.add(windowEntryView);
                windowEntryView = new WindowEntryView(getActivity() == null ? getMyActivity() : getActivity());
                windowEntryView.initData(windowEntryResultList.subList(10, windowEntryResultList.size()));
                pagerViewList.add(windowEntryView);
            } else {
                windowEntryView.initData(windowEntryResultList.subList(0, listSize));
                pagerViewList.add(windowEntryView);
            }
            int windowSize = pagerViewList.size();

            // Dots are added only when there are two or more pages; with one page the indicator
            // row is hidden. The first dot starts selected to match page 0.
            if (windowSize > 1) {
                windowIndicators = new ImageView[windowSize];
                if(vpIndicator != null){
                    vpIndicator.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < windowSize; i++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    windowIndicators[i] = imageView;
                    if (i == 0) {
                        windowIndicators[i].setImageResource(R.drawable.bg_vp_select);
                    } else {
                        windowIndicators[i].setImageResource(R.drawable.bg_vp_unselect);
                    }

                    if(vpIndicator != null){
                        vpIndicator.addView(windowIndicators[i]);
                    }
                }
            }else{
                if(vpIndicator != null){
                    vpIndicator.setVisibility(View.GONE);
                }
            }

            // A new adapter is set each time because pagerViewList has just been rebuilt.
            if(vpModule != null){
                vpModule.setAdapter(new WindowPageAdapter());
                vpModule.removeOnPageChangeListener(windowPageChangeListener);
                vpModule.addOnPageChangeListener(windowPageChangeListener);
            }
        }
    }

    /***
     * 跳转
     *
     * @param entryType 入口类型
     */
    private void skip(String entryType) {
        // Shorthand for a skip that carries no url.
        skip(entryType, null);
    }

    /***
     * 跳转
     *
     * @param url   url
     */
    private void skip(String entryType, String url) {
        // All navigation goes through SkipEvent on EventBus, and the receiver decides what
        // entryType and url mean.
        EventBus.getDefault().post(new SkipEvent(entryType, url));
    }

    /**
     * 显示或隐藏搜索
     * @param isDisplay 是否：显示
     */
    private void setHeadDisplay(boolean isDisplay) {
        // Acts only on a change, so the frequent scroll callbacks toggle the view once per
        // crossing of the threshold.
        if(showHead != isDisplay){
            CommonUtil.setViewDisplay(fl_search_hit, isDisplay);
            showHead = isDisplay;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (!isLoad) {
            isLoad = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_english;
    }

    /**
     * Serves the prebuilt WindowEntryView pages from pagerViewList. Each page object is the view
     * itself, which is why isViewFromObject compares by identity.
     */
    class WindowPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagerViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default answer keeps existing pages in place. Fresh content arrives through the
            // new adapter that setWindowEntry sets instead.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in pagerViewList, so
            // instantiateItem can add the same view back later.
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

    class WindowPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Marks the selected page's dot and unmarks all the others. For example, selecting
            // page 1 of 2 leaves dot 1 selected and dot 0 unselected.
            if (windowIndicators != null) {
                for (int i = 0; i < windowIndicators.length; i++) {

                    windowIndicators[position].setImageResource(R.drawable.bg_vp_select);
                    if (position != i) {
                        windowIndicators[i].setImageResource(R.drawable.bg_vp_unselect);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
