/*
 * Builds the user's profile tab: a header with avatar, VIP styling and sign-in state, a grid of
 * study statistics, and entry points that open child fragments, web pages or the scanner. Profile
 * data comes from setMyBasicInfo, which renders the cached MyBasicInfo when offline, or requests
 * it from the server and then writes it back to the cache and shared preferences. Study statistics
 * come from setStudyRecord, which gathers counts on a pool thread and posts them to handler, which
 * displays them on the thread that created the fragment and uploads the word count. The red packet
 * banner and icon are fetched separately by setRedPackageInfo. EventBus subscribers re-run these
 * loaders when login, purchase, study, medal, profile or web view events arrive. devilCampStatus
 * and wordLinkStatus are set only by a successful server response and are read by the affix and
 * devil camp click handlers.
 */
package com.brabevel.fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.activity.ScanActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.RedPackageInfo;
import com.brabevel.bean.api.MyBasicInfo;
import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.bean.cache.PunchCardRecord;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.FavWordNumChangeEvent;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.MedalRefreshEvent;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.eventbus.RefreshFragmentMine;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.WebviewCloseEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.card.FragmentCardAndCoupon;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentMsgList;
import com.brabevel.fragment.medal.FragmentMyMedal;
import com.brabevel.fragment.study.FragmentAllLearnedWords;
import com.brabevel.fragment.study.FragmentFavouriteWord;
import com.brabevel.fragment.study.FragmentStudyRecord;
import com.brabevel.local.IconicData;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SMedalManager;
import com.brabevel.module.SThreadPoolManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.FavouriteWord;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.MultiScrollNumber;
import com.brabevel.view.UserInfoHeaderView;
import com.brabevel.view.UserInfoHeaderVipView;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentMine extends BaseFragment {
    public SimpleDraweeView iv_avatar;
    public TextView tv_user_name;
    public TextView tv_join_time;
    public RelativeLayout rl_loading;
    TextView tvWordCount;
    TextView tvTimeCount;
    TextView tvPunchCount;
    TextView tvPlusCount;
    ImageView ivScanCode;
    TextView tv_sign;
    ImageView imgSign;
    RelativeLayout rlHeader;
    ImageView imgSetting;
    ImageView imgMsg;
    TextView tvAffixTime;
    RelativeLayout rlNotLogin;
    TextView tvDeskmateProgress;
    RelativeLayout rlPersonalInfoParent;
    UserInfoHeaderView userInfoHeaderView;
    UserInfoHeaderVipView userInfoHeaderVipView;
    TextView tvDevilCount;
    TextView tvCardNum;
    TextView tvMedalCount;
    ImageView iv_plus_mark;
    ConstraintLayout clVipAd;
    TextView tvWordbook;
    TextView tvFavouriteCount;
    SimpleDraweeView banner;
    ImageView ivPlusAd;
    TextView tvPlusAd;
    SimpleDraweeView sdvRedPackage;
    TextView tvRedPackage;
    TextView tvRedPackageNum;
    LinearLayout llRedPackage;
    LinearLayout llPersonalInfo;
    LinearLayout llStudyGoal;
    LinearLayout llTime;
    LinearLayout llPounch;
    LinearLayout llPlus;
    MultiScrollNumber tvCoinCount;
    TextView tvGoalOne;
    TextView tvGoalTwo;
    TextView tvGoalThree;
    TextView tv_set_your_goal;
    LinearLayout llDevil;
    LinearLayout llMedal;
    LinearLayout llWord;
    LinearLayout llDeclaration;
    TextView tvDeclaration;
    TextView count_followed;
    TextView count_following;
    private boolean loaded;
    /**
     * 是否报名魔鬼营
     */
    private boolean devilCampStatus;
    /**
     * 是否绑定的词联课程
     */
    private boolean wordLinkStatus;
    /**
     * 已签到天数
     */
    private int signNum;
    /**
     * 是否已签到
     */
    private boolean signState;
    /** 数据统计相关常量 */
    private static final int VALUE_WHAT = 1;
    /**
     * Bundle keys shared by setStudyRecord, which writes all four counts, and handler, which reads
     * the word, time and punch card counts from the same message.
     */
    private static final String KEY_STUDY_TYPE_COUNT = "KEY_STUDY_TYPE_COUNT";
    private static final String KEY_STUDY_WORD_COUNT = "KEY_STUDY_WORD_COUNT";
    private static final String KEY_STUDY_TIME_COUNT = "KEY_STUDY_TIME_COUNT";
    private static final String KEY_PUNCH_CARD_COUNT = "KEY_PUNCH_CARD_COUNT";

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment, so the
     * pool thread in setStudyRecord can post its results here and the views are touched only on
     * that thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only messages built with VALUE_WHAT in setStudyRecord are handled; a missing bundle
            // leaves every statistic view as it was.
            if (msg.what == VALUE_WHAT) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // Each view is null-checked separately, so a message that arrives before the
                    // views are bound updates only what exists.
                    if (tvWordCount != null) {
                        tvWordCount.setText(String.format("%d词", bundle.getInt(KEY_STUDY_WORD_COUNT)));
                        // Every delivered statistics message also uploads the word count, so each
                        // refresh (first load, after study, after a medal change, after login)
                        // sends one request to the server.
                        saveUserLearnWords(bundle.getInt(KEY_STUDY_WORD_COUNT));
                    }


                    // getInt returns 0 when the key is absent, so a bundle without a time value
                    // shows 0.0 hours.
                    float total = bundle.getInt(KEY_STUDY_TIME_COUNT);
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    // The total is divided by 3600 and formatted to one decimal, so 5400 shows as
                    // 1.5; a total of 100 formats to 0.0 and the check below lifts it to 0.1,
                    // while an exact 0 stays 0.0.
                    String studyTimeStr = decimalFormat.format(total / 60 / 60);
                    //做最小显示处理，超过0分钟显示0.1小时
                    if (studyTimeStr.equals("0.0") && total != 0) {
                        studyTimeStr = "0.1";
                    }

                    if (tvTimeCount != null) {
                        tvTimeCount.setText(studyTimeStr + "小时");
                    }

                    if (tvPunchCount != null) {
                        // The punch card count is the number of recorded dates that setStudyRecord
                        // read from the cached PunchCardRecord, or 0 when none exists.
                        tvPunchCount.setText(bundle.getInt(KEY_PUNCH_CARD_COUNT) + "天");
                    }

                }
            }
            // Returning true marks the message as handled, so no further processing is done for
            // it.
            return true;
        }
    });

    public FragmentMine() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads the profile first and then starts the background statistics task; the red packet views
     * are not requested here, only on login changes, RefreshFragmentMine and a web view close with
     * code 1.
     */
    @Override
    public void onSafeActivityCreated() {
        setMyBasicInfo();
        setStudyRecord();
    }

    /**
     * Debounces taps but checks neither login nor network before opening the personal info page.
     */
    public void personal() {
        // CommonUtil.fastClick is used as a repeat-tap guard: when it returns true the handler
        // stops, and the entry points below use windows from 200 to 1000 ms in the same way.
        if (CommonUtil.fastClick(200)) {
            return;
        }

        startChildFragmentForResult(new FragmentPersonalInfoSetting(), 0);

    }

    public void setting() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        // When skipToLoginPage returns true the handler stops, so the setting page opens only when
        // that call returns false.
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        startChildFragmentForResult(new FragmentSetting(), 0);

    }

    public void message() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        startChildFragmentForResult(new FragmentMsgList(), 0);
    }

    /**
     * Opens the same web page as studyPounch; checks run in the order debounce, login,
     * connectivity, so an offline user who is logged out is sent to login first.
     */
    public void sign() {

        if (CommonUtil.fastClick(500)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            showToast("需要联网才能签到哦");
            return;
        }

        startChildFragment(FragmentForWebView.newInstance(NetConstants.URL_SNAIL_SHELL));
    }

    /**
     * Delegates to skipToLoginPage and ignores its result, since there is nothing further to open.
     */
    public void toLogin() {
        SUserLoginManager.skipToLoginPage(getContext());
    }

    /**
     * Unlike personal, this path checks connectivity first and has no debounce or login check
     * before opening the same personal info page.
     */
    public void clickPersonInfo() {
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        startChildFragmentForResult(new FragmentPersonalInfoSetting(), 0);
    }

    public void studyWord() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        startChildFragmentForResult(new FragmentAllLearnedWords(), 0);
    }

    public void studyRecord() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        startChildFragmentForResult(new FragmentStudyRecord(), 0);
    }

    /**
     * Shares its target page with sign and differs only in the toast text shown when offline.
     */
    public void studyPounch() {
        if (CommonUtil.fastClick(500)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            showToast("需要联网才能打卡哦");
            return;
        }

        startChildFragment(FragmentForWebView.newInstance(NetConstants.URL_SNAIL_SHELL));
    }

    public void invitation() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        startChildFragmentForResult(new FragmentInvitation(), 0);
    }

    /**
     * Connectivity is checked before login here, so an offline, logged-out user sees the no-signal
     * toast instead of the login page.
     */
    public void plusDetail() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        startChildFragmentForResult(new FragmentPlus(), 0);
    }

    public void giftCard() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        startChildFragmentForResult(FragmentCardAndCoupon.newInstance(0), 0);
    }

    public void affix() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        // Either the flag in userInfo or the flag from the latest server response opens the
        // purchased page; if neither is set, the purchase page FragmentAffix opens instead.
        if (userInfo.isWordLinkStatus() || wordLinkStatus) {
            startChildFragmentForResult(FragmentForWebView.newInstance(NetConstants.URL_AFFIX_BOUGHT), 0);
        } else {
            startChildFragmentForResult(new FragmentAffix(), 0);
        }

    }

    public void devilCampus() {
        if (CommonUtil.fastClick(500)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }

        // Either the devil camp flag in userInfo or the one from the latest server response opens
        // the punch page; otherwise the sign-up page FragmentDevil opens.
        if (userInfo.isGeneralDevilStatus() || devilCampStatus) {
            startChildFragmentForResult(new FragmentDevilPunch(), 0);
        } else {
            startChildFragmentForResult(new FragmentDevil(), 0);
        }

    }

    public void toMyMedal() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        startChildFragmentForResult(new FragmentMyMedal(), 0);
    }

    public void toMyDeskmate() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }

        startChildFragmentForResult(FragmentMyDeskmate.newInstance(3), 0);
    }

    public void questionAndFeedback() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }

        startChildFragmentForResult(FragmentForWebView.newInstance(NetConstants.URL_HELP_OR_FEEDBACK), 0);
    }

    /**
     * Needs only connectivity; there is no login check, so logged-out users can open this page.
     */
    public void towordStory() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }

        startChildFragmentForResult(FragmentForWebView.newInstance("https://www.vocabapp.example/story"), 0);
    }

    public void toMyBookLibrary() {
        if (CommonUtil.fastClick(200)) {
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        // The library source marker is set before the library fragment is created and started.
        IconicData.getInstance().setOpenLibrarySource("mine");
        startChildFragmentForResult(new FragmentBookLibrary(), 0);
    }

    /**
     * Uses a 300 ms debounce window and requires login, but no connectivity, before opening the
     * favourites list.
     */
    public void toFavouriteWord() {
        if (CommonUtil.fastClick(300)) {
            return;
        }

        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }

        startChildFragmentForResult(new FragmentFavouriteWord(), 0);
    }

    /**
     * 扫码
     */
    public void goScanActivity() {
        if (CommonUtil.fastClick(1000)) {
            return;
        }

        Intent intent = new Intent(getContext(), ScanActivity.class);
        // Request code 999 must match the check in onActivityResult, which is where the scanned
        // result is handled.
        startActivityForResult(intent, 999);
    }

    /**
     * 签到天数转换为签到类型
     */
    private String convertToSignType(int signDay) {
        String signType = "SIGN_IN_1";
        // Maps the count to its position in a seven-day cycle: signDay 0 gives (0+1)%7 = 1, so
        // SIGN_IN_1; signDay 6 gives 0, so SIGN_IN_7; signDay 7 wraps back to SIGN_IN_1. A
        // negative signDay such as -3 gives -2, which matches no case and keeps the SIGN_IN_1
        // default.
        switch ((signDay + 1) % 7) {
            case 1:
                signType = "SIGN_IN_1";
                break;
            case 2:
                signType = "SIGN_IN_2";
                break;
            case 3:
                signType = "SIGN_IN_3";
                break;
            case 4:
                signType = "SIGN_IN_4";
                break;
            case 5:
                signType = "SIGN_IN_5";
                break;
            case 6:
                signType = "SIGN_IN_6";
                break;
            case 0:
            case 7:
                signType = "SIGN_IN_7";
                break;
        }

        return signType;
    }

    private int getCreditsBySignNum() {
        int credit = 5;
        // Uses the signNum field set by setMyBasicInfo: signNum 0 gives case 1 and 5 credits,
        // signNum 6 gives case 7 and 30 credits, and signNum 7 wraps back to 5, so the reward
        // repeats every seven days.
        switch (((signNum % 7) + 1)) {
            case 1:
                credit = 5;
                break;
            case 2:
                credit = 7;
                break;
            case 3:
                credit = 10;
                break;
            case 4:
                credit = 13;
                break;
            case 5:
                credit = 17;
                break;
            case 6:
                credit = 20;
                break;
            case 7:
                credit = 30;
                break;
        }

        return credit;
    }

    /**
     * 学习后刷新学习统计
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshFragmentStudy event) {
        // Other event codes are ignored, so only this code triggers a recount of the statistics.
        if (event.getEventCode() == RefreshFragmentStudy.CODE_AFTER_STUDY) {
            setStudyRecord();
        }
    }

    /**
     * 刷新我的基本信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus event) {
        // Reloading the basic info after a purchase re-evaluates VIP status, which switches the
        // header between the VIP and plain layouts.
        setMyBasicInfo();
    }

    /**
     * 登录状态变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(LoginStatusChangeEvent event) {
        // userInfo is refreshed from the cache before anything else, because setMyBasicInfo and
        // setRedPackageInfo both read its id and token.
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        if (SUserLoginManager.isLoginStatus()) {
            setMyBasicInfo();
            setStudyRecord();
            setRedPackageInfo();
        } else {
            setMyBasicInfo();
            // setRedPackageInfo does nothing when logged out, so the banner and red packet row are
            // hidden directly here.
            banner.setVisibility(View.GONE);
            llRedPackage.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏数量刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavWordNumChangeEvent event) {
        // The recount is skipped when the view is not bound yet; otherwise every FavouriteWord row
        // is counted on the main thread, and try-with-resources closes the Realm instance
        // afterwards.
        if (tvFavouriteCount != null) {
            long favoritesCount;
            try (Realm realm = Realm.getDefaultInstance()) {
                favoritesCount = realm.where(FavouriteWord.class).count();
            }
            tvFavouriteCount.setText(String.valueOf(favoritesCount));
        }
    }

    /**
     * 刷新基本信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyUserInfoEvent event) {
        setMyBasicInfo();
    }

    /**
     * 刷新我的页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshFragmentMine event) {
        // Refreshes the profile and the red packet views, but not the statistics.
        setMyBasicInfo();
        setRedPackageInfo();
    }

    /**
     * 网页关闭后刷新红包信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebviewCloseEvent event) {
        // Only a close event with code 1 refreshes the red packet views, so a claimed packet is
        // reflected after its page closes.
        if (event.getCode() == 1) {
            setRedPackageInfo();
            TopLog.e("关闭红包界面");
        }
    }

    /**
     * 奖章状态变化刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MedalRefreshEvent event) {
        // Recounting statistics here also re-runs the medal check, since setStudyRecord calls
        // getMyAchieveMedals on its pool thread.
        setStudyRecord();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only the enter transition gets the slide-from-bottom animation; the status bar colour is
        // set when it starts, so the bar matches as soon as the page appears.
        if (enter) {
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_bottom_in);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    StatusBarUtil.setStatusBarColor(getActivity(), true);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return animation;
        } else {
            // Returning null for exit transitions leaves the fragment framework's default
            // behaviour in place.
            return null;
        }

    }

    /**
     * 接收扫描二维码的返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the scanner request started by goScanActivity; a null Intent shows nothing,
        // not even the failure toast.
        if (999 == requestCode) {
            if (data != null) {
                Bundle extras = data.getExtras();
                // A result_type of 1 is treated as a successful scan; a missing extras bundle or
                // any other type shows the failure toast.
                if (extras != null && extras.getInt("result_type") == 1) {
                    String scannedUrl = extras.getString("result_string");
                    // The scanned text is opened as a web page with the red packet origin flag,
                    // the same flag the red packet banner and icon use.
                    startChildFragment(FragmentForWebView.newInstance(scannedUrl, FragmentForWebView.FROM_RED_PACKET));
                } else {
                    showToast("扫码失败");
                }
            }
        }
    }

    private void setMyBasicInfo() {
        // The cached info is read up front because it decides whether anything can be shown while
        // offline.
        final MyBasicInfo myBasicInfo = SUserCacheDataManager.getInstance().getUserBasicInfo(userInfo.getUserId());
        // The profile is shown when logged in and either online or holding a cache entry; a
        // logged-out user, or an offline user with no cache, falls to the not-logged-in layout
        // below.
        if (SUserLoginManager.isLoginStatus() && (!NetworkUtil.isNoSignal() || myBasicInfo != null)) {
            // Offline with a cache entry: only the header is rebuilt from the cached data, and the
            // statistic views keep whatever visibility and text they had.
            if (NetworkUtil.isNoSignal()) {
                rlNotLogin.setVisibility(View.GONE);
                if (VipAuthManager.getInstance().isVip() || myBasicInfo.isVipStatus()) {
                    setMyInfoWithVIP(myBasicInfo);
                } else {
                    setMyInfoWithoutVIP(myBasicInfo);
                }
            } else {
                // Online: the request is added through addSubscription, and every view update
                // happens in onSuccess once the response arrives.
                addSubscription(ApiFactory.getInstance().getMyBasicInfo(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        JSONObject jsonObject = JSON.parseObject(value);
                        // Any response code other than 200, a missing result object or a failed
                        // parse returns without touching the views or the cache.
                        if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                            JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if (result == null) {
                                return;
                            }

                            MyBasicInfo myBasicInfo = JsonUtil.fromJson(result.toString(), MyBasicInfo.class);
                            if (myBasicInfo == null) {
                                return;
                            }

                            //保存当前用户的开营和报名状态
                            devilCampStatus = myBasicInfo.isDevilCampStatus();
                            wordLinkStatus = myBasicInfo.isWordLinkStatus();

                            // Avatar, name and id come from the local login data and overwrite
                            // what the server sent before the object is rendered and cached.
                            myBasicInfo.setAvator(userInfo.getPortrait());
                            myBasicInfo.setUserName(userInfo.getUserName());
                            myBasicInfo.setUserId(userInfo.getUserId());

                            // Makes visible every statistic view that the not-logged-in branch
                            // hides.
                            rlNotLogin.setVisibility(View.GONE);
                            rlHeader.setVisibility(View.VISIBLE);
                            tvWordCount.setVisibility(View.VISIBLE);
                            tvTimeCount.setVisibility(View.VISIBLE);
                            tvPunchCount.setVisibility(View.VISIBLE);
                            tvPlusCount.setVisibility(View.VISIBLE);
                            tvAffixTime.setVisibility(View.VISIBLE);
                            tvDevilCount.setVisibility(View.VISIBLE);
                            tvCardNum.setVisibility(View.VISIBLE);
                            tvMedalCount.setVisibility(View.VISIBLE);
                            tvDeskmateProgress.setVisibility(View.VISIBLE);
                            tvWordbook.setVisibility(View.VISIBLE);
                            tvFavouriteCount.setVisibility(View.VISIBLE);

                            // When either the local VIP check or the server flag says VIP, the
                            // local VIP status is refreshed before the VIP header is drawn.
                            if (VipAuthManager.getInstance().isVip() || myBasicInfo.isVipStatus()) {
                                VipAuthManager.getInstance().updateVipStatus();
                                setMyInfoWithVIP(myBasicInfo);
                            } else {
                                setMyInfoWithoutVIP(myBasicInfo);
                            }

                            // This saved copy is what the offline branch above reads on a later
                            // call.
                            SUserCacheDataManager.getInstance().saveUserBasicInfo(myBasicInfo);

                            // The sign-in state, shell count and sign-in count are also kept in
                            // shared preferences under their SPConstants keys.
                            SPUtil.getInstance().putBoolean(SPConstants.TODAYSINGINSTATE, myBasicInfo.isTodaySingInState());
                            SPUtil.getInstance().putInt(SPConstants.SHELLNUM, myBasicInfo.getShellNum());
                            SPUtil.getInstance().putInt(SPConstants.SIGNINNUM, myBasicInfo.getSignInNum());

                            // signNum feeds getCreditsBySignNum, and signState chooses the sign
                            // button label just below.
                            signNum = myBasicInfo.getSignInNum();
                            signState = myBasicInfo.isTodaySingInState();
                            if (signState) {
                                tv_sign.setText("已签到");
                            } else {
                                tv_sign.setText("签到");
                            }

                            tvMedalCount.setText(myBasicInfo.getAchieveMedalNum() + "枚");

                            tvCardNum.setText(String.valueOf(myBasicInfo.getCardRollNum()));

                            // Uses the wordLinkStatus field just set from this response, not the
                            // flag in userInfo that affix also checks.
                            if (wordLinkStatus) {
                                tvAffixTime.setText(String.format("%d天后到期", myBasicInfo.getWordLinkExpireDateNum()));
                            } else {
                                tvAffixTime.setText("未开通");
                            }

                            // The remaining days come from the locally stored VIP expiry date; if
                            // that date fails to parse, days stays 0 and the label reads 0天后到期.
                            if (VipAuthManager.getInstance().isVip() || myBasicInfo.isVipStatus()) {
                                long days = 0;
                                try {
                                    days = GDateUtil.getDayResult4SubTime(GDateUtil.getDateFromShortDateStrPoint(VipAuthManager.getInstance().getExpireDate())).intValue();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                tvPlusCount.setText(days + "天后到期");
                            } else {
                                tvPlusCount.setText("未开通");
                            }

                            //同桌状态
                            if (myBasicInfo.isPartnerStatus()) {
                                // A hold day count of -1 shows a label without a day count;
                                // otherwise the count is shown one higher, so 0 displays as 已组成
                                // 1天.
                                if (myBasicInfo.getPartnerHoldDayNum() == -1) {
                                    tvDeskmateProgress.setText("已组成同桌");
                                } else {
                                    tvDeskmateProgress.setText(String.format("已组成 %d天", myBasicInfo.getPartnerHoldDayNum() + 1));
                                }
                            } else {
                                tvDeskmateProgress.setText("未组成");
                            }

                            //收藏个数
                            if (SUserLoginManager.isLoginStatus()) {
                                //收藏数量
                                long favoritesCount;
                                // The favourites count is read from Realm on the callback's
                                // thread, opened and closed within this block.
                                try (Realm realm = Realm.getDefaultInstance()) {
                                    favoritesCount = realm.where(FavouriteWord.class).count();
                                }
                                tvFavouriteCount.setText(String.valueOf(favoritesCount));

                                //课程本数
                                int bookCount = SUserBookManager.getInstance().getUserCurrentStudyBookIds().size();
                                // The label shows how many book ids the user is currently
                                // studying.
                                tvWordbook.setText(bookCount + "本");

                                // The devil camp text needs the cached camp and partner info; when
                                // that cache entry is null the label keeps its previous text.
                                if (myBasicInfo.isDevilCampStatus()) {
                                    UserDcAndPartnerInfo userDevilAndPartnerInfo = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();
                                    if (userDevilAndPartnerInfo != null) {
                                        if (userDevilAndPartnerInfo.getDcStatusInfo().isDcStartStatus()) {
                                            tvDevilCount.setText("打卡" + userDevilAndPartnerInfo.getDcStatusInfo().getDcCheckInNum() + "天");
                                        } else {
                                            tvDevilCount.setText("未开营");
                                        }
                                    }
                                } else {
                                    tvDevilCount.setText("未报名");
                                }

                            }

                            //保存用户当前学习目标、个人签名、用户信息(性别、生日、所在学校、所在地区)
                            UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
                            // Copies the goal, declaration, gender, birthday, school and city from
                            // the response into the cached detail record for this user id, then
                            // saves it.
                            userDetailInfo.setCurrent_learn_goal(myBasicInfo.getCurrentLearnGoal());
                            userDetailInfo.setLearn_declaration(myBasicInfo.getLearnDeclaration());
                            userDetailInfo.setGender(myBasicInfo.getGender());
                            userDetailInfo.setBirthday(myBasicInfo.getBirthday());
                            userDetailInfo.setSchool(myBasicInfo.getSchool());
                            userDetailInfo.setCity(myBasicInfo.getCity());
                            SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures are only logged; the views keep their previous state and the
                        // cache is not changed.
                        TopLog.e("获取我的基本信息失败：", error.toString());
                    }
                }));
                // Runs right after the request is queued, not after its response, so the scan icon
                // reflects VIP status as known before the profile loads.
                setScanCodeDrawable();
            }
        } else {
            // Not-logged-in layout: the login prompt is shown, and both header variants, the VIP
            // ad and every statistic view are hidden.
            rlNotLogin.setVisibility(View.VISIBLE);
            rlHeader.setVisibility(View.GONE);
            userInfoHeaderView.setVisibility(View.GONE);
            userInfoHeaderVipView.setVisibility(View.GONE);
            clVipAd.setVisibility(View.GONE);
            tvWordCount.setVisibility(View.GONE);
            tvTimeCount.setVisibility(View.GONE);
            tvPunchCount.setVisibility(View.GONE);
            tvPlusCount.setVisibility(View.GONE);
            tvAffixTime.setVisibility(View.GONE);
            tvCardNum.setVisibility(View.GONE);
            tvDevilCount.setVisibility(View.GONE);
            tvMedalCount.setVisibility(View.GONE);
            tvDeskmateProgress.setVisibility(View.GONE);
            tvWordbook.setVisibility(View.GONE);
            tvFavouriteCount.setVisibility(View.GONE);
        }
    }

    private void setStudyRecord() {
        // Counting runs on the shared pool thread so that the Realm reads and medal checks stay
        // off the thread that created the fragment; results return through handler.
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(() -> {
            List<UserStudyTypeConfigInfo> configInfos = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
            int studyTypeCount = 0;
            if (configInfos != null) {
                for (UserStudyTypeConfigInfo info : configInfos) {
                    // Only configs with a non-zero current book count; a VIP counts all such
                    // types, while others count only READ, LISTEN and CHOOSE_WORD.
                    if (info.getCurrentBookId() != 0) {
                        if (VipAuthManager.getInstance().isVip()) {
                            studyTypeCount++;
                        } else if (info.getStudyType() == MMStudyTypeEnum.READ || info.getStudyType() == MMStudyTypeEnum.LISTEN || info.getStudyType() == MMStudyTypeEnum.CHOOSE_WORD) {
                            studyTypeCount++;
                        }
                    }
                }
            }

            int studyWordCount = SUserWordDataManager.getInstance().getUserTotalLearnWordNum();
            // The word count and study time are also stored in IconicData so other screens can
            // read them without recounting.
            IconicData.getInstance().setTotalStudyWordCount(studyWordCount);

            int totalStudyTime = getTotalStudyTime();
            IconicData.getInstance().setTotalStudyTime(totalStudyTime);

            int punchCardCount = 0;
            // A missing record or date list leaves the punch card count at 0.
            PunchCardRecord punchCardRecord = SUserCacheDataManager.getInstance().getPunchCardRecord();
            if (punchCardRecord != null) {
                List<String> recordDateList = punchCardRecord.getRecordDateList();
                if (recordDateList != null) {
                    punchCardCount = recordDateList.size();
                }
            }

            // obtainMessage sets what to VALUE_WHAT, which is the only value handleMessage
            // accepts.
            Message message = handler.obtainMessage(VALUE_WHAT);
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_STUDY_TYPE_COUNT, studyTypeCount);
            bundle.putInt(KEY_STUDY_WORD_COUNT, studyWordCount);
            bundle.putInt(KEY_STUDY_TIME_COUNT, totalStudyTime);
            bundle.putInt(KEY_PUNCH_CARD_COUNT, punchCardCount);
            message.setData(bundle);
            handler.sendMessage(message);

            //检测用户获得勋章记录
            SMedalManager.getInstance().getMyAchieveMedals(studyWordCount, totalStudyTime);

            // The medal check and sense insertion run after the message is posted, on the same
            // pool thread, so the statistics appear without waiting for them.
            SCollinsBasicDataManager.getInstance().insertMyLearnedSenseToMyStudyData();
        });
    }

    private int getTotalStudyTime() {
        int totalStudyTime;
        try (Realm realm = Realm.getDefaultInstance()) {
            // Sums PRACTISE_TIME over records whose time is greater than 0 and truncates the sum
            // to int; this is the value that handler divides by 3600 for display.
            totalStudyTime = realm.where(UserPractiseRecord.class).greaterThan(RealmModelConst.PRACTISE_TIME, 0).sum(RealmModelConst.PRACTISE_TIME).intValue();
        }
        return totalStudyTime;
    }

    private void setMyInfoWithVIP(MyBasicInfo myBasicInfo) {
        if (getContext() != null) {
            // The ad text's end margin scales with screen width against a 375-wide reference: a
            // 1080-pixel screen gives 1080 * 28 / 375 = 80.64, truncated to 80.
            int marginEndParam = ScreenUtil.getScreenWidth(getContext()) * 28 / 375;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, marginEndParam, 0);
            tvPlusAd.setLayoutParams(layoutParams);
        }

        try {
            // The remaining days come from the stored VIP expiry date; if parsing fails, the
            // previous text stays.
            tvPlusAd.setText(String.format("%s天后到期", GDateUtil.getDayResult4SubTime(GDateUtil.getDateFromShortDateStrPoint(VipAuthManager.getInstance().getExpireDate()))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ivPlusAd.setImageResource(R.drawable.me_plus_bg_active);
        clVipAd.setVisibility(View.VISIBLE);
        rlHeader.setBackgroundResource(R.color.col_252950);
        imgSetting.setImageResource(R.drawable.me_setting_plus);
        imgSign.setImageResource(R.drawable.me_checkin_plus);
        imgMsg.setImageResource(R.drawable.me_message_plus);
        // The VIP header receives the basic info and the current user id; the plain header is
        // hidden so that only one header variant is visible.
        userInfoHeaderVipView.setInfo(myBasicInfo, true, userInfo.getUserId(), this);
        userInfoHeaderView.setVisibility(View.GONE);
        userInfoHeaderVipView.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of setMyInfoWithVIP: same margin calculation, but with default icons, a white header
     * background and the plain header view.
     */
    private void setMyInfoWithoutVIP(MyBasicInfo myBasicInfo) {
        if (getContext() != null) {
            int marginEndParam = ScreenUtil.getScreenWidth(getContext()) * 28 / 375;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, marginEndParam, 0);
            tvPlusAd.setLayoutParams(layoutParams);
        }

        tvPlusAd.setText("开启六大训练模式");
        ivPlusAd.setImageResource(R.drawable.me_plus_bg_default);
        clVipAd.setVisibility(View.VISIBLE);
        rlHeader.setBackgroundResource(R.color.white);
        imgSetting.setImageResource(R.drawable.me_setting_default);
        imgMsg.setImageResource(R.drawable.me_message_default);
        imgSign.setImageResource(R.drawable.me_checkin_default);
        userInfoHeaderView.setInfo(myBasicInfo, true, userInfo.getUserId(), this);
        userInfoHeaderView.setVisibility(View.VISIBLE);
        userInfoHeaderVipView.setVisibility(View.GONE);
    }

    /**
     * 上传我的单词学习情况
     */
    private void saveUserLearnWords(int learnWordNum) {
        // The request parameters start from the token-based set built by ParamsUtil and add the
        // learned word count.
        HashMap<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("learn_word_num", learnWordNum);
        addSubscription(ApiFactory.getInstance().
                saveUserlearnWordNum(params, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // Both outcomes are only logged; the count is not retried or cached here.
                        TopLog.i("上传用户累计拓词数成功：" + learnWordNum);
                    }

                    @Override
                    public void onError(Throwable error) {
                        TopLog.e("上传用户累计拓词数失败");
                    }
                }));
    }

    /**
     * 获取我的红包信息
     */
    private void setRedPackageInfo() {
        // Nothing is requested when logged out; the logged-out branch of the login event hides
        // these views itself.
        if (SUserLoginManager.isLoginStatus()) {
            addSubscription(ApiFactory.getInstance().getRedPackageInfo(userInfo.getToken(), new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject jsonObject = JSON.parseObject(value);
                    // Both flags start false and become true only when their section is filled, so
                    // any unusable response hides both sections at the end.
                    boolean showBanner = false;
                    boolean showRedPackage = false;
                    if (jsonObject != null) {
                        if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                            jsonObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if (jsonObject != null) {
                                try {
                                    RedPackageInfo info = JsonUtil.fromJson(jsonObject.toString(), RedPackageInfo.class);

                                    if (info != null) {
                                        // The banner is shown only when the server asks for it;
                                        // its image is loaded from the given URL.
                                        if (info.isShowBanner()) {
                                            banner.setImageURI(Uri.parse(info.getBannerImg()));
                                            if (!TextUtils.isEmpty(info.getBannerUrl())) {
                                                // The listener captures info and re-checks login and
                                                // connectivity at tap time, since either can change
                                                // after the banner was shown.
                                                banner.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (CommonUtil.fastClick(200)) {
                                                            return;
                                                        }
                                                        UserTrackActionManager.getInstance().zhuGeTrack("RedPacketBanner");
                                                        if (SUserLoginManager.skipToLoginPage(getContext())) {
                                                            return;
                                                        }

                                                        if (NetworkUtil.isNoSignal()) {
                                                            showToast(R.string.no_signal);
                                                            return;
                                                        }

                                                        startChildFragment(FragmentForWebView
                                                                .newInstance(info.getBannerUrl(), FragmentForWebView.FROM_RED_PACKET));
                                                    }
                                                });
                                            } else {
                                                // An empty banner URL leaves the banner visible but
                                                // with no click action.
                                                banner.setOnClickListener(null);
                                            }
                                            banner.setVisibility(View.VISIBLE);
                                            showBanner = true;
                                        }

                                        // The icon row shows the server's image, name and amount,
                                        // with the amount formatted as "%s 元".
                                        if (info.isShowIcon()) {
                                            sdvRedPackage.setImageURI(Uri.parse(info.getIconImg()));
                                            tvRedPackage.setText(info.getIconName());
                                            tvRedPackageNum.setText(String.format("%s 元", info.getAmount()));

                                            //点击链接
                                            if (!TextUtils.isEmpty(info.getIconUrl())) {
                                                llRedPackage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (CommonUtil.fastClick(200)) {
                                                            return;
                                                        }
                                                        UserTrackActionManager.getInstance().zhuGeTrack("RedPacket");
                                                        if (SUserLoginManager.skipToLoginPage(getContext())) {
                                                            return;
                                                        }

                                                        if (NetworkUtil.isNoSignal()) {
                                                            showToast(R.string.no_signal);
                                                            return;
                                                        }

                                                        startChildFragment(FragmentForWebView
                                                                .newInstance(info.getIconUrl(), FragmentForWebView.FROM_RED_PACKET));
                                                    }
                                                });
                                            } else {
                                                // As with the banner, an empty link keeps the row
                                                // visible with no click action.
                                                llRedPackage.setOnClickListener(null);
                                            }
                                            llRedPackage.setVisibility(View.VISIBLE);
                                            showRedPackage = true;
                                        }
                                    }

                                } catch (Exception e) {
                                    // Parsing or view errors are caught and logged, and the flags
                                    // left false by them hide the matching section below.
                                    TopLog.e(e);
                                }

                            }
                        }
                    }

                    // Anything not shown by this response is hidden and loses its listener, so a
                    // stale banner or red packet from an earlier response does not stay clickable.
                    if (!showBanner) {
                        banner.setVisibility(View.GONE);
                        banner.setOnClickListener(null);
                    }
                    if (!showRedPackage) {
                        llRedPackage.setVisibility(View.GONE);
                        llRedPackage.setOnClickListener(null);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // A failed request is only logged and leaves the banner and red packet row as
                    // they were.
                    TopLog.e("签到失败");
                }
            }));
        }

    }

    /**
     * Chooses the scan icon from the local VIP status alone, not from the server's VIP flag.
     */
    private void setScanCodeDrawable() {
        if (ivScanCode != null) {
            if (VipAuthManager.getInstance().isVip()) {
                ivScanCode.setImageResource(R.drawable.icon_scan_plus);
            } else {
                ivScanCode.setImageResource(R.drawable.icon_scan_black);
            }
        }
    }
}
