/*
 * Shows a web page in a fragment and connects it to the app's native features. onCreate appends
 * the user's id, a medium tag and token to the starting URL. makeWebview then sets up the WebView,
 * its URL routing, progress and title handling, fullscreen video and long-press image saving, and
 * loads that URL. The page calls back into the app through the JsInterface bridge, registered as
 * "androidObject", for payment, sharing, navigation and scanning. Payment results, ticket fetches
 * and scan results come back through EventBus events, Rx subscriptions and onActivityResult, and
 * they reload or redirect the WebView. In red-packet mode the right-hand title button starts a QR
 * scan instead of opening the share board.
 */
package com.brabevel.fragment.global;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.activity.ScanActivity;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.ShareInfo;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.bean.pay.HWPaySwitchInfo;
import com.brabevel.bean.product.ProductInfo;
import com.brabevel.callback.HTTPCallback;
import com.brabevel.callback.ShareCallback;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.ReloadWebview;
import com.brabevel.eventbus.WebviewCloseEvent;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.fragment.discovery.FragmentExperienceDetail;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.group.FragmentTopicExperience;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.ProductManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.ShareManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CheckPermissionUtils;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.DESUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.AdaptWebview;
import com.brabevel.view.MarqueTextview;
import com.brabevel.view.dialog.NoTitleDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.Subscription;

public class FragmentForWebViewForTest extends BaseFragment {

    /**
     * View references such as webView, tvTitle and the title layouts are used from
     * onSafeActivityCreated onward, so they must be bound by then; onDestroyView sets webView to
     * null, and later callbacks check for that.
     */
    AdaptWebview webView;
    MarqueTextview tvTitle;
    RelativeLayout titleLayout;
    ProgressBar progressBar;
    /**
     * Holds the starting URL after onCreate has appended user_id, utm_medium and token.
     * isSameHostAsPath uses its host to decide which links stay inside the WebView.
     */
    private String path = "";
    private static final String PATH = "PATH";
    private static final String RECITE = "FROM_RECITE";
    private static final String URL_GET_COURSE_CONTENT = "/find/get_course_content";
    private static final String BROWSER = "BROWSER";
    /**
     * Set by the page's pay() call and read when a PaySuccessEvent arrives. It is emptied unless
     * the redirect has the same host as path, and when kept it carries the same user parameters as
     * path.
     */
    private String paySuccessPath = "";
    /**
     * Every URL that has started loading, in first-seen order. onPageStarted uses it so that the
     * progress bar is only shown the first time a URL loads.
     */
    private List<String> pages = new ArrayList<>();
    private static final String WEBVIEW = "WEBVIEW";
    /**
     * Filled by the page through receiveShareInfo. When it is null, makeShareContent returns null
     * and the right title button is hidden.
     */
    private ShareInfo shareInfo;
    RelativeLayout rlRightTitle;
    RelativeLayout rl_mask;
    ImageView ivRightTitle;
    /**
     * Set by the page's gotPayResult() call; once set, back() pops the fragment instead of
     * stepping back in WebView history.
     */
    private boolean gotPayResult = false;
    // webview 全屏
    View vCustom;
    /**
     * Paired with vCustom, the fullscreen view the page supplied. onHideCustomView must tell this
     * callback that the view is hidden and then clear both fields.
     */
    WebChromeClient.CustomViewCallback mCallback;
    private boolean fromRecite;
    private PopupWindow sharePopupWindow;
    /**
     * URL of the page last passed to onPageStarted. shouldOverrideUrlLoading compares links
     * against it, and back() reads it.
     */
    private String currentPageUrl;
    private static final String RED_PACKET = "RED_PACKET";
    private static final String URL_PURCHASE_LIST = "/lesson/purchase_list";
    // 红包跳转
    public static final int RED_PACKET_REQUEST_CODE = 666;
    private AudioManager audioManager;
    private boolean isPause;
    private boolean fromRedPacket = false;
    /**
     * While the fragment is paused, a permanent loss of audio focus makes it request transient
     * focus again, so it keeps holding focus until onResume clears isPause or onDestroyView
     * abandons the focus.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if(isPause){
                if(focusChange == AudioManager.AUDIOFOCUS_LOSS){
                    requestAudioFocus();
                }
            }

        }
    };
    public static final int FROM_RECITE = 1;
    public static final int FROM_RED_PACKET = 2;

    /**
     * Builds the fragment with only a starting URL, so both the recite and red-packet flags read
     * as false in onCreate.
     */
    public static FragmentForWebViewForTest newInstance(String path) {

        Bundle args = new Bundle();
        args.putString(PATH, path);
        FragmentForWebViewForTest fragment = new FragmentForWebViewForTest();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * from selects at most one mode flag: FROM_RECITE (1) sets the recite flag and FROM_RED_PACKET
     * (2) sets the red-packet flag. Any other value leaves both unset, the same as the
     * one-argument factory.
     */
    public static FragmentForWebViewForTest newInstance(String path, int from) {
        Bundle args = new Bundle();
        args.putString(PATH, path);
        if(FROM_RECITE == from){
            args.putBoolean(RECITE, true);
        }
        else if(FROM_RED_PACKET == from){
            args.putBoolean(RED_PACKET, true);
        }
        FragmentForWebViewForTest fragment = new FragmentForWebViewForTest();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview_test;
    }

    /**
     * Reads the arguments and finishes the URL before the view exists, so makeWebview loads the
     * full URL. It also gets the AudioManager used by the pause and destroy handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the TowordsApp.HUAWEI flag is set, the payment manager is initialised with the
        // activity here, before any pay() call from the page can reach it.
        if (TowordsApp.HUAWEI) IapRequestManager.getInstance().init(getActivity(), null);
        Bundle args = getArguments();
        if (args != null) {
            path = args.getString(PATH);
            if(path != null && path.contains("?")){
                path += ("&user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken());
            }
            else{
                path += ("?user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken());
            }
            fromRecite = args.getBoolean(RECITE);
            fromRedPacket = args.getBoolean(RED_PACKET);
        }
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onSafeActivityCreated() {

       // In red-packet mode the right title button is shown at once, with an icon that depends on
       // VIP status. The update is posted to the button's queue so that it runs on the UI thread
       // after layout.
       if(fromRedPacket){
           rlRightTitle.post(new Runnable() {
               @Override
               public void run() {
                   rlRightTitle.setVisibility(View.VISIBLE);
                   if(VipAuthManager.getInstance().isVip()){
                       ivRightTitle.setImageResource(R.drawable.icon_scan_plus);
                   }
                   else{
                       ivRightTitle.setImageResource(R.drawable.icon_scan_black);
                   }
               }
           });
           initPermission();
       }


        makeWebview();
    }

    /**
     * Returns true in every case, so the host never handles the back press itself. From recite
     * mode it finishes the activity; otherwise, on the UI thread, it either closes an open share
     * board or runs back().
     */
    @Override
    public boolean onBackPressedSupport() {

        if (fromRecite) {
            getActivity().finish();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (sharePopupWindow != null && sharePopupWindow.isShowing()){
                        sharePopupWindow.dismiss();
                        rl_mask.setVisibility(View.GONE);
                    }else
                        back();}
            });

        }
        return true;
    }

    /**
     * Rules in order: an open share board is closed first; recite mode finishes the activity; with
     * WebView history it either pops (after gotPayResult) or steps back; with no history it pops.
     * If the current URL is blank or contains "apply_result", a back press with history does
     * nothing.
     */
    public void back() {
        if(sharePopupWindow != null && sharePopupWindow.isShowing()){
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
        }
        else if (fromRecite) {
            getActivity().finish();
        } else {
            if(webView != null && webView.canGoBack()){
                if(StringUtils.isNotBlank(currentPageUrl) && !currentPageUrl.contains("apply_result")){
                    if (gotPayResult) {
                        pop();
                    }else {
                        webView.goBack();
                    }
                }

            }
            else {
                pop();
            }
        }
    }

    /**
     * Unlike back(), this ignores WebView history and the share board: it either finishes the
     * activity (recite mode) or pops the fragment.
     */
    public void close() {
        if (fromRecite) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    /**
     * Tapping the dim mask closes the share board and hides the mask, the same way back() does.
     */
    public void clickMask(){
        if(sharePopupWindow != null && sharePopupWindow.isShowing()){
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
        }
    }

    public void share(){
        // CommonUtil.fastClick(1000) returning true ends the call, so repeated taps within that
        // interval are ignored.
        if(CommonUtil.fastClick(1000)) return;
        if(fromRedPacket){
            startScanActivity();
        }
        else {
            showShareboard();
        }
    }

    /**
     * Reloads the current page whenever a ReloadWebview event is posted; the handler runs on the
     * main thread, as WebView calls require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadWebview event) {
        if(webView != null){
            webView.reload();
        }

    }


    /**
     * Must run before makeWebview sets the clients and loads the URL, because it registers the
     * JavaScript bridge and picks the cache mode.
     */
    private void initWebSettings() {

        WebSettings webSettings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(), "androidObject");
        // 适配分辨率
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 自定义UA
        String ua = webSettings.getUserAgentString();
        // Appends " towords/" and the version code from CommonUtil.convertToVersionCode to the
        // default user agent, plus " HUAWEIBrowser" when the TowordsApp.HUAWEI flag is set, so
        // that pages can detect the app and its version.
        if(TowordsApp.HUAWEI) {
            webSettings.setUserAgentString(ua + " towords/" + CommonUtil.convertToVersionCode(TowordsApp.getInstance().getAppVerName()) + " HUAWEIBrowser");
        }else {
            webSettings.setUserAgentString(ua + " towords/" + CommonUtil.convertToVersionCode(TowordsApp.getInstance().getAppVerName()));
        }

        webView.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        // The cache mode is chosen once, when the settings are built: with no signal, cached
        // content is used before the network. It does not change if connectivity changes later.
        if(NetworkUtil.isNoSignal()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//这行代码断网时可以读取缓存
        }
        else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//这行代码读取服务器资源,
        }
        //开启dom 缓存
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // 允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Downloads are not handled in the WebView; the URL goes to whatever activity handles
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW,uri);
                getContext().startActivity(i);
            }
        });

    }

    private void makeWebview() {

        TopLog.i("makeWebView被调用");
        initWebSettings();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true to keep the URL out of this WebView and false (through super) to
                // let the WebView load it. Any scheme other than http, https or weixin is dropped
                // by returning true without loading.
                TopLog.i("--url---"+url);
                String source = "https://source.example";
                String target = "https://mirror.example";
                // App download links that start with the source prefix have that prefix replaced
                // with the target one, and then pass through the routing below.
                if(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("weixin://")){
                    if(url.startsWith(source + "/download/app/")){
                        url = url.replace(source, target);
                    }
                    if(url.startsWith("weixin://")){
                        try{
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            getContext().startActivity(intent);
                            return true;
                        }catch(Exception ex){
                            return false;
                        }
                    }
                    else if(url.contains(URL_GET_COURSE_CONTENT)){
                        // Course-content pages are loaded only after a ticket fetch. On success
                        // the URL gets "&ticket=<encoded ticket>" added, which assumes the URL
                        // already has a query; on failure the plain URL is loaded. The method
                        // returns true at once, while the load happens later in the callback.
                        final String finalUrl = url;
                        getTicket(new HTTPCallback() {
                            @Override
                            public void success(String ticket) {
                                view.loadUrl(finalUrl + "&ticket=" + ticket);
                            }

                            @Override
                            public void failed() {
                                view.loadUrl(finalUrl);
                            }
                        });
                    }
                    else if(currentPageUrl != null && currentPageUrl.equalsIgnoreCase(url)){
                        // A link to the URL that is already showing is loaded again with an
                        // explicit Referer header instead of the WebView's default handling.
                        Map<String, String> map = new HashMap<>();
                        map.put("Referer", "https://web.example/");
                        view.loadUrl(url, map);
                    }
                    else if(!isSameHostAsPath(url)){
                        // Links to a host other than path's host open outside the app; if no
                        // activity can handle them, the error is only logged and the link is still
                        // consumed.
                        try{
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            getContext().startActivity(intent);
                        }catch(ActivityNotFoundException ex){
                            TopLog.e(ex.getMessage());
                        }
                    }
                    else {
                        // Same-host http or https links fall through to the default handling and
                        // load inside this WebView.
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    return true;
                }
                return true;
           }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Every page start updates currentPageUrl, but the progress bar, its 10-second
                // hide fallback and the super call only happen the first time a URL is seen.
                TopLog.i("urlList",url);
                currentPageUrl = url;
                if(!pages.contains(url)) {
                    pages.add(url);
                    if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
                    // Fallback so the bar cannot stay visible if the page never reports that it
                    // finished: after 10000 ms it is hidden if still shown.
                    if(webView != null) webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(progressBar != null && progressBar.getVisibility() != View.GONE){
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }, 10000);
                    super.onPageStarted(view, url,favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if(progressBar != null){
                    progressBar.setVisibility(View.GONE);
                }
                if(tvTitle != null){
                    // Titles beginning with "http" are skipped, so a raw URL that the WebView
                    // reports as the title never replaces the header text.
                    if(!view.getTitle().startsWith("http") && !view.getTitle().startsWith("https")) {
                        tvTitle.setText(view.getTitle());
                    }
                }
                super.onPageFinished(view,url);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
                // 证书出错时取消加载
                handler.cancel();
            }
        });


        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(progressBar != null){
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // Same filter as onPageFinished, plus a blank check; the title can arrive here
                // before the page finishes loading.
                super.onReceivedTitle(webView, s);
                // 有时候会获取到网址
                if(!s.startsWith("http") && !s.startsWith("https") && StringUtils.isNotBlank(s) && tvTitle != null){
                    tvTitle.setText(s);
                }
            }

            // 全屏播放配置
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Enters fullscreen first, which hides the title and the WebView, and then adds
                // the page's video view to the WebView's parent so that it takes their place.
                setFullscreen(true);
                vCustom = view;
                mCallback = callback;
                if (vCustom != null) {
                    ((ViewGroup)webView.getParent()).addView(vCustom);
                }
            }
            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView: leaves fullscreen, removes and clears the custom view,
                // then notifies and clears the saved callback, so a repeated hide call does
                // nothing.
                setFullscreen(false);
                if (vCustom != null) {
                    ((ViewGroup)webView.getParent()).removeView(vCustom);
                    vCustom = null;
                }
                if (mCallback != null) {
                    mCallback.onCustomViewHidden();
                    mCallback = null;
                }
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TopLog.i("长按事件");
                // 根据相应返回结果的类型来执行相应的事件
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // Only image hit results (plain images or images inside links) open the save
                // dialog and consume the long press; any other result returns false and keeps the
                // default behaviour.
                if(hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                    NoTitleDialog dialog = new NoTitleDialog(getContext(), false);
                    dialog.setMessage("确认保存图片到本地图库吗");
                    dialog.setYesOnclickListener("确认", new NoTitleDialog.rightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            String url = hitTestResult.getExtra();
                            TopLog.i(url);
                            if(url != null) {
                                // A URL containing "base64" is treated as inline image data and
                                // written to a file named by mode: "invitation_code.png" in
                                // red-packet mode, "devil_cetificate.png" otherwise. Any other URL
                                // is given to the album saver.
                                if (url.contains("base64")) {
                                    CacheFileDataManager.getInstance().saveBase64Image(getContext(), url, fromRedPacket ? "invitation_code.png" :"devil_cetificate.png");
                                } else {
                                    CacheFileDataManager.getInstance().saveImageToSystemAlbum(getContext(), url);
                                }
                            }

                        }
                    });
                    dialog.setNoOnclickListener("取消", null);
                    dialog.show();
                    return true;
                }
                return false;
            }
        });
        // path already carries the user parameters added in onCreate.
        webView.loadUrl(path);
    }

    /**
     * Toggling swaps the window's fullscreen flags and the visibility of the title and WebView,
     * then switches the requested orientation between landscape and portrait.
     */
    void setFullscreen(boolean fullscreen) {
        if(fullscreen){
            getMyActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getMyActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            titleLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }
        else{
            getMyActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getMyActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            titleLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
        }
        // 横屏
        if (this.getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            getMyActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 竖屏
        else
            getMyActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Methods exposed to page scripts as window.androidObject. WebView calls them off the main
     * thread, which is why the view updates here are posted to rlRightTitle.
     */
    class JsInterface {

        @JavascriptInterface
        public void openUrl(String s) {
            // Expects a JSON object; only the BROWSER key is acted on, and its value is opened
            // through ACTION_VIEW. A payload without that key does nothing.
            HashMap hashMap = JsonUtil.fromJson(s, HashMap.class);
            // 使用浏览器打开
            if (hashMap.containsKey(BROWSER)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setData(Uri.parse((String) hashMap.get(BROWSER)));


                getContext().startActivity(intent);
            }

        }

        @JavascriptInterface
        public void pay(String s) {
            // Reads product_id, coupon_id, product_type, success_redirect_uri and, for the native
            // page, product_price plus whatever ProductInfo takes from the same object.
            JSONObject jsonObject = JSON.parseObject(s);
            int productId = jsonObject.getIntValue("product_id");
            // fastjson's getIntValue gives 0 for a missing id, so a payload without product_id is
            // ignored.
            if (productId == 0){
                return;
            }
            String couponId = jsonObject.getString("coupon_id");
            String productType = jsonObject.getString("product_type");
            paySuccessPath = jsonObject.getString("success_redirect_uri");
            if(!TextUtils.isEmpty(paySuccessPath) && isSameHostAsPath(paySuccessPath)) paySuccessPath += ((paySuccessPath.contains("?") ? "&" : "?") + "user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken());
            else paySuccessPath = "";
            // Routing: with no product type, the payment manager pays directly; with the HUAWEI
            // flag and that type's switch on, the same; "DEVIL_CAMP" opens its own payment page;
            // otherwise a missing price pays directly and a present price opens FragmentPay with
            // the product built from this JSON.
            if(productType == null){
                IapRequestManager.getInstance().pay(getActivity(), productId, couponId);
            }
                // 使用华为支付
            else if (TowordsApp.HUAWEI && IapRequestManager.getInstance().UseHWPay(HWPaySwitchInfo.getSwitchNameByType(productType))){
                IapRequestManager.getInstance().pay(getActivity(), productId, couponId);
            }
            // 使用原生充值界面
            else if(productType.equals("DEVIL_CAMP")){
                start(FragmentPay4Devil.newInstance(productId, false));
            }
            else {
                if(jsonObject.getDouble("product_price") == null){
                    IapRequestManager.getInstance().pay(getActivity(), productId, couponId);
                }
                else {
                    ProductInfo productInfo = new ProductInfo(jsonObject);
                    start(FragmentPay.newInstance(productInfo, FragmentPay.FROM_HTML));
                }

            }

        }

        @JavascriptInterface
        public void payEnd(String productType) {
            // "PLUS" refreshes VIP status through afterGainPlusVip, which also pops the fragment;
            // any other type asks ProductManager to refresh bought products with no callback.
            if(productType.equals("PLUS")){
                afterGainPlusVip();
            }
            else{
                ProductManager.getInstance().getBoughtProduct(productType, null);
            }

        }

        /**
         * Lets the page open the share board; it is posted to the UI thread and skipped if the
         * view is gone.
         */
        @JavascriptInterface
        public void menuShare() {
            if(rlRightTitle != null){
                rlRightTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        showShareboard();
                    }
                });
            }
        }

        /**
         * Stores the new nickname in the cached login user and posts a NICKNAME
         * ModifyUserInfoEvent so that other screens refresh it.
         */
        @JavascriptInterface
        public void changeName(String name) {
            if(userInfo != null) userInfo.setUserName(name);
            SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
            EventBus.getDefault().post(new ModifyUserInfoEvent(ModifyUserInfoEvent.NICKNAME));
        }

        /**
         * Logged-out users go to the login page; logged-in users open the writing page for the
         * topic parsed from the JSON.
         */
        @JavascriptInterface
        public void doHomework(String s) {
            if(SUserLoginManager.isLoginStatus()){
                TopicInfo topicInfo = JsonUtil.fromJson(s, TopicInfo.class);
                start(FragmentWriteExperience.newInstance(topicInfo));
            }
            else {
                SUserLoginManager.skipToLoginPage(getContext());
            }
        }

        @JavascriptInterface
        public void receiveShareInfo(String s) {
            // The parsed info is stored before the view check, so it is kept even if the view is
            // gone. The button's visibility then follows whether the parse gave a non-null result.
            shareInfo = JsonUtil.fromJson(s, ShareInfo.class);
            if(rlRightTitle == null) return;
            rlRightTitle.post(new Runnable() {
                @Override
                public void run() {
                    if(shareInfo != null){
                        if(rlRightTitle != null){
                            rlRightTitle.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(rlRightTitle != null){
                            rlRightTitle.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void jumpToExperienceDetail(int experienceId){
            // skipToLoginPage returning true means the user was sent to log in, so the detail page
            // is not opened.
            if(SUserLoginManager.skipToLoginPage(getContext())) return;
            start(FragmentExperienceDetail.newInstance(experienceId));
        }

        @JavascriptInterface
        public void jumpToTopic(int topicId){
            // Only topics already in the user cache can be opened; an id that is not cached does
            // nothing.
            TopicInfo topicInfo = SUserCacheDataManager.getInstance().getTopic(topicId);
            if(topicInfo != null ){
                start(FragmentTopicExperience.newInstance(topicInfo.getTopicId()));
            }

        }

        @JavascriptInterface
        public void openWechatMiniProgram(String param) {
            // Expects "path" and "miniProgramId"; it launches the release build of that WeChat
            // mini program through the SDK, using the app's WX_ID.
            JSONObject jsonObject = JSON.parseObject(param);
            if (jsonObject != null){
                String path = jsonObject.getString("path");
                String miniProgramId = jsonObject.getString("miniProgramId");
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), ConstUtil.WX_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.path = path;
                req.userName = miniProgramId;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        }

        @JavascriptInterface
        public void clickThirdPlatShare(String simpleName) {
            // Share content is set before the platform is chosen. Known names map to a platform;
            // "more" opens the full share board; an unknown name only sets the content.
            ShareManager.getInstance().setMediaContent(makeShareContent());
            if("qqzone".equals(simpleName)) ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.QZONE);
            else if("qq".equals(simpleName)) ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.QQ);
            else if("sina".equals(simpleName)) ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.SINA);
            else if("wechatsession".equals(simpleName)) ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.WEIXIN);
            else if("wechattimeline".equals(simpleName)) ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE);
            else if("more".equals(simpleName)){
                rlRightTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        showShareboard();
                    }
                });
            }
        }

        @JavascriptInterface
        public void clickBuyPlusVip(){
            start(new FragmentPlus());
        }

        @JavascriptInterface
        public void clickPlusBenifitIntro(int id){
            start(FragmentPlusBenifitIntro.newInstance(id));
        }

        @JavascriptInterface
        public void backToLastPage(){
            pop();
        }

        /**
         * Marks that the page has shown a pay result, which changes back() from stepping back in
         * history to popping the fragment.
         */
        @JavascriptInterface
        public void gotPayResult(){
            gotPayResult = true;
        }

        @JavascriptInterface
        public void afterGainPlusVip(){
            // Refreshes VIP data from the server. On a 200 response with a result object, the
            // expiry and status are updated and RefreshFragmentStudy is posted. The fragment pops
            // on any 200 response and on any error, but stays open on a response with another
            // code.
            Subscription subscription = ApiFactory.getInstance().getExperimentVipInfo(userInfo.getToken(), new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject jsonObject = JSON.parseObject(value);
                    if(jsonObject != null && jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200){
                        if(jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)){
                            JSONObject contentObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if(contentObject != null){
                                String expireDate = contentObject.getString("expireDate");
                                // The date part before the first space keeps only that part, with
                                // "-" replaced by "."; for example, "yyyy-MM-dd HH:mm:ss" becomes
                                // "yyyy.MM.dd". A value with no space leaves the stored expiry
                                // unchanged.
                                String[] split = expireDate.split(" ");
                                if(split.length >= 2){
                                    String newExpireDate =  split[0].replaceAll("-", ".");
                                    VipAuthManager.getInstance().setExpireDate(newExpireDate);
                                }
                                VipAuthManager.getInstance().updateVipStatus();
                                EventBus.getDefault().post(new RefreshFragmentStudy());
                            }
                        }
                        pop();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    TopLog.e(error.getMessage());
                    pop();
                }
            });
            // Registering the subscription lets the base fragment manage it together with the
            // fragment's other requests.
            addSubscription(subscription);
        }

        @JavascriptInterface
        public void scanCode(){
           startScanActivity();
        }

        /**
         * Opens the QQ or WeChat app through its URL scheme and shows a toast if it is not
         * installed; any other platform name does nothing.
         */
        @JavascriptInterface
        public void goThirdPlatform(String platform){
            try {
                if ("qq".equalsIgnoreCase(platform)) {
                    Intent i = new Intent(Intent.ACTION_VIEW,  Uri.parse("mqq://"));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                } else if ("weixin".equalsIgnoreCase(platform)) {
                    Intent i = new Intent(Intent.ACTION_VIEW,  Uri.parse("weixin://"));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            } catch (ActivityNotFoundException e) {
                if ("qq".equalsIgnoreCase(platform)){
                    showToast("没有安装QQ");
                }
                else if ("weixin".equalsIgnoreCase(platform)){
                    showToast("没有安装微信");
                }
            }
        }

        /**
         * Saves the page-supplied maximum under "U_FAV_MAX_NUM" in shared preferences.
         */
        @JavascriptInterface
        public void saveRaiseFavSenseNum(int maxNum) {
            SPUtil.getInstance().putInt("U_FAV_MAX_NUM", maxNum);
        }
    }

    /**
     * 获取ticket
     */
    private void getTicket(HTTPCallback callback){
        // The callback gets a URL-encoded ticket or failed(). If the response code is 200 but the
        // result, ticket object or ticket is missing or blank, neither callback method runs.
        Subscription subscription = ApiFactory.getInstance().getTicket(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if(jsonObject != null && jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200){
                    if(jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)){
                        JSONObject ticketObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if(ticketObject != null){
                            String ticket = ticketObject.getString("ticket");
                            if(StringUtils.isNotBlank(ticket)){
                                try {
                                    // 先解密再用另一密钥加密
                                    ticket = DESUtil.decryptData(ticket, ConstUtil.DES_DECRYPT_KEY);
                                    // The ticket is decrypted with DES_DECRYPT_KEY and
                                    // re-encrypted with DES_ENCODE_KEY; any exception here,
                                    // including from encoding, becomes failed().
                                    ticket = DESUtil.encryptData(ticket, ConstUtil.DES_ENCODE_KEY);
                                    // URL-encoding is needed because the result is appended as a
                                    // query value in shouldOverrideUrlLoading.
                                    if(callback != null) callback.success(URLEncoder.encode(ticket, "utf-8"));
                                }
                                catch (Exception e){
                                    if(callback != null){
                                        callback.failed();
                                    }
                                }
                            }
                        }
                    }
                }
                else if(callback != null){
                    // Any response that parses to null or has a code other than 200 fails.
                    callback.failed();
                }
            }

            @Override
            public void onError(Throwable error) {
                if(callback != null){
                    callback.failed();
                }
            }
        });

        addSubscription(subscription);
    }

    private void showShareboard(){
        // The share listener must be set before the board opens, so that every share outcome hides
        // the mask again.
        setShareListener();
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView , getActivity());
        // The content is set after the board is shown and is null while no shareInfo has been
        // received.
        ShareManager.getInstance().setMediaContent(makeShareContent());
        rl_mask.setVisibility(View.VISIBLE);
    }

    private UMWeb makeShareContent(){

        // Builds a web share card from shareInfo, using the bundled icon when no image URL is
        // given. Any exception while building it returns null, the same as having no share info.
        if(shareInfo != null) {
            try {
                UMWeb web = new UMWeb(shareInfo.getLinkUrl());
                web.setTitle(shareInfo.getTitle());
                web.setDescription(shareInfo.getSubTitle());
                String imgUrl = shareInfo.getImage();
                if (StringUtils.isNotBlank(imgUrl)) {
                    web.setThumb(new UMImage(getContext(), imgUrl));
                } else {
                    web.setThumb(new UMImage(getContext(), R.drawable.icon_share));
                }
                TopLog.e(shareInfo.toString());
                return web;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Every outcome, including start, success, failure and cancel, only hides the dim mask; the
     * popup itself is managed by ShareManager.
     */
    private void setShareListener() {

        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
                if (rl_mask != null) {
                    rl_mask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(SHARE_MEDIA share_media) {
                if (rl_mask != null)
                    rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(SHARE_MEDIA share_media) {
                if (rl_mask != null)
                    rl_mask.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (rl_mask != null)
                    rl_mask.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 华为支付
        IapRequestManager.getInstance().onActivityResult(getActivity(), requestCode, data);
        // Each result goes to both handlers; the scan parser ignores any request code other than
        // RED_PACKET_REQUEST_CODE.
        redPacketResultParse(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEvent event){
       // No redirect was kept for this payment, so the event is ignored. If the redirect equals
       // path (both carry the same added parameters), the page reloads; otherwise the redirect URL
       // is loaded.
       if(!TextUtils.isEmpty(paySuccessPath)){
           if(paySuccessPath.equals(path)){
               webView.reload();
           }
           else{
               webView.loadUrl(paySuccessPath);
           }
       }
    }

    private void getBoughtProduct(String productType) {
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    /**
     * Requests transient audio focus on every pause; while isPause is set, the listener requests
     * it again after a permanent loss.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        requestAudioFocus();
    }

    @Override
    public void onDestroyView() {
        // The WebView is emptied and destroyed before the view goes away and then set to null,
        // which the null checks elsewhere rely on.
        if(webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        super.onDestroyView();
        // After teardown the fragment reports result code 1 and posts a WebviewCloseEvent (with 1
        // in red-packet mode, without an argument otherwise), then finishes the host activity, so
        // closing this view closes its whole screen.
        setFragmentResult(1, new Bundle());
        if(fromRedPacket){
            EventBus.getDefault().post(new WebviewCloseEvent(1));
        }
        else{
            EventBus.getDefault().post(new WebviewCloseEvent());
        }

        getMyActivity().finish();
    }

    /**
     * Requests transient focus on the music stream with the shared listener; onDestroyView
     * abandons it through the same listener.
     */
    private void requestAudioFocus(){
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    // 申请权限
    private void initPermission() {
        // checkPermission returns the permissions still needed; only a non-empty list is
        // requested, with request code 100.
        String permissions[] = CheckPermissionUtils.checkPermission(getContext());
        if (permissions.length != 0) {
            ActivityCompat.requestPermissions(getMyActivity(), permissions, 100);
            return;
        }
    }


    // --------------------------------------------------二维码扫描-----------------------------------------------------

    private boolean isSameHostAsPath(String url) {
        if (path == null) return false;
        String baseHost = Uri.parse(path).getHost();
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return baseHost != null
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && baseHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * ScanActivity's result returns through onActivityResult to redPacketResultParse under
     * RED_PACKET_REQUEST_CODE.
     */
    private void startScanActivity(){
        startActivityForResult(new Intent(getMyActivity(), ScanActivity.class), RED_PACKET_REQUEST_CODE);
    }

    private void redPacketResultParse(int requestCode, int resultCode, Intent data) {

        // 二维码
        if (requestCode == RED_PACKET_REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in "result_string"; result_type 2 means
                // decoding failed. Any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (result != null) {
                        // Only same-host links containing "red_packet/invitation" load in the
                        // WebView, with user parameters joined by "?" or "&" as in onCreate; any
                        // other scanned text is shown in a toast.
                        if(result.contains("red_packet/invitation") && isSameHostAsPath(result)){
                            String url;
                            if(result.contains("?")){
                                url = result + "&user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken();
                            }
                            else{
                                url = result + "?user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken();
                            }
                            if(webView != null) webView.loadUrl(url);
                        }
                        else{
                            showToast("解析结果:" + result);
                        }

                    }
                }
                else if (bundle.getInt("result_type") == 2) {
                    showToast("二维码解析失败，请检查权限设置");
                }
            }
        }
    }
}
