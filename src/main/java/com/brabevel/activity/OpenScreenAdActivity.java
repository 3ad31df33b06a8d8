/*
 * Shows a full-screen opening advertisement passed in the intent as a SysAdInfo, preferring a
 * cached copy of its picture over loading it from the network. Once a picture URL is present, it
 * sets up a four-second countdown, a skip button and a tap handler; either the countdown or the
 * skip closes the screen. Tapping the picture stops the countdown, routes by the ad's target to a
 * purchase page, a posted purchase event or a web page, and reports the tap for that ad id. Events
 * asking to close the web view or the opening screen also finish it.
 */
package com.brabevel.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseActivity;
import com.brabevel.bean.SysAdInfo;
import com.brabevel.eventbus.CloseOpenScreen;
import com.brabevel.eventbus.OpenProductBuyEvent;
import com.brabevel.eventbus.WebviewCloseEvent;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPay;
import com.brabevel.fragment.global.FragmentPhrasebook;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.module.SAdManager;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.StrUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenScreenAdActivity extends BaseActivity {

    /**
     * Assigned by OpenScreenAdActivity_ViewBinding and set to null when it unbinds.
     */
    SimpleDraweeView imgAd;
    TextView tvCount;
    LinearLayout llSkip;

    /**
     * Created at most once per activity; the null check keeps a repeated initData from starting a
     * second timer.
     */
    private CountDownTimer mTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_screen_ad;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Nothing is shown or scheduled when the extra is missing or the picture URL is blank.
            final SysAdInfo adBean = (SysAdInfo)intent.getSerializableExtra("SysAdInfo");
            if (adBean != null) {
                String picUrl = adBean.getPicUrl();
                final String h5Url = adBean.getPageUrl();
                final String adTarget = adBean.getSysAdTarget();
                if (StringUtils.isNotBlank(picUrl)) {
                    // The cache file is looked up by the URL's file name, so a cached picture must
                    // be stored under that name.
                    String fileNameFromUrl = StrUtil.getFileNameFromUrl(picUrl);
                    File file = CacheFileDataManager.getInstance().loadCacheImageFile(fileNameFromUrl);
                    if (file != null && file.exists()) {
                        FrescoImageLoader.getImageLoader(OpenScreenAdActivity.this).displayLocalFile(file, imgAd);
                    } else {
                        FrescoImageLoader.getImageLoader(OpenScreenAdActivity.this).displayImageFromUrl(picUrl, imgAd);
                    }
                    llSkip.setVisibility(View.VISIBLE);
                    llSkip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    if (mTimer == null) {
                        // Ticks every 1000 ms over 4000 ms; the label shows the remaining whole
                        // seconds plus one, so 2500 ms left reads "3s".
                        mTimer = new CountDownTimer(4000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // 视图已解绑时不再更新倒计时文字
                                if (tvCount != null) {
                                    tvCount.setText((millisUntilFinished / 1000 + 1) + "s");
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (tvCount != null) {
                                    // Shows "1s" as the last value just before the screen closes.
                                    tvCount.setText(1 + "s");
                                }
                                finish();
                            }
                        };
                        mTimer.start();
                    }
                    imgAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stops the countdown so it cannot finish the activity while the
                            // chosen page is shown.
                            mTimer.cancel();
                            // A null target is mapped to the empty string because switching on a
                            // null String throws; it then takes the default branch.
                            switch (adTarget == null ? "" : adTarget) {
                                case "PLUS":
                                    // PLUS, BOOK and WORD_AFFIX open their pages inside this
                                    // activity's container, each told it was opened from the open
                                    // screen.
                                    loadRootFragment(R.id.fl_container, FragmentPlus.newInstance(FragmentPay.FROM_OPEN_SCREEN));
                                    break;
                                case "DEVIL_CAMP":
                                    // DEVIL_CAMP and DC_EXPERIENCE close this screen and post an
                                    // event carrying the product name for a subscriber elsewhere
                                    // to act on.
                                    finish();
                                    EventBus.getDefault().post(new OpenProductBuyEvent("DEVIL_CAMP"));
                                    break;
                                case "DC_EXPERIENCE":
                                    finish();
                                    EventBus.getDefault().post(new OpenProductBuyEvent("DC_EXPERIENCE"));
                                    break;
                                case "BOOK":
                                    loadRootFragment(R.id.fl_container, FragmentPhrasebook.newInstance(FragmentPay.FROM_OPEN_SCREEN));
                                    break;
                                case "WORD_AFFIX":
                                    loadRootFragment(R.id.fl_container, FragmentAffix.newInstance(FragmentPay.FROM_OPEN_SCREEN));
                                    break;
                                default:
                                    // Any other target opens the ad's page URL in a web view, if
                                    // one is given.
                                    if (StringUtils.isNotBlank(h5Url)) {
                                        loadRootFragment(R.id.fl_container, FragmentForWebView.newInstance(h5Url));
                                    }
                                    break;
                            }
                            // Sent for every target, after its branch has run.
                            SAdManager.getInstance().adFeedback(adBean.getId());
                        }
                    });
                }
            }
        }
    }

    /**
     * Closes this screen when a WebviewCloseEvent is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebviewCloseEvent event) {
        finish();
    }

    /**
     * Closes this screen when a CloseOpenScreen event is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseOpenScreen event) {
        finish();
    }
}
