/*
 * Hosts the login and registration fragments in one container and swaps them through
 * transactionFrame. It also runs registration and code requests on worker threads behind managed
 * progress dialogs. showDialog builds the dialog in onCreateDialog, then onPrepareDialog starts
 * the matching thread, whose result comes back on one of the Handlers. A successful registration
 * saves the credentials to User and cookies, and checkLastLogin then opens BootActivity. State is
 * shared through static fields of User, Constants and LocalSetting.
 */
package com.brabevel.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.brabevel.CommonActivity;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.concurrent.ProgressThreadCode;
import com.brabevel.concurrent.ProgressThreadRegister;
import com.brabevel.perference.LocalSetting;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.log.TopLog;

/**
 * 底层基本登录页面Activity
 */
public class LoginActivity extends CommonActivity implements OnClickListener {
	
	/**
	 * Values for where the login page was entered from.
	 */
	public final static int TYPE_MAIN = 0; // 主页
	public final static int TYPE_CHOOSE_BOOK = 1; // 从选书过来的
	public final static int TYPE_SETTING = 2; // 从系统设置过来的
	
	/**
	 * Codes compared against Constants.regType; waitLogin's regType < 2 test matches exactly the
	 * email and phone types.
	 */
	public final static int REGTYPE_EMAIL = 0;// 0-邮箱方式
	public final static int REGTYPE_PHONE = 1;// 1-手机方式
	public final static int REGTYPE_ANONYMOUS = 2;// 2-匿名方式	
	public final static int REGTYPE_SNS = 3;// 3-SNS方式

	private FrameLogin mLoginFrame;
	private FrameRegisterGuide mRegisterGuideFrame;
	private FrameRegisterByPhone mRegisterFrame;
	private FrameRegisterByEmail mRegisterByEmail;
	
	private View mCoverLayout;
	private int mCoverHeight;
	private int mCoverMarginBottom;
	/**
	 * Set by goGetCode and called by handlerCode, so goGetCode must store it before the code
	 * thread can reply.
	 */
	private Handler mExtralCodeHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_main);
		mLoginFrame  = new FrameLogin();
		mRegisterGuideFrame = new FrameRegisterGuide();
		mRegisterFrame = new FrameRegisterByPhone();
		mRegisterByEmail = new FrameRegisterByEmail();
		
		// commitAllowingStateLoss lets the swap go through even after state was saved, at the cost
		// that it may be dropped if the activity is restored.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_content, mLoginFrame);
		ft.commitAllowingStateLoss();
	}
	
	public void onBtnLogin(){
		transactionFrame(mLoginFrame);
	}
	
	public void onBtnRegister(){
		transactionFrame(mRegisterGuideFrame);
	}
	
	public void onRegisterByPhone(){
		transactionFrame(mRegisterFrame);
	}
	
	public void onRegisterByEmail(){
		transactionFrame(mRegisterByEmail);
	}
	
	public void onRegisterGuide(){
		transactionFrame(mRegisterGuideFrame);
	}
	
	public void transactionFrame(Fragment f){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_content, f);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The back key is consumed here: it returns true and shows the exit prompt instead of
	 * finishing the activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
            askShutdown();
            return true;
        }
		return super.onKeyDown(keyCode, event);
    }

	private void askShutdown() {
    	AlertDialog.Builder ad = new AlertDialog.Builder(this);
    	// Not cancelable, so the prompt closes only through one of its two buttons.
    	ad.setCancelable(false);
    	String title = "确认退出拓词";
    	ad.setTitle(title);
		ad.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int i) {
    			// System.exit ends the whole process, not just this activity.
    			System.exit(0);
			}
		});
		ad.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
			}
		});
		ad.show();
	}
	
	/**
	 * 检查上次登录信息
	 */
	public void checkLastLogin() {
		//获取上次登录的用户信息
		if(User.loginName==null || User.loginName.trim().length()<1){
			// Cookies are read only when the in-memory name is null or blank, and the stored
			// password then replaces User.password as well.
			User.loginName =  OfflineUtil.getCookie(TowordsApp.getInstance().appContext,"user");
			User.password = OfflineUtil.getCookie(TowordsApp.getInstance().appContext,"pw");
		}
		try {
			// Login starts only when both name and password are non-empty; otherwise nothing
			// happens.
			if (null != User.loginName && User.loginName.length() > 0 && null != User.password &&
					User.password.length() > 0) {
				waitLogin(true, User.loginName, User.password);
			}
		} catch (Exception e) {
			Log.e("error", "some thing error", e);
		}
	}

	public void waitLogin(boolean showBoot, String emailOrPhone, String passwd){
		// For anonymous or SNS types the given credentials are ignored and User keeps whatever it
		// already holds.
		if(Constants.regType < 2 && emailOrPhone.length()>0 && passwd.length()>0){
			User.loginName = emailOrPhone;
			User.password = passwd;
		}
		Intent intent = new Intent(LoginActivity.this, BootActivity.class);
		// The IsShowBoot extra is added only when showBoot is true and LocalSetting.isOnLine is
		// set.
		if (showBoot&&LocalSetting.isOnLine) {
			intent.putExtra("IsShowBoot", showBoot);
		}
		startActivity(intent);
	}
	
/*以下为进度条*/
	
	static final int PROGRESS_DIALOG_REGISTER = 10;
	static final int PROGRESS_DIALOG_CODE = 28;
	static final int PROGRESS_DIALOG_BindandLogin = 31;
	static ProgressThreadCode pgThreadCode;
	static ProgressThreadRegister pgThreadRegister;
	static ProgressDialog progressDialogBindSNS;
	ProgressDialog pgDialogRegister;
	static ProgressDialog pgDialogCode;
	
	/**
	 * Same success test as the other handlers, but the error text is read from the "msg" key, not
	 * "mess".
	 */
	final Handler handlerBindandLogin = new Handler() {
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			int total = data.getInt("total");
			if (total == 100) {
				checkLastLogin();
			}else{
				ActivityUtil.toast(data.getString("msg"));
			}
		}
	};
	
	
	final Handler handlerRegister = new Handler(){
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			int total = data.getInt("total");
			String mess = data.getString("mess");
			// Values below 100 are ignored and the dialog stays up; any value of 100 or more
			// closes it. For example, 102 closes it and shows the already-registered device
			// message.
			if(total>=100){
				removeDialog(PROGRESS_DIALOG_REGISTER);
				if(total == 100){
					/**
					 * 将新用户的用户名和密码存入user部分，实现后台登陆，缓存登陆，用户名或密码还没有或者不正确时再重新手工录入现象
					 */
					if(Constants.regType == REGTYPE_PHONE){
						User.loginName = Constants.phoneNum;
						User.password = Constants.regPw;
						Constants.unText = Constants.regUn;
					}
					TopLog.e("注册完成后登录",User.loginName);
					if(Constants.regType == REGTYPE_EMAIL
							|| Constants.regType == REGTYPE_PHONE
							|| Constants.regType == REGTYPE_SNS){
						// 注册成功后设定匿名用户不在提醒
						LocalSetting.setConfig(LocalSetting.ConfigName.C_CAN_ANONYMOUS_REGIST, false);
					}
					// Saved so that a later checkLastLogin with no in-memory name can restore the
					// login.
					OfflineUtil.setCookie(TowordsApp.getInstance().appContext,"user",User.loginName);
					OfflineUtil.setCookie(TowordsApp.getInstance().appContext,"pw",User.password);

					checkLastLogin();
				}else if(total == 102){
					//实名不允许再次注册
					ActivityUtil.toast("此设备已实名注册过，请直接登录或注册");
				}else{
					ActivityUtil.toast(mess);
				}
			}
		}
	};
	final Handler handlerCode = new Handler(){
		public void handleMessage(Message msg) {
			// The dialog is removed before forwarding, so the caller's handler runs after it has
			// closed.
			removeDialog(PROGRESS_DIALOG_CODE);
			mExtralCodeHandler.handleMessage(msg);
		}
	};

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog pgDialog = null;
		switch(id) {
		case PROGRESS_DIALOG_REGISTER:
			this.pgDialogRegister = new ProgressDialog(this);
			// fromMenu 0 selects the registering message, and any other value the loading message.
			if(Constants.fromMenu == 0)
				this.pgDialogRegister.setMessage("注册...");
			else
				this.pgDialogRegister.setMessage("正在加载...");
			pgDialog = this.pgDialogRegister;
			break;
		case PROGRESS_DIALOG_CODE:
			pgDialogCode = new ProgressDialog(this);
			pgDialogCode.setMessage("发送中...");
			pgDialog = pgDialogCode;
			break;
		}
		return pgDialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so the dialog does not outlive this activity.
		pgDialogCode = null;
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		// Runs on every showDialog call, so each goRegister or goGetCode starts a fresh thread.
		// The code thread takes Constants.phoneNum as it is at that moment.
		switch(id) {
		case PROGRESS_DIALOG_REGISTER:
			pgThreadRegister = new ProgressThreadRegister(handlerRegister);
			pgThreadRegister.start();
			break;
		case PROGRESS_DIALOG_CODE:
			pgThreadCode = new ProgressThreadCode(handlerCode,Constants.phoneNum);
			pgThreadCode.start();
			break;
		}
	}
	/**注册**/
	public void goRegister(){
		showDialog(PROGRESS_DIALOG_REGISTER);
	}
	/**获取验证码**/
	public void goGetCode(Handler handler){
		mExtralCodeHandler = handler;
		showDialog(PROGRESS_DIALOG_CODE);
	}
	
	/**
	 * Animates a view's top margin from its current top to targetHeight, and sets bottomMargin to
	 * mCoverMarginBottom minus the new top. For example, with top 0 and target 200, at time 0.5
	 * topMargin is 100 and bottomMargin is mCoverMarginBottom - 100.
	 */
	public class ResetAnimation extends Animation{
		private View mView;
		private int mTargetHeight;
		private int mOriginalHeight;
		private int extralHeight;
		public ResetAnimation(View view, int targetHeight) {
			mView = view;
			mTargetHeight = targetHeight;
			mOriginalHeight = view.getTop();
			extralHeight = mTargetHeight - mOriginalHeight;
		}
		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			int newHeight = (int) (mOriginalHeight + extralHeight * interpolatedTime);
			// The cast requires the animated view's parent to be a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();
			params.topMargin = newHeight;
			params.bottomMargin = mCoverMarginBottom - newHeight;
			mView.requestLayout();
		}
	}
	
}
