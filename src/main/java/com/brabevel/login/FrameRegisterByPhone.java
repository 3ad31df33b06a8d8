/*
 * Phone registration form where the user enters the SMS code, nickname and password, while a
 * 45-second countdown keeps the resend link disabled. Tapping resend restarts the countdown and
 * asks LoginActivity.goGetCode for a new code. The result comes back through a fresh Handler that
 * toasts it. Register copies the inputs into static Constants fields and validates them with the
 * argument-free ActivityUtil.regPhoneValidate. It calls LoginActivity.goRegister when no error
 * text comes back.
 */
package com.brabevel.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;

import org.apache.commons.lang3.StringUtils;

/**
 * 使用手机注册时候的显示的界面
 */
public class FrameRegisterByPhone extends BaseFragment{

	private View  mBtnBack , mBtnRegister , mTextServiceMsg;
	private TextView mTextReGetTime;
	private EditText mEditorAuthCode, mEditorNickName, mEditorPassword;
	private CountDownTimer mCDTReGet;
	private boolean CDT0over ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_register_phone, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mBtnBack = findViewById(R.id.register_actionbar_back);
		mBtnRegister = findViewById(R.id.register_actionbar_register);
		mEditorAuthCode = findById(R.id.fragment_register_authcode);//验证码
		mTextReGetTime = findById(R.id.fragment_register_regettime); //重新获取

		mEditorNickName = findById(R.id.fragment_register_nickname);
		mEditorPassword = findById(R.id.fragment_register_password);
		mTextServiceMsg = findViewById(R.id.fragment_register_service_msg);

		mBtnBack.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
		mTextServiceMsg.setOnClickListener(this);
		mTextReGetTime.setOnClickListener(this);
		if(mEditorAuthCode.requestFocus()){
			showSoftInput(mEditorAuthCode);//输入验证码,显示输入键盘
		}

		// The countdown starts as soon as the form appears.
		prepareReGetCountDown();
	}

	/*
	这个函数是45秒的计数控制器
	*/
	private void prepareReGetCountDown() {
		// The link stays disabled until onFinish, so resend cannot be tapped mid-countdown. Any
		// earlier timer is cancelled first, so only one timer updates the label.
		mTextReGetTime.setEnabled(false);
		if(mCDTReGet !=null) mCDTReGet.cancel();

		CDT0over = false ;
		mCDTReGet = new CountDownTimer(45000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// While running, CDT0over is false, so the label shows whole seconds left; 30000
				// ms left gives 30 in brackets.
				if (!CDT0over || mCDTReGet == null) {
					mTextReGetTime.setText("重新获取(" + millisUntilFinished / 1000 + ")");
				}
			}
			@Override
			public void onFinish() {
				// At the end the label drops the seconds and the link becomes clickable again.
				mTextReGetTime.setText("重新获取");
				CDT0over = true ;
				mTextReGetTime.setEnabled(true);
			}
		}.start();
	}


	@Override
	public void onClick(View v) {
		if(v == mBtnBack){
			((LoginActivity)getActivity()).onRegisterGuide();

		}else if(v == mBtnRegister){
			onBtnRegister();

		}else if(v == mTextServiceMsg){
			onTextServiceMsg();

		}else if(v == mTextReGetTime){
			onTextReGet();

		}
	}

	private void onTextServiceMsg() {
		Intent intent = new Intent(getActivity(),PrivaceNoticeActivity.class);
		getActivity().startActivity(intent);
	}

	private void onTextReGet() {
		// The countdown restarts before the request, so the link is disabled again at once.
		prepareReGetCountDown();
		((LoginActivity)getActivity()).goGetCode(getCodeHandler());
	}

	/**
	 * Each call builds a new Handler; total 100 means the SMS went out, and any other total toasts
	 * the message from the bundle.
	 */
	private Handler getCodeHandler(){
		return new Handler()
		{
			public void handleMessage(Message msg) {

				int total = msg.getData().getInt("total");
				String mess = msg.getData().getString("mess");

				if (total == 100)
				{
					ActivityUtil.toast("短信已发出，请注意查收");
				}else{
					ActivityUtil.toast(mess);
				}
			}
		};
	}

	/**
	 * register operation
	 * The input values are stored in the static Constants fields
	 */
	private void onBtnRegister() {
		// The code is kept as typed, while the password and nickname are trimmed, unlike the email
		// form's password.
		Constants.captcha = mEditorAuthCode.getText().toString();
		Constants.regPw = mEditorPassword.getText().toString().trim();
		Constants.regUn = mEditorNickName.getText().toString().trim();
		Constants.regType = LoginActivity.REGTYPE_PHONE;

		String validErr = ActivityUtil.regPhoneValidate();
		// StringUtils.isNotEmpty treats both null and "" as no error.
		if( StringUtils.isNotEmpty(validErr) ){
			ActivityUtil.toast(validErr);
		}else{
			((LoginActivity)getActivity()).goRegister();
		}
	}

}
