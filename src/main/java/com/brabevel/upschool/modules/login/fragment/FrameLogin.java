/*
 * Login form fragment. Once its activity is created it looks for saved credentials; if both are
 * present it starts LoadingActivity at once as an auto-login. Otherwise the typed account and
 * password go through validate and then the same login path, with autoLogin false. The register
 * link pushes the FrameRegisterGuide made with the view.
 */
package com.brabevel.upschool.modules.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevel.R;
import com.brabevel.upschool.activity.BaseFragment;
import com.brabevel.upschool.modules.login.LoadingActivity;
import com.brabevel.upschool.utils.PropertiesManager;
import com.brabevel.upschool.utils.TextUtils;

import org.apache.commons.lang3.StringUtils;

public class FrameLogin extends BaseFragment {

    @BindView(R.id.fragment_login_username)
    EditText mEditorUserName;
    @BindView(R.id.fragment_login_password)
    EditText mEditorPassword;


    FrameRegisterGuide frameRegisterGuide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        frameRegisterGuide = new FrameRegisterGuide(); // 注册申明
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkLastLogin();
    }

    @OnClick(R.id.login_actionbar_login)
    void loginClick(View v) {
        // Both inputs are trimmed, so surrounding spaces never reach validation or the server.
        String un = mEditorUserName.getText().toString().trim();
        String ps = mEditorPassword.getText().toString().trim();
        if (validate(un, ps)) {
            login(un, ps, false);
        }
    }

    @OnClick(R.id.fragment_register_guide)
    void registerClick(View v) {
        stack.push(frameRegisterGuide);
    }

    boolean validate(String un, String ps) {
        if (StringUtils.isBlank(un) || StringUtils.isBlank(ps)) {
            toast("账号或密码不能为空");
            return false;
        }
        // Any text containing "@" counts as an email with no further check; other text must pass
        // TextUtils.isPhone. For example "a@b" passes and "abc" fails.
        if (!StringUtils.contains(un, "@") && !TextUtils.isPhone(un)) {
            toast("请输入正确的手机号或邮箱");
            return false;
        }
        return true;
    }

    void checkLastLogin() {
        String un = PropertiesManager.getUser().get("username", "");
        String ps = PropertiesManager.getUser().get("password","");
        // Both values must be non-empty; a missing key gives "", which skips the auto-login.
        if (StringUtils.isNotEmpty(un) && StringUtils.isNotEmpty(ps)) {
            login(un, ps, true);
        }
    }

    void login(String un, String ps, boolean autologin) {
        Intent intent = new Intent(getActivity(), LoadingActivity.class);
        intent.putExtra("username", un);
        intent.putExtra("password", ps);
        intent.putExtra("autoLogin", autologin);
        // LoadingActivity makes the actual request; this fragment stays beneath it.
        getActivity().startActivity(intent);
    }

}
