/*
 * Shows a screen of report entries: the back view finishes the activity, three entries each open a
 * web page inside a titled popup, and the fourth shows a dialog telling the user which account to
 * follow. onCreate inflates the layout first, then looks up the four item views, stores them in
 * fields and wires each to a click listener. Those listeners call launchWebSite or follow.
 */
package com.brabevel.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brabevel.R;
import com.brabevel.util.NoChoiceWebView;
import com.brabevel.util.TPop;
import com.brabevel.view.ViewHelper;

public class ReportActivity extends FlingRightActivity
{
    private View mItemReportBug;

    private View mItemUsingHelper;

    private View mItemSuggestion;

    private View mItemFollowWeichat;

    /**
     * Builds a new WebView on every call, so nothing is shared between popups. JavaScript is
     * enabled, and wide viewport plus overview mode make the page scale to fit the popup width.
     * NoChoiceWebView is installed as the WebViewClient, loading starts, and only then is the view
     * put into the popup and shown.
     */
    public void launchWebSite(  Context c ,String path, String title)
    {
        TPop tp = TPop.make(c, 0);
        tp.setTitle(title);

        WebView wv = new WebView(c);

        WebSettings webSettings = wv.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        wv.setWebViewClient(new NoChoiceWebView());
        wv.loadUrl(path);

        tp.setView(wv);
        tp.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. Without it those calls return
        // null, and the setOnClickListener calls would throw.
        setContentView(R.layout.activity_report);

        View backView = findViewById( R.id.sp_title_leftview );
        backView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        } );

        // Each field is filled from the layout, and then its click handler is attached just below.
        mItemReportBug =  findViewById( R.id.item_report_bug );
        mItemUsingHelper = findViewById( R.id.item_report_using_help );
        mItemSuggestion = findViewById( R.id.item_report_suggest );
        mItemFollowWeichat = findViewById( R.id.item_report_follow_weichat );

        mItemReportBug.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                launchWebSite("https://forms.example/bug-report","Bug反馈");
            }
        } );

        mItemUsingHelper.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                launchWebSite( "http://help.example/", "使用帮助" );
            }
        } );

        mItemSuggestion.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                launchWebSite( "https://forms.example/suggestion", "需求建议" );
            }
        } );

        mItemFollowWeichat.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                follow();
            }
        } );
    }

    /**
     * Shows a single-button informational dialog and changes no state.
     */
    public void follow()
    {
        ViewHelper.showDialog( this, "请在微信里搜索学习小助手：studyHelper01，关注我们" ,"知道了");
    }


    /**
     * Overload that passes this activity as the Context to the public three-argument version.
     */
    private void launchWebSite( String path, String title)
    {
        launchWebSite(this,path,title);
    }

}
