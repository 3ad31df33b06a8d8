/*
 * Runs the login screen, which offers Huawei ID sign-in, Umeng sign-in for WEIXIN, SINA and QQ,
 * phone login and an exit without an account. Every third-party path ends in
 * checkThirdPartyUserExist, which asks the server whether the open id is known. Unknown ids move
 * on to FragmentFreeOpenCollins, and known ones go to thirdPartyUserLogin. That call saves
 * credentials and routes new or plan-less users onward, or shows the welcome animation and starts
 * a data sync for returning users. The sticky UserLoginSyncDataFinishEvent later stops the
 * animation, opens the main page and finishes the activity.
 */
package com.brabevel.fragment.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.auth.api.signin.HuaweiIdSignIn;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.activity.LoginActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.LocalSystemData;
import com.brabevel.enums.ThirdPartyTypeEnum;
import com.brabevel.eventbus.UserLoginSyncDataFinishEvent;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserDataSyncManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.LocalFileUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.view.LooperTextView;
import com.brabevel.view.dialog.PrivatePolicyDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentLogin extends BaseFragment {

    RelativeLayout rlHuaWeiLogin;
    ImageView imgQQ;
    ImageView imgWeiBo;
    RelativeLayout rlWxLogin;
    RelativeLayout rlPhoneLogin;
    TextView tvOther;
    TextView tvJustInstallHuawei;
    TextView tvJustInstall;
    RelativeLayout rlLoading;
    /**
     * Receives the towords_tips list when the fragment is created. showLoadingAnim starts cycling
     * it and the sync-finish handler stops it.
     */
    public LooperTextView towordsTips;
    public ImageView ivWelcome;
    public RelativeLayout rlWelcome;
    public TextView tvWelcomeTips;

    /**
     * Only one of these two rows is visible at a time, chosen in setHWLoginVisibility.
     */
    LinearLayout llHuaweiLogin;
    LinearLayout llNoHuaweiLogin;

    @Override
    public void onSafeActivityCreated() {
        // The tips are loaded before initView and the policy check, so they are in place before
        // any login can trigger showLoadingAnim.
        towordsTips.setTipList(R.array.towords_tips);
        initView();
        checkPrivatePolicyDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The event is sticky, so a finish event posted before this subscriber is registered is still
     * delivered. The UI work is posted to tvWelcomeTips so it runs on that view's queue, and the
     * null check skips it once the views are gone.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLoginSyncDataFinishEvent(UserLoginSyncDataFinishEvent userLoginSyncDataFinishEvent) {
        if (tvWelcomeTips != null) {
            tvWelcomeTips.post(new Runnable() {
                @Override
                public void run() {
                    // The JUST_INSTALL flag is cleared only when a login finishes while
                    // justInstallGoLoginPage still reports the first-run case.
                    if (CommonUtil.justInstallGoLoginPage()) {
                        SPUtil.getInstance().putBoolean(SPConstants.JUST_INSTALL, false);
                    }
                    ((AnimationDrawable) ivWelcome.getBackground()).stop();
                    tvWelcomeTips.setVisibility(View.GONE);
                    towordsTips.stop();
                    SUserLoginManager.skipToMainPage(getActivity(),true);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        // Removing the sticky event keeps it from being delivered again, for example to a
        // recreated login screen.
        EventBus.getDefault().removeStickyEvent(userLoginSyncDataFinishEvent);
    }

    private void initView() {
        // On the first-run path the other-options text is hidden but keeps its space (INVISIBLE),
        // and both just-install hints are shown.
        if (CommonUtil.justInstallGoLoginPage()) {
            tvOther.setVisibility(View.INVISIBLE);
            tvJustInstallHuawei.setVisibility(View.VISIBLE);
            tvJustInstall.setVisibility(View.VISIBLE);
        }
        setHWLoginVisibility();
    }

    private void setHWLoginVisibility() {
        // The row that is not chosen is set to GONE, so it takes no layout space.
        if (TowordsApp.HUAWEI) {
            llHuaweiLogin.setVisibility(View.VISIBLE);
            llNoHuaweiLogin.setVisibility(View.GONE);
        } else {
            llHuaweiLogin.setVisibility(View.GONE);
            llNoHuaweiLogin.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Records the TouristMode event, then closes the hosting activity if the fragment is still
     * attached.
     */
    public void finish() {
        UserTrackActionManager.getInstance().zhuGeTrack("TouristMode");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void hwLogin() {
        // Taps flagged by fastClick(500) are ignored, so a burst of taps launches only one sign-in
        // screen.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        UserTrackActionManager.getInstance().zhuGeTrack("HuaweiLogin");
        HuaweiIdSignInOptions signInOptions = new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN).requestIdToken(null).build();
        Intent intent = HuaweiIdSignIn.getClient(getActivity(), signInOptions).getSignInIntent();
        // Request code 8888 must match the check in onActivityResult, where the signed-in account
        // is read.
        startActivityForResult(intent, 8888);
    }

    /**
     * Starts Umeng's profile request for WEIXIN, and the outcome arrives asynchronously in
     * authListener. The last-login date is saved to the local system data right away, before it is
     * known whether the sign-in succeeds.
     */
    public void wxLogin() {
        UserTrackActionManager.getInstance().zhuGeTrack("WechatLogin");
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
        LocalSystemData localSystemData = SUserCacheDataManager.getInstance().getLocalSystemData();
        localSystemData.setLastUserLoginDate(GDateUtil.getCurStandardShortDate());
        SUserCacheDataManager.getInstance().saveLocalSystemData(localSystemData);
    }

    /**
     * Same flow as wxLogin for the SINA platform, including the early save of the last-login date.
     */
    public void sinaLogin() {
        UserTrackActionManager.getInstance().zhuGeTrack("WeiboLogin");
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, authListener);
        LocalSystemData localSystemData = SUserCacheDataManager.getInstance().getLocalSystemData();
        localSystemData.setLastUserLoginDate(GDateUtil.getCurStandardShortDate());
        SUserCacheDataManager.getInstance().saveLocalSystemData(localSystemData);
    }

    /**
     * Same flow as wxLogin for the QQ platform, including the early save of the last-login date.
     */
    public void qqLogin() {
        UserTrackActionManager.getInstance().zhuGeTrack("QQLogin");
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
        LocalSystemData localSystemData = SUserCacheDataManager.getInstance().getLocalSystemData();
        localSystemData.setLastUserLoginDate(GDateUtil.getCurStandardShortDate());
        SUserCacheDataManager.getInstance().saveLocalSystemData(localSystemData);
    }

    public void phoneLogin() {
        UserTrackActionManager.getInstance().zhuGeTrack("MobileLogin");
        // Pushes the phone code login or register fragment on top of this one with start.
        start(new FragmentCodeLoginOrRegister());
    }

    /**
     * Leaves without signing in by finishing the hosting activity. No credentials or login date
     * are written.
     */
    public void justLookCasually() {
        UserTrackActionManager.getInstance().zhuGeTrack("LookAround");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void toServiceItem() {
        UserTrackActionManager.getInstance().zhuGeTrack("Terms");
        // Opens the terms page inside FragmentForWebView.
        start(FragmentForWebView.newInstance("https://www.vocab.example/privacy_user"));
    }

    public void toPrivacyItem() {
        UserTrackActionManager.getInstance().zhuGeTrack("Privacy");
        // Opens the privacy policy page inside FragmentForWebView.
        start(FragmentForWebView.newInstance("https://wx.vocab.example/vocabcamp/privacy_policy"));
    }

    // 华为登录回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 8888 request from hwLogin is handled. A non-OK result, a null task or an
        // unsuccessful task returns silently and leaves the screen as it was.
        if (requestCode == 8888) {
            if (resultCode == Activity.RESULT_OK) {
                Task<SignInHuaweiId> authHuaweiIdTask = HuaweiIdSignIn.getSignedInAccountFromIntent(data);
                if (authHuaweiIdTask == null) {
                    return;
                }
                if (authHuaweiIdTask.isSuccessful()) {
                    SignInHuaweiId accountInfo = authHuaweiIdTask.getResult();
                    String openId = accountInfo.getOpenId();
                    String nickName = accountInfo.getDisplayName();
                    // The trimmed open id is both stored under OPEN_ID and sent on. The Huawei
                    // path has no portrait, so null is passed.
                    SPUtil.getInstance().putString("OPEN_ID", openId.trim());
                    checkThirdPartyUserExist(ThirdPartyTypeEnum.HUA_WEI.getThirdType(), openId.trim(), nickName, null);
                }
            }
        }
    }

    /**
     * Shared by the three Umeng logins, with platform telling the callbacks which one answered.
     * The loading overlay is shown in onStart and hidden on error, on cancel, or when the
     * existence check returns.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            rlLoading.setVisibility(View.VISIBLE);
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The uid, iconurl and name entries of the profile map become the open id, portrait
            // and nickname.
            String openId = data.get("uid");
            String portrait = data.get("iconurl");
            String nickName = data.get("name");
            checkThirdPartyUserExist(platform.toString(), openId, nickName, portrait);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            String errorMsg = t.getMessage();
            // A not-installed toast is shown only when the error message contains that text and
            // the platform is one of the three. Every error still hides the overlay below.
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("没有安装")) {
                switch (platform) {
                    case WEIXIN:
                        showToast("没有安装微信");
                        break;
                    case SINA:
                        showToast("没有安装微博");
                        break;
                    case QQ:
                        showToast("没有安装QQ");
                        break;
                    default:break;
                }
            }
            // rlLoading may already be null if the views were released before the callback
            // arrived.
            if (rlLoading != null) {
                rlLoading.setVisibility(View.GONE);
            }

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (rlLoading != null) {
                rlLoading.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 检查友盟用户是不是已经存在,存在则直接登录，跳转主页面，不存在则进入绑定账户页面
     */
    private void checkThirdPartyUserExist(String platform, String openId, String nickName, String portrait) {
        // Only openId is sent to the server. platform is used just to name the account type for
        // the binding screen.
        addSubscription(ApiFactory.getInstance().checkThirdPartyUserExist(openId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                if (rlLoading != null) {
                    rlLoading.setVisibility(View.GONE);
                }
                JSONObject jsonObject = JSON.parseObject(value);
                // With a success code, a true result means the id is registered and proceeds to
                // login. A false result opens FragmentFreeOpenCollins with the nickname, open id,
                // type name and portrait. Any other code only hides the overlay.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    if (jsonObject.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        thirdPartyUserLogin(openId);
                    } else {
                        start(FragmentFreeOpenCollins.newInstance(true, nickName, openId,
                                ThirdPartyTypeEnum.getTypeNameByThirdType(platform), portrait));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure toast appears only while rlLoading still exists, that is, while the
                // views are bound.
                if (rlLoading != null) {
                    ToastUtils.show(R.string.third_fail);
                    rlLoading.setVisibility(View.GONE);
                }
            }
        }));
    }

    private void thirdPartyUserLogin(String thirdPartyUserId) {
        addSubscription(ApiFactory.getInstance().thirdPartyUserLogin(thirdPartyUserId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jo = JSON.parseObject(value);
                // A code of 200 with a result object continues. A code of 511 shows the server's
                // own message, and any other reply, or a null body, shows the retry toast.
                if (jo != null && jo.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject resultObject = jo.getJSONObject("result");
                    if (resultObject != null) {
                        // 新注册用户或尚未创建学习计划，走注册流程
                        if (resultObject.getBoolean("newRegisterUser") || !resultObject.getBoolean("hasCreatedLearnPlan")) {
                            // The id, token and camp status are saved before
                            // LoginActivity.jumpToWhichPage routes the user, and the sync then
                            // runs with isExistingUser false.
                            userInfo.setUserId(resultObject.getString(ConstUtil.NODE_NAME_USER_ID));
                            userInfo.setToken(resultObject.getString(ConstUtil.NODE_NAME_TOKEN));
                            userInfo.setDevilCampStatus(resultObject.getBoolean(ConstUtil.NODE_NAME_DEVILCAMPSTATUS));
                            SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                            LoginActivity.jumpToWhichPage(FragmentLogin.this);
                            syncData(resultObject, false);
                        } else {
                            // 老用户走登录流程
                            showLoadingAnim();
                            syncData(resultObject, true);
                        }
                    }
                } else {
                    if (jo != null && jo.getInteger(ConstUtil.REQ_RESULT_FIELD_CODE) == 511) {
                        showToast(jo.getString(ConstUtil.REQ_RESULT_FIELD_MESSAGE));
                    } else {
                        ToastUtils.show(R.string.connect_error_retry);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(R.string.connect_error_retry);
            }
        }));
    }

    /**
     * Passes the server's result object and the existing-user flag straight to
     * SUserDataSyncManager.
     */
    private void syncData(JSONObject jsonObject, boolean isExistingUser) {
        SUserDataSyncManager.getInstance().syncSysAndUserData4Login(jsonObject, isExistingUser);
    }

    /**
     * 显示用户同步数据时动画
     */
    private void showLoadingAnim() {
        // Each view is null-checked because this runs from a network callback that may arrive
        // after the views are released. A missing background animation is skipped as well.
        if (rlWelcome != null) {
            rlWelcome.setVisibility(View.VISIBLE);
        }
        if (towordsTips != null) {
            towordsTips.start();
        }
        if (tvWelcomeTips != null) {
            tvWelcomeTips.setVisibility(View.VISIBLE);
        }

        if (ivWelcome != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) ivWelcome.getBackground();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }
    }

    // 显示隐私协议的弹框
    private void checkPrivatePolicyDialog() {
        // The flag is set only in the dialog's click callback, so until that callback fires the
        // dialog is offered every time the screen is created.
        boolean alreadyShowPolicy = SPUtil.getInstance().getBoolean(SPConstants.ALREADY_SHOW_PRIVATE_POLICY, false);
        if (!alreadyShowPolicy) {
            UserTrackActionManager.getInstance().zhuGeTrack("LoginDevice");
            PrivatePolicyDialog privatePolicyDialog = new PrivatePolicyDialog(getContext());
            String policy = LocalFileUtil.readAssetFileContentWithLineFeed("privacy_policy.txt");
            // A blank policy asset skips the dialog entirely without setting the flag.
            if (StringUtils.isNotBlank(policy)) {
                privatePolicyDialog.setText(policy);
                privatePolicyDialog.setOnClickListener(new PrivatePolicyDialog.OnClickListener() {
                    @Override
                    public void click() {
                        SPUtil.getInstance().putBoolean(SPConstants.ALREADY_SHOW_PRIVATE_POLICY, true);
                    }
                });
                privatePolicyDialog.show();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_new;
    }
}
