/*
 * Shows a web page inside a fragment: the layout is inflated, its WebView is set up with
 * JavaScript and zoom and loads the page, and the back button pops the fragment stack. Nothing is
 * kept between calls, so each new view loads the page again.
 */
package com.brabevel.upschool.modules.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabevel.R;
import com.brabevel.upschool.activity.BaseFragment;

/**
 * The privacy notice inside the registration flow (the same page PrivaceNoticeActivity shows);
 * its back button returns to the registration form.
 */
public class PrivaceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is added to the container by the
        // fragment system, not here.
        View view = inflater.inflate(R.layout.privacy, container, false);
        WebView webview = (WebView) view.findViewById(R.id.privaceview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // With a plain WebViewClient set, links the page opens load in this WebView instead of
        // going to a browser app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("http://app.example/about.jsp");
        view.findViewById(R.id.returnreg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stack comes from BaseFragment; popping it is the button's only action.
                stack.pop();
            }
        });
        return view;
    }
}
