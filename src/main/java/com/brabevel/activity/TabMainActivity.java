/*
 * Hosts the root fragment of the tabbed main screen and, in initData, routes pending one-shot
 * navigation requests to their screens, resetting each after use so it fires once. These requests
 * are a shared book id, an external link, an experience id and a devil flag held in IconicData,
 * plus push payload URLs from the intent. Main-thread EventBus subscribers open screens for ad,
 * purchase and VIP events, track tab changes, and re-init or clear the DialogManager when login
 * changes. The showAdDialog flag is shared: an ad event turns it off so the delayed dialog check
 * is skipped, and closing a web view turns it back on. On EMUI devices a receiver for PUSH_ACTION
 * stores push tokens and is unregistered in onDestroy.
 */
package com.brabevel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.hms.jos.JosApps;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.base.BaseActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.eventbus.ChangeTabEvent;
import com.brabevel.eventbus.FavouriteWordCollectFailEvent;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.OpenAdEvent;
import com.brabevel.eventbus.OpenProductBuyEvent;
import com.brabevel.eventbus.ShowVipBuyDialogEvent;
import com.brabevel.eventbus.WebviewCloseEvent;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.discovery.FragmentExperienceDetail;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentTrialDevilCamp;
import com.brabevel.local.IconicData;
import com.brabevel.module.DialogManager;
import com.brabevel.module.IapRequestManager;
import com.brabevel.module.PushManager;
import com.brabevel.module.SAdManager;
import com.brabevel.module.STabMainActivityDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.RomUtils;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.TowordsDialog;
import com.brabevel.view.dialog.VipTryDialog;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMainActivity extends BaseActivity {

    /**
     * Action matched by the receiver's filter in initHuaWei; broadcasts with it carry push token
     * updates in their extras.
     */
    public static final String PUSH_ACTION = "PUSH_ACTION";

    /**
     * Read when the delayed check in checkDialogShow runs, not when it is posted.
     */
    private boolean showAdDialog = true;
    /**
     * Last code from a ChangeTabEvent; stays -1 until one arrives.
     */
    private int changeTabEventCode = -1;
    /**
     * True only between onResume and onPause, so the collect-fail dialog is shown only while this
     * activity is in front.
     */
    private boolean isresume = false;
    /**
     * Stays null on non-EMUI devices, which is why onDestroy checks it before unregistering.
     */
    private MyReceiver mMyReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Skips loading when a restored RootFragment already exists, so recreation does not stack
        // a second root.
        if (findFragment(RootFragment.class) == null) {
            loadRootFragment(R.id.fl_container, new RootFragment());
        }
    }

    @Override
    public void initData() {
        TopLog.i("TabMainActivity函数initData被调用");
        // These three checks and the payload check run for every user; devil routing, dialogs,
        // alias binding and DialogManager init need a logged-in user.
        checkToBookDesc();
        checkOpenALink();
        checkToExperienceDetail();
        checkPayloadMsg(getIntent());
        if (SUserLoginManager.isLoginStatus()) {
            checkToDevil();
            checkDialogShow();
            bindAlias();
            DialogManager.getInstance().init(this);
        }
    }

    private void checkDialogShow() {
        // Because the flag is read after the 500 ms delay, an OpenAdEvent handled during that
        // delay suppresses the dialog check.
        new Handler().postDelayed(() -> {
            if (showAdDialog) {
                TopLog.i("tabMainActivity调用checkDialog");
                DialogManager.getInstance().checkDialog();
            }
        }, 500);
    }

    private void bindAlias() {
        // userInfo comes from BaseActivity; its user id is the alias bound for push.
        PushManager.getInstance().bindAlias(this, userInfo.getUserId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHuaWei();
        // When this returns true the login page is opened on top, but this activity still finishes
        // creating.
        if (CommonUtil.justInstallGoLoginPage()) {
            SUserLoginManager.skipToLoginPage(getContext());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-delivered intents only get the payload check; the IconicData checks run only from
        // initData.
        checkPayloadMsg(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TopLog.i("resume");
        isresume = true;
        DialogManager.baseActivityResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isresume = false;
        TopLog.i("pause");
        DialogManager.baseActivityResume = false;
    }

    private void initHuaWei() {
        if (RomUtils.isEMUI()) {
            TopLog.i("注册华为推送token广播接收器");
            IntentFilter filter = new IntentFilter();
            filter.addAction(PUSH_ACTION);
            mMyReceiver = new MyReceiver();
            // From API 33 the overload with RECEIVER_NOT_EXPORTED is used so other apps cannot
            // send to this receiver; older versions lack that overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(mMyReceiver, filter);
            }
            sendHuaweiPushToken();
        }

        // Keyed on the build flag rather than the ROM, so it can run on devices that skipped the
        // EMUI block.
        if (TowordsApp.HUAWEI) {
            JosApps.getJosAppsClient(this, null).init();
            TopLog.i("Hua wei sdk init success");
        }
    }

    private void sendHuaweiPushToken() {
        PushManager.getInstance().getHuaweiToken(this);
    }

    private void checkPayloadMsg(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String url = bundle.getString(ConstUtil.PAYLOAD_CONTENT);
                // A missing or blank payload value opens nothing.
                if (StringUtils.isNotBlank(url)) {
                    start(FragmentForWebView.newInstance(url));
                }
            }
        }
    }

    private void checkToBookDesc() {
        int bookId = IconicData.getInstance().getBookIdFromShare();
        // Zero or negative means nothing is pending; resetting to 0 after starting makes the share
        // open only once.
        if (bookId > 0) {
            Intent intent = new Intent(this, BookDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", bookId);
            intent.putExtras(bundle);
            startActivity(intent);
            IconicData.getInstance().setBookIdFromShare(0);
        }
    }

    private void checkOpenALink() {
        String link = IconicData.getInstance().getExternalLink();
        if (StringUtils.isNotBlank(link)) {
            // The stored link is URL-encoded and decoded as UTF-8, e.g. "a%2Fb" becomes "a/b". A
            // malformed escape throws IllegalArgumentException, which skips the reset, so the link
            // stays stored.
            try {
                start(FragmentForWebView.newInstance(URLDecoder.decode(link, "utf-8")));
                IconicData.getInstance().setExternalLink(null);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void checkToExperienceDetail() {
        int id = IconicData.getInstance().getExperienceId();
        // Any non-zero id, negative included, counts as a request.
        if (id != 0) {
            start(FragmentExperienceDetail.newInstance(id));
            IconicData.getInstance().setExperienceId(0);
        }
    }

    private void checkToDevil() {
        if (IconicData.getInstance().isGoDevil()) {
            // Users already in devil status get the punch screen; others get the devil camp
            // screen.
            if (userInfo.isGeneralDevilStatus()) {
                start(new FragmentDevilPunch());
            } else {
                start(new FragmentDevil());
            }
            IconicData.getInstance().setGoDevil(false);
        }
    }


    /**
     * Sticky, so an event posted before this activity registered is still delivered; it is removed
     * at the end so it is not delivered again. A blank type only removes the event and leaves
     * showAdDialog unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenAdEvent event) {
        String type = event.getType();
        if (StringUtils.isNotBlank(type)) {
            showAdDialog = false;
            switch (type) {
                case "DEVIL_CAMP":
                    start(new FragmentDevil());
                    break;
                case "PLUS":
                    start(new FragmentPlus());
                    break;
                case "BOOK":
                    start(new FragmentPhrasebook());
                    break;
                case "WORD_AFFIX":
                    start(new FragmentAffix());
                    break;
                case "DC_EXPERIENCE":
                    start(new FragmentTrialDevilCamp());
                    break;
                // Unknown types fall back to the H5 URL; if that is blank nothing opens.
                default:
                    if (StringUtils.isNotBlank(event.getH5Url())) {
                        start(FragmentForWebView.newInstance(event.getH5Url()));
                    }
                    break;
            }
            // Feedback is sent for every non-blank type, even when no screen was opened.
            SAdManager.getInstance().adFeedback(event.getId());
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebviewCloseEvent event) {
        showAdDialog = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenProductBuyEvent event) {
        // Only these two types open a screen; any other non-null type is ignored.
        switch (event.getType()) {
            case "DEVIL_CAMP":
                start(new FragmentDevil());
                break;
            case "DC_EXPERIENCE":
                start(new FragmentTrialDevilCamp());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowVipBuyDialogEvent event) {
        showVipBuyDialog();
    }

    private void showVipBuyDialog() {
        VipTryDialog myDialog = new VipTryDialog(TabMainActivity.this);
        myDialog.setImgTop(R.drawable.pop_freetrial_plus);
        myDialog.setRightBtnListener("立即开通", () -> start(new FragmentPlus()));
        // The left button gets an empty action.
        myDialog.setLeftBtnListener("放弃提升", () -> {

        });
        myDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeTabEvent event) {
        changeTabEventCode = event.getCode();
        // Only tab code 3 requests the "MEDAL" push message.
        if (changeTabEventCode == 3) {
            DialogManager.getInstance().getNeedPushMessage("MEDAL");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        if (SUserLoginManager.isLoginStatus()) {
            TopLog.i("登录状态改变，已登录" + userInfo.getUserId());
            // Token resend, IAP init and the purchase query happen only on HUAWEI builds.
            if (TowordsApp.HUAWEI) {
                sendHuaweiPushToken();
                IapRequestManager.getInstance().init(this, null);
                IapRequestManager.getInstance().getPurchase(this);
            }
            // Same init as initData, so logging in while this activity is alive gets the dialog
            // manager as well.
            DialogManager.getInstance().init(this);
        } else {
            TopLog.i("登录状态改变，用户退出登录");
            DialogManager.getInstance().clear();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordCollectFailEvent event) {
        if (isresume) {
            // VIP users get a null listener; others get a confirm action that opens the membership
            // screen.
            TowordsDialog.ConfirmOnClickListener confirmOnClickListener = null;
            if (!VipAuthManager.getInstance().isVip()) {
                confirmOnClickListener = new TowordsDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        ((SupportFragment) getTopFragment()).start(new FragmentPlus());
                    }
                };
            }
            FavouriteWordAndCrashUtil.getInstance().showCollectFailTipDialog(getContext(), confirmOnClickListener);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API tied to this activity.
        UMShareAPI.get(this).release();
        if (mMyReceiver != null) {
            unregisterReceiver(mMyReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can complete its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Broadcasts without extras or without "msg" are ignored; only method "onNewToken" is
            // handled, and an empty token is not stored.
            if (null == bundle || bundle.getString("msg") == null) {
                return;
            }
            if ("onNewToken".equals(bundle.getString("method"))) {
                String pushToken = bundle.getString("msg");
                TopLog.i("TabMainActivity", "pushToken:" + pushToken);
                if (!TextUtils.isEmpty(pushToken)) {
                    STabMainActivityDataManager.getInstance().setPushToken4Huawei(pushToken);
                }
            }
        }
    }

}
