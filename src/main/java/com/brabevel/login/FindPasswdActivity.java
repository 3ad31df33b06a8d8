/*
 * Password recovery screen. The email option opens a web page in the browser. The phone option
 * validates the number, stores it in Constants.phoneNum and shows a progress dialog. Preparing
 * that dialog starts ProgressThreadPwd, which reports through handlerPwd. The handler removes the
 * dialog and, when total is 100, opens ResetPasswdActivity; otherwise it toasts the thread's
 * message.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.concurrent.ProgressThreadPwd;
import com.brabevel.setting.FlingRightActivity;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;

public class FindPasswdActivity extends FlingRightActivity implements View.OnClickListener {

	private EditText pwdPhone;
	private TextView nationCode;
	/**
	 * Dialog id shared by showDialog, onCreateDialog, onPrepareDialog and removeDialog.
	 */
	static final int PROGRESS_DIALOG_PWD = 29;
	static ProgressDialog progressDialogPwd ;
	static ProgressThreadPwd progressThreadPwd ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.searchpwd);
		Constants.menu =802;
		ImageView loginImage = (ImageView) findViewById(R.id.loginpwd);// 登陆
		TextView pwdEmail = (TextView) findViewById(R.id.getpwdeml);// 邮找
		ImageView pwdCodeCommit = (ImageView) findViewById(R.id.pwdCodeCommit);// 手找密码
		pwdPhone = (EditText) findViewById(R.id.phonenum);//手机号
		nationCode  = (TextView) findViewById(R.id.nationsel);
		// Constants.mccNum indexes the country list; FrameLogin uses the same index to pick the
		// phone prefix.
		nationCode.setText(Constants.nations[Constants.mccNum]);

		pwdEmail.setOnClickListener(this);
		loginImage.setOnClickListener(this);
		pwdCodeCommit.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		// The keyboard is hidden before any click is handled.
		ActivityUtil.hideSoftInput(v,this);
		switch (v.getId()) {
		case R.id.loginpwd:
			// 登陆
			finish();
			break;

			case R.id.getpwdeml:
				// 提示邮箱找 密码路径
				goUrl("http://words.example/register/mobileRequestModifyPassword.jsp");
				break;
			case R.id.pwdCodeCommit:
				// 手机找 密码路径
				Constants.phoneNum = pwdPhone.getText().toString().trim();
				String validErr = ActivityUtil.regPhoneValidate( Constants.phoneNum );
				if(validErr != null && validErr.length() > 0 ){
					ActivityUtil.toast( validErr );
					return ;
				}

				goGetPwd();
				break;
		}
	}


	void goUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	public void goGetPwd() {
		// onPrepareDialog runs on every show, so each call here starts a new ProgressThreadPwd.
		showDialog(PROGRESS_DIALOG_PWD) ;
	}

	final Handler handlerPwd = new Handler()
	{
		public void handleMessage(Message msg) {
			int total = msg.getData().getInt("total");
			String mess = msg.getData().getString("mess");

			// Removing rather than dismissing makes the next showDialog build a fresh dialog
			// through onCreateDialog.
			removeDialog(PROGRESS_DIALOG_PWD);

			if (total == 100)
			{
				ActivityUtil.toast("短信已发出，请注意查收");
				menuPwdCode();
			}else{
				ActivityUtil.toast(mess);
			}
		}
	};

 @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog =null;
    switch(id) {
    case PROGRESS_DIALOG_PWD:
    	progressDialogPwd = new ProgressDialog(this);
      progressDialogPwd.setMessage("发送中...");
      dialog =progressDialogPwd;
      break;
    default:
      dialog = null;
    }
    return dialog;
  }
 /**
  * The worker starts here, not in onCreateDialog, so it runs on every show and not only on the
  * first.
  */
 @Override
  public void onPrepareDialog(int id, Dialog dialog) {

    switch(id) {
    case PROGRESS_DIALOG_PWD:
			progressThreadPwd = new ProgressThreadPwd(handlerPwd);
			progressThreadPwd.start();
      break;
    default:
    }
  }

 @Override
 protected void onDestroy() {
	 super.onDestroy();
	 // Clears the static reference so the dialog is not held after this activity is destroyed.
	 progressDialogPwd = null;
 }

 public void menuPwdCode() {
	 Intent intent = new Intent(this,ResetPasswdActivity.class);
	 startActivity(intent);
 }
}
