package com.brabevel.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.activity.GrammarVideoPlayActivity;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.eventbus.ChangeTabEvent;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.RefreshFragmentMine;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.RefreshMsgTip;
import com.brabevel.eventbus.RefreshTowordsFriends;
import com.brabevel.eventbus.SkipEvent;
import com.brabevel.eventbus.TabChangeDemmandEvent;
import com.brabevel.eventbus.TabMsgPointEvent;
import com.brabevel.fragment.card.FragmentCardAndCoupon;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.discovery.FragmentEnglish;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentFriendCircle;
import com.brabevel.fragment.mine.FragmentMine;
import com.brabevel.fragment.study.FragmentFavouriteWord;
import com.brabevel.fragment.study.FragmentRadioSetting;
import com.brabevel.fragment.study.FragmentSearchWord;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.local.IconicData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.BottomBar.BottomBar;
import com.brabevel.view.BottomBar.BottomBarTab;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

/**
 * Description: 根fragment, 主页面的总fragment,包含下面的bottombar,整合背单词，学英语，拓友圈，我的4个平级fragment
 */
public class RootFragment extends SupportFragment {
    public BottomBar mBottomBar;
    private SupportFragment[] mFragments = new SupportFragment[4];
    private View rootView;
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;
    private boolean ignoreChangeTabEvent;

    private boolean firstLoadDiscovery = true;

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    //忽略跳转VIP页面的状态栏颜色
    public static final int REQUEST_CODE_IGNORE_VIP_STATUS_BAR_COLOR = 0x01;

    //内部跳转常量
    public static final String DEVIL_CAMP = "DEVIL_CAMP"; //魔鬼训练营
    public static final String ACTIVITY = "ACTIVITY"; //活动
    public static final String GIFT_CARD = "GIFT_CARD";//礼品卡
    public static final String BOOK = "BOOK"; //自建单词本
    public static final String OFFICIAL_BOOK = "OFFICIAL_BOOK"; //书库
    public static final String CCOLLINS_DICTIONARY = "COLLINS_DICTIONARY";//柯林斯词典
    public static final String PHVB_BOOK = "PHVB_BOOK";//短语
    public static final String WORD_AFFIX = "WORD_AFFIX";//词根词缀
    public static final String GRAMMAR = "GRAMMAR";//极简语法
    public static final String WORD_FAVORITES = "WORD_FAVORITES";//单词收藏
    public static final String PLUS = "PLUS";//PLUS链接
    public static final String WALKMAN = "WALKMAN";//随身听
    public static final String H5 = "H5";//外链

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(rootView);
        initFragments();
        getUnreadMsg();
        EventBus.getDefault().register(this);
    }

    private void initFragments() {
        SupportFragment firstFragment = findChildFragment(FragmentStudy.class);
        if (firstFragment == null) {
            mFragments[FIRST] = new FragmentStudy();
            mFragments[SECOND] = new FragmentEnglish();
            mFragments[THIRD] = new FragmentFriendCircle();
            mFragments[FOURTH] = new FragmentMine();

            if (IconicData.getInstance().isSpecialGroupMode()) {
                mBottomBar.setCurrentItem(THIRD);
                loadMultipleRootFragment(R.id.fl_container, THIRD,
                        mFragments[FIRST],
                        mFragments[SECOND],
                        mFragments[THIRD],
                        mFragments[FOURTH]);
            } else {
                ignoreChangeTabEvent = true;
                mBottomBar.setCurrentItem(FIRST);
                loadMultipleRootFragment(R.id.fl_container, FIRST,
                        mFragments[FIRST],
                        mFragments[SECOND],
                        mFragments[THIRD],
                        mFragments[FOURTH]);
            }


        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(FragmentEnglish.class);
            mFragments[THIRD] = findChildFragment(FragmentFriendCircle.class);
            mFragments[FOURTH] = findChildFragment(FragmentMine.class);

        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IGNORE_VIP_STATUS_BAR_COLOR) {
            StatusBarUtil.setStatusBarColor(getActivity(), false);
        } else {
            StatusBarUtil.setStatusBarColor(getActivity(), true);
        }
    }

    private void initView(View view) {
        mBottomBar = view.findViewById(R.id.bottomBar);
        mBottomBar.addItem(new BottomBarTab(getContext(), R.drawable.tabbar_study_default, "背单词"))
                .addItem(new BottomBarTab(getContext(), R.drawable.tabbar_icon_english, "学英语"))
                .addItem(new BottomBarTab(getContext(), R.drawable.tabbar_unit_default, "拓友圈"))
                .addItem(new BottomBarTab(getContext(), R.drawable.tabbar_me_default, "我的"));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                if (position == RootFragment.FIRST && !ignoreChangeTabEvent)
                    EventBus.getDefault().post(new RefreshFragmentStudy(4));
                else if (position != RootFragment.SECOND) {
                    if (position == RootFragment.THIRD) {
                        if (!CommonUtil.fastClick(500))
                            EventBus.getDefault().post(new RefreshTowordsFriends());
                    } else if (position == RootFragment.FOURTH) {
                        if (!CommonUtil.fastClick(500))
                            EventBus.getDefault().post(new RefreshFragmentMine());
                    }

                }

                showHideFragment(mFragments[position], mFragments[prePosition]);
                if (position != RootFragment.SECOND || !ignoreChangeTabEvent) {
                    EventBus.getDefault().post(new ChangeTabEvent(position));
                    ignoreChangeTabEvent = false;
                }

                if (!CommonUtil.fastClick(3000))
                    getUnreadMsg();

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                if (rootView != null)
                    rootView.postDelayed(() -> firstLoadDiscovery = false, 2000);
                if (!CommonUtil.fastClick(3000) && position == RootFragment.THIRD && !firstLoadDiscovery)
                    getUnreadMsg();
            }
        });


    }

    //获取未读消息
    private void getUnreadMsg() {
        if (SUserLoginManager.isLoginStatus()) {
            int experienceId = IconicData.getInstance().getExperienceIdForMegNum();//当前经历ID
            Map<String, Object> params = ParamsUtil.makeOneByToken();
            params.put("experience_id", experienceId);
            params.put("message_version", 4);
            ApiFactory.getInstance().getMessageNum(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject baseJo = JSON.parseObject(value);
                    if (baseJo != null) {
                        int code = baseJo.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                        if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                            if (baseJo.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                                JSONObject jo = baseJo.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                                if (jo != null) {
                                    int num = jo.getIntValue("num");
                                    String portrait = jo.getString("portrait");
                                    IconicData.getInstance().setMsgNum(num);
                                    IconicData.getInstance().setMsgPortrait(portrait);
                                    mBottomBar.getItem(THIRD).setUnreadCount(num, num > 0);
                                    EventBus.getDefault().post(new RefreshMsgTip());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });

            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            Calendar instance = Calendar.getInstance(Locale.CHINA);
            int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == Calendar.THURSDAY && userTodayTempData != null && !userTodayTempData.isSeeWeekReport()) {
                mBottomBar.getItem(SECOND).setUnreadCount(0, true);
            }

        } else {
            IconicData.getInstance().setMsgNum(0);
            IconicData.getInstance().setMsgPortrait(null);
            mBottomBar.getItem(THIRD).setUnreadCount(0, false);
            EventBus.getDefault().post(new RefreshMsgTip());
            mBottomBar.getItem(SECOND).setUnreadCount(0, false);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            ToastUtils.show("再按一次退出拓词");
        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabChangeDemmandEvent tabDemmandEvent) {
        TopLog.i("收到主动切换tab事件");
        showHideFragment(mFragments[tabDemmandEvent.targetPosition], mFragments[tabDemmandEvent.prePosition]);
        //如果tab状态改变,则取消原来的tab点击状态
        mBottomBar.setCurrentItem(tabDemmandEvent.targetPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent entity) {
        if (SUserLoginManager.isLoginStatus() && mBottomBar.getCurrentItemPosition() != RootFragment.FIRST) {
            showHideFragment(mFragments[FIRST], mFragments[mBottomBar.getCurrentItemPosition()]);
            mBottomBar.setCurrentItem(FIRST);
        }

        getUnreadMsg();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabMsgPointEvent entity) {
        if (SUserLoginManager.isLoginStatus()) {
            mBottomBar.getItem(entity.getIndex())
                    .setUnreadCount(entity.getNum(), entity.getNum() >= 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkipEvent event) {
        int requestCode = event.getCode();
        String url = event.getUrl();
        LoginUserInfo userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        if (SUserLoginManager.skipToLoginPage(getContext()))
            return;

        switch (event.getType()) {
            case ACTIVITY:
            case H5:
                if (NetworkUtil.isNoSignal()) {
                    ToastUtils.show(R.string.no_signal);
                    return;
                }
                if (StringUtils.isNotBlank(url)) {
                    if (url.contains("red_packet/invitation")) {
                        UserTrackActionManager.getInstance().zhuGeTrack("DiscoverRedPacket");
                        skipFragment(FragmentForWebView.newInstance(url, 2), requestCode);
                    } else {
                        skipFragment(FragmentForWebView.newInstance(url), requestCode);
                    }

                }
                break;
            case WALKMAN:
                skipFragment(new FragmentRadioSetting(), requestCode);
                break;
            case BOOK:
                skipFragment(new FragmentPhrasebook(), requestCode);
                break;
            case OFFICIAL_BOOK:
                skipFragment(new FragmentBookLibrary(), requestCode);
                IconicData.getInstance().setOpenLibrarySource("discovery");
                break;
            case WORD_FAVORITES:
                skipFragment(new FragmentFavouriteWord(), requestCode);
                break;
            case CCOLLINS_DICTIONARY:
                skipFragment(new FragmentSearchWord(), requestCode);
                break;
            case PHVB_BOOK:
                skipFragment(new FragmentPhrasebook(), requestCode);
                break;
            case WORD_AFFIX:
                if (userInfo.isWordLinkStatus())
                    skipFragment(FragmentForWebView.newInstance(NetConstants.URL_AFFIX_BOUGHT), requestCode);
                else
                    skipFragment(new FragmentAffix(), requestCode);
                break;
            case GRAMMAR:
                if (NetworkUtil.isNoSignal()) {
                    ToastUtils.show(R.string.no_signal);
                } else {
                    Intent intent = new Intent(getActivity(), GrammarVideoPlayActivity.class);
                    intent.putExtra("path", NetConstants.URL_GRAMMAR);
                    startActivity(intent);
                }
                break;
            case PLUS:
                skipFragment(new FragmentPlus(), requestCode);
                break;
            case DEVIL_CAMP:
                if (userInfo.isGeneralDevilStatus()) {
                    skipFragment(new FragmentDevilPunch(), requestCode);
                } else {
                    skipFragment(new FragmentDevil(), requestCode);
                }
                break;
            case "GIFT_CARD":
                skipFragment(FragmentCardAndCoupon.newInstance(0), requestCode);
                break;
            default:
                if (StringUtils.isNotBlank(url)) {
                    if (url.contains("red_packet/invitation")) {
                        UserTrackActionManager.getInstance().zhuGeTrack("DiscoverRedPacket");
                        skipFragment(FragmentForWebView.newInstance(url, 2), requestCode);
                    } else {
                        skipFragment(FragmentForWebView.newInstance(url), requestCode);
                    }
                } else {
                    ToastUtils.show("敬请期待");
                }
                break;
        }
    }


    private void skipFragment(SupportFragment sf, int requestCode) {
        if (requestCode != -1)
            startForResult(sf, requestCode);
        else
            start(sf);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
