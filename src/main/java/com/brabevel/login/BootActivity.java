/*
 * Splash screen that starts a background login and waits for either the login result or a
 * countdown, then opens MainActivity or falls back to LoginActivity. LoginThread reports through
 * handlerLogin, where a total of 100 means success and 105 means failure. The timer and the
 * handler share loginOk and CDT0over. CDT0over is set when the timer ends or login succeeds, so a
 * later failure report is ignored. When offline, no thread starts and the failure path runs at
 * once.
 */
package com.brabevel.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.brabevel.CommonActivity;
import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.concurrent.LoginThread;
import com.brabevel.perference.LocalSetting;
import com.brabevel.recite.SoundZipDownloader;
import com.brabevel.recite.WordQueue;
import com.brabevel.setting.BookListPop;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.IFactory;
import com.brabevel.util.log.TopLog;

public class BootActivity extends CommonActivity {
	private CountDownTimer mCDTLogin;
	private ProgressBar timeprogress0;
	private int countTime;
	private boolean loginOk;
	private boolean CDT0over;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The progress bar and timer appear only if the caller did not pass IsShowBoot=false and
		// the device is online; otherwise the login thread runs with no visible countdown.
		boolean showBoot = getIntent().getBooleanExtra("IsShowBoot",true);
		if(showBoot && LocalSetting.isOnLine){
			setContentView(R.layout.boot);
			Constants.menu =505;
			timeprogress0 = ((ProgressBar)findViewById(R.id.timeProgress0) );
			// The timeout is 30 seconds when Constants.isAPI2 holds and the sound zip check
			// passes, otherwise 60.
			if(Constants.isAPI2 && SoundZipDownloader.checkSoundZipDown()){
				countTime = 30 ;
			}else{
				countTime = 60 ;
			}
			timeprogress0.setMax( countTime );
			try{
				if(mCDTLogin !=null) mCDTLogin.cancel();
				mCDTLogin = new CountDownTimer(countTime*1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						// Progress counts elapsed seconds: with countTime 60 and 45000 ms left, 60
						// - 45 = 15.
						timeprogress0.setProgress((int)(countTime - millisUntilFinished / 1000));
					}
					@Override
					public void onFinish() {
						timeprogress0.setProgress(0);
						CDT0over = true ;
						// Acts only while Constants.menu still holds the value set in onCreate.
						if(Constants.menu == 505){
						if(loginOk ){
							mLoginCompleteWorker.dowork();
						}else{
							loginFail("登陆失败，请连接网络");
						}
						}
					}
				}.start();
			}catch(Exception e){
			}
		}

		if(LocalSetting.isOnLine){
			LoginThread progressThreadLogin = new LoginThread(handlerLogin);
			progressThreadLogin.start();
		}else{
			loginFail("登陆失败，请连接网络");
		}
	
	}
	
	 final Handler handlerLogin = new Handler()
		{
		public void handleMessage(Message msg) {

			int total = msg.getData().getInt("total");
			// Totals below 100 are ignored.
			if(total >=100){
				if(total == 105 ){
					// The timer's end has already sent the user to the login screen, so a late
					// failure report does nothing.
					if( !CDT0over ){//if timeout,allready done;
						if(mCDTLogin !=null) mCDTLogin.cancel();
						mCDTLogin = null ;
						loginFail("登录失败，请检查email、密码是否正确");
						finish();
					}
				}else{
					WordQueue.Instant().checkSoundFile(WordQueue.WORD_ONLINE);
					LocalSetting.offlineMode = false;
					// This check comes before total == 100, so in this branch loginOk stays false
					// and the timer is not cancelled here; redirect(1) finishes the activity.
					if (Book.bookjson == null && User.name != null){
						TopLog.e("bookjson为空!!!");
						if (BookListPop.books != null && BookListPop.books.size() > 0) {
							TopLog.e("前往选教材!!!");
							redirect(1);
						}
					}else if(total == 100){
						loginOk = true ;
						CDT0over = true ;
						if(mCDTLogin != null ) mCDTLogin.cancel();
						if(mLoginCompleteWorker != null)
						mLoginCompleteWorker.dowork();
					}
				}
			}
		}
		};

		private IFactory.IWorker mLoginCompleteWorker = new IFactory.IWorker() {
			@Override
			public void dowork() {
				redirect(0);
			}
		};

	/**
	 * Shows msg, or a default text when msg is null or empty, then opens LoginActivity and closes
	 * this screen.
	 */
	public void loginFail( String msg ){
		ActivityUtil.toast(msg != null && msg.length()>0 ? msg : "登陆失败！" );
		Intent intent = new Intent(this,LoginActivity.class);
		startActivity(intent);
		finish();

	}

	/**
	 * type reaches MainActivity as an extra: 0 from a completed login, 1 from the missing-book
	 * branch.
	 */
	public void redirect( int type ){

		TopLog.e("redirect ---- type = " + type);

		Intent intent = new Intent();
		intent.putExtra("type",type);
		intent.setClass(this , MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops onFinish from redirecting after the activity is gone.
		if(mCDTLogin != null) mCDTLogin.cancel();
		mCDTLogin = null ;
		super.onDestroy();
	}



}
