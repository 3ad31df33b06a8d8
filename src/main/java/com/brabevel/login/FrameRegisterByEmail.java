/*
 * Email registration form. It reads address, nickname and password into static User and Constants
 * fields before the argument-free ActivityUtil.regEmailValidate call. LoginActivity.goRegister is
 * called only when no error text comes back. Both the back button and the phone-registration link
 * return to LoginActivity's registration guide. The notice link opens PrivaceNoticeActivity.
 */
package com.brabevel.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;

/**
 * 使用邮箱注册时候的显示的界面<br>
 * 可以切换到手机注册
 *
 */
public class FrameRegisterByEmail extends BaseFragment{

	private View  mBtnBack, mBtnRegister, mRegisterByPhone;
	private EditText mEditorAddress,mEditorNickName,mEditorPassword;
	private TextView mTextServiceNotice;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_register_email, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Constants.menu =503;

		mBtnBack = findViewById(R.id.register_actionbar_back);
		mBtnRegister = findViewById(R.id.register_actionbar_register);
		mRegisterByPhone = findViewById(R.id.register_switch_phone);//手机号注册
		mTextServiceNotice = findById(R.id.register_service_hint);
		mEditorAddress = findById(R.id.fragment_register_address);
		mEditorNickName = findById(R.id.fragment_register_nickname);
		mEditorPassword = findById(R.id.fragment_register_password);

		mBtnBack.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
		mRegisterByPhone.setOnClickListener(this);
		mTextServiceNotice.setOnClickListener(this);

		// The keyboard is shown only if the address field actually took focus.
		if(mEditorAddress.requestFocus()){
			showSoftInput(mEditorAddress);
		}
	}

	@Override
	public void onClick(View v) {
		if(v == mBtnBack){
			((LoginActivity)getActivity()).onRegisterGuide();
		}else if(v == mBtnRegister){
			onBtnRegister();
		}else if(v == mRegisterByPhone){
			((LoginActivity)getActivity()).onRegisterGuide();
		}else if(v == mTextServiceNotice){
			onTextServiceMsg();
		}
	}


	/**
	 * 跳转到用户须知约定页面
	 */
	private void onTextServiceMsg() {
		Intent intent = new Intent(getActivity(),PrivaceNoticeActivity.class);
		getActivity().startActivity(intent);
	}

	/**
	 * register operation
	 * The input values are stored in the static User and Constants fields
	 */
	private void onBtnRegister() {
		// The address is trimmed, but the password is kept as typed, spaces included.
		User.loginName = mEditorAddress.getText().toString().trim();
		User.password = mEditorPassword.getText().toString();
		Constants.unText = mEditorNickName.getText().toString();
		Constants.regType = LoginActivity.REGTYPE_EMAIL;

		String validErr = ActivityUtil.regEmailValidate(  );
		// Any non-empty error is toasted and registration stops; null or empty means the input
		// passed.
		if(validErr != null && validErr.length() > 0 ){
			ActivityUtil.toast(validErr);
		}else{
			((LoginActivity)getActivity()).goRegister();
		}

	}
}
