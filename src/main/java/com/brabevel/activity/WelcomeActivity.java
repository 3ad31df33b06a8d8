/*
 * Shows one of two launch images at random, then decides where startup leads. initData requests
 * the app-start ad for logged-in users and uploads device info until that succeeds once. After a
 * 500 ms delay it reads the cached last login. With incomplete credentials it opens the main page
 * at once; offline it starts the data sync from cached data; online it verifies the token with the
 * server, caching the returned profile before starting the sync. When
 * UserCheckTokenSyncDataFinishEvent arrives, the handler shows the ad stored in adBean with a skip
 * button and a 4-second countdown, or opens the main page when there is no ad picture.
 */
package com.brabevel.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.mcxiaoke.packer.helper.PackerNg;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.base.BaseActivity;
import com.brabevel.bean.SysAdInfo;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.bean.cache.LocalSystemData;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.cache.UserVipInfo;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.enums.SysAdTypeEnum;
import com.brabevel.eventbus.OpenAdEvent;
import com.brabevel.eventbus.UserCheckTokenSyncDataFinishEvent;
import com.brabevel.local.IconicData;
import com.brabevel.local.SPConstants;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.SAdManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserDataSyncManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import rx.SingleSubscriber;
import rx.Subscription;

/**
 * app启动页
 */

public class WelcomeActivity extends BaseActivity {

    /**
     * These fields are assigned by WelcomeActivity_ViewBinding from the layout and set back to
     * null by its unbind, which is why the timer callbacks check tvCount for null before writing
     * to it.
     */
    @BindView(R.id.fl_open_ad)
    FrameLayout flOpenAd;
    @BindView(R.id.img_ad)
    SimpleDraweeView imgAd;
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_lauch_image)
    ImageView ivLauchImage;
    /**
     * Created at most once, on the first ad display, and cancelled in onDestroy so its onFinish
     * cannot navigate after the activity is destroyed.
     */
    private CountDownTimer mTimer; //倒计时器
    /**
     * Written only by the app-start ad callback in getAdInfo. It stays null when the user is not
     * logged in, when that request fails, or when the answer comes after the sync-finish event,
     * which reads it only once.
     */
    private SysAdInfo adBean;

    /**
     * Picks one of the two launch images. Index 1 also recolours the screen background. It then
     * starts the ad-picture preload and, on Huawei builds with a logged-in user, initialises IAP
     * and queries purchases before the main page opens.
     */
    @Override
    public void initView() {
        int[] launchImes = {R.drawable.launch_image, R.drawable.launch_image_02};
        // Seeded with the current time. nextInt(2) yields 0 or 1, so either image can appear on
        // any launch.
        Random random = new Random(System.currentTimeMillis());
        int targetIndex = random.nextInt(launchImes.length);
        if (targetIndex < 0 || targetIndex >= launchImes.length) {
            targetIndex = 0;
        }
        if (targetIndex == 1) {
            //修改背景色
            View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            // android.R.id.content holds the inflated activity layout, so child 0 is that layout's
            // root view, whose background is replaced.
            ViewGroup vg = (ViewGroup) contentView;
            View view = vg.getChildAt(0);
            view.setBackground(new ColorDrawable(getResources().getColor(R.color.col_ff474f)));
        }
        ivLauchImage.setImageResource(launchImes[targetIndex]);
        // preLoadAdPicList reads the token from the inherited userInfo field and does nothing when
        // it is blank.
        preLoadAdPicList();

        //预先启动IAP
        if (TowordsApp.HUAWEI && SUserLoginManager.isLoginStatus()) {
            IapRequestManager.getInstance().init(WelcomeActivity.this, null);
            IapRequestManager.getInstance().getPurchase(WelcomeActivity.this);
        }
    }


    /**
     * 检查token的请求完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCheckTokenSyncDataFinishEvent(UserCheckTokenSyncDataFinishEvent event) {

        // Runs on the main thread when the sync-finish event is posted. There are three outcomes:
        // no ad bean or a blank picture URL opens the main page at once. Otherwise the ad stays up
        // until the user skips, the timer ends, or the user taps the picture. All three exits call
        // skipToMainPage with true and then finish this screen.
        if (adBean != null) {
            String adImgUrl = adBean.getPicUrl();
            String H5Url = adBean.getPageUrl();
            String adTarget = adBean.getSysAdTarget();
            if (StringUtils.isNotBlank(adImgUrl)) {
                // Prefers a copy already in the image cache, looked up by the file name taken from
                // the URL, such as one fetched by preLoadAdPicList. It falls back to loading the
                // picture from the URL.
                String imgFullName = StrUtil.getFileNameFromUrl(adImgUrl);
                File localImage = CacheFileDataManager.getInstance().loadCacheImageFile(imgFullName);
                if (localImage != null && localImage.exists()) {
                    FrescoImageLoader.getImageLoader(WelcomeActivity.this).displayLocalFile(localImage, imgAd);
                } else {
                    FrescoImageLoader.getImageLoader(WelcomeActivity.this).displayImageFromUrl(adImgUrl, imgAd);
                }

                llSkip.setVisibility(View.VISIBLE);
                llSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SUserLoginManager.skipToMainPage(WelcomeActivity.this, true);
                        finish();
                    }
                });

                //设置倒计时 默认4s
                if (mTimer == null) {
                    // onTick receives the remaining milliseconds, so l / 1000 + 1 rounds up to
                    // whole seconds. For example, 3990 ms left gives 3 + 1 = 4s and 990 ms gives 0
                    // + 1 = 1s.
                    mTimer = new CountDownTimer(4000L, 1000) {
                        @Override
                        public void onTick(long l) {
                            if (tvCount != null) {
                                tvCount.setText((l / 1000 + 1) + "s");
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (tvCount != null) {
                                tvCount.setText("1s");
                            }
                            SUserLoginManager.skipToMainPage(WelcomeActivity.this, true);
                            finish();
                        }
                    };
                    mTimer.start();
                }

                // Opens the main page first, then posts OpenAdEvent as a sticky event. A
                // subscriber that registers after this post still receives it.
                imgAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SUserLoginManager.skipToMainPage(WelcomeActivity.this, true);
                        OpenAdEvent event = new OpenAdEvent();
                        // adBean is read at click time, while adTarget and H5Url were captured
                        // when the ad was shown.
                        event.setId(adBean.getId());
                        event.setType(adTarget);
                        event.setH5Url(H5Url);
                        EventBus.getDefault().postSticky(event);
                        finish();
                    }
                });
            } else {
                // An ad record without a picture is treated like no ad.
                SUserLoginManager.skipToMainPage(WelcomeActivity.this, true);
                finish();
            }

        } else {
            SUserLoginManager.skipToMainPage(WelcomeActivity.this, true);
            finish();
        }
    }


    /**
     * Passes every activity result on to UMShareAPI so that flows it launched from this activity
     * receive their outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 预先加载广告图片
     */
    private void preLoadAdPicList() {
        // Runs only with a token and only while today's temp data is not flagged. The flag is set
        // and saved only after a success code with a non-empty picUrlList, whose URLs go to
        // downloadImageFile. An empty list, a failure code or an error leaves the flag false, so
        // the next launch asks again.
        if (StringUtils.isNotBlank(userInfo.getToken())) {
            UserTodayTempData bean = SUserCacheDataManager.getInstance().getUserTodayTempData();
            if (bean != null && !bean.isPreloadAdPic()) {
                Subscription subscription = ApiFactory.getInstance().getValidAdPicList(userInfo.getToken(), new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        JSONObject jsonObj = JSON.parseObject(value);
                        // Any other result code is ignored without logging.
                        if (jsonObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                            JSONObject result = jsonObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if (result != null) {
                                JSONArray jsonArray = result.getJSONArray("picUrlList");
                                if (jsonArray != null) {
                                    // The fastjson array is serialised back to text and parsed by
                                    // JsonUtil with a Gson type token for List<String>.
                                    Type listType = new TypeToken<List<String>>() {
                                    }.getType();
                                    List<String> list = JsonUtil.fromJson(jsonArray.toString(), listType);
                                    if (list != null && list.size() > 0) {
                                        //添加到cache中去
                                        CacheFileDataManager.getInstance().downloadImageFile(list);
                                        bean.setPreloadAdPic(true);
                                        SUserCacheDataManager.getInstance().saveUserTodayTempData(bean);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        TopLog.e(error.getMessage());
                    }
                });
                // Handed to addSubscription like the other requests of this screen.
                addSubscription(subscription);
            }
        }
    }


    /**
     * The ad request is started first so that adBean has the 500 ms delay plus the token check to
     * arrive before the sync-finish event reads it.
     */
    @Override
    public void initData() {
        if (SUserLoginManager.isLoginStatus()) {
            getAdInfo();
        }
        saveDeviceInfo();

        // Read before the delay and passed to tokenLogin, which updates and saves it on a
        // successful check.
        final LocalSystemData lsd = SUserCacheDataManager.getInstance().getLocalSystemData();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cached user decides the route. With no user, or with any of userId, token or
                // sessionId blank, the main page opens with false. With all three present, offline
                // goes straight to the sync and online goes to the server check.
                final LoginUserInfo lastLoginUser = SUserCacheDataManager.getInstance().getLastLoginUserInfo();
                if (lastLoginUser == null) {
                    jumpToMainPage();
                } else {
                    String userId = lastLoginUser.getUserId();
                    final String token = lastLoginUser.getToken();
                    String sessionId = lastLoginUser.getSessionId();
                    if (StringUtils.isNotBlank(userId)
                            && StringUtils.isNotBlank(token)
                            && StringUtils.isNotBlank(sessionId)) {
                        //没有网络时也直接加载用户数据
                        if (NetworkUtil.isNoSignal()) {
                            // The token is not verified on this path; the sync runs with what is
                            // cached.
                            loginWithToken();
                        } else {
                            tokenLogin(userId, token, sessionId, lastLoginUser, lsd);
                        }
                    } else {
                        jumpToMainPage();
                    }
                }
            }
        }, 500);

    }

    /**
     * 后台token验证
     *
     * @param userId pk
     * @param token  token
     */
    private void tokenLogin(final String userId, final String token, String sessionId, final LoginUserInfo lastLoginUser, final LocalSystemData lsd) {
        // On error, for example a network failure, the flow continues exactly as when offline, by
        // starting the sync with cached data.
        Subscription subscription = ApiFactory.getInstance().checkUserToken(userId, token, sessionId,
                new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // isLogin stays false on every path except a valid token with a created
                        // plan. Any other answer, but a valid token without a plan (which returns
                        // after its own jump), sends the user to the main page below.
                        boolean isLogin = false;
                        // A valid status with a created plan copies the server's profile fields
                        // into lastLoginUser and saves it. It also updates the cached system data,
                        // topics and VIP info. Then it starts the sync and stores several values
                        // in preferences.
                        JSONObject jsonObject = JSON.parseObject(value);
                        if (jsonObject != null && jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                            JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if (result.containsKey(ConstUtil.REQ_RESULT_FIELD_STATUS)) {
                                String status = result.getString(ConstUtil.REQ_RESULT_FIELD_STATUS);
                                if (StringUtils.isNotBlank(status) && ConstUtil.NODE_NAME_VALID.equalsIgnoreCase(status)) {
                                    // A valid token without a created plan skips all caching and
                                    // leaves through jumpToMainPage with false.
                                    if (!result.getBoolean(ConstUtil.NODE_NAME_CREATED_PLAN)) {
                                        jumpToMainPage();
                                        return;
                                    } else {
                                        lastLoginUser.setCurrentGroupId(result.getIntValue(ConstUtil.NODE_NAME_CURRENT_GROUP_ID));
                                        lastLoginUser.setWordAudioReviseVersion(result.getIntValue(ConstUtil.NODE_NAME_WORD_AUDIO_REVISE_VERSION));
                                        lastLoginUser.setMmBooksLatestUpdateInfo(result.getString(ConstUtil.NODE_NAME_MM_BOOKS_LATEST_UPDATE_INFO));
                                        lastLoginUser.setNewRegisterUser(false);
                                        String loginStatus = result.getString(ConstUtil.NODE_NAME_STATUS);


                                        // Only the exact status SWITCH_CLIENT, ignoring case,
                                        // marks the login as a client switch.
                                        lastLoginUser.setSwitchClient(loginStatus.equalsIgnoreCase("SWITCH_CLIENT"));
                                        lastLoginUser.setInitUserWordData(result.getBooleanValue(ConstUtil.NODE_NAME_INIT_USER_WORD_DATA));
                                        lastLoginUser.setVipExpireTip(result.getString(ConstUtil.NODE_NAME_VIP_EXPIRE_TIP));
                                        lastLoginUser.setGender(result.getString(ConstUtil.NODE_NAME_GENDER));
                                        lastLoginUser.setDevilCampStatus(result.getBooleanValue(ConstUtil.NODE_NAME_DEVILCAMPSTATUS));
                                        lastLoginUser.setWordLinkStatus(result.getBooleanValue(ConstUtil.NODE_NAME_WORDLINKSTATUS));
                                        lastLoginUser.setDcStudyType(result.getString(ConstUtil.NODE_NAME_DC_STUDY_TYPE));
                                        lastLoginUser.setDcAccuracy(result.getFloatValue(ConstUtil.NODE_NAME_DC_ACCURACY));
                                        lastLoginUser.setPhvbStatus(result.getBoolean(ConstUtil.NODE_NAME_PHVBSTATUS));
                                        lastLoginUser.setPartnerStatus(result.getBooleanValue(ConstUtil.NODE_NAME_PARTNERSTATUS));
                                        lastLoginUser.setDcExperienceStatus(result.getBooleanValue(ConstUtil.NODE_NAME_DC_EXPERIENCE_STATUS));
                                        lastLoginUser.setOnceBeenDevilCamp(result.getBooleanValue("onceBeenDevilCamp"));

                                        SUserCacheDataManager.getInstance().saveLoginUserInfo(lastLoginUser);

                                        //update sys user
                                        lsd.setLastUserLoginDate(GDateUtil.getCurStandardShortDate());
                                        // The app version and update detail from the server are
                                        // saved with the login date into LocalSystemData.
                                        lsd.setAndroidAppVersion(result.getFloatValue(ConstUtil.NODE_NAME_ANDROID_APP_VERSION));
                                        lsd.setAndroidLastUpdateDetail(result.getString(ConstUtil.NODE_NAME_ANDROID_LAST_UPDATE_DETAIL));
                                        SUserCacheDataManager.getInstance().saveLocalSystemData(lsd);

                                        // Topics are saved only when the list is present and
                                        // parses. Otherwise the previously cached topics are left
                                        // as they are.
                                        JSONArray topicInfoList = result.getJSONArray(ConstUtil.NODE_NAME_RDM_EXPERIENCE_TOPIC_INFO_LIST);
                                        if (topicInfoList != null) {
                                            Type listType = new TypeToken<List<TopicInfo>>() {
                                            }.getType();
                                            List<TopicInfo> topicInfoResult = JsonUtil.fromJson(topicInfoList.toString(), listType);
                                            if (topicInfoResult != null) {
                                                SUserCacheDataManager.getInstance().saveTopics(topicInfoResult);
                                            }
                                        }
                                        String jsonUserVipInfo = result.getString(ConstUtil.NODE_USER_VIP_INFO);
                                        if (StringUtils.isNotBlank(jsonUserVipInfo)) {
                                            UserVipInfo userVipInfo = JsonUtil.fromJson(jsonUserVipInfo, UserVipInfo.class);
                                            if (userVipInfo != null) {
                                                // Keeps only the part before the first space and
                                                // replaces each '-' with '.', so a date-and-time
                                                // value becomes a dotted date. A value with no space
                                                // is saved unchanged.
                                                String[] vips = userVipInfo.getExpireDate().split(" ");
                                                if (vips.length >= 2) {
                                                    userVipInfo.setExpireDate(vips[0].replaceAll("-", "."));
                                                }
                                                SUserCacheDataManager.getInstance().saveUserVipInfo(userVipInfo);
                                                // 保存IconicData的Vip状态
                                                IconicData.getInstance().setVip(userVipInfo.isVipStatus());
                                            }
                                        }
                                        // Set before the sync starts so the fallback jump below is
                                        // skipped; navigation then waits for the sync-finish
                                        // event.
                                        isLogin = true;
                                        loginWithToken();
                                        // These preference writes and the identity update run
                                        // after the sync has been started, within the same
                                        // callback.
                                        SPUtil.getInstance().putString("U_NEW_BOOKINFO_MD5", result.getString(ConstUtil.NODE_NAME_BOOKINFOMD5));
                                        SPUtil.getInstance().putInt("U_FAV_MAX_NUM", result.getIntValue(ConstUtil.NODE_NAME_FAV_MAX_NUM));
                                        SPUtil.getInstance().putString("U_TARGET", result.getString(ConstUtil.NODE_NAME_TARGET));
                                        SPUtil.getInstance().putString("U_TARGET_DEADLINE", result.getString(ConstUtil.NODE_NAME_TARGET_DEADLINE));
                                        // The detail record is looked up by the userId that was
                                        // checked, and only its identity is replaced.
                                        UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userId);
                                        userDetailInfo.setIdentity(result.getString("identity"));
                                        SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailInfo);
                                    }
                                }
                            }
                        }
                        if (!isLogin) {
                            jumpToMainPage();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failure here starts the same sync as a valid token does, so the user
                        // continues with cached login data.
                        loginWithToken();
                    }
                });
        addSubscription(subscription);

    }

    /**
     * Errors are ignored, so adBean stays null and the finish handler goes straight to the main
     * page.
     */
    private void getAdInfo() {
        SAdManager.getInstance().getSysAdInfo(SysAdTypeEnum.APP_START, new MyCallBackWithData<SysAdInfo>() {
            @Override
            public void onSuccess(SysAdInfo data) {
                adBean = data;
            }

            @Override
            public void onError(Object error) {
            }
        });
    }

    /**
     * 保存设备信息
     */
    private void saveDeviceInfo() {
        // The flag is set only when the server returns the success code. A failed or rejected
        // upload is retried on every launch until one succeeds.
        if (!SPUtil.getInstance().getBoolean(SPConstants.ALREADY_UPLOAD_DEVICE_INFO, false)) {
            String deviceCode = CommonUtil.getBuildSerial();
            Map<String, String> params = new HashMap<>();
            params.put(ConstUtil.PARAM_NAME_DEVICE_CODE, deviceCode);
            // Reads the channel name packed into the APK, falling back to GuanWang when none is
            // found. CommonUtil.getSourceForm turns that name into the value sent as the source.
            String market = PackerNg.getMarket(TowordsApp.getInstance().getApplicationContext(), "GuanWang");
            String sourceFrom = CommonUtil.getSourceForm(market);
            params.put(ConstUtil.PARAM_NAME_SOURCE_FROM, sourceFrom);

            Subscription subscription = ApiFactory.getInstance().saveDeviceInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject jsonObj = JSON.parseObject(value);
                    int resultCode = jsonObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    if (resultCode == ConstUtil.HTTP_CODE_SUCCESS) {
                        SPUtil.getInstance().putBoolean(SPConstants.ALREADY_UPLOAD_DEVICE_INFO, true);
                    }
                }

                @Override
                public void onError(Throwable error) {
                }
            });
            this.addSubscription(subscription);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }


    /**
     * Cancelling the timer stops a pending onFinish from opening the main page a second time after
     * this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Only starts the sync; leaving this screen is left to onUserCheckTokenSyncDataFinishEvent.
     */
    private void loginWithToken() {
        SUserDataSyncManager.getInstance().syncSysAndUserData4CheckToken();
    }

    /**
     * Used on the paths without a verified login and passes false, while every ad path above
     * passes true.
     */
    private void jumpToMainPage() {
        SUserLoginManager.skipToMainPage(this, false);
        finish();
    }
}
