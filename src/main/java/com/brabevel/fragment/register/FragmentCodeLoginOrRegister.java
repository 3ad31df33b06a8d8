/*
 * Runs the phone-number sign-in screen, where a user enters a mobile number and a four-digit code,
 * then signs in or registers. Text watchers on the two inputs switch the code-request control and
 * the submit button on and off. The country code is loaded from preferences and changed by
 * ChangeCountryCodeEvent, and it decides which phone check applies. A code request goes through
 * getValidCode(String) or getVoiceCode, picked by the timer label; submitting goes through
 * getValidCode(), then codeLogin, then loginWithMobileVerifyCode. syncData hands the login result
 * on, and the sticky UserLoginSyncDataFinishEvent stops the welcome animation and closes the
 * activity.
 */
package com.brabevel.fragment.register;

import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brabevel.util.log.TopLog;
import com.brabevel.view.CountDownTimerUtils;
import com.brabevel.view.LooperTextView;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * @Description 输入手机号，获取验证码页面
 */
public class FragmentCodeLoginOrRegister extends BaseFragment {
    Button btnRegister;
    EditText etInputCode;
    EditText etPhoneNum;
    ImageView ivArrow;
    RelativeLayout rlDeletePhone;
    TextView tvPasswordLogin;
    TextView tvTimer;
    RelativeLayout rlChooseCountry;
    TextView tvCountry;
    /**
     * Dialing code as a number. With 86 the number must have 11 characters and pass
     * regPhoneValidate, and a failed SMS request offers a voice code. Any other code accepts any
     * non-empty number and adds country_code to the code check request.
     */
    private int countryCode;
    private String countryShortName;
    TextView tvCountryCode;
    RelativeLayout rlDeleteCode;
    ImageView imgCleanPhone;
    TextView tvTip;
    TextView tvCodeTip;

    TextView tvTitle;
    TextView tvLoginErrorInfo;
    LinearLayout llUser;
    LinearLayout llCode;
    RelativeLayout rlLoading;
    ImageView imgBack;
    LooperTextView towordsTips;
    TextView tvWelcomeTips;
    RelativeLayout rlWelcome;

    ImageView ivWelcome;
    ImageView ivTips;

    //是否已上传设备信息
    private boolean saveDeviceInfo = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_login_or_register;
    }


    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    private void initView() {
        // The defaults 86 and "CN" apply when no country was stored. refreshCountryCode later
        // changes these fields and labels but writes nothing back to preferences.
        countryCode = SPUtil.getInstance().getInt(SPConstants.COUNTRY_CODE, 86);
        countryShortName = SPUtil.getInstance().getString(SPConstants.COUNTRY_SHORTNAME, "CN");
        tvCountry.setText(countryShortName);
        tvCountryCode.setText("+" + countryCode);
        towordsTips.setTipList(R.array.towords_tips);
        addTextChangeListener();
        etPhoneNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Submit starts disabled. Only the text watchers turn it on, once both the number and a
        // four-character code pass their checks.
        btnRegister.setEnabled(false);
    }

    /**
     * Sticky delivery hands over an event that was posted before this method could receive it.
     * Removing it at the end keeps the same event from reaching later sticky subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLoginSyncDataFinishEvent(UserLoginSyncDataFinishEvent event) {
        if (tvWelcomeTips != null) {
            // The cleanup runs from the view's message queue. It assumes ivWelcome's background is
            // an AnimationDrawable, as showLoadingAnim does, and finishes the activity only while
            // one is attached.
            tvWelcomeTips.post(new Runnable() {
                @Override
                public void run() {
                    ((AnimationDrawable) ivWelcome.getBackground()).stop();
                    tvWelcomeTips.setVisibility(View.GONE);
                    towordsTips.stop();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void switchPassLogin() {
        // Passes the trimmed number typed so far, so the password login page receives it.
        start(FragmentPwdLogin.newInstance(etPhoneNum.getEditableText().toString().trim()));
    }

    public void clearPhone() {
        etPhoneNum.getText().clear();
        rlDeletePhone.setVisibility(View.GONE);
    }

    public void clearCode() {
        etInputCode.getText().clear();
        rlDeleteCode.setVisibility(View.GONE);
    }

    /**
     * 切换国家
     */
    public void chooseCountry() {
        // Returns early when CommonUtil.fastClick(500) reports a repeat tap, so a quick double tap
        // does not open the country page twice.
        if (CommonUtil.fastClick(500)) return;
        CommonUtil.hideKeyboard(getActivity());
        start(new FragmentCountryCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCountryCodeEvent event) {
        // The chosen CountryCodeModel comes in through this event and replaces both the shown
        // labels and the values used for validation and requests.
        refreshCountryCode(event.getCountryCodeModel());
    }


    //修改界面显示的国家区号
    private void refreshCountryCode(CountryCodeModel countryCodeModel) {
        tvCountry.setText(countryCodeModel.getShortName());
        tvCountryCode.setText("+" + countryCodeModel.getCode());
        countryCode = countryCodeModel.getCode();
        countryShortName = countryCodeModel.getShortName();
    }

    //添加文本框监听器
    private void addTextChangeListener() {
        //手机号码文本框
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each edit first turns off both the submit button and the code-request control.
                // onTextChanged then turns back on only what the new text allows.
                setBtnStyle(false);
                setTvTimerStyle(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().trim().length() == 0) {
                    rlDeletePhone.setVisibility(View.GONE);
                    setBtnStyle(false);
                } else {
                    rlDeletePhone.setVisibility(View.VISIBLE);
                    boolean isValidMobilePhone = false;
                    // Example with +86: "1381234567" has 10 characters and fails here, so nothing
                    // is enabled. The 11th digit passes this length test, and regPhoneValidate
                    // then decides; if that check fails, the format toast appears. With any other
                    // code, any non-empty text passes.
                    if (countryCode == 86) {
                        isValidMobilePhone = s.length() == 11;
                    } else {
                        isValidMobilePhone = s.length() != 0;
                    }

                    if (isValidMobilePhone) {
                        if (countryCode == 86) {
                            if (CommonUtil.regPhoneValidate(s.toString(), countryCode)) {
                                setTvTimerStyle(true);
                                // Submit also needs a trimmed code of exactly four characters.
                                // Because of this, typing the number after the code still turns
                                // the button on.
                                if (etInputCode.getText().toString().trim().length() == 4) {
                                    setBtnStyle(true);
                                }
                            } else {
                                if (s.length() == 11) {
                                    ToastUtils.show("手机格式不正确");
                                }
                            }
                        } else {
                            setTvTimerStyle(true);
                            if (etInputCode.getText().toString().trim().length() == 4) {
                                setBtnStyle(true);
                            }
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //验证码文本框
        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any change to the code turns submit off until onTextChanged checks the number
                // and the code length again.
                setBtnStyle(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != s && s.toString().trim().length() == 0) {
                    rlDeleteCode.setVisibility(View.GONE);
                } else {
                    rlDeleteCode.setVisibility(View.VISIBLE);
                    // With +86 the current number is checked again with regPhoneValidate. With
                    // other codes, a four-character code and any non-empty number are enough to
                    // turn submit on.
                    if (countryCode == 86) {
                        if (CommonUtil.regPhoneValidate(etPhoneNum.getText().toString(), countryCode) && s.length() == 4) {
                            setBtnStyle(true);
                        }
                    } else {
                        if (s.length() == 4 && etPhoneNum.getText().toString().length() > 0) {
                            setBtnStyle(true);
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
     * 重新获取验证码
     */
    public void retryGetCode() {
        // Taps within the CommonUtil.fastClick(1500) window are dropped, and an empty number does
        // nothing.
        if (CommonUtil.fastClick(1500)) {
            return;
        }
        String phoneNum = etPhoneNum.getEditableText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        if (!CommonUtil.regPhoneValidate(phoneNum, countryCode)) {
            showToast(R.string.error_phonenum);
        } else if (CommonUtil.regPhoneValidate(phoneNum, countryCode)) {
            // The timer label also selects the mode. After a failed SMS request with +86, the
            // label is set to this voice prompt text, so the next tap asks for a voice call
            // instead of another SMS.
            if ("获取语音验证码".equalsIgnoreCase(tvTimer.getText().toString())) {
                getVoiceCode(phoneNum);
            } else {
                getValidCode(phoneNum);
            }
        }
    }


    private void getValidCode(final String phoneNum) {
        // A 200 reply starts a countdown on tvTimer of 60000 ms in 1000 ms steps and turns the
        // control off. A reply with any other code takes the device-info path below.
        Subscription subscription = ApiFactory.getInstance().getSimVerifyCode(phoneNum, countryCode, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                TopLog.i("获取验证码："+response);
                if (JSON.parseObject(response).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    new CountDownTimerUtils(getContext(), tvTimer, 60000L, 1000L, true, false).start();
                    setTvTimerStyle(false);
                } else {
                    // The first non-200 reply uploads the device info once, then retries the SMS
                    // request whether the upload succeeds or fails. The flag stays set for the
                    // fragment's lifetime, so a second failure goes to the error toasts below
                    // instead of uploading again.
                    if (!saveDeviceInfo) {
                        saveDeviceInfo = true;
                        Map<String, String> deviceInfo = new HashMap<>();
                        deviceInfo.put("device_code", CommonUtil.getBuildSerial());
                        // PackerNg reads the market channel packed into the app and falls back to
                        // "GuanWang" when none is found. CommonUtil.getSourceForm turns that
                        // channel into the value that is sent.
                        deviceInfo.put("source_from", CommonUtil.getSourceForm(PackerNg.getMarket(TowordsApp.getInstance().getApplicationContext(), "GuanWang")));
                        Subscription subscription = ApiFactory.getInstance().saveDeviceInfo(deviceInfo, new SingleSubscriber<String>() {
                            @Override
                            public void onSuccess(String response) {
                                JSONObject res = JSON.parseObject(response);
                                if (res.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                                    // Only a 200 reply sets the ALREADY_UPLOAD_DEVICE_INFO
                                    // preference; other replies leave it unchanged.
                                    SPUtil.getInstance().putBoolean(SPConstants.ALREADY_UPLOAD_DEVICE_INFO, true);
                                }
                                getValidCode(phoneNum);
                            }

                            @Override
                            public void onError(Throwable error) {
                                getValidCode(phoneNum);
                            }
                        });
                        addSubscription(subscription);
                    } else {
                        // The server's message text picks the toast: a limit per 30 seconds, a
                        // limit within one hour, or an unknown error. The unknown error is also
                        // reported to Bugly as a caught exception, together with the full
                        // response.
                        if (response.contains("每30秒")) {
                            showToast(R.string.code_error_30_second);
                        } else if (response.contains("1小时内")) {
                            showToast(R.string.code_error_60_minute);
                        } else {
                            showLongToast(R.string.code_error_unknown);
                            CrashReport.postCatchedException(new Throwable("验证码失败" + response));
                        }
                        // Turns the control back on so the user can retry. With +86 the new label
                        // sends the next retryGetCode to getVoiceCode.
                        setTvTimerStyle(true);
                        if (countryCode == 86) tvTimer.setText("获取语音验证码");
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // A network failure only shows a toast. The control keeps its state and
                // saveDeviceInfo does not change.
                showLongToast(R.string.connect_error_retry);
            }
        });
        addSubscription(subscription);
    }


    private void getVoiceCode(final String phoneNum) {
        // Sends the number without any country code. On success the tip text names the number that
        // will be called, and a 60-second countdown starts. It differs from the SMS countdown only
        // in its fifth argument.
        Subscription subscription = ApiFactory.getInstance().getVoiceCode(phoneNum, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                if (JSON.parseObject(response).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {

                    tvCodeTip.setText(String.format("语音验证码电话，将拨打手机%s，请接听", phoneNum));
                    new CountDownTimerUtils(getContext(), tvTimer, 60000L, 1000L, false, false).start();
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
     * Does nothing while tvTimer is null. Enabled uses col_f85a44 with bg_code_enable; disabled
     * uses col_b1b1b8 with bg_code_disable and blocks taps.
     */
    private void setTvTimerStyle(boolean isEnable) {
        if (tvTimer != null) {
            if (isEnable) {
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
     * Despite its name, this is the submit path. The keyboard is hidden before the fast-click
     * check, so even a dropped tap closes it. Only a blank code is rejected here; the number is
     * not checked again.
     */
    public void getValidCode() {
        CommonUtil.hideKeyboard(getActivity());
        if (CommonUtil.fastClick(1500)) {
            return;
        }
        //获得已经输入的手机号
        String phoneNum = etPhoneNum.getEditableText().toString().trim();
        //获得已经输入的验证码
        String code = etInputCode.getEditableText().toString().trim();
        if (StringUtils.isNotBlank(code)) {
            codeLogin(code, phoneNum);
        } else {
            showToast("请输入验证码");
        }
    }

    /**
     * Switches both the drawable and the enabled flag, so how the button looks always matches
     * whether it can be tapped.
     */
    private void setBtnStyle(boolean isEnable) {
        if (isEnable) {
            btnRegister.setBackground(getContext().getResources().getDrawable(R.drawable.bg_login_wx));
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
            btnRegister.setEnabled(false);
        }
    }

    /**
     * 注册的接口，或者是用验证码来登录
     *
     * @param code  是验证码
     * @param phone 是手机号
     */
    private void codeLogin(final String code, final String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", phone);
        params.put("sim_verify_code", code);
        // country_code is added only for numbers outside +86.
        if (countryCode != 86) {
            params.put("country_code", countryCode);
        }
        Subscription subscription = ApiFactory.getInstance().checkSimVerifyCode(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                // A true result field means the code was accepted. The same phone and code,
                // together with the current countryCode, are then passed to
                // loginWithMobileVerifyCode. Any other reply or a network error hides rlLoading
                // and shows the wrong-code toast.
                if (JSON.parseObject(response).getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                    //请求后台注册或登陆接口
                    loginWithMobileVerifyCode(phone, countryCode, code);
                } else {
                    rlLoading.setVisibility(View.GONE);
                    showToast(R.string.error_code);
                }
            }

            @Override
            public void onError(Throwable error) {
                rlLoading.setVisibility(View.GONE);
                showToast(R.string.error_code);
            }
        });
        addSubscription(subscription);
    }

    /**
     * @param phone       手机号
     * @param countryCode 国家区号
     * @param code        验证码
     */
    public void loginWithMobileVerifyCode(String phone, int countryCode, String code) {
        // The reply code picks the branch: success continues the login, 505 and 522 show fixed
        // toasts, 511 shows the server's own message, and any other code shows a generic toast.
        Subscription subscription = ApiFactory.getInstance().registerAndLogin(phone, countryCode, code, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject json = JSON.parseObject(response);
                if (json.getInteger(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    if (rlLoading != null) {
                        rlLoading.setVisibility(View.GONE);
                    }
                    // The result object holds the user id, token, camp status and the two flags
                    // below, and syncData passes it on whole.
                    JSONObject result = json.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    // A new user, or one without a learning plan, has the user id, token and camp
                    // status saved locally, is sent to the page chosen by LoginActivity, and is
                    // synced with isJumpToMain false. Everyone else sees the welcome animation and
                    // is synced with isJumpToMain true. The activity then closes when
                    // UserLoginSyncDataFinishEvent arrives.
                    if (result.getBoolean("newRegisterUser") || !result.getBoolean("hasCreatedLearnPlan")) {
                        //保存userInfo到本地
                        userInfo.setUserId(result.getString(ConstUtil.NODE_NAME_USER_ID));
                        userInfo.setToken(result.getString(ConstUtil.NODE_NAME_TOKEN));
                        userInfo.setDevilCampStatus(result.getBoolean(ConstUtil.NODE_NAME_DEVILCAMPSTATUS));
                        // The user info is saved before LoginActivity.jumpToWhichPage is called,
                        // so the page it opens can read the stored login.
                        SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                        //跳转到 页面选择页
                        LoginActivity.jumpToWhichPage(FragmentCodeLoginOrRegister.this);
                        syncData(result, false);
                    } else {
                        showLoadingAnim();
                        syncData(result, true);
                    }
                } else if (json.getInteger(ConstUtil.REQ_RESULT_FIELD_CODE) == 505) {
                    showToast("手机格式不正确");
                } else if (json.getInteger(ConstUtil.REQ_RESULT_FIELD_CODE) == 522) {
                    showToast("验证码输入不正确");
                } else if (json.getInteger(ConstUtil.REQ_RESULT_FIELD_CODE) == 511) {
                    if (rlLoading != null) {
                        rlLoading.setVisibility(View.GONE);
                    }
                    showToast(json.getString(ConstUtil.REQ_RESULT_FIELD_MESSAGE));
                } else {
                    if (rlLoading != null) {
                        rlLoading.setVisibility(View.GONE);
                    }
                    showToast("未知错误请稍后再试\n如有疑问，请加入拓词交流群\nQQ号123456789");
                }
            }

            @Override
            public void onError(Throwable error) {
                if (rlLoading != null) {
                    rlLoading.setVisibility(View.GONE);
                }
                ToastUtils.show(R.string.connect_error_retry);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Shows the welcome overlay, the tip ticker and the welcome text, each only if its view
     * exists.
     */
    private void showLoadingAnim() {
        if (rlWelcome != null) {
            rlWelcome.setVisibility(View.VISIBLE);
        }
        if (towordsTips != null) {
            towordsTips.start();
        }
        if (tvWelcomeTips != null) {
            tvWelcomeTips.setVisibility(View.VISIBLE);
        }
        // Starts the background frame animation, which onUserLoginSyncDataFinishEvent stops once
        // the sync finishes.
        AnimationDrawable anim = (AnimationDrawable) ivWelcome.getBackground();
        if (anim != null) {
            anim.start();
        }
    }

    private void syncData(JSONObject resultJson, boolean isJumpToMain) {
        // Hands the whole login response to SUserDataSyncManager. The flag is false when
        // LoginActivity has already opened a page and true when the user should go to the main
        // page.
        SUserDataSyncManager.getInstance().syncSysAndUserData4Login(resultJson, isJumpToMain);
    }
}
