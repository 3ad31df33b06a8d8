/*
 * Shows a web page in a WebView with JavaScript and zoom controls enabled, and closes when the
 * back view is tapped.
 */
package com.brabevel.login;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabevel.CommonActivity;
import com.brabevel.R;

public class PrivaceNoticeActivity extends CommonActivity implements OnClickListener{
	private View mBtnBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);
		
		WebView webview = (WebView)findViewById(R.id.privaceview);
		WebSettings webSettings=webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);        //设置是否支持缩放,默认true
		webSettings.setBuiltInZoomControls(true);    //设置是否使用内置的缩放机制
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// another app.
		webview.setWebViewClient(new WebViewClient());      //设置Web视图
		webview.loadUrl("http://app.example/about.jsp");
		
		mBtnBack = findViewById(R.id.returnreg);
		
		mBtnBack.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == mBtnBack){
			finish();
		}
	}

}
