/*
 * Second step of a password reset. It shows the phone number the code was sent to and takes a new
 * password and the SMS code. The input goes into Constants.rePwText and Constants.captcha, which
 * ProgressThreadReset reads. Showing the progress dialog starts that thread in onPrepareDialog.
 * handlerReset then closes the dialog and either returns to LoginActivity or shows the message and
 * finishes.
 */
package com.brabevel.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.CommonActivity;
import com.brabevel.R;
import com.brabevel.concurrent.ProgressThreadReset;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;

/**
 *	重置密码第二步页menu=508
 */
public class ResetPasswdActivity extends CommonActivity implements OnClickListener {

	static ProgressThreadReset progressThreadReset;
	static ProgressDialog progressDialogReset;
	static final int PROGRESS_DIALOG_RESET = 30;
	
	private EditText pwdText;
	private EditText codeMsg;
	private ImageView regback;
	private ImageView PwdSubmit;
	private View pwdCodeCommit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwdphonenext);
		Constants.menu = 508;
		TextView msg = (TextView) findViewById(R.id.regMsg);
		msg.setText("已经向您的手机:"+Constants.phoneNum+"发送短信");

		pwdText = (EditText) findViewById(R.id.pwdtext);
		codeMsg = (EditText) findViewById(R.id.regCode);
		regback = (ImageView) findViewById(R.id.regback);
		PwdSubmit = (ImageView) findViewById(R.id.pwdReCommit);
	
		regback.setOnClickListener(this);
		PwdSubmit.setOnClickListener(this);
	}

	public void onClick(View v) {
		// The keyboard is hidden on every click, before the branch runs.
		ActivityUtil.hideSoftInput(v, this);
		if (regback == v) {
			finish();
		} else if (v == PwdSubmit) {
			onCommit();
		}
	}
	
	public void goResetPwd(){
		showDialog(PROGRESS_DIALOG_RESET);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
	 */
	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch(id) {
		case PROGRESS_DIALOG_RESET:
			// onPrepareDialog runs on each showDialog, so each submit starts a new reset thread.
			progressThreadReset = new ProgressThreadReset(handlerReset);
			progressThreadReset.start();
			break;
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog pgDialog = null;
		switch(id) {
		case PROGRESS_DIALOG_RESET:
			progressDialogReset = new ProgressDialog(this);
			progressDialogReset.setMessage("修改中...");
			pgDialog = progressDialogReset;
			break;
		}
		return pgDialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static dialog reference so it does not outlive this activity.
		progressDialogReset = null;
	}
	
	final Handler handlerReset = new Handler(){
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			int total = data.getInt("total");
			String mess = data.getString("mess");
			// The dialog is removed before branching, so it is gone in both outcomes.
			removeDialog(PROGRESS_DIALOG_RESET);
			if(total == 100){
				ActivityUtil.toast("修改成功,请使用新密码登陆");
				Intent intent = new Intent(ResetPasswdActivity.this, LoginActivity.class);
				// CLEAR_TOP returns to an existing LoginActivity in the task and removes the
				// activities above it, including this one, instead of stacking a new instance.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}else{
				ActivityUtil.toast(mess);
				finish();
			}
			
		}
	};
	
	private void onCommit() {
		// The password is lowercased and trimmed before the length check, so "  Abc123 " becomes
		// "abc123", six characters, and passes. The code is stored as typed.
		Constants.rePwText = pwdText.getText().toString().toLowerCase().trim();
		Constants.captcha = codeMsg.getText().toString();
		// Accepts lengths 6 through 50 inclusive; the code field is not checked before submitting.
		if (Constants.rePwText.length() < 6 || Constants.rePwText.length() > 50){
			ActivityUtil.toast("密码必须6-50字符\n");
		}else{
			goResetPwd();
		}

	}
	
	/**
	 * Opens the given address through ACTION_VIEW in whatever app handles it.
	 */
	void goUrl(String url){
		Intent intent = new Intent();        
        intent.setAction("android.intent.action.VIEW");    
        Uri content_url = Uri.parse(url);  
        intent.setData(content_url);  
        startActivity(intent);
	}

}
