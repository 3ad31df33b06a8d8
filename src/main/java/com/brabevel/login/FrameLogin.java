/*
 * Login form fragment. It fills the user-name field from the saved login name. On login it turns a
 * bare phone number into a prefixed form, validates the pair and hands it to
 * LoginActivity.waitLogin. Credentials and state live in static fields of User and Constants,
 * which the other login screens share. The forgot-password link shows a web page in a TPop popup,
 * and the register link asks LoginActivity to switch screens.
 */
package com.brabevel.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.perference.TEnviroment;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.NoChoiceWebView;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.TPop;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录的界面，用户填写username/password<br>
 * 由于用户可能没有登录过，需要进行注册
 *
 */
public class FrameLogin extends BaseFragment{

	private View mTxtForgetPwd, mBtnLogin, fragment_register_guide;
	private EditText mEditorUserName, mEditorPassword;
	private String mPasswd, mEmailOrPhone;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mBtnLogin = findViewById(R.id.login_actionbar_login);//登录按钮

		mTxtForgetPwd = findViewById(R.id.fragment_resetpwd_guide);//找回密码
		mEditorUserName = findById(R.id.fragment_login_username);//用户名/邮箱
		mEditorPassword = findById(R.id.fragment_login_password);//密码

		fragment_register_guide = findViewById(R.id.fragment_register_guide);//注册

		fragment_register_guide.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
		mTxtForgetPwd.setOnClickListener(this);

		//edittext focus settings
		mEditorUserName.requestFocus();
		// The keyboard opens on the user-name field right away.
		showSoftInput(mEditorUserName);

		initUserInfo();

	}


	/**
	 * 用户名为空时，通过getCookie读取保存的用户名和密码
	 */
	private void initUserInfo() {
		TEnviroment.checkNetwork();
		// Cookies are read only when no login name is held yet; the saved password goes into
		// User.password, but the password box is always left empty.
		if( User.loginName == null || User.loginName.trim().length() < 1 ){
			User.loginName = OfflineUtil.getCookie(TowordsApp.getInstance().appContext,"user");
			User.password = OfflineUtil.getCookie(TowordsApp.getInstance().appContext,"pw");
		}
		Constants.fromMenu = 0;
		// Constants.fromMenu becomes -1 only for userType -1, otherwise 0.
		if( User.userType == -1){
			Constants.fromMenu = -1;
		}
		Constants.menu = 501;

		mEmailOrPhone = "";
		mPasswd = "";

		// A phone login is stored as prefix-dash-number, the form onLogin builds; only the part
		// after the first dash is shown, and a name with no dash leaves the field empty.
		if(User.loginName.contains("@")){
			mEmailOrPhone = User.loginName;
		}else{
			String[] phoneStr = User.loginName.split("-");
			if(phoneStr.length >= 2 ) mEmailOrPhone = phoneStr[1];
		}
		mEditorUserName.setText(mEmailOrPhone);
		mEditorPassword.setText(mPasswd);
	}

	@Override
	public void onClick(View v) {
		if(v == fragment_register_guide){
			((LoginActivity)getActivity()).onBtnRegister();

		}else if(v == mBtnLogin){
			onLogin();

		}else if(v == mTxtForgetPwd){
			launchWebSite("http://words.example/register/mobileRequestModifyPassword.jsp", "修改密码");
		}
	}

	/**
	 * 登录操作，
	 * 如果输入用户名，则检测是手机号还是邮箱地址
	 */
	private void onLogin() {

		// Input is lower-cased and trimmed, and any non-empty text without @ counts as a phone
		// number. The prefix for Constants.mccNum and a dash are put in front, the same form
		// initUserInfo splits apart.
		mEmailOrPhone = mEditorUserName.getText().toString().toLowerCase().trim();
		if( !mEmailOrPhone.contains("@") && mEmailOrPhone.length() > 0  ){
			Constants.regType = LoginActivity.REGTYPE_PHONE;//非邮箱才是电话号码
			mEmailOrPhone = Constants.phoneCodes[Constants.mccNum] +"-"+ mEmailOrPhone;
		}else{
			Constants.regType = LoginActivity.REGTYPE_EMAIL;
		}

		mPasswd = mEditorPassword.getText().toString();
		// An empty name is never prefixed, so it is still caught by this check.
		if (TextUtils.isEmpty(mEmailOrPhone) || TextUtils.isEmpty(mPasswd)) {
			ActivityUtil.toast("输入不能为空");
		}else{
			String validErr = ActivityUtil.loginValidate( mEmailOrPhone,mPasswd );
			if( StringUtils.isNotEmpty(validErr) ){
				ActivityUtil.toast(validErr);
				return;
			}

			// userType is set to 1 just before handing off to the activity.
			User.userType =1;
			((LoginActivity)getActivity()).waitLogin(true,mEmailOrPhone,mPasswd);


		}
	}

	private void launchWebSite(String path, String title) {

		// A null TPop means the popup could not be made, and the user is asked to retry.
		TPop tp = TPop.make(getContext(), 0);
		if(tp == null){
			ActivityUtil.toast("操作失败请重试");
		}else{
			tp.setTitle(title);
			WebView wv = new WebView(getContext());
			WebSettings webSettings = wv.getSettings();
			// JavaScript, a wide viewport and overview mode let the page fit the popup's width.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			wv.setWebViewClient(new NoChoiceWebView());
			wv.loadUrl(path);
			tp.setView(wv);
			tp.show();

		}
	}

}
