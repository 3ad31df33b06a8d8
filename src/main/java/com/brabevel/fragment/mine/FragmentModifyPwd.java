/*
 * Resets the password in two stages inside one layout. First the user types the SMS code sent to
 * the current phone, and the server checks it. Then the new-password panel replaces the code row,
 * and the password is sent together with the checked code. Whether ll_input_code or
 * ll_set_new_password is visible decides which stage nextStep and the text watchers act on.
 * nowPhone and countryCode, parsed in initView, go into every request. nowCode is filled only
 * after a successful check.
 */
package com.brabevel.fragment.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.fragment.register.FragmentLoginSeriesBase;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.view.CountDownTimerUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

public class FragmentModifyPwd extends FragmentLoginSeriesBase {
    /**
     * Local part of the stored number, without the country prefix.
     */
    private String nowPhone;
    private int countryCode;
    /**
     * Code the server accepted in stage one, sent again with the new password.
     */
    private String nowCode;

    public FragmentModifyPwd() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_pwd;
    }

    @Override
    public int getTitle() {
        return R.string.modify_pwd;
    }

    @Override
    public void initView() {
        // "852-12345678" gives countryCode 852 and nowPhone "12345678". Only the first two pieces
        // are used, and the prefix must be numeric or parseInt throws. A number without '-' gets
        // 86. A blank number leaves both fields at their defaults.
        String mobilePhone = userInfo.getMobilePhone();
        if (StringUtils.isNotBlank(mobilePhone)) {
            if (mobilePhone.contains("-")) {
                String[] split = mobilePhone.split("-");
                countryCode = Integer.parseInt(split[0]);
                nowPhone = split[1];
            } else {
                countryCode = 86;
                nowPhone = mobilePhone;
            }
        }
        tv_left_title.setVisibility(View.VISIBLE);
        tv_now_phonenum.setText("当前手机号: " + nowPhone);
        setHint(et_input_code, getString(R.string.input_code));
        setHint(et_first_pwd, getString(R.string.input_new_pwd));
        setHint(et_second_pwd, getString(R.string.sure_new_pwd));
        // The code watcher does nothing once its row is hidden. It only swaps the button
        // background between the disabled and the enabled drawable. It never disables the button,
        // so nextStep checks for empty input again itself.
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
                    btn_next_step.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
                } else {
                    btn_next_step.setBackground(getContext().getResources().getDrawable(R.drawable.bg_login_wx));
                }
            }
        });
        // The enabled look needs both password fields non-blank. Each watcher reads the other
        // field, so whichever field changes last sets the right state, e.g. "abc123" with an empty
        // confirmation stays disabled.
        et_first_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ll_set_new_password.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (s == null || s.toString().trim().length() == 0 || TextUtils.isEmpty(et_second_pwd.getText().toString().trim())) {
                    btn_next_step.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
                } else {
                    btn_next_step.setBackground(getContext().getResources().getDrawable(R.drawable.bg_login_wx));
                }
            }
        });
        et_second_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ll_set_new_password.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (s == null || s.toString().trim().length() == 0 || TextUtils.isEmpty(et_first_pwd.getText().toString().trim())) {
                    btn_next_step.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
                } else {
                    btn_next_step.setBackground(getContext().getResources().getDrawable(R.drawable.bg_login_wx));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden only when the fragment's view exists.
        if (rootView != null) {
            CommonUtil.hideKeyboard(getActivity());
        }
    }

    @Override
    public void initData() {

    }

    public void retryGetCode() {
        // That label is written by getValidCode after a failed SMS request for country code 86. So
        // for 86 the next tap asks for a voice call, and for other countries it asks for an SMS
        // again.
        if ("获取语音验证码".equalsIgnoreCase(tv_timer.getText().toString())) {
            getVoiceCode(nowPhone);
        } else {
            getValidCode(nowPhone);
        }
    }

    public void nextStep() {
        // A true result from CommonUtil.fastClick(200) drops the tap, so double taps cannot send
        // two requests.
        if (CommonUtil.fastClick(200)) {
            return;
        }
        // Stage one. A blank code is ignored with no message. Any other code must be exactly 4
        // characters after trimming, so "12345" is rejected without a request.
        if (ll_input_code.getVisibility() == View.VISIBLE) {

            String input_code = et_input_code.getText().toString().trim();
            if (TextUtils.isEmpty(input_code)) {
                return;
            }
            resetErrorInfo(ll_input_code, tv_error_info);
            if (input_code.length() != 4) {
                showErrorInfo(R.string.error_code, ll_input_code, tv_error_info);
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("mobile_phone", nowPhone);
            params.put("sim_verify_code", input_code);
            params.put("country_code", countryCode);
            addSubscription(
                ApiFactory.getInstance().checkSimVerifyCode(params, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Only a true result field moves to stage two. The code is saved first,
                        // because modifyPasswordByCode later sends nowCode.
                        if (JSON.parseObject(s).getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                            nowCode = input_code;
                            ll_input_code.setVisibility(View.GONE);
                            tv_now_phonenum.setVisibility(View.GONE);
                            ll_set_new_password.setVisibility(View.VISIBLE);
                            btn_next_step.setText(R.string.reset_pwd);
                            et_first_pwd.requestFocus();
                            CommonUtil.showSoftKeyboard(et_first_pwd, getContext());
                        } else {
                            showErrorInfo(R.string.error_code, ll_input_code, tv_error_info);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A network failure shows the retry message with no input row argument,
                        // unlike a wrong code.
                        showErrorInfo(R.string.connect_error_retry, null, tv_error_info);
                    }
                }));
        } else if (ll_set_new_password.getVisibility() == View.VISIBLE) {
            String firstPwd = et_first_pwd.getText().toString().trim();
            String secondPwd = et_second_pwd.getText().toString().trim();

            if (TextUtils.isEmpty(firstPwd) || TextUtils.isEmpty(secondPwd)) {
                return;
            }
            resetErrorInfo(ll_first_pwd, ll_second_pwd, tv_error_info);
            if (firstPwd.length() < 6 || firstPwd.length() > 18) {
                showErrorInfo(R.string.pwd_length_illegal, ll_first_pwd, tv_error_info);
                return;
            }
            if (!CommonUtil.checkPwdValid(firstPwd)) {
                showErrorInfo(R.string.pwd_only_include, ll_first_pwd, tv_error_info);
                return;
            }
            if (firstPwd.equals(secondPwd)) {
                addSubscription(
                    ApiFactory.getInstance()
                        .modifyPasswordByCode(countryCode, nowPhone, nowCode, firstPwd, new SingleSubscriber<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // Only code 200 counts as success: a toast, then pop leaves the
                                // screen. Any other code shows the generic retry message.
                                if (JSON.parseObject(s).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                                    showToast("密码已修改");
                                    pop();
                                } else {
                                    showErrorInfo(R.string.connect_error_retry, null, tv_error_info);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                showErrorInfo(R.string.connect_error_retry, null, tv_error_info);
                            }
                        }));
            } else {
                showErrorInfo(R.string.twice_pwd_not_equal, ll_second_pwd, tv_error_info);
            }
        }
    }

    /**
     * These public view fields are filled by FragmentModifyPwd_ViewBinding and set back to null by
     * its unbind.
     */
    public EditText et_input_code;

    public LinearLayout ll_input_code;

    public EditText et_first_pwd;

    public EditText et_second_pwd;

    public LinearLayout ll_first_pwd;

    public LinearLayout ll_second_pwd;

    public LinearLayout ll_set_new_password;

    private void getValidCode(String mobile_phone) {
        // Code 200 starts the wait for the code. Any other reply is sorted by substrings of the
        // raw response: the 30-second limit text, the within-one-hour limit text, or else an
        // unknown error.
        addSubscription(ApiFactory.getInstance().getSimVerifyCode(mobile_phone, countryCode, new SingleSubscriber<String>() {

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    waitInputCode();
                } else {
                    if (s.contains("每30秒")) {
                        showErrorInfo(R.string.code_error_30_second, ll_input_code, tv_error_info);
                    } else if (s.contains("1小时内")) {
                        showErrorInfo(R.string.code_error_60_minute, ll_input_code, tv_error_info);
                    } else {
                        showErrorInfo(R.string.code_error_unknown, ll_input_code, tv_error_info);
                    }
                    // Relabelling the timer makes retryGetCode request a voice code next time.
                    // This happens only for country code 86.
                    if (countryCode == 86) {
                        tv_timer.setText("获取语音验证码");
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                showErrorInfo(R.string.connect_error_retry, null, tv_error_info);
            }
        }));
    }

    private void getVoiceCode(String mobile_phone) {
        // No country code is passed here, unlike the SMS request. On code 200 a 60-second
        // countdown with 1-second ticks runs on tv_timer, and a notice with the number to be
        // called is shown.
        addSubscription(ApiFactory.getInstance().getVoiceCode(mobile_phone, new SingleSubscriber<String>() {

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(getContext(), tv_timer, 60000L, 1000L, false, true);
                    countDownTimerUtils.start();
                    showErrorInfo(String.format("语音验证码电话，将拨打手机%s，请接听", mobile_phone), ll_input_code, tv_error_info);
                } else {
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
     * Focuses the code field and resets the button to the disabled look. The enabled look returns
     * only when the code watcher sees text. A 60000 ms countdown with 1000 ms ticks then runs on
     * the timer label.
     */
    private void waitInputCode() {
        et_input_code.requestFocus();
        btn_next_step.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
        new CountDownTimerUtils(getContext(), tv_timer, 60000L, 1000L, true, true).start();
    }

    public TextView tv_error_info;

    /**
     * Holds the back-bar layout bound from R.id.rl_back_base, not a text view.
     */
    public RelativeLayout tv_left_title;

    public Button btn_next_step;

    public TextView tv_timer;

    public TextView tv_now_phonenum;
}
