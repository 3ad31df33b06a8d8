/*
 * Hosts a web page in a fragment and links it to native features through a JavaScript object named
 * androidObject. onCreate appends the user's id and token to the start URL, and makeWebview
 * installs the settings and clients before loading it. The WebViewClient routes each navigation:
 * course-content links get a fetched ticket appended, reloads of the current page get a Referer
 * header, and links to other hosts open outside the app. Page scripts call JsInterface to pay,
 * share, open other fragments or update user data. Payment outcomes come back as EventBus events
 * that read the productJson stored by pay(), and the launch flags decide how back, close and the
 * right title button behave.
 */
package com.brabevel.fragment.global;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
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
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.pay.HWPaySwitchInfo;
import com.brabevel.bean.product.ProductInfo;
import com.brabevel.callback.HTTPCallback;
import com.brabevel.callback.ShareCallback;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.eventbus.ReloadWebview;
import com.brabevel.eventbus.WebviewCloseEvent;
import com.brabevel.eventbus.product.HWPayEvent;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.discovery.FragmentExperienceDetail;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.group.FragmentTopicExperience;
import com.brabevel.local.IconicData;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.DialogManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.ProductManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.SUserUploadDataManager;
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

public class FragmentForWebView extends BaseFragment {

    private static final String WEBVIEW = "WEBVIEW";
    /**
     * Key looked up in the JSON map that openUrl receives; its value is the address handed to an
     * external viewer.
     */
    private static final String BROWSER = "BROWSER";
    /**
     * When a navigated URL contains this path, shouldOverrideUrlLoading fetches a ticket and
     * appends it before loading the page.
     */
    private static final String URL_GET_COURSE_CONTENT = "/find/get_course_content";
    private static final String URL_PURCHASE_LIST = "/lesson/purchase_list";

    // newInstance时的参数标识
    private static final String PATH = "PATH";
    /**
     * Argument keys written by newInstance(url, from) and read back in onCreate into fromRecite
     * and fromRedPacket.
     */
    private static final String RECITE = "FROM_RECITE";
    private static final String RED_PACKET = "RED_PACKET";

    /**
     * Values for the from argument of newInstance; any other value sets neither flag.
     */
    public static final int FROM_RECITE = 1;
    public static final int FROM_RED_PACKET = 2;
    /**
     * Request code given to ScanActivity, and the only code redPacketResultParse acts on.
     */
    public static final int RED_PACKET_REQUEST_CODE = 666;

    AdaptWebview webView;
    ProgressBar progressBar;
    MarqueTextview tvTitle;
    RelativeLayout rlRightTitle;
    RelativeLayout rl_mask;
    ImageView ivRightTitle;

    /**
     * Start URL with the user query parameters appended in onCreate; isPageHost also compares
     * hosts against it.
     */
    private String path = "";
    /**
     * URL of the page that last started loading, set in onPageStarted and read by
     * shouldOverrideUrlLoading and back().
     */
    private String currentPageUrl;
    /**
     * Redirect address from the last pay() payload, with user id, medium and token appended.
     */
    private String paySuccessPath = "";
    private PopupWindow sharePopupWindow;// 分享弹出框
    private ShareInfo shareInfo;
    /**
     * Every URL seen in onPageStarted, so the progress bar is shown only on the first load of each
     * distinct URL.
     */
    private List<String> pages = new ArrayList<>();
    /**
     * Payload of the most recent pay() call; HWPay and both payment event handlers read
     * product_id, product_type, coupon_id and product_price from it.
     */
    private JSONObject productJson;
    /**
     * Set by the page through gotPayResult(); after that, back() pops this fragment instead of
     * stepping back in the WebView history.
     */
    private boolean gotPayResult = false;
    private boolean fromRecite;
    private boolean fromRedPacket = false;
    /**
     * True once the payment manager reports it is ready, set by the init callbacks in onCreate and
     * pay().
     */
    private boolean isInit = false;
    private AudioManager audioManager;
    /**
     * True between onPause and onResume; the audio focus listener reads it.
     */
    private boolean isPause;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    public static FragmentForWebView newInstance(String url) {
        FragmentForWebView fragment = new FragmentForWebView();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A from value other than FROM_RECITE or FROM_RED_PACKET stores no flag, so both flags read
     * false in onCreate.
     */
    public static FragmentForWebView newInstance(String url, int from) {
        FragmentForWebView fragment = new FragmentForWebView();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, url);
        if (FROM_RECITE == from) {
            bundle.putBoolean(RECITE, true);
        } else if (FROM_RED_PACKET == from) {
            bundle.putBoolean(RED_PACKET, true);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * While paused, a permanent focus loss makes the listener claim transient focus again, so the
     * claim made in onPause holds in the background.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS)
                requestAudioFocus();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On HUAWEI builds the payment manager starts initialising early; its result lands in
        // isInit so pay() can skip a second init.
        if (TowordsApp.HUAWEI) {
            IapRequestManager.getInstance().init(getActivity(), init -> {
                isInit = init;
            });
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            path = arguments.getString(PATH);
            // 给webview后面添加上用户信息
            if (path != null && path.contains("?")) {
                path += "&user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken();
            } else {
                path += "?user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken();
            }
            fromRecite = arguments.getBoolean(RECITE);
            fromRedPacket = arguments.getBoolean(RED_PACKET);
        }
        // Kept for the focus requests in onPause and the release in onDestroyView.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onSafeActivityCreated() {
        // Red-packet mode turns the right title button into a scan entry, with the icon chosen by
        // VIP state, and asks for any permissions CheckPermissionUtils reports as missing.
        if (fromRedPacket) {
            // Posted to the view so the visibility and icon changes run on its UI thread.
            rlRightTitle.post(new Runnable() {
                @Override
                public void run() {
                    rlRightTitle.setVisibility(View.VISIBLE);
                    if (VipAuthManager.getInstance().isVip())
                        ivRightTitle.setImageResource(R.drawable.icon_scan_plus);
                    else
                        ivRightTitle.setImageResource(R.drawable.icon_scan_black);
                }
            });
            initPermission();
        }
        // Settings and clients have to be installed before the first load, so makeWebview does
        // both and ends with loadUrl(path).
        makeWebview();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach JsInterface as window.androidObject; only its methods marked
        // @JavascriptInterface are callable.
        webView.addJavascriptInterface(new JsInterface(), "androidObject");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // The user agent gets " learnapp/" plus a version code from the app version name, and
        // HUAWEI builds add one more token, so pages can tell the app and channel apart.
        String ua = webSettings.getUserAgentString();
        if (TowordsApp.HUAWEI) {
            webSettings.setUserAgentString(ua + " learnapp/" + CommonUtil.convertToVersionCode(TowordsApp.getInstance().getAppVerName()) + " HUAWEIBrowser");
        } else {
            webSettings.setUserAgentString(ua + " learnapp/" + CommonUtil.convertToVersionCode(TowordsApp.getInstance().getAppVerName()));
        }
        webView.setBackgroundColor(getContext().getResources().getColor(R.color.white)); // 设置背景色
        // With no signal, cached pages are used first even when stale; otherwise normal cache
        // rules apply.
        if (NetworkUtil.isNoSignal()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Mixed-content mode exists from API 21, so it is set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Downloads are not handled in the WebView; the URL is passed to the system as an
        // ACTION_VIEW intent.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        });
    }

    private void makeWebview() {
        TopLog.i("makeWebView被调用");
        initWebSettings();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 不记录查询参数，其中带有用户token
                TopLog.i("--url---" + StringUtils.substringBefore(url, "?"));
                // Only http, https and weixin schemes are handled; any other scheme returns true,
                // so the WebView neither loads it nor opens it elsewhere.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("weixin://")) {
                    // Download links under this prefix are rewritten to a different host prefix
                    // before the checks below.
                    if (url.startsWith("https://source.vendor.example/download/app/")) {
                        url = url.replace("https://source.vendor.example", "https://files.vendor.example");
                    }
                    // weixin links go to the system; if starting the activity throws, returning
                    // false lets the WebView handle the URL itself.
                    if (url.startsWith("weixin://")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_uri = Uri.parse(url);
                            intent.setData(content_uri);
                            getContext().startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    }

                    // Effectively final copy of the possibly rewritten url so the ticket callbacks
                    // can capture it.
                    String urlNow = url;
                    // The ticket arrives asynchronously, so this returns true at once and loads
                    // later, with "&ticket=" on success or unchanged on failure; the '&' expects
                    // the URL to already have a query.
                    if (url.contains(URL_GET_COURSE_CONTENT)) {
                        getTicket(new HTTPCallback() {
                            @Override
                            public void success(String ticket) {
                                view.loadUrl(urlNow + "&ticket=" + ticket);
                            }

                            @Override
                            public void failed() {
                                view.loadUrl(urlNow);
                            }
                        });
                        return true;
                    } else if (currentPageUrl != null && currentPageUrl.equalsIgnoreCase(url)) {
                        // 重新加载当前页时带上Referer
                        Map<String, String> map = new HashMap<>();
                        map.put("Referer", "https://wx.vendor.example/");
                        view.loadUrl(url, map);
                        return true;
                    } else if (!isPageHost(url)) {
                        try {
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            TopLog.i("no activity for url");
                        }
                        return true;
                    }
                    // Same-host http and https links fall through to default handling and load
                    // inside the WebView.
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                TopLog.i("urlList", StringUtils.substringBefore(url, "?"));
                // Updated on every start, including repeat URLs, because back() and the Referer
                // check depend on the latest page.
                currentPageUrl = url;
                // Only a first visit to a URL shows the progress bar and calls super; repeat
                // visits skip both.
                if (!pages.contains(url)) {
                    pages.add(url);
                    if (progressBar != null)
                        progressBar.setVisibility(View.VISIBLE);
                    if (webView != null)
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    if (progressBar.getVisibility() != View.GONE) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }, 10000);
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (tvTitle != null) {
                    // A title starting with "http" (which also covers "https") is taken to be a
                    // bare URL and is not shown.
                    if (!view.getTitle().startsWith("http") && !view.getTitle().startsWith("https")) {
                        tvTitle.setText(view.getTitle());
                    }
                }
                super.onPageFinished(view, s);
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load, so pages with certificate errors are never shown.
                handler.cancel();// Android默认的处理方式
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null)
                    progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Same URL filter as onPageFinished, plus a check that skips blank titles.
                if (!title.startsWith("http") && !title.startsWith("https") && StringUtils.isNotBlank(title)) {
                    if (tvTitle != null) {
                        tvTitle.setText(title);
                    }
                }
            }

        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TopLog.i("长按事件");
                // Long presses on images offer to save them; for anything else false is returned
                // so default long-press handling continues.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    NoTitleDialog dialog = new NoTitleDialog(getContext(), false);
                    dialog.setMessage("确认保存图片到本地图库吗");
                    dialog.setYesOnclickListener("确认", new NoTitleDialog.rightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            // getExtra holds the image URL or a data URI. A URL containing
                            // "base64" is decoded to a file whose name depends on red-packet mode;
                            // any other URL is saved to the system album.
                            String picUrl = hitTestResult.getExtra();
                            TopLog.i(picUrl);
                            if (picUrl != null) {
                                if (picUrl.contains("base64")) {
                                    CacheFileDataManager.getInstance().saveBase64Image(getContext(), picUrl, fromRedPacket ? "invitation_code.png" : "devil_cetificate.png");
                                } else {
                                    CacheFileDataManager.getInstance().saveImageToSystemAlbum(getContext(), picUrl);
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
        // Loaded last so the first navigation already goes through the clients above.
        webView.loadUrl(path);
    }

    /**
     * Requests a ticket with the user's token. On code 200 with a result object it decrypts the
     * ticket with one key, re-encrypts it with another and hands the URL-encoded value to success.
     * A non-200 code, a missing result field, an exception or a network error calls failed.
     */
    private void getTicket(HTTPCallback callback) {
        addSubscription(ApiFactory.getInstance().getTicket(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject == null
                        || jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != 200
                        || !jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                    if (callback != null) {
                        callback.failed();
                    }
                    return;
                }
                JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                if (result == null) {
                    return;
                }
                String ticket = result.getString("ticket");

                if (StringUtils.isNotBlank(ticket)) {
                    try {
                        // The decrypt must come before the encrypt; a throw from either step, or
                        // from encoding, reaches failed through the catch below.
                        ticket = DESUtil.decryptData(ticket, ConstUtil.DES_DECRYPT_KEY);
                        ticket = DESUtil.encryptData(ticket, ConstUtil.DES_ENCODE_KEY);
                        if (callback != null) {
                            callback.success(URLEncoder.encode(ticket, "utf-8"));
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.failed();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.failed();
                }
            }
        }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadWebview event) {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Checks in order: an open share popup is closed first, recite mode finishes the activity,
     * then WebView history is used. With history and a current URL containing "apply_result", or
     * no current URL, the press does nothing. After a pay result the fragment pops instead of
     * stepping back.
     */
    public void back() {
        if (null != sharePopupWindow && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
        } else {
            if (fromRecite) {
                getActivity().finish();
            } else {
                if (webView != null && webView.canGoBack()) {
                    // 结果页(apply_result)不处理返回
                    if (StringUtils.isNotBlank(currentPageUrl) && !currentPageUrl.contains("apply_result")) {
                        if (gotPayResult)
                            pop();
                        else
                            webView.goBack();
                    }
                } else {
                    pop();
                }
            }
        }
    }

    /**
     * 关闭按钮
     */
    public void close() {
        if (fromRecite) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    /**
     * Tapping the dim mask closes an open share popup; with no popup showing, the tap does
     * nothing.
     */
    public void clickMask() {
        if (null != sharePopupWindow && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            rl_mask.setVisibility(View.GONE);
        }
    }

    /**
     * 分享
     */
    public void share() {
        // Taps within 1000 ms are ignored. In red-packet mode the same button starts the scanner
        // instead of sharing.
        if (CommonUtil.fastClick(1000))
            return;

        if (fromRedPacket) {
            startScanActivity();
        } else {
            showShareboard();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (fromRecite) {
            getActivity().finish();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != sharePopupWindow && sharePopupWindow.isShowing()) {
                        sharePopupWindow.dismiss();
                        rl_mask.setVisibility(View.GONE);
                    } else {
                        back();
                    }
                }
            });
        }
        return true;
    }


    /**
     * The callback is set before the popup opens so every share outcome hides the mask; the
     * content comes from the last receiveShareInfo and is null if none arrived.
     */
    private void showShareboard() {
        setShareListener();
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(false, null, rootView, getActivity());
        ShareManager.getInstance().setMediaContent(makeShareContent());
        rl_mask.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a web share card from shareInfo, using the bundled share icon when no image is given.
     * It returns null when shareInfo is missing or building the card throws.
     */
    private UMWeb makeShareContent() {
        if (shareInfo != null) {
            try {
                UMWeb web = new UMWeb(shareInfo.getLinkUrl());
                web.setTitle(shareInfo.getTitle());//标题
                web.setDescription(shareInfo.getSubTitle());//描述
                String image = shareInfo.getImage();
                if (StringUtils.isNotBlank(image)) {
                    web.setThumb(new UMImage(getContext(), image));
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
     * All four outcomes, including start, hide the mask, because the share flow leaves the popup.
     */
    private void setShareListener() {
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (rl_mask != null) {
                    rl_mask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(SHARE_MEDIA share_media) {
                if (rl_mask != null) {
                    rl_mask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(SHARE_MEDIA share_media) {
                if (rl_mask != null) {
                    rl_mask.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (rl_mask != null) {
                    rl_mask.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Methods are called from page scripts on a WebView background thread, so those that touch
     * views post to rlRightTitle first.
     */
    class JsInterface {

        @JavascriptInterface
        public void openUrl(String url) {
            // The argument is a JSON object string, not a bare URL; only its BROWSER entry is
            // used, opened as ACTION_VIEW with FLAG_ACTIVITY_CLEAR_TASK.
            Map<String, String> map = JsonUtil.fromJson(url, HashMap.class);
            if (map.containsKey(BROWSER)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Uri content_uri = Uri.parse(map.get(BROWSER));
                intent.setData(content_uri);
                getContext().startActivity(intent);
            }
        }

        /**
         * 跳转至支付界面
         */
        @JavascriptInterface
        public void pay(String data) {
            // Calls within 500 ms are dropped. The payload is kept in productJson for HWPay and
            // the later payment events.
            if (CommonUtil.fastClick(500)) {
                return;
            }
            productJson = JSON.parseObject(data);
            paySuccessPath = productJson.getString("success_redirect_uri");

            if (!TextUtils.isEmpty(paySuccessPath)) {
                // The redirect always gets '?' before the user parameters, so it is expected to
                // have no query of its own.
                paySuccessPath += "?user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken();
            }

            // 支付组件未初始化时，华为渠道先初始化再支付
            if (isInit) {
                // When isInit is false and the build is not HUAWEI, neither branch runs. On
                // HUAWEI, HWPay runs after init whatever isReady reports.
                HWPay();
            } else if (TowordsApp.HUAWEI) {
                IapRequestManager.getInstance().init(getActivity(), isReady -> {
                    isInit = isReady;
                    HWPay();
                });
            }
        }

        @JavascriptInterface
        public void payEnd(String productType) {
            // 支付结束后调用
            if (productType.equals("PLUS")) {
                afterGainPlusVip();
            } else {
                ProductManager.getInstance().getBoughtProduct(productType, new ProductManager.CallBack() {
                    @Override
                    public void success(boolean boughtProduct) {
                        if (boughtProduct)
                            webView.reload();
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
            // The nickname is changed in the cached user, saved, and announced with
            // ModifyUserInfoEvent so other screens refresh it.
            if (userInfo != null) {
                userInfo.setUserName(name);
            }
            SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
            EventBus.getDefault().post(new ModifyUserInfoEvent(ModifyUserInfoEvent.NICKNAME));
        }

        @JavascriptInterface
        public void doHomework(String jsonStr) {
            // Logged-out users go to the login page instead of the writing screen.
            if (SUserLoginManager.isLoginStatus()) {
                TopicInfo topicInfo = JsonUtil.fromJson(jsonStr, TopicInfo.class);
                start(FragmentWriteExperience.newInstance(topicInfo));
            } else {
                SUserLoginManager.skipToLoginPage(getContext());
            }
        }

        @JavascriptInterface
        public void receiveShareInfo(String jsonStr) {
            // The page sends share data; the right title button shows when it parses to a non-null
            // ShareInfo and hides otherwise, on the UI thread.
            shareInfo = JsonUtil.fromJson(jsonStr, ShareInfo.class);
            if (rlRightTitle == null)
                return;
            rlRightTitle.post(new Runnable() {
                @Override
                public void run() {
                    if (shareInfo != null) {
                        if (rlRightTitle != null) {
                            rlRightTitle.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (rlRightTitle != null) {
                            rlRightTitle.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }

        @JavascriptInterface
        public void jumpToExperienceDetail(int experienceId) {

            // A true result from skipToLoginPage ends the call before the detail screen opens.
            if (SUserLoginManager.skipToLoginPage(getContext())) return;
            start(FragmentExperienceDetail.newInstance(experienceId));
        }

        @JavascriptInterface
        public void jumpToTopic(int topicId) {
            // Only topics already in the user cache can be opened; an unknown id does nothing.
            TopicInfo topicInfo = SUserCacheDataManager.getInstance().getTopic(topicId);
            if (topicInfo != null)
                start(FragmentTopicExperience.newInstance(topicInfo.getTopicId()));
        }

        @JavascriptInterface
        public void openWechatMiniProgram(String paramStr) {
            // Reads "path" and "miniProgramId" from the JSON and sends a release-type mini program
            // launch request through the WeChat SDK; unparsable JSON does nothing.
            JSONObject jsobj = JSON.parseObject(paramStr);
            if (jsobj != null) {
                String miniProgramPath = jsobj.getString("path");
                String miniProgramId = jsobj.getString("miniProgramId");
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), ConstUtil.WX_ID);
                WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                launchMiniProgramReq.path = miniProgramPath;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                launchMiniProgramReq.userName = miniProgramId;      //小程序原始id
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(launchMiniProgramReq);

            }
        }

        @JavascriptInterface
        public void clickThirdPlatShare(String type) {
            // The share content is rebuilt from shareInfo first. Type strings map to platforms,
            // "more" opens the full board on the UI thread, and any other value only updates the
            // content.
            ShareManager.getInstance().setMediaContent(makeShareContent());
            if ("qqzone".equals(type)) {
                ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.QZONE);
            } else if ("qq".equals(type)) {
                ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.QQ);
            } else if ("sina".equals(type)) {
                ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.SINA);
            } else if ("wechatsession".equals(type)) {
                ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.WEIXIN);
            } else if ("wechattimeline".equals(type)) {
                ShareManager.getInstance().shareSpecialPlatform(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if ("more".equals(type)) {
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
            // Opens the purchase screen over this fragment.
            start(new FragmentPlus());
        }

        @JavascriptInterface
        public void clickPlusBenifitIntro(int id) {
            start(FragmentPlusBenifitIntro.newInstance(id));

        }

        @JavascriptInterface
        public void backToLastPage() {
            // Lets the page close this fragment directly, skipping the history check in back().
            pop();
        }

        @JavascriptInterface
        public void gotPayResult() {
            // Sets the flag back() reads; nothing in this class clears it.
            gotPayResult = true;
        }

        @JavascriptInterface
        public void afterGainPlusVip() {
            // Callable by the page, and also reached from payEnd for "PLUS".
            updateVipStatus();
        }

        @JavascriptInterface
        public void scanCode() {
            // Page-triggered entry to the same scanner as the red-packet title button.
            startScanActivity();
        }

        @JavascriptInterface
        public void goThirdPlatform(String param) {
            try {
                if ("qq".equalsIgnoreCase(param)) {
                    //找到应用并自动立即跳转
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqq://"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if ("weixin".equalsIgnoreCase(param)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                if ("qq".equalsIgnoreCase(param)) {
                    showToast("没有安装QQ");
                } else if ("weixin".equalsIgnoreCase(param)) {
                    showToast("没有安装微信");
                }

            }
        }

        @JavascriptInterface
        public void saveRaiseFavSenseNum(int rate) {
            // Stores the page's number under a fixed preference key.
            SPUtil.getInstance().putInt("U_FAV_MAX_NUM", rate);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Results are forwarded to the payment manager and then to the scanner parser, which
        // checks the request code itself.
        super.onActivityResult(requestCode, resultCode, data);
        IapRequestManager.getInstance().onActivityResult(getActivity(), requestCode, data);
        redPacketResultParse(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEvent event) {
        if (productJson == null)
            return;
        String productType = productJson.getString("product_type");
        if (productType != null) {
            if (productType.equals("PLUS")) {
                updateVipStatus();
            } else {
                ProductManager.getInstance().getBoughtProduct(productType, new ProductManager.CallBack() {
                    @Override
                    public void success(boolean boughtProduct) {
                        if (boughtProduct) {
                            webView.reload();
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HWPayEvent event) {
        if (productJson == null)
            return;
        // getIntValue gives 0 for a missing product_id, so a payload without one stops here.
        int promotionId = productJson.getIntValue("product_id");
        if (promotionId == 0)
            return;
        String productType = productJson.getString("product_type");

        // Only code 1 is handled. With verifyHW false and a price present, the app's own pay
        // screen opens; otherwise a new instance of this fragment shows the error page.
        if (event.getCode() == 1) {
            if (productType != null && !IapRequestManager.getInstance().verifyHW && productJson.getDouble("product_price") != null) {
                if (productType.equals("DEVIL_CAMP")) {
                    start(FragmentPay4Devil.newInstance(promotionId, false));
                } else {
                    start(FragmentPay.newInstance(new ProductInfo(productJson), FragmentPay.FROM_HTML));
                }
            } else {
                start(newInstance("https://matrix.vendor.example/app/huwei_pay_err"));
            }
        }
    }

    /**
     * Decides how to pay for productJson. No type means the in-app payment manager. On HUAWEI with
     * the type's switch on, it also uses the payment manager. Otherwise "DEVIL_CAMP" opens its own
     * screen, a missing price goes to the payment manager, and any other product opens
     * FragmentPay.
     */
    private void HWPay() {
        int promotionId = productJson.getIntValue("product_id");
        if (promotionId == 0)
            return;
        String couponId = productJson.getString("coupon_id");
        String productType = productJson.getString("product_type");

        if (productType == null) {
            IapRequestManager.getInstance().pay(getActivity(), promotionId, couponId);
            return;
        }

        // The switch name comes from HWPaySwitchInfo for this product type; non-HUAWEI builds
        // always take the else branch.
        if (TowordsApp.HUAWEI && IapRequestManager.getInstance().UseHWPay(HWPaySwitchInfo.getSwitchNameByType(productType))) {
            IapRequestManager.getInstance().pay(getActivity(), promotionId, couponId);
        } else {
            if (productType.equals("DEVIL_CAMP")) {
                start(FragmentPay4Devil.newInstance(promotionId, false));
            } else {
                if (productJson.getDouble("product_price") == null) {
                    IapRequestManager.getInstance().pay(getActivity(), promotionId, couponId);
                    return;
                }
                start(FragmentPay.newInstance(new ProductInfo(productJson), FragmentPay.FROM_HTML));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag stops the focus listener re-claiming focus once the fragment is
        // visible.
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // Claims transient music focus when paused; the listener keeps that claim while isPause
        // stays true.
        requestAudioFocus();
    }

    @Override
    public void onDestroyView() {
        // The WebView is torn down and nulled, so later callbacks that check webView or the views
        // for null skip it.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Releases the focus claim so the listener stops re-requesting after the view is gone.
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        super.onDestroyView();
        // Runs after super. It reports result code 1 to the fragment that started this one and
        // posts WebviewCloseEvent, with the argument 1 in red-packet mode.
        setFragmentResult(1, new Bundle());
        if (fromRedPacket) {
            EventBus.getDefault().post(new WebviewCloseEvent(1));
        } else {
            EventBus.getDefault().post(new WebviewCloseEvent());
        }
    }

    private void requestAudioFocus() {
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        // Requests only the permissions the utility returns as missing, with request code 100; an
        // empty array requests nothing.
        String[] permissions = CheckPermissionUtils.checkPermission(getContext());
        if (permissions.length != 0) {
            ActivityCompat.requestPermissions(getMyActivity(), permissions, 100);
        }
    }

    private void startScanActivity() {
        Intent intent = new Intent(getMyActivity(), ScanActivity.class);
        // The scan result comes back through onActivityResult to redPacketResultParse.
        startActivityForResult(intent, RED_PACKET_REQUEST_CODE);
    }

    /**
     * result_type 1 is a decoded string and 2 is a decode failure. A decoded invitation URL on the
     * start page's host loads here with user parameters appended. Any other decoded text is only
     * shown in a toast.
     */
    private void redPacketResultParse(int requestCode, int resultCode, Intent data) {
        if (requestCode == RED_PACKET_REQUEST_CODE) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (result != null) {
                    // 识别到邀请二维码,加载webview
                    if (result.contains("red_packet/invitation") && isPageHost(result)) {
                        if (result.contains("?")) {
                            result += "&user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken();
                        } else {
                            result += "?user_id=" + userInfo.getUserId() + "&utm_medium=android&token=" + userInfo.getToken();
                        }
                        if (webView != null)
                            webView.loadUrl(result);
                    } else {
                        showToast("解析结果:" + result);
                    }
                }
            } else if (bundle.getInt("result_type") == 2) {
                showToast("二维码解析失败，请检查权限设置");
            }
        }
    }

    private boolean isPageHost(String url) {
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = target.getHost();
        if (host == null || path == null) return false;
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return false;
        return host.equalsIgnoreCase(Uri.parse(path).getHost());
    }

    /**
     * 从服务器端获取vip状态
     */
    private void updateVipStatus() {

        addSubscription(ApiFactory.getInstance().getProductInfoList("VIP", new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject == null || jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != 200) {
                    return;
                }
                JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                if (result == null) {
                    return;
                }
                JSONObject userVipInfo = result.getJSONObject("userVipInfo");
                if (userVipInfo == null) return;
                boolean vipStatus = userVipInfo.getBooleanValue("vipStatus");
                String expireDateStr = userVipInfo.getString("expireDate");
                boolean isVip = VipAuthManager.getInstance().isVip();
                if (vipStatus) {
                    String[] split = expireDateStr.split(" ");
                    // A date with no space-separated time part fails this check, and nothing is
                    // updated.
                    if (split.length >= 2) {
                        String expireDate = split[0].replaceAll("-", ".");
                        if (!isVip || !expireDate.equals(VipAuthManager.getInstance().getExpireDate())) {
                            productStatusChange();
                        }
                        VipAuthManager.getInstance().setExpireDate(expireDate);
                        EventBus.getDefault().post(new RefreshAfterBuyPlus());
                        webView.reload();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * plus到期提示语置空；联网上传
     */
    private void productStatusChange() {
        // Clears the expiry tip, marks a fresh purchase and saves the user. It then sets the
        // ease-out config locally and uploads it, and asks DialogManager for COUPON messages.
        userInfo.setVipExpireTip(null);
        IconicData.getInstance().setJustBuyVip(true);
        SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
        UserConfigInfo userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        userConfigInfo.setShowEaseOut(true);
        SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.SHOW_EASE_OUT, true);

        // 获取优惠券
        DialogManager.getInstance().getNeedPushMessage("COUPON");
    }
}
