/*
 * Collects the phone number for a new registration and asks the host LoginActivity to request a
 * verification code for it. Clicks arrive in onClick, and Next stores the trimmed number in the
 * shared Constants fields and validates it. It then passes goGetCode a Handler that, when the code
 * request reports back, either moves on to the phone registration page or shows the returned
 * message.
 */
package com.brabevel.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brabevel.R;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;

/**
 * 填写注册手机号页面
 */
public class FrameRegisterGuide extends BaseFragment{
	private EditText mEditorPhoneNum;
	private View mBtnBack, mBtnNext;
	
	private View mRegisterByEmail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_register_guide,container,false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mBtnBack = findViewById(R.id.register_actionbar_back);
		mBtnNext = findViewById(R.id.register_actionbar_next);
		mEditorPhoneNum = (EditText) findViewById(R.id.fragment_register_phonenum);
		
		mBtnBack.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		// The keyboard is shown only when the field actually took focus.
		if (mEditorPhoneNum.requestFocus()) {
			showSoftInput(mEditorPhoneNum);
		}
		//手机号
		if(Constants.telephone != null && Constants.telephone.length()>0){
			mEditorPhoneNum.setText(Constants.telephone);
		}
	}



	@Override
	public void onClick(View v) {
		if(v == mBtnBack){
			hidenSoftInput();
			((LoginActivity)getActivity()).onBtnLogin();
		}else if(v == mBtnNext){
			onBtnNext();
		}else if(v == mRegisterByEmail){
			((LoginActivity)getActivity()).onRegisterByEmail();
		}
	}
	
	private void onBtnNext(){
		// phoneNum is written before validation, so a rejected number still replaces the stored
		// one. LoginActivity later reads this field when it starts the code request thread.
		Constants.phoneNum = mEditorPhoneNum.getText().toString().trim();
		Constants.regUser = Constants.phoneNum;
		String validErr = ActivityUtil.regPhoneValidate(Constants.phoneNum);
		// The validator returns error text, and a null or empty result means the number passed.
		if(null!=validErr&&validErr.length()>0){
			ActivityUtil.toast(validErr);
		}else{
			((LoginActivity)getActivity()).goGetCode(this.getCodeHandler());
		}
	}
	
	
	private Handler getCodeHandler(){
		return new Handler(){
			@Override
			public void handleMessage(Message msg) {
				int total = msg.getData().getInt("total");
				String mess = msg.getData().getString("mess");

				// A total of 100 is the success case and opens the phone registration page; any
				// other value shows mess as the error.
				if(total==100){
					ActivityUtil.toast("短信已发出，请注意查收");
					((LoginActivity)getActivity()).onRegisterByPhone();
				}else{
					ActivityUtil.toast(mess);
				}
			}
		};
	}
	

}
