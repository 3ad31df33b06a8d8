/*
 * Settings screen that shows how long the user has used the app, whether study reminders are on,
 * and a countdown to a self-set target. It opens sub-pages, checks for app updates and logs the
 * user out. userConfigInfo is read from the cache when the screen is created, read again whenever
 * a page started for a result returns, and written back only by back(). The countdown text is
 * rebuilt from two preference strings on creation, on each RefreshAfterSetTarget event and after
 * each returned result. Most navigation methods first drop clicks arriving within 200 to 300 ms of
 * the last one.
 */
package com.brabevel.fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.LocalSystemData;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.eventbus.RefreshAfterSetTarget;
import com.brabevel.fragment.study.FragmentPractiseTask;
import com.brabevel.local.SPConstants;
import com.brabevel.module.CalendarEventManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.RomUtils;
import com.brabevel.util.SPUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.UpdateDialog;
import com.umeng.socialize.utils.ContextUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.ParseException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSetting extends BaseFragment {
    TextView tvCountDownContent;
    TextView tvJoinTime;
    TextView tvNoticeContent;
    RelativeLayout loading;

    /**
     * Cached user config shared by the notice label, the study-setting and notice pages, and
     * quitAndSave; it is replaced wholesale in onFragmentResult.
     */
    private UserConfigInfo userConfigInfo;


    @Override
    public void onSafeActivityCreated() {
        String joinTime = userInfo.getJoinTime();
        if (!TextUtils.isEmpty(joinTime)) {
            try {
                // setTarget treats positive day counts as future dates and negative ones as past
                // dates, so negating gives the days elapsed and +1 counts the join day itself:
                // joined 9 days ago gives -9 * -1 + 1 = 10.
                int daysFromJoinTime = GDateUtil.getDayResult4SubTime(GDateUtil.getDateFromShortDateStr(joinTime)) * (-1) + 1;
                tvJoinTime.setText(String.format("加入拓词%s天", daysFromJoinTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public int getTitle() {
        return R.string.setting;
    }


    public void personalInfo() {
        if (CommonUtil.fastClick(300)) {
            return;
        }

        start(new FragmentPersonalInfoSetting());
    }

    public void accountBind() {
        if (CommonUtil.fastClick(300)) {
            return;
        }

        start(new FragmentThirdBind());
    }

    public void studySetting() {
        start(FragmentStudySetting.newInstance(userConfigInfo));
    }

    public void notice() {
        // Started with request code 1; when that page finishes, onFragmentResult reloads the
        // config and redraws the labels.
        startForResult(FragmentNotice.newInstance(userConfigInfo), 1);
    }

    public void msgSetting() {
        if (CommonUtil.fastClick(300)) {
            return;
        }
        start(new FragmentMsgSetting());
    }

    public void setCountDown() {
        if (CommonUtil.fastClick(300)) {
            return;
        }
        start(new FragmentCountDown());
    }

    public void download() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        start(new FragmentDownloadManager());
    }

    public void goAppStore() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens the store listing for this package; when no app handles the market: scheme,
            // startActivity throws and the catch shows a toast instead.
            i.setData(Uri.parse("market://details?id=" + ContextUtil.getPackageName()));
            startActivity(i);
        } catch (Exception e) {//若手机上没有应用商城，在此处理
            TopLog.i("有错误");
            showToast("手机没有安装应用");
            e.printStackTrace();
        }
    }


    public void update() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        LocalSystemData localSystemData = SUserCacheDataManager.getInstance().getLocalSystemData();
        // Compares the cached server version with the local version name turned into a float; only
        // a strictly larger server value offers an update, and an equal value falls through to the
        // "already latest" toast.
        float androidAppVersion = localSystemData.getAndroidAppVersion();
        float appVersion = CommonUtil.convertToVersionCode(TowordsApp.getInstance().getAppVerName());
        if (androidAppVersion > appVersion) {
            UpdateDialog dialog = new UpdateDialog(getContext());
            dialog.setMessage(localSystemData.getAndroidLastUpdateDetail());
            dialog.setNoOnclickListener(null);
            dialog.setYesOnclickListener(new UpdateDialog.YesOnclickListener() {
                @Override
                public void onYesClick() {
                    // The download link embeds the server version as formatted by
                    // convertToDoubleAfterPoint.
                    Uri uri = Uri.parse("https://downloads.example/download/app_GuanWang_" + CommonUtil.convertToDoubleAfterPoint(androidAppVersion) + ".apk");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
            });
            dialog.show();
        } else {
            showToast("已是最新版本 " + TowordsApp.getInstance().getAppVerName());
        }
    }

    public void about() {
        if (CommonUtil.fastClick(300)) {
            return;
        }
        start(new FragmentAbout());
    }

    public void loginOut() {
        CommonDialog dialog = new CommonDialog(getContext(), true);
        dialog.setMessage("是否退出当前账号");
        dialog.setNoOnclickListener("取消", null);
        dialog.setYesOnclickListener("立即退出", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                // Push cleanup depends on the ROM: MIUI and other ROMs each use their own push
                // client and reset both push flags to false, while on EMUI nothing is done and the
                // flags keep their values.
                if (RomUtils.isMIUI()) {
                    MiPushClient.setAlias(getActivity(), userInfo.getUserId(), null);
                    SPUtil.getInstance().putBoolean("U_ALREADY_BIND_ALIAS", false);
                    SPUtil.getInstance().putBoolean(SPConstants.ALREADY_UPLOAD_PUSH_TYPE_INFO, false);
                } else if (RomUtils.isEMUI()) {

                } else {
                    PushManager.getInstance().unBindAlias(getActivity(), userInfo.getUserId(), true);
                    SPUtil.getInstance().putBoolean("U_ALREADY_BIND_ALIAS", false);
                    SPUtil.getInstance().putBoolean(SPConstants.ALREADY_UPLOAD_PUSH_TYPE_INFO, false);
                }

                // The page is popped first and logout runs 200 ms later, posted through a label's
                // handler, so it executes on the main thread after pop has been issued.
                pop();

                tvJoinTime.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SUserLoginManager.exitLogin(getContext());
                    }
                }, 200);
            }
        });

        dialog.show();
    }

    public void changeTask() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        // skipToLoginPage returning true means the user was sent to login instead, so the task
        // page is not opened.
        if (SUserLoginManager.skipToLoginPage(getContext()))
            return;
        start(new FragmentPractiseTask());
    }

    public void reset() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        if (SUserLoginManager.skipToLoginPage(getContext()))
            return;

        start(new FragmentResetRecord());
    }

    /**
     * Writes the possibly edited config back to the cache before leaving.
     */
    public void back() {
        quitAndSave();
        pop();
    }

    public void onClicktvCountDownContent() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        startForResult(new FragmentCountDown(), 1);
    }

    /**
     * Redraws only the countdown text, on the main thread, when a RefreshAfterSetTarget event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterSetTarget event) {
        setTarget();
    }

    /**
     * The first back press while the loading overlay is visible only hides it; otherwise it saves
     * and pops. It always returns true, so default back handling never runs.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (loading.getVisibility() == View.VISIBLE) {
            hideLoading();
            return true;
        }
        back();
        return true;
    }

    private void initData() {
        // Reminders count as on if either the config's reminder mode is set or a calendar event
        // exists.
        if (userConfigInfo.isLearningRemindModel() || CalendarEventManager.getInstance().haveCalendar(getContext())) {
            tvNoticeContent.setText("已开启");
        } else {
            tvNoticeContent.setText("未开启");
        }
        setTarget();
    }

    private void quitAndSave() {
        SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
    }

    private void setTarget() {
        String target = SPUtil.getInstance().getString("U_TARGET", "");
        String deadline = SPUtil.getInstance().getString("U_TARGET_DEADLINE", "");
        String des = "";
        // When StrUtil.isEmpty reports the target and deadline as empty, the text shows "未设置".
        if (StrUtil.isEmpty(target, deadline)) {
            des = "未设置";
        } else {
            int localDays = 0;
            try {
                // Days from now to the deadline choose the wording: 0 gives "今天{target}"; 30 gives
                // "距离{target}30天"; 400 is capped to "365+"; -10 gives "{target}已经10天", with the
                // same 365+ cap on past dates.
                localDays = GDateUtil.getDayResult4SubTime(GDateUtil.getDateFromShortDateStr(deadline));
                if (localDays == 0) {
                    des = String.format("今天%s", target);
                } else if (localDays > 0) {
                    if (localDays > 365) {
                        des = String.format("距离%s365+天", target);
                    } else {
                        des = String.format("距离%s%s天", target, localDays);
                    }

                } else {
                    if (localDays * (-1) > 365) {
                        des = String.format("%s已经365+天", target);
                    } else {
                        des = String.format("%s已经%s天", target, localDays * (-1));
                    }

                }
            } catch (ParseException e) {
                // On an unparsable deadline des stays the empty string, so the label is blanked.
                e.printStackTrace();
            }

        }
        tvCountDownContent.setText(des);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns result code 1 with an empty bundle to whichever page started this one for a
        // result.
        setFragmentResult(1, new Bundle());
    }

    private void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (userConfigInfo.isLearningRemindModel() || CalendarEventManager.getInstance().haveCalendar(getContext())) {
            tvNoticeContent.setText("已开启");
        } else {
            tvNoticeContent.setText("未开启");
        }
        setTarget();
    }
}
