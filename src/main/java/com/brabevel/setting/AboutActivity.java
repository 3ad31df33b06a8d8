package com.brabevel.setting;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabevel.TowordsApp;

/**
 * About the app: the about page of the v1 site, with the app version in the title. A swipe to
 * the right closes it.
 */
public class AboutActivity extends FlingRightActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于拓词 V" + TowordsApp.getInstance().getAppVerName());
        WebView webview = new WebView(this);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("http://app.example/about.jsp");
        setContentView(webview);
    }
}
