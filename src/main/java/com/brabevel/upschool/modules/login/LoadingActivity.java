/*
 * Sends a login request for the credentials given in the intent while a progress bar counts
 * seconds toward a timeout. Two subscriptions race: the login call and a one-second interval. The
 * first to finish cancels the other. loginSuccess then opens MainActivity in a fresh task, while
 * loginFail clears user data and returns to LoginActivity; both finish this activity.
 */
package com.brabevel.upschool.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.brabevel.R;
import com.brabevel.upschool.activity.BaseActivity;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.bean.UserLoginBean;
import com.brabevel.MainActivity;
import com.brabevel.upschool.service.UserService;
import com.brabevel.upschool.utils.Constants;
import com.brabevel.upschool.utils.TextUtils;
import com.brabevel.upschool.utils.http.ApiException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoadingActivity extends BaseActivity {

    private ProgressBar timeprogress;

    Subscription timerSub;
    Subscription loginSub;

    /**
     * Read from the "username", "password" and "autoLogin" extras; autoLogin is false when the
     * extra is absent.
     */
    String username;
    String password;
    boolean autoLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boot);
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        autoLogin = getIntent().getBooleanExtra("autoLogin", false);
        timeprogress = (ProgressBar) findById(R.id.timeProgress0);
        timeprogress.setProgress(0);
        // Each tick adds one, so the bar fills after Constants.DEFAULT_TIMEOUT seconds; for
        // example, with a max of 30 the thirtieth tick triggers the timeout.
        timeprogress.setMax(Constants.DEFAULT_TIMEOUT);

        // One tick per second; once the bar is full the login counts as timed out
        timerSub = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        timeprogress.setProgress(timeprogress.getProgress() + 1);
                        if (timeprogress.getProgress() >= timeprogress.getMax()) {
                            // Cancels the pending login so a late response cannot also reach
                            // loginSuccess or loginFail.
                            if (loginSub != null) {
                                loginSub.unsubscribe();
                            }
                            timerSub.unsubscribe();
                            loginFail(ApiException.create("服务连接超时"));
                        }
                    }
                });

        loginSub = UserApi.login(username, password, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // Stops the timeout first so it cannot fire loginFail after this result is
                // handled.
                timerSub.unsubscribe();
                UserLoginBean loginData = JSON.parseObject(value, UserLoginBean.class);
                // A response whose isOk is false is handled as a failure, with the server's login
                // message.
                if (loginData.isOk()) {
                    loginSuccess(loginData);
                } else {
                    loginFail(ApiException.create(loginData.getLoginMessage()));
                }
            }

            @Override
            public void onError(Throwable error) {
                timerSub.unsubscribe();
                loginFail(error);
            }
        });
    }

    private void loginSuccess(UserLoginBean loginData) {
        // Only credentials the user typed are saved; an auto-login already used the stored ones.
        if (!autoLogin) {
            UserService.saveLoginInfo(username, password);
        }
        toast("登陆成功");
        UserService.initUserData(autoLogin, loginData);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops the back stack, so pressing back in MainActivity does not
        // return to the login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent); // 跳转
        finish();
    }

    private void loginFail(Throwable e) {
        toast("登录失败:" + TextUtils.getErrorMessage(e));
        UserService.clear();
        // CLEAR_TOP removes the activities above an existing LoginActivity instead of stacking a
        // new copy.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)); // 跳转
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerSub != null) {
            timerSub.unsubscribe();
        }
        if (loginSub != null) {
            loginSub.unsubscribe();
        }
    }
}
