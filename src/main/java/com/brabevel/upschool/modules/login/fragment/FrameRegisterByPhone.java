/*
 * Second step of phone registration. It gets the phone number in the "username" argument and
 * starts a 45-second resend countdown on creation; the user then enters the SMS code, a password
 * and a nickname. clickRegister checks these and sends an MD5 of the password with the other
 * fields to UserApi.register. When the reply reports success, it passes the plain credentials to
 * LoadingActivity. Tapping the label after the countdown re-sends the code. One non-cancelable
 * dialog covers each request, and onDestroyView releases it and all three subscriptions.
 */
package com.brabevel.upschool.modules.login.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.upschool.activity.BaseFragment;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.api.base.BaseService;
import com.brabevel.upschool.bean.RegistUserBean;
import com.brabevel.upschool.modules.login.LoadingActivity;
import com.brabevel.upschool.utils.Digests;
import com.brabevel.upschool.utils.TextUtils;
import com.brabevel.upschool.utils.http.Pairs;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FrameRegisterByPhone extends BaseFragment {
    @BindView(R.id.fragment_register_password)
    EditText mEditorPassword;

    @BindView(R.id.fragment_register_authcode)
    EditText mEditorAuthCode;

    @BindView(R.id.fragment_register_nickname)
    EditText mEditorNickName;

    @BindView(R.id.fragment_register_regettime)
    TextView mTextReGetTime;

    ProgressDialog dialog;

    /**
     * Phone number taken from the "username" argument; FrameRegisterGuide sets the arguments
     * before pushing this fragment.
     */
    String username;

    /**
     * Seconds left on the resend countdown, shared by countDown and its timer callback.
     */
    int count;

    PrivaceFragment privaceFragment;

    Subscription timerSub;
    Subscription sendCodeSub;
    Subscription registerSub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_phone, container, false);
        ButterKnife.bind(this, view);
        privaceFragment = new PrivaceFragment();
        username = getArguments().getString("username");
        dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts counting at once, since FrameRegisterGuide has just sent the first code.
        countDown();
    }

    void sendCodeAndCountDown() {
        dialog.setMessage("正在发送短信...");
        dialog.show();
        // Here phoneNum is the raw number, while register passes it through
        // BaseService.convertPhone.
        Pairs paras = Pairs.create().add("token", "TOKEN_PLACEHOLDER").add("phoneNum", username);
        sendCodeSub = UserApi.getCode(paras.toMap(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                dialog.dismiss();
                JSONObject result = JSON.parseObject(value);
                if (result.getBooleanValue("success")) {
                    // The countdown restarts only after the server confirms the send; on failure
                    // the label stays enabled for another try.
                    countDown();
                } else {
                    toast(result.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable error) {
                dialog.dismiss();
                toast(TextUtils.getErrorMessage(error));
            }
        });
    }

    void countDown() {
        // Example: the label shows (45), then (44) after one second, and after 45 ticks it reads
        // plain text and is clickable again.
        count = 45;
        mTextReGetTime.setText("重新获取(" + count + ")");
        // A disabled label gets no clicks, so clickRegetTime cannot run until the count reaches
        // zero.
        mTextReGetTime.setEnabled(false);
        timerSub = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The pre-decrement makes the first tick show 44 rather than 45 again.
                        mTextReGetTime.setText("重新获取(" + --count + ")");
                        if (count <= 0) {
                            // The interval ends here; the next countDown call creates a new
                            // subscription.
                            timerSub.unsubscribe();
                            mTextReGetTime.setText("重新获取");
                            mTextReGetTime.setEnabled(true);
                        }
                    }
                });
    }

    @OnClick(R.id.register_actionbar_back)
    void clickBack(View v) {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.register_actionbar_register)
    void clickRegister(View v) {
        hidenSoftInput();

        String authCode = mEditorAuthCode.getText().toString();
        String passwd = mEditorPassword.getText().toString().trim();
        String nickName = mEditorNickName.getText().toString().trim();
        // The code is not trimmed and only its length is checked, so any four or more characters
        // pass.
        if (StringUtils.length(authCode) < 4) {
            toast("请输入正确的验证码");
            return;
        }

        // Unlike the other checks, this branch shows no toast of its own.
        if (!TextUtils.validatePassword(passwd)) {
            return;
        }

        if (StringUtils.isBlank(nickName)) {
            toast("昵称不能为空");
            return;
        }

        dialog.setMessage("正在注册...");
        dialog.show();

        // The bean collects the inputs, but only some fields are sent: the nickname as "username",
        // the phone number as "phoneNum", and a hash of the password.
        RegistUserBean user = new RegistUserBean();
        user.setUsername(username);
        user.setCaptcha(authCode);
        user.setNickname(nickName);
        user.setRegType(1);
        user.setPassword(passwd);
        Pairs paras = Pairs.create()
                .add("email", "")
                .add("password", Digests.md5(user.getPassword()))
                .add("username", user.getNickname())
                .add("phoneNum", BaseService.convertPhone(user.getUsername()))
                .add("captcha", user.getCaptcha())
                .add("producrId", "1");
        registerSub = UserApi.register(paras.toMap(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                dialog.dismiss();
                String message = JSON.parseObject(value).getString("message");
                // Success is decided by a substring of the server message, not by a status flag;
                // any other message is shown as it is.
                if (StringUtils.contains(message, "注册成功")) {
                    Intent intent = new Intent(getActivity(), LoadingActivity.class);
                    // LoadingActivity gets the unhashed password, and with no autoLogin extra it
                    // saves the credentials when the login succeeds.
                    intent.putExtra("username", username);
                    intent.putExtra("password", passwd);
                    getActivity().startActivity(intent);
                } else {
                    toast(message);
                }
            }

            @Override
            public void onError(Throwable error) {
                dialog.dismiss();
                toast(TextUtils.getErrorMessage(error));
            }
        });
    }

    @OnClick(R.id.fragment_register_regettime)
    void clickRegetTime(View v) {
        hidenSoftInput();
        sendCodeAndCountDown();
    }

    @OnClick(R.id.fragment_register_service_msg)
    void clickServiceMsg(View v) {
        // Pushes the single PrivaceFragment made with the view.
        stack.push(privaceFragment);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dialog is always created in onCreateView, so it is never null here.
        dialog.dismiss();
        if (timerSub != null) {
            timerSub.unsubscribe();
        }
        if (registerSub != null) {
            registerSub.unsubscribe();
        }
        if (sendCodeSub != null) {
            sendCodeSub.unsubscribe();
        }
    }
}
