/*
 * Lets the user type a phone number and a four-character code, ask for that code by SMS or by
 * voice call, check it with the server, and then register or log in. Text watchers on the two
 * inputs turn the get-code and submit buttons on and off. register checks the code first, and
 * finalRegister then either starts the data sync behind a welcome animation or saves the user's id
 * and token and moves on. The selected country code, held in countryCode and updated by
 * ChangeCountryCodeEvent, decides how numbers are validated and what is sent to the server. A
 * sticky UserLoginSyncDataFinishEvent stops the animation and finishes the activity.
 */
package com.brabevel.fragment.register;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.mcxiaoke.packer.helper.PackerNg;
import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.activity.LoginActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.CountryCodeModel;
import com.brabevel.eventbus.ChangeCountryCodeEvent;
import com.brabevel.eventbus.UserLoginSyncDataFinishEvent;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserDataSyncManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.SPUtil;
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
 * 注册、登录
 */

public class FragmentPhoneRegister extends BaseFragment {
    /**
     * None of these views is assigned in this class, so they must be filled before
     * onSafeActivityCreated runs, since initView and the watchers use them straight away.
     */
    EditText etPhoneNum;
    EditText etInputCode;
    TextView tvRegister;
    TextView tvTimer;
    TextView tvCodeTip;
    TextView tvCountry;
    TextView tvCountryCode;
    RelativeLayout rlDeletePhone;
    RelativeLayout rlDeleteCode;
    LooperTextView towordsTips;
    RelativeLayout rlWelcome;
    ImageView ivWelcome;
    TextView tvWelcomeTips;
    TextView tvTitle;
    TextView tvTip;

    /**
     * Set only after the server accepts the typed code in register, and then sent by
     * finalRegister.
     */
    private String nowCode;//当前手机的验证码
    private String phoneNum;// 手机号

    /**
     * Loaded from preferences with a default of 86. The value 86 turns on the 11-character number
     * rule and the voice-code fallback; any other value is also sent as country_code when the code
     * is checked.
     */
    private int countryCode;// 国家编号
    private String countryShortName;// 国家简称
    /**
     * Read from the arguments; in this class it only changes the tip text and the button text.
     */
    boolean isForgetPass;// 忘记密码
    /**
     * Makes the device-info upload and the retry that follows it happen at most once per fragment
     * instance; after that, a failed code request shows an error instead.
     */
    private boolean saveDeviceInfo;// 是否已经保存过了设备信息
    private boolean isNeedCompleteInfo;//是否需要填写个人信息

    /**
     * Both values travel in the arguments bundle, so they outlive fragment recreation and are read
     * back in initView.
     */
    public static FragmentPhoneRegister newInstance(boolean isForget, String phoneNum) {
        FragmentPhoneRegister instance = new FragmentPhoneRegister();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isForgetPass", isForget);
        bundle.putString("phoneNum", phoneNum);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_register;
    }

    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            isForgetPass = bundle.getBoolean("isForgetPass");
            phoneNum = bundle.getString("phoneNum", "");
        }

        // The forgot-password flow uses the same inputs and buttons; only the two texts change.
        if (isForgetPass) {
            tvTip.setText("输入你的手机号确认身份");
            tvRegister.setText("下一步");
        }
        // The watchers are attached and countryCode is loaded before setText(phoneNum) below. That
        // setText runs through the watchers, so a prefilled number is checked against the right
        // country and can enable the get-code button at once.
        addTextChangeListener();
        countryCode = SPUtil.getInstance().getInt(SPConstants.COUNTRY_CODE, 86);
        countryShortName = SPUtil.getInstance().getString(SPConstants.COUNTRY_SHORTNAME, "CN");
        tvCountry.setText(countryShortName);
        tvCountryCode.setText("+" + countryCode);

        towordsTips.setTipList(R.array.towords_tips);

        // Brings up a numeric keyboard; the number is still validated as text in the watchers and
        // in register.
        etPhoneNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhoneNum.setText(phoneNum);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 登录成功之后同步数据完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserLoginSyncDataFinishEvent(UserLoginSyncDataFinishEvent event) {
        // The event is sticky, so it is still delivered if it was posted before this subscriber
        // registered. The UI teardown is posted to tvWelcomeTips' queue, and the activity is
        // finished only if the fragment is still attached.
        if (tvWelcomeTips != null) {
            tvWelcomeTips.post(new Runnable() {
                @Override
                public void run() {
                    ((AnimationDrawable) (ivWelcome.getBackground())).stop();
                    tvWelcomeTips.setVisibility(View.GONE);
                    towordsTips.stop();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        // Removing the sticky event keeps it from being delivered again to any later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 选择国家
     */
    public void chooseCountry() {
        // Returns early when fastClick(500) reports a repeated tap, so several country pages are
        // not pushed.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        CommonUtil.hideKeyboard(getActivity());
        start(new FragmentCountryCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCountryCodeEvent event) {
        // Runs on the main thread because refreshCountryCode writes to text views.
        refreshCountryCode(event.getCountryCodeModel());
    }

    /*
     *刷新用户选择国家编号
     */
    private void refreshCountryCode(CountryCodeModel countryCodeModel) {
        // The labels and the fields used for validation and requests are updated, but the existing
        // input is not checked again. Button states therefore stay as they were until the next
        // edit.
        tvCountry.setText(countryCodeModel.getShortName());
        tvCountryCode.setText("+" + countryCodeModel.getCode());
        countryCode = countryCodeModel.getCode();
        countryShortName = countryCodeModel.getShortName();
    }

    /**
     * 添加输入的内容监听
     */
    private void addTextChangeListener() {
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every phone edit first disables both buttons; onTextChanged turns them back on
                // only when the new text passes, so an edit that fails the checks leaves them off.
                setTvTimerStyle(false);
                setRegistBtnStyle(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().trim().length() == 0) {
                    rlDeletePhone.setVisibility(View.GONE);
                    setRegistBtnStyle(false);
                } else {
                    rlDeletePhone.setVisibility(View.VISIBLE);
                    // With 86 the text is checked only when it is exactly 11 characters long; with
                    // any other country any non-empty text is enough. Example with 86: typing the
                    // 10th digit leaves both buttons off, and the 11th digit runs
                    // regPhoneValidate.
                    if ((countryCode == 86 && s.length() == 11) || (countryCode != 86 && s.length() != 0)) {
                        if (countryCode == 86) {
                            if (CommonUtil.regPhoneValidate(s.toString(), countryCode)) {
                                setTvTimerStyle(true);
                                // Submit is enabled here only if a four-character code was typed
                                // already; otherwise the code watcher enables it once the code is
                                // complete.
                                if (etInputCode.getText().toString().trim().length() == 4) {
                                    setRegistBtnStyle(true);
                                }
                            } else if (s.length() == 11) {
                                // 如果是中国地区, 并且电话号码为了11位, 则认为不正确的手机格式
                                ToastUtils.show("手机格式不正确");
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
            public void afterTextChanged(Editable editable) {
            }
        });

        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every code edit disables submit; it comes back below only when the code and the
                // number both pass.
                setRegistBtnStyle(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied code hides its delete button and returns early, so submit stays
                // disabled from beforeTextChanged.
                if (s != null && s.toString().trim().length() == 0) {
                    rlDeleteCode.setVisibility(View.GONE);
                    return;
                } else {
                    rlDeleteCode.setVisibility(View.VISIBLE);
                }
                // Mirrors the phone watcher from the code side. With 86 the number must pass
                // regPhoneValidate; with other countries any non-empty number counts. Either way
                // the code must be exactly four characters.
                if (countryCode == 86 && CommonUtil.regPhoneValidate(etPhoneNum.getText().toString(), countryCode)
                        && s.length() == 4) {
                    setRegistBtnStyle(true);
                } else if (countryCode != 86 && s.length() == 4 && etPhoneNum.getText().toString().length() > 0) {
                    setRegistBtnStyle(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 清空手机号码
     */
    public void clearPhone() {
        // When there is text to clear, this goes through the phone watcher, which disables both
        // buttons.
        etPhoneNum.getText().clear();
        rlDeletePhone.setVisibility(View.GONE);
    }

    /**
     * 清空验证码
     */
    public void clearCode() {
        // When there is text to clear, the code watcher's beforeTextChanged disables submit.
        etInputCode.getText().clear();
        rlDeleteCode.setVisibility(View.GONE);
    }

    /**
     * 获得验证码按钮样式更改
     */
    private void setTvTimerStyle(boolean canGetCode) {
        // Colour, background and enabled state are changed together so the get-code button's look
        // matches whether it accepts taps.
        if (canGetCode) {
            tvTimer.setTextColor(getContext().getResources().getColor(R.color.col_f85a44));
            tvTimer.setBackground(getContext().getResources().getDrawable(R.drawable.bg_code_enable));
            tvTimer.setEnabled(true);
        } else {
            tvTimer.setTextColor(getContext().getResources().getColor(R.color.col_b1b1b8));
            tvTimer.setBackground(getContext().getResources().getDrawable(R.drawable.bg_code_disable));
            tvTimer.setEnabled(false);
        }
    }

    /**
     * 注册或忘记密码按钮样式更改
     */
    private void setRegistBtnStyle(boolean canClick) {
        if (canClick) {
            tvRegister.setBackground(getContext().getResources().getDrawable(R.drawable.bg_login_wx));
            tvRegister.setEnabled(true);
        } else {
            tvRegister.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
            tvRegister.setEnabled(false);
        }
    }

    /**
     * 重新获取验证码
     * 获取验证码
     */
    public void retryGetCode() {
        // Returns early when fastClick(1500) reports a repeated tap. An empty number is ignored
        // silently, while an invalid one shows a toast.
        if (CommonUtil.fastClick(1500)) {
            return;
        }
        String phoneNum = etPhoneNum.getEditableText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        if (!CommonUtil.regPhoneValidate(phoneNum, countryCode)) {
            showToast(R.string.error_phonenum);
            return;
        }
        // The button text picks the channel. getValidCode's failure path sets the voice-code label
        // when the country is 86, so the next tap asks for a voice call instead of an SMS.
        if ("获取语音验证码".equalsIgnoreCase(tvTimer.getText().toString())) {
            getVoiceCode(phoneNum);
        } else {
            getValidCode(phoneNum);
        }
    }

    /**
     * 获取验证码
     */
    private void getValidCode(final String mobilePhoneNum) {
        // When the response code is 200, a countdown on tvTimer starts with 60000 ms in total and
        // a 1000 ms interval.
        Subscription subscription = ApiFactory.getInstance().getSimVerifyCode(mobilePhoneNum, countryCode, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(getContext(), tvTimer, 60000, 1000, true, false);
                    mCountDownTimerUtils.start();
                } else {
                    // On the first failure nothing is reported yet. The device serial and a source
                    // tag built from the install channel are uploaded, and getValidCode is called
                    // again. saveDeviceInfo is set before the upload so that retry cannot start
                    // another upload; a second failure goes on to the error messages below.
                    if (!saveDeviceInfo) {
                        saveDeviceInfo = true;
                        Map<String, String> params = new HashMap<>();
                        params.put("device_code", CommonUtil.getBuildSerial());
                        String marketName = PackerNg.getMarket(TowordsApp.getInstance().getApplicationContext(), "GuanWang");
                        String formEncodeFromMarketName = CommonUtil.getSourceForm(marketName);
                        params.put("source_from", formEncodeFromMarketName);
                        Subscription subscription = ApiFactory.getInstance().saveDeviceInfo(params, new SingleSubscriber<String>() {
                            @Override
                            public void onSuccess(String value) {
                                JSONObject jsonObject = JSON.parseObject(value);
                                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                                    SPUtil.getInstance().putBoolean(SPConstants.ALREADY_UPLOAD_DEVICE_INFO, true);
                                }
                                // The retry runs whatever code the upload returns; only a 200
                                // records ALREADY_UPLOAD_DEVICE_INFO. An upload error shows a
                                // toast and does not retry.
                                getValidCode(mobilePhoneNum);
                            }

                            @Override
                            public void onError(Throwable error) {
                                showLongToast(R.string.connect_error_retry);
                            }
                        });
                        addSubscription(subscription);
                        return;
                    }
                    // The failure is sorted by text in the raw response: a 30-second limit, a
                    // one-hour limit, or anything else. Any other failure is also sent to the
                    // crash reporter together with the response.
                    if (value.contains("每30秒")) {
                        showToast(R.string.code_error_30_second);
                    } else if (value.contains("1小时内")) {
                        showToast(R.string.code_error_60_minute);
                    } else {
                        showLongToast(R.string.code_error_unknown);
                        CrashReport.postCatchedException(new Throwable("验证码失败" + value));
                    }
                    // After any of these failures the get-code button is re-enabled. When the
                    // country is 86, its text becomes the voice-code label that retryGetCode
                    // compares against.
                    setTvTimerStyle(true);
                    if (countryCode == 86) {
                        tvTimer.setText("获取语音验证码");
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
        Subscription subscription = ApiFactory.getInstance().getVoiceCode(phone, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                // On a 200 response the tip names the phone that will be called, a 60000 ms
                // countdown starts, and the button is disabled. Any other response only shows a
                // generic error.
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    tvCodeTip.setText(String.format("语音验证码电话，将拨打手机%s，请接听", phone));
                    CountDownTimerUtils timerUtils = new CountDownTimerUtils(getContext(), tvTimer, 60000, 1000, false, false);
                    timerUtils.start();
                    setTvTimerStyle(false);
                } else {
                    showLongToast(R.string.code_error_unknown);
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
     * 注册
     */
    public void register() {
        // Returns early when fastClick(1000) reports a repeated tap. Local checks run first: both
        // fields non-empty, a number valid for the country, and a code of exactly four characters.
        // Only input that passes all three reaches the server.
        if (CommonUtil.fastClick(1000)) {
            return;
        }
        final String code = etInputCode.getText().toString().trim();
        final String phone = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_and_code_cannot_empty);
            return;
        }
        if (!CommonUtil.regPhoneValidate(phone, countryCode)) {
            showToast(R.string.error_phonenum);
            return;
        }

        if (code.length() != 4) {
            showToast(R.string.error_code);
            return;
        }

        // 检查验证码是否有效
        Map<String, Object> params = new HashMap<>();
        // With 86 the request carries two keys; with any other country, for example 1,
        // country_code is added as a third key.
        params.put("mobile_phone", phone);
        params.put("sim_verify_code", code);
        if (countryCode != 86) {
            //如果是国外地址需要添加上国家
            params.put("country_code", countryCode);
        }
        Subscription subscription = ApiFactory.getInstance().checkSimVerifyCode(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // Success is read from a boolean result key, not from the numeric code used by the
                // other calls; a missing key counts as a wrong code.
                if (jsonObject.containsKey("result") && jsonObject.getBooleanValue("result")) {
                    // Stored only here, so finalRegister sends exactly the code the server has
                    // just accepted.
                    nowCode = code;
                    finalRegister(phone);
                } else {
                    showToast(R.string.error_code);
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
     * 最终注册
     */
    private void finalRegister(final String phone) {
        Subscription subscription = ApiFactory.getInstance()
                .registerAndLogin(phone, countryCode, nowCode, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        JSONObject jsonObject = JSON.parseObject(value);
                        // A response other than 200, or one with a missing or null result, shows
                        // nothing and leaves the screen as it is.
                        if (jsonObject.getIntValue("code") == 200) {
                            CommonUtil.hideKeyboard(getActivity());//隐藏软键盘
                            if (jsonObject.containsKey("result")) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                if (result != null) {
                                    boolean newRegisterUser = result.getBoolean("newRegisterUser");
                                    boolean hasCreatedLearnPlan = result.getBoolean("hasCreatedLearnPlan");
                                    // A returning user who already has a learning plan goes
                                    // straight to the sync behind the welcome animation, with
                                    // isNeedJump2MainActivity set to true. Everyone else first has
                                    // their id and token saved, is sent on by
                                    // LoginActivity.jumpToWhichPage, and then syncs with that flag
                                    // set to false.
                                    if (!newRegisterUser && hasCreatedLearnPlan) {
                                        showLoadingAnim();
                                        syncData(result, true);
                                    } else {
                                        isNeedCompleteInfo = true;
                                        userInfo.setUserId(result.getString(ConstUtil.NODE_NAME_USER_ID));
                                        userInfo.setToken(result.getString(ConstUtil.NODE_NAME_TOKEN));
                                        SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                                        LoginActivity.jumpToWhichPage(FragmentPhoneRegister.this);
                                        syncData(result, false);
                                    }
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
     * 显示登录加载动画
     */
    private void showLoadingAnim() {
        // Shows the welcome overlay while syncData runs; onUserLoginSyncDataFinishEvent later
        // stops the animation and the tips and finishes the activity.
        if (rlWelcome != null)
            rlWelcome.setVisibility(View.VISIBLE);
        if (towordsTips != null)
            towordsTips.start();
        if (tvWelcomeTips != null)
            tvWelcomeTips.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) (ivWelcome.getBackground());
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * 同步数据
     */
    private void syncData(JSONObject jsonObject, boolean isNeedJump2MainActivity) {
        // Nothing is returned here; this fragment reacts to the end of the sync only through its
        // UserLoginSyncDataFinishEvent handler.
        SUserDataSyncManager.getInstance().syncSysAndUserData4Login(jsonObject, isNeedJump2MainActivity);
    }

}
