/*
 * Runs the phone-and-password login screen. initView prefills the phone from the arguments and the
 * dialing code from SPUtil, then attaches two text watchers that enable the login button only
 * while the phone and password pass their checks. login() rechecks the input and calls
 * loginWithAccountAndPwd, which first asks whether the phone exists and only then logs in; on
 * success it either saves the user and navigates, or shows a welcome animation while data syncs.
 * countryCode is shared by the watchers, the validation and both requests, and is replaced when a
 * ChangeCountryCodeEvent arrives.
 */
package com.brabevel.fragment.register;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.brabevel.R;
import com.brabevel.activity.LoginActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.CountryCodeModel;
import com.brabevel.eventbus.ChangeCountryCodeEvent;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserDataSyncManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.view.LooperTextView;
import com.brabevel.view.dialog.NoTitleDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * description ：账号密码登陆
 */
public class FragmentPwdLogin extends BaseFragment {
    ImageView imgBack;
    TextView tvTitle;
    TextView tvCountry;
    ImageView ivArrow;
    TextView tvCountryCode;
    RelativeLayout rlChooseCountry;
    EditText etPhoneNum;
    ImageView imgCleanPhone;
    RelativeLayout rlCleanPhone;
    LinearLayout llUser;
    EditText etPassword;
    RelativeLayout rlCleanPass;
    ImageView imgPwdIsvisible;
    RelativeLayout rlImgPwdIsvisible;
    LinearLayout llPassword;
    TextView tvLoginErrorInfo;
    Button tvLogin;
    TextView tvForgetPwd;
    ImageView ivWelcome;
    TextView tvWelcomeTips;
    ImageView ivTips;
    LooperTextView towordsTips;
    RelativeLayout rlWelcome;
    RelativeLayout rlLoading;

    /**
     * Starts from the saved preference (86 when unset) and changes only in refreshCountryCode.
     */
    private int countryCode;
    private String countryShortName;

    /**
     * False means the next setPwdIsVisible call switches the field to plain, readable text.
     */
    public boolean isPsdVisible = false;

    /**
     * Stores the phone under "phoneNum", the key initView reads back to prefill the field.
     */
    public static FragmentPwdLogin newInstance(String phone) {
        FragmentPwdLogin fragment = new FragmentPwdLogin();
        Bundle args = new Bundle();
        args.putString("phoneNum", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    /**
     * The phone text is set before addTextChangeListener runs, so a prefilled number fires no
     * watcher and the button stays disabled until the user edits a field.
     */
    private void initView() {

        if (getArguments() != null) {
            String phoneNum = getArguments().getString("phoneNum", "");
            etPhoneNum.setText(phoneNum);
        }

        // Defaults are 86 and "CN" when nothing has been saved yet.
        countryCode = SPUtil.getInstance().getInt(SPConstants.COUNTRY_CODE, 86);
        countryShortName = SPUtil.getInstance().getString(SPConstants.COUNTRY_SHORTNAME, "CN");

        tvCountry.setText(countryShortName);
        tvCountryCode.setText("+" + countryCode);

        towordsTips.setTipList(R.array.towords_tips);

        addTextChangeListener();

        etPhoneNum.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The watchers are the only thing that enables the button again.
        tvLogin.setEnabled(false);

    }

    /**
     * Each watcher disables the button in beforeTextChanged, so onTextChanged only has to
     * re-enable it; after any edit the button is enabled only if that edit passed every check.
     */
    private void addTextChangeListener() {
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setBtnStyle(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().trim().length() == 0) {
                    rlCleanPhone.setVisibility(View.GONE);
                    setBtnStyle(false);
                } else {
                    rlCleanPhone.setVisibility(View.VISIBLE);
                    // With code 86 the text must have exactly 11 characters before
                    // regPhoneValidate runs; with any other code, any non-empty text counts. For
                    // example, 10 digits under 86 fail here, and the button stays disabled from
                    // beforeTextChanged.
                    boolean isValidMobilePhone = (countryCode == 86 && s.length() == 11) || (countryCode != 86 && s.length() != 0);
                    if (isValidMobilePhone) {
                        if (countryCode == 86) {
                            if (CommonUtil.regPhoneValidate(s.toString(), countryCode)) {
                                // A password of at least 6 characters after trimming is required,
                                // the same threshold the password watcher uses.
                                if(etPassword.getText().toString().trim().length() >= 6) {
                                    setBtnStyle(true);
                                }
                            } else {
                                if (s.length() == 11) {
                                    ToastUtils.show("手机格式不正确");
                                }
                            }
                        } else {
                            if(etPassword.getText().toString().trim().length() >= 6) {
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

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setBtnStyle(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces-only input counts as empty and hides the clear button.
                if (s != null && s.toString().trim().length() == 0) {
                    rlCleanPass.setVisibility(View.GONE);
                } else {
                    rlCleanPass.setVisibility(View.VISIBLE);
                    // The phone is revalidated with the current countryCode, so typing a password
                    // never enables the button while the phone is invalid.
                    if (CommonUtil.regPhoneValidate(etPhoneNum.getText().toString(), countryCode)) {
                        if (s.length() >= 6) {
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
     * Clearing the Editable fires the phone watcher, which also disables the login button.
     */
    public void clearPhone() {
        etPhoneNum.getText().clear();
        rlCleanPhone.setVisibility(View.GONE);
    }


    public void clearPass() {
        etPassword.getText().clear();
        rlCleanPass.setVisibility(View.GONE);
    }


    /**
     * 忘记密码
     */
    public void forgetPass() {
        // Passes true and the typed phone text, untrimmed, to the next screen.
        start(FragmentPhoneRegister.newInstance(true, etPhoneNum.getText().toString()));
    }


    /**
     * 密码是否可见
     */
    public void setPwdIsVisible() {
        // Each call flips between the visible-password and masked input types and swaps the eye
        // icon.
        if (!isPsdVisible) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imgPwdIsvisible.setBackground(getContext().getResources().getDrawable(R.drawable.password_visible));
            isPsdVisible = true;
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgPwdIsvisible.setBackground(getContext().getResources().getDrawable(R.drawable.password_invisible));
            isPsdVisible = false;
        }
        // Changing the input type can move the cursor, so it is put back at the end. The trimmed
        // length is used, so with trailing spaces the cursor lands before them.
        if (etPassword != null && etPassword.getText().toString().trim().length() != 0) {
            etPassword.setSelection(etPassword.getText().toString().trim().length());
        }
    }

    /**
     * description: 修改手机国际区号
     */
    public void chooseCountry() {
        // Returns early when fastClick(500) reports a repeated click.
        if (CommonUtil.fastClick(500)) return;
        CommonUtil.hideKeyboard(getActivity());
        // The chosen code comes back through ChangeCountryCodeEvent rather than as a return value.
        start(new FragmentCountryCode());
    }

    public void login() {

        // The 1500 ms guard keeps repeated taps from sending duplicate requests.
        if (CommonUtil.fastClick(1500)) return;

        // 隐藏键盘
        CommonUtil.hideKeyboard(getActivity());

        final String phoneStr = etPhoneNum.getEditableText().toString().trim();
        final String pswStr = etPassword.getEditableText().toString().trim();

        // The checks run again because the button state can be stale. For example, a number
        // accepted under code 1 leaves the button enabled after switching to 86, since
        // refreshCountryCode reruns no watcher.
        if (TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(pswStr)) {
            showToast("手机号和密码不能为空");
            return;
        } else if (!CommonUtil.regPhoneValidate(phoneStr, countryCode)) {
            showToast(R.string.error_phonenum);
            return;
        }

        loginWithAccountAndPwd(phoneStr, pswStr);

    }

    /**
     * 账号密码登陆
     *
     * @param account 手机号
     * @param pwd     密码
     */
    private void loginWithAccountAndPwd(final String account, final String pwd) {
        // Every outcome below hides rlLoading again. The null checks cover callbacks that arrive
        // after unbind has cleared the view fields.
        if(rlLoading != null) rlLoading.setVisibility(View.VISIBLE);
        addSubscription(ApiFactory.getInstance().checkMobilePhoneExist(account, countryCode, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject resObject = JSON.parseObject(value);
                // A true result means the phone is registered; only then does the second request
                // run.
                if (resObject.getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                    // The inner request is registered through addSubscription, just as the outer
                    // one is.
                    Subscription subscription = ApiFactory.getInstance().login(account, pwd, countryCode, new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String value) {
                            JSONObject resObject = JSON.parseObject(value);
                            // The codes map to outcomes: HTTP_CODE_SUCCESS logs in, 503 shows a
                            // password-mismatch toast, 511 shows the server's own message, and any
                            // other code shows the generic retry text.
                            if (resObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                                // 登陆成功
                                if(rlLoading != null) rlLoading.setVisibility(View.GONE);
                                JSONObject resultObject = resObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                                // 没有学习计划
                                if (!resultObject.getBoolean("hasCreatedLearnPlan")) {
                                    userInfo.setUserId(resultObject.getString(ConstUtil.NODE_NAME_USER_ID));
                                    userInfo.setToken(resultObject.getString(ConstUtil.NODE_NAME_TOKEN));
                                    userInfo.setDevilCampStatus(resultObject.getBoolean(ConstUtil.NODE_NAME_DEVILCAMPSTATUS));
                                    SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                                    LoginActivity.jumpToWhichPage(FragmentPwdLogin.this);
                                    syncData(resultObject, false);
                                } else {
                                    showLoadingAnim();
                                    syncData(resultObject, true);
                                }
                            } else if (resObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 503) {
                                if(rlLoading != null) rlLoading.setVisibility(View.GONE);
                                showToast("用户名密码不匹配");
                            } else if (resObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 511) {
                                if(rlLoading != null) rlLoading.setVisibility(View.GONE);
                                showToast(resObject.getString(ConstUtil.REQ_RESULT_FIELD_MESSAGE));
                            } else {
                                if(rlLoading != null) rlLoading.setVisibility(View.GONE);
                                showToast(R.string.connect_error_retry);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if(rlLoading != null) rlLoading.setVisibility(View.GONE);
                            showToast(R.string.connect_error_retry);
                        }
                    });

                    addSubscription(subscription);
                } else {
                    // 手机号未注册
                    if(rlLoading != null) rlLoading.setVisibility(View.GONE);
                    // cancelMark is false, and confirming pops back to
                    // FragmentCodeLoginOrRegister.
                    showDialogSure("该手机未注册\n去注册？", false, account);
                }
            }

            @Override
            public void onError(Throwable error) {
                if(rlLoading != null) rlLoading.setVisibility(View.GONE);
                ToastUtils.show(R.string.connect_error_retry);
            }
        }));
    }

    /**
     * description: 同步数据
     */
    private void syncData(JSONObject resultObject, boolean needJump) {
        // Delegates fully to SUserDataSyncManager with the response object and the jump flag
        // unchanged.
        SUserDataSyncManager.getInstance().syncSysAndUserData4Login(resultObject, needJump);
    }


    /**
     * Shows the welcome overlay and starts the tip looper and animation while the sync runs. Each
     * view is null-checked for late calls after unbind.
     */
    private void showLoadingAnim() {
        if(rlWelcome != null) rlWelcome.setVisibility(View.VISIBLE);

        if(towordsTips != null) towordsTips.start();

        if(tvWelcomeTips != null) tvWelcomeTips.setVisibility(View.VISIBLE);

        // The cast requires iv_welcome's background to be an AnimationDrawable; any other drawable
        // throws ClassCastException. ivWelcome is null-checked like the views above.
        if (ivWelcome == null) return;
        AnimationDrawable animationDrawable = (AnimationDrawable) ivWelcome.getBackground();
        if (animationDrawable != null) animationDrawable.start();
    }

    private void showDialogSure(String message, boolean cancelMark, String phoneNum) {
        // cancelMark goes straight to the dialog constructor.
        final NoTitleDialog dialog = new NoTitleDialog(getContext(), cancelMark);
        dialog.setMessage(message);
        // A null listener gives the cancel button no extra action.
        dialog.setNoOnclickListener("取消", null);
        dialog.setYesOnclickListener("确定", new NoTitleDialog.rightOnclickListener() {
            @Override
            public void onRightClick() {
                // 跳转到验证码登陆页面
                popTo(FragmentCodeLoginOrRegister.class, false);
            }
        });
        dialog.show();
    }


    /**
     * The MAIN thread mode lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeCountryCodeEvent event) {
        CountryCodeModel countryCodeModel = event.getCountryCodeModel();
        refreshCountryCode(countryCodeModel);
    }


    /**
     * Updates only the labels and the in-memory code. Nothing is written back to SPUtil, and the
     * button state is not re-evaluated.
     */
    private void refreshCountryCode(CountryCodeModel countryCodeModel) {
        tvCountry.setText(countryCodeModel.getShortName());
        tvCountryCode.setText("+" + countryCodeModel.getCode());
        countryCode = countryCodeModel.getCode();
        countryShortName = countryCodeModel.getShortName();
    }


    /**
     * The background and the enabled state always change together, so the look matches whether the
     * button can be clicked.
     */
    private void setBtnStyle(boolean isAble) {
        if (isAble) {
            tvLogin.setBackground(getContext().getResources().getDrawable(R.drawable.bg_login_wx));
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
            tvLogin.setEnabled(false);
        }
    }


    @Override
    public int getLayoutId() {
        // The layout whose ids FragmentPwdLogin_ViewBinding looks up.
        return R.layout.fragment_pwd_login;
    }
}
