/*
 * Binds a phone number to an account that has just authorized through a third-party login, then
 * logs that account in. The third-party id, type, nickname and avatar arrive as fragment
 * arguments, and the dialing code is read from stored preferences. Text watchers enable the
 * send-code and bind buttons only while the phone and four-character code look valid. retryGetCode
 * checks that the phone is not already bound to this third-party type before requesting an SMS or
 * voice code. register then verifies the code, finalRegister binds the phone and calls the
 * third-party login, and a sticky UserLoginSyncDataFinishEvent closes the welcome screen once data
 * sync ends.
 */
package com.brabevel.fragment.register;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.mcxiaoke.packer.helper.PackerNg;
import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.activity.LoginActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.CountryCodeModel;
import com.brabevel.enums.ThirdPartyTypeEnum;
import com.brabevel.eventbus.ChangeCountryCodeEvent;
import com.brabevel.eventbus.UserLoginSyncDataFinishEvent;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserDataSyncManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.CountDownTimerUtils;
import com.brabevel.view.LooperTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * 第三方授权后绑定手机页面
 */
public class FragmentAuthorization extends BaseFragment {
    TextView tvTitle;
    TextView tvCodeTip;
    TextView tvCountry;
    TextView tvCountryCode;
    EditText etRegisterPhoneNum;
    EditText etInputCode;
    TextView tvTimer;
    TextView tvBind;
    /**
     * The welcome views are shown by showLoadingAnim during a returning-user login and hidden
     * again by onUserLoginSyncDataFinishEvent.
     */
    public ImageView ivWelcome;
    public TextView tvWelcomeTips;
    RelativeLayout rlLoading;
    public LooperTextView towordsTips;
    public RelativeLayout rlWelcome;
    RelativeLayout rlDeletePhone;
    RelativeLayout rlDeleteCode;

    /**
     * preNickname, portrait, thirdType and thirdId are filled from the arguments in initView. When
     * arguments exist, the nickname defaults to an empty string, while portrait may stay null and
     * is then left out of the bind request.
     */
    private String preNickname ;
    private String portrait ;
    private String thirdType;
    private String thirdId;
    private boolean isNeeCompleteInfo;
    /**
     * Dialing code as an integer. The value 86 switches on the 11-character phone check and the
     * voice-code fallback, and it suppresses the country_code parameter in the code-request and
     * code-check calls. countryShortName is only displayed.
     */
    private int countryCode;
    private String countryShortName;

    /**
     * The bundle keys written here must match the keys initView reads back; a mismatch leaves the
     * third-party fields null.
     */
    public static FragmentAuthorization newInstance(String type,String unionid,String nickname,String portrait) {
        FragmentAuthorization fragmentAuthorization = new FragmentAuthorization();
        Bundle bundle = new Bundle();
        bundle.putString("nickname",nickname);
        bundle.putString("thirdId",unionid);
        bundle.putString("thirdType",type);
        bundle.putString("portrait",portrait);
        fragmentAuthorization.setArguments(bundle);
        return fragmentAuthorization;
    }
    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authorization;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Because the subscription is sticky, an event posted before this subscriber registered is
     * still delivered. The handler stops the welcome animation and the rotating tips, then
     * finishes the host activity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLoginSyncDataFinishEvent(UserLoginSyncDataFinishEvent event) {
        if (tvWelcomeTips != null) {
            // The work is posted to the view's message queue. It assumes ivWelcome's background is
            // an AnimationDrawable, the same assumption showLoadingAnim makes.
            tvWelcomeTips.post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable anim = (AnimationDrawable) ivWelcome.getBackground();
                    anim.stop();
                    tvWelcomeTips.setVisibility(View.GONE);
                    towordsTips.stop();
                    // The fragment may already be detached when the runnable runs, so the activity
                    // is only finished if one is still attached.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        // The sticky event is removed even when the views are gone, so a later subscriber does not
        // receive the same finished-sync event again.
        EventBus.getDefault().removeStickyEvent(event);
    }
    /**
     * 初始化视图
     */
    private void initView() {
        // Without arguments, the third-party fields stay null and the title keeps its layout text.
        Bundle bundle = getArguments();
        if (bundle!= null){
            preNickname = bundle.getString("nickname","");
            thirdType = bundle.getString("thirdType");
            thirdId = bundle.getString("thirdId");
            portrait = bundle.getString("portrait");
            tvTitle.setText(ThirdPartyTypeEnum.getLoginSuccessDesByTypeName(thirdType));
        }
        addTextChangeListener();
        // Falls back to +86 / CN when no country has been saved. The watchers added just above
        // read countryCode on each edit, so loading it after registering them is fine.
        countryCode = SPUtil.getInstance().getInt(SPConstants.COUNTRY_CODE,86);
        countryShortName = SPUtil.getInstance().getString(SPConstants.COUNTRY_SHORTNAME,"CN");
        tvCountry.setText(countryShortName);
        tvCountryCode.setText("+"+countryCode);
        towordsTips.setTipList(R.array.towords_tips);
    }
    /**
     * Clearing the text also fires the phone watcher, which empties the field state and disables
     * the bind button. The delete icon is hidden here as well.
     */
    public void clearPhone(){
        etRegisterPhoneNum.getText().clear();
        rlDeletePhone.setVisibility(View.GONE);
    }
    public void clearCode(){
        etInputCode.getText().clear();
        rlDeleteCode.setVisibility(View.GONE);
    }
    /**
     * Returns early when CommonUtil.fastClick reports a repeat tap within 500. The picker's choice
     * comes back through ChangeCountryCodeEvent.
     */
    public void chooseCountry(){
        if (CommonUtil.fastClick(500))
            return;
        CommonUtil.hideKeyboard(getActivity());
        start(new FragmentCountryCode());
    }

    /**
     * Updates only the labels and fields. Button states are not recomputed until the next edit of
     * either input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCountryCodeEvent event) {
        refreshCountryCode(event.getCountryCodeModel());
    }

    private void refreshCountryCode(CountryCodeModel countryCodeModel) {
        tvCountry.setText(countryCodeModel.getShortName());
        tvCountryCode.setText("+"+countryCodeModel.getCode());
        countryCode = countryCodeModel.getCode();
        countryShortName = countryCodeModel.getShortName();
    }

    /**
     * 动态监控手机号码和验证码
     */
    private void addTextChangeListener() {
        // beforeTextChanged disables the send-code button on every edit, so it ends up enabled
        // only if onTextChanged accepts the new phone text.
        etRegisterPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setTvTimerStyle(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().trim().length() == 0){
                    if (rlDeletePhone != null){
                        rlDeletePhone.setVisibility(View.GONE);
                    }
                    setRegistBtnStyle(false);
                } else {
                    if (rlDeletePhone != null){
                        rlDeletePhone.setVisibility(View.VISIBLE);
                    }
                    // With +86, ten characters do nothing. The eleventh character runs
                    // regPhoneValidate: a pass enables send-code, and also bind if the code
                    // already has four characters; a fail shows the format toast. For other codes,
                    // any non-empty text is accepted without validation.
                    if ((countryCode == 86 && s.length() == 11) || (countryCode != 86 && s.length() != 0)) {
                        if (countryCode == 86){
                            if (CommonUtil.regPhoneValidate(s.toString(),countryCode)) {
                                setTvTimerStyle(true);
                                if (etInputCode.getText().toString().trim().length() == 4) {
                                    setRegistBtnStyle(true);
                                }
                            } else {
                                if (s.length() == 11){
                                    ToastUtils.show("手机格式不正确");
                                }
                            }
                        } else {
                            setTvTimerStyle(true);
                            if (etInputCode.getText().toString().trim().length() == 4) {
                                setRegistBtnStyle(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The bind button is disabled before each code edit. onTextChanged re-enables it only for
        // a four-character code, together with a phone that validates (for +86) or any non-empty
        // phone (for other codes).
        etInputCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setRegistBtnStyle(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().trim().length() == 0){
                    rlDeleteCode.setVisibility(View.GONE);
                }else {
                    rlDeleteCode.setVisibility(View.VISIBLE);
                    if (countryCode == 86){
                        if (CommonUtil.regPhoneValidate(etRegisterPhoneNum.getText().toString(),countryCode) && s.length() == 4) {
                            setRegistBtnStyle(true);
                        }
                    } else {
                        if (s.length() == 4 && etRegisterPhoneNum.getText().toString().length() > 0) {
                            setRegistBtnStyle(true);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The colour, background and enabled flag are switched together, so the button's look always
     * matches whether it can be tapped. It needs an attached context.
     */
    private void setTvTimerStyle(boolean enable) {
        if (tvTimer != null){
            if (enable) {
                tvTimer.setTextColor(getContext().getResources().getColor(R.color.col_f85a44));
                tvTimer.setBackground(getContext().getResources().getDrawable(R.drawable.bg_code_enable));
                tvTimer.setEnabled(true);
            } else {
                tvTimer.setTextColor(getContext().getResources().getColor(R.color.col_b1b1b8));
                tvTimer.setBackground(getContext().getResources().getDrawable(R.drawable.bg_code_disable));
                tvTimer.setEnabled(false);
            }
        }
    }

    /**
     * 设置注册按钮是否可以点击状态
     */
    private void setRegistBtnStyle(boolean enable) {
        if (enable) {
            tvBind.setBackground(getContext().getResources().getDrawable(R.drawable.bg_login_wx));
            tvBind.setEnabled(true);
        } else {
            tvBind.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
            tvBind.setEnabled(false);
        }
    }
    /**
     * Set on the first failed SMS request. It limits the device-info upload and the automatic
     * retry to one per fragment instance; later failures go to the message-specific toasts
     * instead.
     */
    private boolean saveDeviceInfo;

    /**
     * An empty phone returns silently, and an invalid one shows a toast. The bind-check response's
     * result array lists the third-party types already bound to the phone. If thirdType is among
     * them, no code is sent; otherwise the timer's label decides between a voice code and an SMS
     * code.
     */
    public void retryGetCode() {
        final String phone = etRegisterPhoneNum.getEditableText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (!CommonUtil.regPhoneValidate(phone,countryCode)) {
            showToast(R.string.error_phonenum);
            return;
        }
        Map<String, Object> param = new HashMap<>(16);
        param.put("mobile_phone", phone);
        // +86 is the default, so the country code is only added for other regions.
        if (countryCode != 86){
            param.put(ConstUtil.PARAM_NAME_COUNTRY_CODE, countryCode);
        }
        Subscription subscription = ApiFactory.getInstance().checkPhoneBindThirdPart(param, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject obj = JSONObject.parseObject(response);
                if (obj.getInteger(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONArray jsonArray = obj.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (!jsonArray.contains(thirdType)) {
                        // The label equals this text only after getValidCode has failed twice for
                        // +86, so the fallback to a voice call happens only in that case.
                        if ("获取语音验证码".equalsIgnoreCase(tvTimer.getText().toString())) {
                            getVoiceCode(phone);
                        } else {
                            getValidCode(phone);
                        }
                    } else {
                        showToast(R.string.phonenum_already_bind);
                    }
                } else if (obj.getInteger(ConstUtil.REQ_RESULT_FIELD_CODE) == 503) {
                    showLongToast(R.string.failed_plz_retry);
                }

            }

            @Override
            public void onError(Throwable error) {
                showLongToast(R.string.connect_error_retry);
            }
        });
        addSubscription(subscription);

    }

    /**
     * 获取短信验证码
     */
    private void getValidCode(final String phone) {
        // getValidCode: a 200 response starts a 60000 ms countdown on tvTimer that ticks every
        // 1000 ms. Any other code takes one of the two failure paths below, depending on
        // saveDeviceInfo.
        Subscription subscription = ApiFactory.getInstance().getSimVerifyCode(phone, countryCode, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject obj = JSONObject.parseObject(response);
                if (obj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(
                            getContext(), tvTimer, 60000, 1000, true, false);
                    countDownTimerUtils.start();
                } else {
                    // On the first failure, device information is uploaded and the SMS request is
                    // retried once. The retry happens whether the upload succeeds or not; a 200
                    // response only records in preferences that the upload was done.
                    if (!saveDeviceInfo) {
                        saveDeviceInfo = true;
                        Map<String, String> param = new HashMap<>();
                        param.put("device_code", CommonUtil.getBuildSerial());
                        param.put("source_from", CommonUtil.getSourceForm(PackerNg.getMarket(TowordsApp.getInstance().getApplicationContext(), "GuanWang")));
                        Subscription subscription = ApiFactory.getInstance().saveDeviceInfo(param, new SingleSubscriber<String>() {
                            @Override
                            public void onSuccess(String response) {
                                JSONObject saveDeviceObj = JSONObject.parseObject(response);
                                if (saveDeviceObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                                    SPUtil.getInstance().putBoolean(SPConstants.ALREADY_UPLOAD_DEVICE_INFO, true);
                                }
                                // saveDeviceInfo is already true, so a second failure falls
                                // through to the message handling instead of recursing again.
                                getValidCode(phone);
                            }

                            @Override
                            public void onError(Throwable error) {
                                showLongToast(R.string.connect_error_retry);
                            }
                        });
                        addSubscription(subscription);
                    }else {
                        // The server's error text is matched for its two rate-limit messages.
                        // Anything else is reported to Bugly with the full response. In every case
                        // the timer is re-enabled so the user can try again, and for +86 its label
                        // becomes the voice-code prompt that retryGetCode checks for.
                        if (response.contains("每30秒")) {
                            showToast(R.string.code_error_30_second);
                        } else if (response.contains("1小时内")) {
                            showToast(R.string.code_error_60_minute);
                        } else {
                            showLongToast(R.string.code_error_unknown);
                            CrashReport.postCatchedException(new Throwable("验证码失败" + response));
                        }
                        setTvTimerStyle(true);
                        if (countryCode == 86) {
                            tvTimer.setText("获取语音验证码");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                showLongToast(R.string.connect_error_retry);
            }
        });
        addSubscription(subscription);
    }

    /**
     * 获取语音验证码
     */
    private void getVoiceCode(final String phone) {
        // getVoiceCode sends only the phone, with no country code; it is reached only through the
        // +86 label switch. On success, the tip text names the number being called, and a
        // 60-second countdown runs on the disabled timer button.
        Subscription subscription = ApiFactory.getInstance().getVoiceCode(phone, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject voiceCodeObj = JSONObject.parseObject(response);
                if (voiceCodeObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    tvCodeTip.setText(String.format("语音验证码电话，将拨打手机%s，请接听", phone));
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(getContext(), tvTimer, 60000, 1000, false, false);
                    countDownTimerUtils.start();
                    setTvTimerStyle(false);
                }else {
                    // A non-200 code shows the generic code-error toast and leaves the timer as it
                    // was.
                    showLongToast(R.string.code_error_unknown);
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
                showLongToast(R.string.connect_error_retry);
            }
        });
        addSubscription(subscription);
    }

    /**
     * 用户点击注册
     */
    public void register() {
        if (CommonUtil.fastClick(1000))
            return;
        final String code = etInputCode.getText().toString().trim();
        final String phone = etRegisterPhoneNum.getText().toString().trim();

        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_and_code_cannot_empty);
            return;
        }

        if (!CommonUtil.regPhoneValidate(phone,countryCode)) {
            showToast(R.string.error_phonenum);
            return;
        }

        if (code.length() != 4) {
            showToast(R.string.error_code);
            return;
        }
        // The loading overlay stays up across the whole chain. Each failure branch hides it, and
        // on success finalRegister's callbacks hide it.
        rlLoading.setVisibility(View.VISIBLE);
        final Map<String, Object> param = new HashMap<>();
        param.put("mobile_phone", phone);
        param.put("sim_verify_code", code);
        if (countryCode != 86){
            param.put("country_code", countryCode);
        }
        Subscription subscription = ApiFactory.getInstance().checkSimVerifyCode(param, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                // The code counts as correct only when a result key is present and true; a missing
                // key is treated as a wrong code.
                if (jsonObject.containsKey("result") && jsonObject.getBooleanValue("result")) {
                    finalRegister(phone, code);
                } else {
                    rlLoading.setVisibility(View.GONE);
                    showToast(R.string.error_code);
                }
            }

            @Override
            public void onError(Throwable error) {
                rlLoading.setVisibility(View.GONE);
                showLongToast(R.string.connect_error_retry);
            }
        });
        addSubscription(subscription);
    }

    /**
     * finalRegister: unlike the earlier requests, country_code is always sent here, even for 86.
     * source_from uses the market channel without a fallback value. The nickname and avatar are
     * added only when they are non-null.
     */
    private void finalRegister(final String phone, String code) {
        final Map<String, Object> param = new HashMap<>();
        param.put("third_party_user_id", thirdId);
        param.put("mobile_phone", phone);
        param.put("sim_verify_code", code);
        param.put("third_party_type", thirdType);
        param.put("country_code",countryCode);
        param.put("source_from", CommonUtil.getSourceForm(PackerNg.getMarket(TowordsApp.getInstance().getApplicationContext())));

        if (preNickname != null){
            param.put("third_party_nick_name",preNickname);
        }
        if (portrait != null){
            param.put("third_party_avatar_url",portrait);
        }

        Subscription subscription = ApiFactory.getInstance().bindThirdPartyUserMobilePhone(param, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Code 200 with result true continues to the third-party login. A non-200 response
                // mentioning the SMS code shows the code-error toast; any other non-200 response
                // shows the already-bound message.
                if (jsonObject.getIntValue("code") == 200) {
                    if (jsonObject.containsKey("result") && jsonObject.getBooleanValue("result")) {
                        Subscription sub = ApiFactory.getInstance().thirdPartyUserLogin(thirdId, new SingleSubscriber<String>() {
                            @Override
                            public void onSuccess(String response) {
                                JSONObject responseJsonObject = JSONObject.parseObject(response);
                                // A null or non-200 login response shows the retry toast. The
                                // overlay is hidden after either branch, at the end of this
                                // callback.
                                if (responseJsonObject == null || responseJsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != 200) {
                                    showLongToast(R.string.connect_error_retry);

                                } else {
                                    CommonUtil.hideKeyboard(getActivity());
                                    JSONObject result = responseJsonObject.getJSONObject("result");
                                    // A new user, or one without a learning plan, gets the user id
                                    // and token stored into the inherited userInfo and the login
                                    // cache, is routed by LoginActivity.jumpToWhichPage, and has
                                    // data synced without jumping to the main screen. A returning
                                    // user sees the welcome animation and syncs with the jump; the
                                    // sticky finish event then closes this screen.
                                    if (result.getBoolean("newRegisterUser")
                                            || !result.getBoolean("hasCreatedLearnPlan")){
                                        isNeeCompleteInfo = true;
                                        FragmentAuthorization.this.userInfo.setUserId(result.getString(ConstUtil.NODE_NAME_USER_ID));
                                        FragmentAuthorization.this.userInfo.setToken(result.getString(ConstUtil.NODE_NAME_TOKEN));
                                        SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                                        LoginActivity.jumpToWhichPage(FragmentAuthorization.this);
                                        syncData(result, false);
                                        // The numeric log calls 1 to 5 record which branch of the
                                        // bind-and-login chain ran.
                                        TopLog.i(1);
                                    }else {
                                        showLoadingAnim();
                                        syncData(result, true);
                                        TopLog.i(2);
                                    }
                                }
                                rlLoading.setVisibility(View.GONE);
                                TopLog.i(3);
                            }

                            @Override
                            public void onError(Throwable error) {
                                rlLoading.setVisibility(View.GONE);
                                showLongToast(R.string.connect_error_retry);
                            }
                        });
                        addSubscription(sub);

                    } else {
                        rlLoading.setVisibility(View.GONE);
                        showLongToast(R.string.failed_plz_retry);
                    }
                } else {
                    if (response.contains("短信验证码")){
                        showToast(R.string.error_code);
                    }else {
                        showToast(R.string.already_exist_third_type);
                    }
                    TopLog.i(4);
                    rlLoading.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(Throwable error) {
                rlLoading.setVisibility(View.GONE);
                TopLog.i(5);
                showLongToast(R.string.connect_error_retry);
            }
        });
        addSubscription(subscription);

    }

    /**
     * 播放加载动画
     */
    private void showLoadingAnim() {
        if (rlWelcome != null){
            rlWelcome.setVisibility(View.VISIBLE);
        }
        if (towordsTips!= null){
            towordsTips.start();
        }
        if (tvWelcomeTips != null) {
            tvWelcomeTips.setVisibility(View.VISIBLE);
        }
        AnimationDrawable anim = (AnimationDrawable) ivWelcome.getBackground();
        if (anim != null) {
            anim.start();
        }
    }

    /**
     * isJumpToMain tells the sync manager whether to open the main screen after syncing; the
     * onboarding path passes false because it has already navigated.
     */
    private void syncData(JSONObject resultJson, boolean isJumpToMain) {
        SUserDataSyncManager.getInstance().syncSysAndUserData4Login(resultJson, isJumpToMain);
    }
}
