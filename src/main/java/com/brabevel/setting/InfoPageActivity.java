/*
 * Shows the signed-in user's profile and handles the account actions on it. Name, phone and email
 * come from User, and the portrait is loaded through Fresco. Changing the password opens a web
 * page in a TPop, and that row is hidden for SNS-registered accounts. Deleting local data first
 * uploads words, then waits for a DataSynEvent on EventBus; on success it closes the database,
 * deletes the resource folder and relaunches the app in a fresh task. A new portrait flows from an
 * image-choice result to a 1:1 crop, then to display and a background upload. A rightward fling
 * anywhere on the screen finishes the activity.
 */
package com.brabevel.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dina.ui.widget.UITableView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.CommonActivity;
import com.brabevel.LaunchActivity;
import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.db.TowordsDB;
import com.brabevel.eventbus.DataSynEvent;
import com.brabevel.login.LoginActivity;
import com.brabevel.offline.OfflineData;
import com.brabevel.offline.WordUploader;
import com.brabevel.perference.LocalSetting;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.FileUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.NoChoiceWebView;
import com.brabevel.util.TPop;
import com.brabevel.util.log.TopLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoPageActivity extends CommonActivity {
	private TextView  tv_name ,tv_phone;
	private TextView  tv_email;
	private GestureDetector mDetector;
	private AlertDialog _adialog;
	ProgressDialog _pdialog;
	private String _phone;
	private EditText editText;
	private View mBtnBack;
	UITableView uiTableView;
	
	/**
	 * Request codes: RESULT_CHOOSE_IMAGE marks the picked-image result and RESULT_LOAD_IMAGE marks
	 * the crop result.
	 */
	final String IMAGE_UNSPECIFIED = "image/*";
	final int RESULT_CHOOSE_IMAGE = 1;
	final int RESULT_LOAD_IMAGE = 2;
	private final short DIALOG_USERNAME          = 0;
	private final short DIALOG_PHONE              = 1;
	private final short DIALOG_EMAIL               = 2;
	private final short DIALOG_CODE                = 3;	
	private final short DIALOG_PASSWORD		= 4;
	private  SimpleDraweeView userPic;
	private final  String[] TITLE_STRING = new String[]{
			"输入昵称",
			"输入手机",
			"输入邮箱",
			"输入验证码",
			"输入新密码"};
	
	boolean  mIsNoraml = false;


	private short _nowType = 0;
	private boolean _isChecked = false;
	private boolean isSend=false;
	private String mThirdPartPsw = "";
	/**
	 * The password mode is fixed when the activity is constructed, from the static
	 * Constants.regType. Only REGTYPE_SNS accounts get false.
	 */
	public InfoPageActivity(){
		super();
		// 注册类型 3 的账号不走普通修改密码流程
		if(Constants.regType == LoginActivity.REGTYPE_SNS){
			mIsNoraml = false;
		}else {
			mIsNoraml = true;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_page);
		// Registered so onDataSynEvent receives the result of the delete-data upload. onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);

		// The detector is fed every touch from dispatchTouchEvent.
		mDetector =new GestureDetector(this, gestureListener);
		mBtnBack = findViewById(R.id.sp_title_leftview);
		mBtnBack.setOnClickListener(new View.OnClickListener() { 
			
			@Override
			public void onClick(View v) { 
				finish();
			}
		});
		tv_name    = (TextView) findViewById(R.id.tv_name);
		tv_phone   = (TextView) findViewById(R.id.tv_phone);
		tv_email   = (TextView) findViewById(R.id.tv_email);
		
		tv_name.setText(User.getInfo("userName"));
		tv_phone.setText(User.getInfo("mobile"));
		String email = User.getInfo("email");
		// Any stored value without "@" is shown as an empty email. getInfo must not return null
		// here.
		if(!email.contains("@")){
			email = "";
		}
		tv_email.setText(email);
		
		updateBtnPwdState();
		
		updataBtnDeleteData();
		userPic= (SimpleDraweeView) findViewById(R.id.userpic);
		
		// The portrait is loaded only when a file name is stored; the URL is a fixed base plus
		// that name.
		if(!TextUtils.isEmpty(User.portrait))
			FrescoImageLoader.getImageLoader(this).displayImageFromUrl("http://static.vocab.example/portrait/"+User.portrait,userPic);
	}

	/**
	 * Wires the delete-data row. Its dialog cannot be cancelled. Confirming only starts the upload
	 * with progress shown; the actual deletion waits for the DataSynEvent handled below.
	 */
	private void updataBtnDeleteData() {
		View btnDelData = findViewById(R.id.ll_delete_data);
		btnDelData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder ad = new AlertDialog.Builder(InfoPageActivity.this);
				ad.setCancelable(false);
				String title = "操作完成后将重新启动拓词，是否现在开始?";
				ad.setTitle(title);
				ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						WordUploader.shouldShowProgress = true;
						OfflineData.Instance(User.id, Book.id).uploadWordsToServer(true);
					}
				});
				ad.setNegativeButton("取消", null);
				ad.show();
			}
		});
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(DataSynEvent event) {
		TopLog.e("删除应用数据时的同步结束");
		WordUploader.shouldShowProgress = false;
		if (event.isSuccess()) {
			TopLog.e("同步成功，开始删除数据");
			// The database is closed before its files under the resource path are deleted.
			TowordsDB.Instance().close();

			FileUtil.recursionDeleteFile(new File(LocalSetting.getResourcePath()));
			
			Intent intent = new Intent(this, LaunchActivity.class);
			// NEW_TASK with CLEAR_TASK drops this activity and the rest of the old task, so the
			// app restarts from LaunchActivity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		} else {
			// On failure nothing is deleted; the user is only told to sync first.
			AlertDialog.Builder ad = new AlertDialog.Builder(InfoPageActivity.this);
			ad.setCancelable(false);
			String title = "同步失败，为保证学习数据的安全，请在同步数据成功后再删除本地数据";
			ad.setTitle(title);
			ad.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			ad.show();
		}
	}
	/**
	 * Normal accounts get a click that opens the password web page. Otherwise the row is set to
	 * GONE, which also removes its space.
	 */
	private void updateBtnPwdState() {
		View btnChangePwd = findViewById(R.id.ll_edit_psw);
		if(mIsNoraml){
			btnChangePwd.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					launchWebSite("http://vocab.example/register/mobileRequestModifyPassword.jsp", "修改密码");
				}
			});
		}else {
			View view = findViewById(R.id.ll_edit_psw);
			view.setVisibility(View.GONE);
		}
	}
	/**
	 * TPop.make may return null, which shows a retry toast. Otherwise a new WebView runs
	 * JavaScript, uses a wide viewport and overview mode so the page fits the width, and loads
	 * through NoChoiceWebView.
	 */
	private void launchWebSite(String path, String title) {
		TPop tp= TPop.make(this, (short)0);
		if(tp== null) {
			ActivityUtil.toast("操作失败请重试");
		}
		else {
			tp.setTitle(title);
			WebView wv= new WebView(this);
			final WebSettings webSettings = wv.getSettings(); 
		    webSettings.setJavaScriptEnabled(true);
		    
		    //设置此属性，可任意比例缩放  
		    webSettings.setUseWideViewPort(true);
		    webSettings.setLoadWithOverviewMode(true);
		    wv.setWebViewClient(new NoChoiceWebView());
			wv.loadUrl(path);
		    tp.setView(wv);
		
			tp.show();
		}
	}
	/**
	 * 手势滑动事件管理器
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

		/**
		 * 单击确认触发（如果发生双面跳过本方法）
		 */
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		/**
		 * 各种用户接触时
		 */
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		/**
		 * 按下时
		 */
		public void onShowPress(MotionEvent e) {

		}

		/**
		 * 压下时
		 */
		public boolean onDown(MotionEvent e) {
			return false;
		}

		/**
		 * 拖动时
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A rightward fling counts when it moves more than 150 px in x and less than 100 px in
			// y. For example, x 100 to 300 with y drift 40 finishes the activity; a leftward or
			// mostly vertical fling returns false.
			return (e2.getX() - e1.getX() > 150 && Math.abs(e2.getY() - e1.getY()) < 100) ? flingRight() : false;
		}

		public void onLongPress(MotionEvent e) {
		}
	};
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Step one of the portrait flow: a successful image pick is sent to cropping.
        if (resultCode == RESULT_OK && requestCode == RESULT_CHOOSE_IMAGE)
            startPhotoZoom(data.getData());
        // Step two: a crop result is handled whenever data is present, whatever resultCode is.
        if (requestCode == RESULT_LOAD_IMAGE && data != null)
            doPhoto(data);
        super.onActivityResult(requestCode, resultCode, data);
    }

 
    /**
     * The crop returns the bitmap in the "data" extra because return-data is true. It is shown at
     * once, before the upload outcome is known. The upload runs on a new thread because a blocking
     * network call is not allowed on the main thread.
     */
    private void doPhoto(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            final Bitmap photo = extras.getParcelable("data");
            userPic.setImageBitmap(photo);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFile(photo);
                }
            }).start();
        }
    }
 
    /**
     * Asks for a square 1:1 crop scaled to 300 by 300, returned inline and delivered with
     * RESULT_LOAD_IMAGE.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }
    /**
     * Runs on a worker thread. The bitmap is sent as a JPEG at quality 75 in a multipart form
     * field named "request", with the session id in the query string.
     */
    private void uploadFile(Bitmap bm){
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 75, bos);
            byte[] data = bos.toByteArray();
            OkHttpClient httpClient = new OkHttpClient();
            MultipartBody.Builder reqEntity = new MultipartBody.Builder();
            reqEntity.setType(MultipartBody.FORM);
            reqEntity.addPart(MultipartBody.Part.createFormData("request", "forest.jpg", RequestBody.create (null, data)));
            Request postRequest=new Request.Builder()
	            .url("https://vocab.example/API/savePortrait.jsp?toWords_sId="+Constants.towordsSId)
	  	     .post(reqEntity.build())
	  	     .build();
            Response response = httpClient.newCall(postRequest).execute();
            // Success means the JSON "message" equals this exact text. Only then is the same JPEG
            // written to the local portrait file.
            if("上传成功".equals(JSON.parseObject(response.body().string()).getString("message"))) {
            	   BufferedOutputStream bof = new BufferedOutputStream(new FileOutputStream(User.getPortaint()));
                   bof.write(data, 0, data.length);
                   bof.close();
            	runOnUiThread(new Runnable() {
            		@Override
            		public void run() {
            			ActivityUtil.toast("头像上传成功");
            		}
            	});
            }
            else {
            	// Any other reply is thrown so it shares the catch path's log and failure toast.
            	throw new RuntimeException("");
            }
         

        } catch (Exception e) {
            Log.e("http", "头像上传失败", e);
			// Toasts are posted back to the UI thread because this code runs on the upload thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ActivityUtil.toast("头像上传失败");
				}
			});
        }
    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch before the views do; a touch it reports as handled, such
        // as a qualifying right fling, never reaches them.
        if (mDetector.onTouchEvent(ev))
            return true;
        else
            return super.dispatchTouchEvent(ev);

	}
	/**
	 * 向右滑动
	 */
	protected boolean flingRight() {
		// Returns true so the fling that closes the screen is consumed.
		finish();
		return true;
	}
}
