/*
 * Walks the user through changing the account phone number in two steps on one screen. First the
 * new number is checked locally and against the server; then a 4-digit verification code is
 * checked and the change is submitted. The active step lives only in the visibility of ll_phoneNum
 * and ll_input_code, which getCode, both text watchers and waitInputCode read or switch. The old
 * number and country code come from userInfo, while the new country code comes from preferences or
 * a ChangeCountryCodeEvent. On success the cached user, the saved country preferences and a
 * ModifyUserInfoEvent are updated before the page pops.
 */
package com.brabevel.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.bean.CountryCodeModel;
import com.brabevel.eventbus.ChangeCountryCodeEvent;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.fragment.register.FragmentCountryCode;
import com.brabevel.fragment.register.FragmentLoginSeriesBase;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.view.CountDownTimerUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * 修改手机号
 */
public class FragmentModifyPhoneNum extends FragmentLoginSeriesBase {

    public TextView tv_now_phonenum;
    public TextView tv_country;
    public TextView tv_country_code;
    public LinearLayout ll_phoneNum;
    public EditText et_phoneNum;
    public EditText et_input_code;
    public LinearLayout ll_input_code;
    public Button btn_next_step;
    public TextView tv_timer;
    public TextView tv_error_info;

    /**
     * Parsed from the stored number in initView and sent unchanged, together with oldCountryCode,
     * when the change is submitted.
     */
    private String oldPhone;
    /**
     * Captured in step one and reused for code requests and the final submission.
     */
    private String newPhone;

    private int oldCountryCode;
    /**
     * Drives number validation, code requests and the country_code parameter; it starts from
     * preferences and follows country selection.
     */
    private int newCountryCode;
    /**
     * Written back to preferences only after a successful change.
     */
    private String countryShortName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_phonenum;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getTitle() {
        return R.string.modify_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initView() {
        // Stored numbers use the form "code-number": "852-91234567" gives code 852 and number
        // 91234567. A value without a dash is taken as code 86. A non-numeric prefix makes
        // Integer.parseInt throw NumberFormatException. A blank value leaves the old fields at 0
        // and null.
        String mobilePhone = userInfo.getMobilePhone();
        if (StringUtils.isNotBlank(mobilePhone)) {
            if (mobilePhone.contains("-")) {
                String[] userPhoneNumArr = mobilePhone.split("-");
                oldCountryCode = Integer.parseInt(userPhoneNumArr[0]);
                oldPhone = userPhoneNumArr[1];
            } else {
                oldCountryCode = 86;
                oldPhone = mobilePhone;
            }
        }
        tv_now_phonenum.setText("当前手机号: " + oldPhone);
        setHint(et_phoneNum, getString(R.string.new_phone));
        setHint(et_input_code, getString(R.string.input_code));

        // Each watcher sets the next-step button to the disabled drawable when its trimmed text is
        // blank and to the enabled one otherwise. Each returns early while its own step is hidden,
        // so the inactive field never changes the button.
        et_phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ll_phoneNum.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (s == null || s.toString().trim().length() == 0) {
                    btn_next_step.setBackground(getContext().getResources()
                            .getDrawable(R.drawable.button_login_corner_view_disable));
                } else {
                    btn_next_step.setBackground(getContext().getResources()
                            .getDrawable(R.drawable.bg_login_wx));
                }
            }
        });
        et_input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ll_input_code.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (s == null || s.toString().trim().length() == 0) {
                    btn_next_step.setBackground(getContext().getResources()
                            .getDrawable(R.drawable.button_login_corner_view_disable));
                } else {
                    btn_next_step.setBackground(getContext().getResources()
                            .getDrawable(R.drawable.bg_login_wx));
                }
            }
        });

        // The defaults 86 and CN apply when no country has been saved yet.
        newCountryCode = SPUtil.getInstance().getInt(SPConstants.COUNTRY_CODE, 86);
        countryShortName=SPUtil.getInstance().getString(SPConstants.COUNTRY_SHORTNAME,"CN");
        tv_country.setText(countryShortName);
        tv_country_code.setText("+" + newCountryCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rootView != null) CommonUtil.hideKeyboard(getActivity());
    }

    /**
     * The country picked on FragmentCountryCode arrives on the main thread, so the views can be
     * updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCountryCodeEvent changeCountryCodeEvent) {
        refreshCountryCode(changeCountryCodeEvent.getCountryCodeModel());
    }

    private void refreshCountryCode(CountryCodeModel countryCodeModel) {
        tv_country.setText(countryCodeModel.getShortName());
        tv_country_code.setText("+" + countryCodeModel.getCode());
        // Only the in-memory values change here; preferences are written after the phone change
        // succeeds.
        newCountryCode = countryCodeModel.getCode();
        countryShortName = countryCodeModel.getShortName() ;
    }

    /**
     * 选择国家
     */
    public void chooseCountry() {
        if (CommonUtil.fastClick(500)) return;
        CommonUtil.hideKeyboard(getActivity());
        start(new FragmentCountryCode());
    }

    /***
     * 重新获取验证码
     */
    public void retryGetCode() {
        // getValidCode sets the timer to this phrase after a failed SMS request for code 86, and
        // in that state a retry asks for a voice call. Any other timer text requests another SMS
        // code for newPhone.
        if ("获取语音验证码".equalsIgnoreCase(tv_timer.getText().toString()))
            getVoiceCode(newPhone);
        else
            getValidCode(newPhone);
    }

    /**
     * 获取验证码/下一步
     */
    public void getCode() {
        if (CommonUtil.fastClick(1500)) return;
        // Layout visibility picks the step: a visible number layout means step one, otherwise a
        // visible code layout means step two. If neither is visible, the tap does nothing.
        if (ll_phoneNum.getVisibility() == View.VISIBLE) {
            newPhone = et_phoneNum.getText().toString().trim();
            if (TextUtils.isEmpty(newPhone)) return;
            resetErrorInfo(ll_phoneNum, tv_error_info);
            // Only the digits are compared, so the same number under a different country code is
            // still rejected here.
            if (newPhone.equals(oldPhone)) {
                showErrorInfo(R.string.same_phone, ll_phoneNum, tv_error_info);
                return;
            }
            // 验证手机号是否合法
            if (CommonUtil.regPhoneValidate(newPhone, newCountryCode)) {
                // The server's boolean "result" is true when the number is already registered.
                // Only a free number moves to step two, and waitInputCode just switches the views
                // without requesting a code.
                addSubscription(
                        ApiFactory.getInstance().checkMobilePhoneExist(newPhone, newCountryCode, new SingleSubscriber<String>() {
                            @Override
                            public void onSuccess(String s) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                boolean exist = jsonObject.getBooleanValue("result");
                                if (exist) {
                                    // 手机号已经注册
                                    showErrorInfo(R.string.phonenum_already_register_2, ll_phoneNum,
                                            tv_error_info);
                                } else {
                                    // 手机号未注册
                                    waitInputCode();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                showErrorInfo(R.string.connect_error_retry, null, tv_error_info);
                            }
                        })
                );
            } else {
                showErrorInfo(R.string.put_right_phonenum, ll_phoneNum, tv_error_info);
            }
        } else if (ll_input_code.getVisibility() == View.VISIBLE) {
            String code = et_input_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) return;
            resetErrorInfo(ll_input_code, tv_error_info);
            // Codes must be exactly 4 characters after trimming; any other length fails before a
            // request is made.
            if (code.length() != 4) {
                showErrorInfo(R.string.error_code, ll_input_code, tv_error_info);
                return;
            }
            Map<String, Object> requestParamMap = new HashMap<>();
            requestParamMap.put("mobile_phone", newPhone);
            requestParamMap.put("sim_verify_code", code);
            // country_code is added only for non-86 numbers, so for 86 the map holds two entries
            // and for 852 it holds three.
            if (newCountryCode != 86)
                requestParamMap.put("country_code", newCountryCode);

            // 调用接口,检测验证码是否合法
            addSubscription(ApiFactory.getInstance().checkSimVerifyCode(requestParamMap,
                    new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // A response without "result" is treated the same as a rejected code.
                            if (jsonObject.containsKey("result")) {
                                boolean result = jsonObject.getBooleanValue("result");
                                // A valid code leads straight to modifyMobilePhone, which sends
                                // the old and new country codes and numbers, the entered code and
                                // the session token.
                                if (result) {
                                    // 验证码合法，则请求接口，修改手机号
                                    Subscription subscription = ApiFactory.getInstance().modifyMobilePhone(
                                            oldCountryCode,
                                            oldPhone, newPhone, code, newCountryCode,
                                            userInfo.getToken(),
                                            new SingleSubscriber<String>() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    JSONObject jsonObject = JSON.parseObject(s);
                                                    int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                                                    // Success requires both code 200 and a true result;
                                                    // code 200 with a false result leaves the screen as
                                                    // it is.
                                                    if (code == 200) {
                                                        boolean result = jsonObject.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT);
                                                        if (result) {
                                                            // 手机号修改成功
                                                            showToast("手机号已修改");
                                                            CommonUtil.hideKeyboard(getActivity());
                                                            et_input_code.clearFocus();
                                                            // Saved in the same "code-number" form that initView
                                                            // parses, so 852 and 91234567 become "852-91234567".
                                                            userInfo.setMobilePhone(newCountryCode + "-" + newPhone);
                                                            SUserCacheDataManager.getInstance()
                                                                    .saveLoginUserInfo(userInfo);
                                                            // Persisting the country makes it the default
                                                            // selection the next time this page opens.
                                                            SPUtil.getInstance().putString(SPConstants.COUNTRY_SHORTNAME,countryShortName);
                                                            SPUtil.getInstance().putInt(SPConstants.COUNTRY_CODE,newCountryCode);
                                                            // Posted as a plain, non-sticky event, so only
                                                            // subscribers registered at this moment receive it.
                                                            EventBus.getDefault().post(new ModifyUserInfoEvent(ModifyUserInfoEvent.PHONENUM));
                                                            pop();
                                                        }
                                                    } else {
                                                        // 填写了原手机号
                                                        ll_phoneNum.setVisibility(View.VISIBLE);
                                                        // Any non-200 code returns the screen to step one
                                                        // and shows the same-number message there.
                                                        ll_input_code.setVisibility(View.GONE);
                                                        showErrorInfo(R.string.same_phone, ll_phoneNum, tv_error_info);
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    showErrorInfo(R.string.connect_error_retry, null, tv_error_info);
                                                }
                                            });
                                    addSubscription(subscription);
                                } else {
                                    showErrorInfo(R.string.error_code, ll_input_code, tv_error_info);
                                }
                            } else {
                                showErrorInfo(R.string.error_code, ll_input_code, tv_error_info);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            showErrorInfo(R.string.connect_error_retry, null, tv_error_info);
                        }
                    }));
        }
    }

    /**
     * 根据手机号获取验证码
     */
    private void getValidCode(final String mobilePhone) {
        // Requests an SMS code using the current newCountryCode; code 200 starts the countdown in
        // SMS mode.
        addSubscription(
                ApiFactory.getInstance().getSimVerifyCode(mobilePhone, newCountryCode, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            startTimer(true);
                        } else {
                            // Other responses are matched on their raw text. A phrase about every
                            // 30 seconds maps to the 30-second message, one about within an hour
                            // maps to the hourly message, and anything else gets the generic
                            // message.
                            if (s.contains("每30秒")) {
                                showErrorInfo(R.string.code_error_30_second, ll_input_code,
                                        tv_error_info);
                            } else if (s.contains("1小时内")) {
                                showErrorInfo(R.string.code_error_60_minute, ll_input_code,
                                        tv_error_info);
                            } else {
                                showErrorInfo(R.string.code_error_unknown, ll_input_code, tv_error_info);
                            }
                            // For code 86 a failure also sets up the voice fallback: the timer
                            // shows the phrase retryGetCode checks, and the screen moves to step
                            // two.
                            if (newCountryCode == 86) {
                                tv_timer.setText("获取语音验证码");
                                waitInputCode();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showErrorInfo(R.string.connect_error_retry, null, tv_error_info);
                    }
                }));
    }

    /**
     * 获取语音验证码
     */
    private void getVoiceCode(final String mobilePhone) {
        // Only the number is sent for a voice code. On code 200 the countdown starts in voice mode
        // and the hint names the number that will be called.
        addSubscription(ApiFactory.getInstance().getVoiceCode(mobilePhone, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (code == 200) {
                    startTimer(false);
                    showErrorInfo(String.format("语音验证码电话，将拨打手机%s，请接听", mobilePhone), ll_input_code, tv_error_info);
                } else {
                    // This failure uses a long toast rather than the inline error text.
                    showLongToast(R.string.code_error_unknown);
                }
            }

            @Override
            public void onError(Throwable error) {
                showErrorInfo(R.string.connect_error_retry, null, tv_error_info);
            }
        }));
    }

    /**
     * 等待输入验证码
     */
    private void waitInputCode() {
        // Switches to step two and shows the new number in the header. The button is reset to
        // disabled until the code watcher sees text.
        ll_phoneNum.setVisibility(View.GONE);
        ll_input_code.setVisibility(View.VISIBLE);
        tv_now_phonenum.setText("当前手机号: " + newPhone);
        btn_next_step.setBackground(getContext().getResources()
                .getDrawable(R.drawable.button_login_corner_view_disable));
    }

    /**
     * 开始验证码倒计时
     */
    private void startTimer(boolean isSMS) {
        // Both modes count down 60 000 ms in 1 000 ms ticks on tv_timer; only the fifth argument
        // differs, true for SMS and false for voice.
        CountDownTimerUtils countDownTimerUtils;
        if (isSMS)
            countDownTimerUtils = new CountDownTimerUtils(getContext(), tv_timer,
                    60 * 1000, 1000, true, true);
        else
            countDownTimerUtils = new CountDownTimerUtils(getContext(), tv_timer,
                    60 * 1000, 1000, false, true);
        countDownTimerUtils.start();
    }
}
