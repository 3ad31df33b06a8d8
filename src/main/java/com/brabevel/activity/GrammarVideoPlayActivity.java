/*
 * Hosts a WebView on the page named by the "path" intent extra, with the user's id and token added
 * to its query, and connects that page to native features. The WebView and Chrome clients send
 * some URLs elsewhere, attach a server ticket to course-content URLs, show progress and page
 * titles, and go fullscreen for custom views such as video. Page scripts call the androidObject
 * bridge to pay, share, open native fragments, refresh VIP state and launch other apps. pay()
 * stores productJson, which HWPay and the HWPayEvent handler both read, so it must run before
 * either. EventBus events reload the page, and audio focus is requested on pause and given up on
 * destroy.
 */
package com.brabevel.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import com.brabevel.base.BaseActivity;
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
import com.brabevel.eventbus.product.HWPayEvent;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.fragment.discovery.FragmentExperienceDetail;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPay;
import com.brabevel.fragment.global.FragmentPay4Devil;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.group.FragmentTopicExperience;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.ProductManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.ShareManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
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

/**
 * Uses userInfo, addSubscription, start, pop and loadRootFragment from BaseActivity; the views
 * declared below are expected to be bound before initView runs.
 */
public class GrammarVideoPlayActivity extends BaseActivity {
    ProgressBar progressBar;
    AdaptWebview webView;
    MarqueTextview tvTitle;
    RelativeLayout titleLayout;
    RelativeLayout rlRightTitle;
    ImageView ivRightTitle;
    /**
     * URL of the most recent page start. back() and the same-URL reload branch in
     * shouldOverrideUrlLoading both read it.
     */
    private String currentPageUrl;
    private AudioManager audioManager;
    /**
     * Set by onPause and cleared by onResume. The audio-focus listener reads it to decide whether
     * a lost focus should be requested again.
     */
    private boolean isPause;
    /**
     * Created by showShareboard. back() and clickMask dismiss it together with rl_mask, so the two
     * are shown and hidden as a pair.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Filled from page JSON by receiveShareInfo. A null value hides the right title button and
     * makes makeShareContent return null.
     */
    private ShareInfo shareInfo;
    /**
     * Dimming layer shown with the share board. It is hidden when the board is dismissed here and
     * on every share callback.
     */
    RelativeLayout rl_mask;
    /**
     * Full-screen view the WebView hands over in onShowCustomView. It is added beside the WebView
     * and removed in onHideCustomView.
     */
    View vCustom;
    /**
     * Held until onHideCustomView so the WebView can be told the custom view is gone.
     */
    WebChromeClient.CustomViewCallback mCallback;
    private final static String PATH = "PATH";
    /**
     * Starts as the "path" extra and is then extended in initView. makeWebview loads the final
     * value.
     */
    private String path = "";
    /**
     * Built by pay() from the page's success_redirect_uri, with the user id and token appended.
     */
    private String paySuccessPath = "";
    /**
     * Every URL that has started loading, without duplicates. Only the first start of a URL shows
     * the progress bar.
     */
    private List<String> pages = new ArrayList<>();

    private final static String WEBVIEW = "WEBVIEW";
    /**
     * Key in the JSON passed to openUrl whose value is opened outside the WebView.
     */
    private final static String BROWSER = "BROWSER";
    private final static String RECITE = "FROM_RECITE";

    private static final String URL_PURCHASE_LIST = "/lesson/purchase_list";//课程购买列表
    /**
     * Any navigation whose URL contains this fragment is held back until getTicket has finished.
     */
    private static final String URL_GET_COURSE_CONTENT = "/find/get_course_content";//课程内容

    /**
     * Product data last sent by the page's pay() call, kept for HWPay and the HWPayEvent handler.
     */
    private JSONObject productJson;
    /**
     * Set only by the bridge's gotPayResult() and never cleared in this class. Once it is true,
     * back() pops the screen instead of stepping back in web history.
     */
    private boolean gotPayResult = false;// 支付是否得回调

    @Override
    public int getLayoutId() {
        return R.layout.activity_can_landscape;
    }

    /**
     * Runs before makeWebview, so the full path and the audio manager are ready before the first
     * load.
     */
    @Override
    public void initView() {
        if (TowordsApp.HUAWEI)
            IapRequestManager.getInstance().init(this, null);
        // If the extra already has a query, the user fields go on with '&'; otherwise a '?' starts
        // the query. For example, p?a=1 becomes
        // p?a=1&user_id=<id>&utm_medium=android&token=<token>, while p becomes
        // p?user_id=<id>&utm_medium=android&token=<token>.
        path = getIntent().getStringExtra("path");
        if (path != null && path.contains("?")) {
            path = path + "&user_id=" + userInfo.getUserId()
                    + "&utm_medium=android"
                    + "&token="
                    + userInfo.getToken();
        } else {
            path = path + "?user_id=" + userInfo.getUserId()
                    + "&utm_medium=android"
                    + "&token="
                    + userInfo.getToken();
        }

        // Obtained here because requestAudioFocus and onDestroy both use it without checking for
        // null.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        makeWebview();

    }

    @Override
    public void initData() {

    }

    /**
     * Sends the system back press through back() on the UI thread, so the popup, history and
     * pay-result rules below all apply.
     */
    @Override
    public void onBackPressedSupport() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                back();
            }
        });
    }

    /**
     * Checks in order: an open share board is closed first; then web history is used; only when
     * the WebView cannot go back does the screen finish. Inside the history branch nothing happens
     * if currentPageUrl is blank or contains "apply_result". Otherwise gotPayResult chooses
     * between pop() and a WebView goBack().
     */
    public void back() {
        if (this.sharePopupWindow != null && this.sharePopupWindow.isShowing()) {
            this.sharePopupWindow.dismiss();
            this.rl_mask.setVisibility(View.GONE);
        } else if (webView != null && webView.canGoBack()) {
            if (StringUtils.isNotBlank(currentPageUrl) && !currentPageUrl.contains("apply_result")) {
                if (gotPayResult) {
                    pop();// 如果已经得到过支付页的回调，不管说没说已经支付完成了。都应该直接回退到上一页。
                } else {
                    webView.goBack();
                }
            }
        } else {
            finish();
        }
    }

    public void close() {
        finish();
    }

    /**
     * Does nothing unless the share board is showing. When it is, the board and its mask are
     * hidden together, as in back().
     */
    public void clickMask() {
        if (this.sharePopupWindow != null && this.sharePopupWindow.isShowing()) {
            this.sharePopupWindow.dismiss();
            this.rl_mask.setVisibility(View.GONE);
        }
    }

    /**
     * Taps that CommonUtil.fastClick(1000) flags are dropped, so a burst of taps opens a single
     * share board.
     */
    public void share() {
        if (CommonUtil.fastClick(1000))
            return;
        showShareboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadWebview webview) {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    /**
     * JavaScript is enabled before the bridge is added, and page scripts reach it under the name
     * androidObject. The user agent gains " towords/<version code>", plus " HUAWEIBrowser" when
     * TowordsApp.HUAWEI is set. Cache mode is chosen once at setup: cache first when NetworkUtil
     * reports no signal, the default policy otherwise.
     */
    private void initWebSettings() {

        WebSettings webSettings = this.webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new JsInterface(), "androidObject");

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        String userAgent = webSettings.getUserAgentString();
        if (TowordsApp.HUAWEI)
            webSettings.setUserAgentString(userAgent + " towords/" + CommonUtil.convertToVersionCode(TowordsApp.getInstance().getAppVerName()) + " HUAWEIBrowser");
        else
            webSettings.setUserAgentString(userAgent + " towords/" + CommonUtil.convertToVersionCode(TowordsApp.getInstance().getAppVerName()));

        this.webView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        if (NetworkUtil.isNoSignal()) {
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);

        this.webView.getSettings().setAppCacheEnabled(true);
        // 设置是否支持Mixed Content，使用兼容模式
        if (Build.VERSION.SDK_INT >= 21) {
            // The mixed-content mode setting only exists from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置是否支持下载
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // The WebView downloads nothing itself. The URL is handed to whichever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * All clients and listeners are attached before loadUrl(path) at the end, so the first page
     * already goes through them.
     */
    private void makeWebview() {
        TopLog.i("makeWebView被调用");
        initWebSettings();
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TopLog.i("--url---" + url);

                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("weixin://")) {
                    // Links under this download prefix are rewritten to the other host and loaded
                    // inside the same WebView.
                    if (url.startsWith("https://source.vendor.example/download/app/")) {
                        url = url.replace("https://source.vendor.example",
                                "https://files.vendor.example");
                        view.loadUrl(url);
                        return true;
                    }

                    // The weixin scheme is opened by an external app. If starting it throws, false
                    // lets the WebView handle the URL itself.
                    if (url.startsWith("weixin://")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            getContext().startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    }

                    // The URL is loaded later, from getTicket's callback. Returning true now stops
                    // the WebView from loading it without the ticket. The ticket is added with
                    // '&', so a course URL like c?id=5 becomes c?id=5&ticket=<encoded>. On failure
                    // the plain URL is loaded.
                    if (url.contains(URL_GET_COURSE_CONTENT)) {

                        String finalUrl = url;
                        getTicket(new HTTPCallback() {
                            @Override
                            public void success(String result) {
                                //拿到ticket
                                view.loadUrl(finalUrl + "&ticket=" + result);
                            }

                            @Override
                            public void failed() {
                                view.loadUrl(finalUrl);
                            }
                        });
                    } else if (currentPageUrl != null && currentPageUrl.equalsIgnoreCase(url)) {
                        // 重新加载当前页时带上Referer
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "https://wx.app.example/");
                        view.loadUrl(url, extraHeaders);
                    } else {
                        // Any other http or https URL takes the default route, and the WebView
                        // loads it normally.
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    return true;
                }

                return true;
            }

            @Override
            public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
                TopLog.i("urlList", url);
                currentPageUrl = url;
                if (!pages.contains(url)) {
                    pages.add(url);
                    if (progressBar != null)
                        progressBar.setVisibility(View.VISIBLE);

                    // 假如progressbar在webview加载开始十秒后还是没有消失，就自己隐藏。
                    if (webView != null) {
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null && progressBar.getVisibility() != View.GONE)
                                    progressBar.setVisibility(View.GONE);
                            }
                        }, 10 * 1000);
                    }
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (tvTitle != null && !view.getTitle().startsWith("http") && !view.getTitle().startsWith("https"))
                    tvTitle.setText(view.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 遇到SSL证书错误时取消加载
            }
        });

        // Progress updates feed the bar, and page titles feed the header under the same "http"
        // rule as onPageFinished.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!title.startsWith("http") && !title.startsWith("https"))
                    if (StringUtils.isNotBlank(title) && tvTitle != null) {
                        tvTitle.setText(title);
                    }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                setFullscreen(true);
                vCustom = view;
                mCallback = callback;
                if (vCustom != null) {
                    ((ViewGroup) webView.getParent()).addView(vCustom);
                }
            }

            @Override
            public void onHideCustomView() {
                setFullscreen(false);
                if (vCustom != null) {
                    ((ViewGroup) webView.getParent()).removeView(vCustom);
                    vCustom = null;
                }
                if (mCallback != null) {
                    mCallback.onCustomViewHidden();
                    mCallback = null;
                }
            }
        });

        this.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TopLog.i("长按事件");
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    NoTitleDialog dialog = new NoTitleDialog(getContext(), false);
                    dialog.setMessage("确认保存图片到本地图库吗");
                    dialog.setYesOnclickListener("确认", new NoTitleDialog.rightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            // The hit's extra is the image source. A value containing "base64" is
                            // saved as a file named devil_cetificate.png; anything else is saved
                            // to the system album from its address.
                            String imagePath = hitTestResult.getExtra();
                            TopLog.i(imagePath);
                            if (imagePath != null) {
                                if (imagePath.contains("base64")) {
                                    CacheFileDataManager.getInstance().saveBase64Image(getContext(), imagePath,
                                            "devil_cetificate.png");
                                } else {
                                    CacheFileDataManager.getInstance().saveImageToSystemAlbum(getContext(), imagePath);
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

        this.webView.loadUrl(path);
    }


    /**
     * Besides swapping the fullscreen and force-not-fullscreen flags and the visibility of the
     * title bar and WebView, this flips orientation based on the current one, not on the argument.
     * A portrait screen always goes landscape, and any other orientation goes portrait.
     */
    void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            titleLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            titleLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Asks the server for a ticket and expects a JSON reply with code 200 and a result object
     * holding "ticket". The ticket is decrypted with one DES key and encrypted again with another,
     * then URL-encoded as UTF-8 and passed to success. A non-200 code, a thrown exception or a
     * network error calls failed.
     */
    private void getTicket(HTTPCallback callback) {
        addSubscription(ApiFactory.getInstance().getTicket(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject == null) {
                    return;
                }

                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    if (jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        JSONObject resultObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (resultObject != null) {
                            String tempTicket = resultObject.getString("ticket");
                            if (StringUtils.isBlank(tempTicket)) {
                                return;
                            }

                            // 先用解密key解密，再用加密key重新加密
                            try {
                                tempTicket = DESUtil.decryptData(tempTicket, ConstUtil.DES_DECRYPT_KEY);
                                tempTicket = DESUtil.encryptData(tempTicket, ConstUtil.DES_ENCODE_KEY);
                                if (callback != null)
                                    callback.success(URLEncoder.encode(tempTicket, "utf-8"));//要先URL编码，不要+截胡
                            } catch (Exception e) {
                                if (callback != null)
                                    callback.failed();
                            }
                        }
                    }

                } else if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (callback != null)
                    callback.failed();
            }
        }));

    }


    /**
     * The share callback is registered before the popup opens, so every outcome hides the mask
     * this method shows. The media content may be null when the page has sent no share info.
     */
    private void showShareboard() {
        this.setShareListener();
        this.sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null,
                getWindow().getDecorView(), this);
        ShareManager.getInstance().setMediaContent(makeShareContent());
        this.rl_mask.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the share card from shareInfo's link, title and subtitle. The page's image is used as
     * the thumbnail, or the bundled share icon when it is blank. Returns null when shareInfo is
     * missing or any step throws.
     */
    private UMWeb makeShareContent() {
        if (this.shareInfo != null) {
            try {
                UMWeb umWeb = new UMWeb(this.shareInfo.getLinkUrl());
                umWeb.setTitle(this.shareInfo.getTitle());
                umWeb.setDescription(this.shareInfo.getSubTitle());
                String image = this.shareInfo.getImage();
                if (StringUtils.isNotBlank(image)) {
                    UMImage umImage = new UMImage(getContext(), image);
                    umWeb.setThumb(umImage);
                } else {
                    umWeb.setThumb(new UMImage(getContext(), R.drawable.icon_share));
                }

                TopLog.e(this.shareInfo.toString());

                return umWeb;

            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 分享回调
     */
    private void setShareListener() {
        // Every share outcome, including the start, hides the mask. The mask therefore never stays
        // up once the share flow has begun.
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (rl_mask != null)
                    rl_mask.setVisibility(View.GONE);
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

    class JsInterface {

        /**
         * 打开网址
         *
         * @param info
         */
        @JavascriptInterface
        public void openUrl(String info) {
            // The page sends a JSON object. Only a BROWSER entry is acted on, and its value is
            // opened with ACTION_VIEW and FLAG_ACTIVITY_CLEAR_TASK; other keys are ignored.
            HashMap<String, String> params = (HashMap<String, String>) JsonUtil.fromJson(info, HashMap.class);
            if (params.containsKey(BROWSER)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Uri content_url = Uri.parse(params.get(BROWSER));
                intent.setData(content_url);
                getContext().startActivity(intent);
            }
        }

        @JavascriptInterface
        public void pay(String jsonString) {
            // Stores the product for HWPay and the later HWPayEvent handler. Unlike initView, the
            // success path always gets '?' before the user fields: s becomes
            // s?user_id=<id>&utm_medium=android&token=<token>.
            productJson = JSON.parseObject(jsonString);
            TopLog.e(jsonString);
            paySuccessPath = productJson.getString("success_redirect_uri");
            if (!TextUtils.isEmpty(paySuccessPath)) {
                paySuccessPath = paySuccessPath + "?user_id=" + userInfo.getUserId()
                        + "&utm_medium=android&token=" + userInfo.getToken();
            }

            HWPay();
        }

        @JavascriptInterface
        public void payEnd(String productCode) {
            // "PLUS" goes to the VIP refresh. Any other code asks ProductManager whether it has
            // been bought, and the page reloads only when the answer is true; an error changes
            // nothing.
            if (productCode.equals("PLUS")) {
                afterGainPlusVip();
            } else {
                ProductManager.getInstance().getBoughtProduct(productCode, new ProductManager.CallBack() {
                    @Override
                    public void success(boolean result) {
                        if (result) {
                            webView.reload();
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
            }
        }

        @JavascriptInterface
        public void menuShare() {
            if (rlRightTitle != null) {
                // Posted so that showShareboard builds the popup on the UI thread.
                rlRightTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        showShareboard();
                    }
                });
            }
        }

        @JavascriptInterface
        public void changeName(String name) {
            if (userInfo != null)
                userInfo.setUserName(name);
            SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
            EventBus.getDefault().post(new ModifyUserInfoEvent(ModifyUserInfoEvent.NICKNAME));
        }

        @JavascriptInterface
        public void doHomework(String topicInfo) {
            // Logged-in users get the write-experience screen for the parsed topic. Other users
            // are sent to the login page instead.
            if (SUserLoginManager.isLoginStatus()) {
                TopicInfo tInfo = (TopicInfo) JsonUtil.fromJson(topicInfo, TopicInfo.class);
                start(FragmentWriteExperience.newInstance(tInfo));
            } else {
                SUserLoginManager.skipToLoginPage(getContext());
            }
        }

        @JavascriptInterface
        public void receiveShareInfo(String shareInfoStr) {
            // Parses first, then sets the right title button's visibility on the UI thread. It is
            // visible only if parsing produced a ShareInfo.
            shareInfo = (ShareInfo) JsonUtil.fromJson(shareInfoStr, ShareInfo.class);
            if (rlRightTitle == null)
                return;
            rlRightTitle.post(new Runnable() {
                @Override
                public void run() {
                    if (GrammarVideoPlayActivity.this.shareInfo != null) {
                        if (rlRightTitle != null)
                            rlRightTitle.setVisibility(View.VISIBLE);
                    } else {
                        if (rlRightTitle != null)
                            rlRightTitle.setVisibility(View.GONE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void jumpToExperienceDetail(int activityId) {
            // skipToLoginPage serves as the login check here: when it returns true, the detail
            // screen is not opened.
            if (SUserLoginManager.skipToLoginPage(getContext()))
                return;
            start(FragmentExperienceDetail.newInstance(activityId));
        }

        @JavascriptInterface
        public void jumpToTopic(int topicId) {
            // Only topics already in the local cache open. An unknown id is ignored.
            TopicInfo topicInfo = SUserCacheDataManager.getInstance().getTopic(topicId);
            if (topicInfo != null) {
                start(FragmentTopicExperience.newInstance(
                        topicInfo.getTopicId()));
            }
        }

        @JavascriptInterface
        public void openWechatMiniProgram(String infoStr) {
            // Reads the page path and mini-program id from the JSON and sends a launch request
            // through the WeChat SDK. Input that does not parse to an object does nothing.
            JSONObject jsonObject = JSON.parseObject(infoStr);
            if (jsonObject != null) {
                String path = jsonObject.getString("path");
                String id = jsonObject.getString("miniProgramId");
                IWXAPI wxAPI = WXAPIFactory.createWXAPI(getContext(), ConstUtil.WX_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.path = path;
                req.userName = id;
                req.miniprogramType = 0;//正式版：0，测试版：1，体验版：2
                wxAPI.sendReq(req);
            }
        }

        @JavascriptInterface
        public void clickThirdPlatShare(String platform) {
            // The share content is refreshed before any platform is chosen. "more" opens the full
            // share board on the UI thread, and unknown platform names do nothing else.
            ShareManager.getInstance().setMediaContent(makeShareContent());
            if ("qqzone".equals(platform)) {
                ShareManager.getInstance().shareSpecialPlatform(GrammarVideoPlayActivity.this, SHARE_MEDIA.QZONE);
            } else if ("qq".equals(platform)) {
                ShareManager.getInstance().shareSpecialPlatform(GrammarVideoPlayActivity.this, SHARE_MEDIA.QQ);
            } else if ("sina".equals(platform)) {
                ShareManager.getInstance().shareSpecialPlatform(GrammarVideoPlayActivity.this, SHARE_MEDIA.SINA);

            } else if ("wechatsession".equals(platform)) {
                ShareManager.getInstance().shareSpecialPlatform(GrammarVideoPlayActivity.this, SHARE_MEDIA.WEIXIN);
            } else if ("wechattimeline".equals(platform)) {
                ShareManager.getInstance().shareSpecialPlatform(GrammarVideoPlayActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if ("more".equals(platform)) {
                rlRightTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        showShareboard();
                    }
                });
            }
        }

        @JavascriptInterface
        public void clickBuyPlusVip() {
            start(new FragmentPlus());
        }

        @JavascriptInterface
        public void clickPlusBenifitIntro(int type) {
            start(FragmentPlusBenifitIntro.newInstance(type));
        }

        @JavascriptInterface
        public void backToLastPage() {
            pop();
        }

        @JavascriptInterface
        public void gotPayResult() {
            // Only sets the flag; back() reads it to pop the screen instead of stepping back in
            // web history.
            gotPayResult = true;
        }

        @JavascriptInterface
        public void afterGainPlusVip() {
            // plus到期时间显示
            Subscription s = ApiFactory.getInstance().getExperimentVipInfo(userInfo.getToken(),
                    new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            if (jsonObject == null) {
                                return;
                            }

                            if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                                if (jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                                    JSONObject resultObj = jsonObject
                                            .getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                                    if (resultObj != null) {
                                        String expireDate = resultObj.getString("expireDate");
                                        // The value is split on a space, and the first part has
                                        // its dashes replaced with dots: A-B-C hh:mm becomes
                                        // A.B.C. With fewer than two parts no date is stored, but
                                        // the status update below still runs.
                                        String[] date = expireDate.split(" ");
                                        if (date.length >= 2) {
                                            expireDate = date[0];
                                            expireDate = expireDate.replaceAll("-", ".");
                                            VipAuthManager.getInstance().setExpireDate(expireDate);
                                        }
                                        VipAuthManager.getInstance().updateVipStatus();
                                        EventBus.getDefault().post(new RefreshFragmentStudy());//校验成功更新vip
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
            addSubscription(s);
        }

        @JavascriptInterface
        public void goThirdPlatform(String platform) {

            try {
                if ("qq".equalsIgnoreCase(platform)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqq://"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if ("weixin".equalsIgnoreCase(platform)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                if ("qq".equalsIgnoreCase(platform)) {
                    showToast("没有安装QQ");
                } else if ("weixin".equalsIgnoreCase(platform)) {
                    showToast("没有安装微信");
                }

            }
        }

        @JavascriptInterface
        public void saveRaiseFavSenseNum(int num) {
            // Stores the page's number in shared preferences under U_FAV_MAX_NUM.
            SPUtil.getInstance().putInt("U_FAV_MAX_NUM", num);
        }
    }

    /**
     * Picks a payment path from productJson. A missing or zero product_id does nothing, because
     * fastjson's getIntValue gives 0 for an absent key. With no product_type, IapRequestManager
     * pays. With TowordsApp.HUAWEI set and UseHWPay true for the type's switch, IapRequestManager
     * also pays. Otherwise DEVIL_CAMP opens FragmentPay4Devil, an absent product_price falls back
     * to IapRequestManager, and any other product opens FragmentPay.
     */
    private void HWPay() {
        int productID = productJson.getIntValue("product_id");
        if (productID == 0)
            return;
        String coupon_id = productJson.getString("coupon_id");
        String product_type = productJson.getString("product_type");

        if (product_type == null) {
            IapRequestManager.getInstance().pay(this, productID, coupon_id);
        } else {

            if (TowordsApp.HUAWEI) {
                //检验后台是否使用的是华为支付方式
                boolean useHW = IapRequestManager.getInstance().UseHWPay(HWPaySwitchInfo.getSwitchNameByType(product_type));
                if (useHW) {
                    IapRequestManager.getInstance().pay(this, productID, coupon_id);
                } else {
                    //走一般的支付流程
                    if (product_type.equals("DEVIL_CAMP")) {
                        start(FragmentPay4Devil.newInstance(productID, false));
                    } else {
                        // getDouble returns null for an absent key, which is why the value is
                        // boxed and checked for null.
                        Double price = productJson.getDouble("product_price");
                        if (price == null) {
                            IapRequestManager.getInstance().pay(this, productID, coupon_id);
                        } else {
                            ProductInfo productInfo = new ProductInfo(productJson);
                            start(FragmentPay.newInstance(productInfo, FragmentPay.FROM_HTML));
                        }
                    }
                }
            } else {
                if (product_type.equals("DEVIL_CAMP")) {
                    start(FragmentPay4Devil.newInstance(productID, false));
                } else {
                    Double price = productJson.getDouble("product_price");
                    if (price == null) {
                        IapRequestManager.getInstance().pay(this, productID, coupon_id);
                    } else {
                        //走一般的支付流程
                        ProductInfo productInfo = new ProductInfo(productJson);
                        start(FragmentPay.newInstance(productInfo, FragmentPay.FROM_HTML));
                    }
                }
            }

        }
    }

    //华为支付
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HWPayEvent event) {
        // Acts only on event code 1 and uses the product stored by the latest pay() call. It loads
        // the error page into fl_web as the root fragment when product_type or product_price is
        // missing or verifyHW is set. Otherwise it opens the same pay fragment HWPay would choose.
        int productID = productJson.getIntValue("product_id");
        if (productID == 0)
            return;
        String product_type = productJson.getString("product_type");
        if (event.getCode() == 1) {
            if (product_type == null || IapRequestManager.getInstance().verifyHW || productJson.getDouble("product_price")==null) {
                loadRootFragment(R.id.fl_web,
                        FragmentForWebView.newInstance("https://matrix.app.example/app/huwei_pay_err"));
                return;
            }
            //其他商品改为原有的支付路径
            if (product_type.equals("DEVIL_CAMP")) {
                start(FragmentPay4Devil.newInstance(productID, false));
            } else {
                ProductInfo productInfo = new ProductInfo(productJson);
                start(FragmentPay.newInstance(productInfo, FragmentPay.FROM_HTML));

            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to IapRequestManager after the base class has handled them.
        IapRequestManager.getInstance().onActivityResult(this, requestCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        if (this.webView != null) {
            this.webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            }, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        isPause = true;
        requestAudioFocus();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        // 放弃焦点
        audioManager.abandonAudioFocus(audioFocusChangeListener);

        EventBus.getDefault().post(new WebviewCloseEvent());
        super.onDestroy();
    }


    private void requestAudioFocus() {
        // 请求音频焦点
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Only a full AUDIOFOCUS_LOSS while isPause is set requests focus again. Transient losses, or
     * any loss while resumed, are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // 暂停状态下失去焦点时重新请求焦点
            if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                requestAudioFocus();
            }

        }
    };
}
