/*
 * Returning true after loadUrl tells the WebView the link was handled, so the page opens in the
 * same view.
 */
package com.brabevel.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在当前WebView中打开页面内的链接，不弹出浏览器选择
 */
public class NoChoiceWebView extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
